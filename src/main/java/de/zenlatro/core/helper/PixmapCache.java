/*
 * Loads ImageIcons from classpath resources and keeps them in a static map keyed by the name that
 * was requested. GetIcon looks under /icons/, while GetIconFromPath uses the name itself as the
 * resource path. A missing resource or a failed load returns a new empty ImageIcon that is not
 * cached, so a later call tries to load it again.
 */
package de.zenlatro.core.helper;

import java.net.URL;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class PixmapCache
{
    /**
     * Both lookup methods share this map. A name cached by GetIcon, such as "a.png", is therefore
     * returned by GetIconFromPath("a.png") too, and the reverse also holds.
     */
    public static HashMap<String, ImageIcon> m_icon_cache = new HashMap<>();

    public static ImageIcon GetIcon(String name)
    {
        if(m_icon_cache.containsKey(name)) return m_icon_cache.get(name);

        URL imageURL = PixmapCache.class.getResource("/icons/" + name);
        if(imageURL != null)
        {
            try
            {
                ImageIcon icon = new ImageIcon(imageURL);
                m_icon_cache.put(name, icon);
                return icon;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return GetLeerIcon();
            }
        }
        return GetLeerIcon();
    }

    public static ImageIcon GetIconFromPath(String name)
    {
        if(m_icon_cache.containsKey(name)) return m_icon_cache.get(name);

        // A name that does not start with '/' is resolved relative to this class's package,
        // following Class.getResource.
        URL imageURL = PixmapCache.class.getResource(name);
        if(imageURL != null)
        {
            try
            {
                ImageIcon icon = new ImageIcon(imageURL);
                m_icon_cache.put(name, icon);
                return icon;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return GetLeerIcon();
            }
        }
        return GetLeerIcon();
    }

    public static ImageIcon GetPixmap(String name)
    {
        return GetIcon(name);
    }

    public static ImageIcon GetLeerPixmap()
    {
        return new ImageIcon();
    }

    public static ImageIcon GetLeerIcon()
    {
        return new ImageIcon();
    }

    /**
     * Reads from a file path rather than the classpath, and the result is not cached.
     */
    public static Icon LoadFromFile(String filename)
    {
        return new ImageIcon(filename);
    }
}
