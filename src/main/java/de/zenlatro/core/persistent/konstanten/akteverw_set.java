/*
 * Integer codes 504 to 512 with 506 and 507 unused, extending object_get. mietmodell and guthaben
 * run in the opposite order to akteverw_get: 504 and 505 here, 210 and 201 there.
 */
package de.zenlatro.core.persistent.konstanten;

public class akteverw_set extends object_get {

	public akteverw_set() {
	}

	public static final int mietmodell = 504;
	public static final int guthaben = 505;
	
	public static final int mobile_db = 508;
	public static final int kundennummer = 509;
	public static final int updateserver_ident = 510;
	
	public static final int debug_reset_mobile_db = 511;
	public static final int debug_set_db_key = 512;
	
	
}
