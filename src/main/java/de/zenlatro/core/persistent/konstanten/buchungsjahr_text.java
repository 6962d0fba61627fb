package de.zenlatro.core.persistent.konstanten;

/** Konstanten für Texts für Objekte Buchungsjahr. Werden zusätzlich zu object_text verwendet
 *
 * @see         object_text
 */

public class buchungsjahr_text extends object_text {

	/**
	 * jahr_jahr is the single code of the 5100 block.
	 */
	public final static int jahr_jahr = 5100;

}
