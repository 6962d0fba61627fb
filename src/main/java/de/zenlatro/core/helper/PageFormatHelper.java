/*
 * Supplies the default printer page format and falls back to a fixed A4 page when that is
 * configured, when an error occurs, and after a slow printer query. GetDefault passes the shared
 * CACHED_PF reference and ReadPageFormat to AtomicHelper.getOrCompute. WarmUp runs GetDefault on a
 * background thread so the printer query can start before the page format is needed.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class PageFormatHelper {
    /**
     * The single thread is a daemon, so a pending warm-up never keeps the JVM alive.
     */
    private static final ExecutorService EXEC =
        Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "print-warmup");
            t.setDaemon(true);
            return t;
        });

    private static final AtomicReference<PageFormat> CACHED_PF = new AtomicReference<>();

    public static final String DEFAULT_PRINT_PAGE = "DEFAULT_PRINT_PAGE";

    public static CompletableFuture<Void> WarmUp() {
        return CompletableFuture.runAsync(() -> GetDefault(), EXEC);
    }

    public static PageFormat GetDefaultOhnePrinter() {        
        // Returns landscape A4 with 12.7 mm margins from PageFormats, without asking any printer.
        return PageFormats.A4();
    }
    
    public static PageFormat GetDefault() {        
        return AtomicHelper.getOrCompute(CACHED_PF, () -> ReadPageFormat());
    }

    private static PageFormat ReadPageFormat() {
       
        // Setting the key DEFAULT_PRINT_PAGE to JA skips the printer query; NEIN keeps the query
        // even when it is slow.
        if ("JA".equals(LocalConfig.GetKey(DEFAULT_PRINT_PAGE))) {
            LogHelper.Log("default pageformat configured to A4");
            return PageFormats.A4();
        }
        try {
            Instant start = Instant.now();
            PageFormat format = PrinterJob.getPrinterJob().defaultPage();
            // getSeconds counts whole seconds, so a 30.9 s query stays under the limit. At 31 s or
            // more, JA is stored and later reads go straight to A4, while this call still returns
            // the printer's format.
            Duration dur = Duration.between(start, Instant.now());

            // langsame Druckerabfrage: kuenftig direkt A4 verwenden
            if (dur.getSeconds() > 30 && !"NEIN".equals(LocalConfig.GetKey(DEFAULT_PRINT_PAGE))) {
                LocalConfig.SetKey(DEFAULT_PRINT_PAGE, "JA");
                LogHelper.Log("default pageformat autoset to A4");
            }

            return format;
        } catch (Throwable t) {
            // Any Throwable, including errors from the print system, falls back to A4.
            LogHelper.Log("error: default pageformat set to A4");
            LogHelper.Error("default pageformat set to A4", t);
            return PageFormats.A4();
        }
    }
}
