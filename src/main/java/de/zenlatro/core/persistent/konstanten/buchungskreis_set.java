/*
 * Defines int codes for the values that can be written to a Buchungskreis, on top of those
 * inherited from object_set. The codes run from 6800 to 6810, with no constant taking 6801.
 */
package de.zenlatro.core.persistent.konstanten;

/** Sets für Objekte Buchungskreis. Werden zusätzlich zu object_set verwendet
 *
 * @see         object_set
 */

public class buchungskreis_set extends object_set {

	public final static int standort_bezeichnung = 6800;
	public final static int kreis_nummer = 6802;
	public final static int jahr = 6803;
	public final static int lfd_ta_nummer = 6804;
	public final static int anfangssaldo = 6805;

	public final static int neue_buchung = 6806;
	public final static int neue_buchungslogik = 6807;
	public final static int uebernimm_buchungsparam = 6808;

	public final static int steuernummer = 6809;
	public final static int ust_id = 6810;



}
