package de.pelterix.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für CashAccount16 complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CashAccount16", propOrder = {
    "id"
})
public class CashAccount16 {

    // This type is used for the debtor and creditor accounts of a transaction. The IBAN is reached
    // through getId().getIBAN().
    @XmlElement(name = "Id", required = true)
    protected AccountIdentification4Choice id;

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     */
    public AccountIdentification4Choice getId() {
        return id;
    }

}
