package de.zallenex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für CashAccountType2Choice complex type (camt.052.001.08).
 * <p>Die Kontoauszugs-Reader lesen keines seiner Elemente; sie werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CashAccountType2Choice")
public class CashAccountType2Choice {

}
