package de.zenlatro.core.persistent.konstanten;

/** Sets und Gets für Beteiligungen einer Automation.
 */

public class beteiligungvorlage_setget {

	/**
	 * This class extends nothing, so typ is the only code it offers.
	 */
	public final static int typ = 23300;

}
