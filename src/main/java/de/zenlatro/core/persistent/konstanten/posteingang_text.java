/*
 * Four int codes, 20400 to 20403; bea_safeid_name also appears as 16415 in posteingang_get and
 * 16013 in posteingang_set.
 */
package de.zenlatro.core.persistent.konstanten;

public class posteingang_text extends object_text {


    public static final int bezeichnung = 20400 + 0;
    public static final int anzahl_anlagen = 20401 + 0;
    public static final int bea_postfach_inhaber = 20402 + 0;
    public static final int bea_safeid_name = 20403 + 0;





}
