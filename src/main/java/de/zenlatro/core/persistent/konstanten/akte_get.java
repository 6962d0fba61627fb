/*
 * Integer codes for akte_get, numbered from 9600 to 9789 and declared as static final int
 * literals. That makes them compile-time constants, usable as switch case labels. Other classes
 * copy their values when they are compiled, so a changed value reaches them only when they are
 * compiled again. The class extends browse_get, so fields declared there are reachable as akte_get
 * members too, and a field here with the same name hides the parent's. No value here equals one in
 * akte_set (9104 to 9176) or akte_text (18400 to 18460).
 */
package de.zenlatro.core.persistent.konstanten;

public class akte_get extends browse_get {

	public akte_get() {
	}

	public static final int get_rechnunsvorlage_id = 9600;
	/**
	 * The number and year parts of aktenzeichen and ablagezeichen each get their own code (9601 to
	 * 9604), separate from the combined aktenzeichen at 9626 and ablagezeichen at 9662.
	 */
	public static final int aktenzeichennummer = 9601;
	public static final int aktenzeichenjahr = 9602;
	public static final int ablagezeichennummer = 9603;
	public static final int ablagezeichenjahr = 9604;
	/**
	 * ablagedatum is 9605 here and 9104 in akte_set, 501 apart, while notizen is 9614 here and
	 * 9115 there, 499 apart. No offset turns a get code into the set code of the same name, so
	 * pair them by name.
	 */
	public static final int ablagedatum = 9605;
	public static final int abgelegt = 9606;
	public static final int hauptbearbeiter = 9607;
	public static final int dezernent = 9608;
	public static final int insachen = 9609;
	public static final int lagerort = 9610;
	public static final int wegen = 9611;
	public static final int referat = 9612;
	public static final int heimat_standort = 9613;
	public static final int notizen = 9614;
	
	/**
	 * No constant holds 9615: the run jumps from notizen at 9614 to change at 9616, just as
	 * akte_set leaves 9116 empty before its own change at 9117.
	 */
	public static final int change = 9616;
	public static final int vorschlag_rechtszug_index = 9617;
	public static final int vorschlag_kurzrubrum_aktiv = 9618;
	public static final int vorschlag_kurzrubrum_passiv = 9619;
	public static final int aktuelle_instanz = 9620;
	public static final int aktuelles_mahnverfahren = 9621;
	public static final int streitwertvorschlag = 9622;
	public static final int rechtswegvorschlag = 9623;
	public static final int anzahl_bestimmtes_verfahren = 9624;
	public static final int anzahl_bestimmte_beteiligung = 9625;
	public static final int aktenzeichen = 9626;
	public static final int mandant = 9627;
	public static final int gegner = 9628;
	public static final int rechtsanwalt = 9629;
	public static final int rsv = 9630;
	/**
	 * The beteiligung lists fill 9631 to 9636 in one run, but two more,
	 * beteiligung_personen_oder_gerichte_liste (9749) and beteiligung_personen_liste (9785), sit
	 * far from it, so a value range can't select them all.
	 */
	public static final int beteiligung_alle_liste = 9631;
	public static final int beteiligung_mandant_liste = 9632;
	public static final int beteiligung_gegner_liste = 9633;
	public static final int beteiligung_rechtsanwalt_liste = 9634;
	public static final int beteiligung_rsv_liste = 9635;
	public static final int beteiligung_gericht_liste = 9636;
	public static final int antrag_instanz = 9637;
	public static final int porto = 9638;
	public static final int vorschlag_titel = 9639;
	/**
	 * Each _alle code comes directly before its _offen partner, zeitliste 9640/9641 and portoliste
	 * 9642/9643; for auslagen the _offen side is split into two codes, 9645 and 9646.
	 */
	public static final int zeitliste_alle = 9640;
	public static final int zeitliste_offen = 9641;
	public static final int portoliste_alle = 9642;
	public static final int portoliste_offen = 9643;
	public static final int auslagenliste_alle = 9644;
	public static final int auslagenfreiliste_offen = 9645;
	public static final int auslagensteuerliste_offen = 9646;
	/**
	 * stundensatz and vorsteuer_abzug are 9647 and 9648 here and 9131 and 9132 in akte_set;
	 * is_vorsteuer_abzug at 9767 is a further, separate code.
	 */
	public static final int stundensatz = 9647;
	public static final int vorsteuer_abzug = 9648;
	/**
	 * The anzahl_ names don't form one block. Besides 9649 to 9658 they sit at 9624 to 9625, 9676
	 * to 9678, 9680, 9683, 9685 to 9688, 9702 to 9704, 9707 and 9789, so no single value range
	 * picks them all out.
	 */
	public static final int anzahl_termine = 9649;
	public static final int anzahl_wv = 9650;
	public static final int anzahl_verfuegungen = 9651;
	public static final int anzahl_vermerke = 9652;
	public static final int anzahl_verfahren = 9653;
	public static final int anzahl_dokumente = 9654;
	public static final int anzahl_foko = 9655;
	public static final int anzahl_manko = 9656;
	public static final int anzahl_inhalt = 9657;
	public static final int anzahl_fristen = 9658;
	public static final int aktenfarbe = 9659;
	public static final int bearbeiter_list = 9660;
	public static final int bearbeiter_dezernat_list = 9661;
	public static final int ablagezeichen = 9662;
	public static final int foko_list = 9663;
	public static final int foko_echte_list = 9664;
	public static final int foko = 9665;
	public static final int instanz_list = 9666;
	public static final int vorschlag_foko_streitwert = 9667;
	public static final int rechnungen_list = 9668;
	public static final int offene_rechnungen_list = 9669;
	public static final int berechnungen_list = 9670;
	public static final int kfa_list = 9671;
	public static final int person_mandant_liste = 9672;
	public static final int person_gegner_liste = 9673;
	public static final int foko_aktive_list = 9674;
	public static final int vorschlag_instanz_streitwert = 9675;
	public static final int anzahl_rechnung = 9676;
	public static final int anzahl_kostenantrag = 9677;
	public static final int anzahl_berechnung = 9678;
	
	/**
	 * The blank line above marks no gap: 9678 is followed directly by 9679, and the same holds at
	 * 9689 and 9759.
	 */
	public static final int rechnung_vorschuss_abgerechnet_list = 9679;
	public static final int anzahl_gebuchte_rechnung = 9680;
	public static final int gebuchte_rechnungen_list = 9681;
	public static final int vorschlag_antrag_instanz = 9682;
	public static final int anzahl_mandanten = 9683;
	public static final int vorschlag_rechnung_bereich = 9684;
	public static final int anzahl_beteiligung = 9685;
	public static final int anzahl_titel = 9686;
	public static final int anzahl_forderung = 9687;
	public static final int anzahl_echte_foko = 9688;

	public static final int first_echtes_foko = 9689;
	public static final int mandant_als_person = 9690;
	public static final int gegner_als_person = 9691;
	/**
	 * anwender_aktenzeichen and zenlatro_aktenzeichen (9692, 9693) sit 553 above their akte_set
	 * codes 9139 and 9140.
	 */
	public static final int anwender_aktenzeichen = 9692;
	public static final int zenlatro_aktenzeichen = 9693;
	public static final int op_offene_op_list = 9694;
	public static final int op_gezahlte_op_list = 9695;
	/**
	 * Identifiers such as vorläufiger_streitwert contain non-ASCII letters, which Java allows. The
	 * source must be read in its own encoding, or these names won't match their uses.
	 */
	public static final int vorläufiger_streitwert = 9696;
	public static final int vorschlag_fremdgeld = 9697;
	public static final int vorschlag_erlöse = 9698;
	public static final int vorschlag_dlp = 9699;
	public static final int buchungen_list = 9700;
	public static final int hauptbearbeiter_uid = 9701;
	public static final int anzahl_gegner = 9702;
	public static final int anzahl_anwälte = 9703;
	public static final int anzahl_rsv = 9704;
	public static final int unterakten_list = 9705;
	public static final int oberakte = 9706;
	public static final int anzahl_zahlung = 9707;
	public static final int drucktext_stammblatt = 9708;
	public static final int drucktext_ablagezettel = 9709;
	public static final int drucktext_foko = 9710;
	public static final int drucktext_manko = 9711;
	public static final int drucktext_termine_fristen = 9712;
	public static final int drucktext_aufgaben_vermerke = 9713;
	/**
	 * The four nicht_abgerechnete_auslagen codes alternate a base code and its _unterakten
	 * variant: steuerfrei at 9714 and 9715, steuer at 9716 and 9717.
	 */
	public static final int nicht_abgerechnete_auslagen_steuerfrei_list = 9714;
	public static final int nicht_abgerechnete_auslagen_steuerfrei_unterakten_list = 9715;
	public static final int nicht_abgerechnete_auslagen_steuer_list = 9716;
	public static final int nicht_abgerechnete_auslagen_steuer_unterakten_list = 9717;
	public static final int alle_auslagen_steuerfrei_list = 9718;
	public static final int alle_auslagen_steuer_list = 9719;
	public static final int nicht_abgerechnete_dokumente_list = 9720;
	public static final int abgerechnete_auslagen_list = 9721;
	public static final int anwender_ablagezeichen = 9722;
	/**
	 * The zeiteinheiten and zeiten lists take 9723 to 9729. The three nicht_abgerechneten_zeiten
	 * codes differ only in suffix: none (9727), _unterakten (9728) and _akten_und_unterakten
	 * (9729).
	 */
	public static final int zeiteinheiten_list = 9723;
	public static final int zeiteinheiten_akte_und_unterakten_list = 9724;
	public static final int alle_abrechenbaren_zeiten_list = 9725;
	public static final int alle_abgerechneten_zeiten_list = 9726;
	public static final int nicht_abgerechneten_zeiten_list = 9727;
	public static final int nicht_abgerechneten_zeiten_unterakten_list = 9728;
	public static final int nicht_abgerechneten_zeiten_akten_und_unterakten_list = 9729;
	public static final int aufwand_list = 9730;
	public static final int nicht_abgerechnete_aufwand_list = 9731;
	public static final int nicht_abgerechnete_aufwand_unterakten_list = 9732;
	public static final int abgerechnete_aufwand_list = 9733;
	/**
	 * Within this seven-code block only, the akte_set codes of the same names keep one offset:
	 * each is 589 lower, for example zeit_minsek 9734 here and 9145 there. That offset doesn't
	 * hold for other blocks.
	 */
	public static final int zeit_minsek = 9734;
	public static final int zeit_maxbetrag = 9735;
	public static final int zeit_rundung_flag = 9736;
	public static final int zeit_rundung_sek = 9737;
	public static final int zeit_abgerechnet_betrag = 9738;
	public static final int zeit_maxsek = 9739;
	public static final int zeit_abgerechnet_sek = 9740;
	/**
	 * reaktiviert (9741) and is_reaktiviert (9770) are distinct values, as are abgelegt (9606) and
	 * is_abgelegt (9769), so a caller gets exactly the code it names.
	 */
	public static final int reaktiviert = 9741;
	/**
	 * The four überschritten codes cross betrag and sekunden with _alle and _abgerechnete;
	 * is_zeit_überschritten (9746) and is_zeitkonto_überschritten (9768) are two further, separate
	 * codes.
	 */
	public static final int zeit_betrag_überschritten_alle = 9742;
	public static final int zeit_sekunden_überschritten_alle = 9743;
	public static final int zeit_betrag_überschritten_abgerechnete = 9744;
	public static final int zeit_sekunden_überschritten_abgerechnete = 9745;
	public static final int is_zeit_überschritten = 9746;
	public static final int aktueller_standort = 9747;
	public static final int check_flag = 9748;
	public static final int beteiligung_personen_oder_gerichte_liste = 9749;
	public static final int vorschlag_dokumenttyp_nach_absender = 9750;
	public static final int auslagen_offen = 9751;
	public static final int honorar_offen = 9752;
	public static final int rechnungsbetrag_offen = 9753;
	public static final int fremdgeld_offen = 9754;
	public static final int temp_pdf_file = 9755;
	public static final int html_pdf_stammblatt = 9756;
	/**
	 * Here rechnungkreis_nummer (9757) precedes aktenkreis_nummer (9758), while akte_set numbers
	 * aktenkreis_nummer 9153 before rechnungskreis_nummer 9154, so neighbouring values don't line
	 * up across the two classes.
	 */
	public static final int rechnungkreis_nummer = 9757;
	public static final int aktenkreis_nummer = 9758;
	
	public static final int aktenkreis = 9759;
	public static final int rechnungskreis = 9760;
	public static final int webakte_ident = 9761;
	public static final int ablage_prüfparam = 9762;
	public static final int ordner_list = 9763;
	public static final int is_kollision_gesperrt = 9764;
	public static final int is_zugriff_nur_fuer_sachbearbeiter = 9765;
	public static final int rechnung_notiz = 9766;
	public static final int is_vorsteuer_abzug = 9767;
	public static final int is_zeitkonto_überschritten = 9768;
	public static final int is_abgelegt = 9769;
	public static final int is_reaktiviert = 9770;
	public static final int is_zeitkonto = 9771;
	public static final int is_rechnung = 9772;
	public static final int is_aktive_wiedervorlage = 9773;
	public static final int is_notwendiges_verfahren = 9774;
	/**
	 * is_aktives_verfahren is declared here but holds 9784, out of declaration order, and 9775 to
	 * 9783 follow it. Scanning down the declarations for the largest value therefore misleads; the
	 * highest is 9789.
	 */
	public static final int is_aktives_verfahren = 9784;

	public static final int is_notwendige_beteiligung = 9775;
	public static final int is_unterakte = 9776;
	public static final int is_mehrmals_mandant = 9777;
	public static final int is_inkassedienstleistung = 9778;
	public static final int inkasso_schwierigkeit = 9779;
	public static final int mail_absender_vorschlag = 9780;
	public static final int honorar_ohne_gutschrift_offen = 9781;
    public static final int gutschrift_ohne_honorar_offen = 9782;
    public static final int is_mandantenkonto = 9783;

    public static final int beteiligung_personen_liste = 9785;
    public static final int letzte_aktion = 9786;
    public static final int foko_schuko_list = 9787;
    public static final int first_schuko_konto = 9788;
    /**
     * anzahl_schuko_foko holds 9789, and no constant in this class uses a value above it.
     */
    public static final int anzahl_schuko_foko = 9789;
}
