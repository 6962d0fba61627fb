package de.zenlatro.core.persistent.konstanten;

/**
 * Inherits me_object codes and adds one check code.
 */
public class me_tabelle extends me_object
{
	/**
	 * check auf identische Gebühren für gebuehrentabelle, 
	 * wenn identisch bleibt dieser Objekt modifiziert
	 */
	public static final int check_gebühren		= 18600;
}
