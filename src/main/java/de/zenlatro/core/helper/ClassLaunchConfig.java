/*
 * Keeps the list of per-class launch settings and reads and writes it as XML through JAXB: a
 * ClassLaunchConfig root holding repeated ClassLaunchParam elements. GetClassLaunchParam looks up
 * one class's settings by its fully qualified name and falls back to defaults with generated log
 * paths. SetClassLaunchParam loads the file, replaces or appends one entry and saves it again.
 * Each lookup or update reads the file anew.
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

@XmlRootElement(name = "ClassLaunchConfig")
@XmlAccessorType(XmlAccessType.FIELD)
public class ClassLaunchConfig
{       
    /**
     * With field access, JAXB writes each entry as its own ClassLaunchParam element directly under
     * the root, with no wrapper element.
     */
    @XmlElement(name = "ClassLaunchParam")
    private List<ClassLaunchParam> launchParams;

    // Standardkonstruktor wird von JAXB benötigt
    public ClassLaunchConfig() 
    {
        this.launchParams = new LinkedList<>();
    }

    // Getter und Setter für die Liste
    public List<ClassLaunchParam> getLaunchParams()
    {
        return launchParams;
    }

    /**
     * Swaps the list reference itself, so addParam and later lookups act on the list passed in.
     */
    public void setLaunchParams(List<ClassLaunchParam> params)
    {
        this.launchParams = params;
    }
    
    public void addParam(ClassLaunchParam param) 
    {
        this.launchParams.add(param);
    }
    
    /**
     * Writes indented XML over the file; a JAXB failure is logged and returned as false instead of
     * thrown.
     */
    public boolean Save(File file) 
    {
        try
        {
            JAXBContext jaxbContext = JAXBContext.newInstance(ClassLaunchConfig.class);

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
     * Returns null both for a missing file and for any read failure, so a caller must check exists
     * itself to tell them apart, as SetClassLaunchParam does.
     */
    public static ClassLaunchConfig Load(File file) 
    {
        LogHelper.Log("load launchconfig: " + file.getAbsolutePath() + " exits: " + file.exists());
        if (!file.exists()) return null;
        
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(ClassLaunchConfig.class);
            Unmarshaller
                jaxbUnmarshaller = jaxbContext.createUnmarshaller();

            return (ClassLaunchConfig) jaxbUnmarshaller.unmarshal(file);
        }
        catch (Exception e) 
        {
            LogHelper.LogError(file.getName() + "konnte nicht geladen werden");
            return null;
        }
    }
    
    public static ClassLaunchParam GetClassLaunchParam(Class<?> clazz, File configfile) 
    {
        return GetClassLaunchParam(clazz.getName(), configfile);
    }
    
    /**
     * The first entry whose mainclass equals the name exactly wins, so later duplicates are never
     * returned; a missing file, an unreadable file and an unknown class all reach the same
     * default.
     */
    public static ClassLaunchParam GetClassLaunchParam(String clazz, File configfile) 
    {
        String class_name = clazz;
        LogHelper.LogDebug("launc config file: " + configfile.getAbsolutePath());
        ClassLaunchConfig config = Load(configfile);
        
        if (config != null) 
        {
            for (ClassLaunchParam param : config.getLaunchParams()) 
            {
                LogHelper.LogDebug("-> class: " + class_name + " param.class: " + param.mainclass);
                
                if (param.mainclass.equals(class_name)) 
                {
                    LogHelper.LogDebug("-> gefunden");
                    return param;
                }
            }
        }
        
        LogHelper.LogDebug("-> nicht gefunden");
        // For "a.b.Worker" the last dot is at index 3, giving "Worker" and the logs log/Worker.log
        // and log/Worker_error.log; a name without a dot gives -1, so the whole name is kept.
        int lastDotIndex = class_name.lastIndexOf(".");
        String simple_name = class_name.substring(lastDotIndex + 1);
        return new ClassLaunchParam(class_name).SetLogPath(StringHelper.Format("log/%s.log", simple_name), StringHelper.Format("log/%s_error.log", simple_name));
    }
    
    public static boolean SetClassLaunchParam(ClassLaunchParam param, File configfile) 
    {
        ClassLaunchConfig config = Load(configfile);
        
        // A file that exists but cannot be read is left untouched and nothing is saved. A missing
        // file is replaced by a fresh config holding only this param.
        if (config == null && configfile.exists()) return false;
        if (config == null) config = new ClassLaunchConfig();
        boolean found = false;
        
        // Only the first entry with the same mainclass is replaced, in place, so the file keeps
        // its order; with no match the param goes at the end.
        for (int i = 0; i < config.launchParams.size(); i++) 
        {
            if (config.launchParams.get(i).mainclass.equals(param.mainclass)) 
            {
                config.launchParams.set(i, param);
                found = true;
                break;
            }
        }
        
        if (!found) 
        {
            config.addParam(param);
        }
        
        return config.Save(configfile);
    }
}
