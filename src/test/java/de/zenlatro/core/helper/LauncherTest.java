package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.zenlatro.config.local.Config;

import org.junit.jupiter.api.Test;

class LauncherTest
{
	/** Inside a container Start refuses by design; StartCommandList is the part of Start that runs the command. */
	private static boolean Start(Launcher launcher, String... command)
	{
		return Config.IsDocker() ? launcher.StartCommandList(List.of(command)) : launcher.Start();
	}

	@Test
	void outsideProgramRunsItsOutputIsReadAndDestroyEndsIt() throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Launcher launcher = new Launcher(new File("/bin/sh")).AddParam("-c").AddParam("echo hallo; exit 3").SetOutStream(out).SetWaitForProcess();
		assertTrue(Start(launcher, "/bin/sh", "-c", "echo hallo; exit 3"));
		assertEquals("hallo\n", out.toString());
		assertEquals(3, launcher.GetExitValue());
		assertFalse(launcher.IsRunning());

		Launcher sleeper = new Launcher(new File("/bin/sleep")).AddParam("30");
		assertTrue(Start(sleeper, "/bin/sleep", "30"));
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
	void bareFileNameIsTakenFromTheCurrentFolder() throws Exception
	{
		Field field = Launcher.class.getDeclaredField("m_launch_param");
		field.setAccessible(true);
		Launcher.LaunchParam param = (Launcher.LaunchParam) field.get(new Launcher(new File("Updater")));
		assertEquals(new File("Updater").getAbsolutePath(), param.GetExecutableNamePath());
	}
}
