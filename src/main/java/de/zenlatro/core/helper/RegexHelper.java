package de.zenlatro.core.helper;

import java.util.regex.Pattern;

public class RegexHelper
{
    /**
     * Regulärer Ausdruck für die Überprüfung von relativen Zahlwerten.
     * Definition: Es muss mind. 1 Zahl vorkommen. Darf bis zu 10 Nachkommastellen haben. Nachkommastellen werden mit Komma getrennt.
     */
    public final static String RELZAHL_MATCHER = "\\d+([\\,]{1}\\d{0,10})?";
    
    public final static String GANZZAHL_MATCHER = "[0-9]+";    
    
    /**
     * This matches the empty string or any number of digits.
     */
    public final static String GANZZAHL_MATCHER_ODER_LEER = "[0-9]*";    
    
    /**
     * The whole text must match, not just a part of it.
     */
    public static boolean IsValid(String regex, String text)
    {
        return Pattern.matches(regex, text);
    }
    
    public static String EscapeReservedCharacters(String str) 
    {
        // Each regex metacharacter gets a preceding backslash, so "Az." becomes "Az\.". The
        // replacement string yields one literal backslash followed by group 1.
        String regex = "([.^$*+?(){}\\[\\]\\\\|])";
        String replacement = "\\\\$1";
        return str.replaceAll(regex, replacement);
    }    
}
