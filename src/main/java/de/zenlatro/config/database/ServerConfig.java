/*
 * Holds the server-wide flags as text properties; a flag counts as set only when its value is
 * exactly "JA", so a missing key, "" or any other spelling reads false. Changes stay in one
 * instance's properties until that instance's Store.
 */
package de.zenlatro.config.database;

import de.zenlatro.config.local.Config;

import java.io.File;
import java.util.Properties;

/**
 * The server-wide settings, kept in serverconfig.xml beside the local settings. Each GetConfig
 * reads the file anew; Store writes it back.
 */
public class ServerConfig
{
	private static final String SERVER_CONFIG_XML = "serverconfig.xml";

	private static final String TERMINAL_SERVER = "TERMINAL_SERVER";

	private static final String WTS_CLIENT_ONLY = "WTS_CLIENT_ONLY";

	private static final String EXTERNAL_DTD_VALIDATION = "EXTERNAL_DTD_VALIDATION";

	private final Properties m_properties;

	private ServerConfig()
	{
		m_properties = Config.GetConfigProp(GetConfigFile(), 500, 3);
	}

	private static File GetConfigFile()
	{
		return new File(Config.GetKanzleiWorkDir(), SERVER_CONFIG_XML);
	}

	public static ServerConfig GetConfig()
	{
		return new ServerConfig();
	}

	public String GetKeyText(String key)
	{
		// A missing key gives "", which the flag checks treat as not set.
		return m_properties.getProperty(key, "");
	}

	public boolean IsKey(String key)
	{
		return m_properties.containsKey(key);
	}

	public boolean IsTerminalServer()
	{
		return "JA".equals(GetKeyText(TERMINAL_SERVER));
	}

	public ServerConfig SetWTSClientOnly(boolean client_only)
	{
		// Changes only this instance; a later GetConfig sees it only after Store, and returning
		// this lets Store be chained.
		m_properties.setProperty(WTS_CLIENT_ONLY, Config.JA_NEIN(client_only));
		return this;
	}

	public boolean IsWTSClientOnly()
	{
		return "JA".equals(GetKeyText(WTS_CLIENT_ONLY));
	}

	public boolean IsExternalDTDValidationEnabled()
	{
		return "JA".equals(GetKeyText(EXTERNAL_DTD_VALIDATION));
	}

	public boolean Store()
	{
		return Config.SaveConfigProp(m_properties, GetConfigFile(), 500, 3);
	}
}
