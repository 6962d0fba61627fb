/*
 * Bundles static helpers used across the program. Stack traces go to the log or standard error or
 * come back as text, version numbers from Config are formatted for display, and HTML print
 * templates are read from the classpath. It also provides a few process-wide UI settings, the
 * working directory, cached colours from AnsichtConfig and platform-dependent support texts. The
 * settings (item flag and margin, default font size, two Fristen page flags) live in static fields
 * that the Set methods overwrite and the Get methods read, so a change made by one caller is seen
 * by all. Most other methods just forward to Config, LocalConfig or FileHelper.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.AnsichtConfig;
import de.zenlatro.core.config.LocalConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Global {
    /**
     * These colour strings are cached by GetCellColorStr and GetBodyColorStr; null means not
     * loaded yet.
     */
    static private String CELL_COLOR = null;
    static private String BODY_COLOR = null;
    static private String FUNCTEXT_KONTEXT() {
        // Builds a fixed HTML block explaining the context menu, with its icon referenced from the
        // classpath; a new string is built on every call.
        return "<table style=\"margin-bottom:0px;\"><tr><td><img src=\"classpath:icons/mauscursor32.png\"/ ></td>" +
                "<td style=\"vertical-align:middle;padding-left:10px;color:#000080;\"><h3>Kontextmenü</h3></td><tr></table>" +
                "<p style=\"margin-top:0px;\">Wenn neben dem Mauszeiger eine kleine Maus sichtbar ist, können Sie durch Klick auf die <font color = #6666bb><b>rechte Maustaste</b></font> weitere kontextbezogene Menüpunkte auswählen.</p>";
    }

    // statics
    static int m_waitCursor = 0;
    /**
     * Plain settings for the Fristen page, stored and returned unchanged by their getter and
     * setter; nothing here checks their range.
     */
    static int m_fristen_page_ansicht_flag = 0;
    static int m_fristen_page_updown_flag = 0;
    /**
     * GetWorkDir appends this to the home directory.
     */
    protected static String TEXT_WORK_SUBDIR = "/luxwork";
    protected static String TEXT_LUX_SUBDIR = "/lux";

    

    static private int m_item_margin = 5;
    /**
     * The current item flag, which GetItemFlag returns for any argument it does not accept;
     * SetKeinItem, SetItemKlein and SetItemGross overwrite it.
     */
    static private int m_item_flag = 15702;
    /**
     * Can be changed through SetDefaultFontSize, while the print size below stays fixed.
     */
    static private int m_default_font_size = 9;
    static private final int m_default_print_size = 9;

    public static void PrintStackTrace() {
        PrintStackTrace(10000);
    }

    public static void  PrintStackTrace(String titel, int maxzeilen) {
        // Skips the first two entries of the stack array.
        PrintStackTrace(titel, 2,maxzeilen);
    }

    /**
     * Prints at most maxzeilen entries, starting after the first ohne_zeilen entries. The sum in
     * the loop bound must stay within int range, or nothing is printed.
     */
    public static void  PrintStackTrace(String titel, int ohne_zeilen, int maxzeilen) {
        StackTraceElement [] stack = Thread.currentThread().getStackTrace();
        LogHelper.Out(titel + ": begin ");
        for (int i = ohne_zeilen; i < stack.length && i < maxzeilen + ohne_zeilen; i++) {
            LogHelper.Out("    " + stack [i]);
        }
        LogHelper.Out("end ");
    }

    public static void  PrintStackTrace(int maxzeilen) {
        PrintStackTrace("stacktrace",maxzeilen);
    }

    public static String GetStackTrace(int maxzeilen) {
        StackTraceElement [] stack = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder(1000);
        if (stack.length > 0) {
            builder.append("call: " + stack[0]);    // call zählt als 1. Eintrag
        }
        // maxzeilen caps the total including stack[0], so 3 gives stack[0] to stack[2].
        for (int i = 1; i < stack.length && i < maxzeilen; i++) {
            builder.append("\n     " + stack[i]);
        }
        return builder.toString();
    }

    public static String GetStackTrace(int skip_zeilen, int maxzeilen) {
        StackTraceElement [] stack = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder(1000);

        if (stack.length > 0) {
            // Falls back to 0 when skip_zeilen is past the end. maxzeilen is an absolute array
            // index, not a count after the skip: skip 3 and max 5 give stack[3] as the call, then
            // only stack[4].
            int start_index = (skip_zeilen<stack.length)?skip_zeilen:0;
            builder.append("call: " + stack[start_index++]);    // call zählt als 1. Eintrag
            for (int i = start_index; i < stack.length && i < maxzeilen; i++) {
                builder.append("\n     " + stack[i]);
            }
        }

        return builder.toString();
    }



    public static void PrintErrorStackTrace() {
        // Writes the whole stack to standard error with no limit, bypassing LogHelper.
        StackTraceElement [] stack = Thread.currentThread().getStackTrace();
        System.err.println("Stacktrace: begin ");
        for (int i = 0; i < stack.length; i++) {
            System.err.println("    " + stack [i]);
        }
        System.err.println("end ");
    }

    public static boolean IsDebug() {
        if (Debug.DEBUG) {
            return true;
        }
        // The config value must be exactly "JA", case included.
        return LocalConfig.GetText("DEBUG").equals("JA");
    }

    public static String GetVersionText() {
        int version = Config.GetVersion();
        return GetVersionText(version);
    }

    public static String GetVersionText(int version) {
        // Groups digits with '.' every three places. The decimal separator never shows because the
        // pattern has no fraction, so 1234567 becomes "1.234.567".
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        otherSymbols.setDecimalSeparator(',');
        otherSymbols.setGroupingSeparator('.');
        DecimalFormat df = new DecimalFormat("#,###", otherSymbols);
        return df.format(version);
    }

    public static String GetVersionTag() {
        return Integer.toString(Config.GetVersion());
    }

    public static String GetVersionDatum() {
        return Config.GetVersionDatum();
    }

    public static int GetVersionNummer() {
        return Config.GetVersion();
    }

    public static int GetBuildNummer() {
        return Config.GetBuildNummer();
    }

    public static int GetItemFlag(int item_flag) {
        // nur bekannte Item-Flags werden übernommen, sonst gilt das eingestellte
        if (item_flag == 15702 || item_flag == 15703 || item_flag == 15725 || item_flag == 15733 || item_flag == 15734 || item_flag == 15724 || item_flag == 15726 || item_flag == 15727|| item_flag == 15735) {
            // Example: with the default flag 15702, passing 15725 returns 15725 and passing 15700
            // returns 15702.
            return item_flag;
        }
        return m_item_flag;
    }

    public static void DebugComputeOutOfMemory() {
        int iteratorValue = 20;
        LogHelper.Log("debug: generate out of memory error");
        // Each of the 19 iterations allocates an int array five times longer than the last,
        // starting at 20 (20, 100, 500, ...). It logs free memory before each allocation and
        // pauses 500 ms after it.
        for (int outerIterator = 1; outerIterator < 20; outerIterator++) {
            LogHelper.Log("Iteration " + outerIterator + " free mem: " + Runtime.getRuntime().freeMemory());
            int loop1 = 2;
            int[] memoryFillIntVar = new int[iteratorValue];

            // Writes only indices 2 and 1; the allocation itself is what takes the memory.
            do {
                memoryFillIntVar[loop1] = 0;
            } while (--loop1 > 0);

            iteratorValue = iteratorValue * 5;
            LogHelper.Log("required memory for next loop: " + iteratorValue);
            Config.Sleep(500L);
        }
    }

    /**
     * Unlike the rest of the class this is an instance method, so it needs a Global object; it
     * forwards to LocalConfig.
     */
    int GetFontSize() {
        return LocalConfig.GetFontSize();
    }

    public static void SetKeinItem() {
        // After this, GetItemFlag returns this value for every argument outside its list.
        m_item_flag = 15700;
    }

    public static void SetItemKlein() {
        m_item_flag = 15703;
    }

    public static void SetItemGross() {
        m_item_flag = 15702;
    }

    public static int GetItemMargin(int item_flag) {
        return m_item_margin;
    }

    public static void SetItemMargin(int item_margin) {
        m_item_margin = item_margin;
    }

    public static int GetJahrhundertgrenze() {
        // Uses the configured value when it is a number, cast to int; otherwise the limit is 50.
        if (LocalConfig.IsLong("JAHRHUNDERTGRENZE")) {
            return (int) LocalConfig.GetLong("JAHRHUNDERTGRENZE");
        }
        return 50;
    }

    public static int GetFristenPageAnsichtFlag() {
        return m_fristen_page_ansicht_flag;
    }

    public static void SetFristenPageAnsichtFlag(int flag) {
        m_fristen_page_ansicht_flag = flag;
    }

    public static int GetFristenPageUpDownFlag() {
        return m_fristen_page_updown_flag;
    }

    public static void SetFristenPageUpDownFlag(int flag) {
        m_fristen_page_updown_flag = flag;
    }

    public static String GetHomeDir() {
        return Config.GetHomeDir();
    }

    public static String GetTempDir() {
        // Taken from the JVM's java.io.tmpdir property, not from Config.
        return System.getProperty("java.io.tmpdir");
    }

    public static String GetWorkDir() {
        // Only the last directory level is created. If that fails, the error is logged and the
        // home directory itself is returned instead.
        File work_dir = new File(Config.GetHomeDir() + File.separator + TEXT_WORK_SUBDIR);
        if (!work_dir.exists()) {
            if (!work_dir.mkdir()) {
                LogHelper.LogError("Workdir : " + work_dir.getAbsolutePath() + " konnte nicht erstellt werden");
                return Config.GetHomeDir();
            }
        }
        return work_dir.getAbsolutePath();
    }

    public static String GetFileText(String file) {
        return FileHelper.ReadFileText(file);
    }

    public static int GetTermineTage() {
        return 7;
    }

    public static boolean WvSortByPreference() {
        return false;
    }

    /**
     * Expects abstand of at least 1, since each pass must shorten text for the loop to end.
     */
    public static String FillTextWithChar(String text, int abstand, char char_text) {

        String block_text = "";
        // Splits off blocks of abstand characters from the end. For example, "123456789" with 4
        // and '.' gives "1.2345.6789".
        int lastpos = text.length() - abstand; // gehe von hinten, ab dem abstand-ten zeichen
        // lastpos > 0 leaves a leading block of 1 to abstand characters, so the result never
        // starts with the separator.
        while (lastpos > 0) {
            block_text = char_text + text.substring(lastpos) + block_text;
            text = text.substring(0, lastpos);
            lastpos = text.length() - abstand;
        }
        // text is empty here only when the input was empty, because the loop always leaves 1 to
        // abstand characters.
        if (text.isEmpty()) {
            return block_text;
        }
        return text + block_text;
    }

    /**
     * This and each following getter load one fixed HTML print template from the classpath through
     * FileHelper.GetHtmlText; they differ only in the resource path.
     */
    public static String GetPersonDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/personenstammblatt.html");
    }

    public static String GetTermineDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/terminvorlage.html");
    }

    public static String GetFristDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/fristvorlage.html");
    }

    public static String GetWvDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/wvvorlage.html");
    }

    public static String GetVermerkDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/vermerkvorlage.html");
    }

    public static String GetAufgabeDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/aufgabevorlage.html");
    }

    public static String GetTefaxDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/tefaxvorlage.html");
    }

    public static String GetAnschriftDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/anschriftvorlage.html");
    }

    public static String GetTelefonEintragDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/telefoneintrag.html");
    }

    public static String GetAblagezettelDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/ablagezettel.html");
    }

    public static String GetStammdatenDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/stammblatt.html");
    }

    public static String GetAkteTermineDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/akte_termine.html");
    }

    public static String GetAkteVermerkeDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/akte_vermerke.html");
    }

    public static String GetPersonVermerkeDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/person_vermerke.html");
    }

    public static String GetPersonTermineDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/person_termine.html");
    }

    public static String GetBeteiligungDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/beteiligung_vorlage.html");
    }

    public static String GetEmailDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/email_vorlage.html");
    }

    public static String GetPersonenDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/personen_vorlage.html");
    }

    public static String GetBankVerbindungDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/bankverbindung_vorlage.html");
    }

    public static String GetRechnungDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/rechnung_vorlage.html");
    }

    public static String GetZeitenDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/zeiten_vorlage.html");
    }

    public static String GetInstanzDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/verfahren_vorlage.html");
    }

    public static String GetBuchungDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/buchung_vorlage.html");
    }

    public static String GetKfADruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/kfa_vorlage.html");
    }

    public static String GetKostenberechnungenDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/kostenberechnungen_vorlage.html");
    }

    public static String GetForderungDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/forderung_vorlage.html");
    }

    public static String GetZahlungDruckVorlage() {
        return FileHelper.GetHtmlText("classpath:print/zahlung_vorlage.html");
    }

    static public void Warte(int millis) {
        try {
            // An interrupt ends the wait early and is not passed on to the caller.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }


    static public String GetCellColorStr() {
        // Loaded from AnsichtConfig on first use and kept, so later config changes are not picked
        // up. A null result is fetched again on the next call.
        if (CELL_COLOR == null) {
            CELL_COLOR = AnsichtConfig.GetAnsichtConfig().GetCellColor();
        }
        return CELL_COLOR;

    }

    static public String GetBodyColorStr() {
        // Uses the same lazy caching as the cell colour.
        if (BODY_COLOR == null) {
            BODY_COLOR = AnsichtConfig.GetAnsichtConfig().GetBodyColor();
        }
        return BODY_COLOR;

    }

    static public int GetDefaultFontSize() {
        return m_default_font_size;
    }

    static public void  SetDefaultFontSize(int size) {
        m_default_font_size = size;
    }

    static public int GetDefaultPrintSize() {return m_default_print_size;}
    static public boolean CheckSunJava() {
        String vendor = System.getProperty("java.vm.vendor");
        // Case-insensitive substring match on the JVM vendor property.
        if (vendor.toLowerCase().contains("sun microsystems")) {
            return true;
        }
        return false;
    }

    static public String GetJavaVendor() {
        return System.getProperty("java.vm.vendor");
    }



    /*
        Sonstiges
     */

    public static String GetPlattform() {
        // Plattform
        if (Config.IsLinux()) {
            // The checks run in this order, so the first matching Config test wins; "?" is
            // returned when none matches.
            return "Linux";
        }
        if (Config.IsMac()) {
            return "Mac OSX";
        }
        if (Config.IsWindows()) {
            return "Windows";
        } else return "?";
    }

    public static String GetHotline() {

        // Windows gets one number and all other platforms another. The same split drives the cost
        // text and the last hotline getter, which returns empty text off Windows.
        if (Config.IsWindows()) {
            return "0800 - 12 34 567";
        } else {
            return "030 - 12 34 56 78";
        }
    }

    public static String GetHotlineKosten() {

        if (Config.IsWindows()) {
            return "kostenlos";
        } else {
            return "0,14 €/min aus dem dt. Festnetz, abweichende Mobilfunkpreise.";
        }
    }

    public static String GetHotlineHaufe() {

        if (Config.IsWindows()) {
            return "0800 - 12 34 567";
        } else {
            return "";
        }
    }

    public static String GetSimpleClassName(Object object) {
        // Returns the text "null" rather than null for a missing object.
        if (object != null) {
            return object.getClass().getSimpleName();
        }
        return "null";
    }
}
