package de.zenlatro.core.helper;

/**
 * Prüft die Richtigkeit von IBANs.
 */
public class IbanValidator 
{
	/**
	 * Überprüfen des Strings auf IBAN
	 * 
	 * @param iban IBAN, die gerechnet werden soll
	 * @return true, wenn gültig
	 */
	public static boolean validateIban(String iban) 
	{
		if (iban == null || iban.isEmpty())
		{
			return false;
		}
		// Entferne alle Leerzeichen
		iban = iban.replaceAll("\\s+", "").toUpperCase();

		// Mindestlänge prüfen
		if (iban.length() < 4) 
			return false;

		// Länderkennzeichen prüfen (erste zwei Zeichen)
		String countryCode = iban.substring(0, 2);
		// The country code is checked only for its form, not against a list of known countries.
		// Lowercase input has already been changed to uppercase.
		if (!countryCode.matches("[A-Z]{2}")) 
			return false;

		// Prüfsumme prüfen (dritte und vierte Zeichen)
		if (!iban.substring(2, 4).matches("\\d{2}")) 
			return false;

		// IBAN für die Prüfzifferberechnung umstellen
		String rearrangedIban = iban.substring(4) + iban.substring(0, 4);

		// Konvertiere IBAN in eine numerische Form
		StringBuilder numericIban = new StringBuilder();
		
		for (char ch : rearrangedIban.toCharArray()) 
		{
			if (Character.isDigit(ch)) 
			{
				numericIban.append(ch);
			} 
			else if (Character.isLetter(ch)) 
			{
				// Subtracting 55 maps A to 10 and Z to 35. Character.isLetter also accepts
				// non-ASCII letters, which then produce other numbers.
				numericIban.append(ch - 55); // 'A' = 10, 'B' = 11, ..., 'Z' = 35
			} 
			else 
			{
				return false; // Ungültiges Zeichen
			}
		}

		// Prüfziffer überprüfen (Modulo 97 = 1)
		String ibanNumericStr = numericIban.toString();
		
		int modResult = 0;
		
		for (int i = 0; i < ibanNumericStr.length(); i++) 
		{
			char digit = ibanNumericStr.charAt(i);
			// The remainder is built digit by digit, so IBANs that are too long for a long value
			// still work. modResult stays below 97, so modResult*10+9 cannot overflow.
			modResult = (modResult * 10 + Character.getNumericValue(digit)) % 97;
		}

		// A valid IBAN leaves a remainder of 1. For example, the sample DE89370400440532013000
		// passes this check.
		return modResult == 1;
	}

	public static void main(String[] args) 
	{
		String iban = "DE89370400440532013000"; // Beispiel IBAN
		System.out.println("IBAN " + iban + " ist g\u00fcltig: " + validateIban(iban));

		String invalidIban = "DE12345678901234567890";
		System.out.println("IBAN " + invalidIban + " ist g\u00fcltig: " + validateIban(invalidIban));
	}
	
}
