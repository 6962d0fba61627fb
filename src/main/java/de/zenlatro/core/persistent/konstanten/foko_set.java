/*
 * Assigns the codes 8700 to 8724, without gaps, to names in a subclass of object_set. Besides
 * names shared with foko_get, it holds paired _plus and _minus codes for zahlung, forderung and
 * titel, along with init_akte and dummy_saldo, which have no counterparts in foko_get.
 */
package de.zenlatro.core.persistent.konstanten;

public class foko_set extends object_set {
    public final static int zinsberechnung_bis = 8700;
    public final static int glaeubigerset = 8701;
    public final static int abgelegt = 8702;
    public final static int vorgangset = 8703;
    public final static int kontotyp = 8704;
    public final static int aktiv = 8705;
    public final static int akte = 8706;
    public final static int zahlungset= 8707;
    public final static int gesetzlichereihenfolge= 8708;
    public final static int forderungset= 8709;
    public final static int titelset= 8710;
    public final static int gesamtschuldner= 8711;
    public final static int fokobezeichnung= 8712;
    public final static int währung_iso = 8713;
    public final static int sortid = 8714;
    public final static int schuldnerset = 8715;
    /**
     * The zahlung pair puts minus before plus (8716, 8717), while the forderung and titel pairs
     * put plus first (8718, 8720), so the suffix does not tell which code of a pair is higher.
     */
    public final static int zahlung_minus= 8716;
    public final static int zahlung_plus= 8717;

    public final static int forderung_plus= 8718;
    public final static int forderung_minus= 8719;

    public final static int titel_plus= 8720;
    public final static int titel_minus= 8721;

    // Die Akte, mit der das Foko initialisiert wird.
    public final static int init_akte = 8722;
    public final static int zinsberechnung_methode = 8723;

    public final static int dummy_saldo = 8724;

}
