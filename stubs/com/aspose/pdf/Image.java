// Stands in for Aspose.PDF for Java's com.aspose.pdf.Image (not served by any registry): an image
// paragraph of a page, drawn by PDFBox when the document is saved.
package com.aspose.pdf;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class Image {
	byte[] m_data = null;
	double m_fix_width = 0;
	double m_fix_height = 0;

	/**
	 * The stream is read at once, so the caller may close it before the document is saved.
	 */
	public void setImageStream(InputStream stream) {
		try {
			m_data = stream.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void setFixWidth(double width) {
		m_fix_width = width;
	}

	public void setFixHeight(double height) {
		m_fix_height = height;
	}
}
