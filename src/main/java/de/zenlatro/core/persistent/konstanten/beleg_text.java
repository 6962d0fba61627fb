/*
 * Three beleg text codes, 40012 to 40014, extending object_text.
 */
package de.zenlatro.core.persistent.konstanten;

public class beleg_text extends object_text {

	public static final int name = 40012;
	public static final int rechnung_datum = 40013;
	public static final int gesamtbetrag = 40014;
}
