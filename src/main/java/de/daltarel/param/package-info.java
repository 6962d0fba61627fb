/**
 * Places every JAXB element of this package in the credit transfer initiation namespace,
 * qualified, binding it as the unprefixed default and xsi to XML Schema instance.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:pain.001.003.03", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = {@XmlNs(prefix = "", namespaceURI = "urn:iso:std:iso:20022:tech:xsd:pain.001.003.03"),
        @XmlNs(prefix = "xsi", namespaceURI = "http://www.w3.org/2001/XMLSchema-instance")})
package de.daltarel.param;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
