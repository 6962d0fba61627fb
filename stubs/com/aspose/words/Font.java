// Stands in for Aspose.Words for Java's com.aspose.words.Font (not served by any registry): the
// font of a list level (its run properties in the .docx numbering part).
package com.aspose.words;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFonts;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLvl;

public class Font {
	private final CTLvl m_level;

	Font(CTLvl level) {
		m_level = level;
	}

	/**
	 * The font name set for the level; "" when it sets none.
	 */
	public String getName() {
		if (m_level.getRPr() == null || m_level.getRPr().sizeOfRFontsArray() == 0)
			return "";
		CTFonts fonts = m_level.getRPr().getRFontsArray(0);
		String name = fonts.getAscii() != null ? fonts.getAscii() : fonts.getHAnsi();
		return name != null ? name : "";
	}
}
