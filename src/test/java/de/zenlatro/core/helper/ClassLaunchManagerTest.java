/*
 * Starts ClassLaunchManager as its own JVM in a temp folder. It checks that the manager launches
 * the one configured MainClass entry, runs its check, and stops the child when the manager itself
 * is terminated.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import de.zenlatro.core.test.MainClass;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClassLaunchManagerTest
{
	@Test
	void managerLaunchesTheConfiguredClassAndStopsItWhenStopped(@TempDir Path dir) throws Exception
	{
		ClassLaunchParam param = new ClassLaunchParam(MainClass.class.getName()).SetLogPath("log/MainClass.log", "");
		param.check = "alive";
		param.check_time = "1";
		ClassLaunchConfig config = new ClassLaunchConfig();
		config.addParam(param);
		// the manager reads launchconfig.xml from its install folder, here its working directory
		assertTrue(config.Save(dir.resolve(ClassLaunchManager.CLASS_LAUNCH_CONFIG_XML).toFile()));

		File log = dir.resolve("log/MainClass.log").toFile();
		File manager_log = dir.resolve("manager.log").toFile();
		String java = System.getProperty("java.home") + "/bin/java";
		// The manager gets the test's class path so it can load MainClass, and its output goes to
		// manager.log for the assertion messages.
		Process manager = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), ClassLaunchManager.class.getName())
				.directory(dir.toFile()).redirectErrorStream(true).redirectOutput(manager_log).start();
		List<ProcessHandle> children = List.of();
		try
		{
			assertTrue(ClassLauncherTest.WaitForLog(log, "... 1").contains("... 1"), Files.readString(manager_log.toPath()));
			children = manager.descendants().collect(Collectors.toList());
			assertFalse(children.isEmpty());

			// destroy sends SIGTERM on Unix. The log must then show the child's shutdown hook and
			// an exit code of 143, which is 128 plus signal 15.
			manager.destroy();
			assertTrue(manager.waitFor(20, TimeUnit.SECONDS));
			assertTrue(Files.readString(log.toPath()).contains("main class end shotdown"));
			String text = Files.readString(manager_log.toPath());
			assertTrue(text.contains("check success"), text);
			assertTrue(text.contains("exit code: 143"), text);
			assertTrue(children.stream().noneMatch(ProcessHandle::isAlive));
		}
		finally
		{
			// Forcibly ends any child or manager left behind when an assertion failed.
			children.forEach(ProcessHandle::destroyForcibly);
			ClassLauncherTest.Kill(manager.pid());
		}
	}
}
