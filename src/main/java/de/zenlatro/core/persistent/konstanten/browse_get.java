/*
 * Defines int codes for the values that can be read from a Browse, on top of those inherited from
 * object_get. The codes form an unbroken run from 6500 to 6525. beteiligung_liste_deep is 6509
 * here but 21221 in beteiligung_get, so the same name does not give the same code.
 */
package de.zenlatro.core.persistent.konstanten;

/** Gets für Browse. Werden zusätzlich zu object_get verwendet
 *
 * @see         object_get
 */

public class browse_get extends object_get {

	public final static int stichwort = 6500;
	public final static int aufgaben_liste = 6501;
	public final static int termin_liste = 6502;
	public final static int datum_liste = 6503;
	public final static int frist_liste = 6504;
	public final static int wv_liste = 6505;
	public final static int dokument_liste = 6506;
	public final static int vermerk_liste = 6507;
	public final static int beteiligung_liste_direkt = 6508;
	public final static int beteiligung_liste_deep = 6509;
	public final static int personen_liste_deep = 6510;
	public final static int personen_liste = 6511;

	public final static int todo_list = 6512;

	public final static int html_protokoll = 6513;
	public final static int beteiligung_id_liste_deep = 6514;
	public final static int content_list = 6515;
	public final static int pdata_list = 6516;
	public final static int unhidden_pdata_list = 6517;
	public final static int hidden_pdata_list = 6518;

	public final static int is_pdata_list = 6519;
	public final static int pdata = 6520;

	/**
	 * The ö in this name and the next one must survive the compiler's source encoding for
	 * references to match.
	 */
	public final static int dsgvo_löschen = 6521;
	public final static int dsgvo_löschdatum = 6522;
	public final static int is_abgelegt = 6523;
	public final static int datum_dto_list = 6524;
	public final static int content_dto_list = 6525;

}
