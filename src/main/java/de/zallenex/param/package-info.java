/**
 * Maps this package's JAXB elements to the camt.052.001.08 namespace, qualified, and asks for it
 * as the default namespace without a prefix.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:camt.052.001.08", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(prefix = "", namespaceURI = "urn:iso:std:iso:20022:tech:xsd:camt.052.001.08"))
package de.zallenex.param;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
