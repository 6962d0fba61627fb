/*
 * Numbers five names from 18300 to 18304; file_get repeats them in the same order from 19600 to
 * 19604.
 */
package de.zenlatro.core.persistent.konstanten;

public class file_set extends me_object {

    public final static int file_typ= 18300;
    public final static int docname= 18301;
    public final static int filesize= 18302;
    public final static int extension= 18303;
    public final static int filename= 18304;

}
