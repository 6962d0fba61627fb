/*
 * Defines get-side bearbeiter codes in the 16200 block, extending object_get. They cover view
 * flags, rule_ permissions, history and open-item lists, display counts, bea_ and CalDAV fields,
 * and is_ checks. 16203 and 16229 to 16231 are not assigned. The layout does not match
 * bearbeiter_set, so the two sides share names but not numbers.
 */
package de.zenlatro.core.persistent.konstanten;

public class bearbeiter_get extends object_get {


	//bearbeiter
	public static final int wv_verfristenwochen = 16200;
	public static final int unbestaetigte_frist_warnen = 16201;
	public static final int stundensatz_vorschlag = 16202;

	public static final int aktegesamtview_flag = 16204;
	public static final int erledigtefristenanzeigen_flag = 16205;
	public static final int aktefristenup_flag = 16206;
	public static final int anwalt_icon = 16207;

	/**
	 * rule_fristen through rule_system take 16208 to 16221 with no gaps, in listing order.
	 */
	public static final int rule_fristen = 16208;
	public static final int rule_termine = 16209;
	public static final int rule_vermerke = 16210;
	public static final int rule_verfuegungen = 16211;
	public static final int rule_wv = 16212;
	public static final int rule_doc = 16213;
	public static final int rule_foko = 16214;
	public static final int rule_buchen = 16215;
	public static final int rule_backup = 16216;
	public static final int rule_instanz = 16217;
	public static final int rule_akte = 16218;
	public static final int rule_person = 16219;
	public static final int rule_ordner = 16220;
	public static final int rule_system = 16221;
	/**
	 * This one is listed with the rules but numbered 16244, between gesperrt (16243) and
	 * aktenkreis_nummer (16245), so sorting by value does not keep the rule_ codes together.
	 */
	public static final int rule_auswertung = 16244;

	public static final int akten_historie_list = 16222;
	public static final int person_historie_list = 16223;
	public static final int doc_historie_list = 16224;

	public static final int anzeige_termine_tage = 16225;
	public static final int anzeige_frist = 16226;
	public static final int anzeige_wv = 16227;
	public static final int anzeige_toolwidget = 16228;

	/**
	 * 16229 to 16231 are not assigned between anzeige_toolwidget (16228) and this code.
	 */
	public static final int aktendeckel_vorschlag = 16232;
	public static final int briefkopf_map_liste = 16233;

	/**
	 * Spelled kürzel here but kuerzel in bearbeiter_set, with values 16234 and 15942.
	 */
	public static final int kürzel = 16234;
	public static final int status = 16235;

	public static final int offene_akten_list = 16236;
	public static final int offene_personen_list = 16237;

	public static final int termin_farbe = 16238;

	public static final int map_briefkopf = 16239;

	public static final int hinweis_param = 16240;
	public static final int hinweis_channel_file_uid = 16241;
	public static final int hinweis_channel_idlist_uid = 16242;

	public static final int gesperrt = 16243;

	public static final int aktenkreis_nummer = 16245;
	public static final int rechnungskreis_nummer = 16246;

	public static final int passwort_encrypted = 16247;
	
	/**
	 * From here, 16248 to 16271 run with no gaps, mixing is_ checks with bea_, CalDAV and
	 * vorschlag_ fields.
	 */
	public static final int is_anwalt = 16248;
	public static final int is_reno = 16249;
	public static final int is_admin = 16250;
	public static final int postworkflow_uid = 16251;
	public static final int bea_pw = 16252;
	public static final int bea_postfach_name = 16253;
	public static final int bea_safe_id = 16254;
	public static final int is_bea_software_certificate = 16255;
	public static final int is_postworkflow = 16256;
	public static final int bea_certificate_checksum = 16257;
	

	/**
	 * These two use an is_ prefix here, while bearbeiter_set has them as bea_move_... at 15994 and
	 * 15995.
	 */
	public static final int is_bea_move_send_message_to_trash = 16258;
	public static final int is_bea_move_read_message_to_trash = 16259;

	public static final int caldav_farbe = 16260;
	public static final int caldav_passwort = 16261;
	
	public static final int termin_sync_range = 16262;
	

	/**
	 * Java allows letters such as ß and ä in identifiers, but javac must read the source with its
	 * real encoding to match them.
	 */
	public static final int is_mutmaßlich_anwalt = 16263;
	public static final int vorschlag_mailkonto = 16264;
	public static final int is_erste_anmeldung = 16265;
	public static final int is_aktendeckel_vorschlag = 16266;
	public static final int is_fremd_angemeldet = 16267;
	public static final int is_eigen_angemeldet = 16268;
	
	public static final int vorschlag_druckpfad = 16269;
	
	public static final int is_avatar_image = 16270;
	
	public static final int avatar_props_json = 16271;

}
