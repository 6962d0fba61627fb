/*
 * Tests ClassLauncher running a class in a child JVM, and holds WaitForLog and Kill, which
 * ClassLaunchManagerTest also uses.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import de.zenlatro.core.test.MainClass;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClassLauncherTest
{
	/**
	 * Polls the log every 100 ms for up to 20 seconds. It returns what it last read even when text
	 * never came, so a failed assertion can show it.
	 */
	static String WaitForLog(File log, String text) throws Exception
	{
		long end = System.currentTimeMillis() + 20_000;
		String content = "";
		while (!content.contains(text) && System.currentTimeMillis() < end)
		{
			Thread.sleep(100);
			content = log.exists() ? Files.readString(log.toPath()) : "";
		}
		return content;
	}

	/**
	 * Ends the descendants first, then the process itself; nothing happens if no process with that
	 * pid is found.
	 */
	static void Kill(long pid)
	{
		ProcessHandle.of(pid).ifPresent(process -> {
			process.descendants().forEach(ProcessHandle::destroyForcibly);
			process.destroyForcibly();
		});
	}

	@Test
	void childJvmRunsMainClassIntoItsLogAndStopsThroughItsShutdownHook(@TempDir Path dir) throws Exception
	{
		File log = dir.resolve("log/MainClass.log").toFile();
		ClassLaunchParam param = new ClassLaunchParam(MainClass.class.getName()).SetLogPath(log.getPath(), "");
		param.args.add("eins");
		// 256 MB must show up in the child's log as its max heap.
		param.memory = 256;
		ClassLauncher launcher = new ClassLauncher(param);
		try
		{
			launcher.Start();
			assertTrue(WaitForLog(log, "... 1").contains("eins"));
			assertTrue(launcher.IsAlive());
			launcher.Stop();
			// After Stop and WaitFor the child must be gone, and its shutdown hook must have
			// logged its end.
			launcher.WaitFor();
			assertFalse(launcher.IsAlive());
			String text = Files.readString(log.toPath());
			assertTrue(text.contains("main class max: 256mb"), text);
			assertTrue(text.contains("main class end shotdown"), text);
		}
		finally
		{
			Kill(launcher.GetPID());
		}
	}

	@Test
	void checkTimeIsSecondsAndMemoryOptionsStayWithTheLauncher()
	{
		// TimerProcess without -app ends at once, so after the check time it is no longer alive
		ClassLaunchParam param = new ClassLaunchParam(TimerProcess.class.getName());
		// 2s is read as two seconds; the child has ended by then, so StartAndCheck throws.
		param.check_time = "2s";
		ClassLauncher launcher = new ClassLauncher(param);
		try
		{
			assertThrows(IOException.class, launcher::StartAndCheck);
		}
		finally
		{
			Kill(launcher.GetPID());
		}

		// every instance of one entry adds -Xms/-Xmx for itself, not to the shared entry
		param.java_params.add("-Dzenlatro.test=1");
		new ClassLauncher(param);
		new ClassLauncher(param);
		assertEquals(List.of("-Dzenlatro.test=1"), param.java_params);
	}
}
