/*
 * Static helper that builds directory paths from LocalConfig, checks that configured directories
 * exist, copies bundled XSL stylesheets from the classpath into temporary files, and chooses a
 * font directory. It also holds fixed address constants used elsewhere in the program. Nothing
 * here caches state; each call reads the configuration again.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;

import java.io.File;

public class VerzeichnisInfo
{
   public final static String URL_EGVP_JNLP = "http://egvp.bremer-service.de/egvp2/egvpclient.jnlp";
   public final static String URL_EGVP_JNLP_MAERZ_2013 = "http://egvp.bremer-service.de/produktiv/28/egvp/egvpclient28.jnlp";

   public final static String URL_WEB_VORLAGEN_INFO = "https://intern.vendor.example/download/webvorlagen/Vorlagen/Vorlagen/vorlageninfo.xml";
   public final static String URL_WEB_VORLAGEN_PATH = "https://intern.vendor.example/download/webvorlagen/Vorlagen/Vorlagen";

   public final static String URL_WEB_GERICHTE_INFO = "https://intern.vendor.example/download/webvorlagen/Vorlagen/Gerichte/gerichteinfo.xml";
   public final static String URL_WEB_GERICHTE_PATH = "https://intern.vendor.example/download/webvorlagen/Vorlagen/Gerichte";
   
   public final static String URL_WEB_INFO_LOESCHPLAN_DSGVO = "https://intern.vendor.example/download/doc/Information_zum_Loeschplan.html";
   public final static String URL_WEB_INFO_PROTOKOLL_DSGVO = "https://intern.vendor.example/download/doc/Information_zum_Protokoll.html";
   public final static String URL_WEB_INFO_AUSKUNFT_DSGVO = "https://intern.vendor.example/download/doc/Information_zur_Auskunftserteilung.html";
   
   public final static String URL_WEB_INFO_MAIL_SERVICE = "https://intern.vendor.example/download/doc/mail_service.pdf";
   
   public static String GetEgvpNachrichtenDir()
   {
      // Paths are joined by plain concatenation, so the configured base directory or subdirectory
      // must supply any separator.
      return LocalConfig.GetEGVPSendenDir() + LocalConfig.GetEGVPNachrichtSubdir();
   }

   public static String GetEgvpEingangDir()
   {
      return LocalConfig.GetEGVPEmpfangDir() + LocalConfig.GetEGVPEingangGueltigSubdir();
   }
   
   public static String GetEgvpZenlatroAlteNachrichtenDir()
   {
      String dir = LocalConfig.GetEGVPEmpfangDir() + LocalConfig.GetEGVPZenlatroImportierteSubdir();
      // Unlike the other getters, this one touches the file system on every call before it returns
      // the path.
      FileHelper.MakeDir(dir);
      return dir;
   }

   public static String GetEgvpGesendeteDir()
   {
      return LocalConfig.GetEGVPSendenDir() + LocalConfig.GetEGVPGesendeteSubdir();
   }
   
   public static String GetEgvpFehlerDir()
   {
      return LocalConfig.GetEGVPSendenDir() + LocalConfig.GetEGVPFehlerSubdir();
   }


   /**
    * Valid only when the directory exists and also contains a userid.txt file; the existence of
    * the directory alone is not enough.
    */
   public static boolean IsValidEGVPNachrichenDir()
   {
      String nachrichtendir = LocalConfig.GetEGVPSendenDir() + LocalConfig.GetEGVPNachrichtSubdir();
      if(!new File(nachrichtendir).exists()) return false;
      return new File(nachrichtendir + "/userid.txt").exists();
   }

   /**
    * Checks only the base receive directory, not the subdirectory that GetEgvpEingangDir appends.
    */
   public static boolean IsValidEGVPEingangDir()
   {
      String eingangdir = LocalConfig.GetEGVPEmpfangDir();
      return new File(eingangdir).exists();
   }

   public static String GetEgvpJnlp()
   {
      // Always the newer JNLP address.
      return URL_EGVP_JNLP_MAERZ_2013;
   }

   public static String GetCachedEgvpJnlp()
   {
      return "";
   }

   public static String GetEdaXsl()
   {
      return GetTempXslFromJar("eda.xsl","classpath:xsl/eda.xsl");
   }
   
   /**
    * The target name is derived by FileHelper.GetUniqueFilename from the temp directory and the
    * given file name. On any failure the error is printed and an empty path is returned, so
    * callers must check for it.
    */
   private static String GetTempXslFromJar(String dateiname,String jar_archive)
   {
      String temp_name = LocalConfig.GetTempDir() + "/" + dateiname;
      try
      {
         temp_name = FileHelper.GetUniqueFilename(temp_name);
         FileHelper.copyFile(jar_archive, temp_name);
         return temp_name;
      }
      catch(Exception exception)
      {
         System.err.println(exception.getLocalizedMessage());
      }
      return "";
   }

   public static String GetEdaInXsl()
   {
      // Uses the same eda.xsl resource as GetEdaXsl.
      return GetTempXslFromJar("eda.xsl","classpath:xsl/eda.xsl");
   }
  
   public static String GetDocXsl()
   {
      return GetTempXslFromJar("docinfo.xsl","classpath:xsl/docinfo.xsl");
   }
   
   public static String GetFontDir()
   {
      // A configured FONT_DIR is used only if it exists; otherwise an error is logged and the
      // operating-system default below applies.
      if(LocalConfig.IsKey("FONT_DIR"))
      {
         String font_dir = LocalConfig.GetKey("FONT_DIR");
         if(new File(font_dir).exists())
            return font_dir;
         LogHelper.LogError(String.format("Das konfigurierte Font-Verzeichnis %s existiert nicht.", font_dir));   
      }
      String font_dir = "";
      // If none of the operating-system checks matches, the path stays empty. The result is
      // returned even when the directory is missing, after the error is logged.
      if(Config.IsMac())
         font_dir = "/Library/Fonts/";
      else if (Config.IsWindows())
         font_dir = "C:\\Windows\\Fonts\\";
      else if (Config.IsLinux())
         font_dir = "/usr/share/fonts/";
      if(!new File(font_dir).exists())
         LogHelper.LogError(String.format("Das Font-Verzeichnis %s existiert nicht.", font_dir));
      LogHelper.Log2("font-dir: " + font_dir);
      return font_dir;
   }

}
