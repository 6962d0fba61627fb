package de.pelterix.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für BankToCustomerStatementV02 complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BankToCustomerStatementV02", propOrder = {
    "grpHdr",
    "stmt"
})
public class BankToCustomerStatementV02 {

    // GrpHdr holds the message id for the whole message. It is null when absent, because required
    // is not checked without a schema.
    @XmlElement(name = "GrpHdr", required = true)
    protected GroupHeader42 grpHdr;
    // There is one Stmt per account statement in the message; getStmt returns an empty list rather
    // than null when none is present.
    @XmlElement(name = "Stmt", required = true)
    protected List<AccountStatement2> stmt;

    /**
     * Ruft den Wert der grpHdr-Eigenschaft ab.
     */
    public GroupHeader42 getGrpHdr() {
        return grpHdr;
    }

    /**
     * Gets the value of the stmt property; the list is created on first access and is the live
     * list, so elements are added through it.
     */
    public List<AccountStatement2> getStmt() {
        if (stmt == null) {
            stmt = new ArrayList<AccountStatement2>();
        }
        return this.stmt;
    }

}
