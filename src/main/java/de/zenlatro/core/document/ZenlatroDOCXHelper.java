/*
 * Extracts plain text from a DOCX file by opening it as a zip archive, reading its
 * word/document.xml entry and streaming that XML through a SAX parser with the helper object
 * itself as handler. The startElement, endElement and characters callbacks keep flags for being
 * inside a paragraph, a text run or a textbox, and they append to one shared buffer. Text runs add
 * their characters, tabs without a position add a tab, and breaks and paragraph ends add capped
 * line feeds. The static helpers build a fresh instance per call, because the buffer is only
 * emptied by Clear. Textbox text can be skipped by calling set_read_frame(false) before ParseText.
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

public class ZenlatroDOCXHelper extends DefaultHandler {

	
	/**
	 * Converts the file named in docx_datei to a unique temp text file and opens it with the
	 * desktop's default application; it returns without doing anything when that path is not an
	 * existing file.
	 */
	public static void main(String args[]) throws IOException {
		
		String docx_datei = "";
		
		if ( new File( docx_datei ).exists() == false ) return;
		
		String temp_file = FileHelper.GetUniqueTempFile("zenlatro_docx_parser.txt");
		
		ConvertDOCXtoTXT(docx_datei, temp_file );

		Desktop.getDesktop().open(new File( temp_file ));
		
	}

	/**
	 * Textbox text is included; a file that cannot be read yields an empty string, which is still
	 * written to dest_file.
	 */
	public static void ConvertDOCXtoTXT(String docx_datei, String dest_file) throws IOException {
		// Parser 
		ZenlatroDOCXHelper text_parser = new ZenlatroDOCXHelper();
		String inhalt = text_parser.ParseText(docx_datei);
		// Speichern 
		FileHelper.SaveFileText(inhalt, dest_file);
	}

	/**
	 * Same as ConvertDOCXtoTXT, but characters inside v:textbox elements are dropped.
	 */
	public static void ConvertDOCXtoTXTOhneFrame(String docx_datei, String dest_file) throws IOException {
		// Parser 
		ZenlatroDOCXHelper text_parser = new ZenlatroDOCXHelper();
		text_parser.set_read_frame(false);
		String inhalt = text_parser.ParseText(docx_datei);
		// Speichern 
		FileHelper.SaveFileText(inhalt, dest_file);
	}

	/**
	 * Returns the extracted text directly, or an empty string when the file cannot be opened or
	 * the parser cannot be configured.
	 */
	public static String GetOTDText(String docx_datei) throws IOException {
		ZenlatroDOCXHelper text_parser = new ZenlatroDOCXHelper();
		return text_parser.ParseText(docx_datei);
	}

	public static final String PARAGRAPH_TAG = "w:p";
	public static final String TEXT_TAG = "w:t";

	/**
	 * Collects the text over all callbacks and is not reset by ParseText, so a reused instance
	 * appends to its earlier result unless Clear is called first.
	 */
	StringBuilder m_text_buffer = new StringBuilder(5000);

	private boolean m_paragraph = false;
	private boolean m_text = false;
	/**
	 * Is a plain flag, so with nested textboxes the first closing v:textbox already clears it.
	 */
	private boolean m_frame = false;
	private boolean m_read_frame = true;
	/** ------------------------------------------------------------------------
	 * Max. Anzalhl von Leerzeilen, um nicht so viel Leerzeilen zu haben
	 */
	private int m_line_feed_index = 0;
	/**
	 * Caps consecutive line feeds: five empty paragraphs in a row add only three "\n" until a text
	 * run resets m_line_feed_index to 0.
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
			// When the entry is missing, getEntry returns null, getInputStream throws, and the
			// catch logs the error and returns an empty string.
			ZipEntry zipEntry = zipFile.getEntry("word/document.xml");
			inputStream = zipFile.getInputStream(zipEntry);
			return ParseText(inputStream, FileHelper.GetName(filename));
		} catch (Exception e) {
			LogHelper.LogError("ZenlatroDOCXHelper.ParseText : Fehler bei der Lesen der Datei: " + filename);
			LogHelper.Error1(e);
			return "";
		} finally {
			// Runs after the inner ParseText has already built its result, so the zip and stream
			// are closed only once parsing is finished.
			ZipHelper.Close(zipFile);
			FileHelper.Close(inputStream);
		}

	}

	/**
	 * Returns an empty string if parser setup fails; if parsing fails midway, it logs the error
	 * and returns whatever text was buffered up to that point.
	 */
	private String ParseText(InputStream inputstream, String bezeichnung) {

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
			LogHelper.LogError("ZenlatroDOCXHelper.ParseText : Fehler bei der Konfiguration des Sax-Parsers");
			LogHelper.Error1(e1);
			return "";
		}

		try {
			InputSource input = new InputSource(new InputStreamReader(inputstream, StandardCharsets.UTF_8));
			input.setEncoding("UTF-8");
			sax_parser.parse(input, this);
		} catch (Exception e) {
			LogHelper.LogError("ZenlatroDOCXHelper.ParseText: Fehler beim Parsen des Inputstream:" + bezeichnung);
			LogHelper.Error1(e);
			e.printStackTrace();
		}

		// Trimming removes the trailing line feed of the last paragraph and any leading or
		// trailing tabs.
		return m_text_buffer.toString().trim();

	}
	/** ------------------------------------------------------------------------
	 * Methoden zum Parsen des XML
	 */
	@Override
	public void startElement (String uri, String localName, String qName, Attributes attributes) throws SAXException {

		// Breaks and tabs count only inside a paragraph; this runs before the flags below change,
		// so the opening w:p itself adds nothing.
		if ( m_paragraph == true ) {

			if ( qName.equalsIgnoreCase("w:br") ) {
				AddLineFeed();
			}
			// A w:tab with a position is a tab stop of the paragraph properties, not a tab in the text.
			else if ( qName.equalsIgnoreCase("w:tab") && attributes.getValue("w:pos") == null ) {
				m_text_buffer.append("\t");
			}
			
		}
		
		// Booleans, not counters: a nested w:p end clears m_paragraph for the rest of the outer
		// paragraph.
		if (qName.equalsIgnoreCase(PARAGRAPH_TAG)) {
			m_paragraph = true;
		} else if (qName.equalsIgnoreCase(TEXT_TAG)) {
			m_text = true;
		} else if (qName.equalsIgnoreCase("v:textbox")) {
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

		if (qName.equalsIgnoreCase(PARAGRAPH_TAG)) {
			if (m_paragraph) {
				m_paragraph = false;
				// Ends each paragraph with a line feed: paragraphs "A" and "B" give "A\nB\n",
				// trimmed later to "A\nB".
				AddLineFeed();
			}
		} else if (qName.equalsIgnoreCase(TEXT_TAG)) {
			if (m_text) {
				m_text = false;
			}
		} else if (qName.equalsIgnoreCase("v:textbox")) {
			m_frame = false;
		}

	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		// Inside a textbox, text is dropped only when frame reading is off; otherwise the normal
		// text-run check below applies.
		if (m_frame == true) {
			if (get_read_frame() == false) return;
		}

		// Only characters inside w:t are kept, and each one re-allows up to three following line
		// feeds.
		if (m_text == true) {
			m_line_feed_index = 0;
			m_text_buffer.append(ch, start, length);
		}

	}
	public boolean get_read_frame() {
		return m_read_frame;
	}
	public void set_read_frame(boolean m_read_frame) {
		this.m_read_frame = m_read_frame;
	}

}
