package de.peldelia.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für AccountStatement9 complex type (camt.053.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountStatement9", propOrder = {
    "elctrncSeqNb",
    "acct",
    "bal",
    "ntry"
})
public class AccountStatement9 {

    // propOrder must name every bound field; a field added without its name there makes the JAXB
    // context fail to build.
    @XmlElement(name = "ElctrncSeqNb")
    protected BigDecimal elctrncSeqNb;
    // required only shapes a generated schema; unmarshalling without validation leaves acct null
    // if Acct is missing.
    @XmlElement(name = "Acct", required = true)
    protected CashAccount39 acct;
    @XmlElement(name = "Bal")
    protected List<CashBalance8> bal;
    @XmlElement(name = "Ntry")
    protected List<ReportEntry10> ntry;

    /**
     * Ruft den Wert der elctrncSeqNb-Eigenschaft ab.
     */
    public BigDecimal getElctrncSeqNb() {
        return elctrncSeqNb;
    }

    /**
     * Ruft den Wert der acct-Eigenschaft ab.
     */
    public CashAccount39 getAcct() {
        return acct;
    }

    /**
     * Gets the value of the bal property; the list is created on first access and is the live
     * list, so elements are added through it.
     */
    public List<CashBalance8> getBal() {
        // Lazy creation means callers never see null, only an empty list when no Bal elements were
        // present.
        if (bal == null) {
            bal = new ArrayList<CashBalance8>();
        }
        return this.bal;
    }

    /**
     * Gets the value of the ntry property; the list is created on first access and is the live
     * list, so elements are added through it.
     */
    public List<ReportEntry10> getNtry() {
        if (ntry == null) {
            ntry = new ArrayList<ReportEntry10>();
        }
        return this.ntry;
    }

}
