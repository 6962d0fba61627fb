package de.zenlatro.core.document.pdf;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.FileHelper;

import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The letterhead images that PdfFileHelper.AddBackgroundImage puts behind the pages, and the
 * margins they keep. Sorted by name, the first image goes on page 1, the second on page 2 and so
 * on; the pages after that keep the last image (e.g. a full letterhead first, a short one after).
 */
public class BackgroundImageParam {
	private final Insets m_insets;
	private final List<File> m_image_list;

	/**
	 * The PNG images in {@code <install>/briefimage/} with the office's letterhead insets.
	 */
	public BackgroundImageParam() {
		this(PdfFileHelper.GetBriefkopfImageInsets(),
				FileHelper.GetFileList(Config.GetInstallDir() + PdfFileHelper.BRIEFIMAGE_SUBDIR, "png"));
	}

	public BackgroundImageParam(Insets insets, List<File> image_list) {
		m_insets = insets;
		// A copy, so the caller's list stays unchanged and an unmodifiable list can still be
		// sorted.
		m_image_list = new ArrayList<File>(image_list);
		// Names are compared as Strings, so the order is case-sensitive.
		m_image_list.sort(Comparator.comparing(File::getName));
	}

	public Insets GetInsets() {
		return m_insets;
	}

	/**
	 * Pages count from 1. Null: no image on that page.
	 */
	public File GetImageForPageNumber(int page) {
		if (page < 1 || m_image_list.isEmpty())
			return null;
		// With 2 images, page 1 takes index 0, and pages 2 and after take index 1.
		return m_image_list.get(Math.min(page, m_image_list.size()) - 1);
	}
}
