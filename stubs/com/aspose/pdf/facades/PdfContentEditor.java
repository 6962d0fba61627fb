// Stands in for Aspose.PDF for Java's com.aspose.pdf.facades.PdfContentEditor (not served by any
// registry): sets how a viewer opens a PDF, through PDFBox.
package com.aspose.pdf.facades;

import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.PageLayout;
import org.apache.pdfbox.pdmodel.PageMode;

public class PdfContentEditor extends Facade {
	/** Opens with the bookmarks panel shown. */
	public static final int PAGE_MODE_USE_OUTLINES = 0x20;
	/** Shows the pages in one column. */
	public static final int PAGE_LAYOUT_ONE_COLUMN = 0x80;

	/**
	 * The flags are a bit set of the constants above; other bits have no effect in this
	 * stand-in.
	 */
	public void changeViewerPreference(int flags) {
		PDDocumentCatalog catalog = GetDocument().getDocumentCatalog();
		if ((flags & PAGE_MODE_USE_OUTLINES) != 0)
			catalog.setPageMode(PageMode.USE_OUTLINES);
		if ((flags & PAGE_LAYOUT_ONE_COLUMN) != 0)
			catalog.setPageLayout(PageLayout.ONE_COLUMN);
	}
}
