/*
 * Three event kinds as an enum; ordinal() follows declaration order, so Save is 0, Delete 1 and
 * New 2.
 */
package de.zenlatro.core.persistent.konstanten;

public enum ListenEvent {
	Save,
	Delete,
	New
}
