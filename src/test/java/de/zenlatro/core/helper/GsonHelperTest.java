/*
 * Checks GsonHelper converting objects, Color and Date values to JSON and back, from strings and
 * from streams. It also checks the older date forms that are still read.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

class GsonHelperTest
{
	/**
	 * Covers a Date, a Color and a plain String field in one object.
	 */
	static class Termin
	{
		Date datum;
		Color farbe;
		String name;
	}

	static Date At(int year, int month, int day, int hour, int minute, int second)
	{
		// The text date forms carry no zone, so the expected dates are built in the system default
		// zone.
		return Date.from(LocalDateTime.of(year, month, day, hour, minute, second).atZone(ZoneId.systemDefault()).toInstant());
	}

	@Test
	void objectsGoToJsonAndBack() throws Exception
	{
		Termin termin = new Termin();
		termin.datum = new Date(1_600_000_000_123L);
		termin.farbe = Color.RED;
		termin.name = "Frist";
		String json = GsonHelper.GetGsonString(termin);
		// A Color is written as an object whose "color" key holds the hex value.
		assertTrue(json.contains("\"farbe\":{\"color\":\"#FF0000\"}"), json);

		Termin back = GsonHelper.GetGsonObject(json, Termin.class);
		assertEquals(termin.datum, back.datum);
		assertEquals(Color.RED, back.farbe);
		assertEquals("Frist", back.name);

		Termin streamed = GsonHelper.GetGsonObject(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), Termin.class);
		assertEquals(termin.datum, streamed.datum);
		// TypeToken carries the generic List<Termin> type that a Class object cannot.
		List<Termin> list = GsonHelper.GetGsonObject("[" + json + "]", new TypeToken<List<Termin>>() {}.getType());
		assertEquals("Frist", list.get(0).name);
	}

	@Test
	void datesAreReadInEveryFormTheyWereWrittenIn() throws Exception
	{
		String iso = GsonHelper.GetGsonString(new Date(1_600_000_000_123L));
		assertEquals(1_600_000_000_123L, GsonHelper.GetGsonObject(iso, Date.class).getTime());
		assertEquals(At(2021, 5, 27, 0, 0, 0), GsonHelper.GetGsonObject("\"May 27, 2021 12:00:00 AM\"", Date.class));
		// Single-digit minute and second parts are accepted.
		assertEquals(At(2019, 2, 6, 1, 7, 16), GsonHelper.GetGsonObject("\"Feb 6, 2019 1:7:16 AM\"", Date.class));
		// An object whose "date" key holds the milliseconds as a string is read as well.
		assertEquals(new Date(1_600_000_000_000L), GsonHelper.GetGsonObject("{\"date\":\"1600000000000\"}", Date.class));

		// the undefined date is written as "undefined" and read back as such
		Termin leer = new Termin();
		leer.datum = MyCalendar.Undefined().GetDate();
		String json = GsonHelper.GetGsonString(leer);
		assertTrue(json.contains("\"datum\":\"undefined\""), json);
		assertTrue(MyCalendar.IsUndefined(GsonHelper.GetGsonObject(json, Termin.class).datum));
		// An ISO date in year 11000 is read as the undefined date.
		assertTrue(MyCalendar.IsUndefined(GsonHelper.GetGsonObject("\"11000-01-01T00:00:00.000Z\"", Date.class)));

		assertThrows(JsonParseException.class, () -> GsonHelper.GetGsonObject("\"kein Datum\"", Date.class));
		// On broken JSON the Ex variant returns the given fallback instance itself instead of
		// throwing.
		assertSame(leer, GsonHelper.GetGsonObjectEx("{kaputt", Termin.class, leer));
	}
}
