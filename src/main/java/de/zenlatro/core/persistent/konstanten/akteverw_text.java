/*
 * Integer codes 15000 to 15007 with no gaps, extending object_text. groesstes_aktenzeichen (15002)
 * and last_licence_key_date (15006) have no same-named code in akteverw_get.
 */
package de.zenlatro.core.persistent.konstanten;

public class akteverw_text extends object_text {

	public akteverw_text() {
	}

	public static final int guthaben = 15000;
	public static final int angelegte_akten = 15001;
	public static final int groesstes_aktenzeichen = 15002;
	
	public static final int db_key = 15003;
	public static final int last_licence_key = 15004;
	public static final int lizenzmodel = 15005;
	
	public static final int last_licence_key_date = 15006;
	public static final int abgelegte_akten = 15007;
	
	
}
