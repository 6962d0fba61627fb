/*
 * Five codes, 5500 to 5504. From 5503 on they diverge from persongruppe_get, where 4403 is
 * akten_zuordnung_list and not add_person.
 */
package de.zenlatro.core.persistent.konstanten;

public class persongruppe_set extends object_set {

    public static final int gruppe_list =  5500 + 0;
    public static final int bezeichnung =  5501 + 0;
    public static final int gruppe_inhaber =  5502 + 0;
    public static final int add_person =  5503 + 0;
    public static final int remove_person =  5504 + 0;



}
