/*
 * Adds codes 3000 and 3001, below the 3200 block inherited from me_object.
 */
package de.zenlatro.core.persistent.konstanten;

public class me_mietverwaltung extends me_object
{		
	public static final int init_probezeit					= 3000;
	public static final int upgrade_to_normal				= 3001;
}
