/*
 * Assigns the int codes 22601 to 22666 in ascending order to 64 names, in addition to
 * browse_text's static members; the values 22614 and 22632 are not used inside this class.
 */
package de.zenlatro.core.persistent.konstanten;

public class person_text extends browse_text {

    public static final int namevorname = 22601 + 0;
    public static final int vornamename = 22602 + 0;
    public static final int vornamename_voll = 22603 + 0;
    public static final int anschrift = 22604 + 0;
    public static final int telefon = 22605 + 0;
    public static final int telefax = 22606 + 0;
    public static final int vorname = 22607 + 0;
    public static final int titel = 22608 + 0;
    public static final int geschlecht = 22609 + 0;
    public static final int geburtsdatum = 22610 + 0;
    public static final int name = 22611 + 0;
    public static final int alledaten = 22612 + 0;
    public static final int alletefax = 22613 + 0;
    public static final int vornamename_zeile1 = 22615 + 0;
    public static final int schriftsatz_vertreter = 22616 + 0;
    public static final int rechtsform_vertreter = 22617 + 0;
    public static final int anschrift_strasse = 22618 + 0;
    public static final int anschrift_plz = 22619 + 0;
    public static final int anschrift_ort = 22620 + 0;
    public static final int anschrift_landiso = 22621 + 0;
    /**
     * rechtsform is 22622 here, 1100 in person_get and 2000 in person_set, so the bare name says
     * nothing without its class.
     */
    public static final int rechtsform = 22622 + 0;
    public static final int honorar_offen = 22623 + 0;
    public static final int fremdgeld_offen = 22624 + 0;
    public static final int glaeubigerkonten_offen = 22625 + 0;
    public static final int schuldnerkonten_offen = 22626 + 0;
    public static final int anrede_adressfeld = 22627 + 0;
    public static final int anrede_brief = 22628 + 0;
    public static final int gruss_brief = 22629 + 0;
    public static final int name2 = 22630 + 0;
    public static final int name3 = 22631 + 0;
    public static final int tefax_komplett = 22633 + 0;
    public static final int anschrift_tefax_komplett = 22634 + 0;
    public static final int festnetz = 22635 + 0;
    public static final int mobilnetz = 22636 + 0;
    public static final int glaeubigerkonten_forderungen = 22637 + 0;
    public static final int glaeubigerkonten_zinsen = 22638 + 0;
    public static final int glaeubigerkonten_zahlungen = 22639 + 0;
    public static final int schuldnerkonten_forderungen = 22640 + 0;
    public static final int schuldnerkonten_zinsen = 22641 + 0;
    public static final int schuldnerkonten_zahlungen = 22642 + 0;
    public static final int name_titel = 22643 + 0;
    /**
     * rtf_person to rtf_mail form one consecutive run, 22644 to 22649; rtf_telefon_suche sits
     * apart at 22663.
     */
    public static final int rtf_person = 22644 + 0;
    public static final int rtf_anschrift = 22645 + 0;
    public static final int rtf_telefon = 22646 + 0;
    public static final int rtf_telefax = 22647 + 0;
    public static final int rtf_bank = 22648 + 0;
    public static final int rtf_mail = 22649 + 0;
    public static final int anschrift_plz_ort = 22650 + 0;
    public static final int anschrift_strasse_plz_ort = 22651 + 0;
    public static final int ansprechpartner_funktion = 22652 + 0;
    /**
     * email (22653) and email_mit_displayname (22654) are separate codes; neither value stands in
     * for the other.
     */
    public static final int email = 22653 + 0;
    public static final int email_mit_displayname = 22654 + 0;
    public static final int abstrakte_vertreter_bezeichnung = 22655 + 0;
    public static final int schriftsatz_vertreter_bezeichnung_mwp = 22656 + 0;
    public static final int manko_druck_text = 22657 + 0;
    public static final int foko_druck_text = 22658 + 0;
    public static final int datenblatt_druck_text = 22659 + 0;
    public static final int ansprechpartner_name = 22660 + 0;
    public static final int vertreter_name = 22661 + 0;
    public static final int web = 22662 + 0;
    public static final int rtf_telefon_suche = 22663 + 0;
    /**
     * The ö in dsgvo_lösch_datum depends on javac reading this file in the encoding it was saved
     * with.
     */
    public static final int dsgvo_lösch_datum = 22664 + 0;
    public static final int peppol_id = 22665 + 0;
    /**
     * firma is the top value, 22666; person_get.firma is 1178.
     */
    public static final int firma = 22666 + 0;






}
