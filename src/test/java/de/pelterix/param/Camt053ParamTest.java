/*
 * Writes a camt.053 v02 statement with one debit entry and reads it back with the v02 reader.
 * Balance and booking must come out as 1250 cents, debit. Loading and re-saving must give
 * identical text, and SaveXSD must write the v02 schema to the given file.
 */
package de.pelterix.param;

import static org.junit.jupiter.api.Assertions.*;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.MT940BankKonto.SollHabenKennung;
import de.pelterix.reader.Camt053Reader;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Camt053ParamTest
{
	@TempDir
	Path m_dir;

	@Test
	void writtenStatementIsReadBack() throws Exception
	{
		File file = m_dir.resolve("camt053.xml").toFile();
		Camt053Param param = new Camt053Param().Init("MSG-1");
		param.SetCamtStatement("S1", "3", "DE02120300000000202051", "CLBD", "DBIT", new BigDecimal("12.5"), "166");
		assertTrue(param.SaveXml(file, false));
		String xml = Files.readString(file.toPath());
		// The schemaLocation pairs the v02 namespace with its schema file name.
		assertTrue(xml.contains("camt.053.001.02 camt.053.001.02.xsd"));
		// The Id passed to SetCamtStatement is written as the Stmt Id.
		assertTrue(xml.contains("<Id>S1</Id>"));

		IBankKontoAuszug auszug = new Camt053Reader().GetAlleBankKontoVonFile(file.getPath()).get(0).GetAlleAuszug().get(0);
		assertEquals(1250, auszug.GetSchlussSaldoAmount());
		assertEquals(SollHabenKennung.DEBIT, auszug.GetSchlussSaldoKreditOderDebit());
		IBankBuchung buchung = auszug.GetAlleBuchungenList().get(0);
		// 12.5 euros as 1250 cents, with DBIT read as DEBIT.
		assertEquals(1250, buchung.GetBuchungAmount());
		assertEquals(SollHabenKennung.DEBIT, buchung.GetBuchungenKreditOderDebit());

		File copy = m_dir.resolve("copy.xml").toFile();
		assertTrue(Camt053Param.LoadFromXml(file, false).SaveXml(copy, false));
		// Whole-text equality means LoadFromXml keeps every field that SaveXml writes.
		assertEquals(xml, Files.readString(copy.toPath()));
	}

	@Test
	void schemaIsWrittenToTheRequestedFile() throws Exception
	{
		File xsd = m_dir.resolve("camt053.xsd").toFile();
		Camt053Param.SaveXSD(xsd);
		assertTrue(Files.readString(xsd.toPath()).contains("urn:iso:std:iso:20022:tech:xsd:camt.053.001.02"));
	}
}
