/*
 * Writes a camt.053 v08 statement with one debit entry and reads it with the v08 reader. Balance
 * and booking must come back in cents with their direction. Loading the file and saving it again
 * must then give identical text.
 */
package de.peldelia.param;

import static org.junit.jupiter.api.Assertions.*;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.MT940BankKonto.SollHabenKennung;
import de.peldelia.reader.Camt053v8Reader;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Camt053v8ParamTest
{
	@TempDir
	Path m_dir;

	@Test
	void writtenStatementIsReadBack() throws Exception
	{
		File file = m_dir.resolve("camt053v8.xml").toFile();
		Camt053v8Param param = new Camt053v8Param().Init("MSG-1");
		param.SetCamtStatement("S1", "3", "DE02120300000000202051", "CLBD", "DBIT", new BigDecimal("12.5"), "166");
		assertTrue(param.SaveXml(file, false));
		String xml = Files.readString(file.toPath());
		assertTrue(xml.contains("camt.053.001.08 camt.053.001.08.xsd"));
		// Dates are written as plain yyyy-MM-dd, and the next assertion rules out any Dt value
		// that holds a time part after a T.
		assertTrue(xml.matches("(?s).*<Dt>\\d{4}-\\d{2}-\\d{2}</Dt>.*"));
		assertFalse(xml.matches("(?s).*<Dt>[^<]*T[^<]*</Dt>.*"));

		IBankKontoAuszug auszug = new Camt053v8Reader().GetAlleBankKontoVonFile(file.getPath()).get(0).GetAlleAuszug().get(0);
		// 12.5 euros read back as 1250 cents.
		assertEquals(1250, auszug.GetSchlussSaldoAmount());
		assertEquals(SollHabenKennung.DEBIT, auszug.GetSchlussSaldoKreditOderDebit());
		IBankBuchung buchung = auszug.GetAlleBuchungenList().get(0);
		assertEquals(1250, buchung.GetBuchungAmount());
		assertEquals(SollHabenKennung.DEBIT, buchung.GetBuchungenKreditOderDebit());

		File copy = m_dir.resolve("copy.xml").toFile();
		assertTrue(Camt053v8Param.LoadFromXml(file, false).SaveXml(copy, false));
		// Identical text means LoadFromXml keeps every field that SaveXml writes.
		assertEquals(xml, Files.readString(copy.toPath()));
	}
}
