/*
 * Defines bearbeiter text codes from 17600 to 17627, extending object_text, with only 17601 not
 * assigned, so name_status is 17602. The rule_ codes here use rule_akten and rule_personen rather
 * than rule_akte and rule_person, and add rule_all at 17617.
 */
package de.zenlatro.core.persistent.konstanten;

public class bearbeiter_text extends object_text {

	//bearbeiter
	public static final int name = 17600;
	public static final int name_status = 17602;

	public static final int zeichen = 17603;
	public static final int passwort = 17604;

	public static final int rule_fristen = 17605;
	public static final int rule_termine = 17606;
	public static final int rule_wv = 17607;
	public static final int rule_backup = 17608;
	public static final int rule_system = 17609;
	public static final int rule_doc = 17610;
	public static final int rule_instanz = 17611;
	public static final int rule_foko = 17612;
	public static final int rule_akten = 17613;
	public static final int rule_personen = 17614;
	public static final int rule_ordner = 17615;
	public static final int rule_buchen = 17616;
	public static final int rule_all = 17617;
	public static final int kürzel = 17618;
	public static final int account = 17619;
	public static final int termin_farbstring = 17620;
	public static final int name_fremd = 17621;
	public static final int html_name_fremd = 17622;
	public static final int html_bullet_name_fremd = 17623;
	/**
	 * is_angemeldet and is_bea are text codes here (17624, 17625), separate from the is_ codes in
	 * bearbeiter_get.
	 */
	public static final int is_angemeldet = 17624;
	public static final int is_bea = 17625;
	public static final int bea_postfach_name = 17626;
	public static final int bea_safe_id = 17627;
	
}
