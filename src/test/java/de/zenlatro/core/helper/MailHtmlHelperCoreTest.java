/*
 * Tests the core mail HTML helpers: quoted-printable decoding, the cleaning shared by the read,
 * preview, edit and mail frames, inline style filtering, and the swap of external images for an
 * embedded cloud image. The TempZenlatroHome extension is registered for every test. The mail
 * frame test takes its expected style values from MailViewerConfig instead of fixed numbers.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import de.zenlatro.config.local.TempZenlatroHome;
import de.zenlatro.core.config.MailViewerConfig;

@ExtendWith(TempZenlatroHome.class)
class MailHtmlHelperCoreTest
{
	@Test
	void quotedPrintableBodiesAreDecoded()
	{
		// more than one line, no soft line break
		assertEquals("<p>Grüße</p>\n<p style=\"color:red\">A & B</p>",
			MailHtmlHelperCore.DecodeHtml("<p>Gr=C3=BC=C3=9Fe</p>\n<p style=3D\"color:red\">A &amp; B</p>"));
		// A soft line break, = followed by CRLF, is removed, and the two halves join into one
		// word.
		assertEquals("<p>zweite Zeile</p>", MailHtmlHelperCore.DecodeHtml("<p>zwei=\r\nte Zeile</p>"));
		// Plain newlines without any escape pass through unchanged.
		assertEquals("<p>a</p>\n<p>b</p>", MailHtmlHelperCore.DecodeHtml("<p>a</p>\n<p>b</p>"));
		// plain HTML with "=" before two hex digits stays as it is
		assertEquals("<td width=10><a href=\"akte?id=42&nr=C5\">Akte</a></td>",
			MailHtmlHelperCore.DecodeHtml("<td width=10><a href=\"akte?id=42&nr=C5\">Akte</a></td>"));
		// Escapes on a single line are decoded as well, giving the same text as in the first case.
		assertEquals("<p>Grüße</p>", MailHtmlHelperCore.DecodeHtml("<p>Gr=C3=BC=C3=9Fe</p>"));
	}

	@Test
	void framesGetTheCleanedContent()
	{
		// Each harmful part matches one of the strings forbidden below: the style block, the
		// onclick handler, the script element and the javascript: link.
		String html = "<html><head><style>p{}</style></head><body><p onclick=\"x()\">Akte</p><script>alert(1)</script>"
			+ "<a href=\"javascript:x()\">Link</a></body></html>";
		// All four frame builders are expected to clean alike. The paragraph and the link keep
		// their text but lose their attributes.
		for (String frame : new String[] {MailHtmlHelperCore.GetReadHtml(html, false), MailHtmlHelperCore.GetPreviewHtml(html),
			MailHtmlHelperCore.GetEditHtml(html), MailHtmlHelperCore.GetMailHtml(html)})
		{
			assertTrue(frame.contains("<p>Akte</p>") && frame.contains("<a>Link</a>"), frame);
			assertFalse(frame.contains("script") || frame.contains("onclick") || frame.contains("p{}") || frame.contains("["), frame);
		}

		// The external style from the config supplies the expected font and margin values, so the
		// test follows whatever the temporary home holds.
		MailViewerConfig.MailStyle style = MailViewerConfig.GetConfig().GetExtern();
		String mail = MailHtmlHelperCore.GetMailHtml(html);
		assertTrue(mail.contains("font-family: " + style.GetFontName() + "; color: " + style.GetFontColor() + "; font-size: "
			+ style.GetFontSizePt() + "; line-height: " + style.GetLineHeightText()), mail);
		// Only the start of the margin rule is checked, up to the top margin in pixels.
		assertTrue(mail.contains("margin: " + style.GetMarginTopPx()), mail);
	}

	@Test
	void harmlessInlineStylesSurviveValidation()
	{
		// position is dropped from the first style. The kept declarations come back as name,
		// colon, space, value, so font-weight:bold becomes font-weight: bold.
		assertEquals("<p style=\"color: red\">a <span style=\"font-weight: bold\">b</span></p>",
			MailHtmlHelperCore.ValidateAndWrapHtml("<p style=\"color: red; position: absolute\">a <span style=\"font-weight:bold\">b</span></p>"));
	}

	@Test
	void externalImagesShowTheCloud()
	{
		// The https image is expected to be replaced, while the cid: image stays as it is.
		String html = MailHtmlHelperCore.ReplaceExternalImgSrcWithWolke("<img src=\"https://example.org/a.png\"><img src=\"cid:x\">");
		assertTrue(html.contains("<img src=\"cid:x\">"), html);
		String prefix = "<img src=\"data:image/svg+xml;base64,";
		// Cuts the base64 payload out between the data URI prefix and the next quote, then decodes
		// it to check that it is SVG markup.
		int start = html.indexOf(prefix) + prefix.length();
		String svg = new String(Base64.getDecoder().decode(html.substring(start, html.indexOf('"', start))), StandardCharsets.UTF_8);
		assertTrue(svg.startsWith("<svg") && html.contains("data-wolke=\"true\""), html);
	}
}
