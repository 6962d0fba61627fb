package de.zenlatro.core.persistent.konstanten;

/**
 * Its create_preview (14303) hides me_object.create_preview (3219). Code written against this
 * class gets 14303, while code written against me_object gets 3219.
 */
public class me_posteingang extends me_object
{
	public static final int posteingang_file			= 14300;
	public static final int qualified_signatur_file		= 14301;
	public static final int signatur_prüf_file			= 14302;
	
	/**
	 * erzeugt Datei in gzip-Format,
	 * kann mit preview_file auf Bildschirm oder Drucker ausgegeben werden
	 * diese Datei "überschattet" das Originaldokument
	 * Wenn höherwertige Formate verfügbar, wird dieses als preview_file verwendet
	 */
	public static final int create_preview					= 14303;
}
