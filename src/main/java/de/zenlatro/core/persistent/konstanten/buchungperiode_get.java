package de.zenlatro.core.persistent.konstanten;

/** Konstanten für diverse Gets für Objekt buchungperiode. Werden zusätzlich zu object_text verwendet
 *
 * @see         object_text
 */

public class buchungperiode_get extends object_text {

	/**
	 * Codes run from 11700 to 11708, while buchungperiode_set uses 10600 and buchungperiode_text
	 * 23700 for the same object.
	 */
	public final static int periode = 11700;
	public final static int buchungskreis = 11701;
	public final static int buchungslogik = 11702;
	public final static int buchungparam_list = 11703;
	public final static int jahr = 11704;
	public final static int is_versiegelt = 11705;
	public final static int is_exported = 11706;
	public final static int is_bebucht = 11707;
	public final static int is_bebucht_unbekannt = 11708;

}
