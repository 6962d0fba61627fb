package de.peldelia.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für ActiveOrHistoricCurrencyAnd13DecimalAmount complex type (camt.053.001.08).
 * <p>Die Kontoauszugs-Reader lesen keines seiner Elemente; sie werden beim Einlesen übergangen.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActiveOrHistoricCurrencyAnd13DecimalAmount")
public class ActiveOrHistoricCurrencyAnd13DecimalAmount {

}
