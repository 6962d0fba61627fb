/*
 * Collects a grid of numbers indexed by category and line, plus optional per-category sums, labels
 * and formatting settings, and renders them as an HTML table. DimArray or DimSimpleArray must run
 * first: it stores the category and line lists and zero-fills the grid, and every other grid
 * method reads those lists, which start as null. SetDimValue, SetCategoryValue, AddCategoryValue
 * and SetCategoryValueList then write cells, and BerechneSumme or SetCategorySum fill the sum row.
 * GetLineChartHtml turns the current state into a table with one column per category and one row
 * per line. GetValue hands cells to callers, scaled down by 100 when m_value_type is -2.
 */
package de.zenlatro.core.auswertung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Linien Chart Darstellung (Übersicht nach Kategorien, Linien-Objekte (z.B. nach Fachgebieten, oder Mitarbeitern), Werte-Typen)
 */
public class LineChartParam implements IChartParam
{
	private static final long serialVersionUID = 1L;

	// Member
	public Number [][] m_line_chart_array = null;
	/**
	 * Sum row shown under the lines; null means no sum row, and DimArray resets it to null.
	 * SetCategorySum sizes it from its argument, BerechneSumme from the category count.
	 */
	public Number [] m_line_sum_array = null;
	public String m_titel = "";
	public String m_sub_titel = "";
	/**
	 * One color per line, read by GetColor with the line index.
	 */
	public List<Color> m_color_list = null;
	public int m_value_type = -1;
	// -2 = Betrag (automatische Division /100), 0 = Double, sonst allgemeine Zahl
	public String m_category_label = "";
	public String m_value_label = "";
	public String m_value_unit = "";
	
	/**
	 * Column headers of the table and first index of the grid; x in the methods below indexes this
	 * list.
	 */
	private List<String> m_category_list = null;
	/**
	 * Row labels of the table and second index of the grid; y in the methods below indexes this
	 * list.
	 */
	private List<String> m_line_list = null;
	/**
	 * Extra key/value pairs added through AddProperty; they take part in equals and hashCode.
	 */
	private HashMap<String, String> m_property_map = new HashMap<String, String>();
	
	// statische Konstanten für HTML-String
	public final static String HTML_CHART_TABLE_SMALL = "<table style= \"font-size:0.95em;\"; width=\"100%%\">%s</table>";  // Ansicht für viele Kategorien / Linien
	public final static String HTML_CHART_TABLE = "<table width=\"100%%\">%s</table>";
	public final static String HTML_CHART_ROW = "<tr>%s</tr>";
	/**
	 * The colspan gets the category count plus one so the rule also spans the label column; with 3
	 * categories it is 4.
	 */
	public final static String HTML_CHART_LINE = "<tr><td colspan=\"%s\"><hr /></td></tr>";
	/**
	 * Leaves the label column empty and rules only the value columns, so the colspan is the
	 * category count.
	 */
	public final static String HTML_CHART_LINE_ONE_LEFT = "<tr><td></td><td colspan=\"%s\"><hr /></td></tr>";
	public final static String HTML_CHART_TITEL_LEFT = "<th align=\"left\">%s</th>";
	public final static String HTML_CHART_TITEL_RIGHT = "<th align=\"right\"><nobr>%s</nobr></th>";
	public final static String HTML_CHART_ZEILE_LEFT = "<td align=\"left\">%s</td>";
	/**
	 * Used for cells whose long value is negative.
	 */
	public final static String HTML_CHART_ZEILE_RIGHT_NEGATIV = "<td align=\"right\"><font color=#bb0000><nobr>%s</nobr></font></td>";
	/**
	 * Used for cells whose long value is zero.
	 */
	public final static String HTML_CHART_ZEILE_RIGHT_NULL = "<td align=\"right\"><font color=#707070><nobr>%s</nobr></font></td>";
	public final static String HTML_CHART_ZEILE_RIGHT = "<td align=\"right\"><nobr>%s</nobr></td>";
	public final static String HTML_CHART_ZEILE_LEFT_BOLD = "<td align=\"left\"><b>%s</b></td>";
	public final static String HTML_CHART_ZEILE_RIGHT_BOLD = "<td align=\"right\"><nobr><b>%s</b></nobr></td>";
	public final static String HTML_CHART_PROP_ZEILE = "<tr><td><b>%s</b></td><td colspan=\"%s\">%s</td></tr>";

    /**
     * Builds an instance with every instance field set, the grid being a 2x2 of zeros from
     * DimArray. The category and line lists are then replaced by other two-element lists, so the
     * grid size still matches them.
     */
    public static IChartParam GetTestObject()
    {
		LineChartParam result = new LineChartParam();
		result.DimArray( ListHelper.GetList( new String[] { "Grün","Gelb" } ), ListHelper.GetList( new String[] { "1","2" } ) );
		result.m_line_sum_array = ListHelper.ToArray( ListHelper.GetList( new Number[] { 1L, 2L, 3L } ), Number.class );
		result.m_titel = "1";
		result.m_sub_titel = "2";
		result.m_color_list = ListHelper.GetList( new Color[] { Color.green,Color.blue } );
		result.m_value_type = 3;
		result.m_category_label = "4";
		result.m_value_label = "5";
		result.m_value_unit = "6";
		result.m_category_list = ListHelper.GetList( new String[] { "7","8" } );
		result.m_line_list = ListHelper.GetList( new String[] { "9","10" } );
	    result.m_property_map = new HashMap<String, String>();
	    result.m_property_map.put( "11", "12" );
	    result.m_property_map.put( "13", "14" );
	    return result;
    }


	// HTML-Code für das Line-Chart erstellen
	public String GetLineChartHtml()
	{
		// Reading the sizes throws a NullPointerException if neither DimArray nor DimSimpleArray
		// has run. An empty category or line list yields an empty string instead of a header-only
		// table.
		int category_size = m_category_list.size();
		int line_size = m_line_list.size();

		if ( category_size==0 || line_size==0 )
			return "";

		StringBuilder row_buff = new StringBuilder(1000);
		StringBuilder zeile_buff = new StringBuilder(1000);

		zeile_buff.setLength( 0 );

		// An empty header cell sits above the line labels so the category headers line up with the
		// value columns.
		zeile_buff.append( String.format( LineChartParam.HTML_CHART_TITEL_LEFT, "" ) );
		for( Iterator<String> category_it = m_category_list.iterator(); category_it.hasNext(); )
			zeile_buff.append( String.format( LineChartParam.HTML_CHART_TITEL_RIGHT, category_it.next() ) );
		row_buff.append( String.format( LineChartParam.HTML_CHART_ROW, zeile_buff ) );
		row_buff.append( String.format( LineChartParam.HTML_CHART_LINE, category_size+1 ) );

		for( int y = 0; y < line_size; y++ )
		{
			zeile_buff.setLength( 0 );
			zeile_buff.append( String.format( LineChartParam.HTML_CHART_ZEILE_LEFT_BOLD, this.GetLine( y ) ) );
			for( int x = 0; x < category_size; x++ )
			{
				// The grid is indexed [category][line], so the inner loop walks across one table
				// row. Every cell must be non-null, which the zero fill in DimArray gives unless a
				// caller stores null.
				Number value = m_line_chart_array[x][y];
				// The style choice uses longValue, which truncates: a Double of 0.4 or -0.5
				// becomes 0 and gets the gray zero style, while -1.2 becomes -1 and is shown red.
				if ( value.longValue()==0L )
					zeile_buff.append( String.format( LineChartParam.HTML_CHART_ZEILE_RIGHT_NULL, GetValueText( value ) ) );
				else
				if ( value.longValue() < 0 )
					zeile_buff.append( String.format( LineChartParam.HTML_CHART_ZEILE_RIGHT_NEGATIV, GetValueText( value ) ) );
				else
					zeile_buff.append( String.format( LineChartParam.HTML_CHART_ZEILE_RIGHT, GetValueText( value ) ) );
			}
			
			row_buff.append( String.format(	LineChartParam.HTML_CHART_ROW, zeile_buff ) );
		}

		// The sum row appears only after BerechneSumme or SetCategorySum, since DimArray clears
		// it. It has as many cells as m_line_sum_array, whatever the category count.
		if ( m_line_sum_array != null )
		{
			row_buff.append( String.format( LineChartParam.HTML_CHART_LINE_ONE_LEFT, category_size ) );

			zeile_buff.setLength( 0 );
			zeile_buff.append( String.format( LineChartParam.HTML_CHART_ZEILE_LEFT_BOLD, "" ) );
			for( int i = 0; i < m_line_sum_array.length; i++ )
			{
				Number sum = m_line_sum_array[i];
				if ( sum.longValue() == 0L )
					zeile_buff.append( String.format( LineChartParam.HTML_CHART_ZEILE_RIGHT_NULL, GetValueText( m_line_sum_array[i] ) ) );
				else
				if ( sum.longValue() < 0 )
					zeile_buff.append( String.format( LineChartParam.HTML_CHART_ZEILE_RIGHT_NEGATIV, GetValueText( sum ) ) );
				else
					zeile_buff.append( String.format( LineChartParam.HTML_CHART_ZEILE_RIGHT, GetValueText( m_line_sum_array[i] ) ) );
			}
			
			row_buff.append( String.format(	LineChartParam.HTML_CHART_ROW, zeile_buff ) );
		}

		// With seven or more lines the smaller-font table is used; six lines still get the normal
		// one.
		if ( this.GetLineSize() > 6 )
			return String.format( LineChartParam.HTML_CHART_TABLE_SMALL, row_buff );
		else
			return String.format( LineChartParam.HTML_CHART_TABLE, row_buff );
	}

    
	/**
	 * Formats one value by m_value_type and appends m_value_unit directly, so the unit must carry
	 * its own leading space, as " EUR" does in GetTestParam.
	 */
	private String GetValueText( Number number_value )
	{
		switch( m_value_type )
		{
			case -2: return StringHelper.Betrag( number_value ) + m_value_unit;
			case 0: return StringHelper.Double( number_value ) + m_value_unit;
			default: return StringHelper.Number( number_value ) + m_value_unit;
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

	// Grunddimensionierung beim Erstellen der Arrays... danach müssen WERTE mit SetDimValue bzw. SetCategoryValue gesetzt werden
	public void DimArray( List<String> category, List<String> line )
	{
		// The grid is sized [categories][lines]; e.g. 6 categories and 5 lines give 6 arrays of 5
		// cells. The lists are kept by reference, so the grid size matches them only while the
		// caller leaves them unchanged.
		m_line_chart_array = new Number[category.size()][line.size()];
		// Clears any earlier sum row, so sums from previous data are not rendered with the new
		// grid.
		m_line_sum_array = null;
		m_category_list = category;
		m_line_list = line;
		// Zero-filling matters because GetLineChartHtml calls longValue on every cell, which would
		// throw on null.
		for( int x = 0; x < m_category_list.size(); x++ )
			for( int y = 0; y < m_line_list.size(); y++ )
				m_line_chart_array[x][y] = 0;
	}

	// Grunddimensionierung beim Erstellen der Arrays... (einfach)
	public void DimSimpleArray( List<String> category, String single_serie )
	{
		// Same as DimArray with exactly one line named single_serie; the line list is a new
		// LinkedList created here.
		m_line_chart_array = new Number[category.size()][1];
		m_line_sum_array = null;
		m_category_list = category;
		m_line_list = new LinkedList<String>();
		m_line_list.add( single_serie );
		for( int x = 0; x < m_category_list.size(); x++ )
			for( int y = 0; y < m_line_list.size(); y++ )
				m_line_chart_array[x][y] = 0;
	}

	// Einen bestimmten Wert im Array setzen (index)
	public void SetDimValue( int x, int y, Number value )
	{
		// Bounds are checked against the list sizes rather than the array; out-of-range indices
		// are logged and ignored instead of thrown, e.g. (6,0) with six categories logs and
		// returns.
		if ( x < 0 || y < 0 || x >= m_category_list.size() || y >= m_line_list.size() )
		{
			LogHelper.LogError( String.format( "LineChartParam.SetDimValue: index out of range (%s,%s) statt (%s,%s)", x, y, m_category_list.size(), m_line_list.size() ) );
			return;
		}
		m_line_chart_array[x][y] = value;
	}

	// Einen bestimmten Wert im Array setzen (Name)
	public void SetCategoryValue( String category, String line, Number value )
	{
		// indexOf finds the first equal name, so a duplicate name in either list can only address
		// its first occurrence.
		int x = m_category_list.indexOf( category );
		int y = m_line_list.indexOf( line );
		if ( x<0 || y<0 )
		{
			LogHelper.LogError( String.format( "LineChartParam.SetDimValue: unzulässige Kategorie oder Line %s : %s", category, line ) );
			return;
		}
		SetDimValue( x, y, value );
	}

	// Einen bestimmten Wert im Array addieren (Name)
	public void AddCategoryValue( String category, String serie, Number value )
	{
		int x = m_category_list.indexOf( category );
		int y = m_line_list.indexOf( serie );
		if ( x<0 || y<0 )
		{
			LogHelper.LogError( String.format( "LineChartParam.AddCategoryValue: unzulässige Kategorie oder Line %s : %s", category, serie ) );
			return;
		}
        // Combines the new value with the current cell via BarChartParam.AddNumber; after DimArray
        // the cell starts as 0.
        m_line_chart_array[x][y] = BarChartParam.AddNumber( m_line_chart_array[x][y], value );
	}

	/**
	 *  Die Summe jeder Kategorie berechnen und unterhalb der einzelnen Parameter anzeigen 
	 */
	public void BerechneSumme()
	{
		// For each category, combines the cells of all lines via BarChartParam.AddNumber, starting
		// from Integer 0, and replaces any sum row set earlier.
		m_line_sum_array = new Number[m_category_list.size()];
		int m_series_len = m_line_list.size(); 
		for( int cat_i = 0; cat_i < m_line_chart_array.length; cat_i++ )
		{
			Number sum_value = 0;
			for( int ser_i = 0; ser_i < m_series_len; ser_i++ )
			{
				Number old_value = m_line_chart_array[cat_i][ser_i];
	            sum_value = BarChartParam.AddNumber( sum_value, old_value );
			}
            m_line_sum_array[cat_i] = sum_value;
		}
	}

	// Eine Liste von Werten für eine Kategorie setzen (Name)
	public void SetCategoryValueList( String category, List<Number> value_list )
	{
		// An unknown category gives x = -1, and SetDimValue then logs and skips every entry.
		// Values map to lines by position: with 5 lines and 6 values, indices 0 to 4 are stored
		// and the sixth logs once and ends the loop. A shorter list leaves the remaining lines
		// unchanged.
		int x = m_category_list.indexOf( category );
		int y_size = m_line_list.size();
		for( int index = 0; index < value_list.size(); index++ )
		{
			if ( index >= y_size )
			{
				LogHelper.LogError( String.format( "LineChartParam.SetDimValue: value_list zu groß %s statt %s", value_list.size(), m_line_list.size() ) );
				break;
			}
			SetDimValue( x, index, value_list.get( index ) );
		}
	}

	public void SetCategorySum( List<Number> value_list )
	{
		// Replaces the sum row with the given values in order; its length is the list's, not
		// checked against the category count.
		m_line_sum_array = new Number[value_list.size()];
		for( int index = 0; index < value_list.size(); index++ )
		{
			m_line_sum_array[index] = value_list.get( index );
		}
	}


	// Zu Testzwecken ein Referenzobjekt erstellen und zurückgeben
	public static LineChartParam GetTestParam()
	{
		// Builds a sample with six months as categories, five lines and amount formatting
		// (m_value_type -2) with the unit " EUR".
		LineChartParam result = new LineChartParam();
		result.m_titel = "Zenlatro Line-Chart-Test";
		result.m_category_label = "Bearbeiter";
		result.m_value_unit = " EUR";
		result.m_value_label = "Umsatz (in EUR)";
		
		result.m_value_type = -2;
		result.m_sub_titel = "Diese Daten wurden testweise für die Darstellung von Line Charts erstellt und sind nur zu Testzwecken geeignet. Die Darstellung hat nichts mit realen Verhältnissen zu tun.";

		List<String> category_list = new LinkedList<String>();
		category_list.add( "Jan. 2011" );
		category_list.add( "Febr. 2011" );
		category_list.add( "März 2011" );
		category_list.add( "April 2011" );
		category_list.add( "Mai 2011" );
		category_list.add( "Juni 2011" );
		
		List<String> line_list = new LinkedList<String>();
		line_list.add( "Arbeitsrecht" );
		line_list.add( "Mietrecht" );
		line_list.add( "Sozialrecht" );
		line_list.add( "Baurecht" );
		line_list.add( "Verkehrsrecht" );
		
		List<Number> value_list = new LinkedList<Number>();
		List<Number> sum_list = new LinkedList<Number>();
		
		// DimArray must precede the value lists, since SetCategoryValueList looks up categories in
		// the lists it stores.
		result.DimArray( category_list, line_list );
		
		// Each value list has four entries for five lines, so the last line, "Verkehrsrecht",
		// keeps its zero in every category.
		value_list.clear();
		value_list.add( 200343 );
		value_list.add( 234445 );
		value_list.add( 10865 );
		value_list.add( 1035 );
		result.SetCategoryValueList( "Jan. 2011", value_list );
		sum_list.add( 140023 );

		value_list.clear();
		value_list.add( 20043 );
		value_list.add( 2345 );
		value_list.add( 190865 );
		value_list.add( 2135 );
		result.SetCategoryValueList( "Febr. 2011", value_list );
		sum_list.add( 12007 );

		value_list.clear();
		value_list.add( 80067 );
		value_list.add( 346 );
		value_list.add( 120057 );
		value_list.add( 3435 );
		result.SetCategoryValueList( "März 2011", value_list );
		sum_list.add( 300084 );

		value_list.clear();
		value_list.add( 140024 );
		value_list.add( 160021 );
		value_list.add( 170038 );
		value_list.add( 35545 );
		result.SetCategoryValueList( "April 2011", value_list );
		sum_list.add( 4700 );

		value_list.clear();
		value_list.add( 435024 );
		value_list.add( 16021 );
		value_list.add( 1230038 );
		value_list.add( 345035 );
		result.SetCategoryValueList( "Mai 2011", value_list );
		sum_list.add( 4700 );

		value_list.clear();
		value_list.add( 1402324 );
		value_list.add( 16001 );
		value_list.add( 1700348 );
		value_list.add( 12035 );
		result.SetCategoryValueList( "Juni 2011", value_list );
		sum_list.add( 4700 );

		// The sum row is set directly from sum_list, not computed from the cells.
		result.SetCategorySum( sum_list );
		
		// Requests as many colors as there are lines, here five, so GetColor can be called for
		// each line index.
		result.m_color_list = AuswertungColorHelper.GetDefaultPieColor( result.m_line_list.size() );
		return result;
	}

	//=== GET-Funktionen
	public Color GetColor( int y )
	{
		return m_color_list.get( y );
	}

	public int GetCategorySize()
	{
		return m_category_list.size();
	}
	public int GetLineSize()
	{
		return m_line_list.size();
	}
	public String GetCategory( int x )
	{
		return m_category_list.get( x );
	}
	public String GetLine( int y )
	{
		return m_line_list.get( y );
	}
	/**
	 * For amounts (-2) returns the cell divided by 100 as a Double, e.g. 200343 becomes 2003.43;
	 * other types return the stored Number unchanged.
	 */
	public Number GetValue( int x, int y )
	{
		switch( m_value_type )
        {
            case -2:
               return m_line_chart_array[x][y].doubleValue()/100.;
            case 0:
	            return m_line_chart_array[x][y];
	        default:
	            return m_line_chart_array[x][y];
        }
	}

    public void AddProperty( String prop, String value )
    {
	    m_property_map.put( prop, value );
    }

    @Override
    public boolean equals( Object o )
    {
	    if ( this == o ) return true;
	    if ( o == null || getClass() != o.getClass() ) return false;

	    LineChartParam that = (LineChartParam) o;

	    if ( m_value_type != that.m_value_type ) return false;
	    // Cells compare with Number.equals, so an Integer 0 and a Long 0 count as different; the
	    // lists compare by content regardless of List implementation.
	    if ( !Arrays.deepEquals( m_line_chart_array, that.m_line_chart_array ) ) return false;
	    if ( !Arrays.equals( m_line_sum_array, that.m_line_sum_array ) ) return false;
	    if ( m_titel != null ? !m_titel.equals( that.m_titel ) : that.m_titel != null ) return false;
	    if ( m_sub_titel != null ? !m_sub_titel.equals( that.m_sub_titel ) : that.m_sub_titel != null ) return false;
	    if ( m_color_list != null ? !m_color_list.equals( that.m_color_list ) : that.m_color_list != null ) return false;
	    if ( m_category_label != null ? !m_category_label.equals( that.m_category_label ) : that.m_category_label != null )
		    return false;
	    if ( m_value_label != null ? !m_value_label.equals( that.m_value_label ) : that.m_value_label != null )
		    return false;
	    if ( m_value_unit != null ? !m_value_unit.equals( that.m_value_unit ) : that.m_value_unit != null ) return false;
	    if ( m_category_list != null ? !m_category_list.equals( that.m_category_list ) : that.m_category_list != null )
		    return false;
	    if ( m_line_list != null ? !m_line_list.equals( that.m_line_list ) : that.m_line_list != null ) return false;
	    return !( m_property_map != null ? !m_property_map.equals( that.m_property_map ) : that.m_property_map != null );

    }

    @Override
    public int hashCode()
    {
	    // Combines the same fields that equals compares, so equal objects get equal hashes.
	    int result = Arrays.deepHashCode( m_line_chart_array );
	    result = 31 * result + Arrays.hashCode( m_line_sum_array );
	    result = 31 * result + ( m_titel != null ? m_titel.hashCode() : 0 );
	    result = 31 * result + ( m_sub_titel != null ? m_sub_titel.hashCode() : 0 );
	    result = 31 * result + ( m_color_list != null ? m_color_list.hashCode() : 0 );
	    result = 31 * result + m_value_type;
	    result = 31 * result + ( m_category_label != null ? m_category_label.hashCode() : 0 );
	    result = 31 * result + ( m_value_label != null ? m_value_label.hashCode() : 0 );
	    result = 31 * result + ( m_value_unit != null ? m_value_unit.hashCode() : 0 );
	    result = 31 * result + ( m_category_list != null ? m_category_list.hashCode() : 0 );
	    result = 31 * result + ( m_line_list != null ? m_line_list.hashCode() : 0 );
	    result = 31 * result + ( m_property_map != null ? m_property_map.hashCode() : 0 );
	    return result;
    }
}
