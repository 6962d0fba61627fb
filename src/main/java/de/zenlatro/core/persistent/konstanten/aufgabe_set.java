/*
 * Defines twelve task codes, 13500 to 13511 with no gaps, extending object_set. fuer takes offset
 * 0 and browse offset 1, so from erledigt on each name shared with aufgabe_get sits one offset
 * higher.
 */
package de.zenlatro.core.persistent.konstanten;

public class aufgabe_set extends object_set {

	public static final int fuer = 13500;
	public static final int browse = 13501;
	public static final int erledigt = 13502;
	public static final int erledigt_am = 13503;
	public static final int kurzbemerkung = 13504;
	public static final int bemerkung = 13505;
	public static final int ausführen_am = 13506;
	public static final int ausgeführt = 13507;
	public static final int ausgeführt_am = 13508;
	public static final int target = 13509;
	public static final int aufgabe_item = 13510;
	public static final int caldav_sync_flag = 13511;

}
