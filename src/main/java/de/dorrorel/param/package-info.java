/**
 * Maps every JAXB-bound class in this package to the camt.052.001.02 namespace, with qualified
 * elements and that namespace as the unprefixed default.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:camt.052.001.02", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(prefix = "", namespaceURI = "urn:iso:std:iso:20022:tech:xsd:camt.052.001.02"))
package de.dorrorel.param;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
