/*
 * Opens files, folders, web links and mail addresses. A program configured in the local config,
 * looked up under a key built from APP_ plus the file suffix or MAILTO/HTTP, takes precedence;
 * otherwise the system desktop handles the request, except on Windows, where rundll32's
 * FileProtocolHandler is invoked instead. The local config must be loaded before any lookup.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;

public class ZenlatroDesktopHelper
{
	private static final String TEXT_APP_SUFFIX = "APP_%s";

	/**
	 * Loads the local config first because Open reads program keys from it.
	 */
	public static void main(String[] args) throws IOException
	{
		LocalConfig.LoadConfig();
		ZenlatroDesktopHelper.Open(new File("/Users/exampleuser/Desktop/temp/RMIObjectCache.java"));
	}

	public static void Open(File file) throws IOException
	{

		// A null or missing file is ignored without error.
		if ((file == null) || (file.exists() == false))
			return;
		if (IsApplicationForSuffix(FileHelper.GetSuffix(file)))
			OpenApplication(file);
		else
		{
            try
            {
    			if(Config.IsWindows())
    				WORKAROUND_Java17Windows_OpenResource(file.getAbsolutePath());
    			else
    				Desktop.getDesktop().open(file);
            }
            catch (IOException e)
            {
                // An IOException whose message mentions open is replaced by a German message
                // asking the user to pick an application for this type in the settings; others
                // pass through unchanged.
                if(e.getMessage().contains("open"))
                {
                    final String ERROR = "Die Datei '%s' konnte nicht vom System geöffnet werden. Bitte wählen Sie in den Einstellungen eine geeignete Anwendung für diesen Dokumenttyp.";
                    String error = String.format(ERROR, file.getName());
                    throw new IOException(error);
                }
                else
                    throw e;
            }
		}
	}

	private static void OpenApplication(File file) throws IOException
	{
		String suffix = FileHelper.GetSuffix(file);
		// The whole key is upper-cased, so if GetSuffix yields pdf the key is APP_PDF, the same
		// key IsApplicationForSuffix checks.
		String app_suffix = String.format(TEXT_APP_SUFFIX, suffix).toUpperCase();
		String application_path = LocalConfig.GetText(app_suffix);
		File application_file = new File(application_path);
		if (!application_file.exists())
		{
			final String FORMAT = "Das eingestellte Programm für den Dateityp '%s' ist nicht vorhanden.";
			String message = String.format(FORMAT, suffix);
			throw new IOException(message);
		}

		// The program receives the absolute file path as its single parameter.
		Launcher launcher = new Launcher(application_file);
		launcher.AddParam(file.getAbsolutePath());
		launcher.Start();

	}

	private static boolean IsApplicationForSuffix(String suffix)
	{
		String app_suffix = String.format(TEXT_APP_SUFFIX, suffix).toUpperCase();
		return LocalConfig.IsKey(app_suffix);
	}

	/**
	 * Returns false on any exception instead of throwing; on Windows the workaround reports its
	 * own errors, so true comes back even then.
	 */
	public static boolean OpenDateiExplorer(String pathname)
	{
		try
		{
			pathname = FileHelper.GetPath(pathname);
			File path = new File(pathname);
			if(Config.IsWindows())
				WORKAROUND_Java17Windows_OpenResource(pathname);
			else
				Desktop.getDesktop().open(path);
			return true;

		} catch (Exception e)
		{
			return false;
		}
	}

	/**
	 * Unlike Open(File), failures on the desktop path are logged and shown to the user rather than
	 * thrown; only the configured-program path throws.
	 */
	public static void Open(String url) throws IOException
	{
		if( IsApplicationForURL(url))
			OpenURL(url);
		else
		{
			try
			{
				if(Config.IsWindows())
					WORKAROUND_Java17Windows_OpenResource(url);
				else
				{
					URI uri = new URI(url);
					
					if(url.startsWith("mailto:"))
						Desktop.getDesktop().mail(uri);
					else
						Desktop.getDesktop().browse(uri);
					
				}
				
			} catch (Exception e)
			{
				LogHelper.LogError(e.getLocalizedMessage());
				UserInterfaceCore.DoError(e);
			}
		}
	}

	private static boolean IsApplicationForURL(String url)
	{
		String app_key = "";
		if( url.startsWith("mailto:"))
			app_key = StringHelper.Format(TEXT_APP_SUFFIX, "MAILTO");
		else	
			app_key = StringHelper.Format(TEXT_APP_SUFFIX, "HTTP");	
		
		return LocalConfig.IsKey(app_key);
	}

	private static void OpenURL(String url) throws IOException
	{
		String app_key = "";
		String app_param_key = "";
		if( url.startsWith("mailto:"))
		{
			app_key = StringHelper.Format(TEXT_APP_SUFFIX, "MAILTO");
			app_param_key = StringHelper.Format(TEXT_APP_SUFFIX, "MAILTO_PARAM");	
			// The mailto: prefix is dropped so the program gets only the part after the colon.
			url = url.substring(url.indexOf(':') + 1);
		}
		else
		{	
			app_key = StringHelper.Format(TEXT_APP_SUFFIX, "HTTP");	
			app_param_key = StringHelper.Format(TEXT_APP_SUFFIX, "HTTP_PARAM");	
		}
		String application_path = LocalConfig.GetText(app_key);
		String application_param = LocalConfig.GetText(app_param_key);
		
		// The parameter text is glued directly to the URL and then split at spaces: parameter text
		// "-new " and URL U give the two arguments -new and U.
		application_param = application_param + url;
		File application_file = new File(application_path);
		if (!application_file.exists())
		{
			final String FORMAT = "Das eingestellte Programm für die URL '%s' ist nicht vorhanden.";
			String message = String.format(FORMAT, url);
			throw new IOException(message);
		}
		Launcher launcher = new Launcher(application_file);
		launcher.AddParams(application_param.split(" "));
		launcher.Start();
	}

	/**
	 * Errors are logged and shown via UserInterfaceCore, not thrown.
	 */
	public static void WORKAROUND_Java17Windows_OpenResource(String resource)
	{
		try
		{
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + resource);
		
			
		} catch (Exception e)
		{
			LogHelper.LogError(e.getLocalizedMessage());
			UserInterfaceCore.DoError(e);
		}
	}
	
	static MessageInfo me_mailto_not_supportet()
	{
		return new MessageInfo(	"Erstellen von Mails",
								"Das Übersenden von Mails via 'mailto' wird auf diesem Computer nicht unterstützt.",
								"Abbruch",
								Modus.Warnung);			
	}
	
	/**
	 * Even on Windows, desktop and MAIL support are checked before the workaround is used; without
	 * them a warning message is shown.
	 */
	public static void MailTo(String mail)
	{
		if(Desktop.isDesktopSupported())
		{
			Desktop desktop = Desktop.getDesktop();
			if(desktop.isSupported(Desktop.Action.MAIL))
			{
				try
				{
					URI mailto = new URI("mailto:" + mail);
					if(Config.IsWindows())
						WORKAROUND_Java17Windows_OpenResource(mailto.toString());
					else				
						desktop.mail(mailto);
				} catch (Exception e)
				{
					UserInterfaceCore.DoError(e);
				}				
			}
			else
				UserInterfaceCore.DoMessage(me_mailto_not_supportet());
		}
		else
			UserInterfaceCore.DoMessage(me_mailto_not_supportet());
	}

}
