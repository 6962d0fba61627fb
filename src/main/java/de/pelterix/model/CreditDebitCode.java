package de.pelterix.model;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für CreditDebitCode (camt.053.001.02).
 * CRDT Haben, DBIT Soll.
 */
@XmlType(name = "CreditDebitCode")
@XmlEnum
public enum CreditDebitCode {

    /**
     * The element text must be exactly CRDT or DBIT.
     */
    CRDT,
    DBIT

}
