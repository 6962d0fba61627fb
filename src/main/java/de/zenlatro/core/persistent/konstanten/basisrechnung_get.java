/*
 * Defines invoice codes from 15500 to 15524, extending object_get, with 15502 and 15504 not
 * assigned. Names shared with basisrechnung_set keep the same offset, and that class is 1000
 * higher. Offsets 9 to 11 hold different fields in the two classes.
 */
package de.zenlatro.core.persistent.konstanten;

public class basisrechnung_get extends object_get {

	public static final int document = 15500;
	public static final int streitwert = 15501;

	/**
	 * status stays at offset 3, as in basisrechnung_set. 15502 is free here, where that class has
	 * bezeichnung at 16502.
	 */
	public static final int status = 15503;


	public static final int forderung = 15505;
	public static final int akte = 15506;
	public static final int doc_vorlage_name = 15507;
	public static final int datum = 15508;
	public static final int gesamt_betrag = 15509;
	public static final int gesamt_betrag_netto = 15510;
	public static final int doc_vorlage_name_from_rechnungskreis = 15511;

	public static final int runden_flag = 15512;
	public static final int gebühren_textzeile_list = 15513;
	public static final int anhang_textzeile_list = 15514;

	public static final int is_rechnung = 15515;
	public static final int is_kfa = 15516;
	public static final int is_basisrechnung = 15517;
	public static final int is_loeschbar = 15518;
	public static final int is_gebucht = 15519;
	public static final int is_storniert = 15520;
	public static final int is_ausgebucht = 15521;
	public static final int is_dokument = 15522;
	public static final int is_forderung = 15523;
	public static final int is_änderbar = 15524;
}
