/*
 * Three consecutive codes, 24400 to 24402, in a class that extends nothing and keeps no state.
 */
package de.zenlatro.core.persistent.konstanten;

public class anfangsaldo_text {

	public anfangsaldo_text() {
	}
	
	public static final int konto = 24400;
	public static final int konto_bezeichnung = 24401;
	public static final int anfangssaldo = 24402;	
}
