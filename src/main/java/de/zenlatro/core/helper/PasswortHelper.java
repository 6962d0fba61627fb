package de.zenlatro.core.helper;

/**
 * Diese Klasse prueft die Staerke des uebergebene Passwortes
 * 
 *
 */
public class PasswortHelper
{
    public static final String ZIFFERN_MATCH = "[0-9]+";

    public static final String SONDERZEICHEN_MATCH = "";

    /**
     * Checks run in the order length, case, digits, special characters. The first failing check
     * returns false, and disabled checks are skipped. A null password throws in CheckMinLen.
     */
    public static boolean CheckStrength(String passwort, int minlen, 
                                        boolean gross_klein, boolean ziffern, boolean sonderzeichen)
    {
        if(!CheckMinLen(passwort,minlen)) return false;
        if(gross_klein && !CheckGrossKlein(passwort)) return false;
        if(ziffern && !CheckZiffern(passwort)) return false;
        if(sonderzeichen && !CheckSonderzeichen(passwort)) return false;
        
        return true;
    }

    /**
     * Prueft, ob das Passwort eine Mindestlaenge besitzt.
     * @param passwort
     * @param minlen
     * @return wahr oder nicht
     */
    public static boolean CheckMinLen(String passwort, int minlen)
    {
        return passwort.length() >= minlen;
    }

    /**
     * Prueft, ob im uebergebenen Passwort mindestens 1 Ziffrn vorhanden ist.
     */
    public static boolean CheckZiffern(String password)
    {
        // matches() must cover the whole string, so the digit is wrapped in "any characters" on
        // both sides. "abc1" matches and "abc" does not. The dot does not match line breaks.
        String pattern = "(.)*(\\d)(.)*";
        return password.matches(pattern);
}

    /**
     * Prueft, ob im uebergebenen Passwort Sonderzeichen vorhanden sind.
     */
    public static boolean CheckSonderzeichen(String password)
    {
        // Any character other than an ASCII letter or digit counts as special, including blanks
        // and umlauts. An empty password also counts, because + needs at least one character.
        String pattern = "^[a-zA-Z0-9]+$";
        return !password.matches(pattern);
    }

    /**
     * PRueft, ob im Passwort kleingeschrieben UND grossgeschriebene Buchstaben vorhanden sind.
     * 
     * @param password
     * @return wahr oder nicht
     */
    public static boolean CheckGrossKlein(String password)
    {
        // Lookahead: irgendwo im Passwort muss ein Kleinbuchstabe vorkommen
        String small = "(?=.*[a-z]).*$";
        // Lookahead: irgendwo im Passwort muss ein Grossbuchstabe vorkommen
        String capital = "(?=.*[A-Z]).*$";
        // The two patterns are tested separately, so the letter order does not matter. Only ASCII
        // letters count, so a password with only umlauts fails.
        return password.matches(small) && password.matches(capital);
    }
}
