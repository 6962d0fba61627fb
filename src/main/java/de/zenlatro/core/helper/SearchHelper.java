/*
 * Finds the first entry of a sorted string list that starts with a search term, either
 * case-sensitively or ignoring case. Both public entry points delegate to one binary search. That
 * search halves the range with CompareTo, detects a prefix hit with StartWith, then walks backward
 * to the first hit. main runs sample terms against a sample list and prints both results.
 */
package de.zenlatro.core.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHelper
{
    public static void main(String[] args)
    {
        // Beispieldaten: Die Liste muss alphabetisch sortiert sein!
        List<String> m_dataList = new ArrayList<>(Arrays.asList("Apfel", "Banane", "Kirsche", "Mango", "München", "Münchenbern",
                "Münchenbernsdorf", "Pfirsich"));

        // Die Suchbegriffe, die getestet werden sollen

        String[] searchTerms = {"mün", "Mün", "münchen", "München", "Münchenb", "münchenb", "Apfelsaft"};

        // Die Suche durchführen

        for (String searchTerm : searchTerms)
        {
            String resultCase = GetCaseSensitiveMatch(m_dataList, searchTerm);
            String result = GetAnyMatch(m_dataList, searchTerm);

            System.out.println("Suche nach: " + searchTerm);
            System.out.println("mit Case: " + resultCase + " ohne case:  " + result);
            System.out.println();
        }
    }

    public static String GetAnyMatch(List<String> datalist, String search)
    {

        return GetMatch(datalist, search, true);
    }

    public static String GetCaseSensitiveMatch(List<String> datalist, String search)
    {

        return GetMatch(datalist, search, false);
    }

    // Binäre Suche nach dem ersten Eintrag, der mit dem Suchbegriff beginnt
    private static String GetMatch(List<String> datalist, String search, boolean ignoreCase)
    {
        if (ListHelper.IsEmpty(datalist) || StringHelper.IsEmpty(search))
            return null;

        int left = 0;
        int right = datalist.size() - 1;

        while (left <= right)
        {
            int middle = left + (right - left) / 2;
            String middleEntry = datalist.get(middle);

            if (StartWith(middleEntry, search, ignoreCase))
            {

                // Rückwärts suchen, um das erste Vorkommen zu finden
                String lastHit = middleEntry;

                for (int i = middle - 1; i >= 0; i--)
                {
                    String prevEntry = datalist.get(i);

                    // An exact match ends the walk at once, before the prefix test.
                    if (Equals(prevEntry, search, ignoreCase))
                        return prevEntry;

                    if (!StartWith(prevEntry, search, ignoreCase))
                    {
                        return lastHit;
                    }

                    lastHit = prevEntry;
                }

                return lastHit;
            }

            // A non-matching middle that sorts below the term means hits can only lie to its
            // right.
            if (CompareTo(middleEntry, search, ignoreCase) < 0)
                left = middle + 1;
            else
                right = middle - 1;
        }

        return null;
    }

    private static boolean Equals(String first, String second, boolean ignoreCase)
    {
        if (ignoreCase)
            return first.equalsIgnoreCase(second);
        else
            return first.equals(second);
    }

    private static int CompareTo(String first, String second, boolean ignoreCase)
    {
        if (ignoreCase)
            return first.compareToIgnoreCase(second);
        else
            return first.compareTo(second);
    }

    private static boolean StartWith(String first, String second, boolean ignoreCase)
    {
        if (ignoreCase)
            return first.toLowerCase().startsWith(second.toLowerCase());
        else
            return first.startsWith(second);
    }
}
