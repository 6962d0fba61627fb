package de.zenlatro.config.local;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.BeforeAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * Test extension: points -Dzenlatro.home at a fresh temp folder for one test class, and puts the
 * old value back (and the folder away) after the class's own @AfterAll methods.
 */
public class TempZenlatroHome implements BeforeAllCallback, AfterAllCallback
{
	private String m_old_home;

	private Path m_home;

	public static File Home()
	{
		// This reads the system property, so it points at the temp folder only between beforeAll
		// and afterAll.
		return new File(System.getProperty("zenlatro.home"));
	}

	@Override
	public void beforeAll(ExtensionContext context) throws Exception
	{
		m_home = Files.createTempDirectory("zenlatro-home");
		// setProperty returns the previous value, or null if none was set.
		m_old_home = System.setProperty("zenlatro.home", m_home.toString());
		// Resets Config's work dir, so no folder from an earlier class is kept.
		Config.SetWorkDir(null);
	}

	@Override
	public void afterAll(ExtensionContext context) throws Exception
	{
		Config.SetWorkDir(null);
		// A property that was unset before is cleared, because setProperty does not accept a null
		// value.
		if (m_old_home == null) System.clearProperty("zenlatro.home");
		else System.setProperty("zenlatro.home", m_old_home);
		// This removes the temp home together with everything the tests wrote into it.
		FileUtils.deleteDirectory(m_home.toFile());
	}
}
