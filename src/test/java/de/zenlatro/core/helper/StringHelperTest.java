package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

/** German text, money and date forms; the build runs the tests in the German locale. */
class StringHelperTest
{
	@Test
	void germanFormsOfAmountsDatesTagsAccountsAndPhones() throws Exception
	{
		assertEquals("1.234,56", StringHelper.Betrag(123456L));
		assertEquals(123456L, StringHelper.Betrag("1.234,56"));
		Date datum = new MyCalendar(2024, 12, 31, 13, 45, 10).GetDate();
		assertEquals("31.12.2024 - 13:45:10", StringHelper.datum(datum));
		assertEquals(datum, StringHelper.datum(StringHelper.datum(datum)));
		String text = StringHelper.SetTag("Müller", "name") + StringHelper.SetTag(42, "nr");
		assertEquals("<name>Müller</name><nr>42</nr>", text);
		assertEquals("42", StringHelper.GetTag(text, "nr"));
		assertEquals("DE89 3704 0044 0532 0130 00", StringHelper.GetIbanDisplay("DE89370400440532013000"));
		assertEquals("COBA DE FF XXX", StringHelper.GetBicDisplay("COBADEFFXXX"));
		assertEquals("+49 30 123456-78", StringHelper.GetTelefonDIN("0049 30", "123 456", "78"));
		assertEquals("030 123456", StringHelper.GetTelefonDIN("(030)", "12-34-56", ""));
		assertEquals(StringHelper.GetPhoneticString("Meier"), StringHelper.GetPhoneticString("Mayer"));
		assertNotEquals(StringHelper.GetPhoneticString("Meier"), StringHelper.GetPhoneticString("Müller"));
		assertEquals("a-3", StringHelper.Format("%s-%d", "a", 3));
		assertTrue(StringHelper.Format("%d", "x").startsWith("Formatfehler"));

		MyDateFormatter formatter = new MyDateFormatter("dd.MM.yyyy HH:mm");
		Date abend = formatter.parse("24.12.2024 18:30");
		assertEquals(new MyCalendar(2024, 12, 24, 18, 30).GetDate(), abend);
		assertEquals("24.12.2024 18:30", formatter.format(abend));
	}

	@Test
	void amountsWithAndWithoutCentsAndNegative() throws Exception
	{
		assertEquals("0,00", StringHelper.Betrag(0L));
		assertEquals("1.000,00", StringHelper.Betrag(100000L));
		assertEquals("-0,05", StringHelper.Betrag(-5L));
		assertEquals("-12.345.678,90", StringHelper.Betrag(Long.valueOf(-1234567890L)));
		assertEquals(-1999L, StringHelper.Betrag(" -19,99 €"));
		for (long cent : new long[] { 0, 7, 100, 123400, -1, -100000, 99999999 })
			assertEquals(cent, StringHelper.Betrag(StringHelper.Betrag(cent)));
	}

	@Test
	void datesRoundTripAndTheirMarkers() throws Exception
	{
		assertEquals(new MyCalendar(2024, 2, 29).GetDate(), StringHelper.datum("29.02.2024"));
		assertEquals(new MyCalendar(2024, 2, 29, 8, 5).GetDate(), StringHelper.datum("2024-02-29T08:05:00"));
		for (MyCalendar marker : new MyCalendar[] { MyCalendar.Undefined(), MyCalendar.Beginn(), MyCalendar.End() })
			assertEquals(marker.GetDate(), StringHelper.datum(StringHelper.datum(marker.GetDate())));
		assertTrue(MyCalendar.IsUndefined(StringHelper.datumExt("kein Datum")));
	}

	@Test
	void separatorsPercentBlocksAndHtml()
	{
		// the default separator "||" round-trips, empty fields included
		String[] felder = { "a", "b|c", "" };
		assertEquals("a||b|c||", StringHelper.ArrayToString(felder));
		assertArrayEquals(felder, StringHelper.StringToStringArray(StringHelper.ArrayToString(felder)));
		long[] zahlen = { 1, -2, 300 };
		assertArrayEquals(zahlen, StringHelper.StringToLongArray(StringHelper.ArrayToString(zahlen)));

		// a width passed as format argument keeps a single '%'
		assertEquals("<tr><td  width=30%  >a</td><td  width=70%  >b</td></tr>", StringHelper.AddTableRow("a", "b", 30));
		assertEquals("<tr><td width=50% >a</td><td width=50% >b</td></tr>", StringHelper.AddTableRow("a", "b", 0));

		// the step is the given distance, counted from the right
		assertEquals("1.234.567", StringHelper.FillTextBlockWithCharRight("1234567", 3, '.'));
		assertEquals("12-34-56", StringHelper.FillTextBlockWithCharRight("123456", 2, '-'));

		// "&amp;" is decoded once only
		assertEquals("&uuml;", StringHelper.ConvertFromHtml("&amp;uuml;"));
		assertEquals("&lt;", StringHelper.ConvertFromHtml("&amp;lt;"));
		String text = "Größe <5> & Ärger";
		assertEquals(text, StringHelper.ConvertFromHtml(StringHelper.ConvertToHtml(text)));
		assertFalse(StringHelper.ConvertToHtml(text).contains("<"));
	}

	@Test
	void openBracketWithoutCloseAndSearchBackFromADelimiter()
	{
		assertEquals("a x 3 < 4", StringHelper.HtmlToPlainText("a <b>x</b> 3 < 4"));
		// frompos stands right on a delimiter
		assertEquals("cd", StringHelper.SearchBackTo("ab,cd,ef", 5, ","));
	}
}
