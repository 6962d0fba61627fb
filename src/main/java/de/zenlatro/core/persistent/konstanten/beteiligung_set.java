/*
 * Defines int codes for the values that can be written to a Beteiligung, on top of those inherited
 * from object_set. The codes run from 22100 to 22129 and are distinct. Many names repeat ones in
 * beteiligung_get with other numbers, for example parent, which is 22101 here and 21218 there. A
 * code therefore only has meaning together with the class it was taken from.
 */
package de.zenlatro.core.persistent.konstanten;

/** Sets für Beteiligung. Werden zusätzlich zu object_set verwendet
 *
 * @see         object_set
 */

public class beteiligung_set extends object_set {

	public final static int beteiligung_text = 22100;
	public final static int parent = 22101;


	/**
	 * No constant takes 22102, so person comes two steps after parent.
	 */
	public final static int person = 22103;

	public final static int add_beteiligung = 22104;
	public final static int remove_beteiligung = 22105;

	public final static int watch_browse = 22106;
	public final static int unsetwatch_browse = 22107;
	public final static int watch_referenz = 22108;
	public final static int unsetwatch_referenz = 22109;

	public final static int copy_beteiligung = 22110;

	public final static int insachen = 22111;

	public final static int vorsteuerabzug = 22112;
	public final static int institution = 22113;

	public final static int ihr_zeichen = 22114;
	public final static int schaden_nummer = 22115;
	public final static int versicherung_nummer = 22116;
	public final static int vertrag_nummer = 22117;
	public final static int selbst_typ = 22118;
	public final static int selbst_zeichen = 22119;
	public final static int selbst_zwei_typ = 22120;
	public final static int selbst_zwei_zeichen = 22121;

	public final static int beteiligung_system_id = 22122;
	public final static int beteiligung_sort_id = 22123;

	public final static int ansprechpartner = 22124;
	public final static int ansprechanschrift = 22125;
	public final static int ansprechtelefon = 22126;
	public final static int ansprechtelefax = 22127;
	public final static int ansprechtemail = 22128;

	/**
	 * This is the highest code in the class.
	 */
	public final static int remember_person_safe_id = 22129;

}
