package de.zenlatro.core.persistent.konstanten;

/** Konstanten für diverse Gets. Alle in object_get vorhandene Konstanten werden zusätzlich verwendet
 *
 * @see         object_get
 */

public class datum_get extends object_get {

	/**
	 * 5203 is not assigned, so bearbeiter is 5204. New gets continue at 5211.
	 */
	public final static int datum_datum = 5200;
	public final static int notiz = 5201;
	public final static int erledigt = 5202;
	public final static int bearbeiter = 5204;
	public final static int bearbeiter_uid = 5205;
	public final static int vorlage = 5206;
	public final static int erledigt_am = 5207;
	public final static int user_objekt = 5208;

	public final static int ist_akte = 5209;
	public final static int is_browse = 5210;


}
