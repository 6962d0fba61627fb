/*
 * Extends me_browse with seven codes, 19400 to 19406 in field order. Because Java inherits static
 * fields, any codes me_browse declares can also be named through this class.
 */
package de.zenlatro.core.persistent.konstanten;

public class me_person extends me_browse
{
	public static final int rubrum_gericht_ermitteln		= 19400;
	public static final int rubrum_ermitteln				= 19401;
	public static final int check_person_color				= 19402;
	
	public static final int remove_references				= 19403;
	public static final int rubrum_löschen					= 19404;
	public static final int gerichte_löschen				= 19405;
	public static final int debug_repair_ansprechpartner	= 19406;
}
