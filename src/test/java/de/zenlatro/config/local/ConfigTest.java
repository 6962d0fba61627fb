/*
 * Tests Config's locked reading and writing of XML property files, using files in a JUnit temp
 * folder, and LogHelper's level filtering, using a captured System.out.
 */
package de.zenlatro.config.local;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest
{
	@Test
	void missingPropertyFileReadsEmpty(@TempDir Path dir)
	{
		File file = dir.resolve("missing.xml").toFile();
		// For a missing file the read loop never runs, because of its file.exists() check, so even
		// 3 tries with 500 ms waits return empty Properties at once.
		assertTrue(Config.GetConfigProp(file, 500, 3).isEmpty());
		assertTrue(Config.GetConfigProp(file.getPath()).isEmpty());
		assertEquals("", Config.GetKeyText(file.getPath(), "KEY"));
		// The empty first read is not retried here because the file did not exist; the save then
		// creates it.
		assertTrue(Config.SetConfigProp(file.getPath(), "KEY", "wert"));
		assertEquals("wert", Config.GetKeyText(file.getPath(), "KEY"));
	}

	@Test
	void settingAKeyKeepsAFileItCannotRead(@TempDir Path dir) throws Exception
	{
		Path file = dir.resolve("kaputt.xml");
		Files.writeString(file, "<properties><entry key=\"A\">eins</entry>");
		// The XML is not closed, so the second read throws, SetConfigProp returns false and the
		// file keeps its bytes unchanged.
		assertFalse(Config.SetConfigProp(file.toString(), "KEY", "wert"));
		assertEquals("<properties><entry key=\"A\">eins</entry>", Files.readString(file));
	}

	@Test
	void busyFileIsReadOnceItIsFree(@TempDir Path dir) throws Exception
	{
		File file = dir.resolve("busy.xml").toFile();
		Properties properties = new Properties();
		properties.setProperty("KEY", "wert");
		assertTrue(Config.SaveConfigProp(properties, file, 500, 3));
		try (RandomAccessFile raf = new RandomAccessFile(file, "rw"))
		{
			// A lock held on another channel in the same JVM makes tryLock throw
			// OverlappingFileLockException, which TryLock turns into null. As a result a single
			// read returns empty and a single save fails.
			FileLock lock = raf.getChannel().lock();
			assertTrue(Config.GetConfigProp(file, 0, 1).isEmpty());
			assertFalse(Config.SaveConfigProp(properties, file, 0, 1));
			// The release after 300 ms lets a later try, 500 ms after the first, take the shared
			// lock and read the value.
			new Thread(() -> {
				Config.Sleep(300);
				try { lock.release(); } catch (Exception e) { throw new RuntimeException(e); }
			}).start();
			assertEquals("wert", Config.GetConfigProp(file, 500, 3).getProperty("KEY"));
		}
	}

	@Test
	void logLevelsDecideWhatIsWritten()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		int level = LogHelper.LOG_LEVEL;
		try
		{
			System.setOut(new PrintStream(buffer, true));
			// At level 2 with debug off, Log1 and Log2 are expected to print and Log3 and LogDebug
			// are not.
			LogHelper.LOG_LEVEL = 2;
			LogHelper.LOG_DEBUG = false;
			LogHelper.Log1("eins");
			LogHelper.Log2("zwei");
			LogHelper.Log3("drei");
			LogHelper.LogDebug("debug");
		}
		finally
		{
			System.setOut(out);
			LogHelper.LOG_LEVEL = level;
		}
		String text = buffer.toString();
		assertTrue(text.contains("eins") && text.contains("zwei"), text);
		assertFalse(text.contains("drei") || text.contains("debug"), text);
	}
}
