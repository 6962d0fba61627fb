/*
 * Downloads, verifies and installs the signature component into the installation directory that
 * LocalConfig names. In Execute, DownloadFile fetches procilon_update.zip into the temp dir, where
 * it is unzipped to give procilon.info and procilon.zip. ProcilonInfoFile checks the info file's
 * signature, and VerifyZipFileSHA compares the inner zip with ZIP_SHA. ExtractZipFile then
 * replaces the installation directory while keeping Operations.xml and logging.properties, and
 * reports back through the m_extracted field. The static methods test an existing installation and
 * build the matching user messages.
 */
package de.zenlatro.core.update.procilon;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.EmptyProgressHandler;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.IProgressHandler;
import de.zenlatro.core.helper.ITextConsumer;
import de.zenlatro.core.helper.ZipHelper;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.update.DownloadHelper;
import de.zenlatro.core.update.ShaHelper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ProcilonInstallationHelper
{
  //<editor-fold defaultstate="collapsed" desc="Main Methoden">
  public static void main(String [] args)
  {
    // Loads the local settings, which may hold PROCILON.URL.KEY.
    LocalConfig.ConfigZenlatroKanzleisoftwareDirs();
    // Runs with the default LogHelper logger and the EmptyProgressHandler.
    new ProcilonInstallationHelper().Execute();
  }
  
	/**
	 * If this key exists in LocalConfig, GetDownloadURL returns its value unchanged and does not
	 * append the file name.
	 */
	private static final String DOWNLOAD_URL_KEY = "PROCILON.URL.KEY";
  private static final String DOWNLOAD_URL = "https://download.vendor.example/";
	
  private ITextConsumer m_logger = text -> LogHelper.Log(text);  
  private IProgressHandler m_progress = new EmptyProgressHandler();
  /**
   * Set to false at the start of each ExtractZipFile call and to true only at its end, so any
   * early return there leaves it false for Execute.
   */
  private boolean m_extracted = false;

	/**
	 * Paths of the two files kept across a reinstall, relative to the installation directory.
	 * OPERATIONS_XML and LOGGING_PROPERTIES also name the backup files in the temp dir.
	 */
	private static final String SECURE_FRAMEWORK = "/SecureFramework";
	private static final String OPERATIONS_XML = "/Operations.xml";
	private static final String LOGGING_PROPERTIES = "/logging.properties";
	
	public ProcilonInstallationHelper()
  {
  }

  /**
   * Replaces both defaults. A null argument leads to a NullPointerException at the first logging
   * or progress call.
   */
  public ProcilonInstallationHelper(ITextConsumer logger, IProgressHandler progress)
  {
		this();
    this.m_logger = logger;
    this.m_progress = progress;
  }
  //</editor-fold>

  //<editor-fold defaultstate="collapsed" desc="statische Methoden">
  
  /**
   * Prüfung ob procilon.info im Programmverzeichnis vorhanden ist, dann wird
   * true zurückgegegeben.
   */
	public static boolean IsInstalled()
	{
		// Only checks that procilon.info exists; CheckInstallation also verifies its signature and
		// the jar's SHA-256.
		return FileHelper.Exists(LocalConfig.GetProcilonInstallationDir() + "procilon.info");
	}  
 
  /**
   * Prüfung ob procilon.info im Programmverzeichnis vorhanden und korrekt ist,
	 * dann wird true zurückgegegeben.
   */
	public static boolean CheckInstallation()
	{
		try
		{
			String jar_name;		    
			String jar_sstm;
			
			ProcilonInfoFile info_file = new ProcilonInfoFile();
			// Init throws if the file is missing or its signature fails, and the catch below turns
			// that into false. Otherwise IsValid checks the signature again with output on
			// System.out, and the jar named by JAR_NAME must match JAR_SHA.
			info_file.Init();
			
			jar_name = info_file.GetJarName();
			jar_sstm = info_file.GetJarSha();
			
			String jar_path = LocalConfig.GetProcilonInstallationDir() + jar_name;
			
			if(!info_file.IsValid() || !ShaHelper.VerifySHA256(jar_path, jar_sstm))
				return false;
			
			return true;
		}catch(Exception e)
    {
			LogHelper.Error("Überprüfung der Procilon Signaturkomponente fehlgeschlagen", e);
    }
		
		return false;
	}
  
	/**
	 * Builds a notice with the single label 'Installieren' in Modus.Hinweis. The message below
	 * instead offers 'Ja' and 'Nein' in Modus.Frage.
	 */
	public static MessageInfo me_procilon_installation_fehlerhaft()
	{
		return new MessageInfo(
			"Installation der Signaturkomponente", 			
			"<p>Es ist eine Aktualisierung der installierten Signaturkomponente erforderlich. Bitte führen Sie die Installation jetzt durch.</p>\n",
			"Installieren",			
			Modus.Hinweis)
		.SetExtraSize(30);
	}
	
  public static MessageInfo me_procilon_installation_nicht_vorhanden()
	{
		return new MessageInfo(
			"Installation der Signaturkomponente", 			
			"<p>Die Signaturkomponente ist noch nicht installiert. Soll die Installation jetzt durchgeführt werden?</p>\n"
			+ "<p>(Sie können die Installation auch zu einem späteren Zeitpunkt über den Menüpunkt <i>System > Update > Signaturkomponente</i> durchführen)</p>\n",
			"Ja",
			"Nein",
			Modus.Frage)
		.SetExtraSize(50);
	}
	
	protected String GetDownloadURL(String file)
	{
		if(LocalConfig.IsKey(DOWNLOAD_URL_KEY))
			return LocalConfig.GetKey(DOWNLOAD_URL_KEY);
		
		return DOWNLOAD_URL + file;
	}
  //</editor-fold>
	
  public boolean Execute()
  {
    m_progress.SendIntermediate("Vorbereiten der Installation");    
    
		String destination_folder = LocalConfig.GetTempDir();
		
		m_progress.SetIntermediate(false);
		String download_file_path = DownloadFile(destination_folder, GetDownloadURL("procilon_update.zip"));

		if(download_file_path == null)
    {
      m_logger.AppendText("Download der Update-Datei fehlgeschlagen");
      m_progress.SendMessage("Installation fehlgeschlagen");
      m_progress.StoppProgress();      
      return false;      
    }

    m_progress.SendIntermediate("Durchführen der Installation");
    try
    {
      // Unzipping the update into the same temp dir places procilon.info and procilon.zip side by
      // side. An IOException here is not reported, so a failed unzip shows up only as the missing
      // or invalid files checked below.
      ZipHelper.UnzipFile(download_file_path, destination_folder);
    } catch (IOException e)
    {
    }
		
		ProcilonInfoFile info_file = new ProcilonInfoFile(destination_folder + "/procilon.info", m_logger);
    try
    {
      // If Init throws, IsValid still decides. A missing file leaves no signature, and a bad
      // signature leaves loaded properties that fail validation; both cases return false.
      info_file.Init();
    } catch (Exception e)
    {
    }

		if(info_file.IsValid())
		{
			// PrepareInstallationFolder does not return its outcome. If it cannot create the
			// directory, the CanWrite check in ExtractZipFile is the next step that can stop the
			// install.
			PrepareInstallationFolder();
			String zip_file_path = destination_folder + "/procilon.zip";
			if(!FileHelper.Exists(zip_file_path))
			{
				m_logger.AppendText("Download des Installationspakets fehlgeschlagen");
				m_progress.SendMessage("Installation fehlgeschlagen");
				m_progress.StoppProgress();     
				return false;
			}
			
			// A hash mismatch, like an invalid info file, falls through to the shared failure
			// report at the end.
			if(VerifyZipFileSHA(zip_file_path, info_file.GetZipSha()))
			{
				// ExtractZipFile returns nothing, so its outcome is read from m_extracted, and a
				// failure is reported.
				ExtractZipFile(zip_file_path);
				if(!m_extracted)
				{
					m_progress.SetIntermediate(false);
					m_progress.SendMessage("Installation fehlgeschlagen");
					m_progress.StoppProgress();
					return false;
				}
				
				try
        {
          // procilon.info is copied only after a successful extraction. The installed info file is
          // therefore the one whose ZIP_SHA matched the package just unpacked. A copy error is not
          // reported, and the install still counts as successful.
          FileHelper.copyFile(destination_folder + "/procilon.info", LocalConfig.GetProcilonInstallationDir() + "procilon.info");
        } catch(IOException io)
        {
        }
				
				m_progress.SetIntermediate(false);
				m_progress.SendMessage("Installation erfolgreich durchgeführt");
				m_progress.StoppProgress();     
				return true;
			}
		}

    m_progress.SetIntermediate(false);
    m_progress.SendMessage("Installation fehlgeschlagen");
    m_progress.StoppProgress();     
    return false;
  }
  
  private void PrepareInstallationFolder()
	{
		String target_folder = LocalConfig.GetProcilonInstallationDir();
		
		this.m_logger.AppendText(">>> Ordnerstruktur erstellen");
    this.m_logger.AppendText("Ordner: " + target_folder);
    
    Path update_folder = Paths.get(target_folder);
    
    if (!(Files.exists(update_folder)))
    {
      this.m_logger.AppendText("Ordner 'procilon' wird angelegt");
      
      try
      {
        Files.createDirectories(update_folder);
      }
      catch (IOException e)
      {
        e.printStackTrace();
				
				this.m_logger.AppendText("⚠ Ordnerstruktur konnte nicht erstellt werden");
				return;
      }
    }
    
    this.m_logger.AppendText("");
    this.m_logger.AppendText("✔ Ordnerstruktur für Update erfolgreich erstellt");
    this.m_logger.AppendText("");				
	}
	
  private String DownloadFile(String destination_folder, String url)
	{
		DownloadHelper downloader = new DownloadHelper(m_logger, m_progress);
    downloader.SetDownloadUrl(url);
    downloader.SetDestinationFolder(destination_folder);    
    
    downloader.Download();
    
    // The path DownloadHelper reports after Download is returned as is, and Execute treats only
    // null as a failed download.
    return downloader.GetDownloadedFilePath();		
  }  
	
  public boolean VerifyZipFileSHA(String zip_file_path, String expected_zip_file_sha)
	{	
		return ShaHelper.VerifySHA256(zip_file_path, expected_zip_file_sha, this.m_logger);
	}
	
  public void ExtractZipFile(String source_file)
	{
		String destination_dir = LocalConfig.GetProcilonInstallationDir();
		m_extracted = false;
		
    this.m_logger.AppendText(">>> Einspielen des Installationspakets");
    this.m_logger.AppendText("Installationspaket: " + source_file);
    this.m_logger.AppendText("Zielverzeichnis: " + destination_dir);
    
    // Both checks run before anything is backed up or deleted, so failing either one leaves the
    // installation directory unchanged.
    if (!FileHelper.CanWrite(destination_dir))
    {
      this.m_logger.AppendText("⚠ Zielverzeichnis ist nicht beschreibbar");
      return;
    }
    
    if(!FileHelper.CanRead(source_file))
    {
      this.m_logger.AppendText("⚠ Installationspaket kann nicht gelesen werden");
      return;      
    }
		
		String temp_dir = Config.GetTempDir();
		
		try
		{		
			// Both files are backed up to the temp dir before ClearDir, which would delete them. A
			// backup error is logged and the install stops, leaving the directory untouched.
			if(FileHelper.Exists(destination_dir + SECURE_FRAMEWORK + OPERATIONS_XML))
			{
				this.m_logger.AppendText("Sicherung der Operations.xml");
				FileHelper.copyFile(destination_dir + SECURE_FRAMEWORK + OPERATIONS_XML, temp_dir + OPERATIONS_XML);
			}
			
			if(FileHelper.Exists(destination_dir + SECURE_FRAMEWORK + LOGGING_PROPERTIES))
			{	
				this.m_logger.AppendText("Sicherung der logging.properties");
				FileHelper.copyFile(destination_dir + SECURE_FRAMEWORK + LOGGING_PROPERTIES, temp_dir + LOGGING_PROPERTIES);
			}
			
		}catch(IOException e)
		{
			this.m_logger.AppendText("⚠ Fehler beim Sichern der Operations.xml oder logging.properties");
			return;
		}
		
    // On false, extraction stops with m_extracted still false, and the backups remain in the temp
    // dir.
    if (!FileHelper.ClearDir(destination_dir))
    {
      this.m_logger.AppendText("⚠ Es konnten nicht alle Dateien im Zielverzeichnis '" + destination_dir + "' gelöscht werden");
      return;
    }

    try
    {
      this.m_logger.AppendText("Entpacken des Installationspakets");
      // The zip is unpacked straight into the cleared installation directory. On error the method
      // returns before the restore step, so the saved files stay only in the temp dir.
      ZipHelper.UnzipFile(source_file, destination_dir);
    } catch (IOException e)
    {
      this.m_logger.AppendText("⚠ Fehler beim Entpacken der Signaturkomponente");
      return;      
    }
		
		try
		{
			// Restoring runs after the unzip, so the saved files are written into the freshly
			// unpacked SecureFramework folder.
			if(FileHelper.Exists(temp_dir + OPERATIONS_XML))
			{	
				this.m_logger.AppendText("Zurücksichern der Operations.xml");
				FileHelper.copyFile(temp_dir + OPERATIONS_XML, destination_dir + SECURE_FRAMEWORK + OPERATIONS_XML);
			}

			if(FileHelper.Exists(temp_dir + LOGGING_PROPERTIES))
			{	
				this.m_logger.AppendText("Zurücksichern der logging.properties");
				FileHelper.copyFile(temp_dir + LOGGING_PROPERTIES, destination_dir + SECURE_FRAMEWORK + LOGGING_PROPERTIES);
			}
			
		}catch(IOException e)
		{
			// A restore error is only logged. m_extracted still becomes true, so Execute reports
			// success.
			this.m_logger.AppendText("⚠ Fehler beim Wiederherstellen der Operations.xml oder logging.properties");
		}
		
    this.m_logger.AppendText("");
    this.m_logger.AppendText("✔ Einspielen des Installationspakets erfolgreich");
    m_extracted = true;
	}
	
}
