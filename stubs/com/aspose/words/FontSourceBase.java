// Stands in for Aspose.Words for Java's com.aspose.words.FontSourceBase (not served by any
// registry): a place the Word to PDF conversion takes fonts from.
package com.aspose.words;

import java.io.File;
import java.util.List;

public abstract class FontSourceBase {
	/**
	 * The TrueType/OpenType font files of this source.
	 */
	abstract List<File> GetFontFiles();
}
