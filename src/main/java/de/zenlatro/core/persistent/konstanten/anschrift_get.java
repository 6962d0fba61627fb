/*
 * Defines fourteen address codes, 8900 to 8913 with no gaps, extending object_get. Names also
 * found in anschrift_set have the same offset only up to co (offset 4). From anschrifttyp on, the
 * anschrift_set code sits one offset higher.
 */
package de.zenlatro.core.persistent.konstanten;

public class anschrift_get extends object_get {

	public static final int strasse = 8900;
	public static final int plz = 8901;
	public static final int ort = 8902;
	public static final int postfach = 8903;
	public static final int co = 8904;
	public static final int anschrifttyp = 8905;
	public static final int person = 8906;
	public static final int land_kürzel = 8907;
	public static final int strasse_ort = 8908;
	public static final int ist_ausland = 8909;
	public static final int ist_postfach = 8910;
	public static final int ist_normal = 8911;
	public static final int ist_grosskunde = 8912;
	public static final int ist_zusatz = 8913;
}
