package de.pelterix.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für BalanceType12 complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BalanceType12", propOrder = {
    "cdOrPrtry"
})
public class BalanceType12 {

    // A missing CdOrPrtry leaves this field null, so the chain getTp().getCdOrPrtry().getCd() can
    // stop at a null step.
    @XmlElement(name = "CdOrPrtry", required = true)
    protected BalanceType5Choice cdOrPrtry;

    /**
     * Ruft den Wert der cdOrPrtry-Eigenschaft ab.
     */
    public BalanceType5Choice getCdOrPrtry() {
        return cdOrPrtry;
    }

}
