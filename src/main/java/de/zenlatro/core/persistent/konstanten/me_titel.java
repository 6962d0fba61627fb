/*
 * Adds eight int codes to those inherited from me_object. The values skip from 22904 to 22908,
 * leaving 22905 to 22907 unassigned in this class.
 */
package de.zenlatro.core.persistent.konstanten;

public class me_titel extends me_object
{
	public static final int summe_forderungen		= 22900;
	public static final int summe_kosten			= 22901;
	public static final int summe_forderung_kosten	= 22902;
	public static final int summe_zahlungen			= 22903;
	public static final int summe_zinsen			= 22904;
	
	//	druck
	public static final int drucke_forderungsaufstellung	= 22908;
	public static final int drucke_zahlungsaufstellung		= 22909;

	public static final int ist_ausgeglichen				= 22910;
}
