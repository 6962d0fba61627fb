package de.peldelia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Document complex type (camt.053.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
    "bkToCstmrStmt"
})
public class Document {

    // Entry point of the tree; null when the file holds no BkToCstmrStmt, as required is not
    // enforced on unmarshal.
    @XmlElement(name = "BkToCstmrStmt", required = true)
    protected BankToCustomerStatementV08 bkToCstmrStmt;

    /**
     * Ruft den Wert der bkToCstmrStmt-Eigenschaft ab.
     */
    public BankToCustomerStatementV08 getBkToCstmrStmt() {
        return bkToCstmrStmt;
    }

}
