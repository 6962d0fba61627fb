// Stands in for Aspose.PDF for Java's com.aspose.pdf.facades.PdfBookmarkEditor (not served by any
// registry): writes bookmarks (the outline) of a PDF, through PDFBox.
package com.aspose.pdf.facades;

import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitWidthDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;

public class PdfBookmarkEditor extends Facade {
	public void deleteBookmarks() {
		GetDocument().getDocumentCatalog().setDocumentOutline(null);
	}

	/**
	 * Appends the bookmark with all its children at the end of the outline.
	 */
	public void createBookmarks(Bookmark bookmark) {
		PDDocumentCatalog catalog = GetDocument().getDocumentCatalog();
		PDDocumentOutline outline = catalog.getDocumentOutline();
		if (outline == null) {
			outline = new PDDocumentOutline();
			catalog.setDocumentOutline(outline);
		}
		outline.addLast(CreateItem(bookmark));
	}

	private PDOutlineItem CreateItem(Bookmark bookmark) {
		PDOutlineItem item = new PDOutlineItem();
		item.setTitle(bookmark.m_title);
		item.setBold(bookmark.m_bold);
		item.setTextColor(bookmark.m_title_color);
		if ("GoTo".equals(bookmark.m_action)) {
			PDPage page = GetDocument().getPage(bookmark.m_page_number - 1);
			PDPageFitWidthDestination destination = new PDPageFitWidthDestination();
			destination.setPage(page);
			item.setDestination(destination);
		}
		for (Bookmark child : bookmark.getChildItems())
			item.addLast(CreateItem(child));
		return item;
	}
}
