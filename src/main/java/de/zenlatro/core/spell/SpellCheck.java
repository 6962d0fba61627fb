/*
 * Collects the distinct words of a text for one language and holds a map from misspelled words to
 * suggestions that callers fill in. AddText strips dotted file-like tokens with RemoveFileWörter
 * and splits the rest with WordHelper.tokenize in the current language. AddWordList then drops
 * words on that language's ignore list and keeps each remaining word once, in first-seen order.
 * GetCapsErrors and GetNoCapsErrors split the error map into words wrong only by a capital first
 * letter and all the others.
 */
package de.zenlatro.core.spell;

import de.zenlatro.core.helper.FileHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SpellCheck
{
    public static void main(String[] args) {
        String input = "Das ist die Datei text.txt für und auch vorlAge.xml.zip Sie";
        String output = RemoveFileWörter(input);
        System.out.println(output);
    }

    public static String RemoveFileWörter(String text)
    {
        if (text == null || text.isEmpty())
        {
            return text;
        }

        // Matches runs of word characters joined by one or more dots, so "text.txt",
        // "vorlAge.xml.zip" and "3.14" are removed but "Dr." stays because no word character
        // follows its dot; spaces around a removed span remain and trim only cleans the ends.
        String filePattern = "\\b\\w+(\\.\\w+)+\\b";
        return text.replaceAll("(?i)" + filePattern, "").trim();
    }



    public enum Lang
    {
        NONE,
        de_DE,
        en_GB,
        unsupported;

        /**
         * A null or unknown name falls back to de_DE, not to unsupported.
         */
        public static Lang GetLang(String langStr)
        {
            try {
                return valueOf(langStr);
            } catch (IllegalArgumentException | NullPointerException e)
            {
                return de_DE;
            }
        }

        public int GetIndex()
        {
            return GetLangIndex(this);
        }

        /**
         * This and GetLangByIndex map the four constants to 0 to 3 and back; any index other than
         * 0 to 2 maps to unsupported.
         */
        public static int GetLangIndex(Lang lang)
        {
            switch (lang)
            {
                case NONE -> { return 0; }
                case de_DE -> { return 1; }
                case en_GB -> { return 2; }
                default -> { return 3; }
            }
        }

        public static Lang GetLangByIndex(int index)
        {
            switch (index)
            {
                case 0 -> { return NONE; }
                case 1 -> { return de_DE; }
                case 2 -> { return en_GB; }
                default -> { return unsupported; }
            }
        }

        public String GetLangText()
        {
            return this.name();
        }
    }

    Lang lang = Lang.de_DE;
    Set<String> wort_list = new LinkedHashSet<>();


    Map< String, List< String > > error_list = new LinkedHashMap<>();

    public SpellCheck()
    {

    }

    public SpellCheck(Lang lang_)
    {
        lang = lang_;
    }

    /**
     * Each language list includes its own dot words. They are read once when the class loads.
     */
    public static Set<String> IGNORE_LIST_DE = Stream.concat(
            FileHelper.ReadStringSet("classpath:de/zenlatro/spell/de_ignore.txt").stream(),
            FileHelper.ReadStringSet("classpath:de/zenlatro/spell/de_dotwords.txt").stream()
    ).collect(Collectors.toSet());

    public static Set<String> IGNORE_LIST_EN = Stream.concat(
            FileHelper.ReadStringSet("classpath:de/zenlatro/spell/en_ignore.txt").stream(),
            FileHelper.ReadStringSet("classpath:de/zenlatro/spell/en_dotwords.txt").stream()
    ).collect(Collectors.toSet());



    /**
     * uniqueWords starts as a copy of wort_list and its add returns false for words already seen,
     * so with wort_list holding Haus, the input [Haus, Baum, Baum] adds only Baum; matching is
     * exact and case-sensitive.
     */
    public SpellCheck AddWordList(List<String> neue_wörter)
    {
        var uniqueWords = new HashSet<>(wort_list);
        var ignore_list = GetWordIgnoreList();
        neue_wörter.stream().filter(word -> !ignore_list.contains(word))
                .filter(uniqueWords::add)
                .forEach(wort_list::add);
        return this;
    }

    private Set<String> GetWordIgnoreList()
    {
        if (IsDE())
            return IGNORE_LIST_DE;

        if (IsEN())
            return IGNORE_LIST_EN;

        // NONE and unsupported have no ignore list, so nothing is filtered.
        return new HashSet<>();
    }

    public SpellCheck AddText(String complete_text)
    {

        // Datei-Wörter entfernen
        complete_text = RemoveFileWörter(complete_text);

        List< String > words = WordHelper.tokenize(complete_text, this.lang );
        return AddWordList(words);
    }

    public Collection< String > GetWordList()
    {
        // Returns the live set, so changes by the caller change this instance.
        return wort_list;
    }

    public SpellCheck ReduceWordList(List< String > alte_wörter)
    {
        wort_list.removeAll(alte_wörter);
        return this;
    }

    /**
     * A later entry for the same word replaces its earlier suggestions.
     */
    public SpellCheck AddError(String error, String... suggestions)
    {
        error_list.put(error, Arrays.asList(suggestions));
        return this;
    }

    public SpellCheck AddError(String error, List< String > suggestions )
    {
        error_list.put(error, suggestions);
        return this;
    }

    public SpellCheck AddErrorMap(Map< String, List< String > > error_map )
    {
        error_list.putAll(error_map);
        return this;
    }

    public Map< String, List< String > > GetErrorMap()
    {
        return error_list;
    }

    public List<String> GetErrorList()
    {
        return new ArrayList<>(error_list.keySet());
    }

    public Lang GetLang()
    {
        return lang;
    }

    public void Clear()
    {
        wort_list.clear();
        error_list.clear();
    }

    /**
     * Only error entries are removed; wort_list is unchanged.
     */
    public void RemoveAll(Collection<String> words)
    {
        error_list.keySet().removeAll(words);
    }

    public List<String> GetCapsErrors()
    {
        List<String> capsWords = new ArrayList<>();

        for (Map.Entry<String, List<String>> entry : error_list.entrySet())
        {
            String key = entry.getKey();
            List<String> suggestions = entry.getValue();

            // A key counts only when its single suggestion is the key in lower case and the key is
            // upper case at the start and lower case after, so "Haus" with ["haus"] counts, while
            // "HAus" with ["haus"] or "Haus" with ["haus", "Hause"] does not; one-letter keys are
            // skipped.
            if (suggestions.size() == 1 && key.length() > 1)
            {
                String suggestion = suggestions.get(0);
                boolean isOnlyFirstCharUpper = key.substring(1).equals(key.substring(1).toLowerCase());
                boolean startsWithUpper = Character.isUpperCase(key.charAt(0));
                boolean suggestionIsLowerCase = suggestion.equals(suggestion.toLowerCase());
                boolean keySuggestionMatch = key.toLowerCase().equals(suggestion);

                if (isOnlyFirstCharUpper && startsWithUpper && suggestionIsLowerCase && keySuggestionMatch)
                {
                    capsWords.add(key);
                }
            }
        }

        return capsWords;
    }

    public List<String> GetNoCapsErrors() {
        // GetErrorList returns a copy, so removing the caps words leaves the stored map untouched.
        List< String > no_caps_words = GetErrorList();
        no_caps_words.removeAll(GetCapsErrors());
        return no_caps_words;
    }

    public static String Capitalize(String word) {
        if (word == null || word.isEmpty()) {
            return word;
        }
        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }

    public void SetTestErrorMap(Map< String, List< String > > testErrorList)
    {
        // The given map is stored itself, so later AddError calls write into the caller's map.
        this.error_list = testErrorList;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("wortliste:\n");
        builder.append(String.join(", ", wort_list));
        builder.append("\n\nfehlerliste:\n");
        error_list.forEach((word, suggestions) -> {
            builder.append(word).append(" -> ")
                    .append(String.join(", ", suggestions)).append("\n");
        });
        return builder.toString();
    }

    public boolean IsDE()
    {
        return lang == Lang.de_DE;
    }

    public boolean IsEN()
    {
        return lang == Lang.en_GB;
    }

    /**
     * Affects only later AddText and AddWordList calls; words already collected stay.
     */
    public SpellCheck SetLang(Lang lang_)
    {
        lang = lang_;
        return this;
    }
}
