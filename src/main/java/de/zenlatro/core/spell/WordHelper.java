/*
 * Splits text into word tokens with one regex whose alternatives are tried in order at each
 * position: the language's dot words first, so "Dr." keeps its dot, then hyphenated letter words
 * such as "E-Mail" as one token, then plain runs of letters. Digits, apostrophes and other
 * punctuation never appear in the result, so "There's" yields "There" and "s". The pattern is
 * rebuilt from the word set on every call.
 */
package de.zenlatro.core.spell;

import de.zenlatro.core.helper.FileHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class WordHelper
{

    private static final Set<String> WORDS_WITH_DOT = Set.of(
            "vgl.", "Anm.", "Dr.", "Bsp.", "Prof.", "Zsm.");

    private static final Set<String> ENGLISH_WORDS_WITH_DOT = FileHelper.ReadStringSet("classpath:de/zenlatro/spell/en_dotwords.txt");
    private static final Set<String> GERMAN_WORDS_WITH_DOT = FileHelper.ReadStringSet("classpath:de/zenlatro/spell/de_dotwords.txt");

    public static List<String> tokenize(String text)
    {
        return tokenize(text, SpellCheck.Lang.de_DE);
    }

    public static List<String> tokenize(String text, SpellCheck.Lang lang)
    {
        if (text == null || text.isEmpty())
        {
            return Collections.emptyList();
        }
        var specialWordSet = getDotWordSet(lang);

        // With an empty word set the group is left out, so no empty alternative matches.
        String specialWordsPattern = specialWordSet.stream()
                .map(Pattern::quote)
                .collect(Collectors.joining("|"));

        String regex = (specialWordSet.isEmpty() ? "" : "(" + specialWordsPattern + ")|") +
                "\\b\\p{L}+(-\\p{L}+)+\\b|" +
                "\\b\\p{L}+\\b";
        Pattern wordPattern = Pattern.compile(regex);

        Matcher matcher = wordPattern.matcher(text);
        List<String> words = new ArrayList<>();
        while (matcher.find()) {
            words.add(matcher.group());
        }
        return words;
    }

    /**
     * The dot-word files are read once at class load; NONE and unsupported use the six built-in
     * abbreviations.
     */
    public static Set<String> getDotWordSet(SpellCheck.Lang lang)
    {
        if (SpellCheck.Lang.de_DE == lang)
            return GERMAN_WORDS_WITH_DOT;
        if (SpellCheck.Lang.en_GB == lang)
            return ENGLISH_WORDS_WITH_DOT;
        return WORDS_WITH_DOT;
    }

    /**
     * Empty input gives false.
     */
    public static boolean IsCaptialWord(String word)
    {
        return !word.isEmpty() && Character.isUpperCase( word.charAt(0) );
    }

    /**
     * Only the first character changes, so "HAUS" becomes "hAUS"; null and empty come back
     * unchanged.
     */
    public static String GetNotCapitalWord(String word)
    {
        if( word != null && !word.isEmpty() )
        {
            // only first lowerCase
            return Character.toLowerCase(word.charAt(0)) + word.substring(1);
        }
        return word;
    }


    public static void main(String[] args) {
        String de_text = "Guten Tag Dr. Mustermann, vgl. die Anm. zum Thema! Hier ist " +
                "Schluss. Noch ein Satz; und so weiter";
        List<String> de_result = tokenize(de_text, SpellCheck.Lang.de_DE);
        String en_text = "Hello Mr. Spock. There's a lot of mess.";
        List<String> en_result = tokenize(en_text, SpellCheck.Lang.en_GB);
        System.out.println(de_result);
        System.out.println(en_result);
    }
}
