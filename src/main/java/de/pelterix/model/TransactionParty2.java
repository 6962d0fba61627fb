package de.pelterix.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für TransactionParty2 complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionParty2", propOrder = {
    "dbtr",
    "dbtrAcct",
    "cdtr",
    "cdtrAcct"
})
public class TransactionParty2 {

    // Debtor and creditor are PartyIdentification32 directly, so the name is getDbtr().getNm();
    // the camt.053.001.08 model needs one more step through Party40Choice.
    @XmlElement(name = "Dbtr")
    protected PartyIdentification32 dbtr;
    // Each party and each account is optional on its own, so a name can come without an account
    // and the other way round.
    @XmlElement(name = "DbtrAcct")
    protected CashAccount16 dbtrAcct;
    @XmlElement(name = "Cdtr")
    protected PartyIdentification32 cdtr;
    @XmlElement(name = "CdtrAcct")
    protected CashAccount16 cdtrAcct;

    /**
     * Ruft den Wert der dbtr-Eigenschaft ab.
     */
    public PartyIdentification32 getDbtr() {
        return dbtr;
    }

    /**
     * Ruft den Wert der dbtrAcct-Eigenschaft ab.
     */
    public CashAccount16 getDbtrAcct() {
        return dbtrAcct;
    }

    /**
     * Ruft den Wert der cdtr-Eigenschaft ab.
     */
    public PartyIdentification32 getCdtr() {
        return cdtr;
    }

    /**
     * Ruft den Wert der cdtrAcct-Eigenschaft ab.
     */
    public CashAccount16 getCdtrAcct() {
        return cdtrAcct;
    }

}
