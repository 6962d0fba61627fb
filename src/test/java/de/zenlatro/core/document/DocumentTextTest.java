/*
 * Writes minimal .docx and .odt archives, each with a single XML entry, and checks the text that
 * ZenlatroDOCXHelper and ZenlatroODTHelper extract, both as a returned string and as a written
 * .txt file. The OhneFrame conversions drop text inside text boxes and drawing frames, while
 * ParseText on an ODT keeps it.
 */
package de.zenlatro.core.document;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Text out of .docx and .odt files, both zipped XML.
 */
class DocumentTextTest {

	/**
	 * JUnit creates a fresh temporary folder for each test and deletes it afterwards.
	 */
	@TempDir
	File m_dir;

	/**
	 * Writes one ZIP entry holding the UTF-8 encoded XML and returns the file. The helpers need no
	 * other parts of the package.
	 */
	static File Zip(File file, String entry, String xml) throws Exception {
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
			zip.putNextEntry(new ZipEntry(entry));
			zip.write(xml.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return file;
	}

	@Test
	void docxTextKeepsRunTabsAndBreaksButNotTabStops() throws Exception {
		// The tabs under w:pPr define tab stops and must not appear in the text. A w:tab inside a
		// run becomes a tab, and w:br becomes a newline. Paragraphs join with a newline, with none
		// at the end.
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
				+ "<w:p><w:pPr><w:tabs><w:tab w:val=\"left\" w:pos=\"720\"/></w:tabs></w:pPr>"
				+ "<w:r><w:t>Az.</w:t><w:tab/><w:t>12/24</w:t></w:r></w:p>"
				+ "<w:p><w:r><w:t>Zeile</w:t><w:br/><w:t>Größe</w:t></w:r></w:p>"
				+ "</w:body></w:document>";
		File docx = Zip(new File(m_dir, "brief.docx"), "word/document.xml", xml);

		assertEquals("Az.\t12/24\nZeile\nGröße", ZenlatroDOCXHelper.GetOTDText(docx.getAbsolutePath()));

		File txt = new File(m_dir, "brief.txt");
		ZenlatroDOCXHelper.ConvertDOCXtoTXT(docx.getAbsolutePath(), txt.getAbsolutePath());
		assertEquals("Az.\t12/24\nZeile\nGröße", Files.readString(txt.toPath()));
		// A missing file yields an empty string.
		assertEquals("", new ZenlatroDOCXHelper().ParseText(new File(m_dir, "fehlt.docx").getAbsolutePath()));
	}

	@Test
	void docxAndOdtTextWithoutFrames() throws Exception {
		// The namespace URIs are short URNs rather than the Office ones, and extraction is still
		// expected to work.
		String docx_xml = "<w:document xmlns:w=\"urn:w\" xmlns:v=\"urn:v\"><w:body>"
				+ "<w:p><w:r><w:t>Text</w:t></w:r></w:p>"
				+ "<w:p><w:r><v:textbox><w:t>Rahmen</w:t></v:textbox></w:r></w:p></w:body></w:document>";
		File docx = Zip(new File(m_dir, "rahmen.docx"), "word/document.xml", docx_xml);
		File docx_txt = new File(m_dir, "rahmen_docx.txt");
		ZenlatroDOCXHelper.ConvertDOCXtoTXTOhneFrame(docx.getAbsolutePath(), docx_txt.getAbsolutePath());
		assertEquals("Text", Files.readString(docx_txt.toPath()));

		String odt_xml = "<office:document-content xmlns:office=\"urn:o\" xmlns:text=\"urn:t\" xmlns:draw=\"urn:d\">"
				+ "<office:body><office:text><text:h>Klage</text:h>"
				+ "<text:p>Erste<text:tab/>Zeile<text:line-break/>zweite</text:p>"
				+ "<draw:frame><text:p>Rahmen</text:p></draw:frame></office:text></office:body></office:document-content>";
		File odt = Zip(new File(m_dir, "klage.odt"), "content.xml", odt_xml);
		// A heading counts as its own line, text:tab and text:line-break become a tab and a
		// newline, and the frame's paragraph is kept.
		assertEquals("Klage\nErste\tZeile\nzweite\nRahmen", new ZenlatroODTHelper().ParseText(odt.getAbsolutePath()));

		File odt_txt = new File(m_dir, "klage.txt");
		ZenlatroODTHelper.ConvertODTtoTXTOhneFrame(odt.getAbsolutePath(), odt_txt.getAbsolutePath());
		// The same text, without the frame's paragraph.
		assertEquals("Klage\nErste\tZeile\nzweite", Files.readString(odt_txt.toPath()));
	}
}
