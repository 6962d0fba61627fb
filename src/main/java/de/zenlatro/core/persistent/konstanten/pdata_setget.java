/*
 * Gives 30 names the int codes 21700 through 21729, in steps of one, in a class that extends
 * nothing. The get_ and set_ style names share this one range. Each value is a compile-time
 * constant, so javac copies the number into every class that uses it. A changed value takes effect
 * there only after those classes are recompiled.
 */
package de.zenlatro.core.persistent.konstanten;

/***************************************************************************************
 * 
 *                        Definition aller Operationen als int
 * 
 **************************************************************************************/
public class pdata_setget {
    /* operation alle pdata */
    public final static int anzeige_text = 21700 + 0;
    /**
     * This name is also used in pdata_text, but with a different value (21701 here, 15403 there).
     * Statically importing both classes makes the simple name key ambiguous, so qualify it with
     * the class.
     */
    public final static int key = 21701 + 0;
    public final static int scripttext = 21702 + 0;
    public final static int get_data_text = 21703 + 0;
    public final static int get_data_doctext = 21704 + 0;
    public final static int set_current_data = 21705 + 0;
    public final static int set_current_anzeige = 21706 + 0;
    public final static int data_typ = 21707 + 0;
    public final static int tooltip = 21708 + 0;
    public final static int text_data = 21709 + 0;
    public final static int edit_data = 21710 + 0;
    public final static int ganzzahl_data = 21711 + 0;
    public final static int relzahl_data = 21712 + 0;
    public final static int relzahl_nachkomma = 21713 + 0;
    public final static int date_data = 21714 + 0;
    public final static int date_format = 21715 + 0;
    /**
     * The ü in währung_data and in the next two names needs javac to read this source in the
     * encoding it was saved with; otherwise the identifiers come out different.
     */
    public final static int währung_data = 21716 + 0;
    public final static int währung_iso = 21717 + 0;
    public final static int währung_iso_bearbeiten = 21718 + 0;
    public final static int auswahl_list = 21719 + 0;
    public final static int current_auswahl_index = 21720 + 0;
    public final static int checkon_data = 21721 + 0;
    public final static int checkoff_data = 21722 + 0;
    public final static int checkon_anzeige = 21723 + 0;
    public final static int checkoff_anzeige = 21724 + 0;
    public final static int checked = 21725 + 0;
    public final static int copy = 21726 + 0;
    public final static int set_scripted_data = 21727 + 0;
    public final static int param_map = 21728 + 0;
    public final static int pflichtfeld = 21729 + 0;
}
