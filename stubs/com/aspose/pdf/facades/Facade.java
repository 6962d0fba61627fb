// Part of the stand-in for Aspose.PDF for Java's com.aspose.pdf.facades (not served by any
// registry): what the editors share: a PDF bound from a file, held in memory by PDFBox, so it may
// be saved over the same file.
package com.aspose.pdf.facades;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.pdfbox.pdmodel.PDDocument;

abstract class Facade {
	private PDDocument m_document = null;

	public void bindPdf(String file) {
		close();
		try {
			m_document = PDDocument.load(Files.readAllBytes(Paths.get(file)));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	PDDocument GetDocument() {
		if (m_document == null)
			throw new IllegalStateException("Es ist keine PDF-Datei gebunden.");
		return m_document;
	}

	public void save(String file) {
		try {
			GetDocument().save(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void close() {
		if (m_document != null) {
			try {
				m_document.close();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			} finally {
				m_document = null;
			}
		}
	}
}
