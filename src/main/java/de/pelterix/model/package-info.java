/**
 * Every element of the model is qualified with the camt.053.001.02 namespace. Input in a different
 * camt version namespace does not bind to these classes.
 */
@XmlSchema(namespace = "urn:iso:std:iso:20022:tech:xsd:camt.053.001.02", elementFormDefault = XmlNsForm.QUALIFIED)
package de.pelterix.model;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
