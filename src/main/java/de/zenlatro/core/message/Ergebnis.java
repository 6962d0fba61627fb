/*
 * Nine result constants, including three numbered buttons, escape, cancel and exception.
 */
package de.zenlatro.core.message;

public enum Ergebnis {
	Escape, Button1, Button2, Button3, Ignorieren, Keine, Übernehmen, Abbrechen, Exception
}
