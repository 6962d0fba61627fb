package de.zenlatro.core.telko;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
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
		try
		{
			assertThrows(ZenlatroException.class, () -> new TelkoHelper().SetOutCall("0301234"));

			Files.writeString(Path.of(Config.GetConfigDir(), "telko_config.xml"),
					"<xs:telkoHelper xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><m_dummy_interface/></xs:telkoHelper>");
			TelkoHelper.sm_telko_helper = null;
			TelkoHelper helper = TelkoHelper.GetTelkoHelper();
			assertTrue(helper.IsAvailable());

			System.setOut(new PrintStream(buffer, true));
			helper.SetOutCall("0301234");
		}
		finally
		{
			System.setOut(out);
			TelkoHelper.sm_telko_helper = null;
			Config.SetWorkDir(null);
		}
		assertTrue(buffer.toString().contains("0301234"), buffer.toString());
	}

	@Test
	void freshInstallSavesTheChosenInterfaceAndDials(@TempDir Path dir) throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		Config.SetWorkDir(dir.toString());
		TelkoHelper.sm_telko_helper = null;
		try
		{
			TelkoHelper helper = TelkoHelper.GetTelkoHelper();
			helper.SetTelkoInterface(new DummyTelkoInterface());
			assertTrue(Files.readString(Path.of(Config.GetConfigDir(), "telko_config.xml")).contains("m_dummy_interface"));

			System.setOut(new PrintStream(buffer, true));
			helper.SetOutCall("089 7654321");
		}
		finally
		{
			System.setOut(out);
			TelkoHelper.sm_telko_helper = null;
			Config.SetWorkDir(null);
		}
		assertEquals("089 7654321", buffer.toString().trim());
	}
}
