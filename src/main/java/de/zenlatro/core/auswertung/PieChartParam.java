/*
 * Holds the settings and items of a chart and renders them as an HTML table with one row per item,
 * showing its label, formatted value and percentage share. Items go straight into m_pieitem_list
 * or come through AddItem, which sums values per category in a map. Those values reach the list
 * only when FinishAddMethod or SortAndFinishAddMethod turns each category into a PieChartItem, so
 * one of them must run before rendering. Both HTML methods first compute the signed total, the
 * absolute total and the largest item. They then fill the static templates row by row, formatting
 * each value through GetValueText.
 */
package de.zenlatro.core.auswertung;

import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;

import java.awt.Color;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * This class contains all parameter for charts
 */

public class PieChartParam implements IChartParam
{

    private static final long				serialVersionUID        = 1L;

    /**
     * Rows are rendered and colours assigned in this list's order; the finish methods and the test
     * builders append to it.
     */
    public List<PieChartItem>				m_pieitem_list          = new LinkedList<PieChartItem>();

    public String							m_titel 				= "";
    public String							m_sub_titel 			= "";

    public List<Color>						m_color					= null;

    /**
     * Selects the formatter in GetValueText and the scaling in GetValueNumber; -3, -2 and 0 have
     * their own branches, and every other value, including the default -1, takes the default
     * branch.
     */
    public int								m_value_type			= -1;
    public String							m_kategorie_titel 		= "";
    public String							m_value_titel			= "";
    public String							m_value_unit			= "";
    public String							m_leer_text				= "Kein Ergebnis";
    public String							m_value_verteilung 		= "Anteil";

    /**
     * When true, both HTML methods append a closing row with the signed total.
     */
    public boolean							m_show_summe			= true;

    /**
     * Accumulates AddItem values per category in first-insertion order; transient keeps it out of
     * the serialized form.
     */
    private final transient LinkedHashMap<String,Double>	m_temp_item_map	= new LinkedHashMap<String,Double>();

    /**
     * The templates are String.format patterns, so a literal percent sign is written as %% and
     * each %s is filled in argument order.
     */
    public final static String HTML_CHART_TABLE					= "<table width=\"60%%\">%s</table>";
    public final static String HTML_CHART_TITEL					= "<tr><th align=\"left\"><nobr>%s</nobr></th><th align=\"right\"><nobr>%s</nobr></th><th align=\"right\"><nobr>%s</nobr></th></tr><tr><td colspan=\"3\"><hr/></td></tr>";
    public final static String HTML_CHART_ZEILE					= "<tr><td><nobr>%s</nobr></td><td align=\"right\"><nobr>%s</nobr></td><td align=\"right\"><nobr>%s %%</nobr></td></tr>";
    public final static String HTML_CHART_AUSZEICHNUNG_ZEILE	= "<tr style=\"color:%s;font-weight:bold;\"><td><nobr>%s</nobr></td><td align=\"right\"><nobr>%s</nobr></td><td align=\"right\"><nobr>%s %%</nobr></td></tr>";
    /**
     * The last cell has no trailing percent sign, so a caller that wants one must append it to the
     * argument.
     */
    public final static String HTML_CHART_SUMME					= "<tr><td></td><td colspan=\"2\"><hr/></td></tr><tr><td></td><td align=\"right\"><nobr>%s</nobr></td><td align=\"right\">%s</td></tr>";

    /**
     * Sets every listed field to a value that differs from its default; m_value_type 12 falls to
     * the default branch of GetValueText.
     */
    public static IChartParam GetTestObject()
    {
        PieChartParam param = new PieChartParam();

        param.m_pieitem_list = ListHelper.GetList( PieChartItem.GetTestObject(1), PieChartItem.GetTestObject(2), PieChartItem.GetTestObject(3) );
        param.m_titel = "1";
        param.m_sub_titel = "2";
        param.m_color = ListHelper.GetList(Color.gray, Color.blue );
        param.m_value_type = 12;
        param.m_kategorie_titel = "13";
        param.m_value_titel = "14";
        param.m_value_unit = "15";
        param.m_leer_text = "16";
        param.m_value_verteilung = "17";
        param.m_show_summe = false;

        return param;
    }

    public String GetPieChartHtml()
    {
        // An empty list yields an empty string rather than a table with only headers.
        if( m_pieitem_list.isEmpty() )
            return "";

        StringBuilder zeilen_buff = new StringBuilder(1000);

        double gesamt_value = GetGesamtValue();
        double abs_gesamt_value = GetAbsolutGesamtValue();
        PieChartItem explode_item = GetExplodeItem();

        zeilen_buff.append( String.format( HTML_CHART_TITEL, m_kategorie_titel, m_value_titel, m_value_verteilung ) );

        Iterator<PieChartItem> chartitem_it = m_pieitem_list.iterator();

        while( chartitem_it.hasNext() )
        {
            PieChartItem chartitem = chartitem_it.next();

            String percent_text = "-";

            // Shares divide by the absolute total, so negative items get a negative share and the
            // magnitudes add up to 100; values 30, -10 and 20 give an absolute total of 60 and
            // shares of 50, about -16.7 and about 33.3. A signed total of zero shows '-' instead.
            if( gesamt_value != 0 )
            {
                double percent = ( chartitem.GetValue() / abs_gesamt_value ) * 100.0;
                percent_text = StringHelper.Prozent( percent );
            }

            // Comparing by reference against GetExplodeItem highlights exactly one row: the first
            // item with the largest value.
            if( chartitem == explode_item )
            {
                zeilen_buff.append( String.format( HTML_CHART_AUSZEICHNUNG_ZEILE, "#203060",
                        chartitem.GetText(), GetValueText( chartitem.GetValue() ), percent_text ) );
            }
            else
            {
                zeilen_buff.append( String.format( HTML_CHART_ZEILE, chartitem.GetText(), GetValueText( chartitem.GetValue() ),
                        percent_text ) );
            }
        }

        if( m_show_summe )
        {
            String percent_text = "-";

            if( gesamt_value != 0 )
            {
                percent_text = StringHelper.Prozent( 100.0 );
            }

            // HTML_CHART_SUMME has no percent sign of its own, hence the appended ' %'.
            zeilen_buff.append( String.format( HTML_CHART_SUMME, GetValueText( gesamt_value ), percent_text + " %" ) );
        }

        return String.format( HTML_CHART_TABLE, zeilen_buff );
    }

    /**
     * Builds the same kind of table as GetPieChartHtml, but also renders for an empty list, prints
     * the computed share for every row and leaves the percent cell of the sum row empty.
     */
    public String GetSimpleBarChartHtml()
    {
        StringBuilder zeilen_buff = new StringBuilder(1000);

        double gesamt_value = GetGesamtValue();
        double abs_gesamt_value = GetAbsolutGesamtValue();
        PieChartItem explode_item = GetExplodeItem();

        // Unlike the pie table, the third heading is fixed text and m_value_verteilung is not
        // used.
        zeilen_buff.append( String.format( HTML_CHART_TITEL, m_kategorie_titel, m_value_titel, "Verteilung" ) );

        Iterator<PieChartItem> chartitem_it = m_pieitem_list.iterator();

        while( chartitem_it.hasNext() )
        {
            PieChartItem chartitem = chartitem_it.next();

            double percent = ( chartitem.GetValue() / abs_gesamt_value ) * 100.0;

            if( chartitem == explode_item )
            {
                zeilen_buff.append( String.format( HTML_CHART_AUSZEICHNUNG_ZEILE, "#203060",
                        chartitem.GetText(), GetValueText( chartitem.GetValue() ), StringHelper.Prozent( percent ) ) );
            }
            else
            {
                zeilen_buff.append( String.format( HTML_CHART_ZEILE, chartitem.GetText(), GetValueText( chartitem.GetValue() ),
                        StringHelper.Prozent( percent ) ) );
            }
        }

        if( m_show_summe )
        {
            zeilen_buff.append( String.format( HTML_CHART_SUMME, GetValueText( gesamt_value ), "" ) );
        }

        return String.format( HTML_CHART_TABLE, zeilen_buff );
    }

    /**
     * Signed sum used for the sum row and the zero check; positive and negative items cancel, so
     * 30, -10 and 20 give 40.
     */
    private double GetGesamtValue()
    {
        double value = 0;
        Iterator<PieChartItem> item_it = m_pieitem_list.iterator();

        while( item_it.hasNext() )
        {
            PieChartItem item = item_it.next();
            value += item.GetValue();
        }

        return value;
    }

    /**
     * Sum of magnitudes used as the denominator for shares; for 30, -10 and 20 it is 60.
     */
    private double GetAbsolutGesamtValue()
    {
        double value = 0;
        Iterator<PieChartItem> item_it = m_pieitem_list.iterator();

        while( item_it.hasNext() )
        {
            PieChartItem item = item_it.next();
            value += Math.abs( item.GetValue() );
        }

        return value;
    }

    /**
     * Every formatter except the one for type 0 receives the value rounded to a whole number; type
     * 0 keeps the fraction. m_value_unit is appended as given, so it must carry its own leading
     * space.
     */
    public String GetValueText(double double_value)
    {
        switch( m_value_type )
        {
            case -3:
                return StringHelper.DauerInMinutenShort( Math.round( double_value ) ) + m_value_unit;

            case -2:
                return StringHelper.Betrag( Math.round( double_value ) ) + m_value_unit;

            case 0:
                return StringHelper.Double( double_value ) + m_value_unit;

            default:
                return StringHelper.Long( Math.round( double_value ) ) + m_value_unit;
        }
    }

    /**
     * Scales a raw number for the current m_value_type: type -3 divides by 3600, so 7200 becomes
     * 2.0, and type -2 divides by 100, so 12345 becomes 123.45. Any other type returns the
     * argument unchanged.
     */
    public Number GetValueNumber(Number value)
    {
        switch( m_value_type )
        {
            case -3:
                return value.doubleValue() / 3600.0;

            case -2:
                return value.doubleValue() / 100.0;

            case 0:
                return value;

            default:
                return value;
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
     * Builds a nine-item sample with m_value_type -2. Each item gets a colour from a list sized to
     * the item count, so the colour index stays in range.
     */
    public static PieChartParam GetTestParam()
    {
        PieChartParam param = new PieChartParam();

        // ////////////////////////////////////////////////////////////////////

        param.m_titel = "Demo Testdaten";
        param.m_kategorie_titel = "Bearbeiter";
        param.m_value_unit = " EUR";
        param.m_value_titel = "Umsatz (in EUR)";
        param.m_value_type = -2;
        param.m_sub_titel =
                "Diese Daten wurde testweise aufbereitet" + " und sollen in ferner Zukunft die grafische Aufbereitung "
                        + "und Darstellung der in der Datenbank enthaltenen Daten enthalten.";


        // Erstellen der Daten
        param.m_pieitem_list.add(new PieChartItem("Max Beispiel", "Das ist der Tooltip f\u00fcr Max Beispiel", 43.20));
        param.m_pieitem_list.add(new PieChartItem("Erika Muster", 120000.00));
        param.m_pieitem_list.add(new PieChartItem("Jonas Probe", 450000.00));
        param.m_pieitem_list.add(new PieChartItem("Lena Vorlage", 1345689.00));
        param.m_pieitem_list.add(new PieChartItem("Paul Exempel", 13001.00));
        param.m_pieitem_list.add(new PieChartItem("Andere", 279945.00));
        param.m_pieitem_list.add(new PieChartItem("Andere 1", 1434234.00));
        param.m_pieitem_list.add(new PieChartItem("Andere 2", 234344.00));
        param.m_pieitem_list.add(new PieChartItem("Andere 3", 234524.00));

        // ////////////////////////////////////////////////////////////////////
        // Farben

        List<Color> color_list = AuswertungColorHelper.GetBlauColorList(param.m_pieitem_list.size());

        Iterator<PieChartItem> kuchen_it = param.m_pieitem_list.iterator();
        int index = 0;

        while( kuchen_it.hasNext() )
        {
            PieChartItem kuchen = kuchen_it.next();

            kuchen.SetColor(color_list.get(index));

            index++;
        }

        return param;
    }

    /**
     * Repeated categories add up, so AddItem("A", 2.0) followed by AddItem("A", 3.0) stores 5.0
     * under A; items reach the chart only once a finish method runs.
     */
    public void AddItem(String kategorie, Double value)
    {
        if( !m_temp_item_map.containsKey(kategorie) )
        {
            m_temp_item_map.put(kategorie, Double.valueOf(0.0));
        }

        m_temp_item_map.put( kategorie, Double.valueOf( m_temp_item_map.get(kategorie).doubleValue() + value) );
    }

    /**
     * Appends one item per category in first-insertion order; the map is not cleared, so a second
     * call appends the same categories again.
     */
    public void FinishAddMethod()
    {
        Iterator<String> kategorie_it = m_temp_item_map.keySet().iterator();

        while( kategorie_it.hasNext() )
        {
            String kategorie = kategorie_it.next();
            Double value = m_temp_item_map.get( kategorie );

            m_pieitem_list.add( new PieChartItem( kategorie, value.doubleValue() ) );
        }
    }

    public void SortAndFinishAddMethod()
    {
        List<String> sorted_key_list = new LinkedList<String>();
        sorted_key_list.addAll( m_temp_item_map.keySet() );
        // Keys are sorted in natural String order, which is case sensitive, so uppercase initials
        // come before lowercase ones.
        Collections.sort( sorted_key_list );

        Iterator<String> key_it = sorted_key_list.iterator();

        while( key_it.hasNext() )
        {
            String kategorie = key_it.next();
            Double value = m_temp_item_map.get( kategorie );

            m_pieitem_list.add( new PieChartItem( kategorie, value.doubleValue() ) );
        }
    }

    /**
     * Assigns colours by position. color_list needs at least as many entries as there are items,
     * or get throws IndexOutOfBoundsException; surplus colours are ignored.
     */
    public void SetColorList(List<Color> color_list)
    {
        Iterator<PieChartItem> kuchen_it = m_pieitem_list.iterator();
        int index = 0;

        while( kuchen_it.hasNext() )
        {
            PieChartItem kuchen = kuchen_it.next();

            kuchen.SetColor( color_list.get( index ) );

            index++;
        }
    }

    /**
     * Returns null for an empty list; the strict greater-than keeps the earlier item on ties, so
     * the first maximum wins.
     */
    public PieChartItem GetExplodeItem()
    {
        PieChartItem explode_item = null;
        Iterator<PieChartItem> item_it = m_pieitem_list.iterator();

        while( item_it.hasNext() )
        {
            PieChartItem item = item_it.next();

            if( explode_item == null )
            {
                explode_item = item;
                continue;
            }

            if( item.GetValue() > explode_item.GetValue() )
            {
                explode_item = item;
            }
        }

        return explode_item;
    }

    public int GetListSize()
    {
        return m_pieitem_list.size();
    }
}
