package de.pelterix.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für AccountIdentification4Choice complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountIdentification4Choice", propOrder = {
    "iban"
})
public class AccountIdentification4Choice {

    // Only IBAN is bound, so an account identified any other way leaves iban null. With field
    // access, the getter name plays no part in binding.
    @XmlElement(name = "IBAN")
    protected String iban;

    /**
     * Ruft den Wert der iban-Eigenschaft ab.
     */
    public String getIBAN() {
        return iban;
    }

}
