package de.peldelia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für BankTransactionCodeStructure4 complex type (camt.053.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BankTransactionCodeStructure4", propOrder = {
    "prtry"
})
public class BankTransactionCodeStructure4 {

    // Only the proprietary code is bound; a transaction code given only in other forms leaves
    // prtry null.
    @XmlElement(name = "Prtry")
    protected ProprietaryBankTransactionCodeStructure1 prtry;

    /**
     * Ruft den Wert der prtry-Eigenschaft ab.
     */
    public ProprietaryBankTransactionCodeStructure1 getPrtry() {
        return prtry;
    }

}
