/*
 * Holds a set of boolean display switches and three day counts, and converts them to and from two
 * stored forms. The first form is a compact tag string. ParamToString writes one bracketed marker
 * for each true flag, and StringToParam sets each flag by whether its marker is present. The
 * second form is JAXB XML, written by SaveToString and read by LoadFromXmlString, which binds the
 * public fields directly. GetCategorieList and IsDisplayMessage turn the same flags into display
 * texts and per-message decisions, and equals and hashCode compare all 34 instance fields.
 */
package de.zenlatro.core.param;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.StringHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;

/**
 * With field access, JAXB binds every non-static, non-transient field as a child element named
 * after that field. Here those are all the public instance fields. Renaming a field therefore
 * renames its XML element, and stored XML that uses the old name no longer fills it. The getters
 * and setters play no part in the XML form.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "BearbeiterHinweisParam")
public class BearbeiterHinweisParam implements Serializable {
    /**
     * Matters only for Java serialization. Because it is static, JAXB skips it and it never
     * appears in the XML.
     */
    private static final long serialVersionUID = 1L;

    /**
     * GetCategorieList returns these texts, one per enabled flag, so changing a text changes what
     * callers receive and compare against.
     */
    public static final String FRISTEN_HEUTE_START = "Fristen heute";
    public static final String FRISTEN_BALD_START = "Fristen demnächst";
    public static final String TERMINE_HEUTE_START = "Termine heute";
    public static final String TERMINE_BALD_START = "Termine demnächst";
    public static final String AUFGABEN_HEUTE_START = "Aufgaben heute";
    public static final String WV_HEUTE_START = "Wiedervorlagen heute";
    public static final String AUFGABEN_BALD_START = "Aufgaben demnächst";
    public static final String UEBERFAELLIGE_AUFGABEN = "Überfällige Aufgaben";

    /**
     * Same role as the group above, for the second block of flags checked in GetCategorieList.
     */
    public static final String FRIST_ABLAUF_ENDE = "Unerledigte Fristen";
    public static final String AUFGABEN_ABLAUF_ENDE = "Unerledigte Aufgaben";
    public static final String UNGELESENE_VERMERKE_ENDE = "Ungelesene Vermerke";
    public static final String AKTEN_OHNE_WV = "Akten ohne Wiedervorlage";
    public static final String FRISTE_OHNE_BESTAETIGUNG = "Unbestätigte Fristen";
    public static final String POST_IM_POSTEINGANG = "Nicht zugeordnete Post im Posteingang";
    public static final String TERMIN_MORGEN_ENDE = "Termine für morgen";
    public static final String FRIST_MORGEN_ENDE = "Fristen für morgen";
    public static final String AUFGABEN_MORGEN_ENDE = "Aufgaben für morgen";

    /**
     * Every text in this group except UPDATE is also a case label in IsDisplayMessage. Those texts
     * must stay compile-time constants and stay distinct from each other, because a string switch
     * rejects duplicate labels.
     */
    public static final String NEUE_AKTE = "Neue Akte";
    public static final String NEUER_TERMIN = "Neuer Termin";
    public static final String NEUE_FRIST = "Neue Frist";
    public static final String NEUE_AUFGABE = "Neue Aufgabe";
    public static final String NEUER_VERMERK = "Neuer Vermerk";
    public static final String ERLEDIGTE_AUFGABE = "Erledigte Aufgabe";
    public static final String DATENSICHERUNG = "Datensicherung";
    public static final String SYSTEM = "System";
    public static final String ANMELDUNG = "Anmeldung";
    public static final String MITTEILUNG_BEARBEITER = "pers. Mitteilung";
    public static final String MITTEILUNG_ALLE = "allg. Mitteilung";
    public static final String ZENLATRO_INFO = "Zenlatro Info";
    public static final String HAUFE_INFO = "Haufe Recht";
    public static final String UPDATE = "Update";

    /**
     * ParamToString appends a marker for each true flag, and StringToParam finds markers only with
     * contains. Every marker must therefore be distinct, and none may occur inside another, or one
     * flag would switch another on when read back.
     */
    private static final String TAG_FRISTEN_HEUTE_START = "<frist_heute_start>";
    private static final String TAG_TERMINE_HEUTE_START = "<termin_heute_start>";
    private static final String TAG_AUFGABEN_HEUTE_START = "<aufgabe_heute_start>";
    private static final String TAG_WV_HEUTE_START = "<wv_heute_start>";
    private static final String TAG_UEBERFAELLIGE_AUFGABEN = "<ueberfaellige_aufgaben>";

    private static final String TAG_FRISTEN_BALD_START = "<frist_bald_start>";
    private static final String TAG_TERMINE_BALD_START = "<termin_bald_start>";
    private static final String TAG_AUFGABEN_BALD_START = "<aufgabe_bald_start>";
    /**
     * Unlike the markers, these three are bare names. They are passed to StringHelper.SetTag when
     * writing and to StringHelper.GetTag when reading, and are never searched for with contains.
     */
    private static final String TAG_FRISTEN_BALD_TAGE = "frist_bald_tage";
    private static final String TAG_TERMINE_BALD_TAGE = "termin_bald_tage";
    private static final String TAG_AUFGABEN_BALD_TAGE = "aufgabe_bald_tage";

    private static final String TAG_FRIST_ABLAUF_ENDE = "<frist_ablauf_ende>";
    private static final String TAG_AUFGABEN_ABLAUF_ENDE = "<aufgabe_ablauf_ende>";
    private static final String TAG_UNGELESENE_VERMERKE_ENDE = "<ungelesene_vermerke>";
    private static final String TAG_AKTEN_OHNE_WV = "<akten_ohne_wv>";
    private static final String TAG_FRISTE_OHNE_BESTAETIGUNG = "<frist_ohne_bestaetigung>";
    private static final String TAG_POST_IM_POSTEINGANG = "<post_im_posteingang>";
    private static final String TAG_POST_IM_POSTAUSGANG = "<post_im_postausgang>";
    private static final String TAG_TERMIN_MORGEN_ENDE = "<termin_morgen_ende>";
    private static final String TAG_FRIST_MORGEN_ENDE = "<frist_morgen_ende>";
    private static final String TAG_AUFGABEN_MORGEN_ENDE = "<aufgabe_morgen_ende>";

    /**
     * Markers for the flags whose display texts IsDisplayMessage switches on; they follow the same
     * distinctness rule as the markers above.
     */
    private static final String TAG_NEUE_AKTE = "<neue_akte>";
    private static final String TAG_NEUER_TERMIN = "<neuer_termin>";
    private static final String TAG_NEUE_FRIST = "<neue_frist>";
    private static final String TAG_NEUE_AUFGABE = "<neue_aufgabe>";
    private static final String TAG_NEUER_VERMERK = "<neuer_vermerk>";
    private static final String TAG_ERLEDIGTE_AUFGABE = "<erledigte_aufgabe>";
    private static final String TAG_DATENSICHERUNG = "<datensicherung>";
    private static final String TAG_SYSTEM = "<system>";
    private static final String TAG_ANMELDUNG = "<anmeldung>";
    private static final String TAG_MITTEILUNG_BEARBEITER = "<mitteilung_bearbeiter>";
    private static final String TAG_MITTEILUNG_ALLE = "<mitteilung_alle>";
    private static final String TAG_ZENLATRO_INFO = "<zenlatro_info>";
    private static final String TAG_HAUFE_INFO = "<haufe_info>";

    /**
     * The field initializers are the defaults for a new instance and for any element missing from
     * XML read by LoadFromXmlString. The tag string path ignores them, because StringToParam
     * overwrites every field.
     */
    public boolean fristenHeuteStart = true;
    public boolean termineHeuteStart = true;
    public boolean aufgabenHeuteStart = true;
    public boolean wvHeuteStart = true;
    public boolean fristenBaldStart = true;
    /**
     * Day counts paired with the BaldStart flags. Nothing here checks their range, so zero,
     * negative or very large values are kept and stored as given.
     */
    public int fristenBaldTage = 3;
    public boolean termineBaldStart = true;
    public int termineBaldTage = 3;
    public boolean aufgabenBaldStart = false;
    public int aufgabenBaldTage = 3;
    public boolean ueberfaelligeAufgaben = true;

    /**
     * Flags consulted by IsDisplayMessage through their getters; each one also has a display text
     * and a marker.
     */
    public boolean neueAkte = true;
    public boolean neueTermine = false;
    public boolean neueFristen = true;
    public boolean neueAufgaben = false;
    public boolean neueVermerke = false;
    public boolean erledigteAufgaben = false;
    public boolean datensicherung = true;
    public boolean anmeldung = true;
    public boolean system = true;
    public boolean mitteilungBearbeiter = true;
    public boolean mitteilungenAlle = true;
    public boolean zenlatroInfo = true;
    public boolean haufeInfo = true;

    /**
     * Flags appended at the end of the category list and the tag string. postImPostausgang has a
     * marker but no display text of its own.
     */
    public boolean fristAblaufEnde =  true;
    public boolean aufgabeAblaufEnde = false;
    public boolean ungeleseneVermerkeEnde = false;
    public boolean aktenOhneWV = true;
    public boolean fristOhneBestaetigung = true;
    public boolean postImPosteingang = false;
    public boolean postImPostausgang = true;
    public boolean termineMorgenEnde = true;
    public boolean fristMorgenEnde = true;
    public boolean aufgabenMorgenEnde = true;

    /**
     * Returns an instance in which each of the 34 fields differs from its default. Every flag is
     * inverted, and the three day counts become 5, 6 and 7 instead of 3. After an XML round trip,
     * any element that was dropped falls back to its default, so equals against this object fails.
     */
    public static BearbeiterHinweisParam GetTestObject() {
        BearbeiterHinweisParam param = new BearbeiterHinweisParam();
        param.fristenHeuteStart= false;
        param.termineHeuteStart = false;
        param.aufgabenHeuteStart = false;
        param.wvHeuteStart = false;
        param.fristenBaldStart = false;
        param.fristenBaldTage = 5;
        param.termineBaldStart = false;
        param.termineBaldTage = 6;
        param.aufgabenBaldStart = true;
        param.aufgabenBaldTage = 7;
        param.ueberfaelligeAufgaben = false;

        param.neueAkte = false;
        param.neueTermine = true;
        param.neueFristen = false;
        param.neueAufgaben = true;
        param.neueVermerke = true;
        param.erledigteAufgaben = true;
        param.datensicherung = false;
        param.anmeldung = false;
        param.system = false;
        param.mitteilungBearbeiter = false;
        param.mitteilungenAlle = false;
        param.zenlatroInfo = false;
        param.haufeInfo = false;

        param.fristAblaufEnde =  false;
        param.aufgabeAblaufEnde = true;
        param.ungeleseneVermerkeEnde = true;
        param.aktenOhneWV = false;
        param.fristOhneBestaetigung = false;
        param.postImPosteingang = true;
        param.postImPostausgang = false;

        param.termineMorgenEnde = false;
        param.fristMorgenEnde = false;
        param.aufgabenMorgenEnde = false;

        return param;
    }

    /**
     * JAXB creates instances through this no-argument constructor when unmarshalling, so it has to
     * stay. All default values come from the field initializers.
     */
    public BearbeiterHinweisParam() {
    }

    /**
     * These accessors wrap the public fields. JAXB does not use them, because binding is by field,
     * and the list builder and both tag-string methods read the fields directly. Among the shown
     * methods, only IsDisplayMessage goes through these getters.
     */
    public boolean isFristenHeuteStart() {
        return fristenHeuteStart;
    }

    public void setFristenHeuteStart(boolean check) {
        fristenHeuteStart = check;
    }

    public boolean isFristenBaldStart() {
        return fristenBaldStart;
    }

    public void setFristenBaldStart(boolean check) {
        fristenBaldStart = check;
    }

    public int getFristenBaldTage() {
        return fristenBaldTage;
    }

    public void setFristenBaldTage(int tage) {
        fristenBaldTage = tage;
    }

    public boolean isTermineHeuteStart() {
        return termineHeuteStart;
    }

    public void setTermineHeuteStart(boolean check) {
        termineHeuteStart = check;
    }

    public boolean isTermineBaldStart() {
        return termineBaldStart;
    }

    public void setTermineBaldStart(boolean check) {
        termineBaldStart = check;
    }

    public int getTermineBaldTage() { return termineBaldTage; }

    public void setTermineBaldTage(int tage) {
        termineBaldTage = tage;
    }

    public boolean isAufgabenHeuteStart() {
        return aufgabenHeuteStart;
    }

    public void setAufgabenHeuteStart(boolean check) {
        aufgabenHeuteStart = check;
    }
    public boolean isWvHeuteStart() {
        return wvHeuteStart;
    }

    public void setWvHeuteStart(boolean check) {
        wvHeuteStart = check;
    }

    public boolean isAufgabenBaldStart() {
        return aufgabenBaldStart;
    }

    public void setAufgabenBaldStart(boolean check) {
        aufgabenBaldStart = check;
    }

    public int getAufgabenBaldTage() { return aufgabenBaldTage; }

    public void setAufgabenBaldTage(int tage) {
        aufgabenBaldTage = tage;
    }

    public boolean isFristAblaufEnde() { return fristAblaufEnde; }

    public void setFristAblaufEnde(boolean check) {
        fristAblaufEnde = check;
    }

    public boolean isAufgabeAblaufEnde() { return aufgabeAblaufEnde; }

    public void setAufgabeAblaufEnde(boolean check) {
        aufgabeAblaufEnde = check;
    }

    /**
     * The property names here, at isFristenOhneBestaetigungEnde and at setMitteilungAlle differ
     * from the fields they touch: ungeleseneVermerkeEnde, fristOhneBestaetigung and
     * mitteilungenAlle. The XML uses the field names.
     */
    public boolean isUngelesenVermerkeEnde() { return ungeleseneVermerkeEnde; }

    public void setUngelesenVermerkeEnde(boolean check) {
        ungeleseneVermerkeEnde = check;
    }

    public boolean isAktenOhneWV() { return aktenOhneWV; }

    public void setAktenOhneWV(boolean check) {
        aktenOhneWV = check;
    }

    public boolean isPostImPosteingang() { return postImPosteingang; }

    public void setPostImPosteingang(boolean check) {
        postImPosteingang = check;
    }

    public boolean isPostImPostausgang() { return postImPostausgang; }

    public void setPostImPostausgang(boolean check) {
        postImPostausgang = check;
    }

    public boolean isFristenOhneBestaetigungEnde() { return fristOhneBestaetigung; }

    public void setFristenOhneBestaetigungEnde(boolean check) {
        fristOhneBestaetigung = check;
    }

    public boolean isTermineMorgenEnde() { return termineMorgenEnde; }

    public void setTermineMorgenEnde(boolean check) {
        termineMorgenEnde = check;
    }

    public boolean isFristMorgenEnde() { return fristMorgenEnde; }

    public void setFristMorgenEnde(boolean check) {
        fristMorgenEnde = check;
    }

    public boolean isAufgabenMorgenEnde() { return aufgabenMorgenEnde; }

    public void setAufgabenMorgenEnde(boolean check) {
        aufgabenMorgenEnde = check;
    }



    public boolean isNeueAkte() {
        return neueAkte;
    }

    public void setNeueAkte(boolean check) {
        neueAkte = check;
    }

    public boolean isNeueTermine() {
        return neueTermine;
    }

    public void setNeueTermine(boolean check) {
        neueTermine = check;
    }

    public boolean isNeueFristen() {
        return neueFristen;
    }

    public void setNeueFristen(boolean check) {
        neueFristen = check;
    }

    public boolean isNeueAufgaben() {
        return neueAufgaben;
    }
    public boolean isErledigteAufgaben() {
        return erledigteAufgaben;
    }

    public void setNeueAufgaben(boolean check) {
        neueAufgaben = check;
    }

    public void setErledigteAufgaben(boolean check) {
        erledigteAufgaben = check;
    }

    public boolean isNeueVermerke() {
        return neueVermerke;
    }

    public void setNeueVermerke(boolean check) {
        neueVermerke = check;
    }

    public boolean isDatensicherung() {
        return datensicherung;
    }

    public void setDatensicherung(boolean check) {
        datensicherung = check;
    }

    public boolean isSystem() {
        return system;
    }

    public void setSystem(boolean check) {
        system = check;
    }

    public boolean isAnmeldung() {
        return anmeldung;
    }

    public void setAnmeldung(boolean check) {
        anmeldung = check;
    }

    public boolean isMitteilungBearbeiter() {
        return mitteilungBearbeiter;
    }

    public void setMitteilungBearbeiter(boolean check) {
        mitteilungBearbeiter = check;
    }

    public boolean isMitteilungenAlle() {
        return mitteilungenAlle;
    }

    public void setMitteilungAlle(boolean check) {
        mitteilungenAlle = check;
    }

    public boolean isZenlatroInfo() {
        return zenlatroInfo;
    }

    public void setZenlatroInfo(boolean check) {
        zenlatroInfo = check;
    }

    public boolean isHaufeInfo() {
        return haufeInfo;
    }

    public void setHaufeInfo(boolean check) {
        haufeInfo = check;
    }

    public boolean isUeberfaelligeAufgaben() {
        return ueberfaelligeAufgaben;
    }

    public void setUeberfaelligeAufgaben(boolean check) { ueberfaelligeAufgaben = check;}

    /**
     * Builds a new mutable list of the display texts of all enabled flags, in the order of these
     * checks rather than field order. With the defaults it holds 22 entries, starting with
     * "Fristen heute", "Fristen demnächst" and "Termine heute". The day counts add no entries, and
     * the list is empty when every flag is false.
     */
    public Collection<String> GetCategorieList() {
        List<String> categorie_list = new LinkedList<>();
        if (fristenHeuteStart) {
            categorie_list.add(FRISTEN_HEUTE_START);
        }

        if (fristenBaldStart) {
            categorie_list.add(FRISTEN_BALD_START);
        }

        if (termineHeuteStart) {
            categorie_list.add(TERMINE_HEUTE_START);
        }

        if (termineBaldStart) {
            categorie_list.add(TERMINE_BALD_START);
        }

        if (aufgabenHeuteStart) {
            categorie_list.add(AUFGABEN_HEUTE_START);
        }

        if (aufgabenBaldStart) {
            categorie_list.add(AUFGABEN_BALD_START);
        }

        if (wvHeuteStart) {
            categorie_list.add(WV_HEUTE_START);
        }

        if (ueberfaelligeAufgaben) {
            categorie_list.add(UEBERFAELLIGE_AUFGABEN);
        }

        // From here on come the texts that IsDisplayMessage also switches on.
        if (neueAkte) {
            categorie_list.add(NEUE_AKTE);
        }

        if (neueTermine) {
            categorie_list.add(NEUER_TERMIN);
        }

        if (neueFristen) {
            categorie_list.add(NEUE_FRIST);
        }

        if (neueAufgaben) {
            categorie_list.add(NEUE_AUFGABE);
        }

        if (erledigteAufgaben) {
            categorie_list.add(ERLEDIGTE_AUFGABE);
        }

        if (neueVermerke) {
            categorie_list.add(NEUER_VERMERK);
        }

        if (datensicherung) {
            categorie_list.add(DATENSICHERUNG);
        }

        if (system) {
            categorie_list.add(SYSTEM);
        }

        if (anmeldung) {
            categorie_list.add(ANMELDUNG);
        }

        if (mitteilungBearbeiter) {
            categorie_list.add(MITTEILUNG_BEARBEITER);
        }

        if (mitteilungenAlle) {
            categorie_list.add(MITTEILUNG_ALLE);
        }

        if (zenlatroInfo) {
            categorie_list.add(ZENLATRO_INFO);
        }

        if (haufeInfo) {
            categorie_list.add(HAUFE_INFO);
        }

        if (fristAblaufEnde) {
            categorie_list.add(FRIST_ABLAUF_ENDE);
        }

        if (aufgabeAblaufEnde) {
            categorie_list.add(AUFGABEN_ABLAUF_ENDE);
        }

        if (ungeleseneVermerkeEnde) {
            categorie_list.add(UNGELESENE_VERMERKE_ENDE);
        }

        if (aktenOhneWV) {
            categorie_list.add(AKTEN_OHNE_WV);
        }

        if (fristOhneBestaetigung) {
            categorie_list.add(FRISTE_OHNE_BESTAETIGUNG);
        }

        if (postImPosteingang) {
            categorie_list.add(POST_IM_POSTEINGANG);
        }

        if (termineMorgenEnde) {
            categorie_list.add(TERMIN_MORGEN_ENDE);
        }

        if (fristMorgenEnde) {
            categorie_list.add(FRIST_MORGEN_ENDE);
        }

        if (aufgabenMorgenEnde) {
            categorie_list.add(AUFGABEN_MORGEN_ENDE);
        }

        return categorie_list;
    }

    /**
     * Writes the flags as a run of markers, placing each day count right after the flag pair of
     * its group. With the defaults, the string starts with the two frist markers and then the
     * SetTag output for 3. A false flag is written as nothing at all, which is why StringToParam
     * can read a missing marker as false. The 500 is only the builder's starting capacity, and the
     * builder grows as needed.
     */
    public String ParamToString()  {
        StringBuilder buffer = new StringBuilder(500);

        if (fristenHeuteStart) {
            buffer.append(TAG_FRISTEN_HEUTE_START);
        }

        if (fristenBaldStart) {
            buffer.append(TAG_FRISTEN_BALD_START);
        }
        // The day count is written whether or not its start flag is set, so a disabled section
        // keeps its day count.
        buffer.append(StringHelper.SetTag(StringHelper.Int(fristenBaldTage), TAG_FRISTEN_BALD_TAGE));

        if (termineHeuteStart) {
            buffer.append(TAG_TERMINE_HEUTE_START);
        }

        if (termineBaldStart) {
            buffer.append(TAG_TERMINE_BALD_START);
        }
        buffer.append(StringHelper.SetTag(StringHelper.Int(termineBaldTage), TAG_TERMINE_BALD_TAGE));

        if (aufgabenHeuteStart) {
            buffer.append(TAG_AUFGABEN_HEUTE_START);
        }

        if (aufgabenBaldStart) {
            buffer.append(TAG_AUFGABEN_BALD_START);
        }
        buffer.append(StringHelper.SetTag(StringHelper.Int(aufgabenBaldTage), TAG_AUFGABEN_BALD_TAGE));

        if (wvHeuteStart) {
            buffer.append(TAG_WV_HEUTE_START);
        }

        if (ueberfaelligeAufgaben) {
            // Marker order here does not need to match StringToParam, because reading uses
            // contains and ignores position.
            buffer.append(TAG_UEBERFAELLIGE_AUFGABEN);
        }

        if (neueAkte) {
            buffer.append(TAG_NEUE_AKTE);
        }

        if (neueTermine) {
            buffer.append(TAG_NEUER_TERMIN);
        }

        if (neueFristen) {
            buffer.append(TAG_NEUE_FRIST);
        }

        if (neueAufgaben) {
            buffer.append(TAG_NEUE_AUFGABE);
        }

        if (erledigteAufgaben) {
            buffer.append(TAG_ERLEDIGTE_AUFGABE);
        }

        if (neueVermerke) {
            buffer.append(TAG_NEUER_VERMERK);
        }

        if (datensicherung) {
            buffer.append(TAG_DATENSICHERUNG);
        }

        if (system) {
            buffer.append(TAG_SYSTEM);
        }

        if (anmeldung) {
            buffer.append(TAG_ANMELDUNG);
        }

        if (mitteilungBearbeiter) {
            buffer.append(TAG_MITTEILUNG_BEARBEITER);
        }

        if (mitteilungenAlle) {
            buffer.append(TAG_MITTEILUNG_ALLE);
        }

        if (zenlatroInfo) {
            buffer.append(TAG_ZENLATRO_INFO);
        }

        if (haufeInfo) {
            buffer.append(TAG_HAUFE_INFO);
        }

        if (fristAblaufEnde) {
            buffer.append(TAG_FRIST_ABLAUF_ENDE);
        }

        if (aufgabeAblaufEnde) {
            buffer.append(TAG_AUFGABEN_ABLAUF_ENDE);
        }

        if (ungeleseneVermerkeEnde) {
            buffer.append(TAG_UNGELESENE_VERMERKE_ENDE);
        }

        if (aktenOhneWV) {
            buffer.append(TAG_AKTEN_OHNE_WV);
        }

        if (fristOhneBestaetigung) {
            buffer.append(TAG_FRISTE_OHNE_BESTAETIGUNG);
        }

        if (postImPosteingang) {
            buffer.append(TAG_POST_IM_POSTEINGANG);
        }

        if (postImPostausgang) {
            buffer.append(TAG_POST_IM_POSTAUSGANG);
        }

        if (termineMorgenEnde) {
            buffer.append(TAG_TERMIN_MORGEN_ENDE);
        }

        if (fristMorgenEnde) {
            buffer.append(TAG_FRIST_MORGEN_ENDE);
        }

        if (aufgabenMorgenEnde) {
            buffer.append(TAG_AUFGABEN_MORGEN_ENDE);
        }

        return buffer.toString();
    }

    /**
     * Sets every field from the string. Each flag becomes true exactly when its marker occurs
     * anywhere in it, so the order and repetition of markers do not matter, and unrecognised text
     * is ignored. A null string throws NullPointerException at the first contains, and an empty
     * string turns every flag off. What the day counts become when their tags are missing depends
     * on StringHelper.GetTag and IntExt.
     */
    public void StringToParam(String string)
    {
        fristenHeuteStart = string.contains(TAG_FRISTEN_HEUTE_START);
        fristenBaldStart = string.contains(TAG_FRISTEN_BALD_START);

        termineHeuteStart = string.contains(TAG_TERMINE_HEUTE_START);
        termineBaldStart = string.contains(TAG_TERMINE_BALD_START);

        aufgabenHeuteStart = string.contains(TAG_AUFGABEN_HEUTE_START);
        aufgabenBaldStart = string.contains(TAG_AUFGABEN_BALD_START);

        wvHeuteStart = string.contains(TAG_WV_HEUTE_START);

        ueberfaelligeAufgaben = string.contains(TAG_UEBERFAELLIGE_AUFGABEN);

        // The counts are read by tag name whether or not the matching BaldStart marker is present,
        // mirroring how ParamToString writes them.
        fristenBaldTage = StringHelper.IntExt(StringHelper.GetTag(string, TAG_FRISTEN_BALD_TAGE));
        termineBaldTage = StringHelper.IntExt(StringHelper.GetTag(string, TAG_TERMINE_BALD_TAGE));
        aufgabenBaldTage = StringHelper.IntExt(StringHelper.GetTag(string, TAG_AUFGABEN_BALD_TAGE));


        neueAkte = string.contains(TAG_NEUE_AKTE);
        neueTermine = string.contains(TAG_NEUER_TERMIN);
        neueFristen = string.contains(TAG_NEUE_FRIST);
        neueAufgaben = string.contains(TAG_NEUE_AUFGABE);
        erledigteAufgaben = string.contains(TAG_ERLEDIGTE_AUFGABE);
        neueVermerke = string.contains(TAG_NEUER_VERMERK);
        datensicherung = string.contains(TAG_DATENSICHERUNG);
        system = string.contains(TAG_SYSTEM);
        anmeldung = string.contains(TAG_ANMELDUNG);
        mitteilungBearbeiter = string.contains(TAG_MITTEILUNG_BEARBEITER);
        mitteilungenAlle = string.contains(TAG_MITTEILUNG_ALLE);
        zenlatroInfo = string.contains(TAG_ZENLATRO_INFO);
        haufeInfo = string.contains(TAG_HAUFE_INFO);

        fristAblaufEnde = string.contains(TAG_FRIST_ABLAUF_ENDE);
        aufgabeAblaufEnde = string.contains(TAG_AUFGABEN_ABLAUF_ENDE);
        ungeleseneVermerkeEnde = string.contains(TAG_UNGELESENE_VERMERKE_ENDE);
        aktenOhneWV = string.contains(TAG_AKTEN_OHNE_WV);
        fristOhneBestaetigung = string.contains(TAG_FRISTE_OHNE_BESTAETIGUNG);
        postImPosteingang = string.contains(TAG_POST_IM_POSTEINGANG);
        postImPostausgang = string.contains(TAG_POST_IM_POSTAUSGANG);

        termineMorgenEnde = string.contains(TAG_TERMIN_MORGEN_ENDE);
        fristMorgenEnde = string.contains(TAG_FRIST_MORGEN_ENDE);
        aufgabenMorgenEnde = string.contains(TAG_AUFGABEN_MORGEN_ENDE);
    }

    /**
     * Returns null without logging for a null argument. It also returns null when parsing fails
     * for any reason, after logging the message. Callers must handle null and cannot tell these
     * two cases apart from the return value.
     */
    public static BearbeiterHinweisParam LoadFromXmlString(String xml_string)  {
        if (xml_string!=null) {
            try {
                // The string is encoded to UTF-8 bytes and read back through a UTF-8 reader, so
                // the characters arrive unchanged. Any encoding named in the XML declaration is
                // not used for decoding.
                InputStream xml_stream = new ByteArrayInputStream(xml_string.getBytes(StandardCharsets.UTF_8));
                JAXBContext context = JAXBContext.newInstance(BearbeiterHinweisParam.class);

                // parse without DTDs and external entities
                XMLInputFactory xif = XMLInputFactory.newFactory();
                xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);

                // Because the unmarshaller reads from the configured stream reader rather than the
                // raw stream, the DTD and entity settings above stay in force.
                Unmarshaller um = context.createUnmarshaller();
                // The cast assumes the root element is the one declared on this class. A mismatch
                // ends in the catch block like any other error.
                return (BearbeiterHinweisParam) um.unmarshal(xif.createXMLStreamReader(new InputStreamReader(xml_stream, StandardCharsets.UTF_8)));

            } catch (Exception e) {
                // Only the localized message is logged, not the stack trace, and the exception is
                // not passed on.
                LogHelper.LogError("BearbeiterHinweisPage.LoadFromXml: " + e.getLocalizedMessage());
            }
        }

        return null;
    }

    /**
     * Marshals this object to indented XML and returns it as a string. On failure the error is
     * always logged, and then silent decides the outcome. With silent false, a ZenlatroException
     * carrying the underlying message is thrown. With silent true, an empty string is returned, so
     * silent callers must check for "" rather than catch an exception.
     */
    public String SaveToString(boolean silent) throws ZenlatroException {
        ByteArrayOutputStream xml_stream = null;

        try {
            xml_stream = new ByteArrayOutputStream();
            JAXBContext context = JAXBContext.newInstance(BearbeiterHinweisParam.class);

            Marshaller marshaler = context.createMarshaller();
            // Formatted output only adds line breaks and indentation between elements; the field
            // values written are the same.
            marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaler.marshal(this, xml_stream);

            // Decodes the bytes as UTF-8, the encoding the marshaller writes by default when none
            // is set.
            return xml_stream.toString(StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            LogHelper.LogError("BearbeiterHinweisParam.SaveXml: " + e.getLocalizedMessage());

            if (!silent)
            {
                throw new ZenlatroException(String.format("Fehler beim Schreiben der Xml-Struktur der XPreviewParam: %s", e.getLocalizedMessage()));
            }
            else
            {
                return "";
            }
        }

    }

    /**
     * Combines all 34 fields, the same set that equals compares, so equal objects always get equal
     * hash codes. Each boolean contributes 1231 or 1237, the values Boolean.hashCode uses, and
     * each day count contributes its int value. For example, starting from 1 with zenlatroInfo
     * true, the first step gives 31 * 1 + 1231 = 1262.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (zenlatroInfo ? 1231 : 1237);
        result = prime * result + (aktenOhneWV ? 1231 : 1237);
        result = prime * result + (anmeldung ? 1231 : 1237);
        result = prime * result + (aufgabeAblaufEnde ? 1231 : 1237);
        result = prime * result + (aufgabenBaldStart ? 1231 : 1237);
        // Overflow during the repeated multiply-and-add wraps around silently, which does not
        // affect the result's use as a hash.
        result = prime * result + aufgabenBaldTage;
        result = prime * result + (aufgabenHeuteStart ? 1231 : 1237);
        result = prime * result + (aufgabenMorgenEnde ? 1231 : 1237);
        result = prime * result + (datensicherung ? 1231 : 1237);
        result = prime * result + (erledigteAufgaben ? 1231 : 1237);
        result = prime * result + (fristAblaufEnde ? 1231 : 1237);
        result = prime * result + (fristMorgenEnde ? 1231 : 1237);
        result = prime * result + (fristOhneBestaetigung ? 1231 : 1237);
        result = prime * result + (fristenBaldStart ? 1231 : 1237);
        result = prime * result + fristenBaldTage;
        result = prime * result + (fristenHeuteStart ? 1231 : 1237);
        result = prime * result + (haufeInfo ? 1231 : 1237);
        result = prime * result + (mitteilungBearbeiter ? 1231 : 1237);
        result = prime * result + (mitteilungenAlle ? 1231 : 1237);
        result = prime * result + (neueAkte ? 1231 : 1237);
        result = prime * result + (neueAufgaben ? 1231 : 1237);
        result = prime * result + (neueFristen ? 1231 : 1237);
        result = prime * result + (neueTermine ? 1231 : 1237);
        result = prime * result + (neueVermerke ? 1231 : 1237);
        result = prime * result + (postImPostausgang ? 1231 : 1237);
        result = prime * result + (postImPosteingang ? 1231 : 1237);
        result = prime * result + (system ? 1231 : 1237);
        result = prime * result + (termineBaldStart ? 1231 : 1237);
        result = prime * result + termineBaldTage;
        result = prime * result + (termineHeuteStart ? 1231 : 1237);
        result = prime * result + (termineMorgenEnde ? 1231 : 1237);
        result = prime * result + (ueberfaelligeAufgaben ? 1231 : 1237);
        result = prime * result + (ungeleseneVermerkeEnde ? 1231 : 1237);
        result = prime * result + (wvHeuteStart ? 1231 : 1237);
        return result;
    }

    /**
     * Compares every field by value. The getClass test means an instance of a subclass never
     * equals an instance of this class, even when every field matches.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        BearbeiterHinweisParam other = (BearbeiterHinweisParam) obj;
        if (zenlatroInfo != other.zenlatroInfo)
            return false;
        if (aktenOhneWV != other.aktenOhneWV)
            return false;
        if (anmeldung != other.anmeldung)
            return false;
        if (aufgabeAblaufEnde != other.aufgabeAblaufEnde)
            return false;
        if (aufgabenBaldStart != other.aufgabenBaldStart)
            return false;
        if (aufgabenBaldTage != other.aufgabenBaldTage)
            return false;
        if (aufgabenHeuteStart != other.aufgabenHeuteStart)
            return false;
        if (aufgabenMorgenEnde != other.aufgabenMorgenEnde)
            return false;
        if (datensicherung != other.datensicherung)
            return false;
        if (erledigteAufgaben != other.erledigteAufgaben)
            return false;
        if (fristAblaufEnde != other.fristAblaufEnde)
            return false;
        if (fristMorgenEnde != other.fristMorgenEnde)
            return false;
        if (fristOhneBestaetigung != other.fristOhneBestaetigung)
            return false;
        if (fristenBaldStart != other.fristenBaldStart)
            return false;
        if (fristenBaldTage != other.fristenBaldTage)
            return false;
        if (fristenHeuteStart != other.fristenHeuteStart)
            return false;
        if (haufeInfo != other.haufeInfo)
            return false;
        if (mitteilungBearbeiter != other.mitteilungBearbeiter)
            return false;
        if (mitteilungenAlle != other.mitteilungenAlle)
            return false;
        if (neueAkte != other.neueAkte)
            return false;
        if (neueAufgaben != other.neueAufgaben)
            return false;
        if (neueFristen != other.neueFristen)
            return false;
        if (neueTermine != other.neueTermine)
            return false;
        if (neueVermerke != other.neueVermerke)
            return false;
        if (postImPostausgang != other.postImPostausgang)
            return false;
        if (postImPosteingang != other.postImPosteingang)
            return false;
        if (system != other.system)
            return false;
        if (termineBaldStart != other.termineBaldStart)
            return false;
        if (termineBaldTage != other.termineBaldTage)
            return false;
        if (termineHeuteStart != other.termineHeuteStart)
            return false;
        if (termineMorgenEnde != other.termineMorgenEnde)
            return false;
        if (ueberfaelligeAufgaben != other.ueberfaelligeAufgaben)
            return false;
        if (ungeleseneVermerkeEnde != other.ungeleseneVermerkeEnde)
            return false;
        if (wvHeuteStart != other.wvHeuteStart)
            return false;
        return true;
    }

    /**
     * Decides whether a message of the given category may be shown. The thirteen texts in the case
     * labels map to their flags, and any other string yields true, including the other groups'
     * texts and unknown categories. Matching is exact and case-sensitive, and a null category
     * makes the switch throw NullPointerException. With the defaults, "Neuer Termin" returns false
     * because neueTermine starts false, while "Fristen heute" returns true even after
     * setFristenHeuteStart(false).
     */
    public boolean IsDisplayMessage (String kategorie)
    {
        switch(kategorie) {
            case NEUE_AKTE:
                return isNeueAkte();

            case NEUER_TERMIN:
                return isNeueTermine();

            case NEUE_FRIST:
                return isNeueFristen();

            case NEUE_AUFGABE:
                return isNeueAufgaben();

            case NEUER_VERMERK:
                return isNeueVermerke();

            case ERLEDIGTE_AUFGABE:
                return isErledigteAufgaben();

            case DATENSICHERUNG:
                return isDatensicherung();

            case SYSTEM:
                return isSystem();

            case ANMELDUNG:
                return isAnmeldung();

            case MITTEILUNG_BEARBEITER:
                return isMitteilungBearbeiter();

            case MITTEILUNG_ALLE:
                return isMitteilungenAlle();

            case ZENLATRO_INFO:
                return isZenlatroInfo();

            case HAUFE_INFO:
                return isHaufeInfo();

            // Every category without a case here is shown. A new flag needs its own case, or its
            // setting has no effect on this method.
            default:
                return true;
        }
    }
}
