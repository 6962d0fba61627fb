package de.pelterix.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für PartyIdentification32 complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartyIdentification32", propOrder = {
    "nm"
})
public class PartyIdentification32 {

    // Nm is optional, so getNm returns null for a party without a name and callers must not assume
    // text.
    @XmlElement(name = "Nm")
    protected String nm;

    /**
     * Ruft den Wert der nm-Eigenschaft ab.
     */
    public String getNm() {
        return nm;
    }

}
