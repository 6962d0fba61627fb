package de.zenlatro.core.param;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import de.zenlatro.config.local.TempZenlatroHome;

@ExtendWith(TempZenlatroHome.class)
class ZenlatroPrintStyleTest
{
	@Test
	void stylesSurviveSaveAndLoadAndGiveTheirCss()
	{
		ZenlatroPrintStyle style = ZenlatroPrintStyle.GetPrintStyle(PreviewMode.Rechnung);
		// Each mode has one shared instance.
		assertSame(style, ZenlatroPrintStyle.GetPrintStyle(PreviewMode.Rechnung));
		style.SetFontHeight(12);
		style.SetFontFamily("Verdana");
		// Order is left, right, top, bottom, as the CSS check below shows.
		style.SetMargins(15, 20, 25, 30);
		style.SetLandscape(true);
		style.SetPrintZoom(120);
		ZenlatroPrintStyle.SavePrintStyles();
		// Changed after saving, so reading 12 below shows LoadPrintStyles replaced it from the
		// saved state.
		style.SetFontHeight(8);

		ZenlatroPrintStyle.LoadPrintStyles();
		ZenlatroPrintStyle loaded = ZenlatroPrintStyle.GetPrintStyle(PreviewMode.Rechnung);
		assertEquals(12, loaded.GetFontHeight());
		assertEquals("Verdana", loaded.GetFontFamily());
		assertEquals(30, loaded.GetMarginBottom());
		assertTrue(loaded.IsLandscape());
		assertEquals(120, loaded.GetPrintZoom());

		String css = loaded.GetCSSString();
		assertTrue(css.contains("size: A4 landscape; margin-left: 15mm; margin-right:20mm;margin-top:25mm; margin-bottom:30mm"), css);
		assertTrue(css.contains("font-size:12pt; font-family:Verdana"), css);
		// Upper-case HTML and HEAD tags come back lower case, with the CSS put just before
		// </head>.
		assertEquals("<html><head><title>t</title>" + css + "</head><body/></html>",
				ZenlatroPrintStyle.InitCSS("<HTML><HEAD><title>t</title></HEAD><body/></html>", css));
		// Without a head element, one is added holding a style block.
		String html = ZenlatroPrintStyle.InitCSS("<html><body/></html>", 10, 10, 10, 10, 9, "Arial");
		assertTrue(html.startsWith("<html><head><style >@page {size: A4;") && html.endsWith("</style></head><body/></html>"), html);
		assertTrue(html.contains("font-size:9pt") && html.contains("#DCDCDC"), html);
	}

	@Test
	void zoomRoundsToTheNearestTen()
	{
		ZenlatroPrintStyle style = new ZenlatroPrintStyle(PreviewMode.Both);
		// 155 rounds up to 160 and 144 down to 140.
		style.SetPrintZoom(155);
		style.SetScreenZoom(144);
		assertEquals(160, style.GetPrintZoom());
		assertEquals(140, style.GetScreenZoom());
		ZenlatroPrintStyle parsed = new ZenlatroPrintStyle(style.GetPrintstyleString());
		assertEquals(160, parsed.m_print_zoom);
		assertEquals(140, parsed.m_screen_zoom);
	}
}
