/*
 * Reads and writes print settings as a Properties file, printconfig.xml, inside a print directory
 * chosen per terminal-server client. GetPrintDir uses the name set through SetWTSName, or else the
 * terminal-server queue appendix, and otherwise a shared print folder under the common work
 * directory. The constructor loads the file under a lock shared by all instances. Setters change
 * only memory until SaveConfig writes it out.
 */
package de.zenlatro.core.config;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.TerminalServerHelper;

import java.io.File;
import java.util.Properties;

public class PrintConfig extends Config
{
	
	private static final String PRINT_BATCH_DIR = "PRINT_BATCH_DIR";
	
	/**
	 * PRINT_ANLAGEN_DIR 
	 * mit "JA" oder "NEIN" 
	 */
	private static final String PRINT_ANLAGEN_DIR = "PRINT_ANLAGEN_DIR";
	
	/**
	 * PRINT_DOK_DIR mit "JA" oder "NEIN" 
	 */
	private static final String PRINT_DOK_DIR = "PRINT_DOK_DIR";
	
	
	
	private static final String PRINT_CONFIG_XML = "/printconfig.xml";

	private static final Object m_sync_print_object = new Object();

	/**
	 * Static and shared by all instances, so it must be set before a PrintConfig is created to
	 * change which file that instance loads.
	 */
	private static String m_wts_name;

	Properties m_properties = null;

	public PrintConfig()
	{
		LoadConfig();
	}

	private String GetPrintConfigPath()
	{
		return GetPrintDir() + PRINT_CONFIG_XML;
	}

	private void LoadConfig()
	{
		File config_file = new File(GetPrintConfigPath());

		if (!config_file.exists()) 
		{
			m_properties = new Properties();
		}

		synchronized (m_sync_print_object)
		{
			m_properties = GetConfigProp(config_file, 500, 3);
		}
	}

	/**
	 * A missing key yields an empty string instead of null, so the flag and batch-directory
	 * getters can call equals or isBlank directly.
	 */
	public String GetKeyText(final String key) 
	{
		String value = m_properties.getProperty(key);
		if (value == null) value = "";
		return value;
	}

	public int GetKeyInt(final String key) 
	{
		return StringHelper.IntExt(GetKeyText(key));
	}

	/**
	 * Speichert die Config
	 */
	public void SaveConfig() 
	{

		if (m_properties != null)
		{
			File config_file = new File(GetPrintConfigPath());
			SaveConfigProp(m_properties, config_file, 500, 3);
		}
	}

	/**
	 * Setzt einen key_string
	 */
	public void SetKey(final String key, final String inhalt) 
	{
		// A null key or value is skipped, since Properties rejects nulls.
		if (key == null || inhalt == null) return;
		m_properties.put(key, inhalt);
	}

	public void SetInt(final String key, final int value) 
	{
		if (key == null) return;
		m_properties.put(key, StringHelper.Int(value));
	}

	public static String GetPrintDir()
	{
		String ts_appendix = m_wts_name;
		// An explicit name set through SetWTSName wins, and the terminal-server appendix is only
		// requested when that name is empty.
		if (StringHelper.IsEmpty(ts_appendix)) ts_appendix = TerminalServerHelper.GetTSClientAppendixQueue().trim();

		if (StringHelper.IsEmpty(ts_appendix))
		{
			return MakeDir(Config.GetCommonWorkDir() + "/print/");
		}
		else
		{
			return MakeDir(Config.GetCommonWorkDir() + "//print//" + ts_appendix);
		}
	}

	public static String GetPrintJobListDir()
	{
		return MakeDir(GetPrintDir() + "/print_job_list");
	}
	
	public String GetBatchPrintDir()
	{
		return GetKeyText(PRINT_BATCH_DIR);
	}

	public boolean IsBatchPrintDir()
	{
		return GetBatchPrintDir().isBlank() == false;
	}

	public PrintConfig SetBatchPrintDir(final String batch_print_dir)
	{
		SetKey(PRINT_BATCH_DIR, batch_print_dir);
		return this;
	}
	
	public PrintConfig SetAnlagenDir(final boolean anlagen_dir)
	{
		SetKey(PRINT_ANLAGEN_DIR, anlagen_dir ? "JA" : "NEIN");
		return this;
	}

	/**
	 * Only the exact text "JA" reads as true; "NEIN", a missing key or any other text reads as
	 * false.
	 */
	public boolean IsAnlagenDir()
	{
		return "JA".equals(GetKeyText(PRINT_ANLAGEN_DIR));
	}
	
	public PrintConfig SetDocDir(final boolean doc_dir)
	{
		SetKey(PRINT_DOK_DIR, doc_dir ? "JA" : "NEIN");
		return this;
	}
	
	public boolean IsDokDir()
	{
		return "JA".equals(GetKeyText(PRINT_DOK_DIR));
	}
	
	public static void SetWTSName(String wts_name)
	{
		m_wts_name = wts_name;
	}
}
