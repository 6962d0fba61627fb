package de.zenlatro.config.database;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.TerminalServerHelper;

class ServerConfigTest
{
	@TempDir
	static Path home;

	private static String old_home;

	@BeforeAll
	static void setHome()
	{
		old_home = System.setProperty("zenlatro.home", home.toString());
	}

	@AfterAll
	static void resetHome()
	{
		if (old_home == null) System.clearProperty("zenlatro.home");
		else System.setProperty("zenlatro.home", old_home);
	}

	@Test
	void wtsClientOnlyIsReadBackByANewLoad()
	{
		Config.SetWorkDir(home.resolve("kanzlei").toString());
		try
		{
			assertFalse(ServerConfig.GetConfig().IsWTSClientOnly());
			assertTrue(ServerConfig.GetConfig().SetWTSClientOnly(true).Store());
			assertTrue(new File(home.toFile(), "kanzlei/serverconfig.xml").exists());
			assertTrue(ServerConfig.GetConfig().IsWTSClientOnly());
			assertTrue(TerminalServerHelper.IsTSClientOnly());

			TerminalServerHelper.SetTSClientOnly(false);
			assertFalse(ServerConfig.GetConfig().IsWTSClientOnly());
			assertTrue(ServerConfig.GetConfig().IsKey("WTS_CLIENT_ONLY"));
		}
		finally
		{
			Config.SetWorkDir(null);
		}
	}
}
