/*
 * Defines int codes for the values that can be read from a Buchung, on top of those inherited from
 * object_get. The codes run from 23200 to 23242. The write codes in buchung_set (23600 and up) and
 * the text codes in buchung_text (7200 and up) use their own numbers for similar names. The is_
 * codes from 23228 to 23242 sit together after the value codes.
 */
package de.zenlatro.core.persistent.konstanten;

/** Konstanten für diverse Gets für Objekt Buchung. Werden zusätzlich zu object_get verwendet
 *
 * @see         object_get
 */

public class buchung_get extends object_get {

	public final static int versiegelt = 23200;
	public final static int versiegelung_datum = 23201;

	public final static int betrag = 23202;
	public final static int steuer_betrag = 23203;
	/**
	 * No constant takes 23204, so haben_konto is 23205.
	 */
	public final static int haben_konto = 23205;
	public final static int soll_konto = 23206;
	public final static int akte_uid = 23207;
	public final static int rechnung_uid = 23208;

	public final static int split = 23209;


	public final static int belegnummer_eins = 23210;
	public final static int belegnummer_zwei = 23211;
	public final static int buchungstext = 23212;
	public final static int extratext = 23213;
	public final static int journalnummer = 23214;
	public final static int buchungsperiode = 23215;
	public final static int belegdatum = 23216;
	public final static int buchungsdatum = 23217;
	public final static int ta_splittnummer = 23218;
	public final static int ta_nummer = 23219;

	public final static int buchungskreis_nummer = 23220;
	public final static int buchungskreis_jahr = 23221;

	/**
	 * betrag_plusminus (23222) is a separate code from betrag (23202), and konto_soll_betrag and
	 * konto_haben_betrag follow it.
	 */
	public final static int betrag_plusminus = 23222;
	public final static int konto_soll_betrag = 23223;
	public final static int konto_haben_betrag = 23224;
	public final static int steuer_konto = 23225;
	public final static int gegenkonto = 23226;
	public final static int buchungskreis = 23227;

	public final static int is_auslagen_steuer = 23228;
	public final static int is_auslagen_steuerfrei = 23229;
	public final static int is_aktenbezug = 23230;
	public final static int is_erloes = 23231;
	public final static int is_auslagen = 23232;
	public final static int is_steuerkonto = 23233;
	public final static int is_akte = 23234;
	public final static int is_rechnung = 23235;
	public final static int is_versiegelt = 23236;
	public final static int is_sollkonto = 23237;
	public final static int is_habenkonto = 23238;

	public final static int is_abgerechnet = 23239;
	public final static int is_split_abgerechnet = 23240;

	/**
	 * beleg_uid and is_beleg come after the is_abgerechnet pair and are the highest codes here.
	 */
	public final static int beleg_uid = 23241;
	public final static int is_beleg = 23242;

}
