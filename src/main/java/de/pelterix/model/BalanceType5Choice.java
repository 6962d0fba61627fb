package de.pelterix.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für BalanceType5Choice complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BalanceType5Choice", propOrder = {
    "cd"
})
public class BalanceType5Choice {

    // Only Cd is bound, so a balance type given in any other form leaves cd null. The text must
    // name one of the BalanceType12Code constants.
    @XmlElement(name = "Cd")
    @XmlSchemaType(name = "string")
    protected BalanceType12Code cd;

    /**
     * Ruft den Wert der cd-Eigenschaft ab.
     */
    public BalanceType12Code getCd() {
        return cd;
    }

}
