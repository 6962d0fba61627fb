/*
 * Defines set-side bearbeiter codes from 15900 to 16002, extending object_set, with only 15981 not
 * assigned. First come margin and itemflag codes for each view, then window and reminder settings
 * and account fields. After those follow rule_ permissions, history additions, display settings,
 * and bea_ and CalDAV fields. Values and order differ from bearbeiter_get, so each code must be
 * taken from its own class by name.
 */
package de.zenlatro.core.persistent.konstanten;

public class bearbeiter_set extends object_set {


	//bearbeiter
	public static final int item_dialog_margin = 15900;
	/**
	 * Margin codes for ten views run 15900 to 15909, and their itemflag codes follow in the same
	 * order at 15910 to 15919.
	 */
	public static final int item_browser_margin = 15901;
	public static final int item_browser_verfuegung_margin = 15902;
	public static final int item_browser_termine_margin = 15903;
	public static final int item_browser_aktenschrank_margin = 15904;
	public static final int item_browser_textbaustein_margin = 15905;
	public static final int item_akteperson_termine_margin = 15906;
	public static final int item_akteperson_verfuegung_margin = 15907;
	public static final int item_akteperson_beteiligung_margin = 15908;
	public static final int item_person_referenz_margin = 15909;

	/**
	 * For those first ten views, each itemflag is its margin plus 10: item_browser_margin 15901
	 * pairs with item_browser_itemflag 15911.
	 */
	public static final int item_dialog_itemflag = 15910;
	public static final int item_browser_itemflag = 15911;
	public static final int item_browser_verfuegung_itemflag = 15912;
	public static final int item_browser_termine_itemflag = 15913;
	public static final int item_browser_aktenschrank_itemflag = 15914;
	public static final int item_browser_textbaustein_itemflag = 15915;
	public static final int item_akteperson_termine_itemflag = 15916;
	public static final int item_akteperson_verfuegung_itemflag = 15917;
	public static final int item_akteperson_beteiligung_itemflag = 15918;
	public static final int item_person_referenz_itemflag = 15919;
	/**
	 * The next four views get itemflags 15920 to 15923 and their margins after them at 15924 to
	 * 15927. item_akteperson_instanz therefore differs by 4 (15920 and 15924), not by 10.
	 */
	public static final int item_akteperson_instanz_itemflag = 15920;
	public static final int item_akteperson_dokument_itemflag = 15921;
	public static final int item_akteperson_foko_itemflag = 15922;
	public static final int item_akteperson_manko_itemflag = 15923;

	public static final int item_akteperson_instanz_margin = 15924;
	public static final int item_akteperson_dokument_margin = 15925;
	public static final int item_akteperson_foko_margin = 15926;
	public static final int item_akteperson_manko_margin = 15927;

	/**
	 * For suchenfenster and vertreterfenster, both itemflags (15928, 15929) come before both
	 * margins (15930, 15931), a difference of 2.
	 */
	public static final int item_suchenfenster_itemflag = 15928;
	public static final int item_vertreterfenster_itemflag = 15929;
	public static final int item_suchenfenster_margin = 15930;
	public static final int item_vertreterfenster_margin = 15931;

	/**
	 * From window_style on, codes rise by one per line with no gaps up to offene_personen_list at
	 * 15980.
	 */
	public static final int window_style = 15932;
	public static final int wv_nachdatum = 15933;
	public static final int termine_werktagevortermin = 15934;
	public static final int termine_warnen = 15935;
	public static final int fristen_warnen = 15936;
	/**
	 * These two are 15937 and 15938 here but 16200 and 16201 in bearbeiter_get.
	 */
	public static final int wv_verfristenwochen = 15937;
	public static final int unbestaetigte_frist_warnen = 15938;
	public static final int frist_anzeigen = 15939;
	public static final int name = 15940;
	public static final int status = 15941;
	public static final int kuerzel = 15942;
	public static final int passwort_encrypted = 15943;
	public static final int anwalt_icon = 15944;
	public static final int aktueller_hinweis = 15945;
	public static final int sperren = 15946;

	public static final int stundensatz_vorschlag = 15947;

	/**
	 * This rule_ row, 15948 to 15960, orders the rules differently from bearbeiter_get and
	 * includes rule_vorlagen, which that class lacks. rule_vermerke, rule_verfuegungen and
	 * rule_auswertung come later, at 15969, 15970 and 15987.
	 */
	public static final int rule_system = 15948;
	public static final int rule_backup = 15949;
	public static final int rule_akte = 15950;
	public static final int rule_person = 15951;
	public static final int rule_ordner = 15952;
	public static final int rule_fristen = 15953;
	public static final int rule_termine = 15954;
	public static final int rule_vorlagen = 15955;
	public static final int rule_instanz = 15956;
	public static final int rule_foko = 15957;
	public static final int rule_doc = 15958;
	public static final int rule_buchen = 15959;
	public static final int rule_wv = 15960;

	public static final int aktegesamtview_flag = 15961;
	public static final int erledigtefristenanzeigen_flag = 15962;
	public static final int aktefristenup_flag = 15963;

	public static final int is_correct_passwort = 15964;

	public static final int passwort_info = 15965;
	/**
	 * The add_..._historie codes exist only on this side. bearbeiter_get has akten_historie_list,
	 * person_historie_list and doc_historie_list, and set_person_historie is a separate code at
	 * 16000.
	 */
	public static final int add_akte_historie = 15966;
	public static final int add_person_historie = 15967;
	public static final int add_doc_historie = 15968;

	public static final int rule_vermerke = 15969;
	public static final int rule_verfuegungen = 15970;

	public static final int anzeige_termine_tage = 15971;
	public static final int anzeige_frist = 15972;
	public static final int anzeige_wv = 15973;
	public static final int anzeige_toolwidget = 15974;

	public static final int aktendeckel_vorschlag = 15975;
	public static final int briefkopf_map_liste = 15976;

	public static final int weiblich = 15977;

	public static final int fensterstate = 15978;

	public static final int offene_akten_list = 15979;
	public static final int offene_personen_list = 15980;

	/**
	 * 15981 is not assigned, so termin_farbe follows offene_personen_list (15980) at 15982.
	 */
	public static final int termin_farbe = 15982;

	public static final int hinweis_param = 15983;
	public static final int hinweis_channel_file_uid = 15984;
	public static final int hinweis_channel_idlist_uid = 15985;

	public static final int gesperrt = 15986;
	
	/**
	 * As in bearbeiter_get, rule_auswertung sits right after gesperrt rather than in the rule_
	 * row.
	 */
	public static final int rule_auswertung = 15987;

	public static final int aktenkreis_nummer = 15988;
	public static final int rechnungskreis_nummer = 15989;

	public static final int postworkflow_uid = 15990;
	public static final int bea_pw = 15991;
	public static final int bea_postfach_name = 15992;
	public static final int bea_safe_id = 15993;
	
	/**
	 * These two have no is_ prefix, unlike their bearbeiter_get counterparts.
	 */
	public static final int bea_move_send_message_to_trash = 15994;
	public static final int bea_move_read_message_to_trash = 15995;
	public static final int caldav_farbe = 15996;
	public static final int caldav_passwort = 15997;
	
	public static final int termin_sync_range = 15998;

	public static final int vorschlag_mailkonto = 15999;
	
	public static final int set_person_historie = 16000;

	public static final int vorschlag_druckpfad = 16001;

	/**
	 * 16002 is the highest code here. A new constant needs a number no other field in this class
	 * uses, because two equal ints cannot be told apart.
	 */
	public static final int avatar_props_json = 16002;

	
}
