/*
 * Loads a list of female first names from a classpath text file into a shared static set and
 * answers whether a given first name, or the first word of a full name, is in that set. Init has
 * to run before any lookup can return true, and Exit empties the set again. Stored names are
 * upper-cased but not trimmed, while queries are both upper-cased and trimmed, so the comparison
 * ignores case.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class PersonInfo
{
    protected final static String FILE_WEIBLICHE_NAMEN = "classpath:text/weibliche_namen.txt";

    /**
     * Shared by all callers. Because it is a HashSet, a name listed twice in the file, or a second
     * Init call, leaves one entry per name.
     */
    static HashSet<String> m_vorname_weiblich_set = new HashSet<>();

    public static void Init()
    {
        try
        {
            // If ReadLines throws, the error is only logged and nothing from this call is added,
            // so lookups keep answering from whatever the set held before.
            List<String> namelist = FileHelper.ReadLines(FILE_WEIBLICHE_NAMEN);
            Iterator<String> name_it = namelist.iterator();
            while(name_it.hasNext())                
            {
                String name = name_it.next();                
                m_vorname_weiblich_set.add(name.toUpperCase());
            }
        }
        catch(IOException e)
        {
            LogHelper.Error(e);
        }
    }

    public static void Exit()
    {
        m_vorname_weiblich_set.clear();
    }

    public static boolean IsWeiblich(String name)
    {
        // A null name throws NullPointerException here, from toUpperCase.
        return m_vorname_weiblich_set.contains(name.toUpperCase().trim());
    }

    public static boolean IsWeiblichVollerName(String voller_name)
    {
        String vorname = "";
        // The index is taken on the trimmed string and applied to the trimmed string, so leading
        // blanks do not shift it. For example, "  Anna Maier" trims to "Anna Maier", the blank is
        // at 4, and the first name becomes "Anna". A single word such as "Anna" gives -1, so the
        // first name stays empty and the result is false.
        int leerzeichen = voller_name.trim().indexOf(" ");
        if(leerzeichen > 0)
        {
            vorname = voller_name.trim().substring(0, leerzeichen);
        }
        if(!vorname.isEmpty() && IsWeiblich(vorname)) return true;

        return false;
    }

}
