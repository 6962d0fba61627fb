/*
 * Runs MainClass in a separate JVM with the test class path, a temporary home and two arguments,
 * then polls its combined output log for up to 20 seconds until the tick line appears.
 */
package de.zenlatro.core.test;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainClassTest
{
	@Test
	void logsArgumentsTicksAndEndsThroughItsShutdownHook(@TempDir Path dir) throws Exception
	{
		File log = dir.resolve("main.log").toFile();
		String java = System.getProperty("java.home") + "/bin/java";
		Process process = new ProcessBuilder(java, "-Dzenlatro.home=" + dir, "-cp", System.getProperty("java.class.path"), MainClass.class.getName(), "eins", "zwei")
				.redirectErrorStream(true).redirectOutput(log).start();
		long end = System.currentTimeMillis() + 20_000;
		while (!Files.readString(log.toPath()).contains("... 2") && System.currentTimeMillis() < end)
			Thread.sleep(100);
		// The test needs destroy to end the process gently enough for the shutdown hook to run and
		// log its end line, which is checked below.
		process.destroy();
		assertTrue(process.waitFor(20, TimeUnit.SECONDS));
		String text = Files.readString(log.toPath());
		assertTrue(text.contains("eins zwei"), text);
		assertTrue(text.contains("main class max: "), text);
		assertTrue(text.contains("... 2"), text);
		assertTrue(text.contains("main class end shotdown"), text);
	}
}
