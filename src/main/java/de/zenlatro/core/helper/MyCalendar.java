/*
 * Wraps one point in time, stored as milliseconds since the Java epoch in m_time, with getters,
 * setters and arithmetic that convert that value to and from LocalDateTime in the system default
 * time zone. Three reserved instants (year 1, year 10000 and year 11000 at local midnight) act as
 * markers for begin, end and undefined, and most formatting methods return empty text for them
 * instead of a date. Formatting goes through locale-dependent DateFormat instances and Joda ISO
 * formatters, and week numbers go through GregorianCalendar. Static helpers ask the user through
 * UserInterfaceCore.DoMessage whether a date falling on a weekend or a holiday found by
 * FeiertagsHelperDE should be moved, and they return the shifted or the unchanged date.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.io.Serializable;
import java.text.DateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Instances are mutable: most setters and Add methods change this object and return it for
 * chaining. Only m_time is instance state, so it is the only value that is serialized, compared
 * and hashed.
 */
public class MyCalendar implements Serializable,
		Comparable {

	private static final long serialVersionUID = 1L;
	/**
	 * Text returned by the formatting methods for the undefined marker.
	 */
	private static final String TEXT_UNBESTIMMT = "";
	/**
	 * The marker instants are computed at class load through SetLDT in the default zone, so their
	 * millisecond values depend on that zone, and IsZeitAnfang, IsZeitEnde and IsUndefined test
	 * for exact equality with them.
	 */
	private static long m_zeitanfang = new MyCalendar(1, 1, 1).GetTime(); // Anfangs-Zeit.
	private static long m_zeitende = new MyCalendar(10000, 1, 1).GetTime();
	// Ende-Zeit.
	private static long m_undefined = new MyCalendar(11000, 1, 1).GetTime();
	// undefiniert-Zeit.

	public static LocalTime MIDNIGHT = LocalTime.of(0, 0, 0);
	/**
	 * The nanoseconds shrink to .999 milliseconds once the value is stored in m_time, so TagEnde
	 * yields 23:59:59.999.
	 */
	public static LocalTime BEFORE_MIDNIGHT = LocalTime.of(23, 59, 59,
			999999999);

	/**
	 * ISO day numbers as returned by GetDayOfWeek, Monday 1 to Sunday 7; SetWeek uses a different
	 * 0-based scheme.
	 */
	public static final int MONTAG = 1;
	public static final int DIENSTAG = 2;
	public static final int MITTWOCH = 3;
	public static final int DONNERSTAG = 4;
	public static final int FREITAG = 5;
	public static final int SAMSTAG = 6;
	public static final int SONNTAG = 7;

	/**
	 * Month numbers match LocalDateTime.getMonthValue, January 1 to December 12.
	 */
	public static final int JANUAR = 1;
	public static final int FEBRUAR = 2;
	public static final int MÄRZ = 3;
	public static final int APRIL = 4;
	public static final int MAI = 5;
	public static final int JUNI = 6;
	public static final int JULI = 7;
	public static final int AUGUST = 8;
	public static final int SEPTEMBER = 9;
	public static final int OKTOBER = 10;
	public static final int NOVEMBER = 11;
	public static final int DEZEMBER = 12;

	/**
	 * Selectors for AddOffset; any other value leaves the date unchanged there.
	 */
	public static final int OFFSET_WÖCHENTLICH = 0;
	public static final int OFFSET_MONATLICH = 1;
	public static final int OFFSET_QUARTAL = 2;

	/**
	 * Builds the yes/no question that offers to move a weekend date to the following Monday;
	 * FrageWochenendeMontag shows it.
	 */
	protected static MessageInfo m_wochenende_montag(String datum,
			String wochentag) {
		return new MessageInfo("Wochenende", "Der " + datum + " fällt auf einen "
				+ wochentag + ". Möchten Sie den Termin auf den nächsten Montag verlegen",
				"Montag", "Nicht verlegen", Modus.Frage,
				"Der Termin wird auf den nächsten Montag verlegt ", "Der Termin wird nicht verändert");
	}

	protected static MessageInfo m_wochenende_freitag(String datum,
			String wochentag) {
		return new MessageInfo("Wochenende", "Der " + datum + " fällt auf einen "
				+ wochentag + ". Möchten Sie den Termin auf den vorangehenden Freitag verlegen?",
				"Freitag", "Nicht verlegen", Modus.Frage, "Der Termin wird auf den vorangehenden Freitag verlegt.",
				"Der Termin wird nicht verändert.");
	}

	/**
	 * Builds the holiday question; the caller supplies the reason and the weekday and date of the
	 * next working day to show in the text.
	 */
	protected static MessageInfo m_feiertag(String datum, String welche_feiertag,
			String feiertsgrund, String verschobenestag, String verschobenesdatum) {
		return new MessageInfo("Fristablauf " + feiertsgrund, "Der " + datum + " fällt auf einen "
				+ welche_feiertag + "<b>" + feiertsgrund + "</b>. Möchten Sie den Fristablauf auf den nächsten Werktag, "
				+ verschobenestag + ", " + verschobenesdatum + ", verlegen?", "Neues Datum", "Nicht verlegen",
				Modus.Frage, "Der Fristablauf wird auf den nächsten Werktag verlegt. ",
				"Der Fristablauf wird nicht verändert.");
	}

	/**
	 * Builds a warning with a single button that only informs the user and changes nothing.
	 */
	protected static MessageInfo m_feiertag_nur_hinweis(String datum, String welche_feiertag,
			String feiertsgrund) {
		return new MessageInfo(feiertsgrund, "Bitte beachten Sie, dass der " + datum + " auf einen "
				+ welche_feiertag + " fällt.", "OK", Modus.Warnung, "Der Termin wird nicht verändert.");
	}

	/**
	 * Full German weekday names returned by GetWochentag.
	 */
	private static String m_montag = "Montag";
	private static String m_dienstag = "Dienstag";
	private static String m_mittwoch = "Mittwoch";
	private static String m_donnerstag = "Donnerstag";
	private static String m_freitag = "Freitag";
	private static String m_samstag = "Samstag";
	private static String m_sonntag = "Sonntag";

	/**
	 * Milliseconds since the Java epoch. The constructors and setters write it, and every getter
	 * derives its fields from it in the default zone.
	 */
	private long m_time = 0;

	/**
	 * Starts at the current instant, including milliseconds.
	 */
	public MyCalendar() {
		super();
		m_time = new Date().getTime();
	}

	/**
	 * Stores local midnight of the given day in the default zone.
	 */
	public MyCalendar(LocalDate local_date) {
		super();
		SetLD(local_date);
	}

	public MyCalendar(LocalDateTime local_date_time) {
		super();
		SetLDT(local_date_time);
	}

	/**
	 * A null date leaves m_time at its initial 0, because SetDate ignores null.
	 */
	public MyCalendar(Date date) {
		super();
		SetDate(date);
	}

	public MyCalendar(MyCalendar date) {
		super();
		m_time = date.m_time;
	}

	public MyCalendar(long time) {
		super();
		m_time = time;
	}

	/**
	 * LocalDateTime.of throws DateTimeException for out-of-range values, such as month 13 or 30
	 * February.
	 */
	public MyCalendar(int jahr, int monat, int tag) {
		SetLDT(LocalDateTime.of(jahr, monat, tag, 0, 0));
	}

	public MyCalendar(int jahr, int monat, int tag, int stunde, int minute) {
		SetLDT(LocalDateTime.of(jahr, monat, tag, stunde, minute));
	}

	public MyCalendar(int jahr, int monat, int tag, int stunde, int minute, int sekunde) {
		SetLDT(LocalDateTime.of(jahr, monat, tag, stunde, minute, sekunde));
	}

	/**
	 * Today at local midnight; currentDateTime keeps the time of day.
	 */
	public static MyCalendar currentDate() {
		return new MyCalendar(new Date()).TagAnfang();
	}

	public static MyCalendar currentDateTime() {
		return new MyCalendar(new Date());
	}

	/**
	 * Each call returns a fresh object, so callers may modify the result without touching the
	 * marker values.
	 */
	public static MyCalendar Undefined() {
		return new MyCalendar(new Date(m_undefined));
	}

	public static MyCalendar Beginn() {
		return new MyCalendar(new Date(m_zeitanfang));
	}

	public static MyCalendar End() {
		return new MyCalendar(new Date(m_zeitende));
	}

	/**
	 * The passed object itself is shifted and returned, so the caller's instance changes when the
	 * user agrees. A Saturday moves forward 2 days and a Sunday 1 day, both landing on Monday.
	 * Weekdays, and a refusal, return the argument untouched.
	 */
	public static MyCalendar FrageWochenendeMontag(MyCalendar termin) {
		int wochentag = termin.GetDayOfWeek();
		if (wochentag == MyCalendar.SAMSTAG || wochentag == MyCalendar.SONNTAG) {
			MyCalendar montag = termin;
			if (UserInterfaceCore.DoMessage(m_wochenende_montag(termin.GetDatum(), termin.GetWochentag()))
					== Ergebnis.Button1) {
				if (wochentag == MyCalendar.SAMSTAG) {
					montag.AddDays(2);
				} else {
					montag.AddDays(1);
				}
				return montag;
			}
		}
		return termin;
	}

	/**
	 * The && short-circuits, so the dialog appears only for holidays. When the user answers
	 * Ergebnis.Button1, the next working day computed by FeiertagsHelperDE is returned; otherwise
	 * the argument is returned.
	 */
	public static MyCalendar FrageFeiertag(MyCalendar termin) {
		if (FeiertagsHelperDE.getInstance().IsFeiertag(termin)
				&& UserInterfaceCore.DoMessage(m_feiertag(termin.GetDatum(), "bundeseinheitlichen Feiertag: ",
						FeiertagsHelperDE.getInstance().FristVerschiebeGrund(termin),
						FeiertagsHelperDE.getInstance().GetNextWerktag(termin).GetWochentag(),
						FeiertagsHelperDE.getInstance().GetNextWerktag(termin).GetDatum())) == Ergebnis.Button1) {
			return FeiertagsHelperDE.getInstance().GetNextWerktag(termin);
		}
		return termin;
	}

	/**
	 * Shows the holiday warning unconditionally, so the caller must first check that termin is a
	 * holiday.
	 */
	public static void FrageFeiertagNurHinweis(MyCalendar termin) {
		UserInterfaceCore.DoMessage(m_feiertag_nur_hinweis(termin.GetDatum(), "bundeseinheitlichen Feiertag",
				FeiertagsHelperDE.getInstance().FristVerschiebeGrund(termin)));
	}

	/**
	 * Like FrageWochenendeMontag but moves backwards: Saturday -1 and Sunday -2 give Friday. The
	 * argument object itself is modified on consent.
	 */
	public static MyCalendar FrageWochenendeFreitag(MyCalendar termin) {
		int wochentag = termin.GetDayOfWeek();
		if (wochentag == MyCalendar.SAMSTAG || wochentag == MyCalendar.SONNTAG) {
			MyCalendar freitag = termin;
			if (UserInterfaceCore.DoMessage(m_wochenende_freitag(termin.GetDatum(), termin.GetWochentag()))
					== Ergebnis.Button1) {
				if (wochentag == MyCalendar.SAMSTAG) {
					freitag.AddDays(-1);
				} else {
					freitag.AddDays(-2);
				}
				return freitag;
			}
		}
		return termin;
	}

	/**
	 * Unlike the Frage methods, this one asks nothing and works on a copy, so termin is never
	 * changed. Weekdays return the same instance.
	 */
	public static MyCalendar PrüfeWochenendeFreitag(MyCalendar termin) {
		int wochentag = termin.GetDayOfWeek();
		if (wochentag == MyCalendar.SAMSTAG) {
			MyCalendar freitag = new MyCalendar(termin);
			freitag.AddDays(-1);
			return freitag;
		} else if (wochentag == MyCalendar.SONNTAG) {
			MyCalendar freitag = new MyCalendar(termin);
			freitag.AddDays(-2);
			return freitag;
		}
		return termin;
	}

	/**
	 * Truncates to whole seconds, for example 1234567 ms gives 1234000. Integer division rounds
	 * toward zero, so -1500 gives -1000. A null date gives 0.
	 */
	public static long GetTimeInSeconds(Date date) {
		if (date == null) {
			return 0;
		}
		long time = date.getTime() / 1000;
		return time * 1000;
	}

	public static Date GetDateInSeconds(Date date) {
		return new Date(GetTimeInSeconds(date));
	}

	public static boolean EqualsDay(Date first, Date second) {
		return EqualsDay(new MyCalendar(first), new MyCalendar(second));
	}

	public static boolean IsDayAfter(Date first, Date second) {
		return IsDayAfter(new MyCalendar(first), new MyCalendar(second));
	}

	/**
	 * Compares the local midnights of both values, so 08:00 and 23:00 on the same day are equal.
	 * Any null argument gives false.
	 */
	public static boolean EqualsDay(MyCalendar first, MyCalendar second) {
		if (first == null || second == null) {
			return false;
		}
		return first.GetPureDate().equals(second.GetPureDate());
	}

	/**
	 * True when first falls on a later calendar day than second; the times of day are ignored.
	 */
	public static boolean IsDayAfter(MyCalendar first, MyCalendar second) {
		if (first == null || second == null) {
			return false;
		}
		return first.GetPureDate().After(second.GetPureDate());
	}

	/**
	 * A null argument is ignored and the previous value kept, which is why the Date constructor
	 * can leave m_time at 0.
	 */
	public MyCalendar SetDate(Date datum) {
		if (datum != null) {
			m_time = datum.getTime();
		}
		return this;
	}

	public void SetDate(MyCalendar date) {
		m_time = date.m_time;
	}

	public Date GetDate() {
		Date date = new Date();
		date.setTime(m_time);
		return date;
	}

	public long GetTime() {
		return m_time;
	}

	public void SetTime(long time) {
		m_time = time;
	}

	/**
	 * Rebuilds the date-time with one field replaced. LocalDateTime.of drops the milliseconds and
	 * throws for a day the month lacks, for example 31 in April. SetMonth, SetYear, SetHour,
	 * SetMinute and SetSecond follow the same pattern.
	 */
	public MyCalendar SetDay(int day) {
		LocalDateTime this_date_time = GetLDT();
		LocalDateTime new_date_time = LocalDateTime.of(this_date_time.getYear(),
				this_date_time.getMonth(),
				day,
				this_date_time.getHour(),
				this_date_time.getMinute(),
				this_date_time.getSecond());
		SetLDT(new_date_time);
		return this;
	}

	public MyCalendar SetMonth(int month) {
		LocalDateTime this_date_time = GetLDT();
		LocalDateTime new_date_time = LocalDateTime.of(this_date_time.getYear(),
				month,
				this_date_time.getDayOfMonth(),
				this_date_time.getHour(),
				this_date_time.getMinute(),
				this_date_time.getSecond());
		SetLDT(new_date_time);
		return this;
	}

	public MyCalendar SetYear(int year) {
		LocalDateTime this_date_time = GetLDT();
		LocalDateTime new_date_time = LocalDateTime.of(year,
				this_date_time.getMonth(),
				this_date_time.getDayOfMonth(),
				this_date_time.getHour(),
				this_date_time.getMinute(),
				this_date_time.getSecond());
		SetLDT(new_date_time);
		return this;
	}

	/**
	 * Uses GregorianCalendar with the default locale and zone, so week numbering follows that
	 * locale's first day of week and minimal days in the first week.
	 */
	public MyCalendar SetWeek(int week, int day_of_week) { //week: 1-53, day_of_week: 0-6
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(GetDate());
		calendar.set(Calendar.WEEK_OF_YEAR, week);
		// Calendar.DAY_OF_WEEK counts SUNDAY as 1, so day_of_week 0 means Sunday and 1 means
		// Monday. This differs from the MONTAG..SONNTAG constants.
		calendar.set(Calendar.DAY_OF_WEEK, day_of_week + 1);
		m_time = calendar.getTime().getTime();
		return this;
	}

	/**
	 * Resets to 1 January of the current year, keeping the time, then counts forward. Day 60 gives
	 * 29 February in 2024 and 1 March in 2023.
	 */
	public MyCalendar SetDayOfYear(int day_of_year) {
		SetDay(1).SetMonth(1).AddDays(day_of_year - 1);
		return this;
	}

	public MyCalendar SetHour(int hour) {
		LocalDateTime this_date_time = GetLDT();
		LocalDateTime new_date_time = LocalDateTime.of(this_date_time.getYear(),
				this_date_time.getMonth(),
				this_date_time.getDayOfMonth(),
				hour,
				this_date_time.getMinute(),
				this_date_time.getSecond());
		SetLDT(new_date_time);
		return this;
	}

	public MyCalendar SetMinute(int minute) {
		LocalDateTime this_date_time = GetLDT();
		LocalDateTime new_date_time = LocalDateTime.of(this_date_time.getYear(),
				this_date_time.getMonth(),
				this_date_time.getDayOfMonth(),
				this_date_time.getHour(),
				minute,
				this_date_time.getSecond());
		SetLDT(new_date_time);
		return this;
	}

	public MyCalendar SetSecond(int second) {
		LocalDateTime this_date_time = GetLDT();
		LocalDateTime new_date_time = LocalDateTime.of(this_date_time.getYear(),
				this_date_time.getMonth(),
				this_date_time.getDayOfMonth(),
				this_date_time.getHour(),
				this_date_time.getMinute(),
				second);
		SetLDT(new_date_time);
		return this;
	}

	/**
	 * Start of day is taken in the default zone through atStartOfDay, which copes with zones whose
	 * midnight does not exist on a given day.
	 */
	private MyCalendar SetLD(LocalDate local_date) {
		Date date = Date.from(local_date.atStartOfDay(ZoneId.systemDefault()).toInstant());
		m_time = date.getTime();
		return this;
	}

	public static Date GetDate(LocalDateTime ldt) {
		Instant instant = ldt.atZone(ZoneId.systemDefault()).toInstant();
		return Date.from(instant);
	}

	/**
	 * Central writer used by constructors and setters. The local date-time is placed in the
	 * default zone and converted to epoch milliseconds; sub-millisecond precision is lost.
	 */
	private MyCalendar SetLDT(LocalDateTime ldt) {
		Instant instant = ldt.atZone(ZoneId.systemDefault()).toInstant();
		Date res = Date.from(instant);
		m_time = res.getTime();
		return this;
	}

	/**
	 * The local calendar day of m_time combined with 00:00; GetLDTTagEnde combines it with
	 * BEFORE_MIDNIGHT instead.
	 */
	private LocalDateTime GetLDTTagAnfang() {
		return LocalDateTime
				.of(new Date(m_time).toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
						MyCalendar.MIDNIGHT);
	}

	private LocalDateTime GetLDTTagEnde() {
		return LocalDateTime
				.of(new Date(m_time).toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
						MyCalendar.BEFORE_MIDNIGHT);
	}

	/**
	 * All field getters go through this conversion, so the results depend on the default zone at
	 * the time of the call, not at the time of storage.
	 */
	public LocalDateTime GetLDT() {
		return new Date(m_time).toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
	}

	public LocalDate GetLocalDate() {
		return new Date(m_time).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	public LocalTime GetLocalTime() {
		return new Date(m_time).toInstant().atZone(ZoneId.systemDefault()).toLocalTime();
	}

	public void SetUndefined() {
		m_time = m_undefined;
	}

	public boolean IsUndefined() {
		return m_time == m_undefined;
	}

	/**
	 * True for any instant other than the three markers; ordinary past and future dates both
	 * qualify.
	 */
	public boolean IsValid() {
		return !IsUndefined() && !IsZeitAnfang() && !IsZeitEnde();
	}

	public static boolean IsTypedDate(Date date) {
		return new MyCalendar(date).IsTypedDate();
	}

	public boolean IsTypedDate() {
		return IsUndefined() || IsZeitAnfang() || IsZeitEnde();
	}

	/**
	 * Unlike the instance check, null counts as undefined here; IsEnd and IsBeginn treat null the
	 * same way.
	 */
	public static boolean IsUndefined(Date datum) {
		return datum == null || datum.getTime() == m_undefined;
	}

	public static boolean IsEnd(Date datum) {
		return datum == null || datum.getTime() == m_zeitende;
	}

	public static boolean IsBeginn(Date datum) {
		return datum == null || datum.getTime() == m_zeitanfang;
	}

	/**
	 * A null Date becomes epoch 0 in the constructor and is therefore reported as valid.
	 */
	public static boolean IsValid(Date datum) {
		return new MyCalendar(datum).IsValid();
	}

	/**
	 * All comparisons of two MyCalendar or Date values compare raw milliseconds, so the time of
	 * day matters. Use the EqualsDay, IsDayAfter or GetDayDiff family for day-level checks.
	 */
	public boolean After(MyCalendar vergleich) {
		return m_time > vergleich.m_time;
	}

	public boolean EqualAfter(MyCalendar vergleich) {
		return m_time >= vergleich.m_time;
	}

	/**
	 * Compares only the local time of day and ignores the date.
	 */
	public boolean AfterTime(LocalTime time) {
		return GetLocalTime().isAfter(time);
	}

	public boolean After(Date vergleich) {
		return m_time > vergleich.getTime();
	}

	public boolean EuqalOrAfter(MyCalendar vergleich) {
		return m_time >= vergleich.m_time;
	}

	public boolean Before(MyCalendar vergleich) {
		return m_time < vergleich.m_time;
	}

	public boolean EqualBefore(MyCalendar vergleich) {
		return m_time <= vergleich.m_time;
	}

	public boolean EqualBefore(Date vergleich) {
		return m_time <= vergleich.getTime();
	}

	public boolean Before(Date vergleich) {
		return m_time < vergleich.getTime();
	}

	public boolean Before(LocalTime time) {
		return GetLocalTime().isBefore(time);
	}

	public boolean EqualOrBefore(MyCalendar vergleich) {
		return m_time <= vergleich.m_time;
	}

	public boolean IsGleich(MyCalendar vergleich) {
		return m_time == vergleich.m_time;
	}

	public int GetYear() {
		return GetLDT().getYear();
	}

	public int GetMonth() {
		return GetLDT().getMonthValue();
	}

	/**
	 * Week number from GregorianCalendar in the default locale, so a date in late December can
	 * report week 1 of the next year.
	 */
	public int GetWeek() { //1-53
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(GetDate());
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	public int GetDay() {
		return GetLDT().getDayOfMonth();
	}

	public int GetHour() {
		return GetLDT().getHour();
	}

	public int GetMinute() {
		return GetLDT().getMinute();
	}

	public int GetSecond() {
		return GetLDT().getSecond();
	}

	public int GetDayOfWeek() { // Montag 1, ..., Sonntag 7
		return GetLDT().getDayOfWeek().getValue();
	}

	public int GetDayOfYear() { // 1-366
		return GetLDT().getDayOfYear();
	}

	/**
	 * Days from this date to nextDate; it is positive when nextDate lies later.
	 */
	public int GetDaysTo(MyCalendar nextDate) {
		return nextDate.GetDayDiff(this);
	}

	public MyCalendar GetPureDate() // Datum mit 00:00:00
	{
		return TagAnfang();
	}

	public String GetDatum() // Datums-String, bei undefiniert oder anfang/ende
								// leerer String.
	{
		// The marker instants yield empty text; every other value is formatted in MEDIUM style,
		// which depends on the default locale.
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else if (IsZeitAnfang() || IsZeitEnde()) {
			return "";
		} else {
			DateFormat date = DateFormat.getDateInstance(DateFormat.MEDIUM);
			return date.format(GetDate());
		}
	}

	public String GetMBDatum()  // Datums-String für MB .. immer exakt 10 Zchn
	{
		if (IsUndefined()) {
			return "";
		} else if (IsZeitAnfang() || IsZeitEnde()) {
			return "";
		} else {
			DateFormat date = DateFormat.getDateInstance(DateFormat.MEDIUM);
			return date.format(GetDate());
		}
	}

	public String GetDatumKurz() // Datums-String, bei undefiniert oder
									// anfang/ende leerer String.
	{
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else if (IsZeitAnfang() || IsZeitEnde()) {
			return "";
		} else {
			DateFormat date = DateFormat.getDateInstance(DateFormat.SHORT);
			return date.format(GetDate());
		}
	}

	/**
	 * Has no marker check and formats whatever instant is passed.
	 */
	public static String GetDatumKurz(Date date) {
		DateFormat dateformat = DateFormat.getDateInstance(DateFormat.SHORT);
		return dateformat.format(date);
	}

	/**
	 * Only the undefined marker is suppressed here, so begin and end are printed as real dates.
	 */
	public String GetDatumLong() {
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else {
			DateFormat date = DateFormat.getDateInstance(DateFormat.LONG);
			return date.format(GetDate());
		}
	}

	public static String GetDatumLong(Date date) {
		return new MyCalendar(date).GetDatumLong();
	}

	/**
	 * GetDayOfWeek always yields 1 to 7, and each of those values has a case.
	 */
	public String GetWochentag() // Kompletter Wochentag.
	{
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else {
			switch (GetDayOfWeek()) {
				case MONTAG:
					return m_montag;
				case DIENSTAG:
					return m_dienstag;
				case MITTWOCH:
					return m_mittwoch;
				case DONNERSTAG:
					return m_donnerstag;
				case FREITAG:
					return m_freitag;
				case SAMSTAG:
					return m_samstag;
				case SONNTAG:
					return m_sonntag;
			}
			return "error";
		}
	}

	public String GetWochentagKurz() // Gekürzter Wochentag.
	{
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else {
			switch (GetDayOfWeek()) {
				case MONTAG:
					return "Mo";
				case DIENSTAG:
					return "Di";
				case MITTWOCH:
					return "Mi";
				case DONNERSTAG:
					return "Do";
				case FREITAG:
					return "Fr";
				case SAMSTAG:
					return "Sa";
				case SONNTAG:
					return "So";
			}
			return "error";
		}
	}

	public String GetZeit() {
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else {
			DateFormat date = DateFormat.getTimeInstance(DateFormat.SHORT);
			return date.format(GetDate());
		}
	}

	public String GetZeitSekunden() {
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else {
			DateFormat date = DateFormat.getTimeInstance(DateFormat.MEDIUM);
			return date.format(GetDate());
		}
	}

	public String GetDatumZeit() {
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else {
			DateFormat date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
			return date.format(GetDate());
		}
	}

	public String GetDatumZeitOhneZeit() {
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else {
			DateFormat date = DateFormat.getDateInstance(DateFormat.MEDIUM);
			return date.format(GetDate());
		}
	}

	public static String GetDatumZeit(Date date)  // beginn und ende werden
													// !NICHT! erkannt.
	{
		return new MyCalendar(date).GetDatumZeit();
	}

	public String GetDatumUmZeitUhr() {
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else {
			String datum = GetDatum();
			String zeit = GetZeit();
			return String.format("%s um %s Uhr", datum, zeit);
		}
	}

	public String GetDatumZeitSekunden() {
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else {
			DateFormat date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
			return date.format(GetDate());
		}
	}

	public String GetDatumZeitLang() {
		if (IsUndefined()) {
			return TEXT_UNBESTIMMT;
		} else {
			DateFormat date = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
			return date.format(GetDate()) + " Uhr";
		}
	}

	/**
	 * Joda prints the milliseconds with its default zone, with milliseconds and offset, in the
	 * layout accepted by ParseISO_8601WithException.
	 */
	public String GetDatumISO_8601() {
		DateTimeFormatter formatter = ISODateTimeFormat.dateTime();
		return formatter.print(GetTime());
	}

	public String GetDatumISO_8601Kurz() {
		DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
		return formatter.print(GetTime());
	}
	
	/**
	 * If the text is not accepted as a full ISO date-time, the exception is swallowed and
	 * ParseDate tries the text instead, for example a German date such as 15.03.2024.
	 */
	public static MyCalendar ParseISO_8601(String date) {
		try {
			return ParseISO_8601WithException(date);
		}
		catch(Exception e) {
			return ParseDate(date);
		}
	}

	public static MyCalendar ParseISO_8601WithException(String date) {
		DateTimeFormatter dateTimeFormatter = ISODateTimeFormat.dateTime();
		DateTime dateTime = dateTimeFormatter.parseDateTime(date);
		// The no-arg constructor first sets the current time, and SetDate then replaces it with
		// the parsed instant.
		return new MyCalendar().SetDate(dateTime.toDate());
	}

	public boolean IsZeitAnfang() {
		return m_time == m_zeitanfang;
	}

	public boolean IsZeitEnde() {
		return m_time == m_zeitende;
	}

	/**
	 * Compares calendar days, so any time of today counts.
	 */
	public boolean IsHeute() {
		return GetDayDiff(currentDate()) == 0;
	}

	public static boolean IsHeute(Date date) {
		return new MyCalendar(date).IsHeute();
	}

	public static boolean IsTagVorbei(Date date) {
		return new MyCalendar(date).IsVergangenheitDate();
	}

	public static boolean IsZeitVorbei(Date date) {
		return new MyCalendar(date).IsVergangenheitTime();
	}

	/**
	 * GetDayDiff is this day minus today, so -1 means yesterday and 1 in IsMorgen means tomorrow.
	 */
	public boolean IsGestern() {
		return GetDayDiff(currentDate()) == -1;
	}

	public boolean IsMorgen() {
		return GetDayDiff(currentDate()) == 1;
	}

	/**
	 * Same week number and less than seven days apart, so the same week of another year does not count.
	 */
	public boolean IsInDieserWoche() {
		// The week check alone would also match the same week number in another year; the day
		// distance excludes that.
		return GetWeek() == currentDate().GetWeek() && Math.abs(GetDayDiff(currentDate())) < 7;
	}

	public boolean IsDeleted() {
		return IsUndefined();
	}

	public void SetZeitAnfang() {
		m_time = m_zeitanfang;
	}

	public void SetZeitEnde() {
		m_time = m_zeitende;
	}

	/**
	 * Returns a new object at local 00:00 of the same day and leaves this one unchanged; TagEnde
	 * works the same way at 23:59:59.999.
	 */
	public MyCalendar TagAnfang() {
		return new MyCalendar().SetLDT(GetLDTTagAnfang()); // StartOfDay
	}

	/**
	 * Milliseconds are not checked, so 00:00:00.500 also counts as start of day.
	 */
	public boolean IsTagAnfang() {
		return (GetHour() == 0 && GetMinute() == 0 && GetSecond() == 0);
	}

	public MyCalendar TagEnde() {
		return new MyCalendar().SetLDT(GetLDTTagEnde()); // EndOfDay
	}

	/**
	 * The last day of the current month at 23:59:59.999, built from GetDaysInMonth.
	 */
	public MyCalendar MonatEnde() {
		MyCalendar monatende = new MyCalendar(GetYear(), GetMonth(), GetDaysInMonth());
		return monatende.TagEnde();
	}

	public MyCalendar JahrEnde() {
		MyCalendar monatanfang = new MyCalendar(GetYear(), 12, 31);
		return monatanfang.TagEnde();
	}

	/**
	 * Moves to Sunday at 23:59:59.999 of the same ISO week. For a Wednesday (3) this adds 4 days.
	 */
	public MyCalendar WochenEnde() {
		MyCalendar datum = TagEnde();
		int wochentag = datum.GetDayOfWeek();
		return datum.AddDays(7 - wochentag);
	}

	public MyCalendar MonatAnfang() {
		MyCalendar monatanfang = new MyCalendar(GetYear(), GetMonth(), 1);
		return monatanfang.TagAnfang();
	}

	/**
	 * Moves to Monday at 00:00. For a Wednesday (3) this subtracts 2 days.
	 */
	public MyCalendar WochenAnfang() {
		MyCalendar datum = TagAnfang();
		int wochentag = datum.GetDayOfWeek() - 1;
		return datum.AddDays(-wochentag);
	}

	public MyCalendar JahrAnfang() {
		MyCalendar monatanfang = new MyCalendar(GetYear(), 1, 1);
		return monatanfang.TagAnfang();
	}

	public MyCalendar NaechsterJahresAnfang() {
		return new MyCalendar(GetYear() + 1, 1, 1, 0, 0, 0);
	}

	/**
	 * On equal instants both Min and Max return date2.
	 */
	public static MyCalendar Min(MyCalendar date1, MyCalendar date2) {
		if (date1.Before(date2)) {
			return date1;
		}
		return date2;
	}

	public static MyCalendar Max(MyCalendar date1, MyCalendar date2) {
		if (date1.After(date2)) {
			return date1;
		}
		return date2;
	}

	/**
	 * Adds calendar days to the local date-time, so the wall-clock time stays fixed across a
	 * daylight-saving change while the elapsed milliseconds are 23 or 25 hours. The other Add
	 * methods work the same way.
	 */
	public MyCalendar AddDays(int days) {
		LocalDateTime local_date_time = GetLDT();
		SetLDT(local_date_time.plusDays(days));
		return this;
	}

	private MyCalendar AddWeek(int weeks) {
		return AddDays(7 * weeks);
	}

	/**
	 * plusMonths clamps to the month's last valid day, so 31 January plus 1 gives 28 or 29
	 * February.
	 */
	public MyCalendar AddMonth(int month) {
		LocalDateTime local_date_time = GetLDT();
		SetLDT(local_date_time.plusMonths(month));
		return this;
	}

	public MyCalendar AddYears(int year) {
		LocalDateTime local_date_time = GetLDT();
		SetLDT(local_date_time.plusYears(year));
		return this;
	}

	public MyCalendar AddHours(int hour) {
		LocalDateTime local_date_time = GetLDT();
		SetLDT(local_date_time.plusHours(hour));
		return this;
	}

	public MyCalendar AddMinutes(int minutes) {
		LocalDateTime local_date_time = GetLDT();
		SetLDT(local_date_time.plusMinutes(minutes));
		return this;
	}

	public MyCalendar AddSeconds(int seconds) {
		LocalDateTime local_date_time = GetLDT();
		SetLDT(local_date_time.plusSeconds(seconds));
		return this;
	}

	/**
	 * Adds the value directly to the millisecond count, with no zone conversion.
	 */
	public MyCalendar AddMilliSeconds(int seconds) {
		m_time += seconds;
		return this;
	}

	public MyCalendar SubtractMonths(int month) {
		LocalDateTime local_date_time = GetLDT();
		SetLDT(local_date_time.minusMonths(month));
		return this;
	}

	/**
	 * Day difference of this minus the argument, both reduced to local midnight first.
	 */
	public int GetDayDiff(MyCalendar minus) {
		return GetTageDiff(GetDate(), minus.GetDate());
	}

	@Override
	public int compareTo(Object object) // Vergleicht die Datums-Referenzen - für die Vergleichsmöglichkeit in Listen.
	{
		if (object == null) {
			throw new NullPointerException(); //Don't permit null arguments
		}
		// An object that is not a MyCalendar compares as equal (0); a null object throws.
		if (MyCalendar.class.isInstance(object)) {
			MyCalendar compare_object = (MyCalendar) object;
			if (m_time < compare_object.m_time) {
				return -1;
			} else if (m_time > compare_object.m_time) {
				return 1;
			}
			return 0;
		}
		return 0;
	}

	@Override
	public boolean equals(Object obj) // Vergleich des ganzen Datums.
	{
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MyCalendar other = (MyCalendar) obj;
		if (m_time != other.m_time) {
			return false;
		}
		return true;
	}

	/**
	 * Accepts a Date or a MyCalendar and compares local calendar days. Null and all other types
	 * give false.
	 */
	public boolean equalsDay(Object object) // Gleichts-Vergleich zu equalsDate um die GeschTag zu vergleichen - NICHT NOTWENDIGERWEISE GLEICH.
	{
		if (object instanceof Date) {
			MyCalendar compare_object = new MyCalendar((Date) object);
			if (GetPureDate().equals(compare_object.GetPureDate())) {
				return true;
			}
		} else if ((object instanceof MyCalendar)) {
			MyCalendar compare_object = (MyCalendar) object;
			if (GetPureDate().equals(compare_object.GetPureDate())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Built only from m_time, so it agrees with equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (m_time ^ (m_time >>> 32));
		return result;
	}

	/**
	 * Prepends a zero for days below 10, so the result always has two digits; GetMonatKurz does
	 * the same for months.
	 */
	public String GetTagKurz()
	{
		int tag = GetDay();
		if (tag < 10) {
			return "0" + StringHelper.Int(tag);
		} else {
			return StringHelper.Int(tag);
		}
	}

	public String GetMonatKurz() {
		int monat = GetMonth();
		if (monat < 10) {
			return "0" + StringHelper.Int(monat);
		} else {
			return StringHelper.Int(monat);
		}
	}

	public String GetMonatLang() {
		int monat = GetMonth();
		return GetMonatText(monat);
	}

	public static String GetMonatText(int monat) {
		switch (monat) {
			case JANUAR:
				return "Januar";
			case FEBRUAR:
				return "Februar";
			case MÄRZ:
				return "März";
			case APRIL:
				return "April";
			case MAI:
				return "Mai";
			case JUNI:
				return "Juni";
			case JULI:
				return "Juli";
			case AUGUST:
				return "August";
			case SEPTEMBER:
				return "September";
			case OKTOBER:
				return "Oktober";
			case NOVEMBER:
				return "November";
			case DEZEMBER:
				return "Dezember";
			default:
				return "";
		}
	}

	public String GetJahrKurz() {
		int jahr = GetYear();
		// Years 1950 to 2049 are shortened to their last two digits, for example 2024 gives 24.
		// All others keep the full year.
		if (jahr < 1950 || jahr > 2049) {
			return GetJahrLang();
		}
		if (jahr < 100) {
			return GetJahrLang();
		}
		return StringHelper.Int(jahr).substring(2);
	}

	public String GetJahrLang() {
		return StringHelper.Int(GetYear());
	}

	public String GetKalenderWocheText() {// 01 := Januar Wochen,
											// 52 := Dezember Wochen
		return StringHelper.Int(GetWeek());
	}

	public int GetKalenderWoche() {// 01 := Januar Wochen,
									// 52 := Dezember Wochen
		return GetWeek();
	}

	public String GetQuartal() {
		switch (GetMonth()) {
			case JANUAR:
			case FEBRUAR:
			case MÄRZ:
				return "I";
			case APRIL:
			case MAI:
			case JUNI:
				return "II";
			case JULI:
			case AUGUST:
			case SEPTEMBER:
				return "III";
			case OKTOBER:
			case NOVEMBER:
			case DEZEMBER:
				return "IV";
			default:
				return "";
		}
	}

	/**
	 * The marker instants are returned unchanged so they keep their meaning after a repeat step.
	 */
	public MyCalendar AddOffset(int offset) {
		if (IsUndefined() || IsZeitAnfang() || IsZeitEnde()) {
			return this;
		}
		// Read before shifting, because after AddMonth the day may no longer be the last one. For
		// example, 28 February 2023 monthly goes to 28 March, and SetLastDayOfMonth then makes it
		// 31 March.
		boolean last_day_of_month = IsLastDayOfMonth();
		switch (offset) {
			case OFFSET_WÖCHENTLICH:
				AddWeek(1);
				break;
			case OFFSET_MONATLICH:
				AddMonth(1);
				if (last_day_of_month) {
					SetLastDayOfMonth();
				}
				break;
			case OFFSET_QUARTAL:
				AddMonth(3);
				if (last_day_of_month) {
					SetLastDayOfMonth();
				}
				break;
		}
		return this;
	}

	/**
	 * Compares the current day with the month length, so 28 February only counts in a year that is
	 * not a leap year.
	 */
	public boolean IsLastDayOfMonth() {
		switch (GetMonth()) {
			case MyCalendar.JANUAR:
			case MyCalendar.MÄRZ:
			case MyCalendar.MAI:
			case MyCalendar.JULI:
			case MyCalendar.AUGUST:
			case MyCalendar.OKTOBER:
			case MyCalendar.DEZEMBER:
				return GetDay() == 31;
			case MyCalendar.FEBRUAR:
				if (IsSchaltjahr()) {
					return GetDay() == 29;
				} else {
					return GetDay() == 28;
				}
			case APRIL:
			case JUNI:
			case SEPTEMBER:
			case NOVEMBER:
				return GetDay() == 30;
			default:
				return false;
		}
	}

	public boolean IsSchaltjahr() {
		int jahr = GetYear();
		return IsSchaltjahr(jahr);
	}

	/**
	 * Gregorian rule: 2000 is a leap year, while 1900 is not, since it is divisible by 100 but not
	 * by 400.
	 */
	public static boolean IsSchaltjahr(int jahr) {
		if (jahr % 4 != 0) {
			return false; // Wenn das Jahr nicht durch 4 teilbar ist, dann ist es kein Schaltjahr.
		} else if (jahr % 400 == 0) {
			return true; // Wenn das Jahr durch 400 teilbar ist, dann ist es ein Schaltjahr.
		} else if (jahr % 100 == 0) {
			return false; // Wenn das Jahr durch 100 teilbar ist, dann ist es kein Schaltjahr.
		} else {
			return true; // Das Jahr ist ein Schaltjahr.
		}
	}

	/**
	 * Keeps the time of day except the milliseconds, which SetDay drops.
	 */
	public MyCalendar SetLastDayOfMonth() {
		switch (GetMonth()) {
			case MyCalendar.JANUAR:
			case MyCalendar.MÄRZ:
			case MyCalendar.MAI:
			case MyCalendar.JULI:
			case MyCalendar.AUGUST:
			case MyCalendar.OKTOBER:
			case MyCalendar.DEZEMBER:
				SetDay(31);
				return this;
			case MyCalendar.FEBRUAR:
				if (IsSchaltjahr()) {
					SetDay(29);
				} else {
					SetDay(28);
				}
				return this;
			case APRIL:
			case JUNI:
			case SEPTEMBER:
			case NOVEMBER:
				SetDay(30);
				return this;
			default:
				return this;
		}
	}

	/**
	 * Both dates become local midnight before the difference is taken, so the times of day do not
	 * matter. bis 5 March 08:00 minus von 3 March 23:00 gives 2, and swapped arguments give -2.
	 */
	public static int GetTageDiff(Date bis_datum, Date von_datum) {
		LocalDateTime local_von_date = LocalDateTime
				.of(von_datum.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
						MyCalendar.MIDNIGHT);
		LocalDateTime local_bis_date = LocalDateTime
				.of(bis_datum.toInstant().atZone(ZoneId.systemDefault()).toLocalDate(),
						MyCalendar.MIDNIGHT);
		// Duration between LocalDateTime values counts wall-clock time, so each day is exactly 24
		// hours even across a daylight-saving change.
		Duration duration = Duration.between(local_von_date, local_bis_date);
		return (int) duration.toDays();
	}

	public static int GetTageDiff(MyCalendar bis_datum, MyCalendar von_datum) {
		return GetTageDiff(bis_datum.GetDate(), von_datum.GetDate());
	}

	public static long GetMinutenDiff(MyCalendar bis_datum, MyCalendar von_datum) {
		return GetMinutenDiff(bis_datum.GetDate(), von_datum.GetDate());
	}

	/**
	 * Also uses local wall-clock times, so an interval across a daylight-saving change counts by
	 * clock face, not by elapsed milliseconds.
	 */
	public static long GetMinutenDiff(Date bis_datum, Date von_datum) {
		LocalDateTime local_von_date = von_datum.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
		LocalDateTime local_bis_date = bis_datum.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
		Duration duration = Duration.between(local_von_date, local_bis_date);
		return (int) duration.toMinutes();
	}

	public void SetKalenderWoche(int kwoche, int wochentag) {
		SetWeek(kwoche, wochentag);
	}

	public MyCalendar GetFirstDayOfMonth() {
		MyCalendar kalendar = new MyCalendar(this);
		kalendar.SetDay(1);
		return kalendar;
	}

	public MyCalendar GetLastDayOfMonth() {
		MyCalendar kalendar = new MyCalendar(this);
		kalendar.SetLastDayOfMonth();
		return kalendar;
	}

	public MyCalendar GetFirstDayOfYear() {
		MyCalendar kalendar = new MyCalendar(this);
		kalendar.SetDay(1);
		kalendar.SetMonth(1);
		return kalendar;
	}

	public MyCalendar GetLastDayOfYear() {
		MyCalendar kalendar = new MyCalendar(this);
		kalendar.SetMonat(12);
		kalendar.SetLastDayOfMonth();
		return kalendar;
	}

	public boolean IsWochenende() {
		int day_of_week = GetDayOfWeek();
		return (day_of_week == MyCalendar.SONNTAG || day_of_week == MyCalendar.SAMSTAG);
	}

	public boolean IsSamstag() {
		int day_of_week = GetDayOfWeek();
		return (day_of_week == MyCalendar.SAMSTAG);
	}

	public boolean IsSonntag() {
		int day_of_week = GetDayOfWeek();
		return (day_of_week == MyCalendar.SONNTAG);
	}

	public boolean IsMontag() {
		int day_of_week = GetDayOfWeek();
		return (day_of_week == MyCalendar.MONTAG);
	}

	public boolean IsFreitag() {
		int day_of_week = GetDayOfWeek();
		return (day_of_week == MyCalendar.FREITAG);
	}

	/**
	 * Clamps the day to the target month, whereas SetMonth throws for an invalid day. On 31 March,
	 * SetMonat(2) in 2023 gives 28 February.
	 */
	public MyCalendar SetMonat(int monat) {
		int day = GetDay();
		int days_in_month = GetDaysInMonth(monat, GetYear());
		// The day must be lowered before changing the month, because SetMonth keeps the day and
		// would otherwise build an invalid date such as 31 February.
		if (day > days_in_month) {
			SetDay(days_in_month);
			SetMonth(monat);
		} else {
			SetMonth(monat);
			SetDay(day);
		}
		return this;
	}

	public int GetDayInYear()
	{
		if (IsSchaltjahr()) {
			return 366;
		} else {
			return 365;
		}
	}

	/**
	 * Monday of the same ISO week with the time kept, on a copy; a Sunday (7) moves back 6 days.
	 * WochenAnfang also resets the time to midnight.
	 */
	public MyCalendar GetFirstDayOfWeek() {
		int day_of_week = GetDayOfWeek();
		return new MyCalendar(this).AddDays(-day_of_week + 1);
	}

	/**
	 * Sunday of the same ISO week, on a copy with the time kept: it adds 7 minus the weekday
	 * number.
	 */
	public MyCalendar GetLastDayOfWeek() {
		int day_of_week = GetDayOfWeek();
		return new MyCalendar(this).AddDays(-day_of_week + 1 + 6);
	}

	public int GetDaysInMonth() {
		return GetDaysInMonth(GetMonth(), GetYear());
	}

	public static int GetDaysInMonth(int month, int year) {
		switch (month) {
			case MyCalendar.JANUAR:
			case MyCalendar.MÄRZ:
			case MyCalendar.MAI:
			case MyCalendar.JULI:
			case MyCalendar.AUGUST:
			case MyCalendar.OKTOBER:
			case MyCalendar.DEZEMBER:
				return 31;
			case MyCalendar.FEBRUAR:
				if (IsSchaltjahr(year)) {
					return 29;
				} else {
					return 28;
				}
			case APRIL:
			case JUNI:
			case SEPTEMBER:
			case NOVEMBER:
				return 30;
			// Month numbers outside 1 to 12 give 1.
			default:
				return 1;
		}
	}

	public static int GetMaxDayInMonth(int monat, int jahr) {
		return GetDaysInMonth(monat, jahr);
	}

	/**
	 * Only hour, minute and second are taken over. The milliseconds of both values are dropped by
	 * the LocalDateTime rebuilds.
	 */
	public MyCalendar SetOnlyTime(long time) {
		MyCalendar fremd_zeit = new MyCalendar(new Date(time));
		int hour = fremd_zeit.GetHour();
		int minute = fremd_zeit.GetMinute();
		int sekunde = fremd_zeit.GetSecond();
		// keeps the own date part, takes hour, minute and second from the given time
		return SetHour(hour).SetMinute(minute).SetSecond(sekunde);
	}

	public MyCalendar SetOnlyTime(MyCalendar time) {
		return SetOnlyTime(time.GetTime());
	}

	public MyCalendar SetOnlyTime(Date date) {
		return SetOnlyTime(date.getTime());
	}

	/**
	 * Keeps this value's distance from its own local midnight and adds it to the other date's
	 * local midnight. For example, 14:30 on one day moved onto another day is still 14:30, except
	 * on days with a daylight-saving change, since the offset is elapsed milliseconds.
	 */
	public void SetOnlyDate(long time) {
		MyCalendar fremd_zeit = new MyCalendar(new Date(time));
		long eigener_tag_anfang = new MyCalendar(this).TagAnfang().GetTime();
		long eigener_zeit_offset = GetTime() - eigener_tag_anfang;
		long fremd_tag_anfang = new MyCalendar(fremd_zeit).TagAnfang().GetTime();
		SetTime(fremd_tag_anfang + eigener_zeit_offset);

	}

	@Override
	public String toString() {
		return GetDatumZeitLang();
	}

	public MyCalendar Copy() {
		return new MyCalendar(m_time);
	}

	/**
	 * Returns a copy with the current hour, minute and second; the date part of this value is
	 * kept.
	 */
	public MyCalendar ActualTime() {
		MyCalendar copy = Copy();
		MyCalendar time = MyCalendar.currentDateTime();
		copy.SetMinute(time.GetMinute());
		copy.SetHour(time.GetHour());
		copy.SetSecond(time.GetSecond());
		return copy;
	}

	public String GetMonatJahrText() {
		return GetMonatLang() + " " + GetJahrLang();
	}

	/**
	 * Initialized when the class loads from the current date; only its month and day are used, and
	 * the year is always replaced. It depends on MIDNIGHT, which is declared earlier and is
	 * therefore already set at that point.
	 */
	private static MyCalendar MAERZ_1 = MyCalendar.currentDate().SetMonth(3).SetDay(1);

	/**
	 * Days since the most recent 1 March on or before the date. 10 March 2024 gives 9, and 15
	 * February 2024 falls back to 1 March 2023 and gives 351.
	 */
	public static int GetTageAbMärz(MyCalendar date) {
		MyCalendar erster_märz = MAERZ_1.Copy().SetYear(date.GetYear());
		// The copy of MAERZ_1 is at local midnight, so a date on 1 March itself is not before it
		// and counts as day 0.
		if (erster_märz.After(date)) {
			erster_märz.SetYear(erster_märz.GetYear() - 1);
		}
		return date.GetDayDiff(erster_märz);
	}

	public static int GetTageAbMärz(Date date) {
		return GetTageAbMärz(new MyCalendar(date));
	}

	public boolean EqualsDate(Date date) {
		if (date == null) {
			return false;
		}
		return m_time == date.getTime();
	}

	/**
	 * Null is replaced by the undefined marker, so callers always receive a Date.
	 */
	public static Date GetValidDate(Date date) {
		if (date != null) {
			return date;
		}
		return Undefined().GetDate();
	}

	public static Date GetValidDate(Date date, Date ersatz_date) {
		if (date != null) {
			return date;
		}
		return ersatz_date;
	}

	public boolean IsZukunftTime() {
		return After(MyCalendar.currentDateTime());
	}

	public boolean IsZukunftDate() {
		return TagAnfang().After(MyCalendar.currentDate());
	}

	public boolean IsVergangenheitTime() {
		return Before(MyCalendar.currentDateTime());
	}

	public boolean IsVergangenheitDate() {
		return TagAnfang().Before(MyCalendar.currentDate());
	}

	/**
	 * Both bounds are exclusive; InBetweenEqual includes them.
	 */
	public boolean InBetween(Date start, Date end) {
		return (After(start) && Before(end));
	}

	public boolean InBetweenEqual(Date start, Date end) {
		return InBetweenEqual(new MyCalendar(start), new MyCalendar(end));
	}

	public boolean InBetween(MyCalendar start, MyCalendar end) {
		return (After(start) && Before(end));
	}

	public boolean InBetweenEqual(MyCalendar start, MyCalendar end) {
		return (EqualAfter(start) && EqualBefore(end));
	}

	/**
	 * Compares times of day only, with exclusive bounds. A range whose end is earlier than its
	 * start, such as 22:00 to 02:00, matches no time.
	 */
	public boolean InBetween(LocalTime start, LocalTime end) {
		LocalTime my_time = GetLocalTime();
		return start.isBefore(my_time) && end.isAfter(my_time);
	}

	public static MyCalendar ParseDate(String datum_text) {
		return new MyCalendar(StringHelper.datumExt(datum_text));
	}

	/**
	 * Month and day are padded to two digits, while hour, minute and second are passed as plain
	 * ints.
	 */
	public String GetFileName(String name, String suffix) {
		return StringHelper
				.Format("%s_%s_%s_%s_%sh_%sm_%ss.%s", name, GetJahrLang(), GetMonatKurz(), GetTagKurz(), GetHour(),
						GetMinute(), GetSecond(), suffix);
	}

	public String GetPureFileName(String name) {
		return StringHelper
				.Format("%s_%s_%s_%s_%sh_%sm_%ss", name, GetJahrLang(), GetMonatKurz(), GetTagKurz(), GetHour(),
						GetMinute(), GetSecond());
	}

	public void CopyZeit(MyCalendar zeit) {
		SetHour(zeit.GetHour());
		SetMinute(zeit.GetMinute());
		SetSecond(zeit.GetSecond());
	}

	/**
	 * Prints the millisecond values of the three marker instants with labels.
	 */
	public static void main(String[] args) {
		System.out.println(StringHelper.Long(Undefined().GetTime()) + "| undefiniert | 1. Januar 11.000 - 0,00 Uhr |");
		System.out.println(StringHelper.Long(Beginn().GetTime()) + "| anfang | 1. Januar 1 - 0,00 Uhr |");
		System.out.println(StringHelper.Long(End().GetTime()) + "| ende | 1. Januar 10.000 - 0,00 Uhr |");

	}
}
