/*
 * Adds two codes, 23100 and 23101, to those inherited from akte_get.
 */
package de.zenlatro.core.persistent.konstanten;

public class ordner_get extends akte_get
{
	public static final int ordner_typ				= 23100;
	public static final int is_protokoll_ordner		= 23101;
}
