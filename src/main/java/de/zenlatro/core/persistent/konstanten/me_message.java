/*
 * Adds one int code, 16600, to those inherited from me_object.
 */
package de.zenlatro.core.persistent.konstanten;

public class me_message extends me_object
{
	public static final int check_content = 16600;
}
