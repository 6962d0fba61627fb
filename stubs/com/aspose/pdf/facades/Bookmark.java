// Stands in for Aspose.PDF for Java's com.aspose.pdf.facades.Bookmark (not served by any
// registry): one bookmark (outline entry) with its children, written by PdfBookmarkEditor.
package com.aspose.pdf.facades;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

public class Bookmark {
	String m_title = "";
	int m_page_number = 1;
	String m_action = "GoTo";
	boolean m_bold = false;
	Color m_title_color = Color.black;
	private final List<Bookmark> m_child_items = new ArrayList<>();

	public void setTitle(String title) {
		m_title = title;
	}

	/**
	 * Pages count from 1.
	 */
	public void setPageNumber(int page_number) {
		m_page_number = page_number;
	}

	/**
	 * Only "GoTo" (jump to the page) is known here.
	 */
	public void setAction(String action) {
		m_action = action;
	}

	public void setBoldFlag(boolean bold) {
		m_bold = bold;
	}

	public void setTitleColor(Color color) {
		m_title_color = color;
	}

	public List<Bookmark> getChildItems() {
		return m_child_items;
	}
}
