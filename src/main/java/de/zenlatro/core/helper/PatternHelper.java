package de.zenlatro.core.helper;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternHelper
{
    public static void main(String[] args)
    {
        String input = "eins zwei drei ReNr. : 123-12 vier Az 345/56 fünf sechs KNr: 8-23";
        String[] patterns = { "ReNr", "Az.", "Az", "KNr" };

        // Bereinigung
        input = ReplaceInterpunktion(input);
        input = ReplaceMultiBlanks(input);
        System.out.println("--> start");
        List<String> result_list = PatternHelper.LookForContent(input, patterns);
        for(String result : result_list)
        {
            System.out.println(result);
        }
        System.out.println("--> end");
    }

    /**
     * The search ignores case, but the cut is taken from the original input. This only works while
     * lowercasing keeps the length, as it does for plain ASCII. Example: "Text ReNr 1" with "renr"
     * returns "Text ".
     */
    public static String TruncateText(String input, String pattern)
    {
        // Suchstring in Kleinbuchstaben umwandeln
        String lowerInput = input.toLowerCase();
        String lowerPattern = pattern.toLowerCase();

        // Position des Muster-Strings im Eingabestring finden
        int index = lowerInput.indexOf(lowerPattern);

        // Wenn das Muster gefunden wurde, schneide den Text vor dem Muster ab
        if(index != -1)
        {
            return input.substring(0, index); // Eingabestring bis zum Index des Musters
        }
        return input; // Wenn das Muster nicht gefunden wurde, gib den ursprünglichen String zurück
    }

    /**
     * The result keeps the pattern order and holds at most one entry per pattern. Patterns without
     * a hit leave no gap, so positions do not map back to patterns.
     */
    public static List<String> LookForContent(String input, String[] patterns)
    {
        List<String> found_list = new LinkedList<String>();

        for(String pattern : patterns)
        {
            String result = ExtractContent(input, pattern);
            if(result != null)
            {
                found_list.add(result);
            }
        }

        return found_list;
    }

    // Regulärer Ausdruck, um Interpunktion zu entfernen
    public static String ReplaceInterpunktion(String input)
    {
        // Punctuation is replaced by blanks rather than removed, so "ReNr.:123" becomes "ReNr
        // 123" and the tag stays apart from the value. ReplaceMultiBlanks then folds the blanks
        // into one.
        return input.replaceAll("[.:,;]", " ");
    }

    // Regulärer Ausdruck, um Leerzeichen zu komprimieren
    public static String ReplaceMultiBlanks(String input)
    {
        return input.replaceAll("\\s+", " ");
    }

    /**
     * Extrahiert Inhalt basierend auf dem Tag und zwischen optionalem Leerzeichen und dem nächsten Leerzeichen.
     * Optional kann ein Doppelpunkt direkt nach dem Tag vorkommen.
     * 
     * @param input  Der Eingabetext.
     * @param tag    Der Tag, nach dem gesucht werden soll.
     * @return Der extrahierte Inhalt oder null, wenn kein Treffer gefunden wird.
     */
    private static String ExtractContent(String input, String tag)
    {
        // Regulärer Ausdruck, um den Inhalt nach dem Tag, optionalem Leerzeichen und dem nächsten Leerzeichen zu finden
        // (?i) ignoriert die Groß- und Kleinschreibung
        // :\\s*| erlaubt einen optionalen Doppelpunkt direkt nach dem Tag
        // Gruppe (\\S+) erfasst den nächsten Block ohne Leerzeichen
        String regex = "(?i)" + Pattern.quote(tag) + "(?::\\s*|\\s+)(\\S+)";

        // Muster und Matcher erstellen
        Pattern pattern = Pattern.compile(regex);
        // The tag is quoted, so "Az." matches only "Az." itself. Only the first hit in the input is
        // returned.
        Matcher matcher = pattern.matcher(input);

        // Wenn der Inhalt gefunden wurde, wird er zurückgegeben
        if(matcher.find())
        {
            return matcher.group(1); // Gruppe 1 enthält den extrahierten Text
        }
        return null; // Keine Übereinstimmung gefunden
    }

}
