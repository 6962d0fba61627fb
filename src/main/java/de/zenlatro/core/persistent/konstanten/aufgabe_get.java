/*
 * Defines twenty-one task codes, 12400 to 12420 with no gaps, extending object_get. The shared
 * names erledigt through ausgeführt_am sit one offset below their aufgabe_set counterparts, for
 * example erledigt at offset 1 here and 2 there. target, aufgabe_item and caldav_sync_flag share
 * offsets 9 to 11 in both classes.
 */
package de.zenlatro.core.persistent.konstanten;

public class aufgabe_get extends object_get {

	public static final int bestimmt_fuer = 12400;
	public static final int erledigt = 12401;
	public static final int erledigt_am = 12402;
	public static final int kurzbemerkung = 12403;
	public static final int bemerkung = 12404;
	public static final int ausführen_am = 12405;
	public static final int ausgeführt = 12406;
	public static final int ausgeführt_am = 12407;
	public static final int bestimmt_fuer_uid = 12408;
	public static final int target = 12409;
	public static final int aufgabe_item = 12410;

	/**
	 * 12411 to 12414 keep the caldav_sync_flag code directly before the three ist_caldav_ codes.
	 */
	public static final int caldav_sync_flag = 12411;
	public static final int ist_caldav_both_way_sync = 12412;

	public static final int ist_caldav_one_way_sync = 12413;
	public static final int ist_caldav_no_sync = 12414;
	public static final int is_aufgabe_not_deleted = 12415;
	public static final int is_aufgabe_deleted = 12416;

	public static final int ist_akte = 12417;
	public static final int ist_ausgeführt = 12418;
	public static final int ist_person = 12419;

	public static final int ist_verfügt_an = 12420;
}
