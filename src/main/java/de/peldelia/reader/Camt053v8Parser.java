package de.peldelia.reader;

import de.peldelia.model.Document;
import de.peldelia.model.ObjectFactory;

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
 * This class turns a camt.053.001.08 XML stream into the JAXB model.
 */
public class Camt053v8Parser {

	public Document parse(InputStream inputStream) throws JAXBException {

		// A new JAXBContext is built on every call, which is costly when many files are parsed.
		// The context is built from the ObjectFactory, since the runtime does not look up the registry
		// of a bound class, and only the registry declares the Document root element.
		JAXBContext jc = JAXBContext.newInstance(ObjectFactory.class);
		Unmarshaller unmarshaller = jc.createUnmarshaller();

		// Reader without DTD and external entity support
		XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
		// External entities and DTDs are switched off, so the stream reader rejects or ignores
		// DOCTYPE declarations and entity references.
		xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		XMLStreamReader xmlStreamReader;
		try {
			xmlStreamReader = xmlInputFactory.createXMLStreamReader(inputStream);
		} catch (XMLStreamException e) {
			// Stream-reader setup errors are wrapped in JAXBException, so callers handle only one
			// exception type.
			throw new JAXBException(e);
		}

		// The root is unmarshalled as a JAXBElement, so the cast needs the Document element to be
		// declared through an element factory. The input stream is not closed here.
		Document camt053v8Document = ((JAXBElement<Document>)unmarshaller.unmarshal(xmlStreamReader)).getValue();

		// This marshaller is configured but never used before returning.
		Marshaller marshaller = jc.createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

		return camt053v8Document;
	}

	public static void main(String[] args) throws Exception {
		  

	        Camt053v8Parser parser = new Camt053v8Parser();

	        InputStream inputStream = new FileInputStream("/Users/example/Develop/Buchungsdatei/peldelia.xml");
	        Document document = parser.parse(inputStream);

	        // This throws if the statement list is empty, because get(0) requires at least one
	        // Stmt.
	        System.out.println(document.getBkToCstmrStmt().getStmt().get(0).getElctrncSeqNb());
	    		   
	}
}
