package de.zenlatro.core.persistent.konstanten;

/**
 * Base of the browsable objects (me_person); adds no codes of its own.
 */
public class me_browse extends me_object
{
}
