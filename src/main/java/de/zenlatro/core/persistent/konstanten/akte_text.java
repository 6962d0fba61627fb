/*
 * Integer codes 18400 to 18460 for akte_text, with only 18403 unassigned. The class extends
 * browse_text, so that class's fields also resolve through this name.
 */
package de.zenlatro.core.persistent.konstanten;

public class akte_text extends browse_text {

	public akte_text() {
	}

	public static final int aktenzeichen = 18400;
	public static final int aktenkreis_nr = 18401;
	public static final int aktenkreis_name = 18402;
	
	/**
	 * The gross and klein codes come in pairs with the _offen variant first: gross_offen 18404,
	 * gross 18405, klein_offen 18406, klein 18407.
	 */
	public static final int gross_offen = 18404;
	public static final int gross = 18405;
	public static final int klein_offen = 18406;
	public static final int klein = 18407;
	
	public static final int im_browser = 18408;
	public static final int im_dialog = 18409;
	public static final int wegen = 18410;
	public static final int alledaten = 18411;
	
	public static final int gericht_aktenzeichen = 18412;
	public static final int ablagezeichen = 18413;
	/**
	 * honorar_offen and fremdgeld_offen (18414, 18415) share names with akte_get codes 9752 and
	 * 9754 but are separate values.
	 */
	public static final int honorar_offen = 18414;
	
	public static final int fremdgeld_offen = 18415;
	public static final int alle_foko_saldo = 18416;
	public static final int aktiv_foko_saldo = 18417;
	public static final int referat = 18418;
	public static final int ablage_aktenzeichen_aktiviert = 18419;

	public static final int porto = 18420;
	public static final int wegen_sort = 18421;
	public static final int summe_kostennote = 18422;
	public static final int summe_kfa = 18423;
	public static final int summe_rechnung_gebucht = 18424;
	/**
	 * The rechnungen codes form two triples in the same order, betrag, zahlungen, offen: gebucht
	 * at 18425 to 18427 and ungebucht at 18428 to 18430.
	 */
	public static final int rechnungen_betrag_gebucht = 18425;
	public static final int rechnungen_zahlungen_gebucht = 18426;
	public static final int rechnungen_offen_gebucht = 18427;
	public static final int rechnungen_betrag_ungebucht = 18428;
	public static final int rechnungen_zahlungen_ungebucht = 18429;
	public static final int rechnungen_offen_ungebucht = 18430;
	public static final int vorschlag_forderungskonto = 18431;
	public static final int vorschlag_berechnungskonto = 18432;
	public static final int ablage_datum = 18433;
	public static final int hauptbearbeiter = 18434;

	public static final int hauptbearbeiter_kürzel = 18435;
	public static final int in_sachen = 18436;
	public static final int abgelegt_von = 18437;
	public static final int lagerort = 18438;
	
	public static final int rtf_akte = 18439;
	public static final int abrechnung_html = 18440;
	public static final int aktenzeichen_akte = 18441;
	/**
	 * html_zeitabrechnung_screen and _print are the adjacent pair 18442/18443. The other html
	 * codes, abrechnung_html 18440, html_pdf_stammblatt 18450 and vorschau_abrechnung_html 18460,
	 * stand apart.
	 */
	public static final int html_zeitabrechnung_screen = 18442;
	public static final int html_zeitabrechnung_print = 18443;
	public static final int stundensatz = 18444;
	public static final int streitwert = 18445;
	public static final int mandant_name = 18446;
	public static final int gegner_name = 18447;
	public static final int gericht_name = 18448;
	public static final int gericht_verfahren = 18449;
	public static final int html_pdf_stammblatt = 18450;
	public static final int is_abgelegt = 18451;
	public static final int is_abgerechnet = 18452;
	public static final int is_ausgeglichen = 18453;
	public static final int is_fremdgeld = 18454;
	/**
	 * dsgvo_lösch_datum uses a non-ASCII letter, like several names in this package.
	 */
	public static final int dsgvo_lösch_datum = 18455;
	public static final int async_vorschau_aktualisieren = 18456;
	public static final int rechtsdienstleistung_status = 18457;
	public static final int rechtsdienstleistung_status_kurz = 18458;

	public static final int altes_ablagezeichen = 18459;
	public static final int vorschau_abrechnung_html = 18460;
}
