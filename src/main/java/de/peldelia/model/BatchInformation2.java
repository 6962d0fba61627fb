package de.peldelia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für BatchInformation2 complex type (camt.053.001.08).
 * <p>Die Kontoauszugs-Reader lesen keines seiner Elemente; sie werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BatchInformation2")
public class BatchInformation2 {

}
