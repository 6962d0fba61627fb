/**
 * Places this package's JAXB elements, local ones included, in the camt.052.001.08 namespace.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:camt.052.001.08", elementFormDefault = XmlNsForm.QUALIFIED)
package de.zallenex.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
