/*
 * Reports whether the current time, or a given MyCalendar date, lies before, within or after the
 * period bounded by the two static constants. Both constants are built once when the class loads,
 * from TagAnfang of the first day and TagEnde of the last.
 */
package de.zenlatro.core.helper;

public class Covid19HelperCore
{
    private static final MyCalendar CORONA_UST_STICHTAG_START = new MyCalendar(2020, 7, 1).TagAnfang();
    private static final MyCalendar CORONA_UST_STICHTAG_END = new MyCalendar(2020, 12, 31).TagEnde();

    public static boolean IsCoronaVorCoronaUstZeit()
    {
        return MyCalendar.currentDateTime().Before(CORONA_UST_STICHTAG_START);
    }

    public static boolean IsCoronaNachCoronaUstZeit()
    {
        return MyCalendar.currentDateTime().After(CORONA_UST_STICHTAG_END);
    }

    public static boolean IsCoronaUstZeit()
    {
        MyCalendar current_time = MyCalendar.currentDateTime();
        return IsCoronaUstZeit(current_time);
    }

    public static boolean IsCoronaUstZeit(MyCalendar date)
    {
        // Combines EqualAfter on the start with EqualBefore on the end; the no-argument overload
        // passes the current time here.
        return date.EqualAfter(CORONA_UST_STICHTAG_START) && date.EqualBefore(CORONA_UST_STICHTAG_END);
    }

}
