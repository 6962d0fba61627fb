package de.zenlatro.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrintConfigTest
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
		PrintConfig.SetWTSName(null);
		if (old_home == null) System.clearProperty("zenlatro.home");
		else System.setProperty("zenlatro.home", old_home);
	}

	@Test
	void eachClientKeepsItsOwnPrintSettings()
	{
		PrintConfig.SetWTSName("PC1");
		PrintConfig config = new PrintConfig().SetBatchPrintDir("/stapel/pc1").SetAnlagenDir(true).SetDocDir(false);
		config.SetInt("KOPIEN", 3);
		config.SaveConfig();
		assertTrue(new File(home.toFile(), "common/print/PC1/printconfig.xml").exists());

		PrintConfig.SetWTSName("PC2");
		assertFalse(new PrintConfig().IsBatchPrintDir());

		PrintConfig.SetWTSName("PC1");
		PrintConfig loaded = new PrintConfig();
		assertEquals("/stapel/pc1", loaded.GetBatchPrintDir());
		assertTrue(loaded.IsAnlagenDir());
		assertFalse(loaded.IsDokDir());
		assertEquals(3, loaded.GetKeyInt("KOPIEN"));
		assertEquals(new File(home.toFile(), "common/print/PC1/print_job_list").getAbsoluteFile(), new File(PrintConfig.GetPrintJobListDir()).getAbsoluteFile());
	}
}
