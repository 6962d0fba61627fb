/*
 * Ten task text codes, 9300 to 9311, extending object_text. 9304 and 9305 are not assigned, so
 * und_akte follows fuer at 9306.
 */
package de.zenlatro.core.persistent.konstanten;

public class aufgabe_text extends object_text {

	public static final int kurzbemerkung = 9300;
	public static final int bemerkung = 9301;
	public static final int  datum = 9302;
	public static final int fuer = 9303;
	public static final int und_akte = 9306;
	public static final int erledigt_am = 9307;
	public static final int ausführen_am = 9308;
	public static final int ausführen_um = 9309;
	public static final int ausgeführt_am = 9310;
	public static final int kurzbemerkung_in_sachen = 9311;
}
