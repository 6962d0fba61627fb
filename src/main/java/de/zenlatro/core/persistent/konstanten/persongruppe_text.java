/*
 * Three int codes, 16100 to 16102, in addition to object_text's static members.
 */
package de.zenlatro.core.persistent.konstanten;

public class persongruppe_text extends object_text {

    public static final int bezeichnung = 16100 + 0;
    public static final int anzahl_mitglieder = 16101 + 0;
    public static final int inhaber = 16102 + 0;




}
