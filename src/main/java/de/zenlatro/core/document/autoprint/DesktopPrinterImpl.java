package de.zenlatro.core.document.autoprint;

import de.zenlatro.config.local.LogHelper;

import java.awt.Desktop;
import java.io.File;

/**
 * Prints through the desktop's print action for the file type. False where the desktop or its
 * print action is not supported, or printing fails.
 */
public class DesktopPrinterImpl implements IPrinter {
    @Override
    public boolean printDocument(File file) {
        // Support is checked first because getDesktop throws where the desktop is not supported.
        // True means the file was handed to the desktop, not that it printed.
        if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.PRINT))
            return false;

        try {
            Desktop.getDesktop().print(file);
            return true;
        } catch (Exception e) {
            LogHelper.Error(e);
            return false;
        }
    }
}
