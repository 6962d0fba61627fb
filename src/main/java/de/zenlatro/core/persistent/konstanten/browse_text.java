package de.zenlatro.core.persistent.konstanten;

/** Texts für Browse. Werden zusätzlich zu object_text verwendet
 *
 * @see         object_text
 */

public class browse_text extends object_text {

	/**
	 * Text codes for browse use the 23800 block, far from browse_get at 6500 and browse_set at
	 * 5700.
	 */
	public final static int anzahl_fristen = 23800;
	public final static int anzahl_termine = 23801;
	public final static int anzahl_wv = 23802;
	public final static int anzahl_aufgaben = 23803;
	public final static int anzahl_vermerke = 23804;

}
