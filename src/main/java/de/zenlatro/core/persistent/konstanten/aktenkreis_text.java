/*
 * Integer codes 6300 to 6306, far below the aktenkreis_get range and extending object_text.
 * neues_aktenzeichen follows aktuelles_aktenzeichen directly here, unlike the order in
 * aktenkreis_get.
 */
package de.zenlatro.core.persistent.konstanten;

public class aktenkreis_text extends object_text {

	public aktenkreis_text() {
	}
	
	public static final int aktuelles_aktenzeichen = 6300;
	public static final int neues_aktenzeichen = 6301;
	public static final int groesstes_aktenzeichen = 6302;
	public static final int aktuelles_ablagezeichen = 6303;
	public static final int aktenkreis_name = 6304;
	public static final int aktenkreis_nummer = 6305;
	public static final int briefkopf = 6306;

}
