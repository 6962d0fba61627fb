/*
 * Round-trip test of the SEPA credit transfer writer: a message with two transactions is saved,
 * its header and amount fields are checked, and the file is loaded and saved again, and the copy
 * must match it in full. The zenlatro.home property points at the temp folder during the test.
 */
package de.daltarel.param;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SepaParamTest
{
	@TempDir
	Path m_dir;

	@Test
	void creditTransferIsWrittenAndReadBack() throws Exception
	{
		// Null when the property was unset, so the finally block clears it instead of setting it
		// back.
		String home = System.getProperty("zenlatro.home");
		System.setProperty("zenlatro.home", m_dir.toString());
		try
		{
			File file = m_dir.resolve("sepa.xml").toFile();
			SepaParam param = new SepaParam().Init("MSG-1", "Kanzlei");
			param.SetSepaDebtor("Kanzlei", "DE02120300000000202051", "BYLADEM1001");
			param.AddTransaction("Max", "DE02100100109307118603", "PBNKDEFF", 1234L, "Rechnung 1");
			param.AddTransaction("Anna", "DE11111111111111111111", "COBADEFF", new BigDecimal("100.5"), "Müller");
			assertTrue(param.SaveXml(file, false));

			String xml = Files.readString(file.toPath());
			assertTrue(xml.contains("xmlns=\"urn:iso:std:iso:20022:tech:xsd:pain.001.003.03\""));
			assertTrue(xml.contains("<NbOfTxs>2</NbOfTxs>"));
			// 1234L is taken as cents (12.34) and the BigDecimal 100.5 as euros, so the control
			// sum is 12.34 + 100.5 = 112.84.
			assertTrue(xml.contains("<CtrlSum>112.84</CtrlSum>"));
			assertTrue(xml.contains("<InstdAmt Ccy=\"EUR\">12.34</InstdAmt>"));
			assertTrue(xml.contains("<BIC>COBADEFF</BIC>"));
			// The umlaut in the remittance text is expected to come out as a space.
			assertTrue(xml.contains("<Ustrd>M ller</Ustrd>"));

			File copy = m_dir.resolve("copy.xml").toFile();
			assertTrue(SepaParam.LoadFromXml(file, false).SaveXml(copy, false));
			// Compared as whole text, so any field that LoadFromXml drops or reformats fails here.
			assertEquals(xml, Files.readString(copy.toPath()));
		}
		finally
		{
			if (home == null)
				System.clearProperty("zenlatro.home");
			else
				System.setProperty("zenlatro.home", home);
		}
	}
}
