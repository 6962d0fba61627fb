/*
 * Numbers 27 names with the codes 7800 to 7826, without gaps. The class extends nothing, so unlike
 * the other *_text classes it inherits no codes from object_text, and every code it offers appears
 * here.
 */
package de.zenlatro.core.persistent.konstanten;

public class erfassungparam_text {

    /**
     * ta_nummer opens the run at 7800, and each following name takes the next integer, so a name's
     * code minus 7800 gives its place in the list: betrag is 7809, the tenth name.
     */
    public final static int ta_nummer = 7800;
    public final static int ta_splitt_nummer = 7801;
    public final static int buchungsjahr = 7802;
    public final static int buchungskreis_nummer = 7803;
    public final static int buchungsperiode = 7804;
    public final static int soll_konto = 7805;
    public final static int haben_konto = 7806;
    public final static int konto = 7807;
    public final static int gegenkonto = 7808;
    public final static int betrag = 7809;
    public final static int steuer_konto = 7810;
    public final static int buchungsdatum = 7811;
    public final static int belegdatum = 7812;
    public final static int valutadatum = 7813;
    public final static int versiegelung_datum = 7814;
    public final static int buchungstext = 7815;
    public final static int extratext = 7816;
    public final static int belegnummer_eins = 7817;
    public final static int belegnummer_zwei = 7818;
    public final static int journalnummer = 7819;
    public final static int versiegelt = 7820;
    public final static int akte_aktenzeichen = 7821;
    public final static int rechnung_rechnungnummer= 7822;
    public final static int konto_soll_betrag= 7823;
    public final static int konto_haben_betrag= 7824;
    public final static int konto_bezeichnung= 7825;
    /**
     * infotext at 7826 is the highest code in this run, so the next free number is 7827.
     */
    public final static int infotext= 7826;




}
