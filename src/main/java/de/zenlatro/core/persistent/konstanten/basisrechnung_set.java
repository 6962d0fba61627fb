/*
 * Defines set-side invoice codes 16500 to 16514, extending object_set, with 16504 not assigned.
 * Every name shared with basisrechnung_get equals its value there plus 1000.
 */
package de.zenlatro.core.persistent.konstanten;

public class basisrechnung_set extends object_set {

	public static final int document = 16500;
	public static final int streitwert = 16501;
	public static final int bezeichnung = 16502;
	public static final int status = 16503;
	public static final int forderung = 16505;
	public static final int akte = 16506;
	public static final int doc_vorlage_name = 16507;
	public static final int datum = 16508;
	/**
	 * Offsets 9 to 11 here hold steuersatz, gebühren_tabelle_id and gebühren_list, while
	 * basisrechnung_get uses them for other fields.
	 */
	public static final int steuersatz = 16509;
	public static final int gebühren_tabelle_id = 16510;
	public static final int gebühren_list = 16511;

	public static final int runden_flag = 16512;

	public static final int fmv_kosten_typ = 16513;
	public static final int nebenkosten_typ = 16514;
}
