/*
 * Builds small PDFs and PNGs in one class-wide temporary folder, runs PdfFileHelper's merge,
 * bookmark, metadata, conversion, form, print and background-image calls on them, and reads each
 * result back with PDFBox. MergePdf follows the office config, which the one-time set-up points at
 * PDFBox, while the Aspose steps are called one by one so that both outputs face the same checks.
 * Test pages get distinct widths, so the order of pages after a merge can be read from their media
 * boxes. Every test names its files apart because the folder is shared.
 */
package de.zenlatro.core.document.pdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.TempZenlatroHome;
import de.zenlatro.core.document.pdf.PdfFileHelper.PdfImageParam;
import de.zenlatro.core.document.pdf.PdfFileHelper.PdfMergeParam;
import de.zenlatro.core.helper.ZenlatroException;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.PageMode;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceEntry;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

@ExtendWith(TempZenlatroHome.class)
class PdfFileHelperTest {

	/**
	 * Static, so JUnit creates the folder once for the class and every test writes into it; a file
	 * name used by two tests would clash.
	 */
	@TempDir
	static File s_dir;

	/**
	 * Runs once before all tests and saves MERGE_PDF_WITH_PDFBOX = JA to the office config, which
	 * the MergePdf calls below go by to take the PDFBox path.
	 */
	@BeforeAll
	static void UsePdfBoxForMerge() {
		Properties office = new Properties();
		office.setProperty("MERGE_PDF_WITH_PDFBOX", "JA");
		Config.SaveConfigProp(office, Config.GetOfficeXmlFile(), 0, 1);
	}

	/** A PDF whose pages are all 'width' points wide, with a line of text on each. */
	static File MakePdf(File dir, String name, int pages, float width) throws Exception {
		File file = new File(dir, name);
		try (PDDocument doc = new PDDocument()) {
			for (int i = 0; i < pages; i++) {
				// Height is always 842 points and only the width varies, so merged pages can be
				// told apart, e.g. widths 100, 200, 300 and 400 for four source files.
				PDPage page = new PDPage(new PDRectangle(width, 842));
				doc.addPage(page);
				try (PDPageContentStream stream = new PDPageContentStream(doc, page)) {
					// Each page draws its file name with a Tj text operator; the background test
					// looks for that operator to check the drawing order.
					stream.beginText();
					stream.setFont(PDType1Font.HELVETICA, 12);
					stream.newLineAtOffset(10, 800);
					stream.showText(name);
					stream.endText();
				}
			}
			doc.save(file);
		}
		return file;
	}

	static File MakePng(File dir, String name, int width, int height) throws Exception {
		// TYPE_INT_RGB starts all black and only the top-left quarter is painted blue, e.g. 400 x
		// 200 gives a 200 x 100 blue block.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(Color.blue);
		graphics.fillRect(0, 0, width / 2, height / 2);
		File file = new File(dir, name);
		ImageIO.write(image, "png", file);
		return file;
	}

	/**
	 * Extracts the text of every page, for the checks that look for titles, captions and HTML text
	 * in a generated PDF.
	 */
	private static String Text(File pdf) throws Exception {
		try (PDDocument doc = PDDocument.load(pdf)) {
			return new PDFTextStripper().getText(doc);
		}
	}

	@Test
	void mergePdfWritesNestedBookmarksOnBothPaths() throws Exception {
		// Tree: Akte (1 page, 100 wide) holds Schriftsatz (2 pages, 200), which holds Anlage K1 (1
		// page, 300); Rechnung (1 page, 400) follows at top level. Depth-first that is 5 pages,
		// with bookmarks on pages 0, 1, 3 and 4.
		PdfMergeParam akte = new PdfMergeParam(MakePdf(s_dir, "a.pdf", 1, 100), "Akte");
		PdfMergeParam schriftsatz = new PdfMergeParam(MakePdf(s_dir, "b.pdf", 2, 200), "Schriftsatz");
		schriftsatz.AddChild(new PdfMergeParam(MakePdf(s_dir, "c.pdf", 1, 300), "Anlage K1"));
		akte.AddChild(schriftsatz);
		List<PdfMergeParam> list = List.of(akte, new PdfMergeParam(MakePdf(s_dir, "d.pdf", 1, 400), "Rechnung"));

		// the path the office config picks (PDFBox here)
		File merged = new File(s_dir, "merged.pdf");
		// One call does the whole merge; AssertMerged then applies the same page-order, page-mode
		// and outline checks as for the Aspose file.
		PdfFileHelper.MergePdf(list, merged, "Akte 12/24");
		AssertMerged(merged);

		// the Aspose path, step by step as MergePdf runs it
		File merged_aspose = new File(s_dir, "merged_aspose.pdf");
		// GetInputFileList flattens the tree depth-first to a, b, c, d. The merge has to run
		// first, because the bookmark and page-mode steps change the merged file that is passed to
		// them.
		PdfFileHelper.MergePdfFileListWithAspose(PdfFileHelper.GetInputFileList(list), merged_aspose);
		PdfFileHelper.CreateBookmarkWithAspose(list, merged_aspose);
		PdfFileHelper.SetPageModeWithAspose(merged_aspose);
		AssertMerged(merged_aspose);

		// Merges the flat list without any bookmark step; only the page count 1 + 2 + 1 + 1 = 5 is
		// checked.
		List<File> files = new ArrayList<>(PdfFileHelper.GetInputFileList(list));
		File merged_list = new File(s_dir, "merged_list.pdf");
		PdfFileHelper.MergPdfFileList(files, merged_list);
		assertEquals(5, PdfFileHelper.GetNumberOfPages(merged_list.getAbsolutePath()));
	}

	/**
	 * Widths in depth-first order show that each source file was appended whole and in tree order.
	 * Each bookmark must point at the first page of its file, whose index is the count of pages
	 * before it, e.g. Anlage K1 comes after 1 + 2 pages and lands on 3.
	 */
	private static void AssertMerged(File merged) throws Exception {
		try (PDDocument doc = PDDocument.load(merged)) {
			List<Float> widths = new ArrayList<>();
			for (PDPage page : doc.getPages())
				widths.add(page.getMediaBox().getWidth());
			assertEquals(List.of(100f, 200f, 200f, 300f, 400f), widths);
			// USE_OUTLINES makes a viewer open with the bookmark panel shown.
			assertEquals(PageMode.USE_OUTLINES, doc.getDocumentCatalog().getPageMode());

			PDOutlineItem akte = doc.getDocumentCatalog().getDocumentOutline().getFirstChild();
			PDOutlineItem schriftsatz = akte.getFirstChild();
			PDOutlineItem anlage = schriftsatz.getFirstChild();
			// Rechnung is Akte's sibling, not its child, because it is a top-level entry of the
			// list.
			PDOutlineItem rechnung = akte.getNextSibling();
			assertEquals("Akte", akte.getTitle());
			assertTrue(akte.isBold());
			assertEquals("Schriftsatz", schriftsatz.getTitle());
			assertEquals("Anlage K1", anlage.getTitle());
			assertEquals("Rechnung", rechnung.getTitle());
			assertEquals(0, doc.getPages().indexOf(akte.findDestinationPage(doc)));
			assertEquals(1, doc.getPages().indexOf(schriftsatz.findDestinationPage(doc)));
			assertEquals(3, doc.getPages().indexOf(anlage.findDestinationPage(doc)));
			assertEquals(4, doc.getPages().indexOf(rechnung.findDestinationPage(doc)));
		}
	}

	@Test
	void childWithoutBookmarkStillCountsItsPages() throws Exception {
		PdfMergeParam akte = new PdfMergeParam(MakePdf(s_dir, "u_a.pdf", 1, 100), "Akte");
		// Built without a title, so it gets no bookmark, yet its 2 pages must still push Anlage K1
		// to page 1 + 2 = 3 and Rechnung to page 4.
		akte.AddChild(new PdfMergeParam(MakePdf(s_dir, "u_b.pdf", 2, 200)));
		akte.AddChild(new PdfMergeParam(MakePdf(s_dir, "u_c.pdf", 1, 300), "Anlage K1"));
		List<PdfMergeParam> list = List.of(akte, new PdfMergeParam(MakePdf(s_dir, "u_d.pdf", 1, 400), "Rechnung"));

		File merged = new File(s_dir, "merged_untitled.pdf");
		// Two-argument MergePdf; on the Aspose side the page-mode step is left out, since only
		// bookmark destinations are checked here.
		PdfFileHelper.MergePdf(list, merged);
		File merged_aspose = new File(s_dir, "merged_untitled_aspose.pdf");
		PdfFileHelper.MergePdfFileListWithAspose(PdfFileHelper.GetInputFileList(list), merged_aspose);
		PdfFileHelper.CreateBookmarkWithAspose(list, merged_aspose);
		for (File file : List.of(merged, merged_aspose)) {
			try (PDDocument doc = PDDocument.load(file)) {
				// With no outline item for the untitled child, Akte's first child item is Anlage
				// K1.
				PDOutlineItem top = doc.getDocumentCatalog().getDocumentOutline().getFirstChild();
				assertEquals(3, doc.getPages().indexOf(top.getFirstChild().findDestinationPage(doc)), file.getName());
				assertEquals(4, doc.getPages().indexOf(top.getNextSibling().findDestinationPage(doc)), file.getName());
			}
		}
	}

	@Test
	void deleteFilesDeletesTheFilesOfAllChildren() throws Exception {
		File a = MakePdf(s_dir, "del_a.pdf", 1, 100);
		File b = MakePdf(s_dir, "del_b.pdf", 1, 100);
		File c = MakePdf(s_dir, "del_c.pdf", 1, 100);
		PdfMergeParam top = new PdfMergeParam(a, "Akte");
		PdfMergeParam child = new PdfMergeParam(b, "Schriftsatz");
		child.AddChild(new PdfMergeParam(c));
		top.AddChild(child);

		// DeleteFiles walks the whole tree, so the untitled grandchild c goes as well as a and b.
		top.DeleteFiles();

		assertFalse(a.exists());
		assertFalse(b.exists());
		assertFalse(c.exists());
	}

	@Test
	void metaInfoRoundTripOnBothPaths() throws Exception {
		HashMap<String, String> meta = new HashMap<>();
		// Marks the file for IsZenlatroMetaAkte below; Aktenzeichen and Insachen are joined by a
		// space into the title "12/24 Muster ./. Beispiel".
		meta.put("ZENLATRO_META_AKTE", "JA");
		meta.put(PdfFileHelper.INFO_AKTE_AKTENZEICHEN, "12/24");
		meta.put(PdfFileHelper.INFO_AKTE_INSACHEN, "Muster ./. Beispiel");

		File plain = MakePdf(s_dir, "plain.pdf", 1, 595);
		File pdfbox = MakePdf(s_dir, "meta_pdfbox.pdf", 1, 595);
		File aspose = MakePdf(s_dir, "meta_aspose.pdf", 1, 595);
		// Cut to whole seconds because the creation date reads back only to the second, e.g. 12345
		// ms becomes 12000; otherwise a date set within that same second could fall before
		// 'before'.
		long before = System.currentTimeMillis() / 1000 * 1000;
		PdfFileHelper.SetPdfBoxMetaInfo(pdfbox.getAbsolutePath(), meta);
		PdfFileHelper.SetAsposeMetaInfo(aspose.getAbsolutePath(), meta);
		long after = System.currentTimeMillis();

		for (File file : List.of(pdfbox, aspose)) {
			HashMap<String, String> read = new HashMap<>();
			// ReadMetaInfo is handed the keys to look up: the preset empty Aktenzeichen is
			// overwritten with the stored value, while NICHT_GESETZT, absent from the file, keeps
			// "alt".
			read.put(PdfFileHelper.INFO_AKTE_AKTENZEICHEN, "");
			read.put("NICHT_GESETZT", "alt");
			PdfFileHelper.ReadMetaInfo(file.getAbsolutePath(), read);
			assertEquals("12/24", read.get(PdfFileHelper.INFO_AKTE_AKTENZEICHEN));
			assertEquals("alt", read.get("NICHT_GESETZT"));
			assertTrue(PdfFileHelper.IsZenlatroMetaAkte(file.getAbsolutePath()));
			try (PDDocument doc = PDDocument.load(file)) {
				assertEquals("12/24 Muster ./. Beispiel", doc.getDocumentInformation().getTitle());
				assertEquals("Zenlatro Kanzleisoftware", doc.getDocumentInformation().getCreator());
				// the local time it was set at, read back to the second
				long created = doc.getDocumentInformation().getCreationDate().getTimeInMillis();
				// The failure message gives the distance from 'after' in seconds, showing how far
				// off the stored date is.
				assertTrue(created >= before && created <= after, file.getName() + ": " + (created - after) / 1000 + " s");
			}
		}
		assertFalse(PdfFileHelper.IsZenlatroMetaAkte(plain.getAbsolutePath()));
		// The list form answers true although only the second file carries the mark.
		assertTrue(PdfFileHelper.IsZenlatroMetaAkte(List.of(plain, aspose)));
		File renamed = new File(s_dir, "meta.txt");
		Files.copy(aspose.toPath(), renamed.toPath());
		// These are the same bytes as a marked PDF, but under a .txt name the check answers false,
		// so it goes by the file name as well as the content.
		assertFalse(PdfFileHelper.IsZenlatroMetaAkte(renamed.getAbsolutePath()));
	}

	@Test
	void htmlAndImagesBecomePdf() throws Exception {
		File png = MakePng(s_dir, "bild.png", 400, 200);

		File single = new File(s_dir, "bild.pdf");
		PdfFileHelper.CreatePdfFromImage(png, single, "Unfallstelle", "Abb. 1");
		assertTrue(Text(single).contains("Unfallstelle"));
		assertEquals(1, CountImages(single));

		File list = new File(s_dir, "bilder.pdf");
		// Both entries use the same PNG; each title and the second caption must show up as text,
		// and two image objects must be found.
		PdfFileHelper.CreatePdfFromImageList(List.of(new PdfImageParam(png, "Vorne", "Abb. 1"),
				new PdfImageParam(png, "Hinten", "Abb. 2")), list);
		String text = Text(list);
		assertTrue(text.contains("Vorne") && text.contains("Hinten") && text.contains("Abb. 2"), text);
		assertEquals(2, CountImages(list));

		File html = new File(s_dir, "brief.pdf");
		PdfFileHelper.ConvertHtmlStringToPdf("<html><body><p>Sehr geehrte Damen und Herren</p></body></html>",
				html.getAbsolutePath());
		assertTrue(Text(html).contains("Sehr geehrte Damen und Herren"));

		// the page is cut to the image's height at the full page width: 595 x 297.5
		File converted = new File(s_dir, "converted.pdf");
		// The scale is 595 / 400 = 1.4875, so the 200-pixel height becomes 297.5 points, checked
		// to within 0.01.
		assertTrue(PdfFileHelper.ConvertImageToPdf(png, converted));
		assertEquals(1, PdfFileHelper.GetNumberOfPages(converted.getAbsolutePath()));
		assertEquals(1, CountImages(converted));
		try (PDDocument doc = PDDocument.load(converted)) {
			assertEquals(297.5f, doc.getPage(0).getCropBox().getHeight(), 0.01f);
		}
		// A missing image gives false instead of an exception.
		assertFalse(PdfFileHelper.ConvertImageToPdf(new File(s_dir, "fehlt.png"), new File(s_dir, "x.pdf")));
	}

	/**
	 * Counts only image XObjects named in each page's own resources: images inside form XObjects
	 * are missed, and one image named on two pages counts twice.
	 */
	private static int CountImages(File pdf) throws Exception {
		int count = 0;
		try (PDDocument doc = PDDocument.load(pdf)) {
			for (PDPage page : doc.getPages()) {
				PDResources resources = page.getResources();
				for (COSName name : resources.getXObjectNames())
					if (resources.getXObject(name) instanceof PDImageXObject)
						count++;
			}
		}
		return count;
	}

	@Test
	void printPdfRefusesWhereTheDesktopCannotPrint() throws Exception {
		// Skipped where a desktop with print support exists, so no real print job is sent;
		// elsewhere PrintPdf must throw ZenlatroException.
		assumeFalse(!GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()
				&& Desktop.getDesktop().isSupported(Desktop.Action.PRINT), "the desktop prints here");
		File pdf = MakePdf(s_dir, "druck.pdf", 1, 595);
		assertThrows(ZenlatroException.class, () -> PdfFileHelper.PrintPdf(pdf));
	}

	@Test
	void readFieldValueReadsFieldsAndUpperCasesCheckboxes() throws Exception {
		File file = new File(s_dir, "formular.pdf");
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage();
			doc.addPage(page);
			// A document-level form with Helvetica registered as "Helv" and a default appearance
			// that names it; PDFBox builds the text field's appearance from these when setValue
			// runs.
			PDAcroForm form = new PDAcroForm(doc);
			doc.getDocumentCatalog().setAcroForm(form);
			PDResources fonts = new PDResources();
			fonts.put(COSName.getPDFName("Helv"), PDType1Font.HELVETICA);
			form.setDefaultResources(fonts);
			form.setDefaultAppearance("/Helv 0 Tf 0 g");

			PDTextField name = new PDTextField(form);
			name.setPartialName("name");
			form.getFields().add(name);
			name.setValue("Max Muster");

			// The box gets a widget on the page whose normal appearance has the states Yes and
			// Off; check() takes its on value from those states, so the stored value is "Yes".
			PDCheckBox zustimmung = new PDCheckBox(form);
			zustimmung.setPartialName("zustimmung");
			PDAnnotationWidget widget = zustimmung.getWidgets().get(0);
			widget.setRectangle(new PDRectangle(10, 10, 10, 10));
			page.getAnnotations().add(widget);
			PDAppearanceDictionary appearance = new PDAppearanceDictionary();
			COSDictionary states = new COSDictionary();
			states.setItem(COSName.getPDFName("Yes"), new PDAppearanceStream(doc));
			states.setItem(COSName.Off, new PDAppearanceStream(doc));
			appearance.setNormalAppearance(new PDAppearanceEntry(states));
			widget.setAppearance(appearance);
			form.getFields().add(zustimmung);
			zustimmung.check();
			doc.save(file);
		}

		HashMap<String, String> values = new HashMap<>();
		// ReadFieldValue stores values under the fields' partial names; the check box's "Yes"
		// comes back upper-cased as "YES".
		PdfFileHelper.ReadFieldValue(file.getAbsolutePath(), values);
		assertEquals("Max Muster", values.get("name"));
		assertEquals("YES", values.get("zustimmung"));
	}

	@Test
	void addBackgroundImagePutsTheLetterheadBehindEachPage() throws Exception {
		File input = MakePdf(s_dir, "brief_in.pdf", 2, 595);
		File erste = MakePng(s_dir, "a_erste.png", 60, 80);
		File folge = MakePng(s_dir, "b_folge.png", 30, 40);
		// The images are passed folge first, yet the checks below expect page 1 to get erste (60
		// px wide) and page 2 folge (30 px), so the pages do not follow list order.
		BackgroundImageParam param = new BackgroundImageParam(new Insets(20, 20, 20, 20), List.of(folge, erste));

		File output = new File(s_dir, "brief_out.pdf");
		PdfFileHelper.AddBackgroundImage(input, output, param);

		try (PDDocument doc = PDDocument.load(output)) {
			int[] widths = { 60, 30 };
			for (int i = 0; i < 2; i++) {
				PDPage page = doc.getPage(i);
				PDResources resources = page.getResources();
				PDImageXObject image = null;
				// Keeps the last XObject name found; each page is expected to hold just the one
				// image.
				for (COSName name : resources.getXObjectNames())
					image = (PDImageXObject) resources.getXObject(name);
				assertEquals(widths[i], image.getWidth());
				// ISO-8859-1 maps each byte to one char, so operator names read exactly as they
				// are in the raw stream.
				String content = new String(page.getContents().readAllBytes(), "ISO-8859-1");
				// Image "Do" before text "Tj" means the letterhead is painted first and the text
				// lies on top of it.
				assertTrue(content.indexOf("Do") < content.indexOf("Tj"), "image drawn before the text");
				// Insets of 20 on a 595 x 842 page leave 595 − 40 = 555 by 842 − 40 = 802, placed
				// at 20, 20; the cm matrix scales the image to that box.
				assertTrue(content.contains("555 0 0 802 20 20 cm"), content);
			}
		}
	}
}
