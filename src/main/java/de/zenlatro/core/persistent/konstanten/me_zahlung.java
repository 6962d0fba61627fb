package de.zenlatro.core.persistent.konstanten;

/**
 * datum_offset (12303) is a single code outside the me_object range.
 */
public class me_zahlung extends me_object
{
	/**
	 * automatisches Offset für Zahlungen
	 */
	public static final int datum_offset						= 12303;
					
}
