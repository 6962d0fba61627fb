/*
 * Checks the MT940 reader end to end. Each test writes statement lines into a file in a JUnit temp
 * folder, parses it with GetAlleBankKontoVonFile and asserts on the accounts, statements and
 * bookings returned. Together the tests pin down several rules: amounts become hundredths, the
 * one- or two-letter marks map to SollHabenKennung, and four-digit entry dates take their year
 * from the value date. They also cover the MT949 setting's effect on marks, and the splitting of
 * accounts and blank blocks at the '-' delimiter lines.
 */
package de.mt940.reader;

import static org.junit.jupiter.api.Assertions.*;

import de.mt940.StapelFormatHelper;
import de.zenlatro.core.config.LocalConfig;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MT940ReaderTest
{
	/**
	 * JUnit gives each test its own folder, so every test's konto.sta starts fresh.
	 */
	@TempDir
	Path m_dir;

	private List<IBankKonto> Read(String... lines) throws Exception
	{
		Path file = m_dir.resolve("konto.sta");
		// Each string becomes one line, encoded as ISO-8859-1, one byte per character.
		Files.write(file, List.of(lines), StandardCharsets.ISO_8859_1);
		return new MT940Reader().GetAlleBankKontoVonFile(file.toString());
	}

	private static LocalDate Day(Date date)
	{
		// Compares only the calendar day in the default time zone, so the time part inside the
		// Date cannot make an assert fail.
		return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	@Test
	void readsStatementWithCurrentAndFutureBalance() throws Exception
	{
		// The :86: field runs on into the next line, which has no tag, and a subfield value is
		// split across that line break; the test expects it joined again.
		List<IBankKonto> konten = Read(
				":20:STARTUMS",
				":25:12030000/0000202051",
				":28C:00005/001",
				":60F:C231229EUR1000,00",
				":61:2312290102C1234,56N166NONREF//BANKREF",
				":86:166?00GUTSCHRIFT?100599?20EREF+123?21SVWZ+Rechnung 42?30BYLADE",
				"M1001?31DE02100100109307118603?32Max Mustermann",
				":62F:C240102EUR2234,56",
				":64:C240102EUR2234,56",
				":65:D240103EUR5,",
				"-");

		IBankKonto konto = konten.get(0);
		assertEquals("STARTUMS", konto.GetAuftragsreferenzNummer());
		assertEquals("12030000/0000202051", konto.GetKontobezeichnung());
		IBankKontoAuszug auszug = konto.GetAlleAuszug().get(0);
		// Only the statement number before the slash is expected, without its leading zeros:
		// 00005/001 gives "5".
		assertEquals("5", auszug.GetAuszugsNummer());
		// Amounts come back in hundredths: 1000,00 gives 100000.
		assertEquals(100000, auszug.GetAnfangSaldoAmount());
		assertEquals("EUR", auszug.GetAnfangSaldoCurrency());
		assertEquals(LocalDate.of(2023, 12, 29), Day(auszug.GetAnfangSaldoDatum()));
		assertEquals(223456, auszug.GetSchlussSaldoAmount());
		assertEquals(MT940BankKonto.SollHabenKennung.CREDIT, auszug.GetAktuellervalutenSaldoKreditOderDebit());
		assertEquals(223456, auszug.GetAktuellervalutenSaldoAmount());
		assertEquals(LocalDate.of(2024, 1, 2), Day(auszug.GetAktuellervalutenSaldoBuchungsdatum()));
		assertEquals("EUR", auszug.GetAktuellervalutenSaldoCurrency());
		assertEquals(MT940BankKonto.SollHabenKennung.DEBIT, auszug.GetZukünftigervalutenSaldoKreditOderDebit());
		// 5, with an empty fraction gives 500; the debit shows only in the mark, not as a negative
		// amount.
		assertEquals(500, auszug.GetZukünftigervalutenSaldoAmount());
		assertEquals(LocalDate.of(2024, 1, 3), Day(auszug.GetZukünftigervalutenSaldoBuchungsdatum()));
		assertEquals("EUR", auszug.GetZukünftigervalutenSaldoCurrency());

		IBankBuchung buchung = auszug.GetAlleBuchungenList().get(0);
		assertEquals(123456, buchung.GetBuchungAmount());
		assertTrue(buchung.IsGeldeingang());
		assertEquals("166", buchung.GetTransactionType());
		assertEquals("NONREF", buchung.GetBuchungKundenReferenz());
		assertEquals("BANKREF", buchung.GetBuchungKontoReferenz());
		// The ?-numbered subfields of :86: are split up: the SVWZ+ text of ?21 becomes the comment
		// without its prefix, and ?30, ?31 and ?32 give the BIC, the IBAN and the owner
		// information.
		assertEquals("Rechnung 42", buchung.GetComment());
		assertEquals("BYLADEM1001", buchung.GetKontoInhaberBIC());
		assertEquals("DE02100100109307118603", buchung.GetKontoInhaberIBAN());
		assertEquals("Max Mustermann", buchung.GetKontoInhaberInformation());
		// The entry date MMTT takes its year from the value date across the new year.
		assertEquals(LocalDate.of(2023, 12, 29), Day(buchung.GetBuchungDatum()));
		assertEquals(LocalDate.of(2024, 1, 2), Day(buchung.GetBuchungenEntryDatum()));
	}

	@Test
	void amountsMarksAndEntryDates() throws Exception
	{
		List<IBankBuchung> buchungen = Read(
				":20:REF",
				":25:DE02120300000000202051",
				":60F:C240101EUR30000000,00",
				":61:2401021231D10,N020NONREF",
				":61:2312310101C10,5N051NONREF",
				":61:2401050105RD10,50N052NONREF",
				":61:2401050105RC25000000,00N052NONREF",
				":62F:C240105EUR55000000,00",
				"-").get(0).GetAlleAuszug().get(0).GetAlleBuchungenList();

		// A single digit after the comma counts as tenths, so 10,5 gives 1050, the same as 10,50.
		// The amount 25000000,00 gives 2500000000, which is beyond the int range.
		assertEquals(List.of(1000L, 1050L, 1050L, 2500000000L),
				buchungen.stream().map(IBankBuchung::GetBuchungAmount).toList());
		// In the default format RD and RC are reversal marks, while D and C stand alone.
		assertEquals(List.of(MT940BankKonto.SollHabenKennung.DEBIT, MT940BankKonto.SollHabenKennung.CREDIT,
				MT940BankKonto.SollHabenKennung.STORNO_DEBIT, MT940BankKonto.SollHabenKennung.STORNO_CREDIT),
				buchungen.stream().map(IBankBuchung::GetBuchungenKreditOderDebit).toList());
		// The reversal of a debit brings money in, the reversal of a credit takes it out.
		assertEquals(List.of(false, true, true, false), buchungen.stream().map(IBankBuchung::IsGeldeingang).toList());
		// Value date in January, entry date 31 December: the year before.
		assertEquals(LocalDate.of(2023, 12, 31), Day(buchungen.get(0).GetBuchungenEntryDatum()));
		// A year-end value date with entry 0101 rolls the entry into the following year, and when
		// the entry has the same month as the value date it keeps the value date's year.
		assertEquals(LocalDate.of(2024, 1, 1), Day(buchungen.get(1).GetBuchungenEntryDatum()));
		assertEquals(LocalDate.of(2024, 1, 5), Day(buchungen.get(2).GetBuchungenEntryDatum()));
	}

	@Test
	void marksWithAndWithoutExtraRInMt949() throws Exception
	{
		// Sets the STAPEL_FORMAT key to MT949 for this test only; the finally block clears it so
		// later tests read with the default.
		LocalConfig.SetKey(StapelFormatHelper.STAPEL_FORMAT, StapelFormatHelper.StapelFormat.MT949.name());
		try
		{
			List<IBankBuchung> buchungen = Read(
					":20:REF",
					":25:DE02120300000000202051",
					":60F:C240101EUR100,00",
					":61:2401020102D10,N020NONREF",
					":61:2401020102CR10,5N051NONREF",
					":61:2401050105RD10,50N052NONREF",
					":62F:C240105EUR100,00",
					"-").get(0).GetAlleAuszug().get(0).GetAlleBuchungenList();

			assertEquals(List.of(1000L, 1050L, 1050L), buchungen.stream().map(IBankBuchung::GetBuchungAmount).toList());
			// Under MT949 the mark CR is expected to give plain CREDIT, not a reversal, while RD
			// still gives STORNO_DEBIT.
			assertEquals(List.of(MT940BankKonto.SollHabenKennung.DEBIT, MT940BankKonto.SollHabenKennung.CREDIT,
					MT940BankKonto.SollHabenKennung.STORNO_DEBIT),
					buchungen.stream().map(IBankBuchung::GetBuchungenKreditOderDebit).toList());
		}
		finally
		{
			LocalConfig.ClearKey(StapelFormatHelper.STAPEL_FORMAT);
		}
	}

	@Test
	void accountsWithTheSameReferenceStayApart() throws Exception
	{
		// Two blocks share the reference STARTUMSE but name different accounts. Two accounts are
		// expected in file order, and the second opening balance of 2,00 must stay with its own
		// account as 200.
		List<IBankKonto> konten = Read(
				":20:STARTUMSE", ":25:10020030/1111", ":28C:1/1", ":60F:C240101EUR1,00", ":62F:C240101EUR1,00", "-",
				":20:STARTUMSE", ":25:10020030/2222", ":28C:1/1", ":60F:C240101EUR2,00", ":62F:C240101EUR2,00", "-");
		assertEquals(List.of("10020030/1111", "10020030/2222"), konten.stream().map(IBankKonto::GetKontobezeichnung).toList());
		assertEquals(200, konten.get(1).GetAlleAuszug().get(0).GetAnfangSaldoAmount());
	}

	@Test
	void blankBlockBetweenDelimitersIsSkipped() throws Exception
	{
		// An empty line between two '-' delimiter lines must not give an extra account, so only
		// one comes back.
		assertEquals(1, Read(":20:REF", ":25:DE02120300000000202051", ":60F:C240101EUR1,00", ":62F:C240101EUR1,00", "-", "", "-").size());
	}
}
