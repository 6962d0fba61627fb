/**
 * Binds the camt.053.001.08 namespace as the default with an empty prefix and qualifies every
 * element with it, so a written statement is read back by the camt.053.001.08 reader.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:camt.053.001.08", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(prefix = "", namespaceURI = "urn:iso:std:iso:20022:tech:xsd:camt.053.001.08"))
package de.peldelia.param;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
