package de.zenlatro.core.persistent.konstanten;

/**
 * Read codes for claims start at 10000. The class also inherits the booking codes in the 2800
 * range from fokovorgang_get.
 */
public class forderung_get  extends fokovorgang_get {
    public final static int faelligkeit = 10000;
    public final static int buchungstext = 10001;
    public final static int nebenkostentyp = 10002;
    public final static int fmv_kostentyp = 10003;
    public final static int zinstyp = 10004;
    public final static int zinssatz = 10005;
    public final static int zinsbetrag = 10006;
    public final static int zinsstaffel = 10007;
    public final static int zinsbeginn = 10008;
    public final static int zinsende = 10009;
    public final static int zins_objekt = 10010;
    /**
     * The kosten_von code refers to the party that the costs come from. It is a different code
     * from is_kostenforderung_von at 10038.
     */
    public final static int kosten_von = 10011;
    public final static int zinsen = 10012;
    public final static int zinsenbisheute = 10013;
    // Referenz auf die Forderung selbst
    public final static int forderung = 10014;


    // Zahlungs-Infos voreinstellen.
    public final static int zahlungen= 10015;
    public final static int zahlungen_forderung = 10016;
    public final static int zahlungen_zinsen = 10017;

    /**
     * The heute code is part of the payment and balance group 10015 to 10022. The two balance
     * codes differ only in whether interest is included.
     */
    public final static int heute = 10018;
    public final static int forderungtyp = 10019;
    public final static int forderungbezeichnung = 10020;
    public final static int saldo = 10021;
    public final static int saldo_ohne_zinsen= 10022;

    public final static int mb_data_list= 10023;
    public final static int staffeleintrag_list= 10024;

    public final static int mb_katalognummer = 10025;
    /**
     * The codes 10026 and 10027 are the claim's copy and its base invoice. The matching test for
     * the base invoice is at 10039.
     */
    public final static int copy = 10026;
    public final static int basisrechnung = 10027;
    public final static int mb_rvg_schwierig = 10028;
    // nimmt an, ob es sich um eine Mahnforderung handelt oder nicht
    public final static int is_mahnforderung = 10029;
    /**
     * The codes 10029 to 10043 are boolean tests on the claim's type or properties.
     */
    public final static int is_mahnkosten = 10030;
    public final static int is_auskunftskosten = 10031;
    public final static int is_bankrücklast = 10032;
    public final static int is_anwaltskosten = 10033;
    public final static int is_inkasso  = 10034;
    public final static int has_zinsen  = 10035;
    public final static int is_sonst_auslagen  = 10036;
    public final static int is_gegenleistung_DE  = 10037;
    public final static int is_kostenforderung_von  = 10038;

    public final static int is_basisrechnung  = 10039;
    public final static int is_rechnung  = 10040;
    /**
     * The codes 10041 and 10042 test whether a claim is a main claim or a cost claim. These match
     * the hauptforderung and kostenforderung lists on foko.
     */
    public final static int is_hf  = 10041;
    public final static int is_kf  = 10042;

    // Prüft, ob eine Forderung eine Mahnforderung oder Mahnkosten ist.
    public final static int  is_mahnforderung_o_mahnkosten = 10043;

    // Deramit bekomm ich Zinstyp, der nur null ist,
    // wenn es ausnahmeweise keine Zinsstaffeln gibt.

    public final static int  get_zinstyp= 10044;
    // Merkt, wenn die Bedingungen für eine Errechnung von Zinsen hinreichend sind

    public final static int extra_ausrechnen_bis = 10045;

    /**
     * The codes 10045 to 10050 control how far interest is calculated and whether already
     * calculated amounts are used instead.
     */
    public final static int historische_zinsen = 10046;
    // Wenn das Merkfeld Zinsen ausrechnen für Mahnbescheid
    // auf Nein steht, dann wird auf der Klageforderung nur eine Nebenforderung in Höhe
    // der bisher ausgerechneten Zinsen aufgefüht.
    public final static int  ausgerechnete_zinsen= 10047;

    public final static int  is_ausgerechnete_zinsen= 10048;

    public final static int is_zinsen_ausrechnen_fuer_mahnbescheid = 10049;
    // Die Zinsen sollten also nur fürs Mahnverfahren errechnet werden
    public final static int  is_kein_zins_ab_rechtshängigkeit= 10050;

    /**
     * These two list codes follow on from mb_data_list and staffeleintrag_list at 10023 and 10024.
     */
    public final static int verrechnung_list= 10051;
    public final static int zahlungen_list= 10052;
    // andere nebenforderungen

    public final static int is_andere_nebenforderung= 10053;


}
