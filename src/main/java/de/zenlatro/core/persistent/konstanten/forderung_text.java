/*
 * Numbers text names from 8800 to 8815 in a subclass of fokovorgang_text, skipping 8802, so
 * nebenkostentyp is 8801 and foko_name_akte is 8803.
 */
package de.zenlatro.core.persistent.konstanten;

public class forderung_text extends fokovorgang_text {
    public final static int zinsentext = 8800;
    public final static int nebenkostentyp = 8801;
    public final static int foko_name_akte = 8803;
    public final static int foko_name = 8804;
    public final static int verzugsbeginn = 8805;
    public final static int verzugsende = 8806;

    public final static int zinsentext_ohne_datum = 8807;
    public final static int staffelname= 8808;

    /**
     * The zahlungen and saldo names take 8809 to 8814 here, unrelated to the codes forderung_get
     * gives the same names, such as zahlungen at 10015.
     */
    public final static int zahlungen= 8809;
    public final static int zinsen= 8810;
    public final static int zahlungen_zinsen= 8811;
    public final static int zahlungen_forderung= 8812;
    public final static int saldo_ohne_zinsen= 8813;
    public final static int saldo_nur_zinsen= 8814;

    public final static int forderung_typ= 8815;



}
