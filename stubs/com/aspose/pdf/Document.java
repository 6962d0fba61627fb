// Stands in for Aspose.PDF for Java's com.aspose.pdf.Document (not served by any registry): a PDF
// held in memory as a PDFBox PDDocument, so it may be saved over the file it was read from.
package com.aspose.pdf;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.pdfbox.pdmodel.PDDocument;

public class Document {
	private final PDDocument m_document;
	private PageCollection m_pages = null;

	public Document() {
		m_document = new PDDocument();
	}

	public Document(String file) {
		m_document = Load(file);
	}

	static PDDocument Load(String file) {
		try {
			return PDDocument.load(Files.readAllBytes(Paths.get(file)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public PageCollection getPages() {
		if (m_pages == null)
			m_pages = new PageCollection(m_document);
		return m_pages;
	}

	public Form getForm() {
		return new Form(m_document.getDocumentCatalog().getAcroForm());
	}

	public EmbeddedFileCollection getEmbeddedFiles() {
		return new EmbeddedFileCollection(m_document);
	}

	/**
	 * Lays out the paragraphs added to pages, then writes the file.
	 */
	public void save(String file) {
		try {
			if (m_pages != null) {
				for (Page page : m_pages.GetList())
					page.Layout();
			}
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
