/*
 * Defines one int code, versand_list, with the value 6600.
 */
package de.zenlatro.core.persistent.konstanten;

public class postausgang_get extends object_get{

    public final static int versand_list = 6600 + 0;

}
