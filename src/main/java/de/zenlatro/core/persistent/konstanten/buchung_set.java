/*
 * Defines int codes for the values that can be written to a Buchung, on top of those inherited
 * from object_set. The codes run without gaps from 23600 to 23625. The amount is set through
 * soll_betrag and haben_betrag, while buchung_get reads betrag and steuer_betrag under other
 * numbers.
 */
package de.zenlatro.core.persistent.konstanten;

/** Konstanten für diverse sets für Objekt Buchung. Werden zusätzlich zu object_set verwendet
 *
 * @see         object_set
 */

public class buchung_set extends object_set {

	public final static int versiegelt = 23600;
	public final static int versiegelung_datum = 23601;

	public final static int soll_betrag = 23602;
	public final static int haben_betrag = 23603;
	public final static int haben_konto = 23604;
	public final static int soll_konto = 23605;
	public final static int akte_uid = 23606;
	public final static int rechnung_uid = 23607;
	public final static int split = 23608;

	public final static int belegnummer_eins = 23609;
	public final static int belegnummer_zwei = 23610;
	public final static int buchungstext = 23611;
	public final static int extratext = 23612;
	public final static int journalnummer = 23613;
	public final static int buchungsperiode = 23614;
	public final static int belegdatum = 23615;
	public final static int buchungsdatum = 23616;
	public final static int ta_splittnummer = 23617;
	public final static int ta_nummer = 23618;
	public final static int buchungskreis = 23619;
	/**
	 * buchungsjahr (23620) has no constant of the same name in buchung_get, which uses
	 * buchungskreis_jahr (23221) instead.
	 */
	public final static int buchungsjahr = 23620;

	public final static int beleg_uid = 23621;

	/**
	 * In this pair add comes before remove, but in the rechnung_debit pair below remove (23624)
	 * comes before add (23625).
	 */
	public final static int add_beleg = 23622;
	public final static int remove_beleg = 23623;
	public final static int remove_rechnung_debit_beleg = 23624;
	public final static int add_rechnung_debit_beleg = 23625;

}
