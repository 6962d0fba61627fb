/*
 * Empty subclass of me_datum; every code it offers is inherited from there.
 */
package de.zenlatro.core.persistent.konstanten;

public class me_wv extends me_datum
{
}
