/*
 * Numbers four names from 2800 to 2803; fokovorgang_set repeats them in the same order 800 higher,
 * at 3600 to 3603.
 */
package de.zenlatro.core.persistent.konstanten;

public class fokovorgang_get extends object_get {

    public final static int reihenfolgeflag = 2800;
    public final static int buchungsdatum = 2801;
    public final static int foko = 2802;
    public final static int währung_iso = 2803;
}
