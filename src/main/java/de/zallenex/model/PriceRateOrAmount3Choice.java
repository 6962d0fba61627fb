package de.zallenex.model;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für PriceRateOrAmount3Choice complex type.
 *
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 *
 * <pre>{@code
 * <complexType name="PriceRateOrAmount3Choice">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <choice>
 *         <element name="Rate" type="{http://www.w3.org/2001/XMLSchema}decimal"/>
 *         <element name="Amt" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.08}ActiveOrHistoricCurrencyAnd13DecimalAmount"/>
 *       </choice>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PriceRateOrAmount3Choice", propOrder = {
    "rate",
    "amt"
})
public class PriceRateOrAmount3Choice {

    // The schema makes Rate and Amt a choice, so exactly one of these fields is expected to be
    // set; JAXB does not stop both being filled when marshalling.
    @XmlElement(name = "Rate")
    protected BigDecimal rate;
    @XmlElement(name = "Amt")
    protected ActiveOrHistoricCurrencyAnd13DecimalAmount amt;

    /**
     * Ruft den Wert der rate-Eigenschaft ab.
     */
    public BigDecimal getRate() {
        // Returns null when the choice carried Amt instead of Rate.
        return rate;
    }

    /**
     * Legt den Wert der rate-Eigenschaft fest.
     */
    public void setRate(BigDecimal value) {
        this.rate = value;
    }

    /**
     * Ruft den Wert der amt-Eigenschaft ab.
     */
    public ActiveOrHistoricCurrencyAnd13DecimalAmount getAmt() {
        // Returns null when the choice carried Rate instead of Amt.
        return amt;
    }

    /**
     * Legt den Wert der amt-Eigenschaft fest.
     */
    public void setAmt(ActiveOrHistoricCurrencyAnd13DecimalAmount value) {
        this.amt = value;
    }

}
