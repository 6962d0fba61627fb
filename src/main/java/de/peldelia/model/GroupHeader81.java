package de.peldelia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für GroupHeader81 complex type (camt.053.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupHeader81", propOrder = {
    "msgId"
})
public class GroupHeader81 {

    // Required only marks the element in a generated schema; unmarshalling without a schema leaves
    // msgId null when MsgId is missing.
    @XmlElement(name = "MsgId", required = true)
    protected String msgId;

    /**
     * Ruft den Wert der msgId-Eigenschaft ab.
     */
    public String getMsgId() {
        return msgId;
    }

}
