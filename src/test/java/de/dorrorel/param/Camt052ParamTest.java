/*
 * Tests the camt.052 writer: a one-entry statement must survive a save, load and re-save as
 * identical text, and SaveXSD must write the v02 schema to the file it is given.
 */
package de.dorrorel.param;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Camt052ParamTest
{
	@TempDir
	Path m_dir;

	@Test
	void writtenStatementIsLoadedBack() throws Exception
	{
		File file = m_dir.resolve("camt052.xml").toFile();
		Camt052Param param = new Camt052Param().Init("MSG-1");
		param.SetCamtStatement("S1", "3", "DE02120300000000202051", "CLBD", "CRDT", new BigDecimal("12.349"), "166");
		assertTrue(param.SaveXml(file, false));
		String xml = Files.readString(file.toPath());
		// 12.349 is expected as 12.34, so the third decimal is cut off, not rounded up.
		assertTrue(xml.contains("<Amt Ccy=\"EUR\">12.34</Amt>"));
		assertTrue(xml.contains("<CdtDbtInd>CRDT</CdtDbtInd>"));

		File copy = m_dir.resolve("copy.xml").toFile();
		assertTrue(Camt052Param.LoadFromXml(file, false).SaveXml(copy, false));
		// Whole-text equality means LoadFromXml keeps every field that SaveXml writes.
		assertEquals(xml, Files.readString(copy.toPath()));
	}

	@Test
	void schemaIsWrittenToTheRequestedFile() throws Exception
	{
		File xsd = m_dir.resolve("camt052.xsd").toFile();
		Camt052Param.SaveXSD(xsd);
		assertTrue(Files.readString(xsd.toPath()).contains("urn:iso:std:iso:20022:tech:xsd:camt.052.001.02"));
	}
}
