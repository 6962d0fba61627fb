/*
 * Normalizes HTML by saving it to a temp file, letting JTidy rewrite it as XHTML into a second
 * file, reading that back and patching the text with string replacements. Each public path keeps
 * one order: tidy, then CheckHead, then XHTMLPanelWorkaround. The title variant fills an empty
 * title before the workaround. The file variant ends by injecting the print style's CSS, which
 * relies on the head that CheckHead guarantees. Failures are logged and become null or an empty
 * string.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.param.ZenlatroPrintStyle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.w3c.tidy.Tidy;

public class CleanHtml {

	/**
	 * InitCSS swaps this token for the style's alternate color after inserting the CSS, so a token
	 * inside the injected CSS is replaced as well.
	 */
	public static final String TAG_CELL_BG_COLOR = "[PRINT_CELL_BG_COLOR]";

	/**
	 * temp_file receives the final result; the raw input goes to a separate unique temp file,
	 * which is deleted after the result is written.
	 */
	public static File SaveCleanHtmlFile(File temp_file, String html_string, ZenlatroPrintStyle style) {
		try {
			String dirty_temp_filename = FileHelper.GetUniqueTempFile("tmp.html");
			String clean_temp_filename = temp_file.getAbsolutePath();
			FileHelper.SaveFileText(html_string, dirty_temp_filename);
			CleanHtmlFile(dirty_temp_filename, clean_temp_filename);
			html_string = FileHelper.ReadFileText(clean_temp_filename);
			html_string = CheckHead(html_string);
			html_string = XHTMLPanelWorkaround(html_string);
			html_string = InitCSS(html_string, style);
			FileHelper.SaveFileText(html_string, clean_temp_filename);
			FileHelper.DeleteFile(dirty_temp_filename);
			return new File(clean_temp_filename);
		} catch (Exception e) {
			LogHelper.Error1(e);
			return null;
		}
	}

	public static File SaveCleanHtmlFile(String html_string, ZenlatroPrintStyle style) {
		String clean_temp_filename = FileHelper.GetUniqueTempFile("tmp_clean.html");
		return SaveCleanHtmlFile(new File(clean_temp_filename), html_string, style);
	}

	public static String GetCleanHtmlString(String html_string) {
		try {
			String temp_filename = FileHelper.GetUniqueTempFile("tmp.html");
			String clean_temp_filename = FileHelper.GetUniqueTempFile("tmp_clean.html");
			FileHelper.SaveFileText(html_string, temp_filename);
			CleanHtmlFile(temp_filename, clean_temp_filename);
			html_string = FileHelper.ReadFileText(clean_temp_filename);
			html_string = CheckHead(html_string);
			html_string = XHTMLPanelWorkaround(html_string);
			return html_string;
		} catch (IOException e) {
			LogHelper.Error1(e);
			return "";
		}
	}

	public static String GetCleanHtmlString(String html_string, String titel) {
		String temp_filename = "";
		String clean_temp_filename = "";
		try {
			temp_filename = FileHelper.GetUniqueTempFile("temp.html");
			clean_temp_filename = FileHelper.GetUniqueTempFile("temp_clean.html");
			FileHelper.SaveFileText(html_string, temp_filename);
			CleanHtmlFile(temp_filename, clean_temp_filename);
			html_string = FileHelper.ReadFileText(clean_temp_filename);
			html_string = CheckHead(html_string);
			html_string = CheckTitel(html_string, titel);
			html_string = XHTMLPanelWorkaround(html_string);
			return html_string;
		} catch (IOException e) {
			LogHelper.Error1(e);
			return "";
		} finally {
			// Both temp files are removed here whether cleaning succeeds or fails.
			FileHelper.DeleteFile(temp_filename);
			FileHelper.DeleteFile(clean_temp_filename);
		}
	}

	/**
	 * Forced output makes Tidy write markup even for broken input; exceptions are only printed,
	 * and callers go on to read whatever reached the clean file.
	 */
	private static void CleanHtmlFile(String temp, String temp_clean) {
		Tidy tidy = new Tidy();
		tidy.setShowWarnings(false);
		tidy.setQuiet(true);
		tidy.setXHTML(true);
		tidy.setForceOutput(true);
		tidy.setInputEncoding("UTF8");
		try {
			InputStream is = new FileInputStream(temp);
			OutputStream os = new FileOutputStream(temp_clean);
			tidy.parseDOM(is, os);
			tidy.setOnlyErrors(true);
			is.close();
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String CheckHead(String html_text) {
		// Text without any "<html" is wrapped, e.g. "<p>x</p>" becomes "<html><head><meta
		// …/></head><p>x</p></html>"; a stray "</html>" is removed first so only one remains.
		if (!html_text.trim().contains("<html")) {
			html_text = html_text.replace("</html>", "");
			html_text = String.format("<html><head><meta content=\"text/html; charset=UTF-8\" /></head>%s</html>", html_text);
		}
		// Only the bare "<html>" tag is matched, so an html tag with attributes and no head stays
		// unchanged.
		if (!html_text.contains("<head>")) {
			html_text = html_text.replace("<html>", "<html><head><meta content=\"text/html; charset=UTF-8\" /></head>");
		}
		return html_text;
	}

	private static String CheckTitel(String html_text, String titel) {
		// Only a literally empty title element is filled, and the title text goes in as given.
		if (html_text.trim().contains("<title></title>")) {
			html_text = html_text.replace("<title></title>", String.format("<title>%s</title>", titel));
		}
		return html_text;
	}

	public static String XHTMLPanelWorkaround(String html_text) {
		// The check keeps repeated calls from stacking paragraphs; otherwise each "</body>" gets
		// the empty paragraph put in front of it.
		if (!html_text.contains("<p><nobr></nobr></p></body>")) {
			html_text = html_text.replace("</body>", "<p><nobr></nobr></p></body>");
		}
		return html_text;
	}

	private static String InitCSS(String html_text, ZenlatroPrintStyle style) throws Exception {
		html_text = html_text //
				.replace("</head>", style.GetCSSString() + "</head>") //
				.replace(TAG_CELL_BG_COLOR, style.GetAlternateColor());
		return html_text;
	}

}
