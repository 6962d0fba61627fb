package de.zallenex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für InterestRecord2 complex type (camt.052.001.08).
 * <p>Die Kontoauszugs-Reader lesen keines seiner Elemente; sie werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InterestRecord2")
public class InterestRecord2 {

}
