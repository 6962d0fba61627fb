package de.zallenex.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java-Klasse für BankToCustomerAccountReportV08 complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="BankToCustomerAccountReportV08">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GrpHdr" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.08}GroupHeader81"/>
 *         &lt;element name="Rpt" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.08}AccountReport25" maxOccurs="unbounded"/>
 *         &lt;element name="SplmtryData" type="{urn:iso:std:iso:20022:tech:xsd:camt.052.001.08}SupplementaryData1" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BankToCustomerAccountReportV08", propOrder = { "grpHdr", "rpt", "splmtryData" })
public class BankToCustomerAccountReportV08 {

    // Required in the schema, but nothing here enforces it: a null header marshals with no GrpHdr
    // element, and only schema validation would reject it.
    @XmlElement(name = "GrpHdr", required = true)
    protected GroupHeader81 grpHdr;
    // The schema requires at least one Rpt, yet this list may be null or empty; an empty list
    // marshals no Rpt element at all.
    @XmlElement(name = "Rpt", required = true)
    protected List<AccountReport25> rpt;
    // Optional and repeatable; null and empty both marshal to no SplmtryData element.
    @XmlElement(name = "SplmtryData")
    protected List<SupplementaryData1> splmtryData;

    /**
     * Ruft den Wert der grpHdr-Eigenschaft ab.
     * 
     * @return possible object is {@link GroupHeader81 }
     * 
     */
    public GroupHeader81 getGrpHdr() {
	return grpHdr;
    }

    /**
     * Legt den Wert der grpHdr-Eigenschaft fest.
     * 
     * @param value allowed object is {@link GroupHeader81 }
     * 
     */
    public void setGrpHdr(GroupHeader81 value) {
	this.grpHdr = value;
    }

    /**
     * Gets the value of the rpt property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the rpt property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRpt().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link AccountReport25 }
     * 
     * 
     */
    public List<AccountReport25> getRpt() {
	// Lazy creation means callers never see null, but it also means a getter call on an
	// unmarshalled object without Rpt elements leaves an empty list behind.
	if (rpt == null) {
	    rpt = new ArrayList<AccountReport25>();
	}
	// The live field is returned, so adding to or clearing this list changes what is marshalled;
	// there is no setter, so this is the only way to fill it.
	return this.rpt;
    }

    /**
     * Gets the value of the splmtryData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the splmtryData property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSplmtryData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link SupplementaryData1 }
     * 
     * 
     */
    public List<SupplementaryData1> getSplmtryData() {
	// Same lazy pattern as getRpt: a missing SplmtryData comes back as an empty list, never null.
	if (splmtryData == null) {
	    splmtryData = new ArrayList<SupplementaryData1>();
	}
	// Returns the field itself, not a copy; callers edit the list in place.
	return this.splmtryData;
    }

}
