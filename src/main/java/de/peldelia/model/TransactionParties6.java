package de.peldelia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für TransactionParties6 complex type (camt.053.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionParties6", propOrder = {
    "dbtr",
    "dbtrAcct",
    "cdtr",
    "cdtrAcct"
})
public class TransactionParties6 {

    // In camt.053.001.08 the debtor and creditor are wrapped in Party40Choice, so the name is
    // reached through getPty().getNm(). That is one step deeper than in camt.053.001.02.
    @XmlElement(name = "Dbtr")
    protected Party40Choice dbtr;
    // Each party and each account is optional on its own, so a debtor can be present without its
    // account.
    @XmlElement(name = "DbtrAcct")
    protected CashAccount38 dbtrAcct;
    @XmlElement(name = "Cdtr")
    protected Party40Choice cdtr;
    @XmlElement(name = "CdtrAcct")
    protected CashAccount38 cdtrAcct;

    /**
     * Ruft den Wert der dbtr-Eigenschaft ab.
     */
    public Party40Choice getDbtr() {
        return dbtr;
    }

    /**
     * Ruft den Wert der dbtrAcct-Eigenschaft ab.
     */
    public CashAccount38 getDbtrAcct() {
        return dbtrAcct;
    }

    /**
     * Ruft den Wert der cdtr-Eigenschaft ab.
     */
    public Party40Choice getCdtr() {
        return cdtr;
    }

    /**
     * Ruft den Wert der cdtrAcct-Eigenschaft ab.
     */
    public CashAccount38 getCdtrAcct() {
        return cdtrAcct;
    }

}
