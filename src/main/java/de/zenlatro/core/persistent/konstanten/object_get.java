/*
 * Defines the base block of int codes from 1900 to 1948, which mietverwaltung_get,
 * offenerposten_get and me_postausgang inherit and extend with their own higher ranges. Because
 * static fields are inherited, a code such as bezeichnung can also be named through any of those
 * subclasses and keeps the same value.
 */
package de.zenlatro.core.persistent.konstanten;

public class object_get
{
	public static final int anlagedatum					= 1900;
	public static final int angelegt_von_uid			= 1901;
	public static final int letzte_aenderung			= 1902;
	/**
	 * 1903 is skipped: letzte_aenderung is 1902 and this is 1904. From here the values rise by one
	 * per field, up to 1948.
	 */
	public static final int global_datum				= 1904;
	public static final int object_uid					= 1905;
	public static final int land_iso					= 1906;
	public static final int lead_object					= 1907;
	public static final int browse						= 1908;
	public static final int mime_text					= 1909;
	public static final int bezeichnung					= 1910;	// string
	public static final int param_map					= 1911;
	public static final int name						= 1912;	// wird verwendet von checkoutfilesthreads
	public static final int master_udb					= 1913;
	public static final int is_foreign					= 1914;
	public static final int check_out_param				= 1915;
	public static final int is_check_out 				= 1916;
	public static final int is_check_in					= 1917;
	public static final int is_foreign_bearbeiter		= 1918;
	public static final int is_moved					= 1919;
	public static final int sync_flag					= 1920;
	public static final int volltext_vorschau_wortliste	= 1921;
	public static final int next_zenlatro_uid			= 1922;
	public static final int akte_aktenzeichen			= 1923;
	public static final int link_object					= 1924;
	public static final int is_link_object				= 1925;
	public static final int extern_uid					= 1926;
	public static final int internal_delete_status		= 1927;
	public static final int is_deleted					= 1928;
	public static final int letzte_preview_file_aenderung= 1929;
	public static final int is_preview_file				= 1930;
	public static final int is_qualified_sig_file		= 1931;
	
	/**
	 * Kopie von AnlageStempel, für Dokument aus egov, ImportObjekt
	 */
	public static final int anlagenstempel_param		= 1932;
	/**
	 * qualitätszertifikat war akzeptiert
	 */
	public static final int is_signatur_prüf_file		= 1933;
	
	public static final int standort					= 1934;
	
	/**
	 * true wenn das datenbankobjekt verändert wurde
	 */
	public static final int is_changed					= 1935;
	/**
	 * alle Akten mit Termin/druckstatus nicht open
	 */
	public static final int is_erledigt					= 1936;
	public static final int is_fremd_locked				= 1937;
	public static final int is_eigen_locked				= 1938;
	public static final int is_gesperrt					= 1939;
	public static final int is_anrede_weiblich			= 1940;
	
	public static final int is_todo						= 1941;
	
	public static final int ist_loeschbar				= 1942;
	
	/**
	 * zip Datei, die als Hintergrundbild für den Standardbriefkopf verwendet wird
	 */
	public static final int is_briefkopf_hintergrund_zip_file	= 1943;
	
	public static final int is_param_key				= 1944;
	public static final int get_param_key				= 1945;
	/**
	 * The codes 1944 to 1946 are distinct from param_map at 1911, so a switch case on one of them
	 * does not match the others.
	 */
	public static final int get_param_map				= 1946;
	
	public static final int volltext					= 1947;
	/**
	 * Highest code here, 1948; with 1903 skipped, the 48 fields cover 1900 to 1948.
	 */
	public static final int address_string_for_google_map	= 1948;
}
