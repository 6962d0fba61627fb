/*
 * Printer contract used here: print one file, return whether it succeeded.
 */
package de.zenlatro.core.document.autoprint;

import java.io.File;

public interface IPrinter {
    public boolean printDocument(File file);
}
