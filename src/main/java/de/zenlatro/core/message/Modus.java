/*
 * Six mode constants; MessageInfo stores one per message.
 */
package de.zenlatro.core.message;

public enum Modus {
	Frage, Hinweis, Warnung, Fehler, DringendeWarnung, Zenlatro
}
