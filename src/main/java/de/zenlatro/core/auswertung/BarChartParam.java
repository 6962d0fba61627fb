/*
 * Holds the data and display settings for a bar chart and renders them as an HTML table. Callers
 * first size the value grid with DimArray or DimSimpleArray, which also store the category and
 * series lists. They then fill cells through SetDimValue, SetCategoryValue or AddCategoryValue,
 * and may compute a sum row with BerechneSumme or BerechneSummeChangedDirection. GetBarChartHtml
 * then reads the grid, the sum array, m_value_type and m_value_unit to build the table, with
 * categories as columns or, when m_change_html_direction is set, as rows. Every accessor and
 * renderer reads the lists stored by the Dim call, so none of them can run before it.
 */
package de.zenlatro.core.auswertung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.StringHelper;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Container der für die Berechnung des BarCharts notwendigen Parameter
 * 
 */
public class BarChartParam implements IChartParam
{
	private static final long serialVersionUID = 1L;

	/** dim= category_count x series_count */
	public Double[][]		m_bar_chart_array	= null;
	/** dim= category_count */
	public Double[]			m_bar_sum_array		= null;

	/**
	 * Bezeichnung der Charts
	 */
	public String			m_titel				= "";

	/**
	 * optionaler zweiter Titel
	 */
	public String			m_sub_titel			= "";

	/**
	 * Farben für Serien
	 */
	public List<Color>		m_color				= null;

	/**
	 * Selects both the formatting in GetValueText and the scaling in GetValue and GetSumValue; the
	 * default -1 equals IChartParam.VALUETYPE_LONG, so untouched objects use the plain number
	 * format and no scaling.
	 */
	public int				m_value_type		= -1;

	public String			m_category_label	= "";
	public String			m_value_label		= "";
	/** z.B. "EUR" oder "%" */
	public String			m_value_unit		= "";

	/**
	 * true bedeutet, dass die unterschiedlichen Serien einer Kategorie aufeinander gestapelt werden. false
	 * bedeutet, die Serien werden sich größenrichtig überlappen. default = false 
	 * 
	 */
	public boolean			m_is_stacked		= false;
	
	/**
	 * Wird eine optionale Gesamtsumme mit angezeigt?
	 */
	public boolean			m_is_sumline		= false;
	/**
	 * Die Daten, wenn sie als Html (Chart) verarbeitet werden, einfach umdrehen.
	 * Also die Serien in den Kategoriespalten anzeigen, die Kategorien aber in den Zeilen.
	 */
	public boolean			m_change_html_direction	= false;

	/**
	 * enthält Zusatz-Properties (optional)
	 */
	private final HashMap<String, String> m_property_map = new HashMap<String, String>();

	/**
	 * Both lists stay null until DimArray or DimSimpleArray stores them, and their sizes define
	 * the valid index ranges of m_bar_chart_array; DimArray keeps the caller's list objects rather
	 * than copies.
	 */
	private List<String>	m_category_list		= null;
	private List<String>	m_serie_list		= null;

	/**
	 * ein etwaiger Durchschnitt
	 */
	private Long 			m_durchschnitt		= null;

	/**
	 * Dicke der Linie für die Summe
	 */
	public float			m_sum_thickness		= 1.0f;

	/**
	 * Farbe der Linie für die Summe
	 */
	public Color			m_sum_color			= new Color(20, 30, 50, 100);
	
	/**
	 * String.format templates for the table; "%%" yields a literal percent sign, so the width
	 * becomes 100%, and each %s takes the text or number named in the trailing comment.
	 */
	public final static String HTML_CHART_TABLE_SMALL		= "<table style= \"font-size:0.95em;\"; width=\"100%%\">%s</table>";
	public final static String HTML_CHART_TABLE 			= "<table style= \"font-size:1.0em;\"; width=\"100%%\">%s</table>";
	public final static String HTML_CHART_ROW				= "<tr>%s</tr>";
	/**
	 * A horizontal rule spanning colspan columns; callers pass the data column count plus one so
	 * that the label column is covered too.
	 */
	public final static String HTML_CHART_LINE              = "<tr><td colspan=\"%s\"><hr /></td></tr>";													// colspan=int
	/**
	 * Leaves the first label column empty and draws the rule only over the data columns, which
	 * sets off the sum row.
	 */
	public final static String HTML_CHART_LINE_ONE_LEFT     = "<tr><td></td><td colspan=\"%s\"><hr /></td></tr>";											// colspan=int
	public final static String HTML_CHART_TITEL_LEFT        = "<th align=\"left\">%s</th>";																	// text
	public final static String HTML_CHART_TITEL_RIGHT       = "<th align=\"right\"><nobr>%s</nobr></th>";													// text
	public final static String HTML_CHART_ZEILE_LEFT        = "<td align=\"left\">%s</td>";																	// text
	public final static String HTML_CHART_ZEILE_RIGHT       = "<td align=\"right\"><nobr>%s</nobr></td>";													// text
	/**
	 * Cells for negative values are shown in a red font, and cells for zero values (the next
	 * template) in grey.
	 */
	public final static String HTML_CHART_ZEILE_RIGHT_NEGATIV = "<td align=\"right\"><font color=#bb0000><nobr>%s</nobr></font></td>";                             	// text
	public final static String HTML_CHART_ZEILE_RIGHT_NULL  = "<td align=\"right\"><font color=#707070><nobr>%s</nobr></font></td>";                                	// text
	public final static String HTML_CHART_ZEILE_LEFT_BOLD   = "<td align=\"left\"><b>%s</b></td>";																	// text
	public final static String HTML_CHART_ZEILE_RIGHT_BOLD  = "<td align=\"right\"><nobr><b>%s</b></nobr></td>";											// text
	public final static String HTML_CHART_ZEILE_RIGHT_BOLD_NULL   = "<td align=\"right\"><font color=#707070><nobr><b>%s</b></nobr></font></td>";                                	// text
	public final static String HTML_CHART_PROP_ZEILE        = "<tr><td><b>%s</b></td><td colspan=\"%s\">%s</td></tr>";									// prop-name,n-1, prop-value

	public BarChartParam()
	{
	}

	/**
	 * Builds the table with one header row of categories, a rule, one row per series, and an
	 * optional sum row; with m_change_html_direction set it delegates to
	 * GetBarChartHtmlChangedDirection instead.
	 */
	public String GetBarChartHtml()
	{
		// Throws a NullPointerException if no Dim call has stored the lists; empty lists yield an
		// empty string rather than an empty table.
		int category_size = m_category_list.size();
		int series_size = m_serie_list.size();
		if (category_size == 0 || series_size == 0)
			return "";
		if (m_change_html_direction)
			return GetBarChartHtmlChangedDirection();
		StringBuilder row_buff = new StringBuilder(1000);
		StringBuilder zeile_buff = new StringBuilder(1000);		// Hilfs-Zeilenpuffer

		//
		// 1. Zeile mit Kategorien beschriften
		//
		zeile_buff.setLength(0);
		zeile_buff.append(String.format(HTML_CHART_TITEL_LEFT, ""));
		Iterator<String> category_it = m_category_list.iterator();
		while (category_it.hasNext())
		{
			String category = category_it.next();
			zeile_buff.append(String.format(HTML_CHART_TITEL_RIGHT, category));
		}
		// The header row starts with an empty cell so that the category titles line up above the
		// value columns, after the series-name column.
		row_buff.append(String.format(HTML_CHART_ROW, zeile_buff));

		// horizontale Linie ueber die gesamte Breite
		row_buff.append(String.format(HTML_CHART_LINE, category_size+1));

		//
		// Reihen mit Werten fuellen
		//
		for (int y = 0; y < series_size; ++y)
		{
			zeile_buff.setLength(0);
			zeile_buff.append(String.format(HTML_CHART_ZEILE_LEFT_BOLD, GetSerie(y)));
			for (int x = 0; x < category_size; ++x)
			{
				// The grid is indexed [category][series], so this row loop walks the second index
				// while the inner loop walks the first.
				Number value = m_bar_chart_array[x][y];
				// The colour is chosen on the truncated long value, so -0.5 gives 0 and is shown
				// grey as zero, not red, while -1.2 gives -1 and is shown red.
				if (value.longValue() == 0)
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT_NULL, GetValueText(value)));
				else if (value.longValue() < 0)
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT_NEGATIV, GetValueText(value)));
				else
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT, GetValueText(value)));
			}
			row_buff.append(String.format(HTML_CHART_ROW, zeile_buff));
		}

		// horizontale Linie ueber der Summenzeile (Breite category_size)
		if (m_bar_sum_array != null)
		{
			// The sum row is only written when a sum array exists; DimArray and DimSimpleArray
			// reset it to null, so BerechneSumme must run after the values are final.
			row_buff.append(String.format(HTML_CHART_LINE_ONE_LEFT, category_size));

			// Zeile mit Summen fuellen
			zeile_buff.setLength(0);
			zeile_buff.append(String.format(HTML_CHART_ZEILE_LEFT_BOLD, ""));
			// The number of sum cells follows the length of m_bar_sum_array; BerechneSumme makes
			// it category_size, which matches this layout's columns.
			for (int i = 0; i < m_bar_sum_array.length; ++i)
			{
				Number sum = m_bar_sum_array[i];
				if (sum.longValue() == 0)
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT_NULL, GetValueText(m_bar_sum_array[i])));
				else if (sum.longValue() < 0)
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT_NEGATIV, GetValueText(sum)));
				else
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT, GetValueText(m_bar_sum_array[i])));
			}
			row_buff.append(String.format(HTML_CHART_ROW, zeile_buff));
		}
		
		// Six series or fewer use the 1.0em table and more than six the slightly smaller 0.95em
		// one; the row width does not affect this.
		if (GetSeriesSize() > 6)
			return String.format(HTML_CHART_TABLE_SMALL, row_buff);
		else
			return String.format(HTML_CHART_TABLE, row_buff);

	}

	/**
	 * Same table transposed, with series as columns and one row per category; the value cells
	 * still come from [x][y] with x the category.
	 */
	private String GetBarChartHtmlChangedDirection()
	{
		int category_size = m_category_list.size();
		int series_size = m_serie_list.size();
		StringBuilder row_buff = new StringBuilder(1000);
		StringBuilder zeile_buff = new StringBuilder(1000);		// Hilfs-Zeilenpuffer

		//
		// 1. Zeile mit Serien beschriften
		//
		zeile_buff.setLength(0);
		zeile_buff.append(String.format(HTML_CHART_TITEL_LEFT, ""));
		Iterator<String> series_it = m_serie_list.iterator();
		while (series_it.hasNext())
		{
			String serie = series_it.next();
			zeile_buff.append(String.format(HTML_CHART_TITEL_RIGHT, serie));
		}
		row_buff.append(String.format(HTML_CHART_ROW, zeile_buff));

		// horizontale Linie ueber die gesamte Breite
		row_buff.append(String.format(HTML_CHART_LINE, series_size+1));

		//
		// Reihen mit Werten fuellen
		//
		for (int x = 0; x < category_size; ++x)
		{
			zeile_buff.setLength(0);
			zeile_buff.append(String.format(HTML_CHART_ZEILE_LEFT_BOLD, GetCategory(x)));
			for (int y = 0; y < series_size; ++y)
			{
				// Here the outer loop is over categories, so each HTML row reads one grid row
				// directly.
				Number value = m_bar_chart_array[x][y];
				if (value.longValue() == 0)
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT_NULL, GetValueText(value)));
				else if (value.longValue() < 0)
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT_NEGATIV, GetValueText(value)));
				else
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT, GetValueText(value)));
			}
			row_buff.append(String.format(HTML_CHART_ROW, zeile_buff));
		}

		// horizontale Linie ueber der Summenzeile (Breite series_size)
		if (m_bar_sum_array != null)
		{
			// In this layout the sum row has series_size columns, which matches the array made by
			// BerechneSummeChangedDirection.
			row_buff.append(String.format(HTML_CHART_LINE_ONE_LEFT, series_size));

			// Zeile mit Summen fuellen
			zeile_buff.setLength(0);
			zeile_buff.append(String.format(HTML_CHART_ZEILE_LEFT_BOLD, ""));
			for (int i = 0; i < m_bar_sum_array.length; ++i)
			{
				Number sum = m_bar_sum_array[i];
				if (sum.longValue() == 0)
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT_NULL, GetValueText(m_bar_sum_array[i])));
				else if (sum.longValue() < 0)
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT_NEGATIV, GetValueText(sum)));
				else
					zeile_buff.append(String.format(HTML_CHART_ZEILE_RIGHT, GetValueText(m_bar_sum_array[i])));
			}
			row_buff.append(String.format(HTML_CHART_ROW, zeile_buff));
		}
		
		// The font size is still chosen by series count, which here is the number of columns.
		if (GetSeriesSize() > 6)
			return String.format(HTML_CHART_TABLE_SMALL, row_buff);
		else
			return String.format(HTML_CHART_TABLE, row_buff);

	}

	/**
	 * Formats one value for a cell and appends m_value_unit; BETRAG and DOUBLE have their own
	 * StringHelper formats, and every other type code uses StringHelper.Number.
	 */
	private String GetValueText(Number number_value)
	{
		switch (m_value_type)
		{
		case IChartParam.VALUETYPE_BETRAG:
			return StringHelper.Betrag(number_value) + m_value_unit;
		case IChartParam.VALUETYPE_DOUBLE:
			return StringHelper.Double(number_value) + m_value_unit;
		default:
			return StringHelper.Number(number_value) + m_value_unit;
		}
	}

	public String GetTitel()
	{
		return m_titel;
	}

	public String GetSubTitel()
	{
		return m_sub_titel;
	}

	/**
	 * Allocates a category_size by series_size grid and drops any earlier sum array, so a chart
	 * can be redimensioned and refilled.
	 */
	public void DimArray(List<String> category, List<String> serie)
	{
		m_bar_chart_array = new Double[category.size()][serie.size()];
		m_bar_sum_array = null;
		m_category_list = category;
		m_serie_list = serie;
		// Java leaves Double array elements null, and rendering and summing call longValue or
		// doubleValue on each cell, so every cell is set to 0.0 first.
		for (int x = 0; x < m_category_list.size(); ++x)
			for (int y = 0; y < m_serie_list.size(); ++y)
				m_bar_chart_array[x][y] = 0.0;
	}

	/**
	 * Same as DimArray but with a grid of a single series column, named by single_serie in a new
	 * list.
	 */
	public void DimSimpleArray(List<String> category, String single_serie)
	{
		m_bar_chart_array = new Double[category.size()][1];
		m_bar_sum_array = null;
		m_category_list = category;
		m_serie_list = new LinkedList<String>();
		m_serie_list.add(single_serie);
		for (int x = 0; x < m_category_list.size(); ++x)
			for (int y = 0; y < m_serie_list.size(); ++y)
				m_bar_chart_array[x][y] = 0.0;
	}

	/**
	 * Stores a value at category index x and series index y; an out-of-range index is logged and
	 * the call returns without changing anything.
	 */
	public void SetDimValue(int x, int y, Number value)
	{
		if ((x < 0) || (y < 0) || (x >= m_category_list.size()) || (y >= m_serie_list.size()))
		{
			LogHelper.LogError(String.format("BarChartParam.SetDimValue: index out of range (%s,%s) statt (%s,%s)",
			 x, y, m_category_list.size(), m_serie_list.size()));
			return;
		}
		// The value is kept as a Double whatever its Number type, so a Long of 200343 is stored as
		// 200343.0.
		m_bar_chart_array[x][y] = value.doubleValue();
	}

	/**
	 * Looks up both indices by name and stores through SetDimValue; an unknown name is logged and
	 * ignored.
	 */
	public void SetCategoryValue(String category, String serie, Number value)
	{
		// indexOf returns the first match, so a name that occurs twice in the list can only
		// address its first position.
		int x = m_category_list.indexOf(category);
		int y = m_serie_list.indexOf(serie);
		if ((x < 0) || (y < 0))
		{
			LogHelper.LogError(String.format("BarChartParam.SetDimValue: unzul\u00e4ssige Kategorie oder Serie %s : %s",
			 category, serie));
			return;
		}
		SetDimValue(x, y, value);
	}

	/**
	 * Adds the value to the existing cell instead of overwriting it, so repeated calls accumulate,
	 * for example 2.0 then 3.5 gives 5.5.
	 */
	public void AddCategoryValue(String category, String serie, Number value)
	{
		int x = m_category_list.indexOf(category);
		int y = m_serie_list.indexOf(serie);
		if ((x < 0) || (y < 0))
		{
			LogHelper.LogError(String.format("BarChartParam.SetDimValue: unzul\u00e4ssige Kategorie oder Serie %s : %s",
			 category, serie));
			return;
		}
		// The current cell is a Double, so AddNumber takes its double branch and keeps the
		// fractional part of the added value.
		m_bar_chart_array[x][y] = AddNumber(m_bar_chart_array[x][y], value).doubleValue();
	}

	/**
	 * The branch is chosen by the runtime type of the first argument only: Long or Integer adds
	 * longValue parts, so AddNumber(5L, 2.7) gives 7, while a Double gives 7.7 and any other type
	 * falls back to float.
	 */
	public static Number AddNumber(Number number, Number value)
	{
		if ((number instanceof Long) || (number instanceof Integer))
			return number.longValue() + value.longValue();
		else if ((number instanceof Double))
			return number.doubleValue() + value.doubleValue();
		else
			return number.floatValue() + value.floatValue();
	}

	/**
	 * Subtraction counterpart to AddNumber with the same type dispatch on the first argument, for
	 * example SubstractNumber(5L, 2.7) gives 3.
	 */
	public static Number SubstractNumber(Number number, Number minus)
	{
		if ((number instanceof Long) || (number instanceof Integer))
			return number.longValue() - minus.longValue();
		else if ((number instanceof Double))
			return number.doubleValue() - minus.doubleValue();
		else
			return number.floatValue() - minus.floatValue();
	}

	/**
	 * setzt alle Werte einer Kategorie, indem eine Liste mit allen SerienWerten uebergeben wird.
	 * 
	 * @param category
	 *            die Kategorie
	 * @param value_list
	 *            Liste mit den Number-Values (einer Kategorie)
	 */
	public void SetCategoryValue(String category, List<Number> value_list)
	{
		// An unknown category gives -1, and each SetDimValue call below then logs and skips, so
		// nothing is written.
		int x = m_category_list.indexOf(category);
		int y_size = m_serie_list.size();
		for (int index = 0; index < value_list.size(); ++index)
		{
			// Values beyond the series count are logged once and dropped; a shorter list leaves
			// the remaining series of that category unchanged.
			if (index >= y_size)
			{
				LogHelper.LogError(String.format("BarChartParam.SetDimValue: value_list zu gro\u00df %s statt %s",
				 value_list.size(), m_serie_list.size()));
				break;
			}
			SetDimValue(x, index, value_list.get(index));
		}
	}

	/**
	 * Builds a sample chart with six categories and five series, formatted as BETRAG with an EUR
	 * unit, fills it category by category, computes the sums and assigns default colours.
	 */
	public static BarChartParam GetTestParam()
	{
		BarChartParam param = new BarChartParam();

		param.m_titel = "Zenlatro Bar-Chart-Test";
		param.m_category_label = "Bearbeiter";
		param.m_value_unit = " EUR";
		param.m_value_label = "Umsatz (in EUR)";
		
		param.m_value_type = IChartParam.VALUETYPE_BETRAG;
		param.m_sub_titel = "Diese Daten wurden testweise f\u00fcr die Darstellung von BarCharts erstellt und sind nur zu Testzwecken geeignet. Die Darstellung hat nichts mit realen Verh\u00e4ltnissen zu tun.";
		
		// Kategorien
		List<String> category_list = new LinkedList<String>();
		category_list.add("Jan. 2011");
		category_list.add("Febr. 2011");
		category_list.add("März 2011");
		category_list.add("April 2011");
		category_list.add("Mai 2011");
		category_list.add("Juni 2011");
		
		// Serien
		List<String> serie_list = new LinkedList<String>();
		serie_list.add("Arbeitsrecht");
		serie_list.add("Mietrecht");
		serie_list.add("Sozialrecht");
		serie_list.add("Baurecht");
		serie_list.add("Verkehrsrecht");
		
		// Werte einer Kategorie
		List<Number> value_list = new LinkedList<Number>();
		// Summen je Kategorie
		List<Number> sum_list = new LinkedList<Number>();
		
		// Daten anlegen
		param.DimArray(category_list, serie_list);
		
		// jede Kategorie wird gefuellt
		value_list.clear();
		value_list.add(200343);
		value_list.add(234445);
		value_list.add(10865); 
		value_list.add(1035); 
		// The category name must match an entry in category_list exactly, or SetCategoryValue
		// finds no index and writes nothing.
		param.SetCategoryValue("Jan. 2011", value_list);
		sum_list.add(140023);
		
		value_list.clear();
		value_list.add(20043);
		value_list.add(2345);
		value_list.add(190865); 
		value_list.add(2135); 
		param.SetCategoryValue("Febr. 2011", value_list);
		sum_list.add(12007);

		value_list.clear();
		value_list.add(80067);
		value_list.add(346);
		value_list.add(120057); 
		value_list.add(3435); 
		param.SetCategoryValue("März 2011", value_list);
		sum_list.add(300084);

		value_list.clear();
		value_list.add(140024);
		value_list.add(160021);
		value_list.add(170038); 
		value_list.add(35545); 
		param.SetCategoryValue("April 2011", value_list);
		sum_list.add(4700);
		
		value_list.clear();
		value_list.add(435024);
		value_list.add(16021);
		value_list.add(1230038); 
		value_list.add(345035); 
		param.SetCategoryValue("Mai 2011", value_list);
		sum_list.add(4700);
		
		value_list.clear();
		value_list.add(1402324);
		value_list.add(16001);
		value_list.add(1700348); 
		value_list.add(12035); 
		param.SetCategoryValue("Juni 2011", value_list);
		sum_list.add(4700);
		
		// Summe der Serien berechnen
		param.BerechneSumme();

		// Farben, die die Serien bekommen sollen
		param.m_color = AuswertungColorHelper.GetDefaultPieColor(param.m_serie_list.size());
		return param;
	}

	/**
	 * Returns null instead of throwing when y lies past the colour list; m_color itself must
	 * already be set.
	 */
	public Color GetColor(int y)
	{
		if (m_color.size() > y)
			return m_color.get(y);
		else
			return null;
	}

	public int GetCategorySize()
	{
		return m_category_list.size();
	}

	public int GetSeriesSize()
	{
		return m_serie_list.size();
	}

	/**
	 * Indices follow the stored list order, which is also the first grid index; a bad index throws
	 * from List.get.
	 */
	public String GetCategory(int x)
	{
		return m_category_list.get(x);
	}

	public String GetSerie(int y)
	{
		return m_serie_list.get(y);
	}

	/**
	 * Die Werte für eine Zelle (Kategorie x Serie)
	 * 
	 * @param x Kategorien-Index (0..category_size-1)
	 * @param y Serien-Index (0..serie_size-1)
	 * @return der double-Wert
	 */
	public Number GetValue(int x, int y)
	{
		// Only BETRAG scales the stored value; DOUBLE and every other type code return it
		// unchanged.
		switch (m_value_type)
		{
		case IChartParam.VALUETYPE_BETRAG:
			// Dividing the Double by 100 gives a Double, so a stored 200343.0 is returned as
			// 2003.43.
			return m_bar_chart_array[x][y] / 100;
		case IChartParam.VALUETYPE_DOUBLE:
			return m_bar_chart_array[x][y];
		default:
			return m_bar_chart_array[x][y];
		}
	}

	/**
	 * Returns the sum at index x scaled the same way as GetValue, so the index means category or
	 * series depending on which sum method built the array.
	 */
	public Number GetSumValue(int x)
	{
		// Without a computed sum this returns the Integer 0 for any index.
		if (m_bar_sum_array == null)
			return 0;
		switch (m_value_type)
		{
		case IChartParam.VALUETYPE_BETRAG:
			return m_bar_sum_array[x] / 100;
		case IChartParam.VALUETYPE_DOUBLE:
			return m_bar_sum_array[x];
		default:
			return m_bar_sum_array[x];
		}
	}

	public boolean IsStacked()
	{
		return m_is_stacked;
	}
	
	public void AddProperty(String prop, String value)
	{
		this.m_property_map.put(prop, value);
	}


	/**
	 * Sums each category across all series into m_bar_sum_array of length category_size, which
	 * matches the default HTML layout.
	 */
	public void BerechneSumme()
	{
		m_bar_sum_array = new Double[m_category_list.size()];
		int m_series_len = m_serie_list.size();
		for (int cat_i = 0; cat_i < m_bar_sum_array.length; ++cat_i)
		{
			// Starting with a Double makes AddNumber use double addition, so fractional cell
			// values are kept in the sum.
			Number sum_value = 0.0;
			for (int ser_i = 0; ser_i < m_series_len; ++ser_i)
			{
				Number old_value = m_bar_chart_array[cat_i][ser_i];
				sum_value = AddNumber(sum_value, old_value);
			}
			m_bar_sum_array[cat_i] = sum_value.doubleValue();
		}
	}
	
	/**
	 * Sums each series across all categories into an array of length series_size, which matches
	 * the transposed HTML layout.
	 */
	public void BerechneSummeChangedDirection() 
	{
		m_bar_sum_array = new Double[m_serie_list.size()];
		int m_category_len = m_category_list.size(); 
		for (int ser_i = 0; ser_i < m_serie_list.size(); ++ser_i)
		{
			Number sum_value = 0.0;
			for (int cat_i = 0; cat_i < m_category_len; ++cat_i)
			{
				Number old_value = m_bar_chart_array[cat_i][ser_i];
				sum_value = AddNumber(sum_value, old_value);
			}
			m_bar_sum_array[ser_i] = sum_value.doubleValue();
		}
	}

	/**
	 * Es wird keine Summe berechnet! Es muss direkt der Durchschnitt uebergeben werden
	 * @param durchschnitt
	 */
	public void SetDurchschnitt(Long durchschnitt)
	{
		this.m_durchschnitt = durchschnitt;
	}

	/**
	 * testet ob mindestens eine Serie ungleich null ist
	 * @return true, wenn mindestens eine Serie gesetzt ist
	 */
	public boolean IsSeries() 
	{
		// Returns true as soon as a series name is neither null nor empty; a list that holds only
		// null or empty names gives false.
		for (String serie: this.m_serie_list)
			if ((serie != null) && (!serie.isEmpty()))
				return true;
		return false;
	}

	/**
	 * Compares every field, including the arrays element by element through Arrays.deepEquals, so
	 * two objects with equal content but separately built grids are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		BarChartParam that = (BarChartParam) o;
		return m_value_type == that.m_value_type && m_is_stacked == that.m_is_stacked && m_is_sumline == that.m_is_sumline && m_change_html_direction == that.m_change_html_direction && Float.compare(that.m_sum_thickness, m_sum_thickness) == 0 && Arrays.deepEquals(m_bar_chart_array, that.m_bar_chart_array) && Arrays.deepEquals(m_bar_sum_array, that.m_bar_sum_array) && Objects.equals(m_titel, that.m_titel) && Objects.equals(m_sub_titel, that.m_sub_titel) && Objects.equals(m_color, that.m_color) && Objects.equals(m_category_label, that.m_category_label) && Objects.equals(m_value_label, that.m_value_label) && Objects.equals(m_value_unit, that.m_value_unit) && Objects.equals(m_category_list, that.m_category_list) && Objects.equals(m_serie_list, that.m_serie_list) && Objects.equals(m_property_map, that.m_property_map) && Objects.equals(m_durchschnitt, that.m_durchschnitt) && Objects.equals(m_sum_color, that.m_sum_color);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, with the arrays mixed in through
		// deepHashCode, which keeps equal objects on equal hash codes.
		int result = Objects.hash(m_titel, m_sub_titel, m_color, m_value_type, m_category_label, m_value_label, m_value_unit, m_is_stacked, m_is_sumline, m_change_html_direction, m_category_list, m_serie_list, m_property_map, m_durchschnitt, m_sum_thickness, m_sum_color);
		result = 31 * result + Arrays.deepHashCode(m_bar_chart_array);
		result = 31 * result + Arrays.deepHashCode(m_bar_sum_array);
		return result;
	}
}
