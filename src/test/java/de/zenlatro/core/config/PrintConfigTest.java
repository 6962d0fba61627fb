/*
 * Checks that PrintConfig keeps a separate settings file per client name under common/print.
 * Values saved for PC1 are not seen under PC2 and return once PC1 is set again.
 */
package de.zenlatro.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import de.zenlatro.config.local.TempZenlatroHome;

@ExtendWith(TempZenlatroHome.class)
class PrintConfigTest
{
	@AfterAll
	static void resetHome()
	{
		// Clears the static client name so that it does not carry over into later tests.
		PrintConfig.SetWTSName(null);
	}

	@Test
	void eachClientKeepsItsOwnPrintSettings()
	{
		PrintConfig.SetWTSName("PC1");
		// The setters return the config, so they can be chained.
		PrintConfig config = new PrintConfig().SetBatchPrintDir("/stapel/pc1").SetAnlagenDir(true).SetDocDir(false);
		config.SetInt("KOPIEN", 3);
		config.SaveConfig();
		assertTrue(new File(TempZenlatroHome.Home(), "common/print/PC1/printconfig.xml").exists());

		PrintConfig.SetWTSName("PC2");
		assertFalse(new PrintConfig().IsBatchPrintDir());

		PrintConfig.SetWTSName("PC1");
		PrintConfig loaded = new PrintConfig();
		assertEquals("/stapel/pc1", loaded.GetBatchPrintDir());
		assertTrue(loaded.IsAnlagenDir());
		assertFalse(loaded.IsDokDir());
		assertEquals(3, loaded.GetKeyInt("KOPIEN"));
		// The print job list folder also lies under the current client's folder.
		assertEquals(new File(TempZenlatroHome.Home(), "common/print/PC1/print_job_list").getAbsoluteFile(), new File(PrintConfig.GetPrintJobListDir()).getAbsoluteFile());
	}
}
