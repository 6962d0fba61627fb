/*
 * Checks version text, stack traces, print templates, global parameters, EGVP folders, terminal
 * server naming, the local id and UIDStore. Several tests change static or stored state, such as
 * local config keys, the cached config file name or the config file itself. These tests undo their
 * changes in finally blocks so that later tests start alike.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.TempZenlatroHome;
import de.zenlatro.core.config.LocalConfig;

@ExtendWith(TempZenlatroHome.class)
class GlobalTest
{
	@TempDir
	Path m_dir;

	@Test
	void versionTextAndStackTraces()
	{
		// The dot goes before the last three digits.
		assertEquals("12.345", Global.GetVersionText(12345));
		assertEquals(Global.GetVersionText(Config.GetVersion()), Global.GetVersionText());
		// The trace starts with "call: " and has one line per requested frame, so 3 gives three
		// lines. With 2 as the first argument, the first line names this test method.
		String trace = Global.GetStackTrace(3);
		assertTrue(trace.startsWith("call: "));
		assertEquals(3, trace.split("\n").length);
		assertTrue(trace.contains("versionTextAndStackTraces"), trace);
		assertTrue(Global.GetStackTrace(2, 3).startsWith("call: " + GlobalTest.class.getName() + ".versionTextAndStackTraces"));
	}

	@Test
	void printTemplatesLoadFromTheClasspath() throws Exception
	{
		int count = 0;
		for (Method method : Global.class.getMethods())
		{
			// Matching methods are invoked with a null receiver, so each must be static. The
			// expected 27 has to change whenever such a method is added or removed.
			if (method.getName().endsWith("DruckVorlage") && method.getParameterCount() == 0)
			{
				String html = (String) method.invoke(null);
				assertTrue(html.contains("<body>") && html.contains("</html>"), method.getName());
				count++;
			}
		}
		assertEquals(27, count);
	}

	@Test
	void fillTextWithCharTakesTheGivenDistance()
	{
		// Separators are counted from the right end: "123456789" with distance 4 gives
		// 1.2345.6789.
		assertEquals("1.2345.6789", Global.FillTextWithChar("123456789", 4, '.'));
		assertEquals("1.234.567", Global.FillTextWithChar("1234567", 3, '.'));
	}

	@Test
	void globalParamsAreSetReadAndCleared()
	{
		GlobalParamHelper.SetParam("modus", "test");
		GlobalParamHelper.SetParam("leer", null);
		assertTrue(GlobalParamHelper.IsParam("modus", "test"));
		// A parameter set to null counts as not set, and a cleared one reads back as an empty
		// string, not null.
		assertFalse(GlobalParamHelper.IsParam("leer"));
		assertEquals("test", GlobalParamHelper.GetParam("modus"));
		GlobalParamHelper.ClearParam("modus");
		assertEquals("", GlobalParamHelper.GetParam("modus"));
	}

	@Test
	void egvpFoldersFollowTheLocalSettings() throws Exception
	{
		LocalConfig.SetEGVPVersendenDir(m_dir.resolve("senden").toString());
		LocalConfig.SetEGVPEmpfangenDir(m_dir.resolve("empfang").toString());
		try
		{
			// Both folders are derived from the settings: Nachrichten below the send folder,
			// valid_gueltig below the receive folder.
			assertEquals(m_dir.resolve("senden/Nachrichten").toString(), VerzeichnisInfo.GetEgvpNachrichtenDir());
			assertEquals(m_dir.resolve("empfang/valid_gueltig").toString(), VerzeichnisInfo.GetEgvpEingangDir());
			// The send folder only counts as valid once Nachrichten holds a userid.txt.
			assertFalse(VerzeichnisInfo.IsValidEGVPNachrichenDir());
			Files.createDirectories(m_dir.resolve("senden/Nachrichten"));
			Files.writeString(m_dir.resolve("senden/Nachrichten/userid.txt"), "x");
			assertTrue(VerzeichnisInfo.IsValidEGVPNachrichenDir());
			assertTrue(new File(VerzeichnisInfo.GetEgvpZenlatroAlteNachrichtenDir()).isDirectory());
			assertTrue(VerzeichnisInfo.IsValidEGVPEingangDir());
		}
		finally
		{
			// The EGVP settings are stored, so they are cleared even when an assertion fails.
			LocalConfig.ClearKey(LocalConfig.EXPORT_EGVP_DIR);
			LocalConfig.ClearKey(LocalConfig.IMPORT_EGVP_DIR);
		}
		assertTrue(VerzeichnisInfo.GetEgvpJnlp().endsWith(".jnlp"));
		String xsl = VerzeichnisInfo.GetDocXsl();
		assertTrue(Files.readString(Path.of(xsl)).contains("xsl:stylesheet"));
		new File(xsl).delete();
	}

	@Test
	void terminalServerClientNamesQueuesAndFolders() throws Exception
	{
		// the name of the local config file is kept from its first use: find it in this home
		Field name = LocalConfig.class.getDeclaredField("m_luxfile");
		name.setAccessible(true);
		name.set(null, null);
		File config = new File(LocalConfig.GetLocalConfigFile());
		// While the config file does not exist, no terminal server client is reported.
		assertFalse(TerminalServerHelper.IsTerminalServerClient());
		Files.writeString(config.toPath(), "");
		try
		{
			// Queue names get the appendix after an underscore. For the folder name the colon
			// becomes an underscore, and slashes enclose it.
			TerminalServerHelper.SetTSClientAppendix("PC:1");
			assertTrue(TerminalServerHelper.IsTerminalServerClient());
			assertEquals("queue_PC:1", TerminalServerHelper.GetQueueNameForTS("queue"));
			assertEquals("/PC_1/", TerminalServerHelper.GetTSClientAppendixDir());
			TerminalServerHelper.ClearTSClientAppendix();
			assertEquals("queue", TerminalServerHelper.GetQueueNameForTS("queue"));
			TerminalServerHelper.SetTSClientOnly(true);
			assertTrue(TerminalServerHelper.IsTSClientOnly());
		}
		finally
		{
			config.delete();
			// Resetting m_luxfile again makes the next caller resolve the config file name anew.
			name.set(null, null);
		}
	}

	@Test
	void localIdIsMadeOnceAndKept() throws Exception
	{
		String id = UniqueHelper.GetLocalId();
		assertTrue(id.startsWith("local_"), id);
		assertEquals(id, UniqueHelper.GetLocalId());
		assertEquals(id, Files.readString(Path.of(LocalConfig.GetWorkDir(), "local")).trim());
	}

	@Test
	void uidStoreRemembersAcrossLoads()
	{
		String file = m_dir.resolve("uids.txt").toString();
		UIDStore store = UIDStore.GetStore(file);
		assertTrue(store.IsNewAndRemember("a"));
		assertFalse(store.IsNewAndRemember("a"));
		store.Remember("b");
		store.Store();
		store.Remember("c");
		store.Store();

		UIDStore again = UIDStore.GetStore(file);
		assertTrue(again.IsStored("a") && again.IsStored("c"));
		again.Remove("b");
		again.Store();
		UIDStore last = UIDStore.GetStore(file);
		// The key set keeps insertion order, and b is gone after the reload.
		assertEquals(List.of("a", "c"), List.copyOf(last.GetKeySet()));
		last.Release();
		// After Release, a load limited to one entry keeps only the last stored key, c.
		last.SetMaxLoad(1);
		last.Load();
		assertEquals(List.of("c"), List.copyOf(last.GetKeySet()));
	}
}
