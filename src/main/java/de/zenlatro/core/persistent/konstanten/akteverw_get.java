/*
 * Integer codes from 201 to 225 with gaps at 203 to 204, 207 to 209, 211 and 214 to 216, declared
 * as static final int literals. The class extends object_get, so that class's fields are reachable
 * through this name too.
 */
package de.zenlatro.core.persistent.konstanten;

public class akteverw_get extends object_get {

	public akteverw_get() {
	}

	/**
	 * guthaben is 201 here, 505 in akteverw_set and 15000 in akteverw_text; each class has its own
	 * value, so look codes up by class and name.
	 */
	public static final int guthaben = 201;
	public static final int angelegte_akten = 202;
	
	public static final int db_key = 205;
	public static final int last_licence_key = 206;
	public static final int mietmodell = 210;
	
	public static final int umbenennen_frei = 212;
	public static final int abgelegte_akten = 213;
	
	public static final int is_mobile_datenbank = 217;
	public static final int kundennummer = 218;
	public static final int updateserver_ident = 219;
	
	public static final int server_os = 220;
	public static final int is_konsistent = 221;
	public static final int is_schluessel_leer = 222;

	public static final int is_demo_modus = 223;
	public static final int is_erste_bestellung = 224;
	public static final int is_aktenzeichen_vorhanden = 225;
	
	
}
