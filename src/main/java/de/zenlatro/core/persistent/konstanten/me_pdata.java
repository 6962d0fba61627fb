/*
 * Holds two int codes, 12900 and 12901, and extends no other class.
 */
package de.zenlatro.core.persistent.konstanten;

public class me_pdata
{
	public static final int is_data							= 12900;
	public static final int is_editable						= 12901;
}
