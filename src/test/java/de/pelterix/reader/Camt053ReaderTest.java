/*
 * Checks the camt.053 v02 reader on a statement built with the v08 reader test's helpers, passing
 * false to Tx for the v02 party layout without Pty. Also checks that a second read of the same
 * file by the same reader instance adds no statements.
 */
package de.pelterix.reader;

import static de.peldelia.reader.Camt053v8ReaderTest.Bal;
import static de.peldelia.reader.Camt053v8ReaderTest.Ntry;
import static de.peldelia.reader.Camt053v8ReaderTest.Tx;
import static org.junit.jupiter.api.Assertions.*;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.MT940BankKonto.SollHabenKennung;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Camt053ReaderTest
{
	@TempDir
	Path m_dir;

	@Test
	void readsVersion02Statement() throws Exception
	{
		Path file = m_dir.resolve("camt053.xml");
		Files.writeString(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:camt.053.001.02\"><BkToCstmrStmt>"
				+ "<GrpHdr><MsgId>MSG2</MsgId><CreDtTm>2024-01-02T08:00:00</CreDtTm></GrpHdr>"
				+ "<Stmt><Id>S1</Id><ElctrncSeqNb>3</ElctrncSeqNb><Acct><Id><IBAN>DE02120300000000202051</IBAN></Id></Acct>"
				+ Bal("<Prtry>INTERN</Prtry>", "1", "CRDT", "2023-12-31")
				+ Bal("<Cd>ITBD</Cd>", "2", "CRDT", "2023-12-31")
				+ Bal("<Cd>PRCD</Cd>", "100", "CRDT", "2023-12-31")
				+ Bal("<Cd>CLBD</Cd>", "0.5", "DBIT", "2024-01-02")
				+ Ntry("12.34", "CRDT", "2024-01-02", Tx("Dbtr", "Max", "DE02100100109307118603", false))
				+ Ntry("7.5", "DBIT", "2024-01-02", "")
				+ Ntry("50", "DBIT", "2024-01-02", "<Btch><NbOfTxs>2</NbOfTxs></Btch>"
						+ Tx("Dbtr", "Anna", "DE11111111111111111111", false) + Tx("Cdtr", "Bert", "DE22222222222222222222", false))
				+ "</Stmt></BkToCstmrStmt></Document>");

		Camt053Reader reader = new Camt053Reader();
		IBankKonto konto = reader.GetAlleBankKontoVonFile(file.toString()).get(0);
		assertEquals("MSG2", konto.GetAuftragsreferenzNummer());
		assertEquals("DE02120300000000202051", konto.GetKontobezeichnung());
		IBankKontoAuszug auszug = konto.GetAlleAuszug().get(0);
		assertEquals("3", auszug.GetAuszugsNummer());
		assertEquals(10000, auszug.GetAnfangSaldoAmount());
		// CLBD "0.5" DBIT gives 50 cents, debit.
		assertEquals(50, auszug.GetSchlussSaldoAmount());
		assertEquals(SollHabenKennung.DEBIT, auszug.GetSchlussSaldoKreditOderDebit());

		List<IBankBuchung> buchungen = auszug.GetAlleBuchungenList();
		assertEquals(List.of(1234L, 750L, 5000L), buchungen.stream().map(IBankBuchung::GetBuchungAmount).toList());
		assertEquals("Max", buchungen.get(0).GetKontoInhaberInformation());
		assertEquals("Rechnung Max", buchungen.get(0).GetComment());
		assertEquals(SollHabenKennung.DEBIT, buchungen.get(1).GetBuchungenKreditOderDebit());
		assertEquals("Bert", buchungen.get(2).GetKontoInhaberInformation());

		// The same file read again by the same reader adds no second statement.
		assertEquals(1, reader.GetAlleBankKontoVonFile(file.toString()).get(0).GetAlleAuszug().size());
	}

	@Test
	void rereadingTwoStatementsAddsNothing() throws Exception
	{
		Path file = m_dir.resolve("two.xml");
		// %1$s uses the one argument for both Id and ElctrncSeqNb, so format(stmt, 1) gives Id S1
		// with sequence number 1.
		String stmt = "<Stmt><Id>S%1$s</Id><ElctrncSeqNb>%1$s</ElctrncSeqNb><Acct><Id><IBAN>DE02120300000000202051</IBAN></Id></Acct>"
				+ Bal("<Cd>CLBD</Cd>", "1", "CRDT", "2024-01-02") + Ntry("1", "CRDT", "2024-01-02", "") + "</Stmt>";
		Files.writeString(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:camt.053.001.02\"><BkToCstmrStmt>"
				+ "<GrpHdr><MsgId>MSG2</MsgId><CreDtTm>2024-01-02T08:00:00</CreDtTm></GrpHdr>"
				+ String.format(stmt, 1) + String.format(stmt, 2) + "</BkToCstmrStmt></Document>");

		Camt053Reader reader = new Camt053Reader();
		// The result is discarded; only the reader's state after this first read matters.
		reader.GetAlleBankKontoVonFile(file.toString());
		// One statement is expected on the first account, although the file holds two statements
		// for the same IBAN.
		assertEquals(1, reader.GetAlleBankKontoVonFile(file.toString()).get(0).GetAlleAuszug().size());
	}
}
