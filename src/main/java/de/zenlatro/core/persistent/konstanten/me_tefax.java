/*
 * Adds a single int code, 8000, to those inherited from me_object.
 */
package de.zenlatro.core.persistent.konstanten;

public class me_tefax extends me_object
{
	
	public static final int is_mobil		= 8000;
}
