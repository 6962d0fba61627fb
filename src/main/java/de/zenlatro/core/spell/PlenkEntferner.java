package de.zenlatro.core.spell;

public class PlenkEntferner {

    /**
     * The character after the mark must not be whitespace, so "3.5" also becomes "3. 5". Null text
     * throws.
     */
    public static String entfernePlenks(String text) {
        // Fügt nach einem Satzzeichen ein Leerzeichen ein, wenn direkt ein Nicht-Leerzeichen folgt
        return text.replaceAll("([.,!?])(\\S)", "$1 $2");
    }

    public static void main(String[] args) {
        // Test
        System.out.println(entfernePlenks("Test.Das")); // Ausgabe: "Test. Das"
        System.out.println(entfernePlenks("Test!Das"));  // Ausgabe: "Test! Das"
        System.out.println(entfernePlenks("Test?Das"));  // Ausgabe: "Test? Das"
        System.out.println(entfernePlenks("Test. Das"));  // Ausgabe: "Test. Das"
    }
}
