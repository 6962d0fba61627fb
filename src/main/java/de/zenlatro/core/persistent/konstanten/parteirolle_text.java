/*
 * Adds codes 7900 to 7902 to the ones inherited from object_text.
 */
package de.zenlatro.core.persistent.konstanten;

public class parteirolle_text extends object_text
{
	public static final int person				= 7900;
	public static final int name				= 7901;
	public static final int aktenzeichen		= 7902;
}
