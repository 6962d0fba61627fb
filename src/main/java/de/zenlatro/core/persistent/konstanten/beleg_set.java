/*
 * Defines set-side beleg codes from 17700 to 17744, extending object_set, with 17723 and 17729 not
 * assigned. Through buchung_uid_list (17741), each value is the beleg_get value plus 700, and the
 * later codes do not follow that rule.
 */
package de.zenlatro.core.persistent.konstanten;

public class beleg_set extends object_set {

	public static final int aussteller_iban = 17700;
	public static final int empfaenger_ort = 17701;
	public static final int aussteller_name = 17702;
	public static final int rechnung_datum = 17703;
	public static final int aussteller_ort = 17704;
	public static final int erechnung_xml_string = 17705;
	public static final int eingang_datum = 17706;
	public static final int empfaenger_name = 17707;
	public static final int state = 17708;
	public static final int zahlbar_datum = 17709;
	public static final int rechnung_uuid = 17710;
	public static final int empfaenger_plz = 17711;
	public static final int doc_name = 17712;
	public static final int typ = 17713;
	public static final int beleg_nr = 17714;
	public static final int pdf_filepath = 17715;
	public static final int summe_gesamt = 17716;
	public static final int empfaenger_strasse = 17717;
	public static final int waehrung_iso = 17718;
	public static final int rechnung_name = 17719;
	public static final int mail_filepath = 17720;
	public static final int sepa_kennung = 17721;
	public static final int erechnung_json_string = 17722;
	public static final int summe_geprüft = 17724;
	public static final int buchung_konto_vorschlag = 17725;
	public static final int aussteller_land = 17726;
	public static final int empfaenger_taxcode = 17727;
	public static final int todo = 17728;
	public static final int erechnung_version = 17730;
	public static final int aussteller_strasse = 17731;
	public static final int buchung_kategorie = 17732;
	public static final int empfaenger_land = 17733;
	public static final int ueberweisung_text = 17734;
	public static final int aussteller_bic = 17735;
	public static final int rechnung_nr = 17736;
	public static final int aussteller_plz = 17737;
	public static final int name = 17738;
	public static final int aussteller_taxcode = 17739;
	public static final int liefer_datum = 17740;
	public static final int buchung_uid_list = 17741;

	/**
	 * These last three, 17742 to 17744, do not line up with beleg_get. For example,
	 * is_valid_zugferd is 17047 there, 695 below rather than 700.
	 */
	public static final int is_valid_zugferd = 17742;
	public static final int evalidation_json = 17743;
	
	public static final int buchung_kreis = 17744;


}
