// Stands in for Aspose.Words for Java's com.aspose.words.FolderFontSource (not served by any
// registry): the font files of one folder, with or without its subfolders.
package com.aspose.words;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderFontSource extends FontSourceBase {
	private final String m_folder_path;
	private final boolean m_scan_subfolders;

	public FolderFontSource(String folder_path, boolean scan_subfolders) {
		m_folder_path = folder_path;
		m_scan_subfolders = scan_subfolders;
	}

	public String getFolderPath() {
		return m_folder_path;
	}

	@Override
	List<File> GetFontFiles() {
		List<File> list = new ArrayList<>();
		Collect(new File(m_folder_path), list);
		return list;
	}

	private void Collect(File dir, List<File> list) {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File file : files) {
			String name = file.getName().toLowerCase();
			if (file.isDirectory()) {
				if (m_scan_subfolders)
					Collect(file, list);
			} else if (name.endsWith(".ttf") || name.endsWith(".otf")) {
				list.add(file);
			}
		}
	}
}
