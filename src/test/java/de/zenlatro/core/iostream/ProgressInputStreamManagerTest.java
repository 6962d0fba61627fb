package de.zenlatro.core.iostream;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.core.helper.IProgressHandler;

class ProgressInputStreamManagerTest
{
	static class Emitter extends BasicMultiProgressEmitter
	{
		int m_changes = 0;

		@Override
		public void OnChange()
		{
			m_changes++;
		}
	}

	@Test
	void streamsReportTheirProgressToTheEmitter(@TempDir Path dir) throws Exception
	{
		Emitter emitter = new Emitter();
		IProgressHandler managed = emitter.GetNextProgressHandler();
		IProgressHandler single = emitter.GetNextProgressHandler();

		ProgressInputStreamManager manager = new ProgressInputStreamManager(managed);
		File file = dir.resolve("daten.bin").toFile();
		Files.write(file.toPath(), new byte[900]);
		InputStream first = manager.GetInputStream(new ByteArrayInputStream(new byte[300]), 300);
		InputStream second = manager.GetInputStream(file, 0);
		first.readAllBytes();
		assertEquals(25, emitter.GetSummary().sum_current);

		InputStream alone = new ProgressInputStream(new ByteArrayInputStream(new byte[2048]), 2048, single);
		alone.read(new byte[512]);
		var summary = emitter.GetSummary();
		assertEquals(200, summary.sum_range);
		assertEquals(50, summary.sum_current);

		second.readAllBytes();
		alone.readAllBytes();
		single.StoppProgress();
		single.StoppProgress();
		summary = emitter.GetSummary();
		assertEquals(200, summary.sum_current);
		assertEquals(1, summary.sum_stopped);
		assertEquals(2, summary.sum_handler);
		int changes = emitter.m_changes;
		single.SendProgress(100);
		assertEquals(changes, emitter.m_changes);
	}

	@Test
	void errorLinesGetATimestamp()
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		TimestampedErrorStream stream = new TimestampedErrorStream(new PrintStream(buffer, true));
		stream.println("Fehler");
		assertTrue(buffer.toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d Fehler\\R"), buffer.toString());
	}
}
