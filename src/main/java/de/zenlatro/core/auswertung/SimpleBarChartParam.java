/*
 * Extends the chart settings with an average value, its colour and its line thickness, all kept in
 * public fields. It also adds a sample builder whose data mixes positive and negative values, and
 * a way to give every item the same colour.
 */
package de.zenlatro.core.auswertung;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

public class SimpleBarChartParam extends PieChartParam
{

    private static final long serialVersionUID = 1L;

    /**
     * Holds the average as a double; both SetDurchschnitt overloads convert any Number through
     * doubleValue.
     */
    public Double m_durchschnitt = 0.0;
    public Color m_durchschnitt_color = Color.gray;
    public float m_durchschnitt_thickness = 1;


    /**
     * Hides the parent's static GetTestParam. Its data has two negative items, so the signed total
     * shown in the sum row is much smaller than the absolute total used for shares.
     */
    public static SimpleBarChartParam GetTestParam()
    {

        SimpleBarChartParam param = new SimpleBarChartParam();

        // ////////////////////////////////////////////////////////////////////

        param.m_titel = "Demo Testdaten";
        param.m_kategorie_titel = "Bearbeiter";
        param.m_value_unit = " EUR";
        param.m_value_titel = "Umsatz (in EUR)";
        param.m_value_type = -2;
        param.m_sub_titel = "Diese Daten wurde testweise aufbereitet und sollen in ferner Zukunft die grafische Aufbereitung "
                + "und Darstellung der in der Datenbank enthaltenen Daten enthalten.";


        // Erstellen der Daten
        param.m_pieitem_list.add(new PieChartItem("Max Beispiel", "Das ist der Tooltip f\u00fcr Max Beispiel", 43.20));
        param.m_pieitem_list.add(new PieChartItem("Erika Muster", 120000.00));
        param.m_pieitem_list.add(new PieChartItem("Jonas Probe", 450000.00));
        param.m_pieitem_list.add(new PieChartItem("Lena Vorlage", -1345689.00));
        param.m_pieitem_list.add(new PieChartItem("Paul Exempel", 13001.00));
        param.m_pieitem_list.add(new PieChartItem("Andere", 279945.00));
        param.m_pieitem_list.add(new PieChartItem("Andere 1", -1434234.00));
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
     * Applies one colour to every current item; items added afterwards are not affected.
     */
    public void SetColor(Color color)
    {
        Iterator<PieChartItem> kuchen_it = m_pieitem_list.iterator();

        while( kuchen_it.hasNext() )
        {
            PieChartItem kuchen = kuchen_it.next();

            kuchen.SetColor(color);
        }
    }

    /**
     * Changes only the value; colour and thickness keep their current settings.
     */
    public void SetDurchschnitt(Number durchschnitt)
    {
        m_durchschnitt = durchschnitt.doubleValue();
    }

    /**
     * Sets value, colour and thickness together; width is stored as m_durchschnitt_thickness.
     */
    public void SetDurchschnitt(Number durchschnitt, Color color, float width)
    {
        m_durchschnitt = durchschnitt.doubleValue();
        m_durchschnitt_color = color;
        m_durchschnitt_thickness = width;
    }
}
