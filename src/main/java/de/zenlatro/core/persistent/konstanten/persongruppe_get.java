/*
 * Five int codes, 4400 to 4404; the first three are exactly 1100 below the same names in
 * persongruppe_set.
 */
package de.zenlatro.core.persistent.konstanten;

public class persongruppe_get extends object_get {

    public static final int gruppe_list = 4400 + 0;
    public static final int bezeichnung = 4401 + 0;
    public static final int gruppe_inhaber = 4402 + 0;
    public static final int akten_zuordnung_list = 4403 + 0;
    public static final int kollision_param = 4404 + 0;

}
