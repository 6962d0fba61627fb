/*
 * Lowercases everything after the first character when a word starts with two uppercase letters,
 * so "TEST" becomes "Test" and "WALFisch" becomes "Walfisch", while "Normal", null and empty input
 * come back unchanged.
 */
package de.zenlatro.core.spell;

public class CapitalizationFixer {
    public static String fixCapitalization(String word) {
        if (word == null || word.isEmpty()) {
            return word;
        }
        if (word.length() > 1 && Character.isUpperCase(word.charAt(0)) && Character.isUpperCase(word.charAt(1))) {
            return word.charAt(0) + word.substring(1).toLowerCase();
        }
        return word;
    }

    public static void main(String[] args) {
        String[] words = {"W\u00d6rter", "WALFisch", "Normal", "TEST", "Hallo"};
        for (String word : words) {
            System.out.println("Original: " + word + " -> Korrigiert: " + fixCapitalization(word));
        }
    }
}
