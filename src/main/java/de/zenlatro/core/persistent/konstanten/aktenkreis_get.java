/*
 * Integer codes 13400 to 13414 with no gaps, declared as static final int literals. The class
 * extends object_get, so that class's fields are reachable through this name too.
 */
package de.zenlatro.core.persistent.konstanten;

public class aktenkreis_get extends object_get {

	public aktenkreis_get() {
	}

	/**
	 * The first six names recur in aktenkreis_set exactly 200 higher (aktuelles_aktenzeichen 13400
	 * and 13600). From aktenkreis_nummer on the distance changes (13410 and 13606), so pair codes
	 * by name.
	 */
	public static final int aktuelles_aktenzeichen = 13400;
	public static final int aktuelles_ablagezeichen = 13401;
	public static final int anwender_aktenzeichen = 13402;
	public static final int aktenzeichen_script = 13403;
	public static final int anwender_ablagezeichen = 13404;
	
	public static final int ablagezeichen_script = 13405;
	/**
	 * The neues_ and groesstes_ codes (13406 to 13409) have no same-named code in aktenkreis_set.
	 */
	public static final int neues_aktenzeichen = 13406;
	public static final int groesstes_aktenzeichen = 13407;
	public static final int groesstes_ablagezeichen = 13408;
	public static final int neues_ablagezeichen = 13409;
	
	public static final int aktenkreis_nummer = 13410;
	public static final int aktenkreis_name = 13411;
	public static final int briefkopf = 13412;
	public static final int ablage_prüfmodus = 13413;
	public static final int edaparam_json = 13414;

}
