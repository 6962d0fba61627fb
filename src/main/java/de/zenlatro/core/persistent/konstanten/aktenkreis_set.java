/*
 * Integer codes 13600 to 13610 with no gaps, declared as static final int literals. The class
 * extends object_get, so that class's fields also resolve through this name.
 */
package de.zenlatro.core.persistent.konstanten;

public class aktenkreis_set extends object_get {

	public aktenkreis_set() {
	}

	public static final int aktuelles_aktenzeichen = 13600;
	public static final int aktuelles_ablagezeichen = 13601;
	public static final int anwender_aktenzeichen = 13602;
	public static final int aktenzeichen_script = 13603;
	public static final int anwender_ablagezeichen = 13604;
	
	public static final int ablagezeichen_script = 13605;
	public static final int aktenkreis_nummer = 13606;
	public static final int aktenkreis_name = 13607;
	public static final int briefkopf = 13608;
	public static final int ablage_prüfmodus = 13609;
	/**
	 * edaverwaltung_json (13610) is the last code here; aktenkreis_get ends instead with
	 * edaparam_json at 13414.
	 */
	public static final int edaverwaltung_json = 13610;

}
