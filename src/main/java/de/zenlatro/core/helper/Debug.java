/*
 * Holds one mutable global flag, DEBUG, which starts as false.
 */
package de.zenlatro.core.helper;

public class Debug
{
    public static boolean DEBUG = false;
}
