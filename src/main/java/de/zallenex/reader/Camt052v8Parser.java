package de.zallenex.reader;

import de.zallenex.model.Document;
import de.zallenex.model.ObjectFactory;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Reads a camt.052 version 08 document into the generated JAXB model.
 */
public class Camt052v8Parser {

	public Camt052v8Parser() {
		super();
	}

	/**
	 * Parse the CAMT052 v08 XML format to a Java Object.
	 *
	 * @throws JAXBException
	 *             if the input cannot be unmarshalled.
	 */

	public Document parse(InputStream inputStream) throws JAXBException {
		// A new JAXB context is built on every call, which is costly when parsing many files.
		// The context is built from the ObjectFactory, since the runtime does not look up the registry
		// of a bound class, and only the registry declares the Document root element.
		JAXBContext jc = JAXBContext.newInstance(ObjectFactory.class);

		Unmarshaller unmarshaller = jc.createUnmarshaller();

		// No DTDs or external entities in the input
		XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
		// Turning off external entities and DTDs stops the reader from fetching or expanding
		// content named in the input document.
		xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		XMLStreamReader xmlStreamReader;
		try {
			xmlStreamReader = xmlInputFactory.createXMLStreamReader(inputStream);
		} catch (XMLStreamException e) {
			// Stream setup errors are wrapped so callers only handle JAXBException.
			throw new JAXBException(e);
		}

		// The root is returned wrapped in a JAXBElement, so the cast and getValue are needed to
		// reach the Document.
		JAXBElement<Document> unmarshalledRootObj = (JAXBElement<Document>) unmarshaller.unmarshal(xmlStreamReader);

 		final Document camt052Document = unmarshalledRootObj.getValue();

		// The marshaller configured here is not used for the returned result.
		Marshaller marshaller = jc.createMarshaller();
		// Set the Marshaller to Format the Result
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);

		return camt052Document;
	}

	public static void main(String args[]) throws Exception {

		// Parses a local sample file and prints how many reports it holds; the stream is never
		// closed.
		Camt052v8Parser in = new Camt052v8Parser();

		InputStream inputStream = new FileInputStream("/Users/jdoe/Develop/test/camt_v8.xml");

		Document document = in.parse(inputStream);

		System.out.println(document.getBkToCstmrAcctRpt().getRpt().size());

	}
}
