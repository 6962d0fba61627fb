package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimerProcessTest
{
	@Test
	void startsTheProgramInItsFolderAfterTheDelayOnce(@TempDir Path dir) throws Exception
	{
		Path script = dir.resolve("app.sh");
		Files.writeString(script, "#!/bin/sh\necho gestartet > started.txt\n");
		script.toFile().setExecutable(true);

		long start = System.currentTimeMillis();
		TimerProcess.main(new String[] { "-app", script.toString(), "-delay", "1000", "-appdir", dir.toString() });
		long elapsed = System.currentTimeMillis() - start;
		assertTrue(elapsed >= 1000 && elapsed < 1800, "elapsed " + elapsed);

		File started = dir.resolve("started.txt").toFile();
		long end = System.currentTimeMillis() + 5000;
		while (!started.exists() && System.currentTimeMillis() < end)
			Thread.sleep(50);
		assertTrue(started.exists());
	}
}
