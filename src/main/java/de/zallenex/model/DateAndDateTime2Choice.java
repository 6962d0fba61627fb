package de.zallenex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java-Klasse für DateAndDateTime2Choice complex type (camt.052.001.08).
 * <p>Nur die Elemente, die die Kontoauszugs-Reader lesen, sind gebunden; weitere Elemente
 * des Typs werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DateAndDateTime2Choice", propOrder = {
    "dt"
})
public class DateAndDateTime2Choice {

    // Only the Dt branch of this choice is bound. When the input carries the other branch, dt
    // stays null and getDt() returns null, so callers must check.
    @XmlElement(name = "Dt")
    @XmlSchemaType(name = "date")
    protected XMLGregorianCalendar dt;

    /**
     * Ruft den Wert der dt-Eigenschaft ab.
     */
    public XMLGregorianCalendar getDt() {
        return dt;
    }

}
