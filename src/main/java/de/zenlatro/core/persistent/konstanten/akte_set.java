/*
 * Integer codes 9104 to 9176 for akte_set, with only 9116 unused, declared as static final int
 * literals. The class extends browse_set, so inherited fields are reachable through this name, and
 * same-named fields here hide them. Many names match akte_get codes, but no value here equals one
 * there.
 */
package de.zenlatro.core.persistent.konstanten;

public class akte_set extends browse_set {

	public akte_set() {
	}

	public static final int ablagedatum = 9104;
	public static final int abgelegt = 9105;
	public static final int hauptbearbeiter = 9106;
	public static final int dezernent = 9107;
	/**
	 * bearbeiter_plus (9108) and bearbeiter_clear (9109) are adjacent; the other lists in this
	 * class pair _plus with _minus instead.
	 */
	public static final int bearbeiter_plus = 9108;
	public static final int bearbeiter_clear = 9109;
	public static final int insachen = 9110;
	public static final int lagerort = 9111;
	public static final int wegen = 9112;
	public static final int referat = 9113;
	public static final int standort = 9114;
	public static final int notizen = 9115;
	
	public static final int change = 9117;
	/**
	 * In the _plus/_minus pairs, plus usually comes first: instanz 9118/9119, foko 9121/9122,
	 * rechnung 9128/9129 and unterakte 9142/9143. zeiteinheit is the exception.
	 */
	public static final int instanz_plus = 9118;
	public static final int instanz_minus = 9119;
	public static final int aktuelle_instanz = 9120;
	public static final int foko_plus = 9121;
	public static final int foko_minus = 9122;
	/**
	 * The jump_to_ codes are spread out: 9123 to 9126 here, then jump_to_forderung at 9130 and
	 * jump_to_buchung at 9134.
	 */
	public static final int jump_to_instanz = 9123;
	public static final int jump_to_dokument = 9124;
	public static final int jump_to_foko = 9125;
	public static final int jump_to_manko = 9126;
	public static final int aktenzeichen = 9127;

	public static final int rechnung_plus = 9128;
	public static final int rechnung_minus = 9129;
	public static final int jump_to_forderung = 9130;
	public static final int stundensatz = 9131;
	public static final int vorsteuer_abzug = 9132;
	public static final int referat_neu = 9133;
	public static final int jump_to_buchung = 9134;
	public static final int ablagezeichen = 9135;
	public static final int abgelegt_von = 9136;
	public static final int bearbeiter_derzernat_list = 9137;
	public static final int aktenfarbe = 9138;
	public static final int anwender_aktenzeichen = 9139;
	public static final int zenlatro_aktenzeichen = 9140;
	public static final int vorläufiger_streitwert = 9141;
	public static final int unterakte_plus = 9142;
	public static final int unterakte_minus = 9143;
	public static final int anwender_ablagezeichen = 9144;
	public static final int zeit_minsek = 9145;
	public static final int zeit_maxbetrag = 9146;
	public static final int zeit_rundung_flag = 9147;
	public static final int zeit_rundung_sek = 9148;
	public static final int zeit_abgerechnet_betrag = 9149;
	public static final int zeit_maxsek = 9150;
	public static final int zeit_abgerechnet_sek = 9151;
	public static final int check_flag = 9152;
	public static final int aktenkreis_nummer = 9153;
	public static final int rechnungskreis_nummer = 9154;
	
	public static final int aktenkreis = 9155;
	public static final int rechnungskreis = 9156;
	/**
	 * zeiteinheit_minus (9157) precedes zeiteinheit_plus (9158), so here plus is minus + 1, unlike
	 * instanz, where minus is plus + 1.
	 */
	public static final int zeiteinheit_minus = 9157;
	public static final int zeiteinheit_plus = 9158;
	public static final int aufwand_list = 9159;
	public static final int webakte_ident = 9160;
	public static final int ordner_list = 9161;
	public static final int kollisionssperre = 9162;
	/**
	 * There are five pdata_list codes. The three _keep_value ones run append, replace, update at
	 * 9163 to 9165, and the plain ones run update, append at 9166 to 9167, so a suffix does not
	 * sit at the same position in both groups.
	 */
	public static final int pdata_list_append_keep_value = 9163;
	public static final int pdata_list_replace_keep_value = 9164;
	public static final int pdata_list_update_keep_value = 9165;
	public static final int pdata_list_update = 9166;
	public static final int pdata_list_append = 9167;
	public static final int zugriff_nur_fuer_sachbearbeiter = 9168;
	public static final int add_ordner = 9169;
	public static final int rechnung_notiz = 9170;
	public static final int set_inkassedienstleistung = 9171;
	public static final int inkasso_schwierigkeit = 9172;
	public static final int mail_absender_vorschlag = 9173;
	public static final int foko_reihenfolge = 9174;
	public static final int remove_doc = 9175;
	/**
	 * move_doc at 9176 is the highest code in this class.
	 */
	public static final int move_doc = 9176;
	
}
