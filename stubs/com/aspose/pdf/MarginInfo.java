// Stands in for Aspose.PDF for Java's com.aspose.pdf.MarginInfo (not served by any registry):
// the page margins, in points, that the paragraphs of a page are laid out in.
package com.aspose.pdf;

public class MarginInfo {
	double m_left = 0;
	double m_right = 0;
	double m_top = 0;
	double m_bottom = 0;

	public void setLeft(double left) {
		m_left = left;
	}

	public void setRight(double right) {
		m_right = right;
	}

	public void setTop(double top) {
		m_top = top;
	}

	public void setBottom(double bottom) {
		m_bottom = bottom;
	}
}
