/*
 * Checks the HtmlHelperCore string helpers, the style and format cleaners, Tidy cleaning with
 * print CSS, XSL transforms, and text wrapping and clipping by font width. The XSL test has
 * VerzeichnisInfo write its stylesheets out and deletes them in finally.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.param.ZenlatroPrintStyle;

class HtmlHelperCoreTest
{
	@TempDir
	Path m_dir;

	@Test
	void escapesStripsWrapsAndCutsOutScripts()
	{
		// Umlauts become named entities too, ä giving &auml;, and UnconvertHtmlTags reverses all
		// of them.
		assertEquals("&lt;a &amp; b&gt; &auml;", HtmlHelperCore.ConvertHtmlTags("<a & b> ä"));
		assertEquals("<a & b> ä", HtmlHelperCore.UnconvertHtmlTags("&lt;a &amp; b&gt; &auml;"));
		// Paragraph and div ends become line breaks, inline tags are dropped and entities are
		// decoded.
		assertEquals("Eins\nZwei & drei", HtmlHelperCore.GetPlainText("<p>Eins</p><div><b>Zwei</b> &amp; drei</div>"));
		// A script without a closing tag is removed together with everything after it, so the
		// trailing "y()" is gone.
		assertEquals("ab", HtmlHelperCore.RemoveScriptTag("a<script>x()</script>b<script type=\"x\">y()"));
		assertEquals("<head><title>t</title></head>", HtmlHelperCore.RemoveMetaTag("<head><META charset=\"x\"><title>t</title></head>"));
		// Each line becomes a paragraph, so the empty middle line gives an empty <p></p>.
		assertEquals("<p>a</p><p></p><p>b</p>", HtmlHelperCore.ConvertPlainToSimpleHtml("a\n\nb"));

		String page = "<html><body class=\"x\"><p>Hi</p></body></html>";
		assertEquals("<p>Hi</p>", HtmlHelperCore.GetContent(page));
		// The new body content goes before the closing body tag, and the first page keeps its body
		// attributes.
		assertEquals("<html><body class=\"x\"><p>Hi</p><p>Du</p></body></html>", HtmlHelperCore.AppendContent(page, "<body><p>Du</p></body>"));

		// already wrapped text counts even with whitespace before it
		assertEquals("<html><body>x</body></html>", HtmlHelperCore.WrapWithHtml("  <html><body>x</body></html>\n"));
		String wrapped = HtmlHelperCore.WrapWithHtml("<body>x</body>");
		// Unwrapped input gets an opening html line, and the body line is indented by a tab.
		assertTrue(wrapped.startsWith("<html>\n") && wrapped.contains("\t<body>x</body>\n</html>"), wrapped);
	}

	@Test
	void scriptsAndStylesAreCleanedOut()
	{
		assertEquals("<p>a</p><p>b</p>", HtmlHelperCore.RemoveScriptTag("<p>a</p><script>alert(1)</script><p>b</p><script src=\"x.js\">"));

		String styled = HtmlStyleCleaner.Clean("<div><p style=\"font-size:9pt; color:red\"><b>fett</b> <span>x</span> <span class=\"k\">y</span></p></div>");
		// font-size is dropped, while color stays with a trailing semicolon. Bold tags and spans
		// without a class are unwrapped, a span with a class stays, and the outer div goes.
		assertEquals("<p style=\"color:red;\">fett x <span class=\"k\">y</span></p>", styled);

		String formatted = HtmlFormatCleaner.Clean("<div><h1 style=\"margin:0;color:blue\">T</h1><ul><li>a</li><li>b</li></ul></div>");
		// The heading and list items become paragraphs that keep only their color, and the list
		// and div wrappers are removed.
		assertEquals("<p style=\"color:blue;\">T</p><p>a</p><p>b</p>", formatted.replace("\n", ""));
		// nested list items and nested divs are converted too
		assertEquals("<p>a<p>b</p></p>", HtmlFormatCleaner.Clean("<ul><li>a<ul><li>b</li></ul></li></ul>").replace("\n", ""));
		assertEquals("<p class=\"a\">x<p class=\"b\">y</p></p>", HtmlFormatCleaner.Clean("<div class=\"a\">x<div class=\"b\">y</div></div>").replace("\n", ""));
	}

	@Test
	void xmlBecomesHtmlThroughTheShippedXsl() throws Exception
	{
		String xml = "<nachricht id=\"7\"><absender>Gericht</absender><az>1 C 2/24</az></nachricht>";
		File xml_file = m_dir.resolve("eda.xml").toFile();
		Files.writeString(xml_file.toPath(), xml);

		String eda = VerzeichnisInfo.GetEdaXsl();
		String doc = VerzeichnisInfo.GetDocXsl();
		try
		{
			File html = m_dir.resolve("eda.html").toFile();
			assertTrue(HtmlHelperCore.TransformXmlToHtml(xml_file.getPath(), eda, html.getPath()));
			String text = Files.readString(html.toPath());
			// Element names appear in bold followed by their text, and attributes appear in
			// italics as name=value.
			assertTrue(text.contains("<b>absender</b>: Gericht") && text.contains("<i>id=7</i>"), text);
			assertTrue(HtmlHelperCore.TransformXmlToHtmlFromString(xml, new File(doc)).contains("1 C 2/24"));
			assertTrue(HtmlHelperCore.TransformXmlToHtmlFromStrings(xml, Files.readString(Path.of(doc))).contains("<b>az</b>"));
			// Unparsable XML yields null rather than an exception.
			assertNull(HtmlHelperCore.TransformXmlToHtmlFromStrings("<kaputt", Files.readString(Path.of(doc))));
		}
		finally
		{
			new File(eda).delete();
			new File(doc).delete();
		}
	}

	@Test
	void tidyMakesXhtmlAndCleanHtmlAddsThePrintCss() throws Exception
	{
		// Tidy writes XHTML, so <br> comes out as <br />.
		assertTrue(HtmlHelperCore.CleanHtmlString("<p>a<br>b").contains("a<br />"));
		// an unknown tag is an error to Tidy, the output is written anyway
		assertTrue(HtmlHelperCore.CleanHtmlString("<p>a<foo>b</foo></p>").contains("<p>ab</p>"));
		assertTrue(CleanHtml.GetCleanHtmlString("<p>a<foo>b</foo></p>", "Titel").contains("<p>ab</p>"));
		File dirty = m_dir.resolve("dirty.html").toFile();
		File clean = m_dir.resolve("clean.html").toFile();
		Files.writeString(dirty.toPath(), "<p>x<br>b");
		HtmlHelperCore.CleanHtml(dirty.getPath(), clean.getPath());
		assertTrue(Files.readString(clean.toPath()).contains("x<br />"));

		String html = CleanHtml.GetCleanHtmlString("<p>x", "Titel");
		assertTrue(html.contains("<title>Titel</title>") && html.contains("<p><nobr></nobr></p></body>"), html);

		ZenlatroPrintStyle style = new ZenlatroPrintStyle(PreviewMode.Both);
		File file = CleanHtml.SaveCleanHtmlFile(m_dir.resolve("print.html").toFile(),
				"<table><tr><td style=\"background:[PRINT_CELL_BG_COLOR]\">x</td></tr></table>", style);
		String printed = Files.readString(file.toPath());
		// The [PRINT_CELL_BG_COLOR] placeholder is replaced by the style's alternate color. An A4
		// @page rule is placed in a style block inside head.
		assertTrue(printed.contains("@page {size: A4") && printed.contains("background:" + style.GetAlternateColor()), printed);
		assertTrue(printed.indexOf("<style") < printed.indexOf("</head>"));
	}

	@Test
	void textIsWrappedAndClippedByFontMetrics()
	{
		Font font = new Font(Font.MONOSPACED, Font.PLAIN, 12);
		// The width of five monospaced characters serves as the line limit.
		int five = FontMetricHelper.GetFontMetrics(font).stringWidth("abcde");
		// Bold tags are stripped, the existing line break is kept and the longer line is broken at
		// the blank. The entity &lt; stays escaped and the result is wrapped in html.
		assertEquals("<html>aaaa<br>bbbb<br>cc&lt;d</html>", HtmlBrHelper.GetHtmlBrText("<b>aaaa\nbbbb</b> cc&lt;d", five, font));
		// GetBrText escapes & itself, accepts a null font and adds no html wrapper.
		assertEquals("a&amp;b<br>c", HtmlBrHelper.GetBrText("a&b\nc", five, null));

		int clip = FontMetricHelper.GetFontMetrics(font).stringWidth("abcd...");
		// The limit fits exactly "abcd...", so ten letters become four plus the ellipsis, while
		// shorter text comes back unchanged.
		assertEquals("abcd...", EllipsisClipHelper.clip("abcdefghij", clip, font));
		assertEquals("abc", EllipsisClipHelper.clip("abc", clip, font));
		assertTrue(EllipsisClipHelper.NeedsClip("abcdefghij", clip, font));
		assertEquals("abcd...", FontMetricHelper.ClipText("abcdefghij", clip, font));
		assertEquals("abc", FontMetricHelper.ClipText("abc", clip, font));
	}
}
