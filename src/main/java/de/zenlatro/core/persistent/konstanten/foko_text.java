/*
 * Numbers text names from 14800 to 14824 in a subclass of object_text, skipping 14801: bezeichnung
 * is 14800 and aktenzeichen is 14802.
 */
package de.zenlatro.core.persistent.konstanten;

public class foko_text extends object_text {
    public final static int bezeichnung = 14800;
    public final static int aktenzeichen = 14802;
    public final static int aktenzeichen_akte = 14803;
    public final static int saldo = 14804;
    public final static int summe_forderungen = 14805;
    public final static int summe_zinsen = 14806;
    public final static int summe_zahlungen = 14807;
    public final static int zahlungen_forderung= 14808;
    public final static int zahlungen_zinsen = 14809;
    public final static int überzahlung = 14810;
    public final static int kontotyp = 14811;
    public final static int summe_forderung_und_zinsen = 14812;

    /**
     * The summe and saldo names for the same three kinds pair up 3 apart: summe_hauptforderungen
     * 14813 with saldo_hauptforderungen 14816, summe_kostenforderungen 14814 with 14817, and
     * summe_titel 14815 with saldo_titel 14818.
     */
    public final static int summe_hauptforderungen = 14813;
    public final static int summe_kostenforderungen= 14814;

    public final static int summe_titel= 14815;

    public final static int saldo_hauptforderungen= 14816;
    public final static int saldo_kostenforderungen= 14817;

    public final static int saldo_titel= 14818;
    /**
     * währung_zeichen and währung_iso take 14819 and 14820, whereas foko_get and foko_set give
     * währung_iso the codes 9915 and 8713.
     */
    public final static int währung_zeichen = 14819;
    public final static int währung_iso = 14820;
    public final static int schuldner = 14821;
    public final static int gläubiger = 14822;
    public final static int zinsen_pro_tag = 14823;
    public final static int zinsen_pro_tag_in_hunderstel = 14824;

}
