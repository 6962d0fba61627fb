/*
 * Numbers six names from 5800 to 5805; email_get uses the same names in the same order at 6400 to
 * 6405.
 */
package de.zenlatro.core.persistent.konstanten;

public class email_set extends object_set {

    public final static int bemerkung = 5800;
    public final static int webseite = 5801;
    public final static int email = 5802;
    public final static int person = 5803;
    public final static int email_displayname = 5804;
    public final static int public_key = 5805;

}
