package de.zenlatro.core.persistent.konstanten;

/**
 * Base of the dated objects (me_termin, me_wv); adds no codes of its own.
 */
public class me_datum extends me_object
{
}
