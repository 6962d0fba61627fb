package de.zallenex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Party40Choice complex type (camt.052.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Party40Choice", propOrder = {
    "pty"
})
public class Party40Choice {

    // Only the Pty branch of this choice is bound. When the party is given another way, pty stays
    // null and getPty() returns null.
    @XmlElement(name = "Pty")
    protected PartyIdentification135 pty;

    /**
     * Ruft den Wert der pty-Eigenschaft ab.
     */
    public PartyIdentification135 getPty() {
        return pty;
    }

}
