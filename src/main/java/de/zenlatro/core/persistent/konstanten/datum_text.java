/*
 * Defines int codes for the texts that can be produced for a Datum, on top of those inherited from
 * object_text. The values lie between 1601 and 1622, with no constant taking 1603. akte_komplett
 * (1606) and aktekomplett (1608) are separate codes despite their similar names.
 */
package de.zenlatro.core.persistent.konstanten;

/** Konstanten für Texts. Alle in object_text vorhandene Konstanten werden zusätzlich verwendet
 *
 * @see         object_text
 */

public class datum_text extends object_text {

	public final static int datum = 1601;
	public final static int datum_long = 1602;

	public final static int bemerkung = 1604;
	public final static int aktenzeichen = 1605;
	public final static int akte_komplett = 1606;

	public final static int und_akte = 1607;
	public final static int aktekomplett = 1608;
	public final static int bearbeiter = 1609;
	public final static int art = 1610;
	public final static int mix = 1611;

	public final static int datum_oder_heute = 1612;
	public final static int datum_wochentag = 1613;

	public final static int datum_zeit = 1614;
	public final static int zeit = 1615;

	public final static int fuer = 1616;
	public final static int notiertvon = 1617;
	/**
	 * erledigt_am is 1618 here, while datum_get and datum_set give the same name 5207 and 3905.
	 */
	public final static int erledigt_am = 1618;

	public final static int art_in_sachen = 1619;

	public final static int insachen_oder_name = 1620;
	public final static int kalender_zuordnung = 1621;
	public final static int feiertagsdatum = 1622;

}
