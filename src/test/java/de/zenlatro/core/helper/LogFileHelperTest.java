/*
 * Tests log housekeeping: zipping the install folder's logs, trimming oversized logs down to their
 * last lines, deleting dated daily files past their retention, and the call-rate logger writing to
 * its category file. Two tests change process-wide state, the install folder held by Config and
 * the log folder below the working folder. Each restores or removes that state in a finally block,
 * so later tests see what was there before.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;

class LogFileHelperTest
{
	/**
	 * JUnit supplies a fresh temporary folder for each test. It serves as install folder, log
	 * folder or retention folder, depending on the test.
	 */
	@TempDir
	Path m_dir;

	@Test
	void tempLogFilesZipHoldsTheLogsOfTheInstallFolder() throws Exception
	{
		// The install folder is static state in Config. Saving it here lets the outer finally put
		// it back even when zipping or an assertion fails.
		String install = Config.GetInstallDir();
		Config.SetInstallDir(m_dir.toString());
		try
		{
			Files.createDirectories(m_dir.resolve("log"));
			Files.writeString(m_dir.resolve("log/server.log"), "eins");
			Files.writeString(m_dir.resolve("log/notiz.txt"), "zwei");
			// The expected list holds server.log but not notiz.txt, so the zip is expected to
			// leave the .txt file out.
			File zip = LogFileHelper.GetTempLogFilesZip();
			try (NioZipHelper helper = new NioZipHelper(zip))
			{
				assertEquals(List.of("server.log"), helper.GetZippedFiles());
			}
			finally
			{
				// Try-with-resources closes the zip helper before this finally runs, so the temp
				// file is no longer held open when it is deleted.
				zip.delete();
			}
		}
		finally
		{
			Config.SetInstallDir(install);
		}
	}

	@Test
	void logIsTrimmedAtItsLimitInMegabytes() throws Exception
	{
		List<String> lines = new ArrayList<>();
		// Each line is a five-digit counter, a space and 60 x characters, 66 characters plus a
		// line break. 20,000 lines come to about 1.3 MB, above the limit of 1 passed below.
		for (int i = 0; i < 20_000; i++)
			lines.add(String.format("%05d %s", i, "x".repeat(60)));
		Path big = m_dir.resolve("big.log");
		// Same content and size as big.log, but this name is expected to be exempt from trimming.
		Path daemon = m_dir.resolve("deamon_manager.log");
		Path small = m_dir.resolve("small.log");
		Files.write(big, lines);
		Files.write(daemon, lines);
		// Ten lines are roughly 670 bytes, far below the limit.
		Files.write(small, lines.subList(0, 10));

		// Called with the folder, a limit of 1 MB and 3 lines to keep, as the assertions below
		// show.
		LogFileHelper.CutLogFiles(m_dir.toString(), 1, 3);

		List<String> cut = Files.readAllLines(big);
		// Expected shape after the cut: one header line, a dash underline of the same length, then
		// the last three original lines, 19,997 to 19,999.
		assertEquals(5, cut.size());
		assertTrue(cut.get(0).startsWith("cut logfile at "));
		assertEquals("-".repeat(cut.get(0).length()), cut.get(1));
		assertEquals(lines.subList(19_997, 20_000), cut.subList(2, 5));
		// under one MB, or the daemon's own log: left alone
		assertEquals(10, Files.readAllLines(small).size());
		assertEquals(20_000, Files.readAllLines(daemon).size());
	}

	@Test
	void cutLogFileXKeepsTheLastLines() throws Exception
	{
		Path log = m_dir.resolve("x.log");
		Files.write(log, List.of("a", "b", "c", "d", "e"));
		// Keeping 5 of 5 lines returns false, meaning nothing was cut.
		assertFalse(LogFileHelper.CutLogFileX(log.toFile(), 5));
		// Keeping 2 of 5 lines turns the file into one header line followed by d and e.
		assertTrue(LogFileHelper.CutLogFileX(log.toFile(), 2));
		List<String> cut = Files.readAllLines(log);
		assertTrue(cut.get(0).startsWith("trunc log file:  "));
		assertEquals(List.of("d", "e"), cut.subList(1, 3));

		// not UTF-8 (Latin-1 "ä"): not cut, and the file stays as it is
		byte[] latin = "a\nb\nb\u00e4r\n".getBytes(StandardCharsets.ISO_8859_1);
		// In ISO-8859-1 the ä is a single byte that is not valid UTF-8 on its own, so reading this
		// file as UTF-8 fails.
		Files.write(log, latin);
		assertFalse(LogFileHelper.CutLogFileX(log.toFile(), 1));
		// Comparing the bytes proves the failed cut neither rewrote nor partly truncated the file.
		assertArrayEquals(latin, Files.readAllBytes(log));
	}

	@Test
	void dailyFilesPastTheirRetentionAreDeleted() throws Exception
	{
		// Daily file names put the ISO date from LocalDate.toString, yyyy-MM-dd, between the base
		// name and its extension.
		LocalDate today = LocalDate.now();
		Path old = Files.createFile(m_dir.resolve("heartbeat-" + today.minusDays(5) + ".log"));
		Path yesterday = Files.createFile(m_dir.resolve("heartbeat-" + today.minusDays(1) + ".log"));
		// This name matches the prefix but holds no date that can be parsed, and it is expected to
		// be left in place.
		Path foreign = Files.createFile(m_dir.resolve("heartbeat-kaputt.log"));

		// With a two-day retention, the five-day-old file must be gone and yesterday's must stay.
		// Today's dated name is returned without the file being created.
		File current = FileHistoryHelper.prepareFile(m_dir.toString(), "heartbeat.log", Duration.ofDays(2));
		assertEquals("heartbeat-" + today + ".log", current.getName());
		assertFalse(current.exists());
		assertFalse(Files.exists(old));
		assertTrue(Files.exists(yesterday));
		assertTrue(Files.exists(foreign));

		// Creating today's file lets the listing below include it next to yesterday's.
		Files.createFile(current.toPath());
		var files = FileHistoryHelper.getFiles(m_dir.toString(), "heartbeat.log");
		// Comparing the keys as a list expects ascending date order, and the file without a date
		// does not appear.
		assertEquals(List.of(today.minusDays(1), today), new ArrayList<>(files.keySet()));
		assertEquals(current, files.get(today));
	}

	@Test
	void callRateIsLoggedToTheCategoryFile() throws Exception
	{
		// the logger writes to log/<category> below the working folder
		String category = "callrate_test_" + System.nanoTime();
		// A relative path, so the file lands below the process's working folder, not the temp
		// folder.
		File log = new File("log", category);
		// Remembers whether log existed beforehand, so cleanup removes the folder only if this
		// test created it.
		boolean had_dir = log.getParentFile().exists();
		CallRateLogger logger = new CallRateLogger(category).SetIntervall(1);
		try
		{
			long end = System.currentTimeMillis() + 10_000;
			// Polls until the file holds a rate line or ten seconds pass, recording a call every
			// 50 ms meanwhile.
			while (!(log.exists() && Files.readString(log.toPath()).contains("Calls pro Sekunde")) && System.currentTimeMillis() < end)
			{
				logger.RecordCall();
				Thread.sleep(50);
			}
			// Repeating the check makes a timeout fail as an assertion instead of ending the test
			// silently.
			assertTrue(Files.readString(log.toPath()).contains("Calls pro Sekunde"));
		}
		finally
		{
			// Closing the logger's handlers releases the file and its .lck lock file, so both can
			// be deleted.
			for (Handler handler : Logger.getLogger(category).getHandlers())
				handler.close();
			log.delete();
			new File(log.getPath() + ".lck").delete();
			if (!had_dir)
				log.getParentFile().delete();
		}
	}
}
