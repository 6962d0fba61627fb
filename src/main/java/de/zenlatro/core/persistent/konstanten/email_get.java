/*
 * Numbers six names from 6400 to 6405, in the order email_set numbers them from 5800 to 5805, so
 * each matching pair differs by 600.
 */
package de.zenlatro.core.persistent.konstanten;

public class email_get extends object_get {

    public final static int bemerkung = 6400;
    public final static int webseite = 6401;
    public final static int email = 6402;
    public final static int person = 6403;
    public final static int email_displayname = 6404;
    public final static int public_key = 6405;
}
