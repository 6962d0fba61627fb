/*
 * Reads a hand-built camt.053 v08 statement and checks account, balances and bookings as the
 * reader reports them. The static helpers Bal, Tx and Ntry build XML fragments by plain string
 * concatenation, with their arguments inserted unescaped, and the camt.053 v02 and camt.052 v08
 * reader tests import them.
 */
package de.peldelia.reader;

import static org.junit.jupiter.api.Assertions.*;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.MT940BankKonto.SollHabenKennung;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The element helpers are shared with the camt.052 v08 and camt.053 v02 reader tests.
 */
public class Camt053v8ReaderTest
{
	@TempDir
	Path m_dir;

	public static String Bal(String code, String amount, String cd, String date)
	{
		// The code argument becomes the whole content of CdOrPrtry, so callers pass a full Cd or
		// Prtry element; the date goes into the nested Dt inside Dt.
		return "<Bal><Tp><CdOrPrtry>" + code + "</CdOrPrtry></Tp><Amt Ccy=\"EUR\">" + amount + "</Amt><CdtDbtInd>" + cd
				+ "</CdtDbtInd><Dt><Dt>" + date + "</Dt></Dt></Bal>";
	}

	/** v08 wraps the party name in Pty, v02 does not. */
	public static String Tx(String party, String name, String iban, boolean pty)
	{
		String nm = "<Nm>" + name + "</Nm>";
		// The party argument is the element name (Dbtr or Cdtr) and also forms the account
		// element, e.g. DbtrAcct; the remittance text is "Rechnung " plus the name.
		return "<TxDtls><BkTxCd><Prtry><Cd>166</Cd></Prtry></BkTxCd><RltdPties><" + party + ">" + (pty ? "<Pty>" + nm + "</Pty>" : nm)
				+ "</" + party + "><" + party + "Acct><Id><IBAN>" + iban + "</IBAN></Id></" + party + "Acct></RltdPties>"
				+ "<RmtInf><Ustrd>Rechnung " + name + "</Ustrd></RmtInf></TxDtls>";
	}

	public static String Ntry(String amount, String cd, String date, String details)
	{
		// Booking and value date share the one date. An empty details string gives an entry whose
		// NtryDtls hold no transaction.
		return "<Ntry><Amt Ccy=\"EUR\">" + amount + "</Amt><CdtDbtInd>" + cd + "</CdtDbtInd><BookgDt><Dt>" + date
				+ "</Dt></BookgDt><ValDt><Dt>" + date + "</Dt></ValDt><AcctSvcrRef>REF</AcctSvcrRef><NtryDtls>" + details
				+ "</NtryDtls></Ntry>";
	}

	@Test
	void readsBalancesBookingsAndBatches() throws Exception
	{
		Path file = m_dir.resolve("camt053v8.xml");
		Files.writeString(file, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<Document xmlns=\"urn:iso:std:iso:20022:tech:xsd:camt.053.001.08\"><BkToCstmrStmt>"
				+ "<GrpHdr><MsgId>MSG8</MsgId><CreDtTm>2024-01-02T08:00:00</CreDtTm></GrpHdr>"
				+ "<Stmt><Id>S1</Id><ElctrncSeqNb>12</ElctrncSeqNb><Acct><Id><IBAN>DE02120300000000202051</IBAN></Id></Acct>"
				+ Bal("<Prtry>INTERN</Prtry>", "1.00", "CRDT", "2023-12-31")
				+ Bal("<Cd>PRCD</Cd>", "100", "DBIT", "2023-12-31")
				+ Bal("<Cd>CLBD</Cd>", "100.5", "CRDT", "2024-01-02")
				+ Ntry("12.34", "CRDT", "2024-01-02", Tx("Dbtr", "Max", "DE02100100109307118603", true))
				+ Ntry("50", "DBIT", "2024-01-02", "<Btch><NbOfTxs>2</NbOfTxs></Btch>" + Tx("Cdtr", "Anna", "DE11111111111111111111", true)
						+ Tx("Cdtr", "Bert", "DE22222222222222222222", true))
				+ "</Stmt></BkToCstmrStmt></Document>");

		List<IBankKonto> konten = new Camt053v8Reader().GetAlleBankKontoVonFile(file.toString());
		IBankKonto konto = konten.get(0);
		// The group header's MsgId is reported as the order reference and the account IBAN as the
		// account name.
		assertEquals("MSG8", konto.GetAuftragsreferenzNummer());
		assertEquals("DE02120300000000202051", konto.GetKontobezeichnung());
		IBankKontoAuszug auszug = konto.GetAlleAuszug().get(0);
		// The statement number comes from ElctrncSeqNb, not from the Stmt Id.
		assertEquals("12", auszug.GetAuszugsNummer());
		// A proprietary balance is skipped; amounts with 0, 1 and 2 decimals come out in cents.
		assertEquals(10000, auszug.GetAnfangSaldoAmount());
		// Opening balance is the PRCD one: "100" DBIT gives 10000 cents, debit; closing is CLBD
		// "100.5" CRDT, giving 10050.
		assertEquals(SollHabenKennung.DEBIT, auszug.GetAnfangSaldoKreditOderDebit());
		assertEquals(10050, auszug.GetSchlussSaldoAmount());
		assertEquals(SollHabenKennung.CREDIT, auszug.GetSchlussSaldoKreditOderDebit());
		assertEquals("EUR", auszug.GetSchlussSaldoCurrency());

		List<IBankBuchung> buchungen = auszug.GetAlleBuchungenList();
		IBankBuchung eingang = buchungen.get(0);
		assertEquals(1234, eingang.GetBuchungAmount());
		assertTrue(eingang.IsGeldeingang());
		assertEquals("Max", eingang.GetKontoInhaberInformation());
		assertEquals("DE02100100109307118603", eingang.GetKontoInhaberIBAN());
		assertEquals("Rechnung Max", eingang.GetComment());
		assertEquals("166", eingang.GetTransactionType());
		// GetBuchungDatum gives a java.util.Date, so it is turned into a calendar day in the
		// system zone before comparing.
		assertEquals(LocalDate.of(2024, 1, 2), eingang.GetBuchungDatum().toInstant().atZone(ZoneId.systemDefault()).toLocalDate());

		// A batch debit takes the creditor of its last transaction.
		IBankBuchung sammler = buchungen.get(1);
		// The entry's own amount, "50", gives 5000 cents; the transactions inside the batch carry
		// no amounts.
		assertEquals(5000, sammler.GetBuchungAmount());
		assertEquals(SollHabenKennung.DEBIT, sammler.GetBuchungenKreditOderDebit());
		assertEquals("Bert", sammler.GetKontoInhaberInformation());
		assertEquals("DE22222222222222222222", sammler.GetKontoInhaberIBAN());
	}
}
