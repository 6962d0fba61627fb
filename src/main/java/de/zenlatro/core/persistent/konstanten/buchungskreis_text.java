package de.zenlatro.core.persistent.konstanten;

/** Konstanten für Texts für Objekt Buchungkreis. Werden zusätzlich zu object_text verwendet
 *
 * @see         object_text
 */

public class buchungskreis_text extends object_text {

	/**
	 * This block starts at 400, and the next free code after skr_typ is 407.
	 */
	public final static int bezeichnung = 400;
	public final static int kreisnummer = 401;
	public final static int jahr = 402;
	public final static int kontenrahmen = 403;

	public final static int steuernummer = 404;
	public final static int ust_id = 405;
	public final static int skr_typ = 406;

}
