/*
 * Creates and edits PDF files with two back ends, Aspose and Apache PDFBox, chosen through a
 * config flag that is read once and then cached. Merging takes a list of PdfMergeParam trees.
 * Their files are flattened in pre-order into one list and concatenated, then a second walk over
 * the same trees keeps a running page counter to place each titled node's bookmark on its first
 * page in the merged file. Other routines render HTML to PDF (image pages are laid out through
 * classpath HTML templates), write and read document metadata, read form field values, count
 * pages, stamp background images and turn one image into a one-page PDF. Several routines named
 * Test or TEST draw text into a page's content stream inside a marked layer and then strip that
 * layer out again.
 */
package de.zenlatro.core.document.pdf;

import com.aspose.pdf.CheckboxField;
import com.aspose.pdf.Document;
import com.aspose.pdf.Field;
import com.aspose.pdf.Form;
import com.aspose.pdf.Image;
import com.aspose.pdf.ImageStamp;
import com.aspose.pdf.Page;
import com.aspose.pdf.PageInfo;
import com.aspose.pdf.Rectangle;
import com.aspose.pdf.facades.Bookmark;
import com.aspose.pdf.facades.PdfBookmarkEditor;
import com.aspose.pdf.facades.PdfContentEditor;
import com.aspose.pdf.facades.PdfConverter;
import com.aspose.pdf.facades.PdfFileEditor;
import com.aspose.pdf.facades.PdfFileInfo;
import com.aspose.pdf.facades.PdfFileStamp;
import com.lowagie.text.DocumentException;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.core.helper.AbstractNode;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.AsposeHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.HtmlHelperCore;
import de.zenlatro.core.helper.ImageHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.RefLong;
import de.zenlatro.core.helper.StringHelper;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Insets;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.io.MemoryUsageSetting;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdfwriter.ContentStreamWriter;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PageLayout;
import org.apache.pdfbox.pdmodel.PageMode;
import org.apache.pdfbox.pdmodel.common.PDStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitWidthDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.xhtmlrenderer.pdf.ITextRenderer;

public class PdfFileHelper {

	/**
	 * Placeholders that are replaced by plain string substitution in the pdf_frame.html and
	 * pdf_image.html classpath templates.
	 */
	private static final String PDF_FRAME_CONTENT = "[CONTENT]";
	private static final String PDF_IMAGE_TITEL = "[IMAGE_TITEL]";
	private static final String PDF_IMAGE_SOURCE = "[IMAGE_SOURCE]";
	private static final String PDF_IMAGE_FOOTER = "[IMAGE_FOOTER]";

	/**
	 * Custom metadata key that IsZenlatroMetaAkte reads; a file counts as marked only when its
	 * value is exactly "JA".
	 */
	private static final String ADAVOLUX_META_AKTE = "ZENLATRO_META_AKTE";

	/**
	 * Metadata keys that the writers also use to build the document title as "<aktenzeichen>
	 * <insachen>".
	 */
	public static final String INFO_AKTE_INSACHEN = "akte_insachen";
	public static final String INFO_AKTE_AKTENZEICHEN = "akte_aktenzeichen";

	/**
	 * Stays null until the first IsMergeWithPdfBox call, then holds the config answer for as long
	 * as the class is loaded.
	 */
	private static Boolean IS_PDF_BOX = null;

	static {
		// Runs once when the class loads, so the Aspose PDF library is initialised before any
		// Aspose object in this class is created.
		AsposeHelper.InitPdfLib();
	}

	/**
	 * The merge, bookmark, page mode and metadata dispatchers all ask this method, so within one
	 * run they always pick the same back end.
	 */
	static boolean IsMergeWithPdfBox() {
		if (IS_PDF_BOX == null)
			IS_PDF_BOX = OfficeConfig.IsMergePdfWithPdfBox();

		return IS_PDF_BOX;
	}

	/**
	 * A tree node that may carry a file, a bookmark title, or both, with child nodes managed by
	 * AbstractNode. A node built from a title alone has no file and a page count of 0, so it can
	 * group children under one bookmark without adding pages.
	 */
	public static class PdfMergeParam extends AbstractNode<PdfMergeParam> {
		private static final long serialVersionUID = 1L;

		private File m_file = null;
		private String m_lesezeichen = "";
		/**
		 * Pages of this node's own file only; the pages of child files are added separately by the
		 * bookmark walkers.
		 */
		private int m_page_count = 0;
		private Color m_color = Color.black;

		public PdfMergeParam() {
		}

		public PdfMergeParam(File file, String lesezeichen) throws IOException {
			m_file = file;
			m_lesezeichen = lesezeichen;
			// The file is opened here to count its pages, so it must already exist and be a
			// readable PDF. The count is not updated if the file changes afterwards.
			m_page_count = GetNumberOfPages(m_file.getAbsolutePath());
		}

		public PdfMergeParam(File file) throws IOException {
			m_file = file;
			m_lesezeichen = "";
			m_page_count = GetNumberOfPages(m_file.getAbsolutePath());
		}

		public PdfMergeParam(String lesezeichen) {
			m_file = null;
			m_lesezeichen = lesezeichen;
			m_page_count = 0;
		}

		public File GetFile() {
			return m_file;
		}

		public String GetLesezeichen() {
			return m_lesezeichen;
		}

		public boolean IsLesezeichen() {
			// A title made only of whitespace counts as no bookmark. The title must not be null,
			// because trim is called on it.
			return !m_lesezeichen.trim().isEmpty();
		}

		public boolean IsFile() {
			return m_file != null;
		}

		public void SetColor(Color color) {
			m_color = color;
		}

		public Color GetColor() {
			return m_color;
		}

		public int GetPageCount() {
			return m_page_count;
		}

		/**
		 * Pre-order: this node's file comes first, then each child's list in child order. This
		 * order has to match the page counter walk in the bookmark methods. Example: root A (3
		 * pages) with children B (2) and C (1) gives [A, B, C], so A fills pages 1-3, B pages 4-5
		 * and C page 6.
		 */
		public Collection<? extends File> GetFileList() {
			List<File> file_list = new LinkedList<File>();
			if (IsFile()) {
				file_list.add(m_file);
			}

			if (IsNode()) {
				Iterator<PdfMergeParam> param_it = GetChildrenValueList().iterator();
				while (param_it.hasNext()) {
					PdfMergeParam param = param_it.next();
					file_list.addAll(param.GetFileList());
				}
			}
			return file_list;
		}

		public void SetLesezeichen(String lesezeichen) {
			m_lesezeichen = lesezeichen;
		}

		/**
		 * Deletes this node's file and, recursively, every descendant's file; the result of each
		 * delete is not checked.
		 */
		public void DeleteFiles() {
			if (m_file != null)
				m_file.delete();

			if (GetChildCount() > 0) {
				Iterator<PdfMergeParam> merge_it = GetChildrenValueList().iterator();
				while (merge_it.hasNext()) {
					PdfMergeParam merge = merge_it.next();
					merge.DeleteFiles();
				}
			}
		}
	}

	/**
	 * Describes one image for the HTML image template: the file whose absolute path becomes the
	 * image source, a caption and a footer text.
	 */
	public static class PdfImageParam implements Serializable {
		private static final long serialVersionUID = 1L;

		public File m_image_file = null;

		public String m_titel = "";

		public String m_footer = "";

		public PdfImageParam(File image_file, String titel, String footer) {
			m_image_file = image_file;
			m_titel = titel;
			m_footer = footer;
		}

		public File get_image_file() {
			return m_image_file;
		}

		public String get_titel() {
			return m_titel;
		}

		public String get_footer() {
			return m_footer;
		}
	}

	public static void InitLibs() {
		AsposeHelper.InitAll();
	}

	/**
	 * These close helpers accept null, so finally blocks can pass a variable whose construction
	 * threw before it was assigned.
	 */
	public static void Close(PdfFileInfo fileinfo) {
		if (fileinfo != null)
			fileinfo.close();
	}

	public static void Close(Document doc) {
		if (doc != null)
			doc.close();
	}

	public static void Close(PdfFileStamp fileStamp) {
		if (fileStamp != null)
			fileStamp.close();
	}

	public static void Close(PdfConverter converter) {
		if (converter != null)
			converter.close();
	}

	/**
	 * Manual check with fixed local paths; it opens the result in the desktop's default viewer.
	 */
	public static void TestImageToPdf() throws IOException, DocumentException {
		File pdf_file = new File("/Users/testuser/temp/result.pdf");
		File image_file = new File("/Users/testuser/temp/test.jpg");
		CreatePdfFromImage(image_file, pdf_file, "Mia am Nachmittag (12.03.2011", "Abb.1");
		Desktop.getDesktop().open(pdf_file);
	}

	public static void TestImageListToPdf() throws IOException, DocumentException {
		List<PdfImageParam> param_list = new LinkedList<PdfImageParam>();
		param_list.add(new PdfImageParam(new File("/Users/testuser/temp/bild1.jpg"), "Mia mit Lina", "Abb.1"));
		param_list.add(new PdfImageParam(new File("/Users/testuser/temp/bild2.jpg"), "Mia mit Paul", "Abb.2"));
		param_list.add(new PdfImageParam(new File("/Users/testuser/temp/bild3.jpg"), "Mia im Kleid", "Abb.3"));
		param_list.add(new PdfImageParam(new File("/Users/testuser/temp/bild4.jpg"), "Mia mit Papa", "Abb.4"));
		param_list.add(new PdfImageParam(new File("/Users/testuser/temp/bild5.jpg"), "Mia ganz frech", "Abb.5"));
		param_list
				.add(new PdfImageParam(new File("/Users/testuser/temp/bild6.jpg"), "Mia auf der Decke", "Abb.6"));
		param_list.add(new PdfImageParam(new File("/Users/testuser/temp/bild7.jpg"), "Mia lächelt", "Abb.7"));
		param_list.add(new PdfImageParam(new File("/Users/testuser/temp/bild8.jpg"), "Mia denkt nach", "Abb.8"));

		File pdf_file = new File("/Users/testuser/temp/result.pdf");

		CreatePdfFromImageList(param_list, pdf_file);
		Desktop.getDesktop().open(pdf_file);
	}

	public static void ConvertHtmlToPdf(String docfilename, String destfilename)
			throws com.lowagie.text.DocumentException, IOException {
		ConvertHtmlStringToPdf(FileHelper.ReadFileText(docfilename), destfilename);
	}

	public static void ConvertHtmlStringToPdf(String html_string, String destfilename)
			throws com.lowagie.text.DocumentException, IOException {
		// The string goes through CleanHtmlString before the renderer parses it.
		html_string = HtmlHelperCore.CleanHtmlString(html_string);

		ITextRenderer renderer = new ITextRenderer();
		// Installs MediaReplacedElementFactory and hands it the renderer's current factory, so
		// that factory is still reachable from the new one.
		renderer.getSharedContext()
				.setReplacedElementFactory(new MediaReplacedElementFactory(renderer.getSharedContext()
						.getReplacedElementFactory()));

		renderer.setDocumentFromString(html_string);

		// Creates or truncates the destination file before any layout work starts.
		OutputStream pdf_outputstream = new FileOutputStream(destfilename);

		// Fonts are registered only when this directory exists; otherwise the renderer works with
		// its default fonts alone.
		String font_dir = "/Library/Fonts/";
		if (new File(font_dir).exists()) {
			List<File> ttf_list = FileHelper.GetFileList(font_dir, "ttf");
			Iterator<File> fontfile_it = ttf_list.iterator();
			while (fontfile_it.hasNext()) {
				File fontfile = fontfile_it.next();
				String fontname = fontfile.getAbsolutePath();
				// Only font paths that contain one of these four family names are registered, and
				// paths containing "ArialHB" are left out. The true argument asks for the font to
				// be embedded. If one font fails to load, the error is logged and the loop goes on
				// with the next.
				if(fontname.contains("Arial") || fontname.contains("Times") ||
					fontname.contains("Helvetica") || fontname.contains("Courier")) {
					if(!fontname.contains("ArialHB")) {
					try {
						renderer.getFontResolver().addFont(fontfile.getAbsolutePath(), true);
					} catch (Exception e) {
						LogHelper.LogError("Fehler beim Lesen der TrueType Fonts um ein pdf zu erstellen");
						LogHelper.Error1(e);
					}
				}
				}
			}
		}

		// layout must run before createPDF, which writes the laid-out pages to the stream.
		renderer.layout();
		renderer.createPDF(pdf_outputstream);
		pdf_outputstream.close();
	}

	/**
	 * An empty list returns at once and no output file is created.
	 */
	public static void CreatePdfFromImageList(List<PdfImageParam> param_list, File pdf_file)
			throws com.lowagie.text.DocumentException, IOException {

		if (param_list.isEmpty())
			return;

		String pdf_frame_text = FileHelper.ReadFileText("classpath:de/zenlatro/core/document/pdf/pdf_frame.html");
		String pdf_frame_image = FileHelper.ReadFileText("classpath:de/zenlatro/core/document/pdf/pdf_image.html");

		String pdf_content = "";
		Iterator<PdfImageParam> param_it = param_list.iterator();
		while (param_it.hasNext()) {
			PdfImageParam param = param_it.next();
			// One filled copy of the image template is added for each parameter, in list order.
			// Caption, absolute image path and footer are inserted as they are.
			pdf_content = pdf_content
					+ pdf_frame_image.replace(PDF_IMAGE_TITEL, param.get_titel())
							.replace(PDF_IMAGE_SOURCE, param.get_image_file().getAbsolutePath())
							.replace(PDF_IMAGE_FOOTER, param.get_footer());
		}

		// The joined image fragments replace the single [CONTENT] marker in the frame template.
		pdf_frame_text = pdf_frame_text.replace(PDF_FRAME_CONTENT, pdf_content);

		// The elapsed rendering time in milliseconds is printed to standard output.
		long millis = System.currentTimeMillis();
		ConvertHtmlStringToPdf(pdf_frame_text, pdf_file.getAbsolutePath());
		System.out.println(System.currentTimeMillis() - millis);
	}

	/**
	 * Single-image form of CreatePdfFromImageList, built from the same two templates.
	 */
	public static void CreatePdfFromImage(File image, File pdf_file, String titel, String abbild)
			throws com.lowagie.text.DocumentException, IOException {
		String pdf_frame_text = FileHelper.ReadFileText("classpath:de/zenlatro/core/document/pdf/pdf_frame.html");
		String pdf_frame_image = FileHelper.ReadFileText("classpath:de/zenlatro/core/document/pdf/pdf_image.html");
		pdf_frame_image = pdf_frame_image.replace(PDF_IMAGE_TITEL, titel)
				.replace(PDF_IMAGE_SOURCE, image.getAbsolutePath()).replace(PDF_IMAGE_FOOTER, abbild);
		pdf_frame_text = pdf_frame_text.replace(PDF_FRAME_CONTENT, pdf_frame_image);

		long millis = System.currentTimeMillis();
		ConvertHtmlStringToPdf(pdf_frame_text, pdf_file.getAbsolutePath());
		System.out.println(System.currentTimeMillis() - millis);
	}

	private static InputStream[] GetInputStreamArray(List<PdfMergeParam> param_list) throws FileNotFoundException {
		List<File> file_list = GetInputFileList(param_list);

		return GetInputStreamArrayFromFileList(file_list);
	}

	/**
	 * For each top-level parameter, its pre-order file list is appended, so the result order is
	 * the page order of the merged file.
	 */
	public static List<File> GetInputFileList(List<PdfMergeParam> param_list) {
		List<File> file_list = new LinkedList<File>();
		Iterator<PdfMergeParam> param_it = param_list.iterator();
		while (param_it.hasNext()) {
			PdfMergeParam param = param_it.next();
			file_list.addAll(param.GetFileList());
		}
		return file_list;
	}

	private static String[] GetInputFilePathArray(List<PdfMergeParam> param_list) {
		List<File> file_list = GetInputFileList(param_list);

		return GetInputFilePathArrayFromFileList(file_list);
	}

	private static String[] GetInputFilePathArrayFromFileList(List<File> file_list) {
		List<String> file_path_list = new LinkedList<String>();
		for (File file : file_list) {
			file_path_list.add(file.getAbsolutePath());
		}

		return ListHelper.ToArray(file_path_list, String.class);
	}

	/**
	 * Opens every file at once; array index i holds the stream for the list's i-th file.
	 */
	private static InputStream[] GetInputStreamArrayFromFileList(List<File> file_list) throws FileNotFoundException {
		InputStream[] stream_array = new InputStream[file_list.size()];
		int count = 0;
		Iterator<File> file_it = file_list.iterator();
		while (file_it.hasNext()) {
			File file = file_it.next();
			stream_array[count] = new BufferedInputStream(new FileInputStream(file));
			count++;
		}
		return stream_array;
	}

	/**
	 * Dispatches to the configured back end; the PDFBox path gets an empty document title.
	 */
	public static void MergPdfFileList(List<File> pdf_list, File dest_file) throws Exception {
		if (IsMergeWithPdfBox())
			MergePdfFileListWithPdfBox(pdf_list, dest_file, "");
		else
			MergePdfFileListWithAspose(pdf_list, dest_file);
	}

	/**
	 * Concatenates in list order. The input streams are passed to PdfFileEditor and are closed
	 * here once it is done.
	 */
	public static void MergePdfFileListWithAspose(List<File> pdf_list, File dest_file) throws Exception {
		InputStream[] input_array = GetInputStreamArrayFromFileList(pdf_list);
		OutputStream output_stream = null;
		try {
			output_stream = new BufferedOutputStream(new FileOutputStream(dest_file));

			PdfFileEditor pdfEditor = new PdfFileEditor();
			pdfEditor.concatenate(input_array, output_stream);
		} finally {
			for (InputStream input : input_array)
				input.close();
			if (output_stream != null)
				output_stream.close();
		}
	}

	/**
	 * Sources are added by file, so the merger reads them itself. With AcroForm errors ignored, a
	 * faulty form in one source does not stop the merge. setupTempFileOnly buffers in temporary
	 * files instead of the heap. A new information dictionary with title, creator and producer is
	 * set on the result.
	 */
	public static void MergePdfFileListWithPdfBox(List<File> pdf_list, File dest_file, String titel) throws Exception {
		PDFMergerUtility mergerUtility = new PDFMergerUtility();

		for (File file : pdf_list) {
			mergerUtility.addSource(file);
		}

		mergerUtility.setIgnoreAcroFormErrors(true);

		PDDocumentInformation pdf_info = new PDDocumentInformation();
		pdf_info.setTitle(titel);
		pdf_info.setCreator("Zenlatro Kanzleisoftware");
		pdf_info.setProducer("Apache PdfBox 2.0.24");

		mergerUtility.setDestinationFileName(dest_file.getAbsolutePath());
		mergerUtility.setDestinationDocumentInformation(pdf_info);
		mergerUtility.mergeDocuments(MemoryUsageSetting.setupTempFileOnly());
	}

	public static void MergePdf(List<PdfMergeParam> param_list, File dest_file) throws Exception {
		MergePdf(param_list, dest_file, "");
	}

	/**
	 * An empty list is logged and returns without touching dest_file. The order is fixed: first
	 * the flattened files are merged, then dest_file is reopened to add bookmarks that point into
	 * the merged pages, and on the Aspose path the viewer preferences are set last.
	 */
	public static void MergePdf(List<PdfMergeParam> param_list, File dest_file, String titel) throws Exception {
		if (param_list.isEmpty()) {
			LogHelper.Log("PdfFileHelper.MergePdf: Parameterliste ist leer.");
			return;
		}
		List<File> input_file_list = GetInputFileList(param_list);
		LogHelper.Log1(StringHelper.Format("PdfFileHelper.MergePdf : merge %s entries", input_file_list.size()));

		if (IsMergeWithPdfBox())
			MergePdfFileListWithPdfBox(input_file_list, dest_file, titel);
		else
			MergePdfFileListWithAspose(input_file_list, dest_file);

		// The flag is cached, so this check always gives the same answer as the merge step above.
		if (IsMergeWithPdfBox())
			CreateBookmarkWithPdfBox(param_list, dest_file);
		else
			CreateBookmarkWithAspose(param_list, dest_file);

		LogHelper.Log1("PdfFileHelper.MergePdf View Modus setzten");
		// The PDFBox path needs no extra step here, because CreateBookmarkWithPdfBox already sets
		// page mode and layout.
		if (!IsMergeWithPdfBox())
			SetPageModeWithAspose(dest_file);
	}

	/**
	 * Binds the file, sets the combined viewer preference flags and saves back to the same path.
	 */
	public static void SetPageModeWithAspose(File dest_file) {
		PdfContentEditor meditor = null;
		try {
			meditor = new PdfContentEditor();
			meditor.bindPdf(dest_file.getAbsolutePath());
			// combined viewer preference flags
			meditor.changeViewerPreference(262304);
			meditor.save(dest_file.getAbsolutePath());
		} finally {
			Close(meditor);
		}
	}

	/**
	 * seite is a zero-based page index, as PDDocument.getPage expects. Any exception is logged and
	 * swallowed, so MergePdf finishes normally even when no bookmarks were written.
	 */
	private static void CreateBookmarkWithPdfBox(List<PdfMergeParam> param_list, File dest_file) {
		PDDocument document = null;
		RefLong seite = new RefLong(0);
		try {
			document = PDDocument.load(dest_file, MemoryUsageSetting.setupTempFileOnly());

			// create the document outline
			PDDocumentOutline outline = new PDDocumentOutline();
			document.getDocumentCatalog().setDocumentOutline(outline);
			// The viewer opens with the outline panel shown and pages laid out in one column.
			document.getDocumentCatalog().setPageMode(PageMode.USE_OUTLINES);
			document.getDocumentCatalog().setPageLayout(PageLayout.ONE_COLUMN);

			Iterator<PdfMergeParam> param_it = param_list.iterator();
			while (param_it.hasNext()) {
				PdfMergeParam param = param_it.next();

				// A titled node's bookmark points at the current page. The counter then moves past
				// this node's own pages before its children are built, so the first child starts
				// right after them. Example: A is titled with 3 pages at index 0 and has a titled
				// child B, so B's bookmark goes to index 3.
				if (param.IsLesezeichen()) {
					PDPage page = document.getPage((int) seite.get_long());

					PDPageFitWidthDestination dest = new PDPageFitWidthDestination();
					dest.setPage(page);

					PDOutlineItem bookmark = new PDOutlineItem();
					bookmark.setDestination(dest);
					bookmark.setTitle(param.GetLesezeichen());
					bookmark.setBold(true);
					bookmark.setTextColor(param.GetColor());
					// Debug output shows the page as one-based.
					System.out.println("topseite: " + (seite.get_long() + 1) + " : " + param.GetFile() + " : "
						+ param.GetLesezeichen());
					seite.add(param.GetPageCount());
					outline.addLast(bookmark);
					ArrayList<PDOutlineItem> child_list = GetChildrenBookmarkListWithPdfBox(document, param, seite);
					if (child_list != null) {
						Iterator<PDOutlineItem> child_it = child_list.iterator();
						while (child_it.hasNext()) {
							PDOutlineItem child = child_it.next();
							bookmark.addLast(child);
						}
					}
				} else {
					// Without a title, only this node's own page count is added here and its
					// children are not visited.
					seite.add(param.GetPageCount());
				}
				// Marks the outline open, so its top-level entries are shown expanded.
				outline.openNode();
			}
			// SaveOverSource closes the document, so the reference is cleared to keep the finally
			// block from closing it a second time.
			SaveOverSource(document, dest_file.getAbsolutePath());
			document = null;
		} catch (Exception e) {
			LogHelper.Error1(e);
		} finally {
			PdfFileHelper.Close(document);
		}
	}

	/**
	 * Returns null for a leaf; otherwise it returns a list, which may be empty. It advances the
	 * shared counter through the whole subtree in pre-order, the same order as GetFileList. Child
	 * bookmarks are not bold.
	 */
	private static ArrayList<PDOutlineItem> GetChildrenBookmarkListWithPdfBox(PDDocument document, PdfMergeParam param,
			RefLong seite) {
		if (param.IsLeaf())
			return null;

		ArrayList<PDOutlineItem> list = new ArrayList<PDOutlineItem>();
		List<PdfMergeParam> children_list = param.GetChildrenValueList();
		Iterator<PdfMergeParam> childparam_it = children_list.iterator();
		while (childparam_it.hasNext()) {
			PdfMergeParam childparam = childparam_it.next();
			if (childparam.IsLesezeichen()) {
				PDPage page = document.getPage((int) seite.get_long());
				PDPageFitWidthDestination dest = new PDPageFitWidthDestination();
				dest.setPage(page);

				PDOutlineItem children_bookmark = new PDOutlineItem();
				children_bookmark.setDestination(dest);
				children_bookmark.setTitle(childparam.GetLesezeichen());
				System.out.println("seite: " + (seite.get_long() + 1) + " : " + childparam.GetFile() + " : "
					+ childparam.GetLesezeichen());
				children_bookmark.setBold(false);
				children_bookmark.setTextColor(childparam.GetColor());

				list.add(children_bookmark);

				seite.add(childparam.GetPageCount());
				ArrayList<PDOutlineItem> grandchildren_array = GetChildrenBookmarkListWithPdfBox(document, childparam,
						seite);

				if (grandchildren_array != null) {
					Iterator<PDOutlineItem> bookmark_it = grandchildren_array.iterator();
					while (bookmark_it.hasNext()) {
						PDOutlineItem grandchild = bookmark_it.next();
						children_bookmark.addLast(grandchild);
					}
				}
			} else {
				seite.add(childparam.GetPageCount());
				// This call is made only to move seite past the descendants' pages; the list it
				// returns is discarded.
				GetChildrenBookmarkListWithPdfBox(document, childparam, seite);
			}
		}

		return list;
	}

	/**
	 * Aspose page numbers are one-based, so seite starts at 1. Any existing bookmarks are deleted
	 * first, so running this again does not add duplicates. Titles go through ReplaceUmlaute.
	 * Unlike the PDFBox version, exceptions reach the caller, but the editor is still closed.
	 */
	public static void CreateBookmarkWithAspose(List<PdfMergeParam> param_list, File dest_file) {
		LogHelper.Log1("PdfFileHelper.MergePdf : start bookmark editor");
		PdfBookmarkEditor editor = null;
		try {
			RefLong seite = new RefLong(1);
			editor = new PdfBookmarkEditor();
			editor.bindPdf(dest_file.getAbsolutePath());
			editor.deleteBookmarks();

			Iterator<PdfMergeParam> param_it = param_list.iterator();
			while (param_it.hasNext()) {
				PdfMergeParam param = param_it.next();

				if (param.IsLesezeichen()) {
					Bookmark bookmark = new Bookmark();
					bookmark.setPageNumber((int) seite.get_long());
					bookmark.setAction("GoTo");
					bookmark.setTitle(StringHelper.ReplaceUmlaute(param.GetLesezeichen()));
					bookmark.setBoldFlag(true);
					bookmark.setTitleColor(param.GetColor());
					System.out.println("topseite: " + seite.get_long() + " : " + param.GetFile() + " : "
						+ param.GetLesezeichen());
					seite.add(param.GetPageCount());
					ArrayList<Bookmark> child_list = GetChildrenBookmarkListWithAspose(param, seite);
					if (child_list != null) {
						Iterator<Bookmark> child_it = child_list.iterator();
						while (child_it.hasNext()) {
							Bookmark child = child_it.next();
							bookmark.getChildItems().add(child);
						}
					}
					// Each top-level bookmark is created together with its whole child tree, in
					// list order.
					editor.createBookmarks(bookmark);
				} else {
					seite.add(param.GetPageCount());
				}
			}

			editor.save(dest_file.getAbsolutePath());
		} finally {
			Close(editor);
		}
	}

	/**
	 * Works like GetChildrenBookmarkListWithPdfBox, but with one-based page numbers and Aspose
	 * Bookmark objects. It returns null for a leaf.
	 */
	private static ArrayList<Bookmark> GetChildrenBookmarkListWithAspose(PdfMergeParam param, RefLong seite) {
		if (param.IsLeaf())
			return null;

		ArrayList<Bookmark> list = new ArrayList<Bookmark>();
		List<PdfMergeParam> children_list = param.GetChildrenValueList();
		Iterator<PdfMergeParam> childparam_it = children_list.iterator();
		while (childparam_it.hasNext()) {
			PdfMergeParam childparam = childparam_it.next();
			if (childparam.IsLesezeichen()) {
				Bookmark childbookmark = new Bookmark();
				childbookmark.setTitle(StringHelper.ReplaceUmlaute(childparam.GetLesezeichen()));
				childbookmark.setAction("GoTo");
				childbookmark.setPageNumber((int) seite.get_long());
				childbookmark.setTitleColor(childparam.GetColor());
				System.out.println("seite: " + seite.get_long() + " : " + childparam.GetFile() + " : "
					+ childparam.GetLesezeichen());

				list.add(childbookmark);

				seite.add(childparam.GetPageCount());
				ArrayList<Bookmark> grandchildren_array = GetChildrenBookmarkListWithAspose(childparam, seite);

				if (grandchildren_array != null) {
					Iterator<Bookmark> bookmark_it = grandchildren_array.iterator();
					while (bookmark_it.hasNext()) {
						Bookmark grandchild = bookmark_it.next();
						childbookmark.getChildItems().add(grandchild);
					}
				}
			} else {
				seite.add(childparam.GetPageCount());
				// Called only to advance seite past this untitled child's subtree; its result is
				// discarded.
				GetChildrenBookmarkListWithAspose(childparam, seite);
			}
		}

		return list;
	}

	private static void Close(PdfContentEditor meditor) {
		if (meditor != null)
			meditor.close();
	}

	private static void Close(PdfBookmarkEditor editor) {
		if (editor != null)
			editor.close();
	}

	/**
	 * Close errors are logged rather than thrown, so this can be called from finally blocks.
	 */
	private static void Close(PDDocument document) {
		if (document != null)
			try {
				document.close();
			} catch (IOException e) {
				LogHelper.Error1(e);
			}

	}

	/**
	 * Saved to a temp file first, because the loaded document still reads from dest_file; the
	 * document is closed before the result is copied over dest_file.
	 */
	private static void SaveOverSource(PDDocument document, String dest_file) throws Exception {
		// The temporary file is deleted after the copy; the result of that delete is not checked.
		String temp_file = FileHelper.GetUniqueTempFile("temp.pdf");
		document.save(temp_file);
		document.close();
		FileHelper.copyFile(temp_file, dest_file);
		new File(temp_file).delete();
	}

	/**
	 * Pads to two digits for the PDF date string: 7 becomes "07", while 12 stays "12".
	 */
	private static String GetDatumTeilstring(int zahl) {
		if (zahl < 10) {
			return "0" + zahl;
		}
		return Integer.toString(zahl);
	}

	public static void SetMetaInfo(String pdf_file, HashMap<String, String> attribute_map) throws Exception {
		if (IsMergeWithPdfBox())
			SetPdfBoxMetaInfo(pdf_file, attribute_map);
		else
			SetAsposeMetaInfo(pdf_file, attribute_map);
	}

	/**
	 * The metadata is read from a temporary copy and saveNewInfo writes the result to the original
	 * path. The creation date uses the PDF form D:YYYYMMDDHHmmSS with no time zone part; for
	 * example a month of 3 and an hour of 9 are written as 03 and 09.
	 */
	public static void SetAsposeMetaInfo(String pdf_file, HashMap<String, String> attribute_map) throws Exception {
		String temp_file = FileHelper.GetUniqueTempFile("temp.pdf");
		FileHelper.copyFile(pdf_file, temp_file);

		MyCalendar jetzt = MyCalendar.currentDateTime();
		PdfFileInfo file_info = new PdfFileInfo(temp_file);
		try {

			file_info.setCreator("Zenlatro Kanzleisoftware");

			String date_string = String.format("D:%s%s%s%s%s%s", jetzt.GetYear(), GetDatumTeilstring(jetzt.GetMonth()),
					GetDatumTeilstring(jetzt.GetDay()), GetDatumTeilstring(jetzt.GetHour()),
					GetDatumTeilstring(jetzt.GetMinute()), GetDatumTeilstring(jetzt.GetSecond()));
			file_info.setCreationDate(date_string);

			Iterator<String> attribute_it = attribute_map.keySet().iterator();
			while (attribute_it.hasNext()) {
				String key = attribute_it.next();
				String value = attribute_map.get(key);
				// Entries with a null key or value are not written as metadata, but the title
				// check below still runs for them.
				if (key != null && value != null) {
					file_info.setMetaInfo(key, value);
				}
				if (INFO_AKTE_INSACHEN.equals(key)) {
					String aktenzeichen = attribute_map.get(INFO_AKTE_AKTENZEICHEN);
					// If the map has no INFO_AKTE_AKTENZEICHEN entry, String.format turns the
					// missing value into the text "null", so the title starts with "null ".
					file_info.setTitle(String.format("%s %s", aktenzeichen, value));
				}

			}
			file_info.saveNewInfo(pdf_file);
		} finally {
			Close(file_info);
		}
	}

	/**
	 * PDFBox form of SetAsposeMetaInfo. It writes the creator, the current time as creation date,
	 * the custom entries and the title, then replaces the file through SaveOverSource.
	 */
	public static void SetPdfBoxMetaInfo(String pdf_file_name, HashMap<String, String> attribute_map) throws Exception {
		File pdf_file = new File(pdf_file_name);
		Calendar jetzt = new GregorianCalendar();
		jetzt.setTime(new Date());

		PDDocument document = null;
		try {
			document = PDDocument.load(pdf_file, MemoryUsageSetting.setupTempFileOnly());

			PDDocumentInformation doc_info = document.getDocumentInformation();
			doc_info.setCreator("Zenlatro Kanzleisoftware");
			doc_info.setCreationDate(jetzt);

			Iterator<String> attribute_it = attribute_map.keySet().iterator();
			while (attribute_it.hasNext()) {
				String key = attribute_it.next();
				String value = attribute_map.get(key);
				if (key != null && value != null)
					doc_info.setCustomMetadataValue(key, value);
				if (INFO_AKTE_INSACHEN.equals(key)) {
					String aktenzeichen = attribute_map.get(INFO_AKTE_AKTENZEICHEN);
					doc_info.setTitle(String.format("%s %s", aktenzeichen, value));
				}
			}
			SaveOverSource(document, pdf_file_name);
			document = null;
		} finally {
			Close(document);
		}
	}

	/**
	 * attribute_map works both ways: its keys choose which custom entries to read, and each value
	 * found replaces the map's value. Keys with no entry keep their earlier value. Only values of
	 * keys that already exist are replaced during the keySet iteration, so the map's structure
	 * does not change.
	 */
	public static void ReadMetaInfo(String pdf_file, HashMap<String, String> attribute_map) throws IOException {
		PdfFileInfo file_info = null;
		try {
			file_info = new PdfFileInfo(pdf_file);

			Iterator<String> attribute_it = attribute_map.keySet().iterator();
			while (attribute_it.hasNext()) {
				String key = attribute_it.next();
				String value = file_info.getMetaInfo(key);
				if (key != null && value != null)
					attribute_map.put(key, value);
			}
		} finally {
			Close(file_info);
		}
	}

	/**
	 * The suffix check avoids opening files that are not PDF. Any error while reading counts as
	 * not marked.
	 */
	public static boolean IsZenlatroMetaAkte(String pdf_file) {
		if (!"pdf".equalsIgnoreCase(FileHelper.GetSuffix(pdf_file)))
			return false;

		PdfFileInfo file_info = null;
		try {
			file_info = new PdfFileInfo(pdf_file);
			String meta_info = file_info.getMetaInfo(ADAVOLUX_META_AKTE);
			return meta_info != null && ("JA".equals(meta_info));
		} catch (Exception e) {
			return false;
		} finally {
			Close(file_info);
		}
	}

	/**
	 * Stops at the first marked file; an empty list gives false.
	 */
	public static boolean IsZenlatroMetaAkte(List<File> file_list) {
		Iterator<File> file_it = file_list.iterator();
		while (file_it.hasNext()) {
			File file = file_it.next();
			if (IsZenlatroMetaAkte(file.getAbsolutePath()))
				return true;
		}
		return false;
	}

	/**
	 * Collects every form field's value under its full name, skipping null values. Checkbox values
	 * are upper-cased, so they can be compared regardless of how the file spells them.
	 */
	public static void ReadFieldValue(String pdf_file, HashMap<String, String> field_value_map) throws Exception {
		Document pdf_document = new Document(pdf_file);

		Form form = pdf_document.getForm();
		Field[] field_array = form.getFields();

		if (field_array != null) {
			for (int index = 0; index < field_array.length; index++) {
				Field field = field_array[index];

				if (field instanceof CheckboxField) {
					String value = field.getValue();
					if (value != null)
						field_value_map.put(field.getFullName(), value.toUpperCase());
				} else {
					String value = field.getValue();
					if (value != null)
						field_value_map.put(field.getFullName(), value);
				}
			}
		}
	}

	/**
	 * Exceptions from PdfFileInfo reach the caller; the info object is closed either way.
	 */
	public static int GetNumberOfPages(String infile) {
		PdfFileInfo file_info = null;
		int page_count = 0;
		try {
			file_info = new PdfFileInfo(infile);
			page_count = file_info.getNumberOfPages();
		} finally {
			Close(file_info);
		}

		return page_count;
	}

	public static void AddBackgroundImage(File infile, File outfile, BackgroundImageParam param) throws Exception {
		AddBackgroundImage(infile.getAbsolutePath(), outfile.getAbsolutePath(), param);
	}

	/**
	 * Pages are numbered from 1 in the Aspose page collection. A page whose image is null or
	 * missing is left unchanged. The stamp's origin is the bottom-left corner, so it is moved by
	 * the left and bottom insets and shrunk by both insets in each direction. Example: a 595 by
	 * 842 page with insets of 20 gives a 555 by 802 stamp at (20, 20). Background stamps are drawn
	 * behind the page content.
	 */
	public static void AddBackgroundImage(String infile, String outfile, BackgroundImageParam param) throws Exception {
		int page_count = GetNumberOfPages(infile);

		Document pdf_document = null;
		try {
			pdf_document = new Document(infile);

			Insets insets = param.GetInsets();

			for (int page = 1; page <= page_count; page++) {
				File image_file = param.GetImageForPageNumber(page);
				if (image_file != null && image_file.exists()) {
					Page pdf_page = pdf_document.getPages().get_Item(page);
					PageInfo page_info = pdf_page.getPageInfo();

					float page_height = (float) page_info.getHeight();
					float page_width = (float) page_info.getWidth();

					ImageStamp image_stamp = new ImageStamp(image_file.getAbsolutePath());
					image_stamp.setXIndent(insets.left);
					image_stamp.setYIndent(insets.bottom);
					image_stamp.setWidth(page_width - insets.left - insets.right);
					image_stamp.setHeight(page_height - insets.top - insets.bottom);
					image_stamp.setBackground(true);
					pdf_page.addStamp(image_stamp);
				}
			}

			pdf_document.save(outfile);
		} finally {
			Close(pdf_document);
		}
	}

	/**
	 * True when the briefimage folder in the install directory holds at least one png file.
	 */
	public static boolean IsBriefkopfImage() {
		List<File> image_file = FileHelper.GetFileList(Config.GetInstallDir() + "/briefimage", "png");
		return !image_file.isEmpty();
	}

	/**
	 * A non-empty config value is parsed by StringHelper.Insets; otherwise each side defaults to
	 * 20.
	 */
	static Insets GetBriefkopfImageInsets() {
		String inset_rect = OfficeConfig.GetKeyText("BRIEFKOPF_IMAGE_INSETS");
		if (!inset_rect.isEmpty())
			return StringHelper.Insets(inset_rect);
		else
			return new Insets(20, 20, 20, 20);
	}

	static final String BRIEFIMAGE_SUBDIR = "/briefimage";

	/**
	 * Makes one page 595 by 840 with 10-point margins. The image is fitted to the page info width,
	 * and its height follows the image's aspect ratio. Example: a 1000 by 500 image at width 595
	 * gets a height of 297.5, and the crop box is cut to 595 by 297.5. The stream is closed by
	 * try-with-resources only after save, so it is still open while the document is written. Any
	 * Throwable is logged and reported as false.
	 */
	public static boolean ConvertImageToPdf(File image_file, File pdf_file) {
		try (FileInputStream fs = new FileInputStream(image_file);) {
			// Erstelle eine neue PDF
			Document doc = new Document();
			Page page = doc.getPages().add();
			page.setPageSize(595, 840);

			page.getPageInfo().getMargin().setBottom(10);
			page.getPageInfo().getMargin().setTop(10);
			page.getPageInfo().getMargin().setLeft(10);
			page.getPageInfo().getMargin().setRight(10);
			Dimension dim = ImageHelper.GetImageSize(image_file);

			double width = page.getPageInfo().getWidth();
			double height = width * dim.getHeight() / dim.getWidth();

			page.setCropBox(new Rectangle(0, 0, width, height));

			Image image1 = new Image();
			image1.setImageStream(fs);
			image1.setFixWidth(width);
			image1.setFixHeight(height);

			page.getParagraphs().add(image1);

			doc.save(pdf_file.getAbsolutePath());
			return true;
		} catch (Throwable e) {
			LogHelper.Error1(e);
			return false;
		}
	}

	/**
	 * Builds two pages, one for each image, each with a crop box fitted to its image's aspect
	 * ratio. Unlike ConvertImageToPdf, no fixed size is set on the images.
	 */
	public static boolean Test(File image_file, File image_2_file, File pdf_file) {
		try {
			// Erstelle eine neue PDF
			Document doc = new Document();
			Page page = doc.getPages().add();
			FileInputStream fs = new FileInputStream(image_file);

			page.getPageInfo().getMargin().setBottom(10);
			page.getPageInfo().getMargin().setTop(10);
			page.getPageInfo().getMargin().setLeft(10);
			page.getPageInfo().getMargin().setRight(10);
			Dimension dim = ImageHelper.GetImageSize(image_file);

			double width = page.getPageInfo().getWidth();
			double height = width * dim.getHeight() / dim.getWidth();

			page.setCropBox(new Rectangle(0, 0, width, height));

			Image image1 = new Image();
			image1.setImageStream(fs);

			page.getParagraphs().add(image1);

			Page page2 = doc.getPages().add();
			page2.getPageInfo().getMargin().setBottom(10);
			page2.getPageInfo().getMargin().setTop(10);
			page2.getPageInfo().getMargin().setLeft(10);
			page2.getPageInfo().getMargin().setRight(10);

			FileInputStream fs2 = new FileInputStream(image_2_file);
			Dimension dim2 = ImageHelper.GetImageSize(image_2_file);

			double width2 = page2.getPageInfo().getWidth();
			double height2 = width2 * dim2.getHeight() / dim2.getWidth();

			page2.setCropBox(new Rectangle(0, 0, width2, height2));

			Image image2 = new Image();
			image2.setImageStream(fs2);

			page2.getParagraphs().add(image2);

			doc.save(pdf_file.getAbsolutePath());
			return true;
		} catch (Exception e) {
			LogHelper.Error1(e);
			return false;
		}
	}

	public static void TestPictureWildenstein() throws IOException {
		File image = new File("/Users/testuser/Pictures/wildenstein/tigerhase.png");
		File image2 = new File("/Users/testuser/Pictures/wildenstein/tigerhase_old.jpg");
		File pdf = FileHelper.GetUniqueTempFile("image", "pdf");
		Test(image, image2, pdf);

		Desktop.getDesktop().open(pdf);
		Config.Sleep(3000);
	}

	public static void main(String args[]) throws Exception {
	}

	public static void TestAddContent(File file) throws IOException {
		PDDocument overlay_doc = PDDocument.load(file);
		PDPage page = overlay_doc.getPage(0);
		TESTAddContent(overlay_doc, page, "Huhu das ist ein Test", 234);
		overlay_doc.save(file);
	}

	/**
	 * Creates a new single-page document with three lines of text at different vertical offsets;
	 * only the line containing "Max" ends up in the marked layer.
	 */
	public static void CreateAnlage(File dest_file) throws IOException {
		PDDocument overlay_doc = new PDDocument();
		PDPage page = new PDPage();
		overlay_doc.addPage(page);
		TESTAddContent(overlay_doc, page, "Hallo Max", 150);
		TESTAddContent(overlay_doc, page, "Das ist ein Text", 75);
		TESTAddContent(overlay_doc, page, "Und noch ein Text", 300);
		overlay_doc.save(dest_file);
	}

	/**
	 * Draws "Anlage A1" in red near the top-right of the crop box, inside marked content tagged OC
	 * with the name ZENLATRO_LAYER, which TESTRemoveContent looks for. Font metrics are in
	 * thousandths of an em, so dividing by 1000 and multiplying by the 12-point size gives points.
	 */
	public static void TESTAddAnlage(File source_file, File dest_file) throws Exception {
		PDDocument document = PDDocument.load(source_file);
		PDPage page = document.getPage(0);
		// APPEND adds the new operators after the page's existing content; true asks for a
		// compressed stream.
		PDPageContentStream contentStream = new PDPageContentStream(document, page,
				PDPageContentStream.AppendMode.APPEND, true);

		float width = PDType1Font.HELVETICA_OBLIQUE.getStringWidth("Anlage A1 mit Anhang") / 1000F * 12F;
		float height = PDType1Font.HELVETICA_OBLIQUE.getBoundingBox().getHeight() / 1000F * 12;
		System.out.println("fontwidth = " + width);
		contentStream.beginText();

		contentStream.beginMarkedContentSequence(COSName.OC, COSName.getPDFName("ZENLATRO_LAYER"));
		contentStream.setNonStrokingColor(Color.red);

		String text = "Anlage A1";
		contentStream.setFont(PDType1Font.HELVETICA_OBLIQUE, 12);
		contentStream.setRenderingMode(RenderingMode.FILL);
		System.out.println("w: " + (page.getCropBox().getUpperRightX() - width - 10));
		contentStream.newLineAtOffset(page.getCropBox().getUpperRightX() - width - 10,
				page.getCropBox().getUpperRightY() - 10 - height);
		contentStream.setNonStrokingColor(Color.red);
		contentStream.showText(text);
		contentStream.endMarkedContentSequence();
		contentStream.endText();
		System.out.println("Content added");
		contentStream.close();

		document.save(dest_file);
		document.close();
	}

	/**
	 * Text is placed 50 points from the right edge and 150+pos points below the top of the crop
	 * box. Only text containing "Max" is wrapped in the ZENLATRO_LAYER marked content and drawn in
	 * red.
	 */
	private static void TESTAddContent(PDDocument overlay_doc, PDPage page, String text, int pos) throws IOException {
		PDPageContentStream contentStream = new PDPageContentStream(overlay_doc, page,
				PDPageContentStream.AppendMode.APPEND, false);
		float width = PDType1Font.HELVETICA.getStringWidth(text) / 1000F * 12F;
		float height = PDType1Font.HELVETICA.getBoundingBox().getHeight() / 1000F * 12;
		contentStream.setNonStrokingColor(Color.black);

		if (text.contains("Max")) {
			contentStream.beginMarkedContentSequence(COSName.OC, COSName.getPDFName("ZENLATRO_LAYER"));
			contentStream.setNonStrokingColor(Color.red);
		}
		contentStream.setFont(PDType1Font.HELVETICA_OBLIQUE, 15);
		contentStream.setRenderingMode(RenderingMode.FILL);
		contentStream.beginText();
		contentStream.newLineAtOffset(page.getCropBox().getUpperRightX() - width - 50,
				page.getCropBox().getUpperRightY() - 150 - pos);
		contentStream.showText(text);

		contentStream.endMarkedContent();
		contentStream.endText();
		contentStream.close();
		System.out.println("Content added");
	}

	/**
	 * Drops the tokens from just before the ZENLATRO_LAYER name up to, but not including, the next
	 * ET. start_index takes index-1 so the OC tag operand in front of the name is removed as well.
	 * Only page 0 is rewritten.
	 */
	public static void TESTRemoveContent(PDDocument doc, String subject) throws IOException {
		PDPage page = doc.getPage(0);
		PDFStreamParser parser = new PDFStreamParser(page);
		parser.parse();
		LinkedList<Object> neu_result = new LinkedList<Object>();
		List<Object> tokens = parser.getTokens();
		// The loop below prints every token before anything is removed.
		Iterator<Object> last_it = tokens.iterator();

		int start_index = -1;
		int end_index = -1;
		int index = 0;

		Iterator<Object> it = tokens.iterator();
		while (it.hasNext()) {
			Object token = it.next();
			System.out.println("a: " + token.toString());
		}
		it = tokens.iterator();
		// No layer name leaves both indexes at -1, and then the copy loop keeps every token,
		// because i >= -1 always holds. The same happens when a layer name is found but no later
		// ET.
		while (it.hasNext()) {
			Object token = it.next();

			if (IsZenlatroLayer(token)) {
				start_index = index - 1;
			} else {
				// ET only counts once a layer name has set start_index.
				if (start_index > 0 && IsEndLayer(token)) {
					end_index = index;
					break;
				}
			}
			index++;
		}

		neu_result = new LinkedList<Object>();
		for (int i = 0; i < tokens.size(); i++) {
			// Example: tokens [BT, /OC, /ZENLATRO_LAYER, BDC, ..., ET] with the name at index 2
			// and ET at index 10 give start 1 and end 10, so tokens 1 to 9 are dropped while BT
			// and ET remain.
			if (i < start_index || i >= end_index) {
				neu_result.add(tokens.get(i));
				System.out.println("n: " + tokens.get(i).toString());
			}
		}

		// The rewritten tokens go into a new stream that replaces the page's whole content.
		PDStream updatedStream = new PDStream(doc);
		OutputStream out = updatedStream.createOutputStream();
		ContentStreamWriter tokenWriter = new ContentStreamWriter(out);
		tokenWriter.writeTokens(neu_result);
		out.close();

		page.setContents(updatedStream);
	}

	private static boolean IsEndLayer(Object object) {

		if (object instanceof Operator) {
			Operator op = (Operator) object;
			return op.getName().equals("ET");
		}
		return false;
	}

	private static boolean IsZenlatroLayer(Object object) {
		if (object instanceof COSName) {
			COSName name = (COSName) object;
			return name.getName().equals("ZENLATRO_LAYER");
		}
		return false;
	}

	/**
	 * Strips the marked layer from the first page of the source and saves the result to dest_file.
	 */
	public static void TestRemoveText(File source_file, File dest_file) throws Exception {
		PDDocument document = PDDocument.load(source_file);
		TESTRemoveContent(document, "ANLAGE_TEXT");
		document.save(dest_file);
	}

	public static void PrintPdf(File pdf_file) throws Exception {
		// Opening the file first makes a missing or unreadable file fail before the desktop is
		// queried; the stream is not used otherwise.
		try (FileInputStream fis = new FileInputStream(pdf_file);) {
			if (!Desktop.isDesktopSupported()) {
				throw new ZenlatroException("Der Desktop wird nicht unterstützt.");
			}

			Desktop desktop = Desktop.getDesktop();
			if (!desktop.isSupported(Desktop.Action.PRINT)) {
				throw new ZenlatroException("Die Druckfunktion des Desktops wird nicht unterstützt.");
			}

			// Printing is left to the operating system's default handler for the file.
			desktop.print(pdf_file);
		}
	}
}
