package de.zenlatro.office;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.Launcher;

import java.io.File;

/**
 * Where the office programs are installed, and how to start them.
 */
public class OfficeInfo
{
	/**
	 * Checked in this order. The first folder that exists wins, so the LibreOffice paths beat the
	 * OpenOffice ones.
	 */
	private static final String[] OO_PATH_LIST = { "C:/Program Files/LibreOffice", "/Applications/LibreOffice.app",
			"/usr/lib/libreoffice", "/opt/libreoffice", "/usr/lib/openoffice", "/opt/openoffice" };

	/**
	 * Starts Word on a Mac in the background (hidden, without a document), so that later batch
	 * jobs find it running. Elsewhere there is nothing to start.
	 */
	public static void StartMacWordInBatch()
	{
		if (!Config.IsMac())
		{
			LogHelper.Log("StartMacWordInBatch: kein Mac");
			return;
		}
		// -g keeps Word in the background, and -a names the application to open.
		new Launcher(new File("/usr/bin/open")).AddParam("-g").AddParam("-a").AddParam("Microsoft Word").Start();
	}

	/**
	 * The first of the usual office install folders that exists on this machine, "" where none
	 * does.
	 */
	public static String GetVorschlagOOPath()
	{
		for (String path : OO_PATH_LIST)
		{
			// Only a directory counts; a plain file of that name is skipped.
			if (new File(path).isDirectory()) return path;
		}
		return "";
	}
}
