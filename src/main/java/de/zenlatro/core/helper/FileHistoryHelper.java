/*
 * Keeps one file per day in a directory, named base-yyyy-MM-dd.suffix after the given base name.
 * prepareFile returns today's file after creating the directory, without creating the file, and
 * deletes files dated before the retention limit. getFiles maps each date to its file in date
 * order. Both split the date out between the "base-" prefix and the "." suffix, and names that do
 * not parse as a date are skipped.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.TreeMap;

public class FileHistoryHelper
{
	public static File prepareFile(String logDir, String baseFileName, Duration retentionPeriod)
	{
		return prepareFile(new File(logDir), baseFileName, retentionPeriod);
	}

	public static File prepareFile(File logDir, String baseFileName, Duration retentionPeriod)
	{
		logDir.mkdirs();
		String baseName = FileHelper.GetPureFileName(baseFileName); // z.B. heartbeat
		String suffix = FileHelper.GetSuffix(baseFileName); // z.B. log

		String today = LocalDate.now().toString(); // yyyy-MM-dd
		File currentLog = new File(logDir, baseName + "-" + today + "." + suffix);

		cleanOldFiles(logDir, baseFileName, retentionPeriod);

		return currentLog;
	}

	/**
	 * The cutoff is today minus whole retention days, and only files strictly before it are
	 * deleted. For example, one day keeps yesterday's file and deletes the file from two days ago.
	 * toDays drops partial days, so 36 hours counts as one.
	 */
	private static void cleanOldFiles(File dir, String baseFileName, Duration retentionPeriod)
	{
		String baseName = FileHelper.GetPureFileName(baseFileName);
		String suffix = FileHelper.GetSuffix(baseFileName);
		File[] files = dir.listFiles((folder, fileName) -> fileName.startsWith(baseName + "-") && fileName.endsWith("." + suffix));
		if(files == null)
			return;

		LocalDate cutoffDate = LocalDate.now().minusDays(retentionPeriod.toDays());

		for(File file : files)
		{
			String name = file.getName();
			// For heartbeat-yyyy-MM-dd.log the prefix "heartbeat-" and the ending ".log" are cut
			// off, leaving the date text.
			String datePart = name.substring((baseName + "-").length(), name.length() - ("." + suffix).length());

			try
			{
				LocalDate fileDate = LocalDate.parse(datePart);
				if(fileDate.isBefore(cutoffDate))
				{
					file.delete();
				}
			}
			catch (DateTimeParseException ignored)
			{
				// Datei passt nicht ins Muster – ignorieren
			}
		}
	}

	public static Map<LocalDate, File> getFiles(String logDir, String baseFileName)
	{
		return getFiles(new File(logDir), baseFileName);
	}
	/**
	 * A TreeMap keeps the dates ascending. A folder that cannot be listed gives an empty map.
	 */
	public static Map<LocalDate, File> getFiles(File logDir, String baseFileName)
	{
		Map<LocalDate, File> result = new TreeMap<>();

		String baseName = FileHelper.GetPureFileName(baseFileName);
		String suffix = FileHelper.GetSuffix(baseFileName);

		File[] files = logDir.listFiles((folder, fileName) -> fileName.startsWith(baseName + "-") && fileName.endsWith("." + suffix));
		if(files == null)
			return new TreeMap<>();

		for(File file : files)
		{
			String name = file.getName(); // z.B. heartbeat-yyyy-MM-dd.log
			String datePart = name.substring((baseName + "-").length(), name.length() - ("." + suffix).length());

			try
			{
				LocalDate date = LocalDate.parse(datePart);
				result.put(date, file);
			}
			catch (DateTimeParseException ignored)
			{
				// Nicht passende Datei – ignorieren
			}
		}

		return result;
	}

	/**
	 * Demo: prepares and creates today's heartbeat log in the work directory, then prints all
	 * dated files found.
	 */
	public static void main(String[] args) throws IOException
	{
		File file = FileHistoryHelper.prepareFile(Config.GetWorkDir(), "heartbeat.log", Duration.ofDays(1));
		FileHelper.CreateFile(file);
		System.out.println(file.getAbsolutePath());
		var files = FileHistoryHelper.getFiles(Config.GetWorkDir(), "heartbeat.log");
		for(Map.Entry<LocalDate, File> entry : files.entrySet())
		{
			System.out.println("-> " + entry.getKey() + " " + entry.getValue().getAbsolutePath());
		}
	}
}
