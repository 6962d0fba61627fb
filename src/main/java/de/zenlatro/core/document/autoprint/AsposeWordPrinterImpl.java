/*
 * Prints documents that Aspose.Words can read by saving them to a uniquely named temporary PDF and
 * passing it to AsposeMSWindowsPDFPrinterImpl. Conversion errors are logged and reported as false.
 */
package de.zenlatro.core.document.autoprint;

import com.aspose.words.Document;
import com.aspose.words.PdfSaveOptions;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;

import java.awt.Color;
import java.io.File;

public class AsposeWordPrinterImpl implements IPrinter {
    @Override
    public boolean printDocument(File file) {
        return printMSWordDocumentWORKAROUND(file);
    }

    // converts the document to a temporary PDF and prints that
    private boolean printMSWordDocumentWORKAROUND(File file) {
        // A unique name in the configured temp directory keeps separate print jobs from sharing
        // one PDF.
        File pdf_file = FileHelper.GetUniqueTempFile(Config.GetTempDir(), "print", "pdf");
        try {
            ConvertToPdf(file, pdf_file);
            return new AsposeMSWindowsPDFPrinterImpl().printDocument(pdf_file);
        } catch (Exception e) {
            LogHelper.Error(e);
            return false;
        }
    }

    /**
     * Sets a white page colour and refreshes fields and page layout before saving, so the PDF
     * shows current field values. Fonts are embedded in full, and exceptions reach the caller.
     */
    static public void ConvertToPdf(File infile, File outfile) throws Exception {
        Document doc = new Document(infile.getAbsolutePath());

        doc.setPageColor(Color.WHITE);
        doc.updateFields();
        doc.updatePageLayout();

        PdfSaveOptions opt = new PdfSaveOptions();
        opt.setTempFolder(LocalConfig.GetTempDir());
        opt.setPrettyFormat(true);
        opt.setEmbedFullFonts(true);
        doc.save(outfile.getAbsolutePath(), opt);
    }
}
