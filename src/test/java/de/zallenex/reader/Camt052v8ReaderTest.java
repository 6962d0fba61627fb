/*
 * Builds two camt.052 v08 report files, merges them with MergeXMLs and reads the merged file with
 * the v08 reader. The first file holds the opening balance and a plain credit entry; the second
 * holds the closing balance and a batch debit. The merged file is deleted in finally.
 */
package de.zallenex.reader;

import static de.peldelia.reader.Camt053v8ReaderTest.Bal;
import static de.peldelia.reader.Camt053v8ReaderTest.Ntry;
import static de.peldelia.reader.Camt053v8ReaderTest.Tx;
import static org.junit.jupiter.api.Assertions.*;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.MT940BankKonto.SollHabenKennung;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Camt052v8ReaderTest
{
	@TempDir
	Path m_dir;

	/**
	 * Wraps content in a report document with a fixed header, Id R, sequence number 4 and one
	 * IBAN, and writes it under name in the temp folder.
	 */
	private File Report(String name, String content) throws Exception
	{
		Path file = m_dir.resolve(name);
		Files.writeString(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:camt.052.001.08\"><BkToCstmrAcctRpt>"
				+ "<GrpHdr><MsgId>M52</MsgId><CreDtTm>2024-01-02T08:00:00</CreDtTm></GrpHdr><Rpt><Id>R</Id>"
				+ "<ElctrncSeqNb>4</ElctrncSeqNb><Acct><Id><IBAN>DE02120300000000202051</IBAN></Id></Acct>" + content
				+ "</Rpt></BkToCstmrAcctRpt></Document>");
		return file.toFile();
	}

	@Test
	void mergesTwoReportsAndReadsThem() throws Exception
	{
		File first = Report("a.xml", Bal("<Prtry>INTERN</Prtry>", "7", "CRDT", "2024-01-01")
				+ Bal("<Cd>PRCD</Cd>", "100.5", "CRDT", "2024-01-01")
				+ Ntry("12.3", "CRDT", "2024-01-02", ""));
		File second = Report("b.xml", Bal("<Cd>CLBD</Cd>", "37.8", "DBIT", "2024-01-02")
				+ Ntry("50", "DBIT", "2024-01-02", "<Btch><NbOfTxs>2</NbOfTxs></Btch>"
						+ Tx("Dbtr", "Anna", "DE11111111111111111111", true) + Tx("Cdtr", "Bert", "DE22222222222222222222", true)));

		// Where the merged file is written is up to MergeXMLs, not the temp folder, hence the
		// delete in finally.
		File merged = MergeXMLs.MergeCamt052Files(List.of(first, second));
		try
		{
			assertTrue(MergeXMLs.IsMergedCamt052File(merged));
			IBankKontoAuszug auszug = new Camt052v8Reader().GetAlleBankKontoVonFile(merged.getPath()).get(0).GetAlleAuszug().get(0);
			// Opening balance from the first file's PRCD "100.5" = 10050 cents; closing from the
			// second file's CLBD "37.8" DBIT = 3780, debit.
			assertEquals(10050, auszug.GetAnfangSaldoAmount());
			assertEquals(3780, auszug.GetSchlussSaldoAmount());
			assertEquals(SollHabenKennung.DEBIT, auszug.GetSchlussSaldoKreditOderDebit());

			List<IBankBuchung> buchungen = auszug.GetAlleBuchungenList();
			// One entry from each input, read as one statement.
			assertEquals(2, buchungen.size());
			// An entry without transaction details is read with its amount and direction.
			assertEquals(1230, buchungen.get(0).GetBuchungAmount());
			assertTrue(buchungen.get(0).IsGeldeingang());
			assertEquals("", buchungen.get(0).GetComment());
			// In a batch each transaction is tested for its own creditor.
			IBankBuchung sammler = buchungen.get(1);
			assertEquals(5000, sammler.GetBuchungAmount());
			assertEquals("Bert", sammler.GetKontoInhaberInformation());
			assertEquals("DE22222222222222222222", sammler.GetKontoInhaberIBAN());
		}
		finally
		{
			merged.delete();
		}
	}
}
