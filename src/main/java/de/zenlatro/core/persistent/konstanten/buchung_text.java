/*
 * Defines int codes for the texts that can be produced for a Buchung, on top of those inherited
 * from object_text. The values run without gaps from 7200 to 7241. They stay clear of
 * buchungskreis_get's 7400 range.
 */
package de.zenlatro.core.persistent.konstanten;

/** Konstanten für Texts für Objekt Buchung. Werden zusätzlich zu object_text verwendet
 *
 * @see         object_text
 */

public class buchung_text extends object_text {

	public final static int versiegelt = 7200;
	public final static int versiegelung_datum = 7201;

	public final static int plusminus_betrag = 7202;
	public final static int konto_soll_betrag = 7203;
	public final static int konto_haben_betrag = 7204;
	public final static int haben_konto = 7205;
	public final static int soll_konto = 7206;
	public final static int akte_aktenzeichen = 7207;
	public final static int akte_bezeichnung = 7208;
	public final static int rechnung_rechnungsnummer = 7209;
	public final static int rechnung_bezeichnung = 7210;
	public final static int belegnummer_eins = 7211;
	public final static int belegnummer_zwei = 7212;
	public final static int buchungstext = 7213;
	public final static int extratext = 7214;
	public final static int journalnummer = 7215;
	public final static int buchungsperiode = 7216;
	public final static int belegdatum = 7217;
	public final static int buchungsdatum = 7218;
	public final static int ta_splitt_nummer = 7219;
	public final static int ta_nummer = 7220;
	public final static int buchungskreis = 7221;
	public final static int buchungsjahr = 7222;
	public final static int konto = 7223;
	public final static int gegenkonto = 7224;
	public final static int saldo = 7225;
	public final static int betrag = 7226;
	public final static int steuersatz = 7227;
	public final static int steuer_konto = 7228;
	/**
	 * konto_soll_betrag_s (7229) and konto_haben_betrag_h (7230) are separate codes from
	 * konto_soll_betrag (7203) and konto_haben_betrag (7204).
	 */
	public final static int konto_soll_betrag_s = 7229;
	public final static int konto_haben_betrag_h = 7230;
	public final static int konto_bezeichnung = 7231;
	public final static int gegenkonto_bezeichnung = 7232;
	public final static int geldfluss_von = 7233;
	public final static int valuta_datum = 7234;
	/**
	 * The ü in this name, and in akte_bearbeiter_kürzel below, must be read correctly by the
	 * compiler's source encoding.
	 */
	public final static int steuer_schlüssel = 7235;
	public final static int netto_betrag = 7236;
	public final static int akte_referat = 7237;
	public final static int akte_bearbeiter = 7238;
	public final static int akte_bearbeiter_kürzel = 7239;
	public final static int akte_mandant_name = 7240;
	public final static int soll_oder_haben = 7241;

}
