/*
 * Defines one int code, subject, equal to 6900 rather than publickey_get's 7300.
 */
package de.zenlatro.core.persistent.konstanten;

public class publickey_set extends object_set {

    public static final int subject = 6900;

}
