package de.zallenex.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für ReportEntry10 complex type (camt.052.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReportEntry10", propOrder = {
    "amt",
    "cdtDbtInd",
    "bookgDt",
    "valDt",
    "acctSvcrRef",
    "ntryDtls",
    "addtlNtryInf"
})
public class ReportEntry10 {

    // The propOrder names must keep the schema's sequence for marshalling. required only matters
    // when writing or validating; unmarshalling a document without Amt leaves the field null.
    @XmlElement(name = "Amt", required = true)
    protected ActiveOrHistoricCurrencyAndAmount amt;
    // The element text is bound to the CreditDebitCode constants; a text that matches no constant
    // gives null here rather than an error.
    @XmlElement(name = "CdtDbtInd", required = true)
    @XmlSchemaType(name = "string")
    protected CreditDebitCode cdtDbtInd;
    // Booking and value date are both optional, so either getter may return null, and so may the
    // reference and additional information.
    @XmlElement(name = "BookgDt")
    protected DateAndDateTime2Choice bookgDt;
    @XmlElement(name = "ValDt")
    protected DateAndDateTime2Choice valDt;
    @XmlElement(name = "AcctSvcrRef")
    protected String acctSvcrRef;
    // An entry may carry several NtryDtls blocks, kept in document order.
    @XmlElement(name = "NtryDtls")
    protected List<EntryDetails9> ntryDtls;
    @XmlElement(name = "AddtlNtryInf")
    protected String addtlNtryInf;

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
     * Ruft den Wert der bookgDt-Eigenschaft ab.
     */
    public DateAndDateTime2Choice getBookgDt() {
        return bookgDt;
    }

    /**
     * Ruft den Wert der valDt-Eigenschaft ab.
     */
    public DateAndDateTime2Choice getValDt() {
        return valDt;
    }

    /**
     * Ruft den Wert der acctSvcrRef-Eigenschaft ab.
     */
    public String getAcctSvcrRef() {
        return acctSvcrRef;
    }

    /**
     * Gets the value of the ntryDtls property; the list is created on first access and is the live
     * list, so elements are added through it.
     */
    public List<EntryDetails9> getNtryDtls() {
        // Like getUstrd: an entry without details gives an empty list, not null.
        if (ntryDtls == null) {
            ntryDtls = new ArrayList<EntryDetails9>();
        }
        return this.ntryDtls;
    }

    /**
     * Ruft den Wert der addtlNtryInf-Eigenschaft ab.
     */
    public String getAddtlNtryInf() {
        return addtlNtryInf;
    }

}
