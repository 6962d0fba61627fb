/*
 * Seven text codes, 19700 to 19706, extending object_text; kontoinhaber and opt_kontoinhaber are
 * separate codes, 19703 and 19704.
 */
package de.zenlatro.core.persistent.konstanten;

public class bankverbindung_text extends object_text {

	public static final int institut = 19700;
	public static final int blz = 19701;
	public static final int ktonummer = 19702;
	public static final int kontoinhaber = 19703;
	public static final int opt_kontoinhaber = 19704;
	public static final int bic = 19705;
	public static final int iban = 19706;
}
