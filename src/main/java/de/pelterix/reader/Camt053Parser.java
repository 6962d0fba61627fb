package de.pelterix.reader;

import de.pelterix.model.Document;
import de.pelterix.model.ObjectFactory;

import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * This class turns a camt.053.001.02 XML stream into the JAXB model.
 */
public class Camt053Parser {

	/**
	 * The caller owns the stream, and neither it nor the stream reader is closed here. Input that
	 * cannot be read as XML ends in a JAXBException.
	 */
	public Document parse(InputStream inputStream) throws JAXBException {

		// The context is built from the ObjectFactory, since the runtime does not look up the registry
		// of a bound class, and only the registry declares the Document root element.
		JAXBContext jc = JAXBContext.newInstance(ObjectFactory.class);
		Unmarshaller unmarshaller = jc.createUnmarshaller();

		// Reader without DTD and external entity support
		XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
		xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		XMLStreamReader xmlStreamReader;
		try {
			xmlStreamReader = xmlInputFactory.createXMLStreamReader(inputStream);
		} catch (XMLStreamException e) {
			// Wrapping keeps JAXBException as the only checked exception, so callers handle stream
			// and binding failures alike.
			throw new JAXBException(e);
		}

		// The root element is declared in the ObjectFactory, so it comes back as a JAXBElement.
		return ((JAXBElement<Document>) unmarshaller.unmarshal(xmlStreamReader)).getValue();
	}
}
