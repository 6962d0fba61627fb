/*
 * Checks TelkoHelper against a temporary work directory. A helper without a configured interface
 * refuses to dial, and choosing an interface writes a configuration that a fresh singleton picks
 * up. The dummy interface prints the dialled number to standard output. Each test clears the
 * static singleton and the work directory in finally, so later tests start afresh.
 */
package de.zenlatro.core.telko;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.ZenlatroException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TelkoHelperTest
{
	@Test
	void configuredDummyInterfaceDialsTheNumber(@TempDir Path dir) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		Config.SetWorkDir(dir.toString());
		// Cleared so that GetTelkoHelper builds a new helper for this work directory instead of
		// reusing one from another test.
		TelkoHelper.sm_telko_helper = null;
		try
		{
			assertThrows(ZenlatroException.class, () -> new TelkoHelper().SetOutCall("0301234"));

			// a fresh install has no telko_config.xml: choosing the interface writes it
			TelkoHelper.GetTelkoHelper().SetTelkoInterface(new DummyTelkoInterface());
			// Dropping the singleton again makes the next helper read the interface back from the
			// configuration just written.
			TelkoHelper.sm_telko_helper = null;
			TelkoHelper helper = TelkoHelper.GetTelkoHelper();
			assertTrue(helper.IsAvailable());

			System.setOut(new PrintStream(buffer, true));
			helper.SetOutCall("089 7654321");
		}
		finally
		{
			System.setOut(out);
			TelkoHelper.sm_telko_helper = null;
			Config.SetWorkDir(null);
		}
		assertTrue(buffer.toString().contains("089 7654321"), buffer.toString());
	}

	@Test
	void interfaceSetAtRunTimeStaysAfterIsConfigured(@TempDir Path dir)
	{
		Config.SetWorkDir(dir.toString());
		TelkoHelper.sm_telko_helper = null;
		try
		{
			TelkoHelper.GetTelkoHelper().SetTelkoInterface(new AbstractTelkoInterface()
			{
				public void Init() {}
				public void Exit() {}
				public boolean IsAvailable() { return true; }
				public String SetOutCall(String call_number) { return call_number; }
			});
			assertTrue(TelkoHelper.GetTelkoHelper().IsConfigured());
			assertTrue(TelkoHelper.GetTelkoHelper().IsAvailable());
		}
		finally
		{
			TelkoHelper.sm_telko_helper = null;
			Config.SetWorkDir(null);
		}
	}
}
