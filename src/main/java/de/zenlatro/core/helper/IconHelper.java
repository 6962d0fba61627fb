/*
 * Loads the application's icon images from the icon folder of the install directory and caches
 * them by file name. There are two fixed PNG size sets, Mail and Kanzlei, and the images are kept
 * in two public static maps: one for AWT images and one for JavaFX images. A list call reads from
 * disk only the names not yet cached, so later calls return the same image instances. Files that
 * cannot be read are left out of the returned list. The ICNS getters only build paths and read
 * nothing.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Lädt die App-Icons aus dem Icon-Verzeichnis der Installation und hält sie im Cache
 */
public class IconHelper
{
    private static final String ICON_DIR = "icon";
    private static final String KANZLEI_APP_ICNS = "KanzleiApp.icns"; //$NON-NLS-1$
    private static final String MAIL_APP_ICNS = "MailApp.icns"; //$NON-NLS-1$

    private static final List<String> MAIL_PNG_LIST = ListHelper.GetList
    (new String[] {
    		"MailApp16.png"
    		,"MailApp32.png"
    		,"MailApp48.png"
    		,"MailApp64.png"
    		,"MailApp128.png"
    		,"MailApp256.png"
    });

    private static final List<String> KANZLEI_PNG_LIST = ListHelper.GetList
    (new String[] {
    		"KanzleiApp16.png"
    		,"KanzleiApp32.png"
    		,"KanzleiApp48.png"
    		,"KanzleiApp64.png"
    		,"KanzleiApp128.png"
    		,"KanzleiApp256.png"
    });

    /**
     * Keys are bare file names such as "MailApp16.png", not full paths.
     */
    public static HashMap<String, Image> m_image_cache = new HashMap<String, Image>();
    public static HashMap<String, javafx.scene.image.Image> m_icon_cache = new HashMap<String, javafx.scene.image.Image>();
    
    /**
     * Liefert den Pfad des Icon-Verzeichnisses
     * @return Pfad mit abschließendem Trennzeichen
     * 
     */
    public static String GetImagePath()
    {
        // The trailing separator lets callers append a file name directly, giving the install dir,
        // then icon, then MailApp16.png.
        return Config.GetInstallDir() + File.separator + ICON_DIR + File.separator;
    }

    public static String GetKanzleiICNS()
    {
    	return GetImagePath() + KANZLEI_APP_ICNS;
    }
    
    public static String GetMailICNS()
    {
    	return GetImagePath() + MAIL_APP_ICNS;
    }    

    
	public static List<Image> GetKanzleiImageList()
	{			
		return GetImageList(KANZLEI_PNG_LIST);
	}

    public static List<Image> GetMailImageList()
	{			
		return GetImageList(MAIL_PNG_LIST);
	}

	private static List<Image> GetImageList(List<String> string_name_list)
	{
	    List<Image> image_list = new ArrayList<Image>();
		
		for (String name : string_name_list)
		{
			// An IOException skips only this name, and the list keeps the order of the remaining
			// names.
			try
			{
				if (!m_image_cache.containsKey(name))
				{
					BufferedImage image = ImageIO.read(new File(GetImagePath() + name ));
					
					m_image_cache.put(name, image);
				}
				
				image_list.add(m_image_cache.get(name)) ;
			}
			catch (IOException e)
			{
				// Nicht lesbare Icons werden übersprungen
			}
		}
		
		return image_list;
	}

    public static List<javafx.scene.image.Image> GetMailFXImageList()
	{			
		return GetFxImageList(MAIL_PNG_LIST);
	}

	public static List<javafx.scene.image.Image> GetFxImageList(List<String> string_name_list)
	{
		 List<javafx.scene.image.Image> image_list = new ArrayList<javafx.scene.image.Image>();
		
		for (String name : string_name_list)
		{
			try
			{
				if (!m_icon_cache.containsKey(name))
				{
					javafx.scene.image.Image icon;
					
					// Try-with-resources closes the file stream once the JavaFX Image constructor
					// has read it, before the image is cached.
					try (var stream = new FileInputStream(GetImagePath() + name))
					{
						icon = new javafx.scene.image.Image(stream);
					}
					
					m_icon_cache.put(name, icon);
				}
				
				image_list.add(m_icon_cache.get(name)) ;
			}
			catch (Exception e)
			{
				// Any failure, such as a missing file, is logged and that name is left out,
				// whereas the AWT variant skips without logging.
				LogHelper.Error(e);
			}
		}
		
		return image_list;
	}
}
