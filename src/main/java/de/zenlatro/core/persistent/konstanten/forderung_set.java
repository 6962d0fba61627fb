/*
 * Assigns codes from 8600 to 8644 to names in a subclass of fokovorgang_set, whose own codes lie
 * at 3600 to 3603. Two numbers in that range, 8632 and 8636, hold no constant, and 8700 is where
 * foko_set's run begins.
 */
package de.zenlatro.core.persistent.konstanten;

public class forderung_set extends fokovorgang_set {

    /**
     * betrag at 8600 has no counterpart in forderung_get, which starts with faelligkeit at 10000;
     * here faelligkeit is 8601.
     */
    public final static int betrag = 8600;
    public final static int faelligkeit = 8601;
    public final static int buchungstext = 8602;
    public final static int nebenkostentyp = 8603;
    public final static int fmv_kostentyp = 8604;
    // Nur, wenn die Forderung nicht gegen Schuldner, sondern
    // direkt gegen Gläubiger gerichtet ist.
    public final static int kostenforderung_von = 8605;

    /**
     * The interest codes zinstyp to zinsende take 8606 to 8611, in the same order that
     * forderung_get uses at 10004 to 10009.
     */
    public final static int zinstyp = 8606;
    public final static int zinssatz = 8607;
    public final static int zinsbetrag = 8608;
    public final static int zinsstaffel = 8609;
    public final static int zinsbeginn = 8610;
    public final static int zinsende = 8611;

    public final static int  mb_katalognummer = 8612;

    public final static int  mb_katalogbezeichnung = 8613;
    // Die MahnbescheidDaten werden für maschinell genierte Rechnungen benötigt.

    public final static int  mb_rechnung = 8614;
    /**
     * The mb_ fields run from 8614 to 8624, and the mb_zedent group continues them without a gap
     * from 8625 to 8631.
     */
    public final static int  mb_konto = 8615;
    public final static int  mb_vonzeitraum = 8616;
    public final static int  mb_biszeitraum = 8617;
    public final static int  mb_ort = 8618;
    public final static int  mb_plz = 8619;
    public final static int  mb_kennzeichen = 8620;
    public final static int  mb_vertragsart = 8621;
    public final static int  mb_verbraucher = 8622;
    public final static int  mb_effektivzins = 8623;
    public final static int  mb_vetragsdatum = 8624;


    public final static int  mb_zedent= 8625;
    public final static int  mb_zedentname= 8626;
    public final static int  mb_zedentplz= 8627;
    public final static int  mb_zedentort= 8628;
    public final static int  mb_zedentkennzeichen= 8629;
    public final static int  mb_zessiondatum= 8630;
    public final static int  mb_gegenleistung= 8631;

    /**
     * 8632 holds no constant, so kosten_von resumes the run at 8633.
     */
    public final static int kosten_von= 8633;
    public final static int zinsenbisheute= 8634;
    // Referenz auf die Forderung selbst
    public final static int forderung= 8635;
    // Type der Forderung
    public final static int forderungtyp= 8637;
    /**
     * forderungtyp, just above, takes 8637 because 8636 holds no constant; forderungbezeichnung
     * continues at 8638.
     */
    public final static int forderungbezeichnung= 8638;
    public final static int mb_data_list= 8639;
    public final static int staffeleintrag_list= 8640;
    public final static int  mb_rvg_schwierig = 8641;
    public final static int extra_ausrechnen_bis = 8642;
    public final static int historische_zinsen = 8643;
    public final static int kein_zins_ab_rechtshängigkeit = 8644;

 }
