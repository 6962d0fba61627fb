package de.zallenex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für CashAccount39 complex type (camt.052.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CashAccount39", propOrder = {
    "id"
})
public class CashAccount39 {

    // The IBAN is read through the same choice type as CashAccount38. Without an Id element, id
    // stays null.
    @XmlElement(name = "Id")
    protected AccountIdentification4Choice id;

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     */
    public AccountIdentification4Choice getId() {
        return id;
    }

}
