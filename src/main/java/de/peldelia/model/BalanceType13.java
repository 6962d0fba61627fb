package de.peldelia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für BalanceType13 complex type (camt.053.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BalanceType13", propOrder = {
    "cdOrPrtry"
})
public class BalanceType13 {

    // Although marked required, a missing CdOrPrtry still unmarshals to null, so chained
    // getCdOrPrtry().getCd() calls need a null check.
    @XmlElement(name = "CdOrPrtry", required = true)
    protected BalanceType10Choice cdOrPrtry;

    /**
     * Ruft den Wert der cdOrPrtry-Eigenschaft ab.
     */
    public BalanceType10Choice getCdOrPrtry() {
        return cdOrPrtry;
    }

}
