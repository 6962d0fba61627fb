/*
 * Adds codes 20900 to 20908 to those of object_set. It has one field more than offenerposten_get,
 * auslagen_steuer_liste, which shifts honorar_dlp and porto_liste to 20907 and 20908.
 */
package de.zenlatro.core.persistent.konstanten;

public class offenerposten_set extends object_set
{
	public static final int auslagen_frei_liste		= 20900;
	public static final int honorar_steuer			= 20901;
	public static final int gebuehrenset			= 20902;
	public static final int rechnungsnummer			= 20903;
	public static final int rechnung				= 20904;
	public static final int vorschussrechnung_liste	= 20905;
	public static final int auslagen_steuer_liste	= 20906;
	public static final int honorar_dlp				= 20907;
	public static final int porto_liste				= 20908;
}
