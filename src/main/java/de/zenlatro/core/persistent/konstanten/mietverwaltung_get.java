/*
 * Adds codes 15100 to 15117, one per field in order, to the codes inherited from object_get. Many
 * names also appear in mietverwaltung_set with other numbers: protokoll is 15101 here and 14601
 * there. A value must therefore be taken from the class it belongs to, not matched by name.
 */
package de.zenlatro.core.persistent.konstanten;

public class mietverwaltung_get extends object_get
{
	public static final int summe_mieteinheiten	= 15100;
	public static final int protokoll			= 15101;
	public static final int probzeit_dauer		= 15102;
	public static final int is_probe_lizenz		= 15103;
	public static final int is_premium			= 15104;
	public static final int is_basic			= 15105;
	public static final int is_standard			= 15106;
	public static final int miet_ende			= 15107;
	public static final int summe_miettage		= 15108;
	public static final int miet_start			= 15109;
	public static final int arbeitsplätze		= 15110;
	public static final int ausbaustufe			= 15111;
	public static final int vertrags_beginn		= 15112;
	
	public static final int probzeit_rest		= 15113;
	public static final int install_date		= 15114;
	
	public static final int bestell_modus		= 15115;
	
	public static final int is_bestellt_lizenz	= 15116;
	public static final int is_kunde_lizenz		= 15117;
}
