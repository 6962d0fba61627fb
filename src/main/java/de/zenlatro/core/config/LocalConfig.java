/*
 * Keeps this workstation's settings in one static text map, which is read from and written to an
 * XML properties file in the Kanzlei work directory, with a backup copy beside it. LoadConfig
 * detects the operating system and fills the map through ReadParams. It then either refreshes the
 * backup from a good file or restores the file from the backup and reads it again, and it does
 * this only once until SaveConfig or ReloadConfig clears the loaded flag. Setters change the map
 * and raise a dirty flag, and SaveConfig writes the sorted keys only while that flag is set. Typed
 * getters parse the stored text and fall back to fixed defaults when a key is missing or unusable.
 */
package de.zenlatro.core.config;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.TerminalServerHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.awt.Font;
import java.awt.Rectangle;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * All members are static, so one map and one set of flags serve the whole process, and nothing in
 * this class synchronizes access to them.
 */
public class LocalConfig extends Config
{
  public static final String AKTENSUCHE_OLDSTYLE = "AKTENSUCHE_OLDSTYLE";

  public static final String ERECHNUNG_UNGEPRUEFT_DIR = "ERECHNUNG_UNGEPRUEFT_DIR";
  public static final String ERECHNUNG_OFFEN_DIR = "ERECHNUNG_OFFEN_DIR";
  public static final String ERECHNUNG_BEZAHLT_DIR = "ERECHNUNG_BEZAHLT_DIR";
  public static final String ERECHNUNG_AUSGANG_DIR = "ERECHNUNG_AUSGANG_DIR";
  public static final String ERECHNUNG_SEPA_DIR = "ERECHNUNG_SEPA_DIR";

  public static final String FX_DECORATED = "FX_DECORATED";

  private static final String PARAM_LOCAL_UST_SATZ = "PARAM_LOCAL_UST_SATZ";
  private static final String PARAM_SCALE_FAKTOR = "SCALE_FAKTOR";
  private static final String PARAM_CORONA_UST_HINWEIS = "PARAM_CORONA_UST_HINWEIS";
  private static final String PARAM_SYNC_MOBILE_KANZLEI_VORLAGEN = "PARAM_SYNC_MOBILE_KANZLEI_VORLAGEN";
  
  private static final String HIDE_MAIL_VIEWER = "HIDE_MAIL_VIEWER";

  private static final String MAIL_REPLY_ORDNER = "MAIL_REPLY_ORDNER";
  private static final String MAIL_ABSCHRIFT_PDF = "MAIL_ABSCHRIFT_PDF";
  
  /**
   * Lower bound in GetBuchungCache: a configured booking cache size at or below this value is
   * replaced by DEFAULT_BUCHUNG_CACHE.
   */
  protected static final int MAX_LEN = 1000;
  public static final String TEXT_LUX_CFG = "luxclient.xml";
  public static final String TEXT_LUX_BAK = "luxclient.bak";
  public static final String TEXT_LUXSERVER_CFG = "luxserver.xml";
  protected static final String TEXT_DB_WIN_DIR = "C:/ZenlatroData/";
  protected static final String TEXT_DB_LINUX_DIR = "/usr/advoluxdata/";
  protected static final String TEXT_DB_MAC_DIR = "/usr/advoluxdata/";

  protected static final String LAYOUT_TEMPLATE_SUBDIR = "/template/layout/";
  protected static final String VORLAGE_TEMPLATE_SUBDIR = "/template/vorlage/";
  private static final String TEXT_START_SUBDIR = "/start/";
  
  private static final String KEY_BUCHUNG_CACHE = "BUCHUNG_CACHE";
  private static final int DEFAULT_BUCHUNG_CACHE = 100000;
  
  private static final String PARAM_VCARD_3 = "VCARD_3";
  private static final String PARAM_VCARD_VCF = "VCARD_VCF";

  public static final String LAST_RECHNUNGKREIS_NUMMER = "LAST_RECHNUNGKREIS_NUMMER";

  protected static MessageInfo me_neue_database = new MessageInfo(
      "Datenbank anlegen",
      "Zenlatro hat festgestellt, dass dieser Arbeitsplatz für den Zugriff auf eine lokale Datenbank konfiguriert ist. Die lokale Datenbank konnte jedoch nicht gefunden werden. Möchten Sie eine neue Datenbank anlegen?",
      "Anlegen",
      "Weiter",
      Modus.Frage,
      "Es öffnet sich ein Dialog, mit dem Sie eine Datenbank anlegen können",
      "Es öffnet sich der normale Anmeldedialog");

  protected static MessageInfo me_kein_installdir = new MessageInfo(
      "Installationsverzeichnis",
      "Zenlatro kann das Installationsverzeichnis nicht finden. Bitte wählen Sie das Installationsverzeichnis <font color=blue>(das Vezeichnis enthält die Datei Zenlatro.jar)</font> aus. ",
      "OK",
      Modus.Hinweis,
      "Es öffnet sich ein Dialog, mit dem Sie das Verzeichnis auswählen können ");

  /**
   * Builds the text from its arguments at call time; CheckLuxPath passes the configured work dir
   * name and the absolute path it failed to create.
   */
  protected static MessageInfo me_kein_workdir(String workdir, String homedir)
  {
    MessageInfo me = new MessageInfo(
        "Kein Arbeitsverzeichnis",
        "Zenlatro hat vergeblich versucht, das Arbeitsverzeichnis <i>" + workdir
            + "</i> in Ihrem  in Ihrem Home - Verzeichnis<br> <i>" + homedir
            + "</i><br>einzurichten. Zenlatro kann daher nicht korrekt arbeiten. ",
        "OK",
        Modus.Fehler,
        "Sie müssen das Verzeichnis ggf. manuell erstellen und sich hierzu die notwendigen Systemrechte geben lassen");
    return me;
  }

  protected static MessageInfo me_kein_tempdir(String tempdir, String homedir)
  {
    MessageInfo me = new MessageInfo(
        "Kein temporäres Verzeichnis",
        "Zenlatro hat vergeblich versucht, das temporäre Verzeichnis <i>" + tempdir
            + "</i> in Ihrem  in Ihrem Home - Verzeichnis<br><i>" + homedir
            + "</i><br>einzurichten. Zenlatro kann daher in einigen Bereichen nicht korrekt arbeiten. ",
        "OK",
        Modus.Warnung,
        "Sie müssen das Verzeichnis ggf. manuell erstellen und sich hierzu die notwendigen Systemrechte geben lassen");
    return me;
  }

  /**
   * Unlike me_kein_workdir, the text carries two %s placeholders, one for the directory and one
   * for the home path, instead of taking arguments.
   */
  protected static MessageInfo me_neues_workdir = new MessageInfo(
      "neues Arbeitsverzeichnis",
      "Zenlatro hat das Arbeitsverzeichnis <i>%s</i> in Ihrem  in Ihrem Home - Verzeichnis<br><i>%s</i><br>neu erstellt.",
      "OK",
      Modus.Hinweis,
      "Weiter zur Anmeldung");

  protected static MessageInfo me_neues_tempdir = new MessageInfo(
      "neues temporäres Verzeichnis",
      "Zenlatro hat das temporäre Verzeichnis <i>%s</i> in Ihrem  in Ihrem Home - Verzeichnis<br><i>%s</i><br>neu erstellt.",
      "OK",
      Modus.Hinweis,
      "Weiter zur Anmeldung");

  protected static MessageInfo me_open_office_path = new MessageInfo(
      "LibreOffice.org finden",
      "Sie haben angegeben, mit LibreOffice zu arbeiten. Zenlatro konnte den Installationspfad von LibreOffice nicht finden. Bitte wählen Sie das Installationsverzeichnis von LibreOffice aus",
      "´Weiter",
      Modus.Hinweis,
      "Es wird ein Dialog geöffnet, mit dem Sie den Verzeichnispfad suchen können");

  /**
   * The 5100 named in the text is the same fallback port that GetPortInt applies after showing
   * this message.
   */
  protected static MessageInfo me_port_falsch(String dbname, String port)
  {
    MessageInfo me = new MessageInfo(
        "Ungültige Portnummer",
        "Für die Datenbank <font color=blue>'" + dbname + "'</font> ist die ungültige Portnummer <font color=blue>'"
            + port + "'</font> angegeben, die Nummer wird durch den Standardwert <font color=blue>'5100'</font> ersetzt",
        "Weiter",
        Modus.Warnung,
        "OK");
    return me;
  }

  /**
   * Raised by ReadParams only when the file yields at least one entry whose key and value are both
   * non-empty; LoadConfig returns it and SaveConfig reports it.
   */
  protected static boolean m_isConfigFile = false;
  /**
   * Dirty flag raised by the setters that change the map; while it is false, SaveConfig writes
   * nothing.
   */
  static boolean m_change = false;
  static boolean m_installation = false;
  /**
   * Config and backup paths are computed on first use and then kept, so later changes to the
   * Kanzlei work dir do not move them.
   */
  static String m_luxfile = null;
  static String m_luxfile_bak = null;
  /**
   * Set by GetOperatingSystem and never reset in this class, so a flag that was raised once stays
   * true.
   */
  private static boolean m_windows = false;
  private static boolean m_linux = false;
  private static boolean m_mac = false;
  /**
   * Insertion order is kept here, but StoreAlphabetic sorts the keys on write, so the order of the
   * file does not depend on it.
   */
  protected static LinkedHashMap<String, String> m_localkeymap = new LinkedHashMap<>();

  /**
   * Guard that turns a second LoadConfig into a no-op; ReloadConfig and SaveConfig clear it.
   */
  private static boolean m_is_loadet = false;

  // Config Keywords
  public static final String JA = "JA";
  public static final String NEIN = "NEIN";

  public static final String WORK_DIR = "WORK_DIR";
  public static final String SERVER = "SERVER";
  public static final String VERSION = "VERSION";

  public static final String LOCALHOST = "localhost";
  public static final String JAHRHUNDERTGRENZE = "JAHRHUNDERTGRENZE";

  public static final String TITELLEISTE_FONT_PT = "TITEL_FONT_PT";

  public static final String EXPORT_DIR = "EXPORT_DIR";

  public static final String ATTACHMENTS = "ATTACHMENTS";

  public static final String LAST_AKTENKREIS_NUMMER = "LAST_AKTENKREIS_NUMMER";

  public static final String DELETE_TEMP_DELAY = "DELETE_TEMP_DELAY";

  public static final String DONT_ASK_EGVP_FORMAT = "DONT_ASK_EGVP_FORMAT";

  public static final String EGVP_INSTALL_DIR = "EGVP_INSTALL_DIR";
  public static final String EGVP_LOKAL = "EGVP_LOKAL";

  public static final String EXPORT_BUCHUNG_DIR = "EXPORT_BUCHUNG_DIR";
  public static final String EXPORT_EGVP_DIR = "EXPORT_EGVP_DIR";
  public static final String IMPORT_EGVP_DIR = "IMPORT_EGVP_DIR";
  public static final String EXPORT_EGVP_NACHRICHTEN_SUBDIR = "EXPORT_EGVP_NACHRICHTEN_SUBDIR";
  public static final String EXPORT_EGVP_GUELTIG_SUBDIR = "EXPORT_EGVP_GUELTIG_SUBDIR";
  public static final String EXPORT_EGVP_ZENLATRO_IMPORTIERTE_NACHRICHTEN_SUBDIR = "EXPORT_EGVP_ZENLATRO_IMPORTIERTE_NACHRICHTEN_SUBDIR";
  public static final String EXPORT_EGVP_GESENDETE_SUBDIR = "EXPORT_EGVP_GESENDETE_SUBDIR";
  public static final String EXPORT_EGVP_FEHLER_SUBDIR = "EXPORT_EGVP_FEHLER_SUBDIR";

  public static final String IMPORT_DIR = "IMPORT_DIR";
  public static final String INSTALL_DIR = "INSTALL_DIR";

  public static final String BASE_LIST = "BASE_LIST";
  public static final String LAST_BASE = "LAST_BASE";

  public static final String SYSTEM_CHECK = "SYSTEM_CHECK";

  public static final String SYSTEM_UPDATE = "SYSTEM_UPDATE";

  public static final String PROTOKOLL = "PROTOKOLL";

  public final static String DOC_START_SERVER = "DOC_START_SERVER";

  public static final String OPERATING_SYSTEM = "OPERATING_SYSTEM";

  public static final String FONT_SIZE = "FONT_SIZE";
  public static final String KALENDER_FONT_SIZE = "KALENDER_FONT_SIZE";

  public static final String PRINT_SIZE = "PRINT_SIZE";
  public static final String PRINT_FONT = "PRINT_FONT";

  public static final String ICON = "ICON";
  public static final String ITEM_MARGIN = "ITEM_MARGIN";
  public static final String KALENDAR_STATE = "KALENDAR_STATE";
  public static final String BUCHUNGWINDOW_STATE = "BUCHUNGWINDOW_STATE";
  public static final String KALENDAR_GEOMETRY = "KALENDAR_GEOMETRY";
  public static final String KALENDAR_FILTER = "KALENDAR_FILTER";
  public static final String KALENDAR_SIZES = "KALENDAR_SIZES";

  public static final String CONFIG_STARTHINWEIS = "STARTHINWEIS";
  public static final String HINWEIS_KALENDER = "HINWEIS_KALENDER";

  public static final String SPRACHE_ISO = "SPRACHE_ISO";
  public static final String LAND_ISO = "LAND_ISO";

  public static final String PREVIEW = "PREVIEW";

  private static final String SECURITY_BYTEARRAY = "SECURITY_BYTEARRAY";

  private static final String FRAME_RECT = "FRAME_RECT";

  private static final String SEARCH_FRAME_RECT = "SEARCH_FRAME_RECT";

  private static final String AUSWERTUNG_FRAME_RECT = "AUSWERTUNG_FRAME_RECT";

  private static final String AKTE_DIVIDER_POS = "AKTE_DIVIDER_POS";

  private static final String KALENDER_DIVIDER_POS = "KALENDER_DIVIDER_POS";

  private static final String KALENDER_ANSICHT = "KALENDER_ANSICHT";
  
  public static final String HIDE_MAC = "HIDE_MAC";

  public static final String HIDE_MAC_MENU = "HIDE_MAC_MENU";

  public static final String HIDE_TRANSPARENCE = "HIDE_TRANSPARENCE";

  public static final String NO_DIALOG_DELAY = "NO_DIALOG_DELAY";

  public static final String KUNDENNUMMER = "KUNDENNUMMER";

  public static final String LAST_KONTO = "LAST_KONTO";
  public static final String RUN_COUNT = "RUN_COUNT";
  public static final String LAST_PERIODE = "LAST_PERIODE";

  public static final String KONTO_PATH = "KONTO_PATH";

  public static final String DOC_DEFAULT_SUBTYPE = "DOC_DEFAULT_SUBTYPE";

  public static final String STYLE = "STYLE";

  public static final String NATIVE_STYLE = "NATIVE_STYLE";
  public static final String ZENLATRO_STYLE = "ZENLATRO_STYLE";
  public static final String CLEANSLOOK_STYLE = "CLEANSLOOK_STYLE";

  public static final String MAUS_KONTEXT = "MAUS_KONTEXT";

  public static final String MAUS_KONTEXT_COUNT = "MAUS_KONTEXT_COUNT";

  private static final String BUCHHALTER_STAPEL = "BUCHHALTER_STAPEL";

  private static final String BUCHUNGSTAPEL_AUTOCHECK = "BUCHUNGSTAPEL_AUTOCHECK";

  private static final String BUCHHALTER_STAY_OPEN = "BUCHHALTER_OFFEN";

  private static final String LEXWARE_HINWEIS = "LEXWARE_HINWEIS";

  private static final String SCRIPT_PATH = "SCRIPT_PATH";

  public static final String DOCVORLAGEN_ALLE = "DOCVORLAGEN_ALLE";

  public static final String BEARBEITER_LOESCHEN_ALLE = "BEARBEITER_LOESCHEN_ALLE";

  private static final String SOCKET_DOWNLOAD_DELAY = "SOCKET_DOWNLOAD_DELAY";

  private static final String CONFIG_STEUERSATZ = "CONFIG_STEUERSATZ";

  public static final String CLEAR_CACHE_WHILE_TRANSACTION = "CLEAR_CACHE_WHILE_TRANSACTION";

  public static final String POPUP_AUTOCLOSE = "POPUP_AUTOCLOSE";

  public static final String EGVP_SYSTEM_JRE = "EGVP_SYSTEM_JRE";

  private static final String OS_WIN = "OS_WIN";
  private static final String OS_LINUX = "OS_LINUX";
  private static final String OS_MACOSX = "OS_MACOSX";

  public final static String KEIN_ITEM = "KEIN_ITEM";
  public final static String ITEM_KLEIN = "ITEM_KLEIN";
  public final static String ITEM_GROSS = "ITEM_GROSS";

  public final static String OO_STARTER_INTERFACE = "OO_STARTER_INTERFACE";
  public final static String MS_STARTER_INTERFACE = "MS_STARTER_INTERFACE";

  public final static String ANWALT = "Anwalt";

  public final static String DEBUG = "DEBUG";
  public static final String DEVELOP_ZENLATRO = "DEVELOP.ZENLATRO";

  public final static String DEFAULT_KONTO_PATH = "/konto";

  public final static String SUBTYPE_RTF = "RTF";
  public final static String SUBTYPE_DOCX = "DOCX";
  public final static String SUBTYPE_ODT = "ODT";

  private static final String TAG_FONT = "<familiy>%s</familiy><size>%s</size>";
  private static final String TAG_FAMILY = "familiy";
  private static final String TAG_SIZE = "size";

  private static final int AKTE_DIVIDER_DEFAULT = 230;
  private static final int KALENDER_DIVIDER_DEFAULT = 200;

  public static final String START = "START";

  public static final String TODO_SERVER = "TODO_SERVER";

  public static final String TODO_BACKUP = "TODO_BACKUP";

  public static final String STOP = "STOP";

  private static final String ANWALT_PORT = "ANWALT_PORT";

  private static final String LAST_USER = "LAST_USER";
  private static final String LAST_USER_NAME = "LAST_USER_NAME";

  public static final String OFFICE_POST_DELAY = "OFFICE_POST_DELAY";
  public static final String OFFICE_PRE_DELAY = "OFFICE_PRE_DELAY";
  public static final String OFFICE_FILE_SIZE_CHECK_TIME = "OFFICE_FILE_SIZE_CHECK_TIME";

  public static final String MAIN_GRADIENT_DARK_COLOR = "MAIN_GRADIENT_DARK_COLOR";
  public static final String MAIN_GRADIENT_LIGHT_COLOR = "MAIN_GRADIENT_LIGHT_COLOR";

  public static final String ACTIVE_TOOLBAR_TOP_COLOR = "ACTIVE_TOOLBAR_TOP_COLOR";
  public static final String ACTIVE_TOOLBAR_BOTTOM_COLOR = "ACTIVE_TOOLBAR_BOTTOM_COLOR";
  public static final String INACTIVE_TOOLBAR_TOP_COLOR = "INACTIVE_TOOLBAR_TOP_COLOR";
  public static final String INACTIVE_TOOLBAR_BOTTOM_COLOR = "INACTIVE_TOOLBAR_BOTTOM_COLOR";
  public static final String ACTIVE_TOOLBAR_BOTTOMLINE_COLOR = "ACTIVE_TOOLBAR_BOTTOMLINE_COLOR";
  public static final String INACTIVE_TOOLBAR_BOTTOMLINE_COLOR = "INACTIVE_TOOLBAR_BOTTOMLINE_COLOR";

  public static final String FONT_DIR = "FONT_DIR";

  public static final String SORT_HISTORISCH_STATT_AKTENZEICHEN = "SORT_HISTORISCH_STATT_AKTENZEICHEN";

  public static final String DEBUG_LOCAL_WEB_SERVICE = "DEBUG_LOCAL_WEB_SERVICE";

  public static final String AKTE_PHONETIC = "AKTE_PHONETIC";
  public static final String PERSON_PHONETIC = "PERSON_PHONETIC";

  public static final String POSTIMPORT_AUTONAME = "POSTIMPORT_AUTONAME";

  public static final String PDF_CONVERT_CHECK = "PDF_CONVERT_CHECK";

  public static final String MAIL_GET_AKTE_FROM_SUBJECT = "MAIL_GET_AKTE_FROM_SUBJECT";

  /**
   * 60 * 1000 and 30 * 1000 give 60000 and 30000; the getters use them whenever the stored value
   * reads as 0.
   */
  public static final int DEFAULT_SIGNTURE_READ_TIMEOUT = 60 * 1000;
  public static final int DEFAULT_SIGNATURE_CONNECT_TIMEOUT = 30 * 1000;
  public static final int DEFAULT_TIMELINE_MAXSIZE = 1000;
  public static final String KEY_SIGNATURE_READ_TIMEOUT = "SIGNATURE_READ_TIMEOUT";
  public static final String KEY_SIGNATURE_CONNECT_TIMEOUT = "SIGNATURE_CONNECT_TIMEOUT";
  public static final String KEY_TIMELINE_MAXSIZE = "TIMELINE_MAXSIZE";

  private static final String CALDAV_AUFGABE_LAST_SYNC = "CALDAV_AUFGABE_LAST_SYNC";

  /*******************************************************************************************/
  // Setter & Getter
  /*******************************************************************************************/

  public static void SetKey(String key, String value)
  {
    // Unlike SetText, a null value is accepted and stored; GetKey later reports such an entry as
    // an empty string.
    m_localkeymap.put(key, value);
    m_change = true;
  }

  public static void SetBool(String key, boolean wahr)
  {
    m_localkeymap.put(key, StringHelper.JaNein(wahr));
    m_change = true;
  }

  /**
   * The comparison ignores case, so a stored "ja" also counts as true; any other text, including
   * the empty string for a missing key, gives false.
   */
  public static boolean GetKeyBool(String key)
  {
    try
    {
      String text = GetKey(key);
      return JA.equalsIgnoreCase(text);
    }
    catch (Exception ex)
    {
      return false;
    }
  }

  public static void SetInt(String key, int value)
  {
    SetKey(key, StringHelper.Int(value));
  }

  /**
   * A missing key and a key stored with a null value both give an empty string; unlike GetText,
   * WORK_DIR gets no special treatment.
   */
  public static String GetKey(String key)
  {
    String value = m_localkeymap.get(key);
    if (value == null)
    {
      return "";
    }
    return value;
  }

  /*******************************************************************************************/
  // Public 
  /*******************************************************************************************/

  public static void CheckLuxPath()
  {
    // Creates the work, config, support and temp directories when they are missing. If the work
    // dir cannot be created, a message is shown and the method returns, so the other three
    // directories are not attempted.
    File workdir = new File(LocalConfig.GetWorkDir());
    if (!workdir.exists())
    {
      if (!workdir.mkdir())
      {
        UserInterfaceCore.DoMessage(me_kein_workdir(Config.GetWorkDir(), workdir.getAbsolutePath()));
        return;
      }
    }
    // Config and support dirs use mkdirs, which also creates missing parents, and a failure here
    // is silent.
    File configdir = new File(GetConfigDir());
    if (!configdir.exists())
    {
      configdir.mkdirs();
    }
    File supportdir = new File(GetSupportDir());
    if (!supportdir.exists())
    {
      supportdir.mkdirs();
    }
    // The temp dir uses mkdir, so its parent must already exist; a failure only shows a warning
    // and the method still returns normally.
    File tempdir = new File(Config.GetTempDir());
    if (!tempdir.exists())
    {
      if (!tempdir.mkdir())
      {
        UserInterfaceCore.DoMessage(me_kein_tempdir(Config.GetTempDir(), tempdir.getAbsolutePath()));
      }
    }
  }

  public static String GetInstallPath()
  {
    // Looks for Zenlatro.jar under the JVM's user.dir, then under the stored INSTALL_DIR, and
    // otherwise falls back to Config.GetInstallDir. A hit under user.dir is written back through
    // SetText, which raises m_change, so even this read can make the next SaveConfig write the
    // file.
    String jar_dir = System.getProperty("user.dir");
    String working_dir = System.getProperty("user.dir");
    String config_dir = GetText("INSTALL_DIR");
    File jar_path_file = new File(jar_dir + "/Zenlatro.jar");
    File working_path_file = new File(working_dir + "/Zenlatro.jar");
    File config_path_file = new File(config_dir + "/Zenlatro.jar");
    if (jar_path_file.exists())
    {
      SetText("INSTALL_DIR", jar_dir);
      return jar_dir;
    }

    if (working_path_file.exists())
    {
      SetText("INSTALL_DIR", working_dir);
      return working_dir;
    }
    // A match found only under the stored INSTALL_DIR is returned without being written back.
    if (config_path_file.exists())
    {
      return config_dir;
    }
    // Fallback when no directory contains Zenlatro.jar.
    return Config.GetInstallDir();
  }

  public static void SetInstallPath(String path)
  {
    // Updates both the base class value and the stored INSTALL_DIR key; the file changes only when
    // SaveConfig is called.
    Config.SetInstallDir(path);
    SetText("INSTALL_DIR", path);
  }

  public static void SetServerProp(String key, String param)
  {
    // Read-modify-write of luxserver.xml in the install directory. Any load failure, including a
    // missing file, is ignored and leaves an empty Properties, so the store then writes a file
    // that holds only this one key.
    String config_file_path = LocalConfig.GetInstallPath() + "/" + TEXT_LUXSERVER_CFG;
    Properties prop = new Properties();
    try
    {
      FileInputStream output_config_stream = new FileInputStream(config_file_path);
      prop.loadFromXML(output_config_stream);
    }
    catch (Exception e)
    {
    }
    prop.setProperty(key, param);
    try
    {
      prop.storeToXML(new FileOutputStream(config_file_path), "Zenlatro 2.0 - Server Einstellungen");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static String GetLocalConfigFile()
  {
    // Built once from GetKanzleiWorkDir and cached; ReloadConfig does not reset it, so a reload
    // reads the same path.
    if (m_luxfile == null)
    {
      m_luxfile = LocalConfig.GetKanzleiWorkDir() + "/" + TEXT_LUX_CFG;
    }
    return m_luxfile;
  }

  public static String GetLocalBakFile()
  {
    if (m_luxfile_bak == null)
    {
      m_luxfile_bak = LocalConfig.GetKanzleiWorkDir() + "/" + TEXT_LUX_BAK;
    }
    return m_luxfile_bak;
  }

  public static boolean IsLocalConfigFile()
  {
    // When only the backup exists, it is copied over the missing main file. Copy errors are
    // swallowed, and the final existence check alone decides the result.
    boolean is_luxconfig_xml = new File(GetLocalConfigFile()).exists();
    boolean is_luxconfig_bak = new File(GetLocalBakFile()).exists();
    if (!is_luxconfig_xml && is_luxconfig_bak)
    {
      try
      {
        FileHelper.copyFile(new File(GetLocalBakFile()), new File(GetLocalConfigFile()));
      }
      catch (Exception e)
      {
      }
    }
    return new File(GetLocalConfigFile()).exists();
  }

  
  public static String GetExportBuchungDir()
  {
    // Falls back to the home directory when no booking export dir is stored.
    String exportdir = GetText(EXPORT_BUCHUNG_DIR);
    if (!exportdir.isEmpty())
    {
      return exportdir;
    }
    return GetHomeDir();
  }

  public static String GetEGVPSendenDir()
  {
    // Unlike the export dirs, there is no fallback here: an unset EGVP dir comes back as an empty
    // string, which callers have to check for.
    String egvpdir = GetText(EXPORT_EGVP_DIR);
    if (!egvpdir.isEmpty())
    {
      return egvpdir;
    }
    return "";
  }

  public static String GetEGVPEmpfangDir()
  {
    String egvpdir = GetText(IMPORT_EGVP_DIR);
    if (!egvpdir.isEmpty())
    {
      return egvpdir;
    }
    return "";
  }

  public static String GetExportDir()
  {
    String exportdir = GetText("EXPORT_DIR");
    if (!exportdir.isEmpty())
    {
      return exportdir;
    }
    return GetHomeDir();
  }

  public static void SetExportDir(String verzeichnis)
  {
    SetText("EXPORT_DIR", verzeichnis);
  }

  public static void SetExportBuchungDir(String verzeichnis)
  {
    SetText(EXPORT_BUCHUNG_DIR, verzeichnis);
  }

  public static void SetEGVPVersendenDir(String verzeichnis)
  {
    SetText(EXPORT_EGVP_DIR, verzeichnis);
  }

  public static void SetEGVPEmpfangenDir(String verzeichnis)
  {
    SetText(IMPORT_EGVP_DIR, verzeichnis);
  }

  public static String GetEGVPNachrichtSubdir()
  {
    // The stored name gets a leading slash so it can be appended directly to a base directory. A
    // blank or whitespace-only value selects the built-in default, but the stored value itself is
    // not trimmed, so " X" yields "/ X".
    String subdir = GetText(EXPORT_EGVP_NACHRICHTEN_SUBDIR);
    if (!subdir.trim().isEmpty())
    {
      return "/" + subdir;
    }
    return "/Nachrichten";
  }

  public static String GetEGVPEingangGueltigSubdir()
  {
    // Same pattern as GetEGVPNachrichtSubdir, with its own default folder name; the remaining EGVP
    // subdir getters below follow it too.
    String subdir = GetText(EXPORT_EGVP_GUELTIG_SUBDIR);
    if (!subdir.trim().isEmpty())
    {
      return "/" + subdir;
    }
    return "/valid_gueltig";
  }

  public static String GetEGVPZenlatroImportierteSubdir()
  {
    String subdir = GetText(EXPORT_EGVP_ZENLATRO_IMPORTIERTE_NACHRICHTEN_SUBDIR);
    if (!subdir.trim().isEmpty())
    {
      return "/" + subdir;
    }
    return "/zenlatro_importierte_nachrichten";
  }

  public static String GetEGVPGesendeteSubdir()
  {
    String subdir = GetText(EXPORT_EGVP_GESENDETE_SUBDIR);
    if (!subdir.trim().isEmpty())
    {
      return "/" + subdir;
    }
    return "/GesendeteNachrichten";
  }

  
  public static String GetEGVPFehlerSubdir()
  {
    String subdir = GetText(EXPORT_EGVP_FEHLER_SUBDIR);
    if (!subdir.trim().isEmpty())
    {
      return "/" + subdir;
    }
    return "/FehlerhafteNachricht";
  }

  protected static void SetChange()
  {
    // Lets subclasses make the next SaveConfig write even when no key has changed.
    m_change = true;
  }

  public static boolean ReloadConfig()
  {
    // Clearing the flag and the map makes LoadConfig read the file again and rerun the backup
    // handling. The result is the loaded flag, which LoadConfig sets on every completed run, so it
    // is true even when no config file was found.
    m_is_loadet = false;
    m_localkeymap.clear();
    LoadConfig();
    return m_is_loadet;
  }

  public static boolean LoadConfig()
  {
    // After the first load, later calls return true at once, even if that first load found no
    // file.
    if (m_is_loadet)
    {
      return true;
    }
    // Reset before reading, because ReadParams only ever raises the flag on success and lowers it
    // on an exception.
    m_isConfigFile = false;
    // OS flags are set before the settings are read, so IsWindows, IsLinux and IsMac are valid for
    // code that runs after loading.
    GetOperatingSystem();
    ReadParams();
    m_is_loadet = true;
    // Runs after the read so that it can use m_isConfigFile to tell whether the main file was
    // good.
    ConfigFileSichern();
    PrintExtConfigLog();
    return m_isConfigFile;
  }

  private static void ConfigFileSichern()
  {
    // A file that produced entries is copied to the backup, so the backup follows the last file
    // that loaded with entries.
    if (m_isConfigFile)
    {
      try
      {
        FileHelper.copyFile(GetLocalConfigFile(), GetLocalBakFile());
      }
      catch (Exception e)
      {
      }
    }
    else
    {
      // Otherwise, when the file is missing, empty or unreadable, the backup is copied back and
      // read. For example, a corrupted luxclient.xml makes loadFromXML throw, the backup replaces
      // it, and LoadConfig returns true if the backup has entries. Copy errors are ignored.
      boolean bak_exists = new File(GetLocalBakFile()).exists();
      if (bak_exists)
      {
        try
        {
          FileHelper.copyFile(GetLocalBakFile(), GetLocalConfigFile());
          ReadParams();
        }
        catch (Exception e)
        {
        }
      }
    }
  }

  /**
   * Variant for an explicit file: there is no backup copy, no restore and no log output, and the
   * cached path of GetLocalConfigFile is neither used nor changed.
   */
  public static boolean LoadConfig(String filepath)
  {
    if (m_is_loadet)
    {
      return true;
    }
    m_isConfigFile = false;
    GetOperatingSystem();
    ReadParams(filepath);
    m_is_loadet = true;
    return m_isConfigFile;
  }

  private static void PrintExtConfigLog()
  {
    if (LocalConfig.IsClearCacheWhileTransaction())
    {
      LogHelper.Log("clear cache while transaction");
    }
    if (ServerConfig.GetConfig().IsTerminalServer())
    {
      LogHelper.Log("config for terminalserver");
    }
    LogHelper.Out(StringHelper.Format("SignatureHelper - timeout connect: %s, timeout read: %s", GetSignatureConnectTimeout(), GetSignatureReadTimeout()));
  }

  private static void ReadParams()
  {
    String filename = GetLocalConfigFile();
    ReadParams(filename);
  }

  public static void ReadParams(String filename)
  {
    try
    {
      // A missing file leaves both the map and m_isConfigFile untouched, so whatever was loaded
      // before stays in place.
      if (new File(filename).exists())
      {
        // The map is cleared before loadFromXML, so a parse error leaves it empty and the catch
        // lowers m_isConfigFile.
        m_localkeymap.clear();
        String inhalt;
        Properties prop = new Properties();
        prop.loadFromXML(new FileInputStream(filename));
        Iterator<Object> key_it = prop.keySet().iterator();
        while (key_it.hasNext())
        {
          String key = key_it.next().toString();
          inhalt = prop.getProperty(key);
          // Entries with an empty key or an empty value are dropped, so a file that holds only
          // empty entries counts as no config file.
          if (!key.isEmpty() && !inhalt.isEmpty())
          {
            m_isConfigFile = true;
            m_localkeymap.put(key, inhalt);
          }
        }
      }
    }
    catch (Exception e)
    {
      m_isConfigFile = false;
    }
  }

  public static void DeleteDelayTempFiles()
  {
    String tempdir = GetTempDir();
    int temp_delay = GetTempDelay();
    // Hands the temp dir and the clamped delay from GetTempDelay to FileHelper, which does the
    // actual clearing.
    FileHelper.ClearOldFilesInDir(tempdir, temp_delay);
  }

  public static int GetTempDelay()
  {
    // The default is 7. A stored value is clamped to the range 1 to 99, so 0 becomes 1 and 150
    // becomes 99.
    int temp_delay = 7;
    if (LocalConfig.IsKey(DELETE_TEMP_DELAY))
    {
      temp_delay = Math.max(1, LocalConfig.GetInt(DELETE_TEMP_DELAY));
      temp_delay = Math.min(99, temp_delay);
    }
    return temp_delay;
  }

  public static void SetTempDelay(int delay_tage)
  {
    // The value is stored as given; the clamping happens only on read, in GetTempDelay.
    SetLong(DELETE_TEMP_DELAY, delay_tage);
  }

  public static int GetFontSize()
  {
    // Values of 5 or less, including the 0 read for a missing key, select Global's default size.
    int font_size = LocalConfig.GetInt(LocalConfig.FONT_SIZE);
    if (font_size > 5)
    {
      return font_size;
    }
    return Global.GetDefaultFontSize();
  }

  public static int GetPrintSize()
  {
    int print_size = LocalConfig.GetInt(LocalConfig.PRINT_SIZE);
    if (print_size > 5)
    {
      return print_size;
    }
    return Global.GetDefaultPrintSize();
  }

  public static int GetKalenderFontSize()
  {
    int font_size = LocalConfig.GetInt(LocalConfig.KALENDER_FONT_SIZE);
    if (font_size > 5)
    {
      return font_size;
    }
    // A stored size of 5 or less, or a missing key, gives a calendar font size of 7.
    return 7;
  }

  public static void SetKalenderFontSize(int size)
  {
    // Sizes of 5 or less are ignored, and the old value stays in place.
    if (size > 5)
    {
      LocalConfig.SetLong(KALENDER_FONT_SIZE, size);
    }
  }

  public static void SetPrinzSize(int size)
  {
    SetLong(PRINT_SIZE, size);
  }

  public static void SetPrintFont(Font font)
  {
    // Written in the TAG_FONT format; GetPrintFont reads the same two tag names, so the format and
    // the reader have to change together. Only family and size are kept, so the font style is
    // lost.
    String fontstring = String.format(TAG_FONT, font.getFamily(), font.getSize());
    LocalConfig.SetText(PRINT_FONT, fontstring);
  }

  public static Font GetPrintFont()
  {
    String fontstring = LocalConfig.GetText(PRINT_FONT);
    String family = StringHelper.GetTag(fontstring, TAG_FAMILY);
    int size = StringHelper.IntExt(StringHelper.GetTag(fontstring, TAG_SIZE));
    // A missing family falls back to Arial.
    if (family.isEmpty())
    {
      family = "Arial";
    }
    // The bound differs from GetFontSize: a stored size of exactly 5 is kept here, while 4 or
    // less, including 0 for a missing entry, takes the UI font size.
    if (size < 5)
    {
      size = GetFontSize();
    }
    return new Font(family, Font.PLAIN, size);
  }

  public static boolean SaveConfig()
  {
    String luxfile = GetLocalConfigFile();
    return SaveConfig(luxfile);
  }

  public static boolean SaveConfig(String luxfile)
  {
    // With nothing changed, no file is written and false is returned, but the loaded flag is still
    // cleared, so the next LoadConfig reads the file again.
    if (!m_change)
    {
      m_is_loadet = false;
      return false;
    }
    File luxworkdir = new File(luxfile).getParentFile();
    if (!luxworkdir.exists())
    {
      // Creates the folder chain when a workstation saves for the first time.
      luxworkdir.mkdirs();
    }
    try
    {
      StoreAlphabetic(luxfile);
    }
    catch (Exception e)
    {
      // A write failure is printed and lowers m_isConfigFile. m_change is reset in either case, so
      // a later SaveConfig does not retry until a setter changes a key again.
      e.printStackTrace();
      m_isConfigFile = false;
    }
    m_change = false;
    m_is_loadet = false;
    // The result is m_isConfigFile as the last read left it, lowered only by a write failure here.
    return m_isConfigFile;
  }

  public static boolean IsConfigFile()
  {
    // Unlike IsLocalConfigFile, this only checks existence and never restores from the backup.
    return new File(GetLocalConfigFile()).exists();
  }

  private static void StoreAlphabetic(String luxfile) throws Exception
  {
    // Writes the Properties XML format by hand so that keys come out sorted and the file stays
    // stable between saves. The header and DOCTYPE match what Properties.loadFromXML accepts in
    // ReadParams.
    List<String> zeilen_list = new LinkedList<>();
    List<String> key_list = new ArrayList<>();
    key_list.addAll(m_localkeymap.keySet());
    // Natural String order, so uppercase keys sort before lowercase ones.
    Collections.sort(key_list);
    zeilen_list.add("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    zeilen_list.add("<!DOCTYPE properties SYSTEM \"http://java.sun.com/dtd/properties.dtd\">");
    zeilen_list.add("<properties>");
    zeilen_list.add("<comment/>");
    for (String key : key_list)
    {
      // Key and value are both escaped, because either may contain characters that would break the
      // markup.
      zeilen_list.add("<entry key=\"" + EscapeXml(key) + "\">" + EscapeXml(m_localkeymap.get(key)) + "</entry>");
    }
    zeilen_list.add("</properties>");
    FileHelper.SaveLines(zeilen_list, luxfile, "UTF-8");
  }

  // Maskiert XML-Sonderzeichen, damit die Datei mit loadFromXML wieder lesbar bleibt
  private static String EscapeXml(String text)
  {
    if (text == null)
    {
      return String.valueOf(text);
    }
    // The ampersand is replaced first; otherwise the & of an inserted &lt; would become &amp;lt;.
    // For example, a<b&c becomes a&lt;b&amp;c. Single quotes are left as they are, since the
    // attribute is written in double quotes.
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  public static String GetText(String key)
  {
    // WORK_DIR is answered from GetTempDir instead of the map, so a stored WORK_DIR entry is never
    // returned here.
    if (key.equals(WORK_DIR))
    {
      return GetTempDir();
    }
    // Unlike GetKey, a key stored with a null value (possible through SetKey) returns null here
    // instead of an empty string.
    if (m_localkeymap.containsKey(key))
    {
      return m_localkeymap.get(key);
    }
    return "";
  }

  public static long GetLong(String key)
  {
    if (m_localkeymap.containsKey(key))
    {
      // A missing key reads as 0; the text is parsed by StringHelper.TextToLong.
      return StringHelper.TextToLong(m_localkeymap.get(key));
    }
    return 0;
  }

  public static int GetInt(String key)
  {
    long zahl = GetLong(key);
    // Both bounds are exclusive, so Integer.MAX_VALUE, Integer.MIN_VALUE and 3000000000 all map to
    // 0. Callers cannot tell a stored 0 from an out-of-range or missing value.
    if (zahl < Integer.MAX_VALUE && zahl > Integer.MIN_VALUE)
    {
      return (int) zahl;
    }
    return 0;
  }

  public static MyCalendar GetDate(String key)
  {
    String datum_text = GetText(key);
    return MyCalendar.ParseDate(datum_text);
  }

  public static void SetDate(String key, MyCalendar date)
  {
    SetDate(key, date.GetDate());
  }

  public static void SetDate(String key, Date date)
  {
    SetText(key, StringHelper.datum(date));
  }

  public static boolean IsLong(String key)
  {
    // A missing key gives null, which Long.parseLong rejects with NumberFormatException, so the
    // result is false.
    String text = m_localkeymap.get(key);
    try
    {
      Long.parseLong(text);
      return true;
    }
    catch (NumberFormatException e)
    {
      return false;
    }
  }

  public static boolean SetText(String key, String inhalt)
  {
    // A null key or value is refused with false and leaves m_change as it was.
    if (key == null || inhalt == null)
    {
      return false;
    }
    m_localkeymap.put(key, inhalt);
    m_change = true;
    return true;
  }

  public static void SetBoolean(String key, boolean janein)
  {
    if (key == null)
    {
      return;
    }
    m_localkeymap.put(key, StringHelper.JaNein(janein));
    m_change = true;
  }

  public static boolean IsBoolean(String key)
  {
    if (m_localkeymap.containsKey(key))
    {
      // How the text is read is left to StringHelper.JaNein; a missing key is false.
      return StringHelper.JaNein(m_localkeymap.get(key));
    }
    return false;
  }

  public static boolean SetLong(String key, long inhalt)
  {
    // Always reports true; the boolean result exists only for symmetry with SetText.
    m_localkeymap.put(key, StringHelper.Long(inhalt));
    m_change = true;
    return true;
  }

  public static void ClearKey(String key)
  {
    // Raises the dirty flag even when the key was absent, so the next SaveConfig rewrites the
    // file.
    m_localkeymap.remove(key);
    m_change = true;
  }

  public static boolean IsWindows()
  {
    // FAKE_WINDOWS set to JA makes the Windows branches apply on any OS. m_windows itself is valid
    // only after GetOperatingSystem has run.
    return m_windows || JA.equals(GetKey("FAKE_WINDOWS"));
  }

  public static boolean IsLinux()
  {
    return m_linux;
  }

  public static boolean IsMac()
  {
    return m_mac;
  }

  public static boolean IsKey(String key)
  {
    return m_localkeymap.containsKey(key);
  }

  /**
   * Liest die Portnummer aus dem Eintrag, steht am Anfang Portnummer + "@"
   */
  public static int GetPortInt(String dbname, String eintrag)
  {
    // Entry format is PORT@HOST. "5100@srv" gives 5100. "@srv" has its @ at index 0 and "srv" has
    // none, so both leave port 0 and end at 5100. "abc@srv" shows me_port_falsch and then also
    // falls back to 5100.
    int affe_pos = eintrag.indexOf("@");
    int port = 0;
    if (affe_pos > 0)
    {
      String port_text = eintrag.substring(0, affe_pos);
      try
      {
        port = StringHelper.Int(port_text);
      }
      catch (ZenlatroParseException e)
      {
        UserInterfaceCore.DoMessage(me_port_falsch(dbname, port_text));
      }
    }
    // 0 doubles as "not set", so an explicitly stored port 0 is replaced too.
    if (port == 0)
    {
      port = 5100;
    }
    return port;
  }

  public static int GetPortInt(String dbname)
  {
    // The entry is looked up under the database name itself as the key.
    String config_eintrag = LocalConfig.GetText(dbname);
    return GetPortInt(dbname, config_eintrag);
  }

  public static String GetHostText(String eintrag)
  {
    // "5100@srv" gives the substring "@srv", and the replace removes every @, so "a@b@c" yields
    // "bc". Without an @, or with @ as the first character, the host is localhost.
    int affe_post = eintrag.indexOf("@");
    String host = "";
    if (affe_post > 0)
    {
      host = eintrag.substring(affe_post).replace("@", "");
    }
    if (host.isEmpty())
    {
      host = LOCALHOST;
    }
    return host;
  }

  public static String GetScriptPath(String land)
  {
    // Precedence is an explicit SCRIPT_PATH, then the source tree under user.dir in debug mode,
    // then the script folder of the install dir.
    if (LocalConfig.IsKey(SCRIPT_PATH))
    {
      return LocalConfig.GetKey(SCRIPT_PATH);
    }
    if (LocalConfig.IsDebug())
    {
      return System.getProperty("user.dir") + "/src/script/stdfunctions.js";
    }
    return GetInstallDir() + "/script/stdfunctions.js";
  }

  /**************************************************************************************/
  // public
  /**************************************************************************************/

  public static boolean IsInstallDir()
  {
    // True whenever GetInstallPath yields any text; that call may itself store INSTALL_DIR and
    // raise m_change.
    String installdir = GetInstallPath();
    return !installdir.isEmpty();
  }

  public static boolean SearchInstallDir()
  {
    // Shows the hint first, then opens a directory chooser that starts at the current best guess.
    // A null or empty choice returns false without saving.
    UserInterfaceCore.DoMessage(me_kein_installdir);
    String current_dir = GetInstallPath();
    current_dir = FileHelper.GetExistingDirectory("Bitte suchen Sie das Installationsverzeichnis von Zenlatro",
        current_dir);
    if (current_dir != null && !current_dir.isEmpty())
    {
      SetInstallPath(current_dir);
      // SaveConfig writes the whole map, so any other pending changes are saved along with
      // INSTALL_DIR.
      SaveConfig();
      return true;
    }
    return false;
  }

  public static void SetInstallation()
  {
    // Raised here and never cleared in this class.
    m_installation = true;
  }

  public static boolean IsInstallation()
  {
    return m_installation;
  }

  protected static boolean IsBaseInfo()
  {
    String server = LocalConfig.GetText(BASE_LIST);
    return !server.isEmpty();
  }

  protected static boolean IsLocalBase()
  {
    String server = LocalConfig.GetText(BASE_LIST);
    if (server.isEmpty())
    {
      return false;
    }
    // BASE_LIST is comma-separated; LAST_BASE takes precedence, and otherwise the first list entry
    // is used. For example, "srv1,localhost" without LAST_BASE checks "srv1" and returns false.
    // The substring test also matches entries such as "localhost:5100".
    String[] baselist = server.split(",");
    String lastbase = LocalConfig.GetText(LAST_BASE);
    if (lastbase.isEmpty())
    {
      lastbase = baselist[0];
    }
    return lastbase.contains("localhost");
  }

  public static String GetOperatingSystem()
  {
    // Matches on a lowercase os.name prefix. Any other OS returns an empty string and leaves all
    // three flags unchanged.
    String os_name = System.getProperty("os.name").toLowerCase();
    String os = "";
    if (os_name.startsWith("windows"))
    {
      os = OS_WIN;
      m_windows = true;
    }
    else if (os_name.startsWith("linux"))
    {
      os = OS_LINUX;
      m_linux = true;
    }
    else if (os_name.startsWith("mac"))
    {
      os = OS_MACOSX;
      m_mac = true;
    }
    return os;
  }

  public static boolean IsOpenOffice()
  {
    // DOC_START_SERVER holds either the OO or the MS starter constant; when it holds neither,
    // IsOpenOffice, IsMsWord and IsOffice all return false.
    String start_server = GetText(DOC_START_SERVER);
    return OO_STARTER_INTERFACE.equals(start_server);
  }

  public static void SetWord()
  {
    SetText(DOC_START_SERVER, MS_STARTER_INTERFACE);
  }

  public static void SetOpenOffice()
  {
    SetText(DOC_START_SERVER, OO_STARTER_INTERFACE);
  }

  public static boolean IsODFInterface()
  {
    return true;
  }

  public static boolean IsMsWord()
  {
    String start_server = GetText(DOC_START_SERVER);
    return MS_STARTER_INTERFACE.equals(start_server);
  }

  public static boolean IsOffice()
  {
    return IsOpenOffice() || IsMsWord();
  }

  public static boolean IsSunPlugin()
  {
    return false;
  }

  public static void SetVersion()
  {
    // Stores the running program's version number; IsVersioniert compares against it.
    SetLong(VERSION, Global.GetVersionNummer());
  }

  public static boolean IsVersioniert()
  {
    // A missing key reads as 0 through GetInt.
    int versionsnummer = GetInt(VERSION);
    return (versionsnummer == Global.GetVersionNummer());
  }

  public static String GetResourceBundle()
  {
    return "messages";
  }

  public static void SetLandIso(String land_iso)
  {

  }

  public static String GetSprachIso()
  {
    return Locale.getDefault().getCountry();
  }

  public static String GetSprache(String sprach_iso)
  {
    // The display name is given in the JVM default locale's language; the code is lowercased
    // first, so "DE" and "de" give the same name.
    return new Locale(sprach_iso.toLowerCase()).getDisplayLanguage();
  }

  public static String GetLand(String land_iso)
  {
    // The one code serves as both language and country, so "de" builds a locale with language de
    // and country DE.
    return new Locale(land_iso.toLowerCase(), land_iso.toUpperCase()).getDisplayCountry();
  }

  public static boolean IsDebug()
  {
    // Exact, case-sensitive match on JA, unlike GetKeyBool.
    return JA.equals(GetText(DEBUG));
  }

  public static boolean IsDeveloper()
  {
    return JA.equals(GetText(DEVELOP_ZENLATRO));
  }

  public static void SetPrintPreview(boolean preview)
  {
    if (preview)
    {
      SetText(PREVIEW, JA);
    }
    else
    {
      SetText(PREVIEW, NEIN);
    }
  }

  public static boolean IsPrinterPreview()
  {
    // A missing key counts as preview on; only an explicit NEIN turns it off.
    return !GetText(PREVIEW).equals(NEIN);
  }

  public static void SetLastKonto(int konto)
  {
    // 0 is ignored, so a stored account is never overwritten with 0.
    if (konto != 0)
    {
      LocalConfig.SetLong(LAST_KONTO, konto);
    }
  }

  public static int GetLastKonto()
  {
    // The default 1200 applies only when the key is absent; a stored value goes through GetInt,
    // which can still give 0.
    if (!LocalConfig.IsKey(LAST_KONTO))
    {
      return 1200;
    }
    return LocalConfig.GetInt(LAST_KONTO);
  }

  public static void SetLastPeriode(int periode)
  {
    LocalConfig.SetLong(LAST_PERIODE, periode);
  }

  public static int GetLastPeriode()
  {
    return LocalConfig.GetInt(LAST_PERIODE);
  }

  public static String GetKontoLogikPfad()
  {
    // The result always ends with "/". The default joins the install dir, "/" and
    // DEFAULT_KONTO_PATH, which already starts with "/", so it looks like X//konto/.
    String konto_pfad = LocalConfig.GetText(KONTO_PATH);
    if (konto_pfad.isEmpty())
    {
      return GetInstallDir() + "/" + DEFAULT_KONTO_PATH + "/";
    }
    return konto_pfad + "/";
  }

  public static boolean IsRTF()
  {
    // RTF and DOCX need an explicit entry, while IsODT answers true whenever the key is absent.
    return SUBTYPE_RTF.equals(GetText(DOC_DEFAULT_SUBTYPE));
  }

  public static boolean IsODT()
  {
    if (LocalConfig.IsKey(DOC_DEFAULT_SUBTYPE))
    {
      return SUBTYPE_ODT.equals(GetText(DOC_DEFAULT_SUBTYPE));
    }
    return true;
  }

  public static boolean IsDocX()
  {
    return SUBTYPE_DOCX.equals(GetText(DOC_DEFAULT_SUBTYPE));
  }

  public static void SetRTF()
  {
    SetText(DOC_DEFAULT_SUBTYPE, SUBTYPE_RTF);
  }

  public static void SetODT()
  {
    SetText(DOC_DEFAULT_SUBTYPE, SUBTYPE_ODT);
  }

  public static void SetDOCX()
  {
    SetText(DOC_DEFAULT_SUBTYPE, SUBTYPE_DOCX);
  }

  public static void SetDocSubType(String subtype)
  {
    // Anything other than the three known subtypes, null included, stores ODT instead.
    if (!(SUBTYPE_RTF.equals(subtype) || SUBTYPE_ODT.equals(subtype) || SUBTYPE_DOCX.equals(subtype)))
    {
      SetODT();
    }
    else
    {
      SetText(DOC_DEFAULT_SUBTYPE, subtype);
    }
  }

  public static String GetDocSubtype()
  {
    if (IsKey(DOC_DEFAULT_SUBTYPE))
    {
      return LocalConfig.GetText(DOC_DEFAULT_SUBTYPE);
    }
    return LocalConfig.SUBTYPE_ODT;
  }

  public static int GetTextDefaultSubtype()
  {
    // RTF is checked before DOCX; with neither stored, including a stored ODT or a missing key,
    // 100 is returned.
    if (LocalConfig.IsRTF())
    {
      return 103; // RTF
    }
    if (LocalConfig.IsDocX())
    {
      return 115; // DOCX
    }
    return 100; // Standard
  }

  public static boolean IsDocSubtype()
  {
    return IsKey(DOC_DEFAULT_SUBTYPE);
  }

  public static String GetLayoutTemplateDir()
  {
    // LAYOUT_TEMPLATE_SUBDIR already starts with "/", so the joined path contains a doubled slash.
    return GetInstallDir() + "/" + LAYOUT_TEMPLATE_SUBDIR;
  }

  public static String GetVorlageTemplateDir()
  {
    return GetInstallDir() + "/" + VORLAGE_TEMPLATE_SUBDIR;
  }

  public static String GetStyle()
  {
    return ZENLATRO_STYLE;
  }

  public static void SetMausKontext(boolean on)
  {
    SetText(LocalConfig.MAUS_KONTEXT, StringHelper.JaNein(on));
  }

  public static boolean IsMausKontext()
  {
    // On by default; only an explicit NEIN turns the context menu setting off.
    return !NEIN.equals(GetText(LocalConfig.MAUS_KONTEXT));
  }

  public static void AddRunCount()
  {
    // A missing key counts as 0, so the first call stores 1.
    long runcount = GetRunCount();
    runcount++;
    SetLong(LocalConfig.RUN_COUNT, runcount);
  }

  public static long GetRunCount()
  {
    return LocalConfig.GetLong(LocalConfig.RUN_COUNT);
  }

  public static void SetBuchhalterStapel(boolean stapel)
  {
    if (stapel)
    {
      SetText(BUCHHALTER_STAPEL, JA);
    }
    else
    {
      SetText(BUCHHALTER_STAPEL, NEIN);
    }
  }

  public static void SetBuchhalterOffen(boolean open)
  {
    if (open)
    {
      SetText(BUCHHALTER_STAY_OPEN, JA);
    }
    else
    {
      SetText(BUCHHALTER_STAY_OPEN, NEIN);
    }
  }

  public static boolean IsBuchhalterStapel()
  {
    // Like IsBuchhalterOffen below, true unless NEIN is stored, so a fresh config has both options
    // on.
    return !NEIN.equals(GetText(BUCHHALTER_STAPEL));
  }

  public static boolean IsBuchhalterOffen()
  {
    return !NEIN.equals(GetText(BUCHHALTER_STAY_OPEN));
  }

  public static boolean IsLexwareHinweis()
  {
    // Off by default: only an explicit JA counts, and SetLexwareHinweis can only turn it on.
    return JA.equals(GetText(LEXWARE_HINWEIS));
  }

  public static void SetLexwareHinweis()
  {
    SetText(LEXWARE_HINWEIS, JA);
  }

  public static String GetJavaWebstartEigeneJre()
  {
    // Refreshes the OS flags first, so this works before LoadConfig. Windows and Linux use the
    // javaws launcher in the running JRE's java.home; any other OS relies on "javaws" being found
    // on the PATH.
    GetOperatingSystem();
    if (IsWindows())
    {
      String java_home = System.getProperty("java.home");
      return java_home + "/bin/javaws.exe";
    }
    else if (IsLinux())
    {
      String java_home = System.getProperty("java.home");
      return java_home + "/bin/javaws";
    }
    return "javaws";
  }

  public static byte[] GetSecurityArray()
  {
    // Bytes of the stored text in the platform default charset; a missing key gives an empty
    // array.
    return LocalConfig.GetText(SECURITY_BYTEARRAY).getBytes();
  }

  public static boolean IsSecurityArray()
  {
    return LocalConfig.IsKey(SECURITY_BYTEARRAY);
  }

  public static void SaveFrameRect(Rectangle frame_rect)
  {
    // StringHelper.Rect encodes the rectangle as text; the getters decode it with the matching
    // overload and return null when the key is absent, leaving the default to the caller.
    LocalConfig.SetKey(FRAME_RECT, StringHelper.Rect(frame_rect));
  }

  public static Rectangle GetFrameRect()
  {
    if (LocalConfig.IsKey(FRAME_RECT))
    {
      return StringHelper.Rect(LocalConfig.GetKey(FRAME_RECT));
    }
    return null;
  }

  public static void SaveSuchenFrameRect(Rectangle frame_rect)
  {
    LocalConfig.SetKey(SEARCH_FRAME_RECT, StringHelper.Rect(frame_rect));
  }

  public static Rectangle GetAuswertungFrameRect()
  {
    if (LocalConfig.IsKey(AUSWERTUNG_FRAME_RECT))
    {
      return StringHelper.Rect(LocalConfig.GetKey(AUSWERTUNG_FRAME_RECT));
    }
    return null;
  }

  public static void SaveAuswertungFrameRect(Rectangle frame_rect)
  {
    LocalConfig.SetKey(AUSWERTUNG_FRAME_RECT, StringHelper.Rect(frame_rect));
  }

  public static Rectangle GetSuchenFrameRect()
  {
    if (LocalConfig.IsKey(SEARCH_FRAME_RECT))
    {
      return StringHelper.Rect(LocalConfig.GetKey(SEARCH_FRAME_RECT));
    }
    return null;
  }

  public static void SetAkteDividerPos(int pos)
  {
    LocalConfig.SetKey(AKTE_DIVIDER_POS, StringHelper.Int(pos));
  }

  public static int GetAkteDeviderPos()
  {
    // Default 230 applies only when the key is absent; a stored value is parsed with IntExt.
    if (LocalConfig.IsKey(AKTE_DIVIDER_POS))
    {
      return StringHelper.IntExt(LocalConfig.GetKey(AKTE_DIVIDER_POS));
    }
    return AKTE_DIVIDER_DEFAULT;
  }

  public static int GetKalenderDividerPos()
  {
    if (LocalConfig.IsKey(KALENDER_DIVIDER_POS))
    {
      // Default 200 when no calendar divider position is stored.
      return StringHelper.IntExt(LocalConfig.GetKey(KALENDER_DIVIDER_POS));
    }
    return KALENDER_DIVIDER_DEFAULT;
  }

  public static void SetKalenderDividerPos(int pos)
  {
    LocalConfig.SetKey(KALENDER_DIVIDER_POS, StringHelper.Int(pos));
  }

  public static String GetKalenderAnsicht()
  {
    return LocalConfig.GetKey(KALENDER_ANSICHT);
  }

  public static void SetKalenderAnsicht(String ansichtstring)
  {
    LocalConfig.SetKey(KALENDER_ANSICHT, ansichtstring);
  }

  public static boolean IsErsteAnmeldungAufDiesemCLient()
  {
    return true;
  }

  public static int GetAnwaltPort()
  {
    // A result of 0 is replaced by 5100, the same fallback as GetPortInt.
    int port = StringHelper.IntExt(LocalConfig.GetKey(ANWALT_PORT));
    if (port == 0)
    {
      port = 5100;
    }
    return port;
  }

  public static String GetLastUser()
  {
    return LocalConfig.GetKey(LAST_USER_NAME);
  }

  public static void SetLastUser(String name)
  {
    LocalConfig.SetKey(LAST_USER_NAME, name);
  }

  public static boolean IsNoDialogDelay()
  {
    return JA.equals(GetKey(LocalConfig.NO_DIALOG_DELAY));
  }

  public static boolean IsEGVPLokal()
  {
    return JA.equals(GetKey(LocalConfig.EGVP_LOKAL));
  }

  public static void SetEGVPLokal(boolean lokal)
  {
    SetKey(EGVP_LOKAL, StringHelper.JaNein(lokal));
  }

  public static void SetEGVPInstallDir(String dir)
  {
    SetKey(EGVP_INSTALL_DIR, dir);
  }

  public static String GetEGVPInstallDir()
  {
    return GetKey(EGVP_INSTALL_DIR);
  }

  public static int GetLastAktenkreisNummer()
  {
    return LocalConfig.GetInt(LAST_AKTENKREIS_NUMMER);
  }

  public static void SetLastAktenkreis(int aktenkreis_nummer)
  {
    SetLong(LAST_AKTENKREIS_NUMMER, aktenkreis_nummer);
  }

  public static int GetLastRechnungskreisNummer()
  {
    return LocalConfig.GetInt(LAST_RECHNUNGKREIS_NUMMER);
  }

  public static void SetLastRechnungskreis(int nummer)
  {
    SetLong(LAST_RECHNUNGKREIS_NUMMER, nummer);
  }

  public static void SetDontAskEgvpFormat()
  {
    SetKey(DONT_ASK_EGVP_FORMAT, JA);
  }

  public static boolean IsDontAskEgvpFormat()
  {
    return JA.equals(GetKey(DONT_ASK_EGVP_FORMAT));
  }

  public static int GetSocketDownloadDelay()
  {
    // A missing key gives 1000; a stored negative value is raised to 0.
    if (LocalConfig.IsKey(SOCKET_DOWNLOAD_DELAY))
    {
      return Math.max(0, GetInt(SOCKET_DOWNLOAD_DELAY));
    }
    return 1000;
  }

  public static boolean IsConfigSteuersatz()
  {
    return LocalConfig.IsKey(CONFIG_STEUERSATZ);
  }

  public static List<Integer> GetConfigSteuersatzList()
  {
    // Comma-separated integers, each trimmed before parsing. Entries that fail to parse are logged
    // and skipped, so "19, 7, x" yields [19, 7] plus one error log line.
    List<Integer> satz_list = new LinkedList<>();
    String config_text = LocalConfig.GetText(CONFIG_STEUERSATZ);
    String[] config_split = config_text.split(",");
    for (int i = 0; i < config_split.length; i++)
    {
      String split = config_split[i];
      int value = 0;
      try
      {
        value = StringHelper.Int(split.trim());
        satz_list.add(value);
      }
      catch (ZenlatroParseException e)
      {
        LogHelper.LogError("Config Steuersatz ungültiger Eintrag: " + split);
      }
    }
    return satz_list;
  }

  public static boolean IsJAValue(String key)
  {
    return JA.equals(GetText(key));
  }

  public static boolean IsClearCacheWhileTransaction()
  {
    return JA.equals(GetText(CLEAR_CACHE_WHILE_TRANSACTION));
  }

  public static void ConfigZenlatroKanzleisoftwareDirs()
  {
    // SetWorkDir runs before LoadConfig, which resolves and caches the config file path on its
    // first call. The temp and preview dirs are set after loading, all from the same
    // terminal-server appendix.
    SetProgramName("Zenlatro Kanzleisoftware");
    SetWorkDir(GetLuxWorkDir());
    LoadConfig();
    SetKanzleiTempDir(TerminalServerHelper.GetTSClientAppendixDir());
    SetPostPreviewDir(TerminalServerHelper.GetTSClientAppendixDir());
    SetDocPreviewDir(TerminalServerHelper.GetTSClientAppendixDir());
    SetMailPreviewDir(TerminalServerHelper.GetTSClientAppendixDir());
  }

  /**
   * Same order as ConfigZenlatroKanzleisoftwareDirs: work dir, then load, then the temp dir.
   */
  public static void ConfigMailViewerServiceDirs()
  {
    SetProgramName("Mailviewer Service");
    SetWorkDir(GetLuxWorkDir());
    LoadConfig();
    SetMailviewerTempDir(TerminalServerHelper.GetTSClientAppendixDir());
  }

  public static boolean IsReplyOrdner()
  {
    // On by default, while IsEmailAbschriftPdf below is off unless JA is stored.
    return !NEIN.equals(GetText(MAIL_REPLY_ORDNER));
  }

  public static void SetReplyOrdner(boolean reply)
  {
    SetText(MAIL_REPLY_ORDNER, StringHelper.JaNein(reply));
  }

  public static boolean IsEmailAbschriftPdf()
  {
    return JA.equals(GetText(MAIL_ABSCHRIFT_PDF));
  }

  public static void SetEmailAbschriftPdf(boolean abschriftPdf)
  {
    SetText(MAIL_ABSCHRIFT_PDF, StringHelper.JaNein(abschriftPdf));
  }

  public static boolean IsHideMailViewer()
  {
    return IsBoolean(HIDE_MAIL_VIEWER);
  }

  public static void SetHideMailViewer(boolean hide)
  {
    SetBoolean(HIDE_MAIL_VIEWER, hide);
  }

  public static boolean IsCoronaHinweis()
  {
    return false;
  }

  public static void SetCoronaHinweis(boolean hinweis)
  {
    LocalConfig.SetKey(LocalConfig.PARAM_CORONA_UST_HINWEIS, StringHelper.JaNein(hinweis));
  }

  public static void ClearLocalUSTSatz()
  {
    ClearKey(PARAM_LOCAL_UST_SATZ);
  }

  public static void SetLocalUSTSatz(double satz)
  {
    // Stored through StringHelper.Double and read back with DoubleExt; IsLocalUSTSatz tells an
    // unset rate apart from a stored one, and ClearLocalUSTSatz removes it.
    SetText(PARAM_LOCAL_UST_SATZ, StringHelper.Double(satz));
  }

  public static double GetLocalUSTSatz()
  {
    String satz_text = GetText(PARAM_LOCAL_UST_SATZ);
    return StringHelper.DoubleExt(satz_text);
  }

  public static boolean IsLocalUSTSatz()
  {
    return IsKey(LocalConfig.PARAM_LOCAL_UST_SATZ);
  }

  public static float GetSwingScale()
  {
    // An empty value means the unscaled factor 1; a parse failure is logged and also gives 1.
    String factor = GetText(PARAM_SCALE_FAKTOR);
    if (factor.isEmpty())
    {
      return 1f;
    }
    try
    {
      return StringHelper.Float(factor);
    }
    catch (Exception e)
    {
      LogHelper.LogError("LocalConfig.GetSwingScale: " + e.getLocalizedMessage());
      return 1f;
    }
  }

  public static void SetSwingScale(float faktor)
  {
    SetFloat(PARAM_SCALE_FAKTOR, faktor);
  }

  private static void SetFloat(String key, float faktor)
  {
    // Raises the same dirty flag as the public setters, so SaveConfig picks up the change.
    m_localkeymap.put(key, StringHelper.Float(faktor));
    m_change = true;
  }

  public static void SetSyncMobileKanzleiVorlagen(boolean sync)
  {
    SetKey(PARAM_SYNC_MOBILE_KANZLEI_VORLAGEN, JA_NEIN(sync));
  }

  public static boolean IsSyncMobileKanzleiVorlagen()
  {
    // On by default; only a stored NEIN disables the sync.
    return !NEIN.equals(GetKey(PARAM_SYNC_MOBILE_KANZLEI_VORLAGEN));
  }

  public static int GetSignatureReadTimeout()
  {
    int timeout = GetInt(KEY_SIGNATURE_READ_TIMEOUT);
    // A result of 0 from GetInt, which covers a missing key and a value outside int range, selects
    // the default; the connect timeout and the timeline size below work the same way.
    return timeout != 0 ? timeout : DEFAULT_SIGNTURE_READ_TIMEOUT;
  }

  public static int GetSignatureConnectTimeout()
  {
    int timeout = GetInt(KEY_SIGNATURE_CONNECT_TIMEOUT);
    return timeout != 0 ? timeout : DEFAULT_SIGNATURE_CONNECT_TIMEOUT;
  }

  public static int GetTimelineMaxSize()
  {
    int maxsize = GetInt(KEY_TIMELINE_MAXSIZE);
    return maxsize != 0 ? maxsize : DEFAULT_TIMELINE_MAXSIZE;
  }

  public static void SetTimelineMaxSize(int size)
  {
    SetInt(KEY_TIMELINE_MAXSIZE, size);
  }

  public static int GetBuchungCache()
  {
    // Values up to MAX_LEN (1000) count as unset: 500 becomes 100000, while 5000 stays. Every call
    // writes a log line.
    int buchung_cache = GetInt(KEY_BUCHUNG_CACHE);
    int valid_buchung_cache = buchung_cache > MAX_LEN ? buchung_cache : DEFAULT_BUCHUNG_CACHE;
    LogHelper.Log("Buchung Cache: " + valid_buchung_cache);
    return valid_buchung_cache;
  }

  public static boolean IsVCard3()
  {
    return JA.equals(GetText(PARAM_VCARD_3));
  }

  public static boolean IsVCardVCF()
  {
    return JA.equals(GetText(PARAM_VCARD_VCF));
  }

  public static void SetVCard3(boolean vcard3)
  {
    SetText(PARAM_VCARD_3, StringHelper.JaNein(vcard3));
  }

  public static void SetVCardVCF(boolean vcf)
  {
    SetText(PARAM_VCARD_VCF, StringHelper.JaNein(vcf));
  }

  public static List<String> GetKeyList()
  {
    // Returns a copy in insertion order, so changing the list does not touch the settings map.
    return new LinkedList<>(m_localkeymap.keySet());
  }

  public static String GetProcilonInstallationDir()
  {
    // TS_CLIENT_NAME adds a per-client subfolder, so client A gives WORK/procilon/A/. Both forms
    // end with "/".
    String client_name = GetKey("TS_CLIENT_NAME");
    if (!StringHelper.IsEmpty(client_name))
    {
      return GetWorkDir() + "/procilon/" + client_name + "/";
    }
    return GetWorkDir() + "/procilon/";
  }

  public static String GetMailFont()
  {
    return LocalConfig.GetText("MAIL_DEFAULT_FONT");
  }

  public static String GetMailDisplayCSS()
  {
    return LocalConfig.GetText("MAIL_DISPLAY_CSSFILE");
  }

  public static String GetMailAusgangCSS()
  {
    return LocalConfig.GetText("MAIL_AUSGANG_CSSFILE");
  }

  public static boolean IsMailLCD()
  {
    String mail_lcd = LocalConfig.GetText("MAIL_LCD");
    // Blank and JA both enable it, so the setting stays on until some other text is stored.
    return mail_lcd.isBlank() || mail_lcd.equals(JA);
  }

  public static boolean IsMailRetinaStyle()
  {
    return LocalConfig.GetText("MAIL_RETINA_STYLE").equals(JA);
  }

  
  public static int GetLastSync()
  {
    // A missing key reads as 0, which callers see as "no sync yet".
    return LocalConfig.GetInt(CALDAV_AUFGABE_LAST_SYNC);
  }
  
  public static void SetLastSync(int last_sync)
  {
    SetInt(CALDAV_AUFGABE_LAST_SYNC, last_sync);
  }
}
