package de.peldelia.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registry of the camt.053.001.08 model. The JAXB context built from Document finds it through the
 * package, and createDocument(Document) declares the root element, so the unmarshaller returns the
 * root as JAXBElement&lt;Document&gt;.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Document_QNAME = new QName("urn:iso:std:iso:20022:tech:xsd:camt.053.001.08", "Document");

    public ObjectFactory() {
    }

    /**
     * The root is matched by this exact namespace and local name, so a camt.053.001.02 document
     * does not bind to this model's Document.
     */
    @XmlElementDecl(namespace = "urn:iso:std:iso:20022:tech:xsd:camt.053.001.08", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
	return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
