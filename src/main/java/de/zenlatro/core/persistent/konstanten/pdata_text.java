/*
 * Six int codes, 15400 to 15405 in declaration order; key here is 15403, not pdata_setget's 21701.
 */
package de.zenlatro.core.persistent.konstanten;

public class pdata_text {
    public final static int anzeige_name = 15400 + 0;
    public final static int data_text = 15401 + 0;
    public final static int data_doctext = 15402 + 0;
    public final static int key = 15403 + 0;
    public final static int tooltip = 15404 + 0;
    public final static int typ = 15405 + 0;
}
