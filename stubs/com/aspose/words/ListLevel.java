// Stands in for Aspose.Words for Java's com.aspose.words.ListLevel (not served by any registry):
// one level of a list (an entry of the .docx numbering part).
package com.aspose.words;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLvl;

public class ListLevel {
	private final CTLvl m_level;

	ListLevel(CTLvl level) {
		m_level = level;
	}

	public Font getFont() {
		return new Font(m_level);
	}

	/**
	 * The level's text: the bullet character, or the number pattern such as "%1.".
	 */
	public String getNumberFormat() {
		return m_level.isSetLvlText() && m_level.getLvlText().getVal() != null ? m_level.getLvlText().getVal() : "";
	}

	public void setNumberFormat(String format) {
		(m_level.isSetLvlText() ? m_level.getLvlText() : m_level.addNewLvlText()).setVal(format);
	}
}
