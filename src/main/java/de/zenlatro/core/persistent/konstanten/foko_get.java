/*
 * Assigns the codes 9900 to 9940, without gaps, to names in a subclass of object_get. The first
 * seven names, zinsberechnung_bis to akte, match foko_set's in order and sit 1200 higher (akte is
 * 9906 here and 8706 there), and gesetzlichereihenfolge keeps that spacing at 9908 against 8708.
 * After that the lists diverge, so no single offset converts between the two numberings.
 */
package de.zenlatro.core.persistent.konstanten;

public class foko_get  extends object_get {
    public final static int zinsberechnung_bis = 9900;
    public final static int glaeubigerset = 9901;
    public final static int abgelegt = 9902;
    public final static int vorgangset = 9903;
    public final static int kontotyp = 9904;
    public final static int aktiv = 9905;
    public final static int akte = 9906;
    public final static int zahlung_list= 9907;
    public final static int gesetzlichereihenfolge= 9908;

    /**
     * These three forderung list codes take 9909 to 9911, where foko_set has the single
     * forderungset at 8709. Shared names after them therefore sit 1202 apart: gesamtschuldner is
     * 9913 here and 8711 in foko_set.
     */
    public final static int forderung_list= 9909;
    public final static int offene_forderung_list= 9910;
    public final static int offene_forderung_list_ohne_zinsen= 9911;

    public final static int titel_list= 9912;
    public final static int gesamtschuldner= 9913;
    public final static int fokobezeichnung= 9914;
    public final static int währung_iso = 9915;
    public final static int sortid = 9916;
    public final static int schuldnerset = 9917;

    public final static int titulierte_forderungen_list = 9918;
    public final static int kostenforderung_list = 9919;
    public final static int nebenforderung_list = 9920;
    public final static int hauptforderung_list = 9921;
    public final static int massnahmen_list = 9922;

    public final static int  anzahl_hauptforderungen = 9923;
    public final static int anzahl_kostenforderungen = 9924;
    public final static int anzahl_titel = 9925;

    /**
     * The druck_ group (9926 to 9930) and the ansicht_ group (9931 to 9935) use the same five
     * suffixes in the same order, so matching codes are exactly 5 apart: druck_zinsen_html is 9930
     * and ansicht_zinsen_html is 9935.
     */
    public final static int druck_buchungsliste_html = 9926;
    public final static int druck_forderungsaufstellung_html = 9927;
    public final static int druck_zahlungsaufstellung_html = 9928;
    public final static int druck_saldenliste_html = 9929;
    public final static int druck_zinsen_html = 9930;

    public final static int ansicht_buchungsliste_html = 9931;
    public final static int ansicht_forderungsaufstellung_html = 9932;
    public final static int ansicht_zahlungsaufstellung_html = 9933;
    public final static int ansicht_saldenliste_html = 9934;
    public final static int ansicht_zinsen_html = 9935;
    /**
     * zinsberechnung_methode follows the ansicht_ group at 9936, while foko_set gives the same
     * name 8723.
     */
    public final static int zinsberechnung_methode = 9936;

    public final static int schuldner_und_gläubiger_list = 9937;

    public final static int is_ausgeglichen= 9938;
    public final static int is_forderung= 9939;

    // Funktion, die testet, ob für diese Foko bei der Mahnbescheid-Erstellung die Zinsen ausgerechnet werden sollen.
    // Kommt nur für Mahnforderungen in Frage
    public final static int is_zinsen_ausrechnen_für_mahnbescheid= 9940;









}
