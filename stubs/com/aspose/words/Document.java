// Stands in for Aspose.Words for Java's com.aspose.words.Document (not served by any registry): a
// Word document read from a file and saved as PDF. .docx goes through Apache POI and the
// XDocReport XWPF to PDF converter; .doc through POI's HWPF to HTML converter and .rtf through the
// JDK's RTFEditorKit, both then laid out to PDF by flying-saucer. The format is told by the file's
// content, not its name.
package com.aspose.words;

import java.awt.Color;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.html.MinimalHTMLWriter;
import javax.swing.text.rtf.RTFEditorKit;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.xwpf.usermodel.XWPFAbstractNum;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;
import org.xhtmlrenderer.pdf.ITextRenderer;

import com.lowagie.text.FontFactory;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.Type3Font;

import fr.opensagres.poi.xwpf.converter.pdf.PdfConverter;
import fr.opensagres.poi.xwpf.converter.pdf.PdfOptions;

public class Document {
	private static final Set<String> REGISTERED_FONT_DIRS = new HashSet<>();

	private final byte[] m_data;
	private final FileMagic m_format;
	private XWPFDocument m_docx = null;
	private Color m_page_color = null;

	public Document(String file) throws Exception {
		m_data = Files.readAllBytes(Paths.get(file));
		try (InputStream stream = new BufferedInputStream(new ByteArrayInputStream(m_data))) {
			m_format = FileMagic.valueOf(stream);
		}
		if (m_format == FileMagic.OOXML)
			m_docx = new XWPFDocument(new ByteArrayInputStream(m_data));
		else if (m_format != FileMagic.OLE2 && m_format != FileMagic.RTF)
			throw new IOException("Kein Word-Dokument (.docx, .doc, .rtf): " + file);
	}

	public void setPageColor(Color color) {
		m_page_color = color;
	}

	/**
	 * Fields keep the results the file holds; page numbers are set by the converter as it lays
	 * out the pages.
	 */
	public void updateFields() {
	}

	/**
	 * The pages are laid out when the document is saved.
	 */
	public void updatePageLayout() {
	}

	/**
	 * The list definitions of a .docx; a .doc or .rtf gives none here.
	 */
	public java.util.List<List> getLists() {
		java.util.List<List> lists = new ArrayList<>();
		if (m_docx != null && m_docx.getNumbering() != null) {
			for (XWPFAbstractNum abstract_num : m_docx.getNumbering().getAbstractNums())
				lists.add(new List(abstract_num.getCTAbstractNum()));
		}
		return lists;
	}

	public void save(String file, PdfSaveOptions options) throws Exception {
		try (OutputStream out = new FileOutputStream(new File(file))) {
			// The options change nothing for a .docx; only the HTML path reads them.
			if (m_docx != null)
				SaveDocx(out);
			else if (m_format == FileMagic.OLE2)
				SaveHtml(GetDocHtml(), out, options);
			else
				SaveHtml(GetRtfHtml(), out, options);
		}
	}

	private void SaveDocx(OutputStream out) throws Exception {
		// A .docx without a background keeps none, unlike Aspose.Words, which colours the pages
		// either way.
		if (m_page_color != null && m_docx.getDocument().isSetBackground())
			m_docx.getDocument().getBackground().setColor(GetHexColor(m_page_color));

		for (FontSourceBase source : FontSettings.getDefaultInstance().getFontsSources()) {
			if (source instanceof FolderFontSource) {
				String dir = ((FolderFontSource) source).getFolderPath();
				synchronized (REGISTERED_FONT_DIRS) {
					if (REGISTERED_FONT_DIRS.add(dir))
						FontFactory.registerDirectory(dir, true);
				}
			}
		}
		// The converter cuts iText's list of built-in fonts down to Helvetica, which breaks every
		// later HTML to PDF layout in this process; the list is put back afterwards.
		HashMap<?, ?> builtin_fonts = BuiltinFonts.Get();
		try {
			PdfConverter.getInstance().convert(m_docx, out, PdfOptions.create());
		} finally {
			BuiltinFonts.Set(builtin_fonts);
		}
	}

	/**
	 * Reaches iText's list of its 14 built-in fonts.
	 */
	private static class BuiltinFonts extends Type3Font {
		private BuiltinFonts() {
			super(null, false);
		}

		static HashMap<?, ?> Get() {
			return new HashMap<>(BuiltinFonts14);
		}

		@SuppressWarnings("unchecked")
		static void Set(HashMap<?, ?> fonts) {
			BuiltinFonts14.clear();
			BuiltinFonts14.putAll(fonts);
		}
	}

	private String GetDocHtml() throws Exception {
		WordToHtmlConverter converter = new WordToHtmlConverter(
				DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument());
		try (HWPFDocument doc = new HWPFDocument(new ByteArrayInputStream(m_data))) {
			converter.processDocument(doc);
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.METHOD, "html");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(converter.getDocument()), new StreamResult(writer));
		return writer.toString();
	}

	private String GetRtfHtml() throws Exception {
		DefaultStyledDocument styled = new DefaultStyledDocument();
		new RTFEditorKit().read(new ByteArrayInputStream(m_data), styled, 0);
		StringWriter writer = new StringWriter();
		new MinimalHTMLWriter(writer, styled).write();
		return writer.toString();
	}

	/**
	 * Lays HTML out to PDF with the fonts of the font sources.
	 */
	private void SaveHtml(String html, OutputStream out, PdfSaveOptions options) throws Exception {
		org.jsoup.nodes.Document jsoup_doc = Jsoup.parse(html);
		if (m_page_color != null)
			jsoup_doc.body().attr("style",
					"background-color:#" + GetHexColor(m_page_color) + ";" + jsoup_doc.body().attr("style"));

		ITextRenderer renderer = new ITextRenderer();
		for (FontSourceBase source : FontSettings.getDefaultInstance().getFontsSources()) {
			for (File font_file : source.GetFontFiles()) {
				try {
					renderer.getFontResolver().addFont(font_file.getAbsolutePath(), BaseFont.IDENTITY_H,
							options.m_embed_full_fonts);
				} catch (Exception e) {
					// a font iText cannot read is left out
				}
			}
		}
		renderer.setDocument(W3CDom.convert(jsoup_doc), null);
		renderer.layout();
		renderer.createPDF(out);
	}

	private static String GetHexColor(Color color) {
		return String.format("%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
	}
}
