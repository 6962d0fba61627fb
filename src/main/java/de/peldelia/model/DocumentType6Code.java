/*
 * A closed set of sixteen document-type codes; JAXB maps each XML value to the constant of the
 * same name, since no @XmlEnumValue renames any of them.
 */
package de.peldelia.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für DocumentType6Code (camt.053.001.08).
 * Art des referenzierten Dokuments.
 */
@XmlType(name = "DocumentType6Code")
@XmlEnum
public enum DocumentType6Code {

    MSIN,
    CNFA,
    DNFA,
    CINV,
    CREN,
    DEBN,
    HIRI,
    SBIN,
    CMCN,
    SOAC,
    DISP,
    BOLD,
    VCHR,
    AROI,
    TSUT,
    PUOR

}
