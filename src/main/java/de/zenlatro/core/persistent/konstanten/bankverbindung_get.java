/*
 * Seven bank-account codes, 600 to 606, extending object_get; each equals its bankverbindung_set
 * namesake plus 500.
 */
package de.zenlatro.core.persistent.konstanten;

public class bankverbindung_get extends object_get {

	public static final int inhaber = 600;
	public static final int institut = 601;
	public static final int blz = 602;
	public static final int konto = 603;
	public static final int person = 604;
	public static final int bic = 605;
	public static final int iban = 606;

}
