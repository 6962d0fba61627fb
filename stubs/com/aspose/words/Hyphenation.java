// Stands in for Aspose.Words for Java's com.aspose.words.Hyphenation (not served by any registry):
// the hyphenation dictionaries registered per language. The converters this stand-in hands the
// layout to do not hyphenate, so a registered dictionary is kept but changes no output.
package com.aspose.words;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class Hyphenation {
	private static final Map<String, byte[]> DICTIONARIES = new HashMap<>();

	public static synchronized void registerDictionary(String language, InputStream stream) throws IOException {
		if (stream == null)
			throw new IOException("Kein Silbentrennungs-Wörterbuch für " + language);
		DICTIONARIES.put(language, stream.readAllBytes());
	}
}
