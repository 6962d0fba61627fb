// Stands in for Aspose.PDF for Java's com.aspose.pdf.ImageStamp (not served by any registry): an
// image put on a page at a position and size, in front of or behind the page's content.
package com.aspose.pdf;

public class ImageStamp {
	final String m_file;
	double m_x_indent = 0;
	double m_y_indent = 0;
	double m_width = 0;
	double m_height = 0;
	boolean m_background = false;

	public ImageStamp(String image_file) {
		m_file = image_file;
	}

	public void setXIndent(double x) {
		m_x_indent = x;
	}

	public void setYIndent(double y) {
		m_y_indent = y;
	}

	public void setWidth(double width) {
		m_width = width;
	}

	public void setHeight(double height) {
		m_height = height;
	}

	public void setBackground(boolean background) {
		m_background = background;
	}
}
