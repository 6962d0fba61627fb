/*
 * Defines int codes for the values that can be read from a Buchungskreis, on top of those
 * inherited from object_get. The codes lie between 7400 and 7435. The list_ codes for account
 * groups form a run from 7411 to 7418, and the remaining codes follow from 7419.
 */
package de.zenlatro.core.persistent.konstanten;

/** Gets für Objekte Buchungskreis. Werden zusätzlich zu object_get verwendet
 *
 * @see         object_get
 */

public class buchungskreis_get extends object_get {

	public final static int standort_bezeichnung = 7400;
	/**
	 * No constant takes 7401, so kreis_nummer is 7402.
	 */
	public final static int kreis_nummer = 7402;
	public final static int jahr = 7403;
	public final static int lfd_ta_nummer = 7404;
	public final static int current_periode = 7405;
	public final static int current_belegnummer = 7406;
	public final static int path_to_kontologikfile = 7407;

	/**
	 * The codes 7408 to 7410 are not assigned here, so the list codes start at 7411.
	 */
	public final static int list_alle_konten = 7411;
	public final static int list_finanz_konten = 7412;
	public final static int list_debitor_konten = 7413;
	public final static int list_kreditor_konten = 7414;
	public final static int list_erlös_konten = 7415;
	public final static int list_aufwands_konten = 7416;
	public final static int list_vsteuer_konten = 7417;
	public final static int list_usteuer_konten = 7418;

	public final static int list_perioden = 7419;

	public final static int buchungslogik_date = 7420;
	public final static int anfangssaldo = 7421;
	public final static int endsaldo = 7422;
	public final static int bebuchte_konten = 7423;
	public final static int auswertung_html = 7424;
	public final static int kontobezeichnung = 7425;
	public final static int kontotyp = 7426;
	public final static int anzahl_perioden = 7427;
	public final static int list_buchungen_als_text = 7428;
	public final static int inout_kontosaldo_map_versiegelt = 7429;
	public final static int inout_kontosaldo_map_alle = 7430;
	public final static int inout_current_belegdatum = 7431;
	public final static int steuernummer = 7432;
	public final static int ust_id = 7433;
	public final static int is_logik = 7434;
	public final static int skr_typ_text = 7435;

}
