/*
 * Splits a single contact name into first and last name and checks mail addresses. A comma marks
 * the form "Nachname, Vorname", and otherwise the last blank separates "Vorname Nachname". Text
 * that IsFirma recognises as a company gets an empty first name and the whole trimmed text as last
 * name.
 */
package de.zenlatro.core.helper;

public class KontaktHelper
{
	public static String GetVorname(String name)
	{
		name = name.trim();
		if (IsFirma(name))
		{
			return "";
		}

		/*
		 * Nachname, Vorname
		 */
		if (name.contains(","))
		{
			// The last comma decides the split, so "Müller, Hans, Dr." yields first name "Dr." and
			// last name "Müller, Hans".
			final int komma = name.lastIndexOf(",");
			return StringHelper.SubString(name, komma + 1).trim();
		}

		/*
		 * Vorname Nachname
		 */
		final int last_blank = name.lastIndexOf(" ");
		// wenn es einen guten Trenner gibt, dann schneide es auseinander
		if (last_blank > 0)
		{
			// For "Hans Peter Müller" the first name is "Hans Peter" and GetNachname returns
			// "Müller". A single word yields an empty first name.
			return StringHelper.SubString(name, 0, last_blank).trim();
		}

		return "";
	}

	public static String GetNachname(String name)
	{
		name = name.trim();
		if (IsFirma(name))
		{
			return name;
		}

		/*
		 * Nachname, Vorname
		 */
		if (name.contains(","))
		{
			final int komma = name.lastIndexOf(",");
			return StringHelper.SubString(name, 0, komma).trim();
		}

		/*
		 * Vorname Nachname
		 */
		final int last_blank = name.lastIndexOf(" ");
		// wenn es einen guten Trenner gibt, dann schneide es auseinander
		if (last_blank > 0)
		{
			return StringHelper.SubString(name, last_blank + 1).trim();
		}

		return name;
	}

	/**
	 * Plain case-sensitive substring tests; " KG", " AG" and the like need a leading blank, so
	 * "BERG" does not count.
	 */
	public static boolean IsFirma(final String name)
	{
		return name.contains("Firma") || name.contains("GmbH") || name.contains(" KG") || name.contains(" e.V.")
				|| name.contains(" AG") || name.contains(" OHG") || name.contains("&Co") || name.contains("& Co")
				|| name.contains("Ltd.") || name.contains(" e.K.");
	}

	public static boolean IsValidMailAddress(final String address)
	{
		int at_pos = address.indexOf("@");
		int dot_pos = address.indexOf(".", at_pos);

		return !address.isEmpty() && 
				at_pos >= 1 &&
				dot_pos > at_pos && 
				!address.endsWith(".") &&
				!address.endsWith("@") && 
				!address.startsWith("@");
	}
}
