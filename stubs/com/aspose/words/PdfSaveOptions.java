// Stands in for Aspose.Words for Java's com.aspose.words.PdfSaveOptions (not served by any
// registry): how Document.save writes a PDF.
package com.aspose.words;

public class PdfSaveOptions {
	String m_temp_folder = null;
	boolean m_pretty_format = false;
	boolean m_embed_full_fonts = false;

	/**
	 * The folder for files made on the way; this stand-in converts in memory and makes none.
	 */
	public void setTempFolder(String temp_folder) {
		m_temp_folder = temp_folder;
	}

	/**
	 * Readable PDF syntax; the PDF libraries used here always write their compact form.
	 */
	public void setPrettyFormat(boolean pretty_format) {
		m_pretty_format = pretty_format;
	}

	/**
	 * Embeds the fonts of the font sources in the PDF.
	 */
	public void setEmbedFullFonts(boolean embed_full_fonts) {
		m_embed_full_fonts = embed_full_fonts;
	}
}
