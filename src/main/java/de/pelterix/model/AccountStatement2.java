package de.pelterix.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für AccountStatement2 complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AccountStatement2", propOrder = {
    "elctrncSeqNb",
    "acct",
    "bal",
    "ntry"
})
public class AccountStatement2 {

    // This field is optional and null when ElctrncSeqNb is absent. BigDecimal keeps the number
    // exactly as written.
    @XmlElement(name = "ElctrncSeqNb")
    protected BigDecimal elctrncSeqNb;
    @XmlElement(name = "Acct", required = true)
    protected CashAccount20 acct;
    // Although marked required, a statement without Bal still unmarshals when no schema is set,
    // and getBal then returns an empty list.
    @XmlElement(name = "Bal", required = true)
    protected List<CashBalance3> bal;
    // Ntry repeats once per entry; a statement without entries gives an empty list, never null.
    @XmlElement(name = "Ntry")
    protected List<ReportEntry2> ntry;

    /**
     * Ruft den Wert der elctrncSeqNb-Eigenschaft ab.
     */
    public BigDecimal getElctrncSeqNb() {
        return elctrncSeqNb;
    }

    /**
     * Ruft den Wert der acct-Eigenschaft ab.
     */
    public CashAccount20 getAcct() {
        return acct;
    }

    /**
     * Gets the value of the bal property; the list is created on first access and is the live
     * list, so elements are added through it.
     */
    public List<CashBalance3> getBal() {
        if (bal == null) {
            bal = new ArrayList<CashBalance3>();
        }
        return this.bal;
    }

    /**
     * Gets the value of the ntry property; the list is created on first access and is the live
     * list, so elements are added through it.
     */
    public List<ReportEntry2> getNtry() {
        if (ntry == null) {
            ntry = new ArrayList<ReportEntry2>();
        }
        return this.ntry;
    }

}
