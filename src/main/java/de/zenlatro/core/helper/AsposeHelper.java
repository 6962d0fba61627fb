/*
 * Sets up the Aspose PDF, Words and Email libraries once per process. Each Init method loads a
 * license from the classpath and logs any failure. It then sets its volatile flag anyway, so a
 * failed attempt is not repeated. InitSettings collects extra font directories and registers them
 * with both the Words default font settings and the PDF font repository. InitAll runs the three
 * license loads, then the fonts, then the German hyphenation dictionary. The remaining methods
 * exercise the email library's save and load paths once, and rewrite Symbol-font bullets in Words
 * lists.
 */
package de.zenlatro.core.helper;

import com.aspose.email.EmlLoadOptions;
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.pdf.FontRepository;
import com.aspose.pdf.License;
import com.aspose.words.Document;
import com.aspose.words.FolderFontSource;
import com.aspose.words.FontSettings;
import com.aspose.words.FontSourceBase;
import com.aspose.words.Hyphenation;
import com.aspose.words.ListLevel;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.OfficeConfig;
import de.zenlatro.core.config.LocalConfig;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class AsposeHelper {
    /**
     * Each flag stays false until its first init call and is never reset.
     */
    private volatile static boolean INIT_ASPOSE_PDF = false;
    private volatile static boolean INIT_ASPOSE_WORD = false;
    private volatile static boolean INIT_ASPOSE_EMAIL = false;
    private volatile static boolean INIT_ASPOSE_SETTINGS = false;

    static public void InitPdfLib() {

        if (!INIT_ASPOSE_PDF) {
            License pdf_license = new License();
            try {
                InputStream inputStream = FileHelper.GetInputStream("classpath:license/Aspose.PDF.Java.lic");
                pdf_license.setLicense(inputStream);
            } catch (Exception e) {
                LogHelper.LogError("Die Lizenz für aspose.pdf.kit konnte nicht geladen werden:");
                LogHelper.LogError(e.getLocalizedMessage());
            }
            // Set after the try block, so a missing or invalid license file is logged once and
            // never retried.
            INIT_ASPOSE_PDF = true;
        }

    }

    static public void InitWordLib() {
        if (!INIT_ASPOSE_WORD) {
            com.aspose.words.License word_license = new com.aspose.words.License();
            try {
                InputStream inputStream = FileHelper.GetInputStream("classpath:license/Aspose.Words.Java.lic");
                word_license.setLicense(inputStream);
            } catch (Exception e) {
                LogHelper.LogError("Die Lizenz für aspose.word konnte nicht geladen werden:");
                LogHelper.LogError(e.getLocalizedMessage());
            }

            INIT_ASPOSE_WORD = true;
        }
    }

    static public void InitEmailLib() {
        if (!INIT_ASPOSE_EMAIL) {
            com.aspose.email.License email_license = new com.aspose.email.License();
            try {
                InputStream inputStream = FileHelper.GetInputStream("classpath:license/Aspose.Email.Java.lic");
                email_license.setLicense(inputStream);
            } catch (Exception e) {
                LogHelper.LogError("Die Lizenz für aspose.email konnte nicht geladen werden:");
                LogHelper.LogError(e.getLocalizedMessage());
            }

            INIT_ASPOSE_EMAIL = true;
        }

    }

    public static void InitSettings() {
        if (!INIT_ASPOSE_SETTINGS) {
            try {
                final Collection<String> extra_font_dir_list = GetExtraFontDirList();

                AddWordFontDirs(extra_font_dir_list);
                AddPdfFontDirs(extra_font_dir_list);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even when gathering or registering fonts threw, so settings are applied at most
            // once per process.
            INIT_ASPOSE_SETTINGS = true;
        }
    }

    /**
     * Adds every extra directory to the PDF font repository, then logs all of its local font
     * paths, quoted and separated by ", ".
     */
    private static void AddPdfFontDirs(Collection<String> extra_font_dir_list) {
        for (String font_dir : extra_font_dir_list) {
            FontRepository.addLocalFontPath(font_dir);
        }

        List<String> log_dir_list = new LinkedList<>();
        for (String dir : FontRepository.getLocalFontPaths()) {
            log_dir_list.add("'" + dir + "'");
        }

        LogHelper.Log("pdf font dirs: " + StringHelper.GetKommaList(log_dir_list).replace(",", ", "));
    }

    /**
     * Words is given the PDF repository's current local paths plus the extra directories, each as
     * a folder source with subfolder scanning on. InitSettings calls this before AddPdfFontDirs,
     * so those PDF paths do not yet include the extras; that is why the extras are added here
     * separately.
     */
    private static void AddWordFontDirs(Collection<String> extra_font_dir_list) {
        // The existing Words font sources come first, and the new folders are appended after them.
        List<FontSourceBase> font_source_list = ListHelper.GetList(FontSettings.getDefaultInstance().getFontsSources());
        List<String> system_path_list = FontRepository.getLocalFontPaths();

        for (String font_dir : system_path_list) {
            FolderFontSource folderFontSource = new FolderFontSource(font_dir, true);
            font_source_list.add(folderFontSource);
        }

        for (String font_dir : extra_font_dir_list) {
            FolderFontSource folderFontSource = new FolderFontSource(font_dir, true);
            font_source_list.add(folderFontSource);
        }

        FontSourceBase[] updated_font_source_array = ListHelper.ToArray(font_source_list, FontSourceBase.class);
        // The array replaces the whole source list of the default instance, so the previous
        // sources survive only because they were copied in above.
        FontSettings.getDefaultInstance().setFontsSources(updated_font_source_array);

        List<String> log_dir_list = new LinkedList<>();
        // Only folder sources are logged; sources of any other type are in effect but do not
        // appear in the log line.
        for (FontSourceBase fontSourceBase : updated_font_source_array) {
            if (fontSourceBase instanceof FolderFontSource) {
                FolderFontSource folder = (FolderFontSource) fontSourceBase;
                log_dir_list.add("'" + folder.getFolderPath() + "'");
            }
        }

        LogHelper.Log("word font dirs: " + StringHelper.GetKommaList(log_dir_list).replace(",", ", "));
    }

    /**
     * A HashSet drops duplicates, for example when FONT_DIR names the same path as the local font
     * dir, and gives no fixed order of registration.
     */
    private static Collection<String> GetExtraFontDirList() {
        Set<String> font_dir_list = new HashSet<>();

        String config_font_dir = OfficeConfig.GetKeyText("FONT_DIR");
        // An empty FONT_DIR entry is skipped.
        if (!config_font_dir.isEmpty())
            font_dir_list.add(OfficeConfig.GetKeyText("FONT_DIR"));
        font_dir_list.add(LocalConfig.GetZenlatroFontDir());
        if (Config.IsDocker())
            font_dir_list.add("/app/" + Config.GetDockerConfigPath() + "font");
        return font_dir_list;
    }

    /**
     * Registers the bundled German dictionary under the "de-DE" locale for Words hyphenation.
     * Try-with-resources closes the stream, and errors are printed rather than thrown. There is no
     * flag here, so every InitAll call registers it again.
     */
    private static void InitSilbentrennung() {
        try (
            InputStream stream = FileHelper.GetInputStream("classpath:hyphen/hyph_de.dic");
        ) {
            Hyphenation.registerDictionary("de-DE", stream);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The licenses are loaded before any font or hyphenation setup touches the libraries.
     */
    static public void InitAll() {
        InitPdfLib();
        InitWordLib();
        InitEmailLib();
        InitSettings();
        InitSilbentrennung();
    }

    /**
     * Loads the email license first, so the save and load round trip below runs licensed.
     */
    static public void PreloadEmailLib() {
        InitEmailLib();
        LoadAndSaveMailMessage();
    }

    /**
     * Builds a minimal HTML message with one recipient, saves it as EML to a unique temp file, and
     * loads it back. The loaded result is discarded, and any failure is only logged.
     */
    private static void LoadAndSaveMailMessage() {
        try {
            File temp_file = FileHelper.GetUniqueTempFile("emptymail", "eml");
            MailMessage message = new MailMessage();
            message.setSubject("test");
            message.setHtmlBody("<html>empty<br>empty<br>empty<br>empty<br></html>");
            message.getTo().add("test@test.de");
            EmlSaveOptions emlSaveOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
            message.save(temp_file.getAbsolutePath(), emlSaveOptions);

            message = MailMessage.load(temp_file.getAbsolutePath());
            message = null;

        } catch (Exception e) {
            LogHelper.Error1("AsposeHelper.LoadAndSaveMailMessage", e);
        }
    }

    /**
     * Copies the bundled startmail.eml to a temp file and loads it with UTF-8 as the preferred
     * text encoding. It logs the elapsed milliseconds, which include the copy.
     */
    public static void WORKAROUND_JAXDelay() {
        String resource_mail_file = "classpath:data/startmail.eml";
        File temp_mail_file = FileHelper.GetUniqueTempFile("startmail", "eml");

        try {
            long current_millis = System.currentTimeMillis();
            FileHelper.copyFile(resource_mail_file, temp_mail_file.getAbsolutePath());

            EmlLoadOptions loadOptions = new EmlLoadOptions();
            loadOptions.setPreferredTextEncoding(StandardCharsets.UTF_8);

            MailMessage.load(temp_mail_file.getAbsolutePath(), loadOptions);
            long duration_millis = System.currentTimeMillis() - current_millis;
            LogHelper.Log("start mail workaround: " + StringHelper.Number(duration_millis));
        } catch (Exception e) {
            LogHelper.Error("Die Mail startmail.eml konnte nicht geladen werden.", e);
        }
    }

    public static void WORKAROUND_DocBulletPoint(Document doc) {
        for (com.aspose.words.List lst : doc.getLists()) {
            for (ListLevel level : lst.getListLevels()) {
                if (level.getFont().getName().equals("Symbol") && level.getNumberFormat().equals("\uf0b7")) {
                    level.setNumberFormat("\u2022");
                }
            }
        }
    }
}
