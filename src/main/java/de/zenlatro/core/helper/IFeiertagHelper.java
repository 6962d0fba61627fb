package de.zenlatro.core.helper;

import java.util.Date;
import java.util.List;

/**
 * Dates are passed as MyCalendar. The state abbreviation for IsLandesFeiertag consists of exactly
 * two letters.
 */
public interface IFeiertagHelper
{
	/**
	 * Prüft, ob es sich um einen Bundesfeiertag handelt
	 * 
	 * @param datum Datum, das zu Prüfen ist
	 * 
	 * @return true, wenn ein Bundesfeiertag
	 */
	public boolean IsBundesFeiertag(MyCalendar datum);

	/**
	 * Prüft, ob es sich um einen Landesfeiertag handelt
	 * 
	 * @param datum - Datum, das zu Prüfen ist
	 * @param bundesland - Das entsprechende zwei Buchstaben Bundesland-kürzel
	 * 
	 * @return true, wenn ein Landesfeiertag
	 */
	public boolean IsLandesFeiertag(MyCalendar datum, String bundesland);

	/**
	 * Liefert den Feiertags- oder Wochenend-Grund für eine Fristverschiebung
	 * Wenn das Datum weder Feiertag noch Wochenende ist, ist das Ergebnis leer.
	 * 
	 * @param datum Datum, das zu Prüfen ist
	 * 
	 * @return Text, weshalb die Frist verschoben wurde
	 */
	public String FristVerschiebeGrund(MyCalendar datum);
	
	/**
	 * Bildet die Liste der geltenden Feiertage für eine bestimmte Region 
	 * und ein bestimmtes Jahr
	 * 
	 * @param jahr Jahr, für das gerechnet werden muss
	 * @param region Region, für die gerechnet werden muss
	 * 
	 * @return List mit den Feiertagen
	 */
	public List<Date> GetRegionFeiertagsliste(MyCalendar jahr, FeiertagsHelperDE.Region region);

	/**
	 * Bildet den nächsten Werktag, Wenn das Datum ein Wochenende oder Feiertag ist, wird das danach kommende Datum geliefert, ansonsten das Datum selbst.
	 * Feiertage, die am Wochenende liegen werden berücksichtigt. Das feiertagsbehaftete Datum bestimmt, ob es ein Werktag ist. 
	 * 
	 * @param datum
	 * 
	 * @return Ein Datum, das ein Werktag ist
	 */
	public MyCalendar GetNextWerktag(MyCalendar datum);
	
	
	/**
	 * Prüft, ob es sich um einen Feiertag handelt
	 * 
	 * @param datum Datum, das zu Prüfen ist
	 * 
	 * @return true, wenn ein Feiertag
	 */
	public boolean IsFeiertag(MyCalendar datum);
	    
	    
}
