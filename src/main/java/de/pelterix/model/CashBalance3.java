package de.pelterix.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für CashBalance3 complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CashBalance3", propOrder = {
    "tp",
    "amt",
    "cdtDbtInd",
    "dt"
})
public class CashBalance3 {

    @XmlElement(name = "Tp", required = true)
    protected BalanceType12 tp;
    // Amt and CdtDbtInd belong together; the indicator decides whether the balance counts as
    // credit or debit.
    @XmlElement(name = "Amt", required = true)
    protected ActiveOrHistoricCurrencyAndAmount amt;
    @XmlElement(name = "CdtDbtInd", required = true)
    @XmlSchemaType(name = "string")
    protected CreditDebitCode cdtDbtInd;
    // Dt is a choice and only its date form is bound, so a balance dated with a time leaves
    // getDt().getDt() null.
    @XmlElement(name = "Dt", required = true)
    protected DateAndDateTimeChoice dt;

    /**
     * Ruft den Wert der tp-Eigenschaft ab.
     */
    public BalanceType12 getTp() {
        return tp;
    }

    /**
     * Ruft den Wert der amt-Eigenschaft ab.
     */
    public ActiveOrHistoricCurrencyAndAmount getAmt() {
        return amt;
    }

    /**
     * Ruft den Wert der cdtDbtInd-Eigenschaft ab.
     */
    public CreditDebitCode getCdtDbtInd() {
        return cdtDbtInd;
    }

    /**
     * Ruft den Wert der dt-Eigenschaft ab.
     */
    public DateAndDateTimeChoice getDt() {
        return dt;
    }

}
