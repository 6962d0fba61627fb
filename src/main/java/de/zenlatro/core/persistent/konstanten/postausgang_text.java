/*
 * Defines a single int code, auswahl_postausgang, equal to 300.
 */
package de.zenlatro.core.persistent.konstanten;

public class postausgang_text extends object_get{

    public final static int auswahl_postausgang = 300 + 0;

}
