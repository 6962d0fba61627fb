/*
 * Adds codes 21500 to 21507 to those of object_get. The same names appear in offenerposten_set
 * with 20900-range values, so the numbers do not carry over between the two.
 */
package de.zenlatro.core.persistent.konstanten;

public class offenerposten_get extends object_get
{
	public static final int auslagen_frei_liste		= 21500;
	public static final int honorar_steuer			= 21501;
	public static final int gebuehrenset			= 21502;
	public static final int rechnungsnummer			= 21503;
	public static final int rechnung				= 21504;
	public static final int vorschussrechnung_liste	= 21505;
	public static final int honorar_dlp				= 21506;
	public static final int porto_liste				= 21507;
}
