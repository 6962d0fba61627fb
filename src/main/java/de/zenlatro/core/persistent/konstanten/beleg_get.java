/*
 * Defines get-side beleg codes from 17000 to 17049, extending object_get, with 17023 and 17045 not
 * assigned. Up to buchung_uid_list, each shared name equals its beleg_set value minus 700, for
 * example rechnung_nr 17036 against 17736. After that the two classes diverge.
 */
package de.zenlatro.core.persistent.konstanten;

public class beleg_get extends object_get {

	public static final int aussteller_iban = 17000;
	public static final int empfaenger_ort = 17001;
	public static final int aussteller_name = 17002;
	public static final int rechnung_datum = 17003;
	public static final int aussteller_ort = 17004;
	public static final int erechnung_xml_string = 17005;
	public static final int eingang_datum = 17006;
	public static final int empfaenger_name = 17007;
	public static final int state = 17008;
	public static final int zahlbar_datum = 17009;
	public static final int rechnung_uuid = 17010;
	public static final int empfaenger_plz = 17011;
	public static final int doc_name = 17012;
	public static final int typ = 17013;
	public static final int beleg_nr = 17014;
	public static final int pdf_filepath = 17015;
	public static final int summe_gesamt = 17016;
	public static final int empfaenger_strasse = 17017;
	public static final int waehrung_iso = 17018;
	public static final int rechnung_name = 17019;
	public static final int mail_filepath = 17020;
	public static final int sepa_kennung = 17021;
	public static final int erechnung_json_string = 17022;
	/**
	 * 17023 is not assigned, so summe_geprüft is 17024; beleg_set leaves 17723 free at the same
	 * offset.
	 */
	public static final int summe_geprüft = 17024;
	public static final int buchung_konto_vorschlag = 17025;
	public static final int aussteller_land = 17026;
	public static final int empfaenger_taxcode = 17027;
	public static final int todo = 17028;
	/**
	 * steuervorgang_list takes offset 29, which beleg_set leaves unassigned at 17729.
	 */
	public static final int steuervorgang_list = 17029;
	public static final int erechnung_version = 17030;
	public static final int aussteller_strasse = 17031;
	public static final int buchung_kategorie = 17032;
	public static final int empfaenger_land = 17033;
	public static final int ueberweisung_text = 17034;
	public static final int aussteller_bic = 17035;
	public static final int rechnung_nr = 17036;
	public static final int aussteller_plz = 17037;
	public static final int name = 17038;
	public static final int aussteller_taxcode = 17039;
	public static final int liefer_datum = 17040;
	public static final int buchung_uid_list = 17041;
	/**
	 * From 17042 on, offsets part from beleg_set. is_pdf_file, is_mail_file and is_preview exist
	 * only here.
	 */
	public static final int is_pdf_file = 17042;
	public static final int is_mail_file = 17043;
	public static final int is_preview = 17044;

	/**
	 * 17045 is not assigned. evalidation_html has no beleg_set counterpart; that class has
	 * evalidation_json instead.
	 */
	public static final int evalidation_html = 17046;
	public static final int is_valid_zugferd = 17047;

	public static final int is_gebucht = 17048;
	/**
	 * 17049 here against 17744 in beleg_set, a difference of 695, not 700.
	 */
	public static final int buchung_kreis = 17049;
}
