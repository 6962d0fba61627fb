/*
 * Downloads one URL to a local file as a command-line tool that shows Swing dialogs, and reports
 * the outcome through the process exit code. main reads the url, path, optional open and optional
 * user/password keys into static fields. Init then creates the target folder and probes the URL,
 * Download copies the stream under a progress monitor, and OpenFileManager optionally shows the
 * folder. The static flags m_error and m_canceled are shared by every step and read last by
 * GetExitNumber, so each step records failure there instead of returning it. The getters read
 * fields that main sets, so main must fill them before the other steps run.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.file.BasicFileHelper;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.config.local.ParamHelper;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Authenticator;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.ProgressMonitorInputStream;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class DownloadHelper
{
	/**
	 * Exit codes chosen by GetExitNumber, where an error takes precedence over a cancel, and a
	 * cancel over success.
	 */
	public final static int EXIT_CODE_OK    = 0;
	public final static int EXIT_CODE_ERROR = -1;
	public final static int EXIT_CODE_CANCEL = -2;

	/**
	 * Key names looked up through ParamHelper; the syntax hints in main show them given as "-url"
	 * and "-path".
	 */
	public final static String URL_PARAM 		= "url";
	public final static String PATH_PARAM 		= "path";
	public final static String OPEN_PARAM 		= "open";
	public final static String USER_PARAM 		= "user";
	public final static String PASSWORT_PARAM 	= "password";

	private static String m_download_path = "";
	private static String m_download_url  = "";
	/**
	 * HTML fragment embedded by GetMessageText into the progress dialog, which is why it uses a br
	 * tag instead of a newline.
	 */
	private static String m_message = "Bitte warten Sie, bis der Download der Datei vollständig <br/>abgeschlossen ist. ";
	
	/**
	 * Outcome flags written by Init, Download and OpenFileManager and read by GetExitNumber; both
	 * start false, so a run that records nothing exits with EXIT_CODE_OK.
	 */
	protected static boolean m_canceled = false;
	protected static boolean m_error = false;
	/**
	 * Set from the mere presence of the open key, whatever value it carries.
	 */
	protected static boolean m_opendir = false;

	/**
	 * Once installed as the default authenticator, answers every credential request of the JVM
	 * with the same user and password.
	 */
	static class DownloadAuthenticator extends Authenticator
	{
		private String m_user 		= "";
		private String m_password 	= "";
		public DownloadAuthenticator(String user, String password)
		{
			this.m_user = user;
			this.m_password = password;
		}
		@Override
		protected PasswordAuthentication getPasswordAuthentication()
		{
			LogHelper.Log("passwort anfordern");
			return new PasswordAuthentication(m_user, m_password.toCharArray());
		}
	};
	
	public static void main(String[] args)
	{
		ParamHelper param = new ParamHelper(args);
		
		// A missing url key ends the process before the path key is even checked.
		if (param.IsKey(URL_PARAM))
			m_download_url = param.GetKeyParam(URL_PARAM);
		else
		{
			System.out.println("Download URL fehlt.");
			System.out.println("Syntax: -url \"http://bla... \"");
			System.exit(EXIT_CODE_ERROR);
		}
		if (param.IsKey(PATH_PARAM))
			m_download_path = param.GetKeyParam(PATH_PARAM);
		
		else
		{
			System.out.println("Download Path fehlt.");
			System.out.println("Syntax: -path \"C:\\bla...\"");
			System.exit(EXIT_CODE_ERROR);
		}
		if (param.IsKey(OPEN_PARAM))
			m_opendir = true;
		
		// Only the presence of the user key installs credentials; the password is read without a
		// presence check of its own.
		if (param.IsKey(USER_PARAM))
		{
			String user = param.GetKeyParam(USER_PARAM);
			String password = param.GetKeyParam(PASSWORT_PARAM);
			Authenticator.setDefault(new DownloadAuthenticator(user,password));
		}
		
		
		/* Die systemspezifische Darstellung der SWING-Komponenten verwenden */
      	try 
      	{
        	// A failure here is swallowed, leaving Swing's default look and feel in place.
        	UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());  
      	}
        catch (Exception e) 
        {
        }

		// Init sets m_error before returning false, so the download is skipped and the run exits
		// with -1.
		if (Init())
		{
			Download();
			if (m_opendir)
				OpenFileManager();
		}
        // Always terminates the JVM, which is also when files registered through DeleteFileOnExit
        // are removed.
        GetExitNumber();
	}
	
	public static void GetExitNumber()
	{
		if (m_error)
			System.exit(EXIT_CODE_ERROR);
		else
			if (m_canceled)
				System.exit(EXIT_CODE_CANCEL);
		else
			System.exit(EXIT_CODE_OK);
	}
	
	private static boolean Init()
	{
		/* Das Downloadverzeichnis anlegen */
		String downloaddir = GetDownloadDir();
		// mkdir creates only the last path element and returns false for an existing folder, so
		// success is decided by the exists check that follows.
		new File(downloaddir).mkdir();
		if (!new File(downloaddir).exists())
		{
			m_error = true;
			String hinweis = String.format("Das Downloadverzeichnis '..%s' ist nicht \nvorhanden und konnte nicht erstellt werden. ", downloaddir);
			JOptionPane.showMessageDialog(null, hinweis, "Download nicht möglich", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		/* Nun überprüfen, ob die Download URL gefunden wird */
		int yesno = JOptionPane.YES_OPTION;
		// yesno starts as YES so the first CheckURL runs without asking; every later pass needs
		// the user to choose retry.
		while (yesno == JOptionPane.YES_OPTION)
		{
			if (CheckURL(m_download_url))
				return true;
			
			String hinweis = String.format(""+
							"<html>"+
							"<p style=\"margin-bottom:10px;\">"+
							"Die Downloadadresse <br><font color=blue>'/%s'</font><br>ist nicht erreichbar.</p>"+
							"<p style=\"margin-bottom:10px;\"> Möglicherweise ist eine Online-Verbindung nicht vorhanden oder <br>"+
							"wird durch eine Firewall geblockt. Möch" +
							"ten Sie den Vorgang wiederholen?</p>",
							GetZeilenUmbruch(m_download_url,60,"<br>"));

			String test[] = {"Wiederholen", "Abbruch"};
			// Button 0, "Wiederholen", maps to YES_OPTION and repeats the check; closing the
			// dialog yields CLOSED_OPTION, which ends the loop and falls through to the error
			// return below.
			yesno = JOptionPane.showOptionDialog(null, hinweis, "Download Manager", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE, null, test, null);
			if (yesno == JOptionPane.NO_OPTION)
			{
				m_error = true;
				return false;
			}
			
		}
		m_error = true;
		return false;
	}

	
	private static void Download()
	{
		BufferedInputStream in_buffer_stream 	= null;
		BufferedOutputStream out_buffer_stream 	= null;
	    try 
	    {
	    	// A malformed URL throws MalformedURLException, an IOException, and so ends in the
	    	// failure branch below.
	    	URL url = new URL(GetDownloadUrl());

	    	String labelname = String.format(""+
	    			"<html>"+
	    			"<p style=\"margin-top:12px;\">Download der Datei '%s'</p>"+
	    			"</html>",
	    			GetFileName());
	        JLabel urlLabel = new JLabel(labelname, SwingConstants.RIGHT);
	        urlLabel.setMinimumSize(new Dimension(240, 32));
	        
	        String message = GetMessageText();
	        JLabel messagelabel = new JLabel(message, SwingConstants.LEFT);
	        messagelabel.setMinimumSize(new Dimension(240, 40));
	        messagelabel.setVerticalAlignment(SwingConstants.TOP);

	        Object[] content = new Object[] { messagelabel, urlLabel };

	        // Installed JVM-wide before the connection opens, so cookies the server sets are
	        // stored and sent again; ACCEPT_ALL takes cookies from any host.
	        CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ALL));

	        URLConnection connection = url.openConnection();

	        DataInputStream instream = new DataInputStream(connection.getInputStream());      
	        // getContentLength gives -1 when the server sends no length.
	        int size = connection.getContentLength();

	        // When the user presses cancel in this progress dialog, the next read throws an
	        // InterruptedIOException with the message "progress", which is handled in the catch
	        // below.
	        ProgressMonitorInputStream progess_input_stream = new ProgressMonitorInputStream(null, content, instream);
	        progess_input_stream.getProgressMonitor().setMaximum(size);
	        in_buffer_stream = new BufferedInputStream(progess_input_stream);	 
	        // The false flag overwrites any existing file instead of appending to it.
	        out_buffer_stream = new BufferedOutputStream(new FileOutputStream(GetDownloadFile(), false));
        
	        /* Kopiervorgang */
			int bytes = 0;
			// Copies one byte at a time; the buffered streams on both sides keep each single read
			// and write from reaching the network or disk directly.
			while ( (bytes=in_buffer_stream.read() ) != -1 ) 
				out_buffer_stream.write(bytes);
		} 
		catch (IOException e) 
		{
			String grund = e.getMessage();
			// "progress" is the message ProgressMonitorInputStream uses when the user cancels,
			// which separates a cancel from a real failure.
			if ("progress".equals(grund))
			{
				String hinweis = String.format("Der Download wurde abgebrochen");
				m_canceled = true;
				JOptionPane.showMessageDialog(null, hinweis, "Download abgebrochen", JOptionPane.INFORMATION_MESSAGE);
	            /* Die temporäre Downloaddatei löschen */
	            BasicFileHelper.DeleteFileOnExit(GetDownloadFile());
 
			}
			else
			{
				String hinweis = String.format("Der Download wurde mit folgender Fehlermeldung beendet: \n%s",
						     e.getLocalizedMessage());
				m_error = true;
				JOptionPane.showMessageDialog(null, hinweis, "Download fehlgeschlagen", JOptionPane.ERROR_MESSAGE);
			}
		}
		finally
		{
			try 
			{
				if (in_buffer_stream != null) in_buffer_stream.close();
			} 
			catch (Exception e) 
			{ 
			}
	        try 
	        { 
	        	if (out_buffer_stream != null) out_buffer_stream.close(); 
	        } 
	        catch (Exception e) 
	        { 
	        	// Closing flushes the remaining buffered bytes; a failure there counts as an error
	        	// only when no cancel was recorded, so a cancelled run keeps exit code -2.
	        	if (!m_canceled) m_error = true;
	        }
        }
	}

	public static String GetMessageText()
	{
		return String.format(""+
			"<html>"+
			"<p style=\"color:#304060;font-weight:bold;\">Download vom Server '%s'</b></p>"+
		    "<p style=\"margin-top:6px;\">%s</p>"+
			"</html>",
			GetServerName(),m_message);
		
	}
	private static Object GetDirName()
	{
		return BasicFileHelper.GetPath(m_download_path);
	}

	/* nur Servernamen oder Hostnamen, ohne Protokoll und ohne Pfadangabe */
	private static String GetServerName()
	{
    	try 
    	{
    		// Returns "" when the URL cannot be parsed, so the dialog header still renders.
    		return (new URL(GetDownloadUrl())).getHost();
		} 
    	catch (MalformedURLException e) 
    	{
			return "";
		}
	}

	private static String GetFileName()
	{
		return BasicFileHelper.GetName(m_download_path);
	}
	
	private static void OpenFileManager()
	{
		// A failed or cancelled download never opens the folder.
		if (m_error || m_canceled) return;
		try
		{
			Desktop.getDesktop().open(new File(GetDownloadDir()));
		} 
		catch (IOException e) 
		{
			m_error = true;
			String hinweis = String.format("Das Downloadverzeichnis konnte '%s' \nkonnte nicht geöffnet werden.", new File(GetDownloadFile()).getName());
			JOptionPane.showMessageDialog(null, hinweis, "Downloadverzeichnis", JOptionPane.ERROR_MESSAGE);
			return;
		}
	}
	
	/**
	 * Inserts umbruch after every breite original characters. Example: 130 characters, width 60,
	 * "<br>": insert at 60, next position 124, insert there, then 188 exceeds the new length of
	 * 138, leaving three pieces of 60, 60 and 10.
	 */
	private static String GetZeilenUmbruch(String text, int breite, String umbruch)
	{
		if (text.length() <= breite) return text;
		StringBuffer inserttext = new StringBuffer(text);
		int insert_pos = breite;
		while (insert_pos<inserttext.length())
		{
			inserttext.insert(insert_pos, umbruch);
			insert_pos += breite + umbruch.length();
		}
		return inserttext.toString();
	}

	private static boolean CheckURL(String urlname)
	{
		try 
		{
			// connect only opens the connection without reading the body; any exception, including
			// a bad URL, an unknown host or a refused connection, yields false.
			new URL(urlname).openConnection().connect();
			return true;
		} 
		catch (Exception e) 
		{
			return false;
		}
	}

	public static String GetInstallDir()
	{
		return System.getProperty("user.dir");
	}

	public static String GetDownloadDir()
	{
		// Derived from the target file path, so Init creates and OpenFileManager opens this same
		// folder.
		return BasicFileHelper.GetParent(GetDownloadFile(),1);
	}

	public static String GetDownloadFile()
	{
		return m_download_path;
	}
	public static String GetDownloadUrl()
	{
		return m_download_url;
	}
	
}
