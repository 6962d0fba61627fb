/*
 * Computes when a deadline counted in days expires, and whether it has expired by a given date or
 * by today. BerechneFristablaufNachTagen adds the days and moves the end past days that
 * IsFristVerschiebeTag flags (weekend days and FeiertagsHelperDE holidays). It then returns the
 * following day, which the IsFrist methods compare against. The GetDefaultDGVOLöschDatum overloads
 * derive a deletion date ten years ahead.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.util.Date;

public class FristHelper {
    /*
    Prüft ob die Frist abgelaufen ist
    */
    static public boolean IsFristNachTagenHeuteAbgelaufen(MyCalendar fristereignis, int tage) {
        // The expiry is computed a second time here only to put it in the log.
        LogHelper.LogDebug(StringHelper.Format("Fristereignis: %s Fristablauf %s", fristereignis, BerechneFristablaufNachTagen(fristereignis, tage)));
        return IsFristNachTagenAmDatumAbgelaufen(fristereignis, MyCalendar.currentDateTime(), tage);
    }

    /*
    Prüft ob die Frist abgelaufen ist
    */
    static public boolean IsFristNachTagenAmDatumAbgelaufen(MyCalendar fristereignis, MyCalendar vergleichs_datum, int tage) {
        return vergleichs_datum.EuqalOrAfter(BerechneFristablaufNachTagen(fristereignis, tage));
    }


    static public MyCalendar BerechneFristablaufNachTagen(MyCalendar fristereignis, int tage) {
        // Works on a new MyCalendar built from fristereignis, because the loop below advances it
        // day by day.
        MyCalendar fristablauf = new MyCalendar(fristereignis);
        fristablauf.AddDays(tage);

        int count = 0;
        // IsFristVerschiebeTag itself advances a Saturday by one day. Together with the AddDays
        // below, a Saturday end moves to Monday in one pass, and Monday is then checked for a
        // holiday.
        while (IsFristVerschiebeTag(fristablauf)) {
            count++;
            fristablauf.AddDays(1);
            // Gives up after 101 extra passes, logs an error and keeps the date reached so far.
            if (count > 100) {
                LogHelper.LogError("Die Frist darf nicht länger als 100 Tage sein.");
                break;
            }
        }
        // The returned moment is the day after the last day of the period, so the EuqalOrAfter
        // check only turns true from then on.
        return fristablauf.TagAnfang().AddDays(1);
    }

    /*
    Prüft ob an dem Tag die frist verschoben werden muss
     */
    static public boolean IsFristVerschiebeTag(MyCalendar fristereignis) {
        // Only on a Saturday does this change its argument, which callers must allow for.
        if (fristereignis.IsSamstag()) {
            fristereignis.AddDays(1);
            return true;
        }
        if (fristereignis.IsSonntag()) {
            return true;
        }
        if (FeiertagsHelperDE.getInstance().IsFeiertag(fristereignis)) {
            return true;
        }
        return false;
    }

    /*
     Berechnet das Löschdatum nach 10 Jahren
      */
    public static Date GetDefaultDGVOLöschDatum(Date start_datum) {
        // Wraps the Date in a MyCalendar and uses the calendar overload.
        return GetDefaultDGVOLöschDatum(new MyCalendar(start_datum));
    }

    public static Date GetDefaultDGVOLöschDatum(MyCalendar start_datum) {
        return start_datum.AddYears(10).JahrEnde().AddDays(1).TagAnfang().GetDate(); // Lösche ab 1.Januar nach Ablauf von 10 Jahren
    }

    public static Date GetDefaultDGVOLöschDatum() {
        return GetDefaultDGVOLöschDatum(MyCalendar.currentDate()); // (akt. Datum + 10 Jahre) 01.01.<JAHR>
    }

}
