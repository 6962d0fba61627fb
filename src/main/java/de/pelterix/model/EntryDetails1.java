package de.pelterix.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für EntryDetails1 complex type (camt.053.001.02).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntryDetails1", propOrder = {
    "btch",
    "txDtls"
})
public class EntryDetails1 {

    // Btch is bound but carries no fields, so only its presence can be tested.
    @XmlElement(name = "Btch")
    protected BatchInformation2 btch;
    @XmlElement(name = "TxDtls")
    protected List<EntryTransaction2> txDtls;

    /**
     * Ruft den Wert der btch-Eigenschaft ab.
     */
    public BatchInformation2 getBtch() {
        return btch;
    }

    /**
     * Gets the value of the txDtls property; the list is created on first access and is the live
     * list, so elements are added through it.
     */
    public List<EntryTransaction2> getTxDtls() {
        // The list is created on demand, so an entry without TxDtls gives an empty list. Each
        // TxDtls becomes one element, in document order.
        if (txDtls == null) {
            txDtls = new ArrayList<EntryTransaction2>();
        }
        return this.txDtls;
    }

}
