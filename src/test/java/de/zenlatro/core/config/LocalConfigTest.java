/*
 * Exercises LocalConfig's static settings store. Values are set, saved to luxclient.xml in the
 * home's work folder and loaded again. A backup copy is used when the main file is broken or gone,
 * and missing files give empty defaults. Because all state is static, each test begins by
 * resetting the fields and deleting both files.
 */
package de.zenlatro.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import de.zenlatro.config.local.TempZenlatroHome;

@ExtendWith(TempZenlatroHome.class)
class LocalConfigTest
{
	@AfterAll
	static void resetHome()
	{
		Forget();
	}

	/** Drops what LocalConfig holds in memory: cached file names, keys, the loaded flag. */
	@BeforeEach
	void forget()
	{
		Forget();
	}

	private static void Forget()
	{
		// SaveConfig runs after the fields are cleared and before the deletions, so anything it
		// writes is removed right after.
		LocalConfig.m_luxfile = null;
		LocalConfig.m_luxfile_bak = null;
		LocalConfig.m_localkeymap.clear();
		LocalConfig.m_change = false;
		LocalConfig.SaveConfig();
		new File(TempZenlatroHome.Home(), "work/" + LocalConfig.TEXT_LUX_CFG).delete();
		new File(TempZenlatroHome.Home(), "work/" + LocalConfig.TEXT_LUX_BAK).delete();
	}

	private static void SaveSettings()
	{
		LocalConfig.ConfigZenlatroKanzleisoftwareDirs();
		// The path contains &, < and quotes, which must pass through the XML file and come back
		// unchanged.
		LocalConfig.SetText(LocalConfig.EXPORT_DIR, "/export/a&b <\"neu\">");
		LocalConfig.SetInt(LocalConfig.FONT_SIZE, 14);
		LocalConfig.SetBool(LocalConfig.DEBUG, true);
		// 12345678901 is beyond the int range, so the run count must be stored and read as a long.
		LocalConfig.SetLong(LocalConfig.RUN_COUNT, 12345678901L);
		LocalConfig.SaveConfig();
	}

	private static void AssertSettings()
	{
		assertEquals("/export/a&b <\"neu\">", LocalConfig.GetText(LocalConfig.EXPORT_DIR));
		assertEquals(14, LocalConfig.GetInt(LocalConfig.FONT_SIZE));
		assertTrue(LocalConfig.GetKeyBool(LocalConfig.DEBUG));
		assertEquals(12345678901L, LocalConfig.GetRunCount());
	}

	@Test
	void settingsSurviveSaveAndNewLoad()
	{
		SaveSettings();
		assertEquals(new File(TempZenlatroHome.Home(), "work/luxclient.xml").getPath(), new File(LocalConfig.GetLocalConfigFile()).getPath());
		// Clearing only the key map makes LoadConfig read the values back from the file.
		LocalConfig.m_localkeymap.clear();
		assertTrue(LocalConfig.LoadConfig());
		AssertSettings();
		// a good load keeps a copy as the backup
		assertTrue(new File(LocalConfig.GetLocalBakFile()).exists());
	}

	@Test
	void backupTakesOverWhenMainFileIsBrokenOrMissing() throws Exception
	{
		SaveSettings();
		LocalConfig.ReloadConfig();
		Path main = Path.of(LocalConfig.GetLocalConfigFile());

		// An unterminated XML fragment makes the main file unreadable.
		Files.writeString(main, "<properties><entry key=\"FONT_SIZE\">9");
		LocalConfig.ReloadConfig();
		AssertSettings();
		// After the failed load the backup is copied over the main file, so that file holds keys
		// such as RUN_COUNT again.
		assertTrue(Files.readString(main).contains("RUN_COUNT"), "the backup was copied back");

		// A deleted main file is also restored from the backup.
		Files.delete(main);
		LocalConfig.ReloadConfig();
		AssertSettings();
	}

	@Test
	void missingFilesGiveEmptySettings()
	{
		LocalConfig.ConfigZenlatroKanzleisoftwareDirs();
		assertFalse(LocalConfig.IsConfigFile());
		assertEquals("", LocalConfig.GetText(LocalConfig.EXPORT_DIR));
		assertEquals(0, LocalConfig.GetInt(LocalConfig.FONT_SIZE));
		assertFalse(LocalConfig.GetKeyBool(LocalConfig.DEBUG));
		// Without a saved export folder, the export directory falls back to the home directory.
		assertEquals(LocalConfig.GetHomeDir(), LocalConfig.GetExportDir());
	}

	@Test
	void auswertungAndSuchenFramesKeepTheirOwnRect()
	{
		Rectangle suchen = new Rectangle(10, 20, 300, 400);
		Rectangle auswertung = new Rectangle(50, 60, 700, 800);
		// The two rectangles go to separate keys, so saving one does not overwrite the other.
		LocalConfig.SaveSuchenFrameRect(suchen);
		LocalConfig.SaveAuswertungFrameRect(auswertung);
		assertEquals(suchen, LocalConfig.GetSuchenFrameRect());
		assertEquals(auswertung, LocalConfig.GetAuswertungFrameRect());
	}
}
