package de.zallenex.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für Document complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="Document">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="BkToCstmrAcctRpt" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.08}BankToCustomerAccountReportV08"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = { "bkToCstmrAcctRpt" })
public class Document {

	// Required by the schema but not checked here; a null report marshals an empty Document
	// element.
	@XmlElement(name = "BkToCstmrAcctRpt", required = true)
	protected BankToCustomerAccountReportV08 bkToCstmrAcctRpt;

	/**
	 * Ruft den Wert der bkToCstmrAcctRpt-Eigenschaft ab.
	 * 
	 * @return possible object is {@link BankToCustomerAccountReportV08 }
	 * 
	 */
	public BankToCustomerAccountReportV08 getBkToCstmrAcctRpt() {
		// May return null when the unmarshalled XML had no BkToCstmrAcctRpt element.
		return bkToCstmrAcctRpt;
	}

	/**
	 * Legt den Wert der bkToCstmrAcctRpt-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link BankToCustomerAccountReportV08 }
	 * 
	 */
	public void setBkToCstmrAcctRpt(BankToCustomerAccountReportV08 value) {
		this.bkToCstmrAcctRpt = value;
	}

}
