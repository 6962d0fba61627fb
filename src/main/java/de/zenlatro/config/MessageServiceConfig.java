package de.zenlatro.config;

import de.zenlatro.config.local.Config;

import java.io.File;

/**
 * The message service's settings in messageservice.xml of the config folder.
 */
public class MessageServiceConfig
{
	private static final String PRINT_JOB_DELAY = "PRINT_JOB_DELAY";

	/** The delay between two print jobs in milliseconds, 0 where none is set. */
	public static int GetPrintJobDelay()
	{
		// The file is read anew on each call; a missing key counts as "0".
		String delay = Config.GetConfigProp(new File(Config.GetConfigDir(), "messageservice.xml"), 500, 3).getProperty(PRINT_JOB_DELAY, "0");
		try
		{
			return Integer.parseInt(delay.trim());
		}
		catch (NumberFormatException e)
		{
			// Non-numeric text means no delay instead of an error; a negative number is returned
			// as it stands.
			return 0;
		}
	}
}
