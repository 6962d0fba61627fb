package de.peldelia.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für BankToCustomerStatementV08 complex type (camt.053.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BankToCustomerStatementV08", propOrder = {
    "grpHdr",
    "stmt"
})
public class BankToCustomerStatementV08 {

    // May be null when GrpHdr is absent, since required is not checked on unmarshal.
    @XmlElement(name = "GrpHdr", required = true)
    protected GroupHeader81 grpHdr;
    // Holds one AccountStatement9 per Stmt element in document order; getStmt returns an empty
    // list, never null, when none are present.
    @XmlElement(name = "Stmt", required = true)
    protected List<AccountStatement9> stmt;

    /**
     * Ruft den Wert der grpHdr-Eigenschaft ab.
     */
    public GroupHeader81 getGrpHdr() {
        return grpHdr;
    }

    /**
     * Gets the value of the stmt property; the list is created on first access and is the live
     * list, so elements are added through it.
     */
    public List<AccountStatement9> getStmt() {
        if (stmt == null) {
            stmt = new ArrayList<AccountStatement9>();
        }
        return this.stmt;
    }

}
