// Stands in for Aspose.PDF for Java's com.aspose.pdf.FileSpecification (not served by any
// registry): a file attached to a Document.
package com.aspose.pdf;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;

public class FileSpecification {
	private final String m_key;
	private final PDComplexFileSpecification m_spec;

	FileSpecification(String key, PDComplexFileSpecification spec) {
		m_key = key;
		m_spec = spec;
	}

	/**
	 * The file name the attachment carries (its unicode name first); the key in the document's
	 * list when it carries none.
	 */
	public String getName() {
		String name = m_spec.getFilename();
		return name != null ? name : m_key;
	}

	public InputStream getContents() throws IOException {
		PDEmbeddedFile file = m_spec.getEmbeddedFileUnicode();
		if (file == null)
			file = m_spec.getEmbeddedFile();
		if (file == null)
			throw new IOException("Die Anlage '" + getName() + "' hat keinen Inhalt.");
		return new ByteArrayInputStream(file.toByteArray());
	}
}
