/*
 * Checks the German holiday helper, the deadline helper built on it, the default deletion date and
 * the reduced VAT period of 2020. All holiday checks share one IFeiertagHelper from getInstance.
 * MyCalendar counts months from 1, as tag(2024, 10, 3) naming the Day of German Unity shows.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import de.zenlatro.core.helper.FeiertagsHelperDE.Region;

class FeiertagsHelperDETest
{
	private static final IFeiertagHelper HELPER = FeiertagsHelperDE.getInstance();

	private static MyCalendar tag(int jahr, int monat, int tag)
	{
		return new MyCalendar(jahr, monat, tag);
	}

	@Test
	void holidaysOfRegionsAndTheNextWorkingDay()
	{
		assertTrue(HELPER.IsFeiertag(tag(2024, 10, 3)));
		assertTrue(HELPER.IsBundesFeiertag(tag(2024, 12, 26)));
		// 30 May 2024 is Corpus Christi, Easter Sunday 31 March plus 60 days. IsFeiertag without a
		// region does not count it, while the Bavarian check does and the Berlin check does not.
		assertFalse(HELPER.IsFeiertag(tag(2024, 5, 30)));
		assertTrue(HELPER.IsLandesFeiertag(tag(2024, 5, 30), "Bayern"));
		assertFalse(HELPER.IsLandesFeiertag(tag(2024, 5, 30), "Berlin"));
		assertEquals("Tag der Deutschen Einheit", HELPER.FristVerschiebeGrund(tag(2024, 10, 3)));
		// The lists hold Date values, so membership is tested with GetDate: 14 days for Bavaria in
		// 2024, 12 for Berlin.
		List<Date> bayern = HELPER.GetRegionFeiertagsliste(tag(2024, 7, 1), Region.Bayern);
		assertEquals(14, bayern.size());
		assertTrue(bayern.contains(tag(2024, 11, 1).GetDate()));
		assertEquals(12, HELPER.GetRegionFeiertagsliste(tag(2024, 7, 1), Region.Berlin).size());
		// A start day that is a working day is returned itself, as 5 June 2024 shows. 25 and 26
		// December 2024 are both holidays, so Friday the 27th follows.
		assertEquals(LocalDate.of(2024, 12, 27), HELPER.GetNextWerktag(tag(2024, 12, 25)).GetLocalDate());
		// Saturday does not count as a working day: after Good Friday 18 April 2025 come Saturday,
		// Sunday and Easter Monday, so Tuesday the 22nd is returned.
		assertEquals(LocalDate.of(2025, 4, 22), HELPER.GetNextWerktag(tag(2025, 4, 18)).GetLocalDate());
		assertEquals(LocalDate.of(2024, 6, 5), HELPER.GetNextWerktag(tag(2024, 6, 5)).GetLocalDate());
	}

	@Test
	void easterPentecostAndBussUndBettagOverSeveralYears()
	{
		// Easter Sunday, then Good Friday, Easter Monday, Ascension, Whit Monday and Corpus Christi follow it
		int[][] ostern = { { 1954, 4, 18 }, { 2000, 4, 23 }, { 2008, 3, 23 }, { 2011, 4, 24 }, { 2024, 3, 31 },
				{ 2025, 4, 20 }, { 2038, 4, 25 }, { 2049, 4, 18 }, { 2106, 4, 18 } };
		for (int[] o : ostern)
		{
			LocalDate sonntag = LocalDate.of(o[0], o[1], o[2]);
			// Offset 49 is Whit Sunday, so both Easter Sunday and Whit Sunday are expected as
			// federal holidays. The years reach past 2100 and include early and late Easter dates.
			for (int versatz : new int[] { -2, 0, 1, 39, 49, 50 })
				assertTrue(HELPER.IsBundesFeiertag(new MyCalendar(sonntag.plusDays(versatz))), sonntag + " + " + versatz);
			assertTrue(HELPER.IsLandesFeiertag(new MyCalendar(sonntag.plusDays(60)), "NordrheinWestfalen"));
			assertFalse(HELPER.IsBundesFeiertag(new MyCalendar(sonntag.plusDays(3))), sonntag + " + 3");
		}
		// the Wednesday before 23 November, in Saxony only
		int[][] bettag = { { 2022, 11, 16 }, { 2023, 11, 22 }, { 2024, 11, 20 }, { 2025, 11, 19 }, { 2027, 11, 17 } };
		// In 2022, 23 November is itself a Wednesday, so the day falls a full week earlier, on the
		// 16th. In 2023 it is the 22nd, the latest possible.
		for (int[] b : bettag)
		{
			assertTrue(HELPER.IsLandesFeiertag(tag(b[0], b[1], b[2]), "Sachsen"), b[0] + "");
			assertFalse(HELPER.IsLandesFeiertag(tag(b[0], b[1], b[2]), "Bayern"));
			assertFalse(HELPER.IsLandesFeiertag(tag(b[0], 3, 8), "Sachsen"));
		}
		assertTrue(HELPER.IsLandesFeiertag(tag(2024, 3, 8), "Berlin"));
	}

	@Test
	void deadlinesMovePastWeekendsAndHolidays()
	{
		// Monday + 3 days: due Thursday, expired from Friday 00:00
		assertEquals(tag(2024, 6, 7), FristHelper.BerechneFristablaufNachTagen(tag(2024, 6, 3), 3));
		// due Saturday: moves to Monday
		assertEquals(tag(2024, 6, 11), FristHelper.BerechneFristablaufNachTagen(tag(2024, 6, 5), 3));
		// due Sunday
		assertEquals(tag(2024, 6, 11), FristHelper.BerechneFristablaufNachTagen(tag(2024, 6, 5), 4));
		// due Good Friday 2025: the weekend and Easter Monday follow, due Tuesday
		assertEquals(tag(2025, 4, 23), FristHelper.BerechneFristablaufNachTagen(tag(2025, 4, 14), 4));
		// due Christmas Day 2024: both holidays pass, due Friday
		assertEquals(tag(2024, 12, 28), FristHelper.BerechneFristablaufNachTagen(tag(2024, 12, 20), 5));
		// The returned day is the first expired one: at 00:00 on 11 June the deadline has run out,
		// while at 23:59 on 10 June it has not.
		assertTrue(FristHelper.IsFristNachTagenAmDatumAbgelaufen(tag(2024, 6, 5), tag(2024, 6, 11), 3));
		assertFalse(FristHelper.IsFristNachTagenAmDatumAbgelaufen(tag(2024, 6, 5), new MyCalendar(2024, 6, 10, 23, 59), 3));

		// The default deletion date is 1 January of the year eleven years on, so 15 March 2024
		// gives 1 January 2035. The version without an argument starts from today.
		assertEquals(tag(2035, 1, 1).GetDate(), FristHelper.GetDefaultDGVOLöschDatum(tag(2024, 3, 15)));
		assertEquals(MyCalendar.currentDate().GetYear() + 11, new MyCalendar(FristHelper.GetDefaultDGVOLöschDatum()).GetYear());
	}

	@Test
	void reducedVatPeriodOfTheSecondHalfOf2020()
	{
		// The period runs from 1 July to 31 December 2020 inclusive, checked to the minute at both
		// ends.
		assertFalse(Covid19HelperCore.IsCoronaUstZeit(new MyCalendar(2020, 6, 30, 23, 59)));
		assertTrue(Covid19HelperCore.IsCoronaUstZeit(tag(2020, 7, 1)));
		assertTrue(Covid19HelperCore.IsCoronaUstZeit(new MyCalendar(2020, 12, 31, 23, 59)));
		assertFalse(Covid19HelperCore.IsCoronaUstZeit(tag(2021, 1, 1)));
		// today lies after the period
		assertFalse(Covid19HelperCore.IsCoronaVorCoronaUstZeit());
		assertFalse(Covid19HelperCore.IsCoronaUstZeit());
		assertTrue(Covid19HelperCore.IsCoronaNachCoronaUstZeit());
	}
}
