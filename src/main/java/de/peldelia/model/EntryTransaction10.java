package de.peldelia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für EntryTransaction10 complex type (camt.053.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntryTransaction10", propOrder = {
    "bkTxCd",
    "rltdPties",
    "rmtInf"
})
public class EntryTransaction10 {

    // Each of the three fields may be null when its element is absent; readers must check before
    // reaching into BkTxCd, RltdPties or RmtInf.
    @XmlElement(name = "BkTxCd")
    protected BankTransactionCodeStructure4 bkTxCd;
    @XmlElement(name = "RltdPties")
    protected TransactionParties6 rltdPties;
    // RmtInf is where the ISO 20022 schema places the unstructured Ustrd text that
    // UseAddtlNtryInfOrUstrd falls back to.
    @XmlElement(name = "RmtInf")
    protected RemittanceInformation16 rmtInf;

    /**
     * Ruft den Wert der bkTxCd-Eigenschaft ab.
     */
    public BankTransactionCodeStructure4 getBkTxCd() {
        return bkTxCd;
    }

    /**
     * Ruft den Wert der rltdPties-Eigenschaft ab.
     */
    public TransactionParties6 getRltdPties() {
        return rltdPties;
    }

    /**
     * Ruft den Wert der rmtInf-Eigenschaft ab.
     */
    public RemittanceInformation16 getRmtInf() {
        return rmtInf;
    }

}
