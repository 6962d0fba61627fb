/*
 * Declares one method that prints a PDF file and reports success.
 */
package de.zenlatro.core.document.autoprint;

import java.io.File;

public interface IAsposeMSWindowsPDFPrinter
{
    public boolean printPDFDocument(File file);
}
