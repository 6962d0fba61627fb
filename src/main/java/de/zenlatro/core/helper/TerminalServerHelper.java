/*
 * Keeps a terminal-server client name under the TS_CLIENT_NAME key of LocalConfig and derives a
 * queue-name suffix and a directory segment from it. Reads give an empty string when LocalConfig
 * reports no config file. The client-only flag lives apart in ServerConfig and is stored at once
 * when set.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.core.config.LocalConfig;

public class TerminalServerHelper
{
	private static final String TS_CLIENT_NAME = "TS_CLIENT_NAME"; 

	public static void SetTSClientAppendix(String clientname)
	{
		LocalConfig.SetKey(TS_CLIENT_NAME, clientname);
	}

	public static String GetTSClientAppendixQueue()
	{
		if (LocalConfig.IsConfigFile())
		{
			return LocalConfig.GetKey(TS_CLIENT_NAME);
		}
		return "";
	}

	public static String GetTSClientAppendixDir()
	{
		if (LocalConfig.IsConfigFile())
		{
			String appendix =  LocalConfig.GetKey(TS_CLIENT_NAME);
			// The name goes through FileHelper.GetAllowedFilename and is wrapped in slashes before
			// it serves as a path segment.
			if(!appendix.isEmpty())
			{
				appendix = FileHelper.GetAllowedFilename(appendix);
				return "/" + appendix + "/";
			}
		}
		return "";
	}

	public static void ClearTSClientAppendix()
	{
		LocalConfig.ClearKey(TS_CLIENT_NAME);
	}

	/**
	 * Appends the trimmed name to queue with an underscore between them, while a blank name leaves
	 * queue unchanged.
	 */
	public static String GetQueueNameForTS(String queue)
	{
		String client_name = GetTSClientAppendixQueue().trim();
		if(!client_name.isEmpty())
			return StringHelper.Format("%s_%s", queue, client_name);
		else
			return queue;
	}
	
	public static boolean IsTerminalServerClient()
	{
		return !GetTSClientAppendixQueue().isEmpty();
	}
	
	public static void SetTSClientOnly(boolean client_only)
	{
		ServerConfig.GetConfig().SetWTSClientOnly(client_only).Store();
	}

	public static boolean IsTSClientOnly()
	{
		return ServerConfig.GetConfig().IsWTSClientOnly();
	}
}
