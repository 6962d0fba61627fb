/*
 * Defines eleven address text codes, 5300 to 5311, extending object_text. No code here has 5302;
 * the remaining values rise in listing order.
 */
package de.zenlatro.core.persistent.konstanten;

public class anschrift_text extends object_text {

	public static final int strasse = 5300;
	public static final int plz_ort = 5301;
	public static final int postfach = 5303;
	public static final int zusatz = 5304;
	public static final int anschrift_typ = 5305;
	public static final int strasse_postfach = 5306;
	public static final int komplett_land = 5307;
	public static final int plz = 5308;
	public static final int strasse_plz_ort = 5309;
	public static final int strasse_postfach_plz_ort = 5310;
	public static final int ort = 5311;
}
