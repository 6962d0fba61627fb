// Stands in for Aspose.PDF for Java's com.aspose.pdf.PageInfo (not served by any registry):
// the size of a page (its media box, in points) and its margins.
package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.PDPage;

public class PageInfo {
	private final PDPage m_page;
	private final MarginInfo m_margin = new MarginInfo();

	PageInfo(PDPage page) {
		m_page = page;
	}

	public double getWidth() {
		return m_page.getMediaBox().getWidth();
	}

	public double getHeight() {
		return m_page.getMediaBox().getHeight();
	}

	public MarginInfo getMargin() {
		return m_margin;
	}
}
