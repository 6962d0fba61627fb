/*
 * Central access point for dialing through a telephone system, kept as a lazily loaded singleton
 * whose interface choice is stored as XML in the config directory. GetTelkoHelper reads the
 * instance from telko_config.xml on first use, and Init then reactivates the stored dummy
 * interface. SetTelkoInterface switches the active interface, exits the old dummy and starts a new
 * one through OnInterfaceChanged, and writes the file again. Dialing is forwarded to the active
 * interface, and receivers can register on class-wide string signals for incoming calls and for
 * the start and stop of talks.
 */
package de.zenlatro.core.telko;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.signal.Signal1Core;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Schnittstelle für die Hardware-Ansteuerung einer Telefonanlage.
 * Um diese Schnittstelle zu aktivieren, muss man vorher über <code>SetTelkoInterface()</code> ein Interface zur Verfügung stellen. Standardmäßig ist kein
 * Interface gesetzt.
 * 
 */
@XmlRootElement(namespace = "http://www.w3.org/2001/XMLSchema")
public class TelkoHelper
{
    /**
     * Lazily created singleton, loaded from the config file or, without one, a default instance.
     */
    static TelkoHelper sm_telko_helper = null;

    public static TelkoHelper GetTelkoHelper()
    {
        // Only the first call, while no singleton exists, goes through LoadConfig; later calls
        // return the same instance.
        if (sm_telko_helper == null)
            return LoadConfig();
        return sm_telko_helper;
    }

    /**
     * The signals are static, so receivers connected through any TelkoHelper instance share them.
     */
    static Signal1Core<String> m_in_call = new Signal1Core<String>(String.class);
    static Signal1Core<String> m_out_call = new Signal1Core<String>(String.class);
    static Signal1Core<String> m_start_in_telephone = new Signal1Core<String>(String.class);
    static Signal1Core<String> m_start_out_telephone = new Signal1Core<String>(String.class);
    static Signal1Core<String> m_stop_in_telephone = new Signal1Core<String>(String.class);
    static Signal1Core<String> m_stop_out_telephone = new Signal1Core<String>(String.class);

    /**
     * Not public, so JAXB's default binding does not write it; after loading it stays null until
     * Init restores it from m_dummy_interface.
     */
    transient AbstractTelkoInterface m_current_interface = null;

    /**
     * The only state that is persisted. After each interface change it is non-null only when the
     * active interface is a DummyTelkoInterface.
     */
    public DummyTelkoInterface m_dummy_interface = null;

    public void SetTelkoInterface(AbstractTelkoInterface telko_interface)
    {
        // Setting the same instance again does nothing: there is no Exit/Init cycle and no file
        // write. Any different value, including null, is applied and saved.
        if (m_current_interface != telko_interface)
        {
            m_current_interface = telko_interface;
            OnInterfaceChanged();
            SaveConfig();
        }
    }

    private void OnInterfaceChanged()
    {
        // The previous dummy is exited even when the same dummy becomes active again. During Init
        // after loading, for example, it is exited and then initialised again.
        if (m_dummy_interface != null)
        {
            m_dummy_interface.Exit();
            m_dummy_interface = null;
        }
        if (m_current_interface instanceof DummyTelkoInterface)
        {
            m_dummy_interface = (DummyTelkoInterface) m_current_interface;
            m_dummy_interface.Init();
        }
    }

    private static TelkoHelper LoadConfig()
    {
        String config_file = GetConfigFileName();
        // If the file is missing or cannot be read, the code falls through to a fresh instance
        // with no interface set.
        if (new File(config_file).exists())
        {
            try
            {
                JAXBContext context = JAXBContext.newInstance(TelkoHelper.class);
                Unmarshaller um = context.createUnmarshaller();
                // The singleton is assigned before Init because SetTelkoInterface saves through
                // sm_telko_helper. An instance that was read successfully is kept even if Init
                // throws.
                sm_telko_helper = (TelkoHelper) um.unmarshal(new InputStreamReader(new BufferedInputStream(new FileInputStream(config_file)), StandardCharsets.UTF_8));
                sm_telko_helper.Init();
            }
            catch (Exception e)
            {
                LogHelper.Log1("TelkoHelper: Ladefehler " + e.getLocalizedMessage());
            }
        }
        if (sm_telko_helper == null)
            sm_telko_helper = new TelkoHelper();
        return sm_telko_helper;
    }

    private void SaveConfig()
    {
        String config_file = GetConfigFileName();
        // Writes the singleton rather than this instance. With no singleton yet, nothing is
        // written, and write failures are only logged.
        if (sm_telko_helper != null)
            try
            {
                JAXBContext context = JAXBContext.newInstance(TelkoHelper.class);
                Marshaller marshaler = context.createMarshaller();
                marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
                marshaler.marshal(sm_telko_helper, new File(config_file));
            }
            catch (Exception e)
            {
                e.printStackTrace();
                LogHelper.Log2("TelkoHelper.SaveConfig: " + e.getLocalizedMessage());
            }
    }

    private static String GetConfigFileName()
    {
        return LocalConfig.GetConfigDir() + "/telko_config.xml";
    }

    private void Init()
    {
        // Only the dummy can be restored, since it is the only interface kept in the file;
        // SetTelkoInterface then runs Exit and Init on it and saves again.
        if (m_dummy_interface != null)
            this.SetTelkoInterface(m_dummy_interface);
    }

    public boolean IsConfigured()
    {
        // Loads the singleton only if none exists yet and checks the singleton's interface.
        return GetTelkoHelper().m_current_interface != null;
    }

    public boolean IsAvailable()
    {
        return m_current_interface != null && m_current_interface.IsAvailable();
    }

    public void SetOutCall(String call_number) throws ZenlatroException
    {
        if (m_current_interface == null)
            throw new ZenlatroException("Es ist derzeit keine Anbindung zur Ansteuerung einer Telefonanlage konfiguriert.");
        // The acknowledgement text returned by the interface is discarded.
        m_current_interface.SetOutCall(call_number);
    }

    public void ConnectInCall(Object receiver, String slot, Class<String> klasse)
    {
        // Registers the receiver and slot name on the shared incoming-call signal; the other
        // Connect methods do the same for the talk start and stop signals.
        m_in_call.Connect(receiver, slot, klasse);
    }

    public void ConnectStartInTalk(Object receiver, String slot, Class<String> klasse)
    {
        m_start_in_telephone.Connect(receiver, slot, klasse);
    }

    public void ConnectStopInTalk(Object receiver, String slot, Class<String> klasse)
    {
        m_stop_in_telephone.Connect(receiver, slot, klasse);
    }

    public void ConnectStartOutTalk(Object receiver, String slot, Class<String> klasse)
    {
        m_start_out_telephone.Connect(receiver, slot, klasse);
    }

    public void ConnectStopOutTalk(Object receiver, String slot, Class<String> klasse)
    {
        m_stop_out_telephone.Connect(receiver, slot, klasse);
    }
}
