// Stands in for Aspose.PDF for Java's com.aspose.pdf.Page (not served by any registry): one page of
// a Document, a PDFBox PDPage underneath.
package com.aspose.pdf;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class Page {
	private final PDDocument m_document;
	private final PDPage m_page;
	private final PageInfo m_page_info;
	private final Paragraphs m_paragraphs = new Paragraphs();

	Page(PDDocument document, PDPage page) {
		m_document = document;
		m_page = page;
		m_page_info = new PageInfo(page);
	}

	public PageInfo getPageInfo() {
		return m_page_info;
	}

	public Paragraphs getParagraphs() {
		return m_paragraphs;
	}

	public void setPageSize(double width, double height) {
		m_page.setMediaBox(new PDRectangle((float) width, (float) height));
	}

	public void setCropBox(Rectangle rect) {
		m_page.setCropBox(rect.ToPDRectangle());
	}

	/**
	 * Draws the image at once: behind the page's content for a background stamp, else on top.
	 */
	public void addStamp(ImageStamp stamp) {
		try {
			PDImageXObject image = PDImageXObject.createFromFileByContent(new File(stamp.m_file), m_document);
			PDPageContentStream.AppendMode mode = stamp.m_background ? PDPageContentStream.AppendMode.PREPEND
					: PDPageContentStream.AppendMode.APPEND;
			try (PDPageContentStream stream = new PDPageContentStream(m_document, m_page, mode, true, true)) {
				float width = stamp.m_width > 0 ? (float) stamp.m_width : image.getWidth();
				float height = stamp.m_height > 0 ? (float) stamp.m_height : image.getHeight();
				stream.drawImage(image, (float) stamp.m_x_indent, (float) stamp.m_y_indent, width, height);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Lays the paragraphs out from the top of the crop box inside the margins, one below the
	 * other. An image takes its fixed size (one side alone keeps the aspect ratio; none: one point
	 * a pixel) and is shrunk, aspect kept, to what is left of the box.
	 */
	void Layout() throws IOException {
		if (m_paragraphs.m_list.isEmpty())
			return;
		PDRectangle box = m_page.getCropBox();
		MarginInfo margin = m_page_info.getMargin();
		float left = (float) (box.getLowerLeftX() + margin.m_left);
		float top = (float) (box.getUpperRightY() - margin.m_top);
		float bottom = (float) (box.getLowerLeftY() + margin.m_bottom);
		float max_width = (float) (box.getWidth() - margin.m_left - margin.m_right);

		try (PDPageContentStream stream = new PDPageContentStream(m_document, m_page,
				PDPageContentStream.AppendMode.APPEND, true, true)) {
			for (Image paragraph : m_paragraphs.m_list) {
				if (paragraph.m_data == null)
					continue;
				PDImageXObject image = PDImageXObject.createFromByteArray(m_document, paragraph.m_data, null);
				double width = image.getWidth();
				double height = image.getHeight();
				if (paragraph.m_fix_width > 0 && paragraph.m_fix_height > 0) {
					width = paragraph.m_fix_width;
					height = paragraph.m_fix_height;
				} else if (paragraph.m_fix_width > 0) {
					height = height * paragraph.m_fix_width / width;
					width = paragraph.m_fix_width;
				} else if (paragraph.m_fix_height > 0) {
					width = width * paragraph.m_fix_height / height;
					height = paragraph.m_fix_height;
				}
				double scale = Math.min(1.0, Math.min(max_width / width, (top - bottom) / height));
				// Once no room is left, this and all later images are dropped from the page,
				// unlike Aspose.PDF, which carries paragraphs on to a new page.
				if (scale <= 0)
					break;
				width *= scale;
				height *= scale;
				stream.drawImage(image, left, (float) (top - height), (float) width, (float) height);
				top -= height;
			}
		}
		m_paragraphs.m_list.clear();
	}
}
