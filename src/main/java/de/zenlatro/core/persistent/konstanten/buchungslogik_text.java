package de.zenlatro.core.persistent.konstanten;

/** Konstanten für Texts für Objekt Buchungslogik. Werden zusätzlich zu object_text verwendet
 *
 * @see         object_text
 */

public class buchungslogik_text extends object_text {

	/**
	 * The codes are 1400 to 1402, so the next one would be 1403.
	 */
	public final static int bezeichnung = 1400;
	public final static int jahr = 1401;
	public final static int template = 1402;

}
