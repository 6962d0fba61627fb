/*
 * Two codes, 12100 and 12101, in a class with no superclass and no state.
 */
package de.zenlatro.core.persistent.konstanten;

public class aktenzeichenvorlage_setget {

	public aktenzeichenvorlage_setget() {
	}

	public static final int aktenzeichen_script = 12100;
	public static final int aktenzeichen_beispiel = 12101;

}
