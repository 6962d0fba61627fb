/*
 * Holds int codes from 5601 to 5655, rising by one per field with no gap; the block starts at
 * 5601, not 5600. parteirolle_text extends this class, so these codes are also reachable under
 * that name alongside its own 7900 range.
 */
package de.zenlatro.core.persistent.konstanten;

public class object_text
{
	public static final int komplett		= 5601;
	public static final int icon			= 5602;
	/**
	 * The variants from 5603 to 5610 come in pairs: gross takes the odd value and klein the even
	 * one, so each klein code is its gross code plus 1.
	 */
	public static final int genetiv_gross	= 5603;
	public static final int genetiv_klein	= 5604;
	public static final int akkusativ_gross	= 5605;
	public static final int akkusativ_klein	= 5606;
	public static final int nominativ_gross	= 5607;
	public static final int nominativ_klein	= 5608;
	public static final int dativ_gross		= 5609;
	public static final int dativ_klein		= 5610;
	public static final int in_bearbeitung= 5611;
	/**
	 * Same name as object_get.anlagedatum (1900) and object_set.anlagedatum (1200) but a different
	 * value, 5612, so the class it is read from decides the number.
	 */
	public static final int anlagedatum = 5612;
	public static final int anlagebearbeiter = 5613;
	public static final int akteperson = 5614;
	public static final int akte = 5615;
	public static final int unerledigt = 5616;
	public static final int letzte_aenderung = 5617;
	public static final int letzte_aenderung_date_time = 5618;
	/**
	 * browse is 1908 in object_get; the two values are unrelated.
	 */
	public static final int browse = 5619;
	public static final int system_id = 5620;
	public static final int allgemein = 5621;
	public static final int angelegt_am = 5622;
	public static final int angelegt_von = 5623;
	public static final int tooltip = 5624;
	public static final int lock_bearbeiter = 5625;
	public static final int objekt_typ = 5626;
	public static final int globale_bezeichnung = 5627;
	public static final int html_todo = 5628;
	public static final int role = 5629;
	public static final int beteiligungsverhältnis = 5630;
	public static final int status = 5631;
	public static final int export_name = 5632;
	public static final int komplett_bemerkung = 5633;
	public static final int blank = 5634;
	public static final int hinweisfenster = 5635;
	/**
	 * land_iso is also 1906 in object_get and 1216 in object_set, and each class keeps its own
	 * value.
	 */
	public static final int land_iso = 5636;
	public static final int land = 5637;
	public static final int kalender_zuordnung = 5638;
	public static final int rtf_all = 5639;
	public static final int druck_text = 5640;
	public static final int html_übersicht = 5641;
	public static final int kalender_inhalt = 5642;
	public static final int standort_status = 5643;
	public static final int standort_status_icon = 5644;
	public static final int uid = 5645;
	public static final int volltext = 5646;
	public static final int volltext_vorschau_titel = 5647;
	public static final int create_modify_date = 5648;
	public static final int extern_id = 5649;
	public static final int allg_bezeichnung = 5650;
	public static final int allg_datum = 5651;
	public static final int html_preview = 5652;
	public static final int person_vorname_name = 5653;
	public static final int zuordnung_in_mailkonto = 5654;
	/**
	 * Last and highest code in the block, 5655.
	 */
	public static final int test_time_from_kontext = 5655;
}
