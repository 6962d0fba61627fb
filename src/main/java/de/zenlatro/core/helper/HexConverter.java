/*
 * Converts between long values and hex strings written with an optional leading minus sign instead
 * of two's complement. longToHex writes negative values in lowercase after the "-" and
 * non-negative values in uppercase, and hexToLong accepts either case.
 */
package de.zenlatro.core.helper;

public class HexConverter
{
    /**
     * Konvertiert eine Dezimalzahl (auch negative) in eine Hexadezimalzahl.
     */
    public static String longToHex(long number)
    {
        // -255 becomes "-ff". Long.MIN_VALUE cannot be negated, so it stays negative and
        // Long.toHexString gives its two's-complement form, "8000000000000000".
        if (number < 0)
            return "-" + Long.toHexString(-number);
		else
        	return Long.toHexString(number).toUpperCase();
    }

    /**
     * Konvertiert eine Hexadezimalzahl (auch negative) in eine Dezimalzahl.
     */
    public static long hexToLong(String hex)
    {
    	// This is the string longToHex produces for Long.MIN_VALUE; parsing its digits as a
    	// positive long would overflow, so it is returned directly.
    	if("-8000000000000000".equals(hex))
			return Long.MIN_VALUE;

        try {
            // Vorzeichen abtrennen, falls vorhanden
            hex = hex.toUpperCase();
            boolean isNegative = hex.startsWith("-");
            if (isNegative) {
                hex = hex.substring(1);
            }
            
            // Konvertiere Hexadezimalzahl
            long result = Long.parseLong(hex, 16);
            // "-FF" is stripped to "FF", parsed as 255 and negated to -255.
            return isNegative ? -result : result;
        } catch (NumberFormatException e) {
            // The message shows the input after uppercasing and after any sign was removed.
            throw new IllegalArgumentException("Ungültige Hexadezimalzeichenfolge: " + hex);
        }
    }

    public static void main(String[] args)
    {
        long negativeNumber = -255L;           // Dezimalzahl

        String hexNumber = longToHex(negativeNumber);
        System.out.println("Dezimal zu Hexadezimal:");
        System.out.println("Dezimal: " + negativeNumber);
        System.out.println("Hexadezimal: " + hexNumber);

        long convertedDecimal = hexToLong(hexNumber);
        System.out.println("\nHexadezimal zu Dezimal:");
        System.out.println("Hexadezimal: " + hexNumber);
        System.out.println("Dezimal: " + convertedDecimal);

		String long_string = Long.toString(Long.MAX_VALUE);
		String hex_string = HexConverter.longToHex(Long.MAX_VALUE);
		System.out.println(long_string + " len: " + long_string.length());
		// Long.MAX_VALUE takes 19 decimal digits but only 16 hex digits.
		System.out.println(hex_string + " len: " + hex_string.length());
    }

}
