/*
 * Numbers four text names from 20600 to 20603 in a subclass of object_text.
 */
package de.zenlatro.core.persistent.konstanten;

public class file_text extends object_text {

    public final static int  suffix= 20600;
    public final static int  docname= 20601;
    public final static int  bedingung = 20602;
    public final static int  filesize = 20603;

}
