/*
 * Drops every character XML 1.0 forbids and keeps the rest in order; null stays null.
 */
package de.zenlatro.config.local;

/**
 * The characters XML 1.0 allows: #x9 | #xA | #xD | [#x20-#xD7FF] | [#xE000-#xFFFD] |
 * [#x10000-#x10FFFF].
 */
public class XMLChar
{
	public static String GetValidXml10Text(String text)
	{
		if (text == null) return null;
		StringBuilder sb = new StringBuilder(text.length());
		// Code points keep a surrogate pair whole, while a lone surrogate falls in the D800–DFFF
		// gap and is dropped.
		text.codePoints().filter(XMLChar::IsValidXml10).forEach(sb::appendCodePoint);
		return sb.toString();
	}

	private static boolean IsValidXml10(int c)
	{
		return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)
				|| (c >= 0x10000 && c <= 0x10FFFF);
	}
}
