/*
 * Declares one method that prints a Word file and reports success.
 */
package de.zenlatro.core.document.autoprint;

import java.io.File;

public interface IAsposeWordPrinter
{
    public boolean printMSWordDocument(File file);
}
