/*
 * Prints a PDF file through the Aspose PdfViewer facade with auto-resize, auto-rotate and no page
 * dialog, and turns the viewer's print status into a boolean. Any throwable is logged and becomes
 * false, and the bound file is closed in every case.
 */
package de.zenlatro.core.document.autoprint;

import com.aspose.pdf.facades.PdfViewer;

import de.zenlatro.config.local.LogHelper;

import java.io.File;

public class AsposeMSWindowsPDFPrinterImpl implements IPrinter
{

    @Override
    public boolean printDocument(File file)
    {
        PdfViewer viewer = new PdfViewer();

        Object status = null;
        try {
            viewer.bindPdf(file.getAbsolutePath());

            viewer.setAutoResize(true);
            viewer.setAutoRotate(true);
            viewer.setPrintPageDialog(false);

            viewer.printDocument();

            try {
                status = viewer.getPrintStatus();
                // A null print status counts as success; any other status object means failure.
                return (status == null);
            } catch (Throwable e) {
                LogHelper.Error(e);
                return false;
            }
        } catch (Throwable e) {
            LogHelper.Error(e);
            return false;
        } finally {
            try {
                viewer.closePdfFile();
            } catch (Throwable e) {
                LogHelper.Error(e);
            }
        }
    }
}
