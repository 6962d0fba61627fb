package de.zenlatro.core.persistent.konstanten;

/** Konstanten für diverse sets für Objekt Buchungperiode. Werden zusätzlich zu object_text verwendet
 *
 * @see         object_text
 */

public class buchungperiode_set extends object_text {

	/**
	 * There are only two codes, 10600 and 10601, so the next one would be 10602.
	 */
	public final static int versiegelt = 10600;
	public final static int exportiert = 10601;

}
