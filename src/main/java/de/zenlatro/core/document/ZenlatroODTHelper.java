/*
 * Extracts plain text from an ODT file by opening it as a zip archive, reading its content.xml
 * entry and streaming that XML through a SAX parser with the helper object itself as handler. The
 * callbacks count how deeply the parser is nested in paragraphs and headings and flag whether it
 * is inside a drawing frame. They append character data, tabs and capped line feeds to one shared
 * buffer. The static helpers create a fresh instance per call, since only Clear empties the
 * buffer. Frame text can be skipped with set_read_frame(false), set before ParseText.
 */
package de.zenlatro.core.document;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ZipHelper;

import java.awt.Desktop;
import java.io.File;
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

/**
 * Parser für ODT Datein
 */
public class ZenlatroODTHelper extends DefaultHandler {

	/**
	 * Converts the ODT file at the fixed path to a unique temp text file and opens it in the
	 * desktop's default application; it returns at once when that file does not exist.
	 */
	public static void main(String args[]) throws IOException {
		
		String odt_datei = "/Users/testuser/Develop/docs/test.odt";
		
		if ( new File( odt_datei ).exists() == false ) return;
		
		String temp_file = FileHelper.GetUniqueTempFile("zenlatro_odt_parser.txt");
		
		ConvertODTtoTXT(odt_datei, temp_file );

		Desktop.getDesktop().open(new File( temp_file ));

	}

	/**
	 * Includes frame text; an unreadable file yields an empty string that is still saved to
	 * dest_file.
	 */
	public static void ConvertODTtoTXT(String odt_datei, String dest_file) throws IOException {
		// Parser 
		ZenlatroODTHelper text_parser = new ZenlatroODTHelper();
		String inhalt = text_parser.ParseText(odt_datei);
		text_parser = null;
		// Speichern 
		FileHelper.SaveFileText(inhalt, dest_file);
	}

	/**
	 * Same conversion, but character data inside draw:frame elements is skipped.
	 */
	public static void ConvertODTtoTXTOhneFrame(String odt_datei, String dest_file) throws IOException {
		// Parser 
		ZenlatroODTHelper text_parser = new ZenlatroODTHelper();
		text_parser.set_read_frame(false);
		String inhalt = text_parser.ParseText(odt_datei);
		text_parser = null;
		// Speichern 
		FileHelper.SaveFileText(inhalt, dest_file);
	}

	/**
	 * Returns the extracted text, or an empty string when the file cannot be opened or the parser
	 * cannot be set up.
	 */
	public static String GetOTDText(String odt_datei) throws IOException {
		ZenlatroODTHelper text_parser = new ZenlatroODTHelper();
		String inhalt = text_parser.ParseText(odt_datei);
		text_parser = null;
		return inhalt;
	}

	public static final String PARAGRAPH_TAG = "text:p";
	public static final String HEADER_TAG    = "text:h";

	/**
	 * Accumulates text across callbacks and survives ParseText, so reusing an instance without
	 * Clear appends to the previous result.
	 */
	StringBuilder m_text_buffer = new StringBuilder(5000);

	/**
	 * Counters rather than flags, so a text:p nested in another keeps text collection on until the
	 * outer paragraph closes too.
	 */
	private int m_paragraph_index = 0;
	private int m_header_index    = 0;
	/**
	 * Plain flag: an inner draw:frame end clears it even if an outer frame is still open.
	 */
	private boolean m_frame = false;
	private boolean m_read_frame = true;
	/** ------------------------------------------------------------------------
	 * Max. Anzalhl von Leerzeilen, um nicht so viel Leerzeilen zu haben
	 */
	private int m_line_feed_index = 0;
	/**
	 * Limits consecutive line feeds to three; any collected character data resets the count.
	 */
	private final int m_max_line_feed = 3;

	public void Clear() {
		m_text_buffer.setLength(0);
	}

	public String ParseText(String filename) {

		ZipFile zipFile = null;
		InputStream inputStream = null;
		try {
			zipFile = new ZipFile(filename);
			// A missing entry makes getEntry return null and getInputStream throw, which is logged
			// and turned into an empty string.
			ZipEntry zipEntry = zipFile.getEntry("content.xml");
			inputStream = zipFile.getInputStream(zipEntry);
			return ParseText(inputStream, FileHelper.GetName(filename));
		} catch (Exception e) {
			LogHelper.LogError("ZenlatroODTtoTXT.ParseText : Fehler bei der Lesen der Datei: " + filename);
			LogHelper.Error1(e);
			return "";
		} finally {
			// Closes the zip and stream only after the inner ParseText has returned its text.
			ZipHelper.Close(zipFile);
			FileHelper.Close(inputStream);
		}

	}

	/**
	 * Parser setup failure returns an empty string; a parse failure is logged and the text
	 * buffered so far is returned.
	 */
	public String ParseText(InputStream inputstream, String bezeichnung) {

		// -- erzeugt eine SAXParserFactory
		SAXParserFactory sax_parser_factory = SAXParserFactory.newInstance();
		sax_parser_factory.setValidating(false);

		// -- Parser erzeugen
		SAXParser sax_parser = null;

		try {
			// -- keine externen Entitäten oder DTDs laden
			sax_parser_factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sax_parser_factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sax_parser_factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			sax_parser = sax_parser_factory.newSAXParser();
		} catch (Exception e1) {
			LogHelper.LogError("ZenlatroODTtoTXT.ParseText : Fehler bei der Konfiguration des Sax-Parsers");
			LogHelper.Error1(e1);
			return "";
		}

		try {
			InputSource input = new InputSource(new InputStreamReader(inputstream , StandardCharsets.UTF_8));
			input.setEncoding("UTF-8");
			sax_parser.parse(input, this);
		} catch (Exception e) {
			LogHelper.LogError("ZenlatroODTtoTXT.ParseText: Fehler beim Parsen des Inputstream: " + bezeichnung);
			LogHelper.Error1(e);
		}

		// Trimming drops the line feed added after the last paragraph or heading.
		return m_text_buffer.toString().trim();

	}
	/** ------------------------------------------------------------------------
	 * Methoden zum Parsen des XML
	 */
	@Override
	public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException {

		// Tabs and breaks count only inside a paragraph, not inside a heading alone; the check
		// comes before the counter update below.
		if ( m_paragraph_index > 0 ) {

			if ( qName.equalsIgnoreCase("text:line-break") ) {
				AddLineFeed();
			}
			else if ( qName.equalsIgnoreCase("text:tab") ) {
				m_text_buffer.append("\t");
			}
			else if ( qName.equalsIgnoreCase("text:soft-page-break") ) {
				AddLineFeed();
			}
			
		}
		
		if (qName.equalsIgnoreCase( PARAGRAPH_TAG )) {
			m_paragraph_index++;
		} else if (qName.equalsIgnoreCase( HEADER_TAG ) ) {
			m_header_index++;
		} else if (qName.equalsIgnoreCase("draw:frame")) {
			m_frame = true;
		}
		
	}

	private void AddLineFeed() {
		if (m_line_feed_index < m_max_line_feed) {
			m_text_buffer.append("\n");
			m_line_feed_index++;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {

		// Each closing paragraph or heading adds one line feed; the guard keeps the counters from
		// going negative on unmatched ends.
		if (qName.equalsIgnoreCase( PARAGRAPH_TAG )) {
			if (m_paragraph_index > 0) {
				m_paragraph_index--;
				AddLineFeed();
			}
		} else if (qName.equalsIgnoreCase( HEADER_TAG )) {
			if (m_header_index > 0) {
				m_header_index--;
				AddLineFeed();
			}
		} else if (qName.equalsIgnoreCase("draw:frame")) {
			m_frame = false;
		}
		
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		// Frame text is dropped only when frame reading is off; otherwise it is kept if the parser
		// is inside a paragraph or heading.
		if (m_frame == true) {
			if (is_read_frame() == false) return;
		}

		// All character data inside a paragraph or heading is kept, including text in nested
		// spans, and it re-allows up to three following line feeds.
		if (m_paragraph_index > 0) {
			m_line_feed_index = 0;
			m_text_buffer.append(ch, start, length);
		} else if ( m_header_index > 0 ) {
			m_line_feed_index = 0;
			m_text_buffer.append(ch, start, length);
		}
		
	}
	public boolean is_read_frame() {
		return m_read_frame;
	}
	public void set_read_frame(boolean m_read_frame) {
		this.m_read_frame = m_read_frame;
	}
}
