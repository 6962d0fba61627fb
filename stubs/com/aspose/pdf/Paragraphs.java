// Stands in for Aspose.PDF for Java's com.aspose.pdf.Paragraphs (not served by any registry): the
// paragraphs of a page, laid out from the top of the page when the document is saved.
package com.aspose.pdf;

import java.util.ArrayList;
import java.util.List;

public class Paragraphs {
	final List<Image> m_list = new ArrayList<>();

	/**
	 * Takes only images; Aspose.PDF takes any paragraph.
	 */
	public void add(Image image) {
		m_list.add(image);
	}
}
