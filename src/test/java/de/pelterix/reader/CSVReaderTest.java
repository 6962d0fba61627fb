/*
 * Reads a semicolon-separated bank export with rows from the same month of two years, newer year
 * first. Checks how rows are grouped into monthly statements, how German amounts become cents and
 * a direction, and how text fields are taken. The default locale is US during the read and is
 * restored in finally.
 */
package de.pelterix.reader;

import static org.junit.jupiter.api.Assertions.*;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.MT940BankKonto.SollHabenKennung;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CSVReaderTest
{
	@TempDir
	Path m_dir;

	@Test
	void readsMonthsOfDifferentYearsInOrder() throws Exception
	{
		Path file = m_dir.resolve("umsaetze.csv");
		Files.write(file, List.of("Buchungstag;Valuta;Umsatzart;Buchungstext;Betrag",
				"15.12.2024;15.12.2024;Lastschrift;\"Miete; Dezember\";-12,50",
				"02.12.2023;02.12.2023;Gutschrift;Honorar End-to-End-Ref 1;7",
				"01.12.2023;01.12.2023;Gutschrift;Vorschuss;1000,5"));

		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.US);
		try
		{
			IBankKonto konto = new CSVReader().GetAlleBankKontoVonFile(file.toString()).get(0);
			List<IBankKontoAuszug> auszuege = konto.GetAlleAuszug();
			// One statement per year and month, keyed yyyyMM and ordered oldest first.
			assertEquals(List.of("202312", "202412"), auszuege.stream().map(IBankKontoAuszug::GetAuszugsNummer).toList());
			// A second call gives the same booking order, oldest first.
			for (int i = 0; i < 2; i++)
			{
				List<IBankBuchung> dezember = konto.GetAlleAuszug().get(0).GetAlleBuchungenList();
				// "1000,5" gives 100050 cents and "7" gives 700; the earlier day comes first.
				assertEquals(List.of(100050L, 700L), dezember.stream().map(IBankBuchung::GetBuchungAmount).toList());
			}
			IBankBuchung miete = auszuege.get(1).GetAlleBuchungenList().get(0);
			// "-12,50": the minus sets DEBIT, while the amount stays positive at 1250.
			assertEquals(1250, miete.GetBuchungAmount());
			assertFalse(miete.IsGeldeingang());
			assertEquals(SollHabenKennung.DEBIT, miete.GetBuchungenKreditOderDebit());
			assertEquals("Miete; Dezember", miete.GetComment());
			// Text from "End-to-End-Ref" on is cut away, and the space before it is kept.
			assertEquals("Honorar ", auszuege.get(0).GetAlleBuchungenList().get(1).GetComment());
		}
		finally
		{
			Locale.setDefault(locale);
		}
	}
}
