// Stands in for Aspose.PDF for Java's com.aspose.pdf.Rectangle (not served by any registry):
// a box given by its lower left and upper right corners, in points.
package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class Rectangle {
	private final double m_llx;
	private final double m_lly;
	private final double m_urx;
	private final double m_ury;

	public Rectangle(double llx, double lly, double urx, double ury) {
		m_llx = llx;
		m_lly = lly;
		m_urx = urx;
		m_ury = ury;
	}

	PDRectangle ToPDRectangle() {
		return new PDRectangle((float) m_llx, (float) m_lly, (float) (m_urx - m_llx), (float) (m_ury - m_lly));
	}
}
