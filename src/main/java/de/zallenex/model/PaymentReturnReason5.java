package de.zallenex.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für PaymentReturnReason5 complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="PaymentReturnReason5">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OrgnlBkTxCd" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.08}BankTransactionCodeStructure4" minOccurs="0"/>
 *         &lt;element name="Orgtr" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.08}PartyIdentification135" minOccurs="0"/>
 *         &lt;element name="Rsn" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.08}ReturnReason5Choice" minOccurs="0"/>
 *         &lt;element name="AddtlInf" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentReturnReason5", propOrder = { "orgnlBkTxCd", "orgtr", "rsn", "addtlInf" })
public class PaymentReturnReason5 {

	// Every element of this type is optional; each null field is left out when marshalled.
	@XmlElement(name = "OrgnlBkTxCd")
	protected BankTransactionCodeStructure4 orgnlBkTxCd;
	@XmlElement(name = "Orgtr")
	protected PartyIdentification135 orgtr;
	// Holds the return reason; it may be null even when other fields are set, since the schema
	// makes every element optional.
	@XmlElement(name = "Rsn")
	protected ReturnReason5Choice rsn;
	// Unbounded list of plain strings, with no length limit checked here; null and empty both
	// produce no AddtlInf elements.
	@XmlElement(name = "AddtlInf")
	protected List<String> addtlInf;

	/**
	 * Ruft den Wert der orgnlBkTxCd-Eigenschaft ab.
	 * 
	 * @return possible object is {@link BankTransactionCodeStructure4 }
	 * 
	 */
	public BankTransactionCodeStructure4 getOrgnlBkTxCd() {
		return orgnlBkTxCd;
	}

	/**
	 * Legt den Wert der orgnlBkTxCd-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link BankTransactionCodeStructure4 }
	 * 
	 */
	public void setOrgnlBkTxCd(BankTransactionCodeStructure4 value) {
		this.orgnlBkTxCd = value;
	}

	/**
	 * Ruft den Wert der orgtr-Eigenschaft ab.
	 * 
	 * @return possible object is {@link PartyIdentification135 }
	 * 
	 */
	public PartyIdentification135 getOrgtr() {
		return orgtr;
	}

	/**
	 * Legt den Wert der orgtr-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link PartyIdentification135 }
	 * 
	 */
	public void setOrgtr(PartyIdentification135 value) {
		this.orgtr = value;
	}

	/**
	 * Ruft den Wert der rsn-Eigenschaft ab.
	 * 
	 * @return possible object is {@link ReturnReason5Choice }
	 * 
	 */
	public ReturnReason5Choice getRsn() {
		return rsn;
	}

	/**
	 * Legt den Wert der rsn-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is {@link ReturnReason5Choice }
	 * 
	 */
	public void setRsn(ReturnReason5Choice value) {
		this.rsn = value;
	}

	/**
	 * Gets the value of the addtlInf property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the addtlInf property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getAddtlInf().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getAddtlInf() {
		// Created on first access, so callers can add to it without a null check; an absent
		// element reads back as an empty list.
		if (addtlInf == null) {
			addtlInf = new ArrayList<String>();
		}
		// The live list is returned; changes show up directly in the marshalled output, and there
		// is no setter to replace it.
		return this.addtlInf;
	}

}
