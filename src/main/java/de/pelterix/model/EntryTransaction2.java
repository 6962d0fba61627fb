package de.pelterix.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für EntryTransaction2 complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntryTransaction2", propOrder = {
    "bkTxCd",
    "rltdPties",
    "rmtInf"
})
public class EntryTransaction2 {

    // All three parts are optional and null when absent, so each must be checked before reading
    // the code, the parties or the remittance text.
    @XmlElement(name = "BkTxCd")
    protected BankTransactionCodeStructure4 bkTxCd;
    // In camt.053.001.02 the party names sit directly on TransactionParty2, with no choice
    // wrapper.
    @XmlElement(name = "RltdPties")
    protected TransactionParty2 rltdPties;
    @XmlElement(name = "RmtInf")
    protected RemittanceInformation5 rmtInf;

    /**
     * Ruft den Wert der bkTxCd-Eigenschaft ab.
     */
    public BankTransactionCodeStructure4 getBkTxCd() {
        return bkTxCd;
    }

    /**
     * Ruft den Wert der rltdPties-Eigenschaft ab.
     */
    public TransactionParty2 getRltdPties() {
        return rltdPties;
    }

    /**
     * Ruft den Wert der rmtInf-Eigenschaft ab.
     */
    public RemittanceInformation5 getRmtInf() {
        return rmtInf;
    }

}
