/*
 * Nine address codes, 9800 to 9808, extending object_set.
 */
package de.zenlatro.core.persistent.konstanten;

public class anschrift_set extends object_set {

	public static final int strasse = 9800;
	public static final int plz = 9801;
	public static final int ort = 9802;
	public static final int postfach = 9803;
	public static final int co = 9804;
	/**
	 * Any use of this field draws a compiler warning, but it still takes 9805, between co and
	 * anschrifttyp.
	 */
	@Deprecated
	public static final int land = 9805;
	public static final int anschrifttyp = 9806;
	public static final int person = 9807;
	public static final int land_kürzel = 9808;
}
