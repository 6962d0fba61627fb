package de.zenlatro.core.persistent.konstanten;

/** Sets und Gets für ein Dezernat innerhalb einer Automation.
 */

public class dezernatvorlage_setget {

	public final static int singular = 12200;
	public final static int vorschlag_anteil = 12201;
	public final static int vorschlag_stundensatz = 12202;

}
