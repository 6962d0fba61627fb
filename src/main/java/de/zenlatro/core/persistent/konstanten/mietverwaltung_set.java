/*
 * Adds codes 14600 to 14611, one per field in order, to those inherited from object_set. Several
 * names repeat in mietverwaltung_get with other numbers; summe_mieteinheiten, for example, is
 * 14600 here and 15100 there.
 */
package de.zenlatro.core.persistent.konstanten;

public class mietverwaltung_set extends object_set
{
	public static final int summe_mieteinheiten	= 14600;
	public static final int protokoll			= 14601;
	public static final int probzeit_dauer		= 14602;
	public static final int demo_modus			= 14603;
	public static final int miet_ende			= 14604;
	public static final int summe_miettage		= 14605;
	public static final int miet_start			= 14606;
	public static final int arbeitsplätze		= 14607;
	public static final int ausbaustufe			= 14608;
	
	public static final int update_mietzeit_tage	= 14609;
	public static final int neues_ablauf_datum		= 14610;
	
	public static final int bestell_modus		= 14611;
}
