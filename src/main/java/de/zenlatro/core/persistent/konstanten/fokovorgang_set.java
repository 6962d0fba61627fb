/*
 * Numbers the same four names as fokovorgang_get, in the same order, at 3600 to 3603, each 800
 * above its match; forderung_set extends this class.
 */
package de.zenlatro.core.persistent.konstanten;

public class fokovorgang_set extends object_set {

    public final static int reihenfolgeflag = 3600;
    public final static int buchungsdatum = 3601;
    public final static int foko = 3602;
    public final static int währung_iso = 3603;
}
