/*
 * Defines one int code, subject, valued 7300, in addition to object_get's static members.
 */
package de.zenlatro.core.persistent.konstanten;

public class publickey_get extends object_get {

    public static final int subject = 7300 + 0;

}
