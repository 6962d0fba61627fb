/*
 * Adds one code, 3700, to the codes inherited from me_object.
 */
package de.zenlatro.core.persistent.konstanten;

public class me_telefoneintrag extends me_object
{
	public static final int bearbeiten			= 3700;
}
