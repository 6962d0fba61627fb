// Stands in for Aspose.PDF for Java's com.aspose.pdf.PageCollection (not served by any registry):
// the pages of a Document, counted from 1.
package com.aspose.pdf;

import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class PageCollection {
	private final PDDocument m_document;
	private final List<Page> m_pages = new ArrayList<>();

	PageCollection(PDDocument document) {
		m_document = document;
		for (PDPage page : document.getPages())
			m_pages.add(new Page(document, page));
	}

	public Page get_Item(int index) {
		return m_pages.get(index - 1);
	}

	/**
	 * Appends an empty A4 page.
	 */
	public Page add() {
		PDPage pd_page = new PDPage(PDRectangle.A4);
		m_document.addPage(pd_page);
		Page page = new Page(m_document, pd_page);
		m_pages.add(page);
		return page;
	}

	List<Page> GetList() {
		return m_pages;
	}
}
