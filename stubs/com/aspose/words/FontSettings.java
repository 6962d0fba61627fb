// Stands in for Aspose.Words for Java's com.aspose.words.FontSettings (not served by any registry):
// the font sources the Word to PDF conversion uses. It starts with none beside the PDF library's
// own standard fonts.
package com.aspose.words;

public class FontSettings {
	private static final FontSettings DEFAULT_INSTANCE = new FontSettings();

	private FontSourceBase[] m_sources = new FontSourceBase[0];

	public static FontSettings getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public synchronized FontSourceBase[] getFontsSources() {
		return m_sources.clone();
	}

	public synchronized void setFontsSources(FontSourceBase[] sources) {
		m_sources = sources.clone();
	}
}
