package de.pelterix.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für ProprietaryBankTransactionCodeStructure1 complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProprietaryBankTransactionCodeStructure1", propOrder = {
    "cd"
})
public class ProprietaryBankTransactionCodeStructure1 {

    // Cd is kept as free text, not an enum, so any code value binds. It is null if missing,
    // despite required.
    @XmlElement(name = "Cd", required = true)
    protected String cd;

    /**
     * Ruft den Wert der cd-Eigenschaft ab.
     */
    public String getCd() {
        return cd;
    }

}
