package de.pelterix.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für BalanceType12Code (camt.053.001.02).
 * Die Saldenarten, die der Reader auswertet: Vortag (PRCD), Schluss (CLBD), aktuell (CLAV) und zukünftig verfügbar (FWAV).
 */
@XmlType(name = "BalanceType12Code")
@XmlEnum
public enum BalanceType12Code {

    /**
     * The element text must match a constant name exactly, including case.
     */
    PRCD,
    CLBD,
    CLAV,
    FWAV

}
