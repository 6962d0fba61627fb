/*
 * Defines int codes for the values that can be written to a Browse, on top of those inherited from
 * object_set. The codes run without gaps from 5702 to 5729. Most come in pairs one apart, such as
 * plus and minus, or watch and unsetwatch.
 */
package de.zenlatro.core.persistent.konstanten;

/** Sets für Browse. Werden zusätzlich zu object_set verwendet
 *
 * @see         object_set
 */

public class browse_set extends object_set {

	/**
	 * This is the lowest code here; no constant in the class takes 5700 or 5701.
	 */
	public final static int terminefristen_plus = 5702;
	public final static int terminefristen_minus = 5703;
	public final static int verfuegung_plus = 5704;
	public final static int verfuegung_minus = 5705;
	public final static int vermerk_plus = 5706;
	public final static int vermerk_minus = 5707;
	public final static int beteiligung_plus = 5708;
	public final static int beteiligung_minus = 5709;
	public final static int beteiligungen_in_set = 5710;
	public final static int beteiligung_watch = 5711;
	public final static int beteiligung_unsetwatch = 5712;

	/**
	 * The jump_to codes run from 5713 to 5718, one for each target name.
	 */
	public final static int jump_to_termin = 5713;
	public final static int jump_to_verfuegung = 5714;
	public final static int jump_to_uebersicht = 5715;
	public final static int jump_to_beteiligung = 5716;
	public final static int jump_to_vermerk = 5717;
	public final static int jump_to_rechnung = 5718;
	public final static int document_plus = 5719;
	public final static int document_minus = 5720;

	public final static int stichwort = 5721;
	public final static int add_protokoll = 5722;
	public final static int protokoll = 5723;
	public final static int pdata_list = 5724;
	public final static int hidden_pdata_list = 5725;
	public final static int unhidden_pdata_list = 5726;
	public final static int pdata = 5727;
	/**
	 * dsgvo_löschen is 5728 here but 6521 in browse_get, so read and write codes for the same name
	 * differ.
	 */
	public final static int dsgvo_löschen = 5728;
	public final static int dsgvo_löschdatum = 5729;

}
