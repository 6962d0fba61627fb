/*
 * Declares one text code, layout_name at 17100, in a subclass of object_text.
 */
package de.zenlatro.core.persistent.konstanten;

public class docvorlage_text extends object_text {

        public final static int layout_name = 17100;
}
