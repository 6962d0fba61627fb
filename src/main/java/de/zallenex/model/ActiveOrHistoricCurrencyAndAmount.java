package de.zallenex.model;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java-Klasse für ActiveOrHistoricCurrencyAndAmount complex type (camt.052.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActiveOrHistoricCurrencyAndAmount", propOrder = {
    "value"
})
public class ActiveOrHistoricCurrencyAndAmount {

    // The amount comes from the element text and keeps its scale, so "12.50" stays 12.50. The
    // amount carries no sign of its own.
    @XmlValue
    protected BigDecimal value;
    // The currency code comes from the Ccy attribute. Amounts are only comparable when their ccy
    // values match.
    @XmlAttribute(name = "Ccy", required = true)
    protected String ccy;

    /**
     * Ruft den Wert der value-Eigenschaft ab.
     */
    public BigDecimal getValue() {
        return value;
    }

    /**
     * Ruft den Wert der ccy-Eigenschaft ab.
     */
    public String getCcy() {
        return ccy;
    }

}
