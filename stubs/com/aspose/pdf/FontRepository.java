// Stands in for Aspose.PDF for Java's com.aspose.pdf.FontRepository (not served by any registry):
// the list of folders fonts are searched in. It starts with the platform's font folders that exist.
package com.aspose.pdf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FontRepository {
	private static final List<String> LOCAL_FONT_PATHS = new ArrayList<>();

	static {
		String home = System.getProperty("user.home");
		String[] platform_dirs = { "/usr/share/fonts", "/usr/local/share/fonts", home + "/.fonts",
				home + "/.local/share/fonts", "/Library/Fonts", home + "/Library/Fonts", "C:\\Windows\\Fonts" };
		for (String dir : platform_dirs) {
			if (new File(dir).isDirectory())
				LOCAL_FONT_PATHS.add(dir);
		}
	}

	private FontRepository() {
	}

	public static synchronized void addLocalFontPath(String path) {
		if (!LOCAL_FONT_PATHS.contains(path))
			LOCAL_FONT_PATHS.add(path);
	}

	public static synchronized List<String> getLocalFontPaths() {
		return new ArrayList<>(LOCAL_FONT_PATHS);
	}
}
