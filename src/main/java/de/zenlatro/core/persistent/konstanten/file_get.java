/*
 * Numbers seven names from 19600 to 19606 in a subclass of object_get; the first five repeat
 * file_set's names and order from 18300 to 18304, so each pair is 1300 apart.
 */
package de.zenlatro.core.persistent.konstanten;

public class file_get extends object_get {

    public final static int file_typ= 19600;
    public final static int docname= 19601;
    public final static int filesize= 19602;
    public final static int extension= 19603;
    public final static int filename= 19604;
    public final static int sub_typ= 19605;
    public final static int letzte_file_aenderung= 19606;

}
