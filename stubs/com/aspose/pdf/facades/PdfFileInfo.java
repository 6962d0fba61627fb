// Stands in for Aspose.PDF for Java's com.aspose.pdf.facades.PdfFileInfo (not served by any
// registry): reads and changes the document information of a PDF, through PDFBox.
package com.aspose.pdf.facades;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.util.DateConverter;

public class PdfFileInfo {
	private final PDDocument m_document;
	private final PDDocumentInformation m_info;

	public PdfFileInfo(String file) {
		try {
			m_document = PDDocument.load(Files.readAllBytes(Paths.get(file)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		m_info = m_document.getDocumentInformation();
	}

	public int getNumberOfPages() {
		return m_document.getNumberOfPages();
	}

	/**
	 * A custom entry of the document information; null when the PDF has none of that name.
	 */
	public String getMetaInfo(String key) {
		return m_info.getCustomMetadataValue(key);
	}

	public void setMetaInfo(String key, String value) {
		m_info.setCustomMetadataValue(key, value);
	}

	public void setCreator(String creator) {
		m_info.setCreator(creator);
	}

	/**
	 * Takes the PDF date form, e.g. "D:20240305091502"; text that is no date is refused.
	 */
	public void setCreationDate(String date) {
		Calendar calendar = DateConverter.toCalendar(date);
		if (calendar == null)
			throw new IllegalArgumentException("Kein PDF-Datum: " + date);
		if (date.matches("(D:)?\\d+")) // no zone: PDFBox reads UTC, but it is local time
			calendar = GregorianCalendar.from(((GregorianCalendar) calendar).toZonedDateTime()
					.withZoneSameLocal(ZoneId.systemDefault()));
		m_info.setCreationDate(calendar);
	}

	public void setTitle(String title) {
		m_info.setTitle(title);
	}

	/**
	 * Writes the PDF with the changed information to the given file.
	 */
	public void saveNewInfo(String file) {
		try {
			m_document.save(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void close() {
		try {
			m_document.close();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
