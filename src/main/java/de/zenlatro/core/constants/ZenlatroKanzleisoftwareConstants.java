/*
 * Holds one public string constant, ME_SHUT_DOWN, whose value is its own name.
 */
package de.zenlatro.core.constants;

public class ZenlatroKanzleisoftwareConstants {
	
	public static final String ME_SHUT_DOWN	= "ME_SHUT_DOWN";
	
}
