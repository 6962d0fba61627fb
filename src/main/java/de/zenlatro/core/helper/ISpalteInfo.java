package de.zenlatro.core.helper;

import java.awt.Color;
import java.util.function.Function;

public interface ISpalteInfo 
{
	
	/**
	 * Konstanten für Textausrichtung an der Spalte 
	 */		
	public static final int ALIGN_LEFT = -1;	
	/**
	 * The alignment values are negative, so they cannot be confused with a width or a percentage.
	 */
	public static final int ALIGN_RIGHT = -2;
	public static final int ALIGN_MIDDLE = -3;

	
	/**
	 * NO_SORT has the value -1, the same as SORT_DESCENDING, so sort mode and sort direction must
	 * be kept in separate fields.
	 */
	public static final int SORT_ALPHA = 0;
	public static final int SORT_DATE = 1;
	public static final int SORT_BETRAG = 2;
	public static final int SORT_INT = 3;
	public static final int SORT_TIME = 4;
	public static final int NO_SORT = -1;
	
	
	/**
	 * These direction values can be used as multipliers for a comparator result: +1 keeps the
	 * order, -1 reverses it, and 0 leaves the rows unsorted.
	 */
	public static final int SORT_ASCENDING = +1;
	public static final int SORT_DESCENDING = -1;
	public static final int SORT_UNSORTED = 0;

	

	/**
	 * Wenn man einen leeren Column mitgegeben hat, kann man hier den Namen 
	 * nachträglich bestimmen
	 * 
	 * @param name String neuer Name für Spalte
	 */
	public void SetName(String name);
	
	
	/**
	 * Sind Details erstmal nicht erwünscht, so ist diese Spalte nicht zu zeigen
	 * 
	 * @return true, wenn diese Spalte ausgeblendet ist
	 */
	public boolean is_hide();

	
	/**
	 * Sind Details erstmal nicht erwünscht, so ist diese Spalte nicht zu zeigen
	 * 
	 */
	public ISpalteInfo SetHide(boolean hide);
	

	/**
	 * Wenn die Spalte ein Bild ist, wird das int genutzt <br>
	 * @return < 0 = kein Icon <br> = 0 = erzeuge das Icon aus dem meta-Namen 
	 *  > 0 = codiert nen Enumwert, wie zu bestimmen wäre
	 */
	public int GetIconFlag();


	/**
	 * Wenn die Spalte ein Bild ist, wird das int genutzt <br>
	 * @param icon < 0 = kein Icon <br> = 0 = erzeuge das Icon aus dem meta-Namen 
	 *  > 0 = codiert nen Enumwert, wie zu bestimmen wäre
	 */
	public ISpalteInfo SetIconFlag(int icon);
	
	/**
	 * @return vorgeschlagener Anteil der Spalte in Prozent
	 */
	public int GetVorschlagProzent();


	/**
	 * @param vorschlag_prozent int 0-100 vorgeschlagener Anteil der Spalte in Prozent
	 */
	public void SetVorschlagProzent(int vorschlag_prozent);
	
	/**
	 * @return Flag wie der text in der Spalte Html-mäßig zu konvertieren wäre.
	 */
	public int GetTextFlag();


	/**
	 * @param flag wie der Text in der Spalte Html-mäßig zu konvertieren wäre.
	 */
	public void SetTextFlag(int flag);

	
	/**
	 * @return Name der Spalte
	 */
	public String GetName();
	
	/**
	 * This marks a column that takes up the remaining width.
	 */
	public boolean is_ausgleich();

	public void SetAusgleich(boolean ausgleich);
	
	public boolean is_percent();

	/**
	 * @param width neue Breite
	 */
	public ISpalteInfo SetWidth(int width);

	/**
	 * @return Breite der Spalte
	 */
	public int GetWidth();

	/**
	 * @param editable true, wenn die Spalte editierbar sein soll
	 */
	public ISpalteInfo SetEditable(boolean editable);

	/**
	 * @return true, wenn die Spalte editierbar ist
	 */
	public boolean is_editable();
	

	/**
	 * @param selectable true, wenn die Spalte auswählbar sein soll
	 */
	public void SetSelectable(boolean selectable);
	

	/**
	 * @return true, wenn die Spalte auswählbar ist
	 */
	public boolean is_selectable();
	

	/**
	 * Setzt die Ausrichtung auf ALIGN_RIGHT
	 * @return diese Spalteninfo
	 */
	public ISpalteInfo SetAlignRight();
	
	/**
	 * Setzt die Ausrichtung auf ALIGN_LEFT
	 * @return diese Spalteninfo
	 */
	public ISpalteInfo SetAlignLeft();

	/**
	 * Setzt die Ausrichtung auf ALIGN_MIDDLE
	 * @return diese Spalteninfo
	 */
	public ISpalteInfo SetAlignCenter();
	
	
	/**
	 * @return Flag zur Textausrichtung
	 */
	public int GetAlign();


	/**
	 * @return Alignment as Html
	 */
	public String GetAlignText();
	
	
	/**
	 * Zusätzlich zum ALIGN-Defaultwert kann man gleich eine Farbe für den Hintergrund der Spalte mitgeben
	 * 
	 * @param backcolor Hintergrundfarbe
	 */ 
	public void SetBackcolor(Color backcolor);
	
	/**
	 * This is true when a background color has been set with SetBackcolor.
	 */
	public boolean is_backcolor();
	
	public Color GetBackColor();

	
	/**
	 * This returns the text wrapped for display without line breaks in this column.
	 */
	public String GetNobr(String text);
	
	/**
	 * Spalte ist alphanumerisch zu sortieren.
	 * 
	 * @return this
	 */
	public ISpalteInfo SortAlpha();

	
	/**
	 * Spalte ist nach Datum zu sortieren.
	 * 
	 * @return this
	 */	
	public ISpalteInfo SortDate();
	
	
	/**
	 * Spalte ist nach Uhrzeit zu sortieren.
	 * 
	 * @return this
	 */	
	public ISpalteInfo SortTime();
	
	/**
	 * Spalte ist nach Betrag zu sortieren.
	 * 
	 * @return this
	 */
	public ISpalteInfo SortBetrag();
	
	
	/**
	 * Spalte ist ausschließlich numerisch zu sortieren.
	 *
	 * @return this
	 */
	public ISpalteInfo SortInt();

	/**
	 * Egal, was drin steht. Hier gibt es keine Sortierung.
	 *
	 * @return this
	 */
	public ISpalteInfo NoSort();

	
	/**
	 * @return SORT_ALPHA, SORT_DATE, SORT_BETRAG, SORT_INT, SORT_TIME oder NO_SORT
	 */
	public int GetSortMode();

	
	/**
	 * This is the default visibility that is suggested before the user chooses.
	 */
	public boolean GetVorschlagHide();
	
	
	/**
	 * Wie viel % relativ zum Ganzen eine SpalteInfo einnimmt
	 * 
	 * @param total Summe aus allen Anzeigen
	 * @return 0-100
	 */
	public int GetProzentAnteil(int total);
	
	
	/**
	 * Für die Iterationen unter den Tabellen muss der Index gewusst werden,
	 * an dem derzeit die Spalte steht.
	 * 
	 * @param current_index
	 */
	public void SetCurrentIndex(int current_index);
	
	/**
	 * Für die Iterationen unter den Tabellen muss der Index gewusst werden,
	 * an dem derzeit die Spalte steht.
	 * 
	 * @return current_index Der Index im Array
	 */
	public int GetCurrentIndex();
	
	/**
	 * @return true, wenn iconFlag schon gesetzt worden ist
	 */
	public boolean is_icon_flag();
	
	
	/**
	 * This marks a checkbox column.
	 */
	public boolean is_check_spalte();
	
	
	/**
	 * Standardmäßig gibt es keinen Werte-Lieferanten
	 * 
	 * @return null
	 */
	default Function GetValueSupplier()
	{
		// The raw Function type is returned. Null means that the value comes from the row data.
		return null;
	}
	
}
