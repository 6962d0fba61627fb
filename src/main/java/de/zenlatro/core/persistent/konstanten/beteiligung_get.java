/*
 * Defines int codes for the values that can be read from a Beteiligung, on top of the codes it
 * inherits from object_get, so code can reach both sets through beteiligung_get. The codes here
 * run from 21200 to 21243, and no two of them are equal. They are static final ints with literal
 * values, which makes them compile-time constants. Java copies such constants into each class that
 * reads them, so a changed number takes effect there only after those classes are recompiled.
 */
package de.zenlatro.core.persistent.konstanten;

/** Gets für Beteiligung. Werden zusätzlich zu object_get verwendet
 *
 * @see         object_get
 */

public class beteiligung_get extends object_get {

	/**
	 * This is the lowest code in the class, and the codes below increase in the order they are
	 * declared.
	 */
	public final static int voreinstellung = 21200;

	public final static int person = 21201;
	public final static int institution = 21202;
	public final static int person_oder_institution = 21203;
	public final static int akte = 21204;

	public final static int institution_key = 21205;

	public final static int beteiligung_text = 21206;
	public final static int beteiligung_system_id = 21207;
	public final static int beteiligung_sort_id = 21208;

	public final static int ihr_zeichen = 21209;
	public final static int schaden_nummer = 21210;
	public final static int versicherung_nummer = 21211;
	public final static int vertrag_nummer = 21212;
	public final static int selbst_typ = 21213;
	public final static int selbst_zeichen = 21214;
	public final static int selbst_zwei_typ = 21215;
	public final static int selbst_zwei_zeichen = 21216;

	public final static int oberbeteiligung = 21217;
	public final static int parent = 21218;
	public final static int insachen = 21219;
	public final static int beteiligung_liste = 21220;
	public final static int beteiligung_liste_deep = 21221;
	public final static int vorschlag_beteiligung = 21222;


	/**
	 * No constant in this class takes 21223, so the ansprech codes start at 21224.
	 */
	public final static int ansprechpartner = 21224;
	public final static int ansprechanschrift = 21225;
	public final static int ansprechtelefon = 21226;
	public final static int ansprechtelefax = 21227;
	public final static int ansprechtemail = 21228;

	public final static int hauptanschrift = 21229;
	public final static int anschriften_liste = 21230;
	public final static int zustell_anschriften_liste = 21231;
	public final static int mail_liste = 21232;

	public final static int is_person = 21233;
	public final static int is_institution = 21234;
	public final static int is_weiblich = 21235;

	public final static int vergleichbare_unterbeteiligung_list = 21236;

	public final static int zuordnung = 21237;
	public final static int is_ansprechpartner = 21238;

	public final static int kollision_param = 21239;
	public final static int person_safe_id = 21240;
	public final static int is_kollision = 21241;

	/**
	 * This code is not is_weiblich (21235): the two names carry different numbers, so a check
	 * against one never matches the other.
	 */
	public final static int person_ist_weiblich = 21242;

	public final static int is_akte_abgelegt = 21243;


}
