/*
 * Exercises the desktop helpers that need a display: clipboard, colour conversion, SVG rendering,
 * image scaling and encoding, opening files and URLs through configured programs, window positions
 * and print pages. A static temp folder is set as zenlatro.home before the tests run, and the SVG,
 * script and image files are written there. Several tests draw into a BufferedImage and read
 * single pixels to check the result.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javafx.application.Platform;
import javafx.geometry.Rectangle2D;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import org.xhtmlrenderer.simple.XHTMLPanel;

import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.param.PreviewMode;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;
import de.zenlatro.icon.SVGPainter;
import de.zenlatro.core.param.ZenlatroPrintStyle;
import de.zenlatro.icon.SVGIcon;

/** Runs under xvfb-run: the clipboard, Swing and flying-saucer need a display. */
class DesktopHelperTest
{
	@TempDir
	static Path home;

	@BeforeAll
	static void setUp()
	{
		// Set once before all tests, so helpers that read this property during the tests use the
		// temp folder.
		System.setProperty("zenlatro.home", home.toString());
	}

	@Test
	void clipboardCarriesTextAndHtml()
	{
		ClipboardHelper.SetText("Akte 12/26");
		assertEquals("Akte 12/26", ClipboardHelper.GetText());
		ClipboardHelper.CopyToClipboard("fett", "<html><body><b>fett</b></body></html>");
		// After copying HTML, the plain flavour holds the text form and the HTML flavour keeps the
		// markup.
		assertEquals("fett", ClipboardHelper.GetText());
		assertTrue(ClipboardHelper.GetHtmlText().contains("<b>fett</b>"), ClipboardHelper.GetHtmlText());
	}

	@Test
	void coloursRoundTripAndCycleWraps()
	{
		Color color = new Color(0x12, 0xAB, 0xEF);
		assertEquals("#12ABEF", ColorHelper.ColorToHtmlString(color));
		// Alpha is dropped: a fully transparent black and a nearly transparent colour give the
		// same strings as their opaque forms.
		assertEquals("#000000", ColorHelper.ColorToHtmlString(new Color(0, 0, 0, 0)));
		assertEquals("#12ABEF", ColorHelper.ColorToHtmlString(new Color(0x12, 0xAB, 0xEF, 8)));
		assertEquals(color, ColorHelper.HtmlStringToColor("#12ABEF"));
		assertEquals(color, ColorHelper.GetAwtColor(ColorHelper.GetFxColor(color)));
		assertEquals("#12ABEF", ColorHelper.ColorToHtmlString(ColorHelper.HtmlStringToFxColor("#12ABEF")));
		// Negative indexes wrap, so -1 gives the same colour as 11.
		assertEquals(ColorHelper.GetCycleColor(11), ColorHelper.GetCycleColor(-1));
	}

	@Test
	void svgIsRenderedAtTheAskedSize() throws Exception
	{
		Path svg = home.resolve("kreis.svg");
		Files.writeString(svg, "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"10\" height=\"10\"><circle cx=\"5\" cy=\"5\" r=\"5\" fill=\"red\"/></svg>");
		SVGIcon icon = new SVGIcon(svg.toUri().toString(), 40, 30);
		assertEquals(svg.toUri().toString(), icon.getUri());
		assertEquals(40, icon.getIconWidth());
		assertEquals(30, icon.getIconHeight());
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(null, image.getGraphics(), 0, 0);
		// Drawn at 40x30, the circle covers the middle pixel at 20,15.
		assertEquals(Color.RED.getRGB(), image.getRGB(20, 15));
	}

	@Test
	void imagesAndIconsScaleCropEncodeAndRenderSvg() throws Exception
	{
		Path svg = home.resolve("breit.svg");
		Files.writeString(svg, "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"100\"><rect width=\"200\" height=\"100\" fill=\"blue\"/></svg>");
		assertEquals(new Dimension(200, 100), ImageHelper.GetSVGDimensions(svg.toString()));
		BufferedImage square = ImageHelper.RenderSVGToSquare(svg.toString(), 64);
		assertEquals(64, square.getWidth());
		assertEquals(Color.BLUE.getRGB(), square.getRGB(32, 32));
		// The 200x100 picture fits the 64 square as 64x32, centred from y 16 to 48, so row 4 stays
		// transparent and the middle is blue.
		assertEquals(0, square.getRGB(32, 4));
		assertEquals(32, ImageHelper.ScaleImage(square, 0.5f).getHeight());
		// A 40x20 image is cropped to a square and scaled to 10x10.
		BufferedImage cropped = ImageHelper.CropAndScaleToSquare(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), 10);
		assertEquals(10, cropped.getWidth());
		assertEquals(10, cropped.getHeight());
		BufferedImage back = ImageHelper.ToBufferedImage(ImageHelper.ToByteArray(square, "png"));
		assertEquals(square.getRGB(32, 32), back.getRGB(32, 32));
		assertNotNull(ImageHelper.GetDragFailImage());
		assertEquals(16, new ZenlatroIcon("svg_error.png").GetIconImage().getWidth());
		// A missing SVG paints the error icon instead.
		BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		SVGPainter.PaintSVG(image.createGraphics(), null, 0, 0, 16, 16, "fehlt.svg");
	}

	@Test
	void writeImageThrowsWhenNoWriterFits()
	{
		BufferedImage alpha = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		// The test expects no image writer to take an ARGB image as JPEG, so WriteImage must throw
		// IOException.
		assertThrows(IOException.class, () -> ImageHelper.WriteImage(alpha, home.resolve("alpha.jpg").toFile()));
	}

	@Test
	void desktopOpensFilesAndUrlsWithTheConfiguredProgram() throws Exception
	{
		Path marker = home.resolve("geoeffnet.txt");
		Path program = home.resolve("oeffnen.sh");
		// The script appends its arguments as one line to the marker file, so each open call
		// leaves one line.
		Files.writeString(program, "#!/bin/sh\necho \"$@\" >> " + marker + "\n");
		program.toFile().setExecutable(true);
		Path file = Files.writeString(home.resolve("brief.txt"), "Brief");
		LocalConfig.SetText("APP_TXT", program.toString());
		LocalConfig.SetText("APP_HTTP", program.toString());
		ZenlatroDesktopHelper.Open(file.toFile());
		WebInfo.ShowURI("http://localhost/akte");
		long end = System.currentTimeMillis() + 10_000;
		// Polls for up to 10 seconds in 100 ms steps until both calls have written their line.
		while ((!Files.exists(marker) || Files.readAllLines(marker).size() < 2) && System.currentTimeMillis() < end)
			Thread.sleep(100);
		// Order matters: the file comes first, then the URL.
		assertEquals(List.of(file.toString(), "http://localhost/akte"), Files.readAllLines(marker));
		assertFalse(DesktopAdapter.GetScreenSizeList().isEmpty());
	}

	@Test
	void windowPositionsAreRememberedOnTheScreens() throws Exception
	{
		AnsichtConfig config = AnsichtConfig.GetAnsichtConfig();
		JFrame frame = new JFrame();
		frame.setBounds(50, 60, 300, 200);
		// The bounds are stored under the key Akte and read into a fresh frame, which must get the
		// same rectangle.
		config.RememberFensterPos(frame, "Akte");
		JFrame other = new JFrame();
		config.ReadFensterPos(other, "Akte");
		assertEquals(new Rectangle(50, 60, 300, 200), other.getBounds());
		// The JavaFX platform must be up before the FX screen queries below.
		Platform.startup(() -> {});
		assertTrue(WidgetHelperCore.IsPositionOnScreen(10.0, 10.0));
		assertFalse(WidgetHelperCore.IsPositionOnScreen(-5000.0, 10.0));
		assertNotNull(WidgetHelperCore.GetFxScreen(new Rectangle2D(0, 0, 10, 10)));
	}

	@Test
	void htmlPagesArePaintedAndCounted() throws Exception
	{
		// The panel is shown, as in the program's preview window: its graphics lay out the pages.
		XHTMLPanel panel = new XHTMLPanel();
		JFrame frame = new JFrame();
		// Shown on the event thread so the panel has graphics for layout.
		SwingUtilities.invokeAndWait(() -> {
			frame.add(panel);
			frame.setSize(600, 800);
			frame.setVisible(true);
		});
		ZenlatroHtmlPagable pagable = new ZenlatroHtmlPagable(panel, ZenlatroPrintStyle.GetPrintStyle(PreviewMode.Preview));
		pagable.SetHtml("<html><body>" + "<p>Zeile</p>".repeat(300) + "</body></html>");
		int pages = pagable.getNumberOfPages();
		// 300 paragraphs need more than one page. The short text after them must give one page
		// again, so SetHtml replaces the earlier layout.
		assertTrue(pages > 1, "pages: " + pages);
		assertNotNull(pagable.getImage(0));
		pagable.SetHtml("<html><body><p>kurz</p></body></html>");
		assertEquals(1, pagable.getNumberOfPages());
		pagable.Reset();
		frame.dispose();
	}

	@Test
	void htmlPagesAreCountedWithoutAShownPanel()
	{
		// The pageable's own panel is never shown, so it has no graphics.
		ZenlatroHtmlPagable pagable = new ZenlatroHtmlPagable();
		pagable.SetHtml("<html><body>" + "<p style=\"page-break-after: always\">Seite</p>".repeat(3) + "<p>Seite 4</p></body></html>");
		// Three forced page breaks give four pages, counted without any graphics.
		assertEquals(4, pagable.getNumberOfPages());
		assertNotNull(pagable.getImage(3));
	}

	@Test
	void imagePagesTakeTheirHeightFromTheImage() throws Exception
	{
		ZenlatroImagePagable pagable = new ZenlatroImagePagable();
		PageFormat empty = pagable.getPageFormat(0);
		// With no images the page is A4 portrait in points, 595 wide and 842 high, with no margin
		// on the left.
		assertEquals(842, (int) empty.getHeight());
		assertEquals(0, (int) empty.getImageableX());
		assertEquals(595, (int) empty.getImageableWidth());
		pagable.SetImageList(List.of(new BufferedImage(100, 200, BufferedImage.TYPE_INT_RGB)));
		assertEquals(1, pagable.getNumberOfPages());
		// A 100x200 image scaled to the page width of 595 gets a height of 200 * 595 / 100 = 1190.
		assertEquals(1190, (int) pagable.getPageFormat(0).getHeight());
		BufferedImage page = new BufferedImage(595, 842, BufferedImage.TYPE_INT_RGB);
		assertEquals(Printable.PAGE_EXISTS, ZenlatroLeereSeitePagable.GetInstance().getPrintable(0).print(page.createGraphics(), null, 0));
		// The blank page is painted white.
		assertEquals(Color.WHITE.getRGB(), page.getRGB(300, 400));
		assertEquals(0, ZenlatroEmptyPagable.GetInstance().getNumberOfPages());
		// PageFormats.A4() is expected in landscape, while A4(false, 10) is 595 wide.
		assertEquals(PageFormat.LANDSCAPE, PageFormats.A4().getOrientation());
		assertEquals(595, (int) PageFormats.A4(false, 10).getWidth());
		assertTrue(PageFormatHelper.GetDefault().getWidth() > 0);
	}
}
