package de.zenlatro.config.file;

import de.zenlatro.config.local.LogHelper;

/**
 * Quiet closing for finally blocks and close methods: a failure is logged, never thrown.
 */
public class CloseHelper
{
	/** null is allowed and does nothing. */
	public static void Close(AutoCloseable closeable)
	{
		if (closeable == null)
			return;
		try
		{
			closeable.close();
		}
		catch (Exception e)
		{
			LogHelper.LogError("CloseHelper.Close: " + e.getLocalizedMessage());
		}
	}
}
