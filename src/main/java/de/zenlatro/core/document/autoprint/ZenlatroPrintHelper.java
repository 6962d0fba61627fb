/*
 * Routes one file, plus optional attachment files, to a way of printing chosen from office
 * configuration that all instances share through static fields. The constructor calls ReadConfig,
 * which reloads the desktop-print suffix list and the batch directory only when the office XML
 * file has changed since the last read. printDocument checks the file and then dispatches. It uses
 * desktop printing for listed suffixes, copies the file into the batch directory when one is
 * configured, and otherwise uses Aspose printing for PDF and Word formats. Each path returns a
 * boolean and leaves a reason that GetErrorMessage returns.
 */
package de.zenlatro.core.document.autoprint;

import de.zenlatro.config.MessageServiceConfig;
import de.zenlatro.config.file.BasicFileHelper;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.core.config.PrintConfig;
import de.zenlatro.core.helper.AsposeHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.OptionalInt;
import java.util.stream.IntStream;

public class ZenlatroPrintHelper {
    /**
     * Suffixes listed here always go to the desktop printer. They are compared with the
     * lower-cased file suffix, so an entry only matches if it is written in lower case.
     */
    private static final List<String> DESKTOP_PRINT_SUFFIX_LIST = new LinkedList<>();
    /**
     * Empty means batch mode is off; ReadBatchPrintDir also resets it to empty when the directory
     * is missing or not writable.
     */
    private static String BATCH_PRINT_DIR = "";
    /**
     * Stays 0 until Init runs and is only exposed through GetPrintDelay.
     */
    private static int PRINT_DELAY = 0;

    /**
     * Holds the change date of the office XML file at the last reload. It starts at
     * MyCalendar.Beginn(), so the first ReadConfig loads the configuration whenever the file's
     * date lies after that value.
     */
    private static MyCalendar LAST_READ_DATE = MyCalendar.Beginn();

    private static final String ODT_SUFFIX = "odt";
    private static final String RTF_SUFFIX = "rtf";
    private static final String DOC_SUFFIX = "doc";
    private static final String DOCX_SUFFIX = "docx";
    private static final String PDF_SUFFIX = "pdf";

    static {
        AsposeHelper.InitPdfLib();
        AsposeHelper.InitWordLib();
    }

    public void ReadConfig() {
        MyCalendar office_config_change_date = GetOfficeConfigChangeDate();
        LogHelper.Log1("config file: " + Config.GetOfficeXmlFile());
        LogHelper.Log1("change date: " + office_config_change_date.GetDatumZeitSekunden());
        LogHelper.Log1("last read date: " + LAST_READ_DATE.GetDatumZeitSekunden());

        // Reloads only on a newer change date. If the file was modified after LAST_READ_DATE, both
        // settings are read and the date moves forward; otherwise the cached static values stay in
        // use.
        if (office_config_change_date.After(LAST_READ_DATE)) {
            ReadBatchPrintDir();
            ReadDesktopPrintSuffixList();
            LAST_READ_DATE = office_config_change_date;
        }
    }

    MyCalendar GetOfficeConfigChangeDate() {
        return new MyCalendar(Config.GetOfficeXmlFile().lastModified());
    }

    /**
     * The constructor does not call this, so the delay is set only after an explicit Init call.
     */
    public static void Init() {
        PRINT_DELAY = MessageServiceConfig.GetPrintJobDelay();

        if (PRINT_DELAY > 0) {
            LogHelper.Log(StringHelper.Format("eingestellte Verzögerung für Druckaufträge: %s", PRINT_DELAY));
        }
    }

    private void ReadDesktopPrintSuffixList() {
        // Clears the list first so each reload replaces it rather than appending to it.
        DESKTOP_PRINT_SUFFIX_LIST.clear();
        DESKTOP_PRINT_SUFFIX_LIST.addAll(OfficeConfig.GetDesktopPrintSuffixLis());

        if (!DESKTOP_PRINT_SUFFIX_LIST.isEmpty()) {
            StringBuilder printtext = new StringBuilder();
            printtext.append("JavaDesktopPrinting configured for suffix: ");
            for (String suffix : DESKTOP_PRINT_SUFFIX_LIST) {
                printtext.append(suffix + " ");
            }
            LogHelper.Log(printtext.toString());
        } else {
            LogHelper.Log("JavaDesktopPrinting is not configured");
        }
    }

    private void ReadBatchPrintDir() {
        // A configured but unusable directory is reset to empty below, which turns batch mode off.
        BATCH_PRINT_DIR = new PrintConfig().GetBatchPrintDir();

        if (!BATCH_PRINT_DIR.isEmpty()) {
            if (!new File(BATCH_PRINT_DIR).exists()) {
                LogHelper.Log(StringHelper.Format("batchdir '%s' doesn't exist.", BATCH_PRINT_DIR));
                LogHelper.Log("batchmodus is not used");
                BATCH_PRINT_DIR = "";
            } else if (!FileHelper.CanWrite(BATCH_PRINT_DIR)) {
                LogHelper.Log(StringHelper.Format("no write access in batchdir '%s'.", BATCH_PRINT_DIR));
                LogHelper.Log("batchmodus is not used");
                BATCH_PRINT_DIR = "";
            } else {
                LogHelper.Log(String.format("batchdir is '%s'", BATCH_PRINT_DIR));
            }
        } else {
            LogHelper.Log("no batchdir");
        }
    }

    private File m_print_file = null;
    private String m_error_message = "";
    private String m_subfolder = "";
    /**
     * Defaults to false, in which case attachments are copied into the batch directory itself.
     */
    private boolean m_attachment_folder;
    private boolean m_doc_folder = false;
    /**
     * Attachment files, handled after the main file: printed with the same printer or copied to
     * the batch target.
     */
    private List<File> m_anlagen_files = new LinkedList<>();

    /**
     * Each new instance checks the config file's change date, so configuration edits take effect
     * with the next instance.
     */
    public ZenlatroPrintHelper(File print_file) {
        m_print_file = print_file;
        ReadConfig();
    }

    /**
     * The setters return this so calls can be chained before printDocument.
     */
    public ZenlatroPrintHelper SetSubfolder(String subfolder) {
        m_subfolder = subfolder;
        return this;
    }

    public ZenlatroPrintHelper SetAttachmentFolder(boolean attachment_folder) {
        m_attachment_folder = attachment_folder;
        return this;
    }

    public ZenlatroPrintHelper SetDocFolder(boolean doc_folder) {
        m_doc_folder = doc_folder;
        return this;
    }


    /**
     * Turns each name into a File without checking that it exists; a missing attachment only shows
     * up when it is printed or copied.
     */
    public ZenlatroPrintHelper AddAnlagenFiles(List<String> anlage_files) {
        for (String filename : anlage_files) {
            m_anlagen_files.add(new File(filename));
        }
        return this;
    }

    /**
     * Catches any throwable from dispatching and stores its message as the error message. That
     * message may be null if the throwable carries none.
     */
    public boolean printDocument() {
        try {
            return dispatchPrintTask();
        } catch (Throwable e) {
            m_error_message = e.getMessage();
            return false;
        }
    }


    private boolean dispatchPrintTask() {
        if (m_print_file == null) {
            m_error_message = "Invalid File (null)";
            return false;
        }

        if (!m_print_file.exists()) {
            m_error_message = String.format("Die zu druckende Datei '%s' existiert nicht", m_print_file.getAbsolutePath());
            return false;
        }

        // Lower-cased so that 'Report.PDF' and 'report.pdf' take the same route.
        String suffix = BasicFileHelper.GetSuffix(m_print_file).toLowerCase();

        // Order matters: a listed suffix wins over batch mode, and batch mode wins over the type
        // switch, so with a batch directory set even a PDF is only copied. For example, 'a.docx'
        // with no suffix list and no batch directory reaches the switch and goes to PrintDocx.
        if (IsConfigDesktopPrint(suffix)) {
            return PrintDesktop();
        } else if (IsConfigBatchDir()) {
            return PrintBatch();
        } else {
            switch (suffix) {
                case PDF_SUFFIX:
                    return PrintPdf();
                    
                case RTF_SUFFIX:
                case DOC_SUFFIX:
                case DOCX_SUFFIX:
                    return PrintDocx();

                // Any other suffix, odt included, goes to the desktop printer.
                default:
                    return PrintDesktop();
            }
        }
    }

    /**
     * Copies instead of printing. The main file goes into the batch directory under an allowed,
     * unique name, then each attachment goes into the attachment directory. True means every copy
     * went through without an exception.
     */
    private boolean PrintBatch() {
        try {
            String name = FileHelper.GetAllowedFilename(m_print_file.getName());
            String batch_dir = GetBatchDir();
            String batch_file = FileHelper.GetUniqueFilename(batch_dir + File.separator + name);

            FileHelper.copyFile(m_print_file, new File(batch_file));
            if (!m_anlagen_files.isEmpty()) {
                String attachment_dir = GetAttachmentDir(batch_dir);

                for (File file : m_anlagen_files) {
                    String dest_file = FileHelper.GetUniqueFilename(attachment_dir + File.separator + file.getName());
                    FileHelper.copyFile(file, new File(dest_file));
                }
            }
            return true;
        } catch (Exception e) {
            m_error_message = String.format("Fehler beim Batch Print: %s", e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Falls back to the batch directory itself when the flag is off or MakeDir reports failure for
     * the anlagen folder.
     */
    private String GetAttachmentDir(String batchDir) {
        if (m_attachment_folder) {
            String new_batchDir = batchDir + File.separator + "anlagen";

            if (FileHelper.MakeDir(new_batchDir)) {
                return new_batchDir;
            }
        }
        return batchDir;
    }

    private String GetBatchDir() {
        String batch_dir = BATCH_PRINT_DIR;

        // A blank or whitespace-only subfolder name adds no directory level.
        if (!m_subfolder.isBlank()) {
            batch_dir = batch_dir + File.separator + m_subfolder;
            FileHelper.MakeDir(batch_dir);
        }

        // Applied after the subfolder, so the dok directory is created inside it.
        if (m_doc_folder) {
            batch_dir = GetNextDokDir(batch_dir);
        }
        return batch_dir;
    }

    // creates the first not yet existing subdirectory "dok<n>" below batch_dir
    private String GetNextDokDir(String batch_dir) {
        File parentDirectory = new File(batch_dir);
        // Despite its name, max is the lowest free number, not one past the highest; with dok1 and
        // dok3 present, dok2 is chosen.
        OptionalInt max = IntStream.rangeClosed(1, Integer.MAX_VALUE)
                .filter(i -> !new File(parentDirectory, "dok" + i).exists())
                .findFirst();

        if (max.isPresent()) {
            File newDir = new File(parentDirectory, "dok" + max.getAsInt());
            boolean created = newDir.mkdirs();
            // If mkdirs fails, the error is logged and the files go to batch_dir itself.
            if (created) {
                return newDir.getAbsolutePath();
            } else {
                LogHelper.LogError("Fehler beim Erstellen des Unterverzeichnisses : " + newDir.getAbsolutePath());
            }

        } else {
            System.out.println("Kein verfügbares numeriertes Unterverzeichnis gefunden.");
        }
        return batch_dir;
    }

    /**
     * True only when ReadBatchPrintDir kept a directory that existed and was writable when the
     * configuration was read.
     */
    private boolean IsConfigBatchDir() {
        return !BATCH_PRINT_DIR.isEmpty();
    }

    private boolean IsConfigDesktopPrint(String suffix) {
        return DESKTOP_PRINT_SUFFIX_LIST.contains(suffix);
    }

    public String GetErrorMessage() {
        return m_error_message;
    }

    public static int GetPrintDelay() {
        return PRINT_DELAY;
    }

    /**
     * The Word printer is reused for attachments, so each attachment is also converted through
     * Aspose.Words, whatever its type.
     */
    private boolean PrintDocx() {
        try {
            IPrinter iMSWordPrinter = new AsposeWordPrinterImpl();
            if (!iMSWordPrinter.printDocument(m_print_file)) {
                m_error_message = String.format("Die Datei '%s' konnte nicht gedruckt werden", m_print_file.getName());
                return false;
            }
            return PrintAnlagen(iMSWordPrinter);
        } catch (Exception e) {
            m_error_message = String.format("Fehler beim Java Desktop Print: %s", e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Attachments are printed with the same PDF printer, so they are bound as PDFs as well.
     */
    private boolean PrintPdf() {
        try {
            IPrinter iPDFPrinter = new AsposeMSWindowsPDFPrinterImpl();
            if (!iPDFPrinter.printDocument(m_print_file)) {
                m_error_message = String.format("Die Datei '%s' konnte nicht gedruckt werden", m_print_file.getName());
                return false;
            }
            return PrintAnlagen(iPDFPrinter);
        } catch (Exception e) {
            m_error_message = e.getLocalizedMessage();
            return false;
        }
    }

    /**
     * A false result from the desktop printer is reported as an unsupported file type. The suffix
     * in that message is shown as written, not lower-cased.
     */
    private boolean PrintDesktop() {
        IPrinter iDesktopPrinter = new DesktopPrinterImpl();

        boolean printed = iDesktopPrinter.printDocument(m_print_file);

        if (!(printed)) {
            m_error_message = String.format("Das Drucken von Dateien vom Typ '*.%s' wird nicht unterstützt", FileHelper.GetSuffix(m_print_file));
        } else {
            printed = PrintAnlagen(iDesktopPrinter);
        }

        return printed;
    }

    /**
     * Stops at the first attachment that fails; the ones before it are already printed.
     */
    private boolean PrintAnlagen(IPrinter printer) {
        // An empty list prints nothing and returns true.
        if (m_anlagen_files != null) {
            for (File anlage : m_anlagen_files) {
                if (!PrintAnlage(printer, anlage)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * On a false result the error message names the attachment; if printing throws, the error
     * message is the exception text.
     */
    private boolean PrintAnlage(IPrinter printer, File anlage) {
        try {
            if (!printer.printDocument(anlage)) {
                m_error_message = String.format("Die Anlage '%s' konnte nicht gedruckt werden", anlage.getName());
                return false;
            }
            return true;
        } catch (Exception e) {
            m_error_message = e.getLocalizedMessage();
            return false;
        }
    }
}
