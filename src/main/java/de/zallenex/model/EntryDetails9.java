package de.zallenex.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für EntryDetails9 complex type (camt.052.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntryDetails9", propOrder = {
    "btch",
    "txDtls"
})
public class EntryDetails9 {

    // Null when the entry has no Btch element.
    @XmlElement(name = "Btch")
    protected BatchInformation2 btch;
    @XmlElement(name = "TxDtls")
    protected List<EntryTransaction10> txDtls;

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
    public List<EntryTransaction10> getTxDtls() {
        // Created lazily, so an entry without TxDtls still yields an empty, modifiable list. Every
        // later call returns the same instance.
        if (txDtls == null) {
            txDtls = new ArrayList<EntryTransaction10>();
        }
        return this.txDtls;
    }

}
