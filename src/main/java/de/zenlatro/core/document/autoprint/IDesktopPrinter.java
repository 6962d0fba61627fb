/*
 * Declares one method that prints a file on the desktop and reports success.
 */
package de.zenlatro.core.document.autoprint;

import java.io.File;

public interface IDesktopPrinter {
    public boolean printDocument(File file);
}
