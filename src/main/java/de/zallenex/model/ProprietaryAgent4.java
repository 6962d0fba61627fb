package de.zallenex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für ProprietaryAgent4 complex type (camt.052.001.08).
 * <p>Die Kontoauszugs-Reader lesen keines seiner Elemente; sie werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProprietaryAgent4")
public class ProprietaryAgent4 {

}
