/*
 * Tests Launcher and JarLauncher by starting real programs from /bin and small jars built during
 * the test. It checks output capture, exit values, ending a process, the finish signal after a
 * restart, the work folder, and the order of jar arguments.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LauncherTest
{
	@Test
	void outsideProgramRunsItsOutputIsReadAndDestroyEndsIt() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// SetWaitForProcess makes Start return only once the shell has ended, so its output and
		// exit value 3 can be checked immediately.
		Launcher launcher = new Launcher(new File("/bin/sh")).AddParam("-c").AddParam("echo hallo; exit 3").SetOutStream(out).SetWaitForProcess();
		assertTrue(launcher.Start());
		assertEquals("hallo\n", out.toString());
		assertEquals(3, launcher.GetExitValue());
		assertFalse(launcher.IsRunning());

		// Without waiting, Start returns while sleep is still running; its pid lets the test
		// follow the real process.
		Launcher sleeper = new Launcher(new File("/bin/sleep")).AddParam("30");
		assertTrue(sleeper.Start());
		ProcessHandle process = ProcessHandle.of(sleeper.GetPid()).orElseThrow();
		try
		{
			assertTrue(sleeper.IsRunning());
			sleeper.Destroy();
			assertFalse(sleeper.IsRunning());
			process.onExit().get(5, TimeUnit.SECONDS);
		}
		finally
		{
			// Kills the process even when an assert fails, so no 30-second sleep outlives the
			// test.
			process.destroyForcibly();
		}
	}

	@Test
	void programThatEndsBeforeItsLimitKeepsItsExitValue()
	{
		Launcher launcher = new Launcher(new File("/bin/sh")).AddParam("-c").AddParam("exit 3");
		assertTrue(launcher.Start());
		// The shell exits long before the limit of 10, so it is not destroyed and keeps exit value
		// 3.
		launcher.WaitForExitOrDestroy(10);
		assertEquals(3, launcher.GetExitValue());
		assertFalse(launcher.IsTimedOut());
	}

	/** Counts the finish signals of the restart test. */
	public static class Fertig
	{
		/**
		 * Set to two counts: one finish signal for the first run and one for the restarted run.
		 */
		final CountDownLatch m_latch = new CountDownLatch(2);

		public void OnFertig(Launcher launcher)
		{
			m_latch.countDown();
		}
	}

	@Test
	void restartedProgramStillSignalsItsEnd() throws Exception
	{
		Fertig fertig = new Fertig();
		// OnFertig is passed to ConnectFinished by name, with fertig as the object it is called
		// on.
		Launcher launcher = new Launcher(new File("/bin/sh")).AddParam("-c").AddParam("exit 0").SetWaitForProcess().ConnectFinished(fertig, "OnFertig");
		assertTrue(launcher.Start());
		assertTrue(launcher.Restart());
		assertTrue(fertig.m_latch.await(10, TimeUnit.SECONDS));
	}

	@Test
	void bareFileNameIsLookedForInTheCurrentFolder()
	{
		Launcher launcher = new Launcher(new File("gibt-es-nicht"));
		assertFalse(launcher.Start());
		// A bare name is resolved against the current folder, and the error text names that
		// absolute path.
		assertTrue(launcher.GetError().contains(new File("gibt-es-nicht").getAbsolutePath()), launcher.GetError());
	}

	@Test
	void programRunsInItsWorkFolder(@TempDir Path dir) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(new Launcher(new File("/bin/pwd")).SetWorkDir(dir.toString()).SetOutStream(out).SetWaitForProcess().Start());
		// toRealPath resolves any symbolic links in the temp path, matching the resolved path that
		// pwd prints.
		assertEquals(dir.toRealPath() + "\n", out.toString());
	}

	/** The main class of the jar that the jar test builds. */
	public static class Echo
	{
		public static void main(String[] args)
		{
			System.out.print(String.join(",", args) + ";");
		}
	}

	/** Writes a jar that runs the given main class. */
	static void Jar(Path path, Class<?> main) throws Exception
	{
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.MAIN_CLASS, main.getName());
		// The entry name follows the binary class name, so a nested class gives
		// LauncherTest$Echo.class, read from the test classpath.
		String entry = main.getName().replace('.', '/') + ".class";
		try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(path), manifest);
				InputStream in = main.getResourceAsStream("/" + entry))
		{
			jar.putNextEntry(new JarEntry(entry));
			in.transferTo(jar);
		}
	}

	@Test
	void jarGetsItsArgumentsAfterItsPath(@TempDir Path dir) throws Exception
	{
		Jar(dir.resolve("hallo.jar"), Echo.class);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		JarLauncher by_name = new JarLauncher("hallo.jar", 300, "eins", "zwei");
		by_name.SetExecutableJarDir(dir.toString());
		by_name.SetOutStream(out).SetWaitForProcess();
		assertTrue(by_name.Start());
		// A second Start on the same launcher must not add the arguments a second time.
		assertTrue(by_name.Start());
		// Passes null for the extra arguments; here they come from AddParam instead.
		JarLauncher by_file = new JarLauncher(dir.resolve("hallo.jar").toFile(), 300, null);
		by_file.AddParam("eins").AddParam("zwei").SetOutStream(out).SetWaitForProcess();
		assertTrue(by_file.Start());
		// Three runs, each printing eins,zwei; in the same order.
		assertEquals("eins,zwei;eins,zwei;eins,zwei;", out.toString());
	}
}
