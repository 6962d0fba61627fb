/*
 * Tests MyCalendar date arithmetic, comparison, weekend and holiday handling, and the questions it
 * asks through UserInterfaceCore. AntwortInterface registers itself as the current interface when
 * constructed, answers every question with one fixed button and records each question's text. The
 * AfterEach hook clears that static registration, so no test sees another test's interface.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

class MyCalendarTest
{
	/** The interface a calling program hands in: answers every question with one button. */
	static class AntwortInterface extends UserInterfaceCore
	{
		final Ergebnis m_antwort;
		final List<String> m_fragen = new ArrayList<>();

		AntwortInterface(Ergebnis antwort)
		{
			m_antwort = antwort;
			// m_current_interface is static, so constructing an instance replaces whatever
			// interface was registered before.
			m_current_interface = this;
		}

		static void Entfernen()
		{
			m_current_interface = null;
		}

		/**
		 * Recording the texts lets a test count the questions asked and inspect their wording.
		 */
		@Override protected Ergebnis DoMessageGui(MessageInfo messageinfo) { m_fragen.add(messageinfo.get_message()); return m_antwort; }
		@Override protected void DoErrorGui(Throwable throwable) { }
		@Override protected void DoListenManagerGui() { }
		@Override protected String GetExistingDirecoryGui(String hinweis, String verzeichnis) { return ""; }
		@Override protected String GetOpenFileNameGui(String dateiname, String hinweis, String filter) { return ""; }
		@Override protected String GetSaveFileNameGui(String dateiname, String hinweis, String filter) { return ""; }
		@Override protected String GetSaveFileName_DontConfirmOverwriteGui(String dateiname, String hinweis, String filter) { return ""; }
		@Override protected void DoPrintText(String text) { }
		@Override protected void DoCheckOffice() { }
		@Override protected void DoShowVerzeichnisDialog() { }
		/**
		 * Runs the task at once on the calling thread, so GUI work finishes before the call
		 * returns.
		 */
		@Override protected void DoRunInGuiThread(Runnable runner) { runner.run(); }
		@Override protected void DoToFront() { }
	}

	@AfterEach
	void interfaceAbmelden()
	{
		AntwortInterface.Entfernen();
	}

	private static LocalDate tag(MyCalendar kalender)
	{
		return kalender.GetLocalDate();
	}

	@Test
	void calendarArithmeticAndComparison()
	{
		MyCalendar start = new MyCalendar(2024, 1, 31, 10, 0);
		// January 31 plus one month is expected to land on the last day of February, the 29th in
		// this leap year.
		assertEquals(LocalDate.of(2024, 2, 29), tag(start.Copy().AddMonth(1)));
		// OFFSET_MONATLICH from February 29 is expected to reach March 31, the month's last day,
		// not March 29.
		assertEquals(LocalDate.of(2024, 3, 31), tag(new MyCalendar(2024, 2, 29).AddOffset(MyCalendar.OFFSET_MONATLICH)));
		// In a zone that switches to summer time that night, a 24-hour step would land on 13:00.
		// The test expects the hour to stay at 12.
		MyCalendar sommerzeit = new MyCalendar(2024, 3, 30, 12, 0).AddDays(1);
		assertEquals(12, sommerzeit.GetHour());
		// March 1 back to January 31 spans 30 days in a leap year, and the result is positive even
		// though the first argument is the later date.
		assertEquals(30, MyCalendar.GetTageDiff(new MyCalendar(2024, 3, 1), start));
		assertTrue(start.Before(sommerzeit) && start.compareTo(sommerzeit) < 0 && sommerzeit.compareTo(start) > 0);
		// Same day at different times counts as equal.
		assertTrue(MyCalendar.EqualsDay(start, new MyCalendar(2024, 1, 31, 23, 59)));
		assertTrue(new MyCalendar(2024, 6, 8).IsWochenende());
		assertFalse(new MyCalendar(2024, 6, 7).IsWochenende());
		// June 9 is a Sunday, and the check is expected to move it back to the Friday.
		assertEquals(MyCalendar.FREITAG, MyCalendar.PrüfeWochenendeFreitag(new MyCalendar(2024, 6, 9)).GetDayOfWeek());
		// the same week number a year ago is not this week
		MyCalendar heute = MyCalendar.currentDate();
		// 364 days is exactly 52 weeks. Because years differ in their week count, the week number
		// can still be off by one, and stepping back another 7 days aims at the same number.
		MyCalendar vorjahr = heute.Copy().AddDays(-364);
		if (vorjahr.GetWeek() != heute.GetWeek())
			vorjahr.AddDays(-7);
		assertTrue(heute.IsInDieserWoche());
		// The same week number one year earlier must not count, so the check has to tell the years
		// apart too.
		assertFalse(vorjahr.IsInDieserWoche());
	}

	@Test
	void questionsGoThroughTheHandedInInterface()
	{
		// no interface: DoMessage answers Abbrechen and nothing moves
		MyCalendar samstag = new MyCalendar(2024, 6, 8);
		// Without a registered interface the same object is returned, with its date unchanged.
		assertSame(samstag, MyCalendar.FrageWochenendeMontag(samstag));
		assertEquals(LocalDate.of(2024, 6, 8), tag(samstag));

		// Button1 answers yes. Saturday moves to Monday, Sunday to Friday, and December 25 moves
		// to December 27, past both Christmas holidays.
		AntwortInterface ja = new AntwortInterface(Ergebnis.Button1);
		assertEquals(LocalDate.of(2024, 6, 10), tag(MyCalendar.FrageWochenendeMontag(new MyCalendar(2024, 6, 8))));
		assertEquals(LocalDate.of(2024, 6, 7), tag(MyCalendar.FrageWochenendeFreitag(new MyCalendar(2024, 6, 9))));
		assertEquals(LocalDate.of(2024, 12, 27), tag(MyCalendar.FrageFeiertag(new MyCalendar(2024, 12, 25))));
		// The third question, the holiday one, names the holiday in its text.
		assertTrue(ja.m_fragen.get(2).contains("Erster Weihnachtstag"));
		// A Wednesday is no weekend, so no question is asked and the count stays at three.
		MyCalendar.FrageWochenendeMontag(new MyCalendar(2024, 6, 5));
		assertEquals(3, ja.m_fragen.size());

		// This interface replaces the first one. Button2 declines, so the holiday date stays as it
		// is.
		new AntwortInterface(Ergebnis.Button2);
		assertEquals(LocalDate.of(2024, 12, 25), tag(MyCalendar.FrageFeiertag(new MyCalendar(2024, 12, 25))));
	}

	@Test
	void addMilliSecondsAndAddWeekUseTheirArgument() throws Exception
	{
		MyCalendar zeit = new MyCalendar(1_000_000L);
		assertEquals(1_000_250L, zeit.AddMilliSeconds(250).GetTime());
		// AddWeek is reached by reflection, with access checks turned off.
		Method add_week = MyCalendar.class.getDeclaredMethod("AddWeek", int.class);
		add_week.setAccessible(true);
		MyCalendar montag = new MyCalendar(2024, 1, 1);
		// Three weeks from January 1 gives January 22, which shows the argument is used rather
		// than a fixed single week.
		add_week.invoke(montag, 3);
		assertEquals(LocalDate.of(2024, 1, 22), tag(montag));
	}
}
