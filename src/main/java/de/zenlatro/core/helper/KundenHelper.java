/*
 * Checks two kinds of customer numbers. The Zenlatro form is "k", a two-digit year, a roman
 * quarter and a running number, joined by hyphens. The Haufe form is a plain number of seven to
 * ten digits.
 */
package de.zenlatro.core.helper;

public class KundenHelper
{
	/**
	 * K22-I-0033,
	 * 
	 * K23-IV-012,
	 * 
	 * K24-ii-08
	 * 
	 * k24-iv-002
	 * 
	 * @param kundennummer
	 * @return
	 */
	public static boolean CheckKundennummerZenlatro(String kundennummer)
	{
		// Lower-casing makes both the leading "K" and the roman quarter case-insensitive.
		kundennummer = kundennummer.toLowerCase().replace(" ", "");

		if (!kundennummer.startsWith("k"))
		{
			return false;
		}

		try
		{
			// "k24-iv-002" gives year "24", quarter "iv" and number "002". With fewer than three
			// parts the index throws and the catch returns false.
			final String[] split = kundennummer.split("-");
			final String jahr = split[0].substring(1);
			final String quartal = split[1];
			final String lfdnummer = split[2];

			return IsJahr(jahr) && IsQuartal(quartal) && IsNummer(lfdnummer);
		}
		catch (final Exception e)
		{
			return false;
		}
	}

	private static boolean IsJahr(String jahrtext) throws Exception
	{
		final int jahr = Integer.parseInt(jahrtext);
		// A non-numeric year throws NumberFormatException, and the caller turns it into false.
		// Only 07 to 98 pass.
		return jahrtext.length() == 2 && jahr > 6 && jahr < 99;
	}

	private static boolean IsQuartal(String quartal) throws Exception
	{
		return "i".equals(quartal) || "ii".equals(quartal) || "iii".equals(quartal) || "iv".equals(quartal);
	}

	private static boolean IsNummer(String nummertext) throws Exception
	{
		final int nummer = Integer.parseInt(nummertext);
		// Leading zeros count toward the three digits, so "012" passes but "12" fails.
		return nummertext.length() >= 3 && nummer > 0 && nummer < 99999;
	}

	public static boolean CheckKundennummerHaufe(String nummertext)
	{
		nummertext = nummertext.replace(" ", "");
		try
		{
			// "0000001" has seven digits but parses to 1, so it fails.
			final long nummer = Long.parseLong(nummertext);
			return nummer > 1 && nummertext.length() >= 7 && nummertext.length() <= 10;
		}
		catch (final Exception e)
		{
			return false;
		}
	}
}
