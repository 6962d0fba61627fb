/*
 * Four int codes, 6100 to 6103, in a class that extends nothing, unlike its neighbours.
 */
package de.zenlatro.core.persistent.konstanten;

public class anredevorlage_setget {

	public static final int anrede_adressfeld = 6100;
	public static final int anrede_brief = 6101;
	public static final int gruss_brief = 6102;
	public static final int is_weiblich = 6103;

}
