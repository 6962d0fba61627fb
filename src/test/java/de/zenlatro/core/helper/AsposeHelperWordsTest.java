/*
 * Tests two parts of AsposeHelper. InitAll must add the FONT_DIR folder from the office config to
 * the Aspose.PDF local font paths and to the Words default font sources, with every PDF font path
 * also present for Words. WORKAROUND_DocBulletPoint must turn a Symbol-font bullet given as a
 * private-use character into U+2022, leave a numbered level alone, and keep the bullet visible
 * after PDF export. The Word input is built with Apache POI.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.pdf.FontRepository;
import com.aspose.words.FolderFontSource;
import com.aspose.words.FontSettings;
import com.aspose.words.FontSourceBase;
import com.aspose.words.ListLevel;
import com.aspose.words.PdfSaveOptions;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.TempZenlatroHome;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xwpf.usermodel.XWPFAbstractNum;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFNumbering;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAbstractNum;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLvl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STNumberFormat;

/**
 * AsposeHelper's PDF and Word set-up, through the PDF and Words stand-ins.
 */
@ExtendWith(TempZenlatroHome.class)
class AsposeHelperWordsTest {

	@TempDir
	File m_dir;

	@Test
	void initAllAddsTheOfficeFontFolderToPdfAndWord() {
		File font_dir = new File(m_dir, "fonts");
		font_dir.mkdirs();
		Properties office = new Properties();
		office.setProperty("FONT_DIR", font_dir.getAbsolutePath());
		// Saved before InitAll because InitAll takes the font folder from the office config.
		Config.SaveConfigProp(office, Config.GetOfficeXmlFile(), 0, 1);

		AsposeHelper.InitAll();

		assertTrue(FontRepository.getLocalFontPaths().contains(font_dir.getAbsolutePath()));
		List<String> word_dirs = new ArrayList<>();
		// The cast expects every Words font source to be a FolderFontSource; any other kind would
		// throw ClassCastException.
		for (FontSourceBase source : FontSettings.getDefaultInstance().getFontsSources())
			word_dirs.add(((FolderFontSource) source).getFolderPath());
		assertTrue(word_dirs.contains(font_dir.getAbsolutePath()), word_dirs.toString());
		// Every folder known to the PDF side must also be a Words source, not only the new one.
		assertTrue(word_dirs.containsAll(FontRepository.getLocalFontPaths()), word_dirs.toString());
	}

	@Test
	void bulletWorkaroundReplacesTheSymbolBullet() throws Exception {
		File docx = new File(m_dir, "liste.docx");
		try (XWPFDocument doc = new XWPFDocument(); OutputStream out = new FileOutputStream(docx)) {
			doc.createStyles();
			CTSectPr section = doc.getDocument().getBody().addNewSectPr();
			// 11906 x 16838 twips is A4, with 1417-twip (about 2.5 cm) margins on every side.
			section.addNewPgSz().setW(BigInteger.valueOf(11906));
			section.getPgSz().setH(BigInteger.valueOf(16838));
			CTPageMar margin = section.addNewPgMar();
			margin.setTop(BigInteger.valueOf(1417));
			margin.setBottom(BigInteger.valueOf(1417));
			margin.setLeft(BigInteger.valueOf(1417));
			margin.setRight(BigInteger.valueOf(1417));

			CTAbstractNum list = CTAbstractNum.Factory.newInstance();
			list.setAbstractNumId(BigInteger.ZERO);
			// Level 0 is a bullet whose text is a private-use character shown in the Symbol font,
			// the case the method is meant to replace.
			CTLvl bullet = list.addNewLvl();
			bullet.setIlvl(BigInteger.ZERO);
			bullet.addNewNumFmt().setVal(STNumberFormat.BULLET);
			bullet.addNewLvlText().setVal("\uf0b7");
			bullet.addNewRPr().addNewRFonts().setAscii("Symbol");
			// Level 1 is a decimal "%2." level, which must come through unchanged.
			CTLvl number = list.addNewLvl();
			number.setIlvl(BigInteger.ONE);
			number.addNewNumFmt().setVal(STNumberFormat.DECIMAL);
			number.addNewLvlText().setVal("%2.");
			XWPFNumbering numbering = doc.createNumbering();
			// addAbstractNum then addNum links a concrete list to the abstract one, and the
			// paragraph uses that list's id.
			BigInteger num_id = numbering.addNum(numbering.addAbstractNum(new XWPFAbstractNum(list)));
			XWPFParagraph paragraph = doc.createParagraph();
			paragraph.setNumID(num_id);
			paragraph.createRun().setText("Punkt");
			doc.write(out);
		}

		com.aspose.words.Document doc = new com.aspose.words.Document(docx.getAbsolutePath());
		AsposeHelper.WORKAROUND_DocBulletPoint(doc);

		List<String> formats = new ArrayList<>();
		for (com.aspose.words.List list : doc.getLists())
			for (ListLevel level : list.getListLevels())
				formats.add(level.getNumberFormat());
		// Only the bullet level changes: level 0 now holds U+2022 and level 1 still holds "%2.".
		assertEquals(List.of("\u2022", "%2."), formats);

		File pdf = new File(m_dir, "liste.pdf");
		// Saving to PDF and extracting the text shows the bullet is drawn as a real U+2022 next to
		// the paragraph text.
		doc.save(pdf.getAbsolutePath(), new PdfSaveOptions());
		try (PDDocument result = PDDocument.load(pdf)) {
			String text = new PDFTextStripper().getText(result);
			assertTrue(text.contains("\u2022") && text.contains("Punkt"), text);
		}
	}
}
