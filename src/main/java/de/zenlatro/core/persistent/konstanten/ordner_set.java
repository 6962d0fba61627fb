/*
 * Adds one code, 24000, to those inherited from akte_set.
 */
package de.zenlatro.core.persistent.konstanten;

public class ordner_set extends akte_set
{
	public static final int ordner_typ				= 24000;
}
