/*
 * Strips emoji and pictograph characters by filtering the string's code points and rebuilding a
 * string from those that remain.
 */
package de.zenlatro.core.helper;

import java.lang.Character.UnicodeBlock;

public class EmojiFilter {

    public static String RemoveEmojis(String input) {
        // The first filter drops every code point above 0xFFFF, including any surrogate-pair
        // character, so the block checks that follow only ever see BMP characters; the second
        // drops any block whose name contains "EMOJI".
        return input.codePoints()
                .filter(cp -> cp <= 0xFFFF) // Nur Basis-Multilingual-Plane (BMP)
                .filter(cp -> !UnicodeBlock.of(cp).toString().contains("EMOJI"))
                .filter(cp -> {
                    UnicodeBlock block = UnicodeBlock.of(cp);
                    return block != UnicodeBlock.MISCELLANEOUS_SYMBOLS
                            && block != UnicodeBlock.MISCELLANEOUS_SYMBOLS_AND_PICTOGRAPHS
                            && block != UnicodeBlock.EMOTICONS
                            && block != UnicodeBlock.TRANSPORT_AND_MAP_SYMBOLS
                            && block != UnicodeBlock.SUPPLEMENTAL_SYMBOLS_AND_PICTOGRAPHS
                            && block != UnicodeBlock.SYMBOLS_AND_PICTOGRAPHS_EXTENDED_A
                            && block != UnicodeBlock.DINGBATS;
                })
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append)
                .toString();
    }

    public static void main(String[] args) {
        String input = "Hallo \ud83d\udc4b, das ist ein Test \ud83d\ude80 mit \u2764\ufe0f und \ud83c\udf89 Emojis!";
        String clean = RemoveEmojis(input);
        System.out.println("Bereinigt: " + clean);
    }
}
