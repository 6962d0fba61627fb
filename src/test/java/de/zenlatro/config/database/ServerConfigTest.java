/*
 * Checks that the WTS client-only flag set through ServerConfig is stored in serverconfig.xml
 * under the work dir and seen by TerminalServerHelper. A change made through TerminalServerHelper
 * must show in ServerConfig.
 */
package de.zenlatro.config.database;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import de.zenlatro.config.local.TempZenlatroHome;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.TerminalServerHelper;

@ExtendWith(TempZenlatroHome.class)
class ServerConfigTest
{
	@Test
	void wtsClientOnlyIsReadBackByANewLoad()
	{
		Config.SetWorkDir(new File(TempZenlatroHome.Home(), "kanzlei").getPath());
		assertFalse(ServerConfig.GetConfig().IsWTSClientOnly());
		assertTrue(ServerConfig.GetConfig().SetWTSClientOnly(true).Store());
		assertTrue(new File(TempZenlatroHome.Home(), "kanzlei/serverconfig.xml").exists());
		assertTrue(ServerConfig.GetConfig().IsWTSClientOnly());
		assertTrue(TerminalServerHelper.IsTSClientOnly());

		TerminalServerHelper.SetTSClientOnly(false);
		assertFalse(ServerConfig.GetConfig().IsWTSClientOnly());
		// After the flag is set to false the key is still present, so false is stored, not
		// removed.
		assertTrue(ServerConfig.GetConfig().IsKey("WTS_CLIENT_ONLY"));
	}
}
