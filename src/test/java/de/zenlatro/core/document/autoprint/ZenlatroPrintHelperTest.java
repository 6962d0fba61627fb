/*
 * Exercises ZenlatroPrintHelper and AsposeWordPrinterImpl against real files: Word and RTF
 * conversion to PDF, printing to the default printer, the placement of a printed A4 page, failure
 * reports for damaged or missing files, and copies into a batch folder. Configure writes the print
 * and office settings before each test that prints. The printer tests count CUPS jobs with lpstat
 * and read the cups-pdf output from the PDF folder in the user's home.
 */
package de.zenlatro.core.document.autoprint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.TempZenlatroHome;
import de.zenlatro.core.config.PrintConfig;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import javax.print.PrintServiceLookup;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;

/**
 * Printing runs against the system's default printer: in CI that is CUPS with its PDF printer
 * (see .ci/run); without a default printer those tests are skipped.
 */
@ExtendWith(TempZenlatroHome.class)
class ZenlatroPrintHelperTest {

	/**
	 * The field is static, so one folder serves all tests of the class and files from earlier
	 * tests remain in it.
	 */
	@TempDir
	static File s_dir;

	/**
	 * Starts at the current time and grows by 60 seconds with each Configure call. Each written
	 * office file therefore gets a later date than any before it, even when two writes fall within
	 * the same second.
	 */
	private static long s_config_time = System.currentTimeMillis();

	/** Writes the settings; the office file gets a newer date, so the next helper reads them. */
	private static void Configure(String batch_dir, String desktop_suffixes) {
		// Saves the batch folder and turns on the attachment and document folders for the current
		// client. Tests that print directly pass an empty batch_dir.
		new PrintConfig().SetBatchPrintDir(batch_dir).SetAnlagenDir(true).SetDocDir(true).SaveConfig();
		Properties office = new Properties();
		// The batch test sets "txt" here, so .txt files take the desktop route instead of the
		// batch folder.
		office.setProperty("DESKTOP_PRINT_SUFFIX", desktop_suffixes);
		Config.SaveConfigProp(office, Config.GetOfficeXmlFile(), 0, 1);
		s_config_time += 60000;
		Config.GetOfficeXmlFile().setLastModified(s_config_time);
	}

	/**
	 * A PDF with one empty page of PDFBox's default size.
	 */
	static File MakePdf(String name) throws Exception {
		File file = new File(s_dir, name);
		try (PDDocument doc = new PDDocument()) {
			doc.addPage(new PDPage());
			doc.save(file);
		}
		return file;
	}

	/**
	 * A page of 11906 by 16838 twips is A4, 210 by 297 mm at 1440 twips per inch, and margins of
	 * 1417 twips are 2.5 cm. The text goes into a single paragraph.
	 */
	static File MakeDocx(File dir, String name, String text) throws Exception {
		File file = new File(dir, name);
		try (XWPFDocument doc = new XWPFDocument(); OutputStream out = new FileOutputStream(file)) {
			doc.createStyles();
			CTSectPr section = doc.getDocument().getBody().addNewSectPr();
			section.addNewPgSz().setW(BigInteger.valueOf(11906));
			section.getPgSz().setH(BigInteger.valueOf(16838));
			CTPageMar margin = section.addNewPgMar();
			margin.setTop(BigInteger.valueOf(1417));
			margin.setBottom(BigInteger.valueOf(1417));
			margin.setLeft(BigInteger.valueOf(1417));
			margin.setRight(BigInteger.valueOf(1417));
			doc.createParagraph().createRun().setText(text);
			doc.write(out);
		}
		return file;
	}

	private static String Text(File pdf) throws Exception {
		try (PDDocument doc = PDDocument.load(pdf)) {
			return new PDFTextStripper().getText(doc);
		}
	}

	/**
	 * Lists the jobs in every state with lpstat and counts the non-blank output lines, one per
	 * job.
	 */
	private static int CupsJobCount() throws Exception {
		Process process = new ProcessBuilder("lpstat", "-W", "all", "-o").redirectErrorStream(true).start();
		// The output is read to the end before waitFor, so a full pipe cannot stall the process.
		String out = new String(process.getInputStream().readAllBytes());
		process.waitFor();
		return (int) out.lines().filter(line -> !line.isBlank()).count();
	}

	@Test
	void wordBecomesPdf() throws Exception {
		File docx = MakeDocx(s_dir, "brief.docx", "Sehr geehrte Frau Muster");
		File pdf = new File(s_dir, "brief.pdf");
		AsposeWordPrinterImpl.ConvertToPdf(docx, pdf);
		assertTrue(Text(pdf).contains("Sehr geehrte Frau Muster"));

		File rtf = new File(s_dir, "notiz.rtf");
		// A minimal RTF with one font and one bold word, which the PDF text must contain.
		Files.writeString(rtf.toPath(), "{\\rtf1\\ansi{\\fonttbl\\f0 Helvetica;}\\f0 Termin am {\\b Montag}\\par}");
		File rtf_pdf = new File(s_dir, "notiz.pdf");
		AsposeWordPrinterImpl.ConvertToPdf(rtf, rtf_pdf);
		assertTrue(Text(rtf_pdf).contains("Montag"));
	}

	@Test
	void printsPdfAndWordToTheDefaultPrinter() throws Exception {
		// Skipped when the JVM finds no default print service.
		assumeTrue(PrintServiceLookup.lookupDefaultPrintService() != null, "no default printer");
		Configure("", "");
		// The count is taken before printing, because CUPS may still list jobs from earlier runs.
		int jobs = CupsJobCount();

		ZenlatroPrintHelper pdf_print = new ZenlatroPrintHelper(MakePdf("druck.pdf"))
				.AddAnlagenFiles(List.of(MakePdf("anlage.pdf").getAbsolutePath()));
		assertTrue(pdf_print.printDocument(), pdf_print.GetErrorMessage());
		ZenlatroPrintHelper word_print = new ZenlatroPrintHelper(MakeDocx(s_dir, "druck.docx", "Druck"));
		assertTrue(word_print.printDocument(), word_print.GetErrorMessage());

		// three jobs reach CUPS
		for (int i = 0; i < 30 && CupsJobCount() < jobs + 3; i++)
			Thread.sleep(1000);
		// The PDF, its attachment and the Word file make three jobs. The loop gives them up to 30
		// seconds before the exact count is checked.
		assertEquals(jobs + 3, CupsJobCount());

		// an attachment that cannot be printed fails the print
		File kaputt = new File(s_dir, "kaputt_anlage.pdf");
		Files.writeString(kaputt.toPath(), "kein pdf");
		ZenlatroPrintHelper failed = new ZenlatroPrintHelper(MakePdf("druck2.pdf"))
				.AddAnlagenFiles(List.of(kaputt.getAbsolutePath()));
		assertFalse(failed.printDocument());
		// The error message names the broken attachment's file.
		assertTrue(failed.GetErrorMessage().contains("kaputt_anlage.pdf"), failed.GetErrorMessage());
	}

	@Test
	void printedA4PageKeepsItsSizeAndPlace() throws Exception {
		assumeTrue(PrintServiceLookup.lookupDefaultPrintService() != null, "no default printer");
		Configure("", "");
		// a black box at x 100..300, y 100..400 (from the bottom) on an A4 page
		String name = "a4_" + System.nanoTime();
		File file = new File(s_dir, name + ".pdf");
		try (PDDocument doc = new PDDocument()) {
			PDPage page = new PDPage(PDRectangle.A4);
			doc.addPage(page);
			try (PDPageContentStream stream = new PDPageContentStream(doc, page)) {
				stream.addRect(100, 100, 200, 300);
				stream.fill();
			}
			doc.save(file);
		}
		ZenlatroPrintHelper helper = new ZenlatroPrintHelper(file);
		assertTrue(helper.printDocument(), helper.GetErrorMessage());

		// cups-pdf names the output after the job, i.e. the file's name
		BufferedImage image = null;
		PDRectangle size = null;
		// Polls once a second for up to 60 seconds, until exactly one matching file can be opened
		// and rendered.
		for (int i = 0; i < 60 && image == null; i++) {
			Thread.sleep(1000);
			File[] found = new File(System.getProperty("user.home"), "PDF").listFiles((dir, n) -> n.startsWith(name));
			if (found != null && found.length == 1)
				try (PDDocument printed = PDDocument.load(found[0])) {
					size = printed.getPage(0).getMediaBox();
					image = new PDFRenderer(printed).renderImage(0);
				} catch (IOException e) {
					// still being written
				}
		}
		assertNotNull(image, "no output for " + name);
		// The media box must be within one point of A4.
		assertEquals(PDRectangle.A4.getWidth(), size.getWidth(), 1);
		assertEquals(PDRectangle.A4.getHeight(), size.getHeight(), 1);
		// Finds the bounding box of the dark pixels. left and top start at the image size and
		// right and bottom at 0, so the first hit sets all four.
		int left = image.getWidth(), top = image.getHeight(), right = 0, bottom = 0;
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if ((image.getRGB(x, y) & 0xFF) < 128) {
					left = Math.min(left, x);
					top = Math.min(top, y);
					right = Math.max(right, x + 1);
					bottom = Math.max(bottom, y + 1);
				}
		// the box at scale 1, where it was: 842 - 400 = 442 from the top
		assertEquals(100, left, 1);
		assertEquals(300, right, 1);
		assertEquals(442, top, 1);
		// Likewise the bottom edge is 842 - 100 = 742. renderImage(0) draws at 72 dpi, so one
		// pixel is one point.
		assertEquals(742, bottom, 1);
	}

	@Test
	void failedPrintReportsFailure() throws Exception {
		Configure("", "");
		// A PDF and a Word file that hold plain text must both fail, each with its name in the
		// message.
		for (String name : List.of("kaputt.pdf", "kaputt.docx")) {
			File file = new File(s_dir, name);
			Files.writeString(file.toPath(), "kein Dokument");
			ZenlatroPrintHelper helper = new ZenlatroPrintHelper(file);
			assertFalse(helper.printDocument(), name);
			assertTrue(helper.GetErrorMessage().contains(name), helper.GetErrorMessage());
		}
		ZenlatroPrintHelper missing = new ZenlatroPrintHelper(new File(s_dir, "fehlt.pdf"));
		// A file that does not exist fails too.
		assertFalse(missing.printDocument());
	}

	@Test
	void batchFolderGetsCopiesAndDesktopSuffixesGoToTheDesktop() throws Exception {
		File batch = new File(s_dir, "batch");
		batch.mkdirs();
		// "txt" is the only desktop suffix, so the PDFs go to the batch folder.
		Configure(batch.getAbsolutePath(), "txt");

		File pdf = MakePdf("akte.pdf");
		File anlage = MakePdf("anlage1.pdf");
		for (int i = 1; i <= 2; i++) {
			// Each run gets the next numbered document folder, dok1 and then dok2, under the
			// subfolder, with its attachments in an anlagen folder inside it.
			ZenlatroPrintHelper helper = new ZenlatroPrintHelper(pdf).SetSubfolder("kanzlei").SetDocFolder(true)
					.SetAttachmentFolder(true).AddAnlagenFiles(List.of(anlage.getAbsolutePath()));
			assertTrue(helper.printDocument(), helper.GetErrorMessage());
			assertTrue(new File(batch, "kanzlei/dok" + i + "/akte.pdf").isFile());
			assertTrue(new File(batch, "kanzlei/dok" + i + "/anlagen/anlage1.pdf").isFile());
		}

		// a desktop suffix wins over the batch folder
		assumeFalse(!GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()
				&& Desktop.getDesktop().isSupported(Desktop.Action.PRINT), "the desktop prints here");
		File txt = new File(s_dir, "notiz.txt");
		Files.writeString(txt.toPath(), "Notiz");
		ZenlatroPrintHelper desktop = new ZenlatroPrintHelper(txt);
		// Without desktop printing, the .txt file fails with a message naming the '*.txt' suffix,
		// and nothing is copied to the batch folder.
		assertFalse(desktop.printDocument());
		assertTrue(desktop.GetErrorMessage().contains("'*.txt'"), desktop.GetErrorMessage());
		assertFalse(new File(batch, "notiz.txt").exists());
	}
}
