package de.zenlatro.config.local;

import java.util.Collection;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Properties;

/**
 * The office settings in Config.GetOfficeXmlFile(): fonts, letterhead insets, how PDFs are merged
 * and which file suffixes print through the desktop.
 */
public class OfficeConfig
{
	private static final String MERGE_PDF_WITH_PDFBOX = "MERGE_PDF_WITH_PDFBOX";

	/** Comma separated suffixes, e.g. "txt,html". */
	private static final String DESKTOP_PRINT_SUFFIX = "DESKTOP_PRINT_SUFFIX";

	private static Properties GetProperties()
	{
		// Each read rereads the file. While it is locked, that takes 3 tries 500 ms apart, about
		// 1.5 s in all.
		return Config.GetConfigProp(Config.GetOfficeXmlFile(), 500, 3);
	}

	public static String GetKeyText(String key)
	{
		return GetProperties().getProperty(key, "");
	}

	public static boolean IsMergePdfWithPdfBox()
	{
		// Only exactly "JA", as Config.JA_NEIN writes it, is true.
		return "JA".equals(GetKeyText(MERGE_PDF_WITH_PDFBOX));
	}

	public static Collection<String> GetDesktopPrintSuffixLis()
	{
		Collection<String> suffix_list = new LinkedList<>();
		for (String suffix : GetKeyText(DESKTOP_PRINT_SUFFIX).split(","))
		{
			// Blank entries are skipped, so " TXT , ,pdf" gives [txt, pdf].
			if (!suffix.isBlank()) suffix_list.add(suffix.trim().toLowerCase(Locale.ROOT));
		}
		return suffix_list;
	}
}
