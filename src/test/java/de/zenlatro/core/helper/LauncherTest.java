package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class LauncherTest
{
	@Test
	void outsideProgramRunsItsOutputIsReadAndDestroyEndsIt() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Launcher launcher = new Launcher(new File("/bin/sh")).AddParam("-c").AddParam("echo hallo; exit 3").SetOutStream(out).SetWaitForProcess();
		assertTrue(launcher.Start());
		assertEquals("hallo\n", out.toString());
		assertEquals(3, launcher.GetExitValue());
		assertFalse(launcher.IsRunning());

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
			process.destroyForcibly();
		}
	}

	@Test
	void bareFileNameIsLookedForInTheCurrentFolder()
	{
		Launcher launcher = new Launcher(new File("gibt-es-nicht"));
		assertFalse(launcher.Start());
		assertTrue(launcher.GetError().contains(new File("gibt-es-nicht").getAbsolutePath()), launcher.GetError());
	}
}
