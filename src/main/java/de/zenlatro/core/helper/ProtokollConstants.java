/*
 * Fixed German protocol texts for changes to a person and for its links to other records. Most
 * topics come as a NEU, ÄNDERUNG and LÖSCHEN group. Names that end in FORMAT contain %s
 * placeholders to be filled with String.format, and every other constant is a complete text. Names
 * that end in _FORMAT_FORMAT take two arguments, and the other FORMAT names take one.
 */
package de.zenlatro.core.helper;

public class ProtokollConstants
{
    // -------------------------------------------------------------
    // PERSON
    // -------------------------------------------------------------
    public final static String TEXT_PERSON_NEU = "Neuanlage der Person";
    /**
     * The name contains a non-ASCII letter, which Java allows in identifiers. The source therefore
     * has to be compiled with the encoding it was saved in.
     */
    public final static String TEXT_PERSON_ÄNDERUNG = "Änderung der Personenstammdaten";
    
    /**
     * The text carries a fixed reason, that the data is no longer needed, so it fits only
     * deletions made for that reason.
     */
    public final static String TEXT_PERSON_LOESCHEN = "Löschen der Personendaten: Daten werden nicht mehr benötigt";

    /**
     * Takes two arguments in order: the first fills the quoted name after "Akte", the second the
     * quoted name after "als". For example, String.format with "A-1" and "Mandant" gives "Neue
     * Beteiligung an Akte 'A-1' als 'Mandant' während der Aktenbearbeitung".
     */
    public final static String TEXT_PERSON_AKTENBZETEILIGUNG_NEU_FORMAT_FORMAT = "Neue Beteiligung an Akte '%s' als '%s' während der Aktenbearbeitung";
    public final static String TEXT_PERSON_AKTENBZETEILIGUNG_ÄNDERUNG_FORMAT_FORMAT = "Änderung der Beteiligung an Akte '%s' als '%s' während der Aktenbearbeitung";
    /**
     * Takes only one argument, the Akte, because an ended participation has no role text.
     */
    public final static String TEXT_PERSON_AKTENBZETEILIGUNG_LOESCHEN_FORMAT = "Aufhebung der Beteiligung an Akte '%s' während der Aktenbearbeitung";
    
    /**
     * Follows the same pattern as the Akte texts above, with one or two arguments, but for a
     * folder and with a fixed organisational reason in place of the editing context.
     */
    public final static String TEXT_PERSON_ORDNERBZETEILIGUNG_NEU_FORMAT_FORMAT = "Neue Beteiligung am Ordner '%s' als '%s' aus organisatorischen Gründen";
    public final static String TEXT_PERSON_ORDNERBZETEILIGUNG_ÄNDERUNG_FORMAT_FORMAT = "Änderung der Beteiligung am Ordner '%s' als '%s' aus organisatorischen Gründen";
    public final static String TEXT_PERSON_ORDNERBZETEILIGUNG_LOESCHEN_FORMAT = "Aufhebung der Beteiligung am Ordner '%s' aus organisatorischen Gründen";
    
    /**
     * Address, bank, phone, fax and mail each form a group of three sharing the prefix "Änderung
     * der Personendaten:", so all of them read as changes to the person's master data.
     */
    public final static String TEXT_PERSON_ANSCHRIFT_NEU = "Änderung der Personendaten: Neue Anschrift";
    public final static String TEXT_PERSON_ANSCHRIFT_ÄNDERUNG = "Änderung der Personendaten: Änderung der Anschrift";
    public final static String TEXT_PERSON_ANSCHRIFT_LÖSCHEN = "Änderung der Personendaten: Löschen einer Anschrift";
    
    /**
     * There are only two texts here: one for deletion and one that covers both creating and
     * editing, so no separate NEU text exists.
     */
    public final static String TEXT_PERSON_ANDERKONTO_LÖSCHEN = "Änderung der Personendaten: Löschen des Anderkontos";
    public final static String TEXT_PERSON_ANDERKONTO_ÄNDERUNG= "Änderung der Personendaten: Erstellen oder Bearbeiten des Anderkontos";

    public final static String TEXT_PERSON_BANK_NEU = "Änderung der Personendaten: Neue Bankverbindung";
    public final static String TEXT_PERSON_BANK_ÄNDERUNG = "Änderung der Personendaten: Änderung der Bankverbindung";
    public final static String TEXT_PERSON_BANK_LÖSCHEN = "Änderung der Personendaten: Löschen einer Bankverbindung";
    
    public final static String TEXT_PERSON_TEL_NEU = "Änderung der Personendaten: Neue Telefonverbindung";
    public final static String TEXT_PERSON_TEL_ÄNDERUNG = "Änderung der Personendaten: Änderung der Telefonverbindung";
    public final static String TEXT_PERSON_TEL_LÖSCHEN = "Änderung der Personendaten: Löschen einer Telefonverbindung";
    
    public final static String TEXT_PERSON_FAX_NEU = "Änderung der Personendaten: Neue Telefaxverbindung";
    public final static String TEXT_PERSON_FAX_ÄNDERUNG = "Änderung der Personendaten: Änderung der Telefaxverbindung";
    public final static String TEXT_PERSON_FAX_LÖSCHEN = "Änderung der Personendaten: Löschen einer Telefaxverbindung";
    
    public final static String TEXT_PERSON_MAIL_NEU = "Änderung der Personendaten: Neuer E-Mailaccount";
    public final static String TEXT_PERSON_MAIL_ÄNDERUNG = "Änderung der Personendaten: Änderung des E-Mailaccounts";
    public final static String TEXT_PERSON_MAIL_LÖSCHEN = "Änderung der Personendaten: Löschen eines E-Mailaccounts";

    /**
     * From here on the prefixes mark links to other records: "Neue Verknüpfung" for adding,
     * "Änderung verknüpfter Daten" for editing and "Aufhebung einer Verknüpfung" for removing.
     */
    public final static String TEXT_PERSON_PHONECALL_NEU = "Neue Verknüpfung: Telefonanruf der Person";
    public final static String TEXT_PERSON_PHONECALL_ÄNDERUNG = "Änderung verknüpfter Daten: Bearbeitung der Anrufinformationen";
    public final static String TEXT_PERSON_PHONECALL_LÖSCHEN = "Aufhebung einer Verknüpfung: Löschen einer Anrufinformation";
    
    /**
     * Representatives and principals have only an add text and a remove text, with no change text.
     */
    public final static String TEXT_PERSON_VERTRETER_NEU = "Neue Verknüpfung: Hinzufügen eines Vertreters";
    public final static String TEXT_PERSON_VERTRETER_LÖSCHEN = "Aufhebung einer Verknüpfung: Entfernen eines Vertreters";
    
    public final static String TEXT_PERSON_PRINZIPAL_NEU = "Neue Verknüpfung: Hinzufügen eines Prinzipals";
    public final static String TEXT_PERSON_PRINZIPAL_LÖSCHEN = "Aufhebung einer Verknüpfung: Entfernen eines Prinzipals";
    
    /**
     * Document links are split by direction, with one text for a document created for the person
     * and one for a document received. The single deletion text covers both directions.
     */
    public final static String TEXT_PERSON_DOKUMENT_EMPFÄNGER_NEU = "Neue Verknüpfung: Dokument an Empfänger erstellt";
    public final static String TEXT_PERSON_DOKUMENT_ABSENDER_NEU = "Neue Verknüpfung: Dokument von Empfänger erhalten";
    public final static String TEXT_PERSON_DOKUMENT_LÖSCHEN = "Aufhebung einer Verknüpfung: Zugeordnetes Dokument gelöscht";
    
    /**
     * Appointments, tasks, notes, resubmissions and invoices each have a full group of three
     * without placeholders.
     */
    public final static String TEXT_PERSON_TERMIN_NEU = "Neue Verknüpfung: Eintragen eines Termin zur Person";
    public final static String TEXT_PERSON_TERMIN_ÄNDERUNG = "Änderung verknüpfter Daten: Bearbeitung eines Termins zur Person";
    public final static String TEXT_PERSON_TERMIN_LÖSCHEN = "Aufhebung einer Verknüpfung: Löschen eines Termins zur Person";

    public final static String TEXT_PERSON_AUFGABE_NEU = "Neue Verknüpfung: Eintragen einer Aufgabe zur Person";
    public final static String TEXT_PERSON_AUFGABE_ÄNDERUNG = "Änderung verknüpfter Daten: Bearbeitung einer Aufgabe zur Person";
    public final static String TEXT_PERSON_AUFGABE_LÖSCHEN = "Aufhebung einer Verknüpfung: Löschen einer Aufgabe zur Person";

    public final static String TEXT_PERSON_VERMERK_NEU = "Neue Verknüpfung: Eintragen eines Vermerks zur Person";
    public final static String TEXT_PERSON_VERMERK_ÄNDERUNG = "Änderung verknüpfter Daten: Bearbeitung eines Vermerks zur Person";
    public final static String TEXT_PERSON_VERMERK_LÖSCHEN = "Aufhebung einer Verknüpfung: Löschen eines Vermerks zur Person";

    public final static String TEXT_PERSON_WV_NEU = "Neue Verknüpfung: Eintragen einer Wiedervorlage zur Person";
    public final static String TEXT_PERSON_WV_ÄNDERUNG = "Änderung verknüpfter Daten: Bearbeitung einer Wiedervorlage zur Person";
    public final static String TEXT_PERSON_WV_LÖSCHEN = "Aufhebung einer Verknüpfung: Löschen einer Wiedervorlage zur Person";
    
    public final static String TEXT_PERSON_RECHNUNG_NEU= "Neue Verknüpfung: Erstellen einer Rechnung an die Person";
    public final static String TEXT_PERSON_RECHNUNG_ÄNDERUNG = "Änderung verknüpfter Daten: Bearbeitung einer Rechnung an die Person";
    public final static String TEXT_PERSON_RECHNUNG_LÖSCHEN = "Aufhebung einer Verknüpfung: Löschen einer Rechnung an die Person";
    
    public final static String TEXT_PERSON_FOKO_NEU = "Neue Verknüpfung: Beteiligung der Person an einem Forderungskonto";
    /**
     * This is the only text in its group with a placeholder, a single %s after the dash. For
     * example, formatting it with "Zinsen" ends the text in "Forderungskontos - Zinsen".
     */
    public final static String TEXT_PERSON_FOKO_ÄNDERUNG_FORMAT = "Änderung verknüpfter Daten: Bearbeitung eines Forderungskontos - %s";
    public final static String TEXT_PERSON_FOKO_LÖSCHEN = "Aufhebung einer Verknüpfung: Beendigung der Beteiligung der Person an einem Forderungkonto";
    
    /**
     * The Titel and Instanz groups below describe the person's participation, with its start, its
     * editing and its end.
     */
    public final static String TEXT_PERSON_TITEL_NEU = "Neue Verknüpfung: Beteiligung der Person an einem Vollstreckungstitel";
    public final static String TEXT_PERSON_TITEL_ÄNDERUNG = "Änderung verknüpfter Daten: Bearbeitung eines Vollstreckungstitels an dem die Person beteiligt ist";
    public final static String TEXT_PERSON_TITEL_LÖSCHEN = "Aufhebung einer Verknüpfung: Beendigung der Beteiligung der Person an einem Vollstreckungstitel";
 
    public final static String TEXT_PERSON_INSTANZ_NEU = "Neue Verknüpfung: Beteiligung der Person an einem (gerichtlichen) Verfahren";
    public final static String TEXT_PERSON_INSTANZ_ÄNDERUNG = "Änderung verknüpfter Daten: Bearbeitung eines (gerichtlichen) Verfahren an dem die Person beteiligt ist";
    public final static String TEXT_PERSON_INSTANZ_LÖSCHEN = "Aufhebung einer Verknüpfung: Beendigung der Beteiligung der Person an einem (gerichtlichen) Verfahren";
}
