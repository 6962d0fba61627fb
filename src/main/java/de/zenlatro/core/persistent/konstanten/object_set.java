/*
 * Defines the base block of int codes from 1200 to 1232, which mietverwaltung_set and
 * offenerposten_set inherit. Several names match fields in object_get, such as anlagedatum, yet
 * the numbers differ, 1200 here and 1900 there, so a constant from one class cannot stand in for
 * its namesake in the other.
 */
package de.zenlatro.core.persistent.konstanten;

public class object_set
{
	public static final int anlagedatum					= 1200;
	public static final int angelegtvon					= 1201;
	public static final int letzte_aenderung			= 1202;
	/**
	 * 1203 is skipped before this value, and 1206 to 1211 after drag_enter. From drag_enter_action
	 * on, the values rise by one per field up to 1232.
	 */
	public static final int drag_drop					= 1204;
	public static final int drag_enter					= 1205;
	public static final int drag_enter_action				= 1212; 
	public static final int drag_leave_action				= 1213; 
	public static final int drag_enter_view_action			= 1214; 
	public static final int drag_leave_view_action			= 1215; 
	public static final int land_iso						= 1216; 
	public static final int add_param_map					= 1217;
	public static final int clear_param_key					= 1218;
	public static final int clear_all_param					= 1219;
	public static final int set_param_map					= 1220;
	public static final int remove_param_map				= 1221;
	
	public static final int dummy							= 1222;

	public static final int lead_object						= 1223;
	public static final int master_udb						= 1224;
	/*
	 * Für webdavfunktionen, detailfenstermodel neue Objekte, DetailFensterModelThreadLoader
	 */
	public static final int check_out_param					= 1225;
	/*
	 * mit ReleaseAndWait
	 */
	public static final int master_udb_all					= 1226;
	public static final int sync_flag						= 1227;
	public static final int link_object						= 1228;
	public static final int extern_uid						= 1229;
	public static final int internal_delete_status			= 1230;
	public static final int deleted							= 1231;
	public static final int standort						= 1232;
}
