/*
 * Writes a camt.052 v08 statement with one debit entry, reads it with the v08 reader and checks
 * balance and booking in cents with their direction. Loading and re-saving must give identical
 * text, and SaveXSD must write the v08 schema to the given file.
 */
package de.zallenex.param;

import static org.junit.jupiter.api.Assertions.*;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.MT940BankKonto.SollHabenKennung;
import de.zallenex.reader.Camt052v8Reader;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Camt052v8ParamTest
{
	@TempDir
	Path m_dir;

	@Test
	void writtenStatementIsReadBack() throws Exception
	{
		File file = m_dir.resolve("camt052v8.xml").toFile();
		Camt052v8Param param = new Camt052v8Param().Init("MSG-1");
		param.SetCamtStatement("S1", "3", "DE02120300000000202051", "CLBD", "DBIT", new BigDecimal("12.5"), "166");
		assertTrue(param.SaveXml(file, false));
		String xml = Files.readString(file.toPath());
		// The schemaLocation pairs the v08 namespace with its schema file name.
		assertTrue(xml.contains("camt.052.001.08 camt.052.001.08.xsd"));
		// The Id passed to SetCamtStatement is written as the Id element.
		assertTrue(xml.contains("<Id>S1</Id>"));

		IBankKontoAuszug auszug = new Camt052v8Reader().GetAlleBankKontoVonFile(file.getPath()).get(0).GetAlleAuszug().get(0);
		assertEquals(1250, auszug.GetSchlussSaldoAmount());
		assertEquals(SollHabenKennung.DEBIT, auszug.GetSchlussSaldoKreditOderDebit());
		IBankBuchung buchung = auszug.GetAlleBuchungenList().get(0);
		// 12.5 euros read back as 1250 cents, with DBIT read as DEBIT.
		assertEquals(1250, buchung.GetBuchungAmount());
		assertEquals(SollHabenKennung.DEBIT, buchung.GetBuchungenKreditOderDebit());

		File copy = m_dir.resolve("copy.xml").toFile();
		assertTrue(Camt052v8Param.LoadFromXml(file, false).SaveXml(copy, false));
		// Whole-text equality means LoadFromXml keeps every field that SaveXml writes.
		assertEquals(xml, Files.readString(copy.toPath()));
	}

	@Test
	void schemaIsWrittenToTheRequestedFile() throws Exception
	{
		File xsd = m_dir.resolve("camt052v8.xsd").toFile();
		Camt052v8Param.SaveXSD(xsd);
		// The file must hold the v08 namespace, not the v02 one.
		assertTrue(Files.readString(xsd.toPath()).contains("urn:iso:std:iso:20022:tech:xsd:camt.052.001.08"));
	}
}
