// Stands in for Aspose.PDF for Java's com.aspose.pdf.facades.PdfFileEditor (not served by any
// registry): joins PDFs, through PDFBox's PDFMergerUtility.
package com.aspose.pdf.facades;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.multipdf.PDFMergerUtility;

public class PdfFileEditor {
	/**
	 * Writes the pages of all inputs, in order, to the output. The streams are left open.
	 */
	public void concatenate(InputStream[] inputs, OutputStream output) throws IOException {
		PDFMergerUtility merger = new PDFMergerUtility();
		merger.addSources(Arrays.asList(inputs));
		merger.setDestinationStream(output);
		merger.mergeDocuments(MemoryUsageSetting.setupTempFileOnly());
	}
}
