package de.peldelia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für BalanceType10Choice complex type (camt.053.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BalanceType10Choice", propOrder = {
    "cd"
})
public class BalanceType10Choice {

    // Only the code branch is bound; a balance type given any other way leaves cd null, so callers
    // must check before comparing.
    @XmlElement(name = "Cd")
    protected String cd;

    /**
     * Ruft den Wert der cd-Eigenschaft ab.
     */
    public String getCd() {
        return cd;
    }

}
