/*
 * Holds two int codes, 1300 and 1301, as static constants in a class that keeps no state.
 */
package de.zenlatro.core.persistent.konstanten;

public class abrechenbar_get {

	public abrechenbar_get() {
	}

	public static final int abrechnung_betrag = 1300;
	public static final int abrechnung_text = 1301;

}
