/*
 * Reads only the name of the root element of an XML document, either from a plain file or from one
 * entry inside a zip archive. A SAX parse runs with this object as handler. startElement throws
 * SAXTagFoundException carrying the qualified name at the first element, which aborts the parse.
 * ParseText catches that exception and returns the name. A failure, or a document without any
 * element, yields an empty string instead of an exception.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlRootTagReader extends DefaultHandler
{
	
	public static void main  (String args [])  throws IOException
	{
	}
	
	
	public static String GetXmlRoot (String datei)
	{
		return GetXmlRoot (new File(datei));
	}


	public static String GetXmlRoot (File file)
	{
		XmlRootTagReader text_parser = new XmlRootTagReader();
		try
		{
			// The name only labels log messages, and ParseText closes the stream.
			return  text_parser.ParseText  (new FileInputStream (file), file.getName());
		}
		catch (FileNotFoundException e)
		{
			// A missing file gives an empty string, the same result as a file without a root
			// element.
			return "";
		}
	}


	public static String GetXmlZipRoot  (File file, String xml_path)
	{
		return GetXmlZipRoot  (file.getAbsolutePath(), xml_path);
	}


	public static String GetXmlZipRoot  (String dateiname, String xml_path)
	{
		XmlRootTagReader text_parser = new XmlRootTagReader();
		return  text_parser.ParseZipText  (dateiname, xml_path);
	}

	
	
	// ------------------------------------------------------------------
	// Lesen von ZipEintraege
	// ------------------------------------------------------------------
	

	public String ParseZipText (String filename, String xml_path)
	{
        // Declared outside the try so the finally block can hand both to the close helpers whether
        // or not opening succeeded.
        ZipFile zipFile = null;
        InputStream inputStream = null;

        try
        {
            zipFile = new ZipFile(filename);
            // A path that is not in the archive ends in the catch block and an empty string.
            ZipEntry zipEntry = zipFile.getEntry(xml_path);
            inputStream = zipFile.getInputStream(zipEntry);
            return ParseText (inputStream, FileHelper.GetName(filename));
        }
        catch (Exception ex)
        {
            LogHelper.LogError("ZenlatroDOCXHelper.ParseText : Fehler bei der Lesen der Datei: " + filename);
            LogHelper.Error1 (ex);
            return "";
        }
        finally
        {
            ZipHelper.Close(zipFile);
            FileHelper.Close(inputStream);
        }
	}

	
	private String ParseText (InputStream inputstream, String name)
	{
		SAXParserFactory sax_parser_factory = SAXParserFactory.newInstance(); 
		// Validation is off, and the features below stop external entities and the external DTD
		// from being fetched, so only the given stream is read.
		sax_parser_factory.setValidating(false);
		SAXParser sax_parser = null;

		// Konfigurieren
		try
		{
			// Keine externen Entities oder DTDs laden
			sax_parser_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sax_parser_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sax_parser_factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			sax_parser = sax_parser_factory.newSAXParser();
		}
		catch (Exception e)
		{
			LogHelper.LogError("XmlRootTagReader : Fehler bei der Konfiguration des Sax-Parsers");
			LogHelper.Error1 (e);
			return "";
		}
		
		try
		{
			// The reader always decodes the bytes as UTF-8, regardless of any encoding declared in
			// the document.
			InputSource input = new InputSource(new InputStreamReader(inputstream, StandardCharsets.UTF_8));
			input.setEncoding("UTF-8");

			sax_parser.parse(input, this);
		}
		catch (SAXTagFoundException found_exception)
		{
			// Normal success path: the parse was aborted at the first start tag. For example, a
			// document starting with <w:document ...> yields "w:document".
			return found_exception.GetTag();
		}
		catch (Exception e)
		{
			LogHelper.LogError("XmlRootTagReader.ParseText: Fehler beim Parsen des Inputstream: " + name);
			LogHelper.Error1 (e);
			return "";
		}
		finally
		{
			// Runs on every exit path, including the expected abort through SAXTagFoundException.
			FileHelper.Close (inputstream);
		}
		
		// Reached only when the parse finishes without reporting any start element.
		return "";
	}
	
	
	// ------------------------------------------------------------------
	// Wir werfen eine Exception beim ersten starteElement 
	// ------------------------------------------------------------------
	
	public class SAXTagFoundException extends SAXException
	{
		private static final long serialVersionUID = 1L;
		private String m_tag = "";

		public SAXTagFoundException (String tag)
		{
			m_tag = tag;
		}

		public String GetTag ()
		{
			return m_tag;
		}
	}


	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)  throws SAXException
	{
		// Thrown at the first element, so the rest of the document is never read and errors later
		// in it do not affect the result.
		throw new SAXTagFoundException(qName);
	}

	/**
	 * No-op: parsing never gets past the first start tag, so end tags and text need no handling.
	 */
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
	}

	@Override
	public void characters  (char[] ch, int start, int length) 
					  throws SAXException
	{
	}
}
