// Stands in for Aspose.PDF for Java's com.aspose.pdf.facades.PdfViewer (not served by any
// registry): prints a PDF to the system's default printer through PDFBox and java.awt.print
// (on Linux that is CUPS).
package com.aspose.pdf.facades;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.printing.PDFPrintable;
import org.apache.pdfbox.printing.Scaling;

public class PdfViewer extends Facade {
	private String m_name = "";
	private boolean m_auto_resize = false;
	private boolean m_auto_rotate = false;
	private boolean m_print_page_dialog = true;
	private Object m_print_status = null;

	@Override
	public void bindPdf(String file) {
		super.bindPdf(file);
		m_name = new File(file).getName();
	}

	/** Pages larger than the paper are shrunk to fit it. */
	public void setAutoResize(boolean auto_resize) {
		m_auto_resize = auto_resize;
	}

	/** Landscape pages are printed in landscape. */
	public void setAutoRotate(boolean auto_rotate) {
		m_auto_rotate = auto_rotate;
	}

	public void setPrintPageDialog(boolean print_page_dialog) {
		m_print_page_dialog = print_page_dialog;
	}

	/**
	 * Prints all pages. Errors are not thrown: getPrintStatus tells them (null when printed).
	 */
	public void printDocument() {
		m_print_status = null;
		try {
			PrintService service = PrintServiceLookup.lookupDefaultPrintService();
			if (service == null)
				throw new PrinterException("Es ist kein Standarddrucker eingerichtet.");

			PrinterJob job = PrinterJob.getPrinterJob();
			job.setPrintService(service);
			job.setJobName(m_name);

			PDFPrintable printable = new PDFPrintable(GetDocument(),
					m_auto_resize ? Scaling.SHRINK_TO_FIT : Scaling.ACTUAL_SIZE, false, 0, true);
			Book book = new Book();
			for (PDPage page : GetDocument().getPages()) {
				PageFormat format = job.defaultPage();
				// the whole sheet as imageable area: Java's one-inch margins would shrink every page
				Paper paper = format.getPaper();
				paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
				format.setPaper(paper);
				PDRectangle box = page.getCropBox();
				boolean landscape = (page.getRotation() % 180 == 0) ? box.getWidth() > box.getHeight()
						: box.getHeight() > box.getWidth();
				if (m_auto_rotate && landscape)
					format.setOrientation(PageFormat.LANDSCAPE);
				book.append(printable, job.validatePage(format));
			}
			job.setPageable(book);

			if (m_print_page_dialog && !job.printDialog()) {
				m_print_status = "Der Druck wurde abgebrochen.";
				return;
			}
			job.print();
		} catch (Exception e) {
			m_print_status = e;
		}
	}

	/**
	 * Null when the last printDocument handed the job to the printer, else what went wrong.
	 */
	public Object getPrintStatus() {
		return m_print_status;
	}

	public void closePdfFile() {
		close();
	}
}
