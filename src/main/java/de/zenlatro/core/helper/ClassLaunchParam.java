/*
 * Describes how one main class is launched and checked, as a JAXB element whose fields all become
 * child elements and start from the shown defaults. It can be saved and loaded on its own, while
 * ClassLaunchManager reads it as part of a ClassLaunchConfig. The check helpers turn check and
 * check_time into the decisions the manager makes: whether to check at all, whether to wait for
 * the exit or probe liveness, and for how many seconds.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ClassLaunchParam")
@XmlAccessorType(XmlAccessType.FIELD)
public class ClassLaunchParam 
{    
    @XmlElement    
    public String mainclass = ""; // name des mainclass
    
    @XmlElement    
    public int memory = 1024; // max memory in mb
    
    @XmlElement    
    public int minmem = 128; // min memory in mb
    
    @XmlElement   
    public List<String> args = new LinkedList<>(); // starup params
    
    @XmlElement    
    public List<String> java_params = new LinkedList<>(); // java parameter
    
    @XmlElement    
    public List<String> jar_path_list = new LinkedList<>(); // jar verzeichnisse
    
    @XmlElement
    public List<String> jar_name_list = new LinkedList<>(); // jar namen
    
    @XmlElement
    public int start_delay = 0;
    
    @XmlElement
    public int stop_delay = 0;
    
    @XmlElement
    public int instances = 1;
    
    @XmlElement
    public String log_rel_path = "";
    
    @XmlElement
    public String errorlog_rel_path = "";
    
    @XmlElement
    public String log_clear = ""; // "clear" löscht die datei, sonst max. anzahl zeilen

    @XmlElement
    public String errorlog_clear = ""; // "clear" löscht die datei, sonst max. anzahl zeilen
    
    @XmlElement
    public String check_time = "";
    
    @XmlElement
    public String check = ""; //alive, await
    
    @XmlElement
    public boolean stop_on_failed;
    
    @XmlElement
    public String autorestart = "";
    
    @XmlElement
    public boolean skip;
    
    @XmlElement
    public String appname = "";
    
    @XmlElement
    public String macos_icns = "";
    
    @XmlElement
    public String macos_bash = "";

    @XmlElement
    public boolean macos_appbundle = false;
    
    @XmlElement
    public boolean win_admin = false;
    
    @XmlElement
    public String init_script = "";
    
    public ClassLaunchParam() 
    {

    }
    
    public ClassLaunchParam(String classname) 
    {
        mainclass = classname;
    }
    
    public boolean Save(File file) 
    {
        try
        {
            JAXBContext jaxbContext = JAXBContext.newInstance(ClassLaunchParam.class);

            Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
            jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
            jaxbMarshaller.marshal(this, file);
            return true;
        }
        catch (JAXBException e) 
        {
            LogHelper.Error(e);
            return false;
        }
    }
    
    /**
     * Only JAXB failures are caught here; they are logged and give null.
     */
    public static ClassLaunchParam Load(File file) 
    {
        try 
        {
            JAXBContext jaxbContext = JAXBContext.newInstance(ClassLaunchParam.class);
            Unmarshaller
                jaxbUnmarshaller = jaxbContext.createUnmarshaller();

            return (ClassLaunchParam) jaxbUnmarshaller.unmarshal(file);
        }
        catch (JAXBException e) 
        {
            LogHelper.Error(e);
            return null;
        }
    }
    
    /**
     * With classpath true, the jar directories and names are added to the summary; memory values
     * go through StringHelper.Number.
     */
    public String GetString(boolean classpath) 
    {
        if (classpath) 
        {
            return StringHelper.Format("main: %s\n mem: %smb\n min: %smb\n delay: %s sec\n cp paths: %s\n cp jars: %s",
                    mainclass, StringHelper.Number(memory), StringHelper.Number(minmem), start_delay, jar_path_list, jar_name_list);
        }
        else 
        {
            return StringHelper.Format("main: %s\n mem: %smb\n min: %smb\n delay: %s sec",
                    mainclass, StringHelper.Number(memory), StringHelper.Number(minmem), start_delay);
        }
    }
    
    /**
     * Returns this so it can be chained onto the constructor, as the default in ClassLaunchConfig
     * does.
     */
    public ClassLaunchParam SetLogPath(String output, String error) 
    {
        log_rel_path = output;
        errorlog_rel_path = error;
        return this;
    }
    
    /**
     * A check runs only when both the kind and the time are set; either one blank disables it,
     * even for "await".
     */
    public boolean IsNoCheck() 
    {
        return check_time.isBlank() || check.isBlank();
    }
    
    public boolean IsAwait() 
    {
        return check.equals("await");
    }
    
    public boolean IsAlive() 
    {
        return check.equals("alive");
    }
    
    public int GetWaitTime() 
    {
        String timetext = check_time;
        
        if (timetext.isBlank()) 
        {
            return 0;
        }
        
		// The digits give the number and the rest gives the unit: "2m" gives 2 * 60 = 120, and
		// "45s" gives 45.
		int time = StringHelper.IntExt(timetext.replaceAll("[^0-9]", ""));
		
		String unit = timetext.replaceAll("[0-9]", "");
		
		if (unit.equals("m")) 
		{
		    return time * 60;
		}
		
		if (unit.equals("s")) 
		{
		    return time;
		}
        
        // Any other unit, or none, returns the bare number, so "5h" gives 5 and "10" gives 10.
        return time;
    }
}
