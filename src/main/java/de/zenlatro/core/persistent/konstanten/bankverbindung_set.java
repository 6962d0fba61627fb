/*
 * Seven bank-account codes, 100 to 106, extending object_set, in the same order as
 * bankverbindung_get, whose values are each 500 higher.
 */
package de.zenlatro.core.persistent.konstanten;

public class bankverbindung_set extends object_set {

	public static final int inhaber = 100;
	public static final int institut = 101;
	public static final int blz = 102;
	public static final int konto = 103;
	public static final int person = 104;
	public static final int bic = 105;
	public static final int iban = 106;
}
