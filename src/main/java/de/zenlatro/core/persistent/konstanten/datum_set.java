package de.zenlatro.core.persistent.konstanten;

/** Konstanten für diverse Sets. Alle in object_set vorhandene Konstanten werden zusätzlich verwendet
 *
 * @see         object_set
 */

public class datum_set extends object_set {

	/**
	 * Set codes use 3900 to 3909, apart from the 5200 block of datum_get. For example, notiz is
	 * 3901 here and 5201 there.
	 */
	public final static int datum_datum = 3900;
	public final static int notiz = 3901;
	public final static int erledigt = 3902;
	public final static int browse = 3903;
	public final static int bearbeiter = 3904;
	public final static int erledigt_am = 3905;
	public final static int vorlage = 3906;

	public final static int teilnehmer = 3907;
	public final static int user_objekt = 3908;
	public final static int feiertagsdatum = 3909;

}
