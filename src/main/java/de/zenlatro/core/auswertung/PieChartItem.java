/*
 * Holds the label, tooltip, numeric value, object id and color of one pie chart slice, with
 * getters and setters for each, and orders slices by their label text.
 */
package de.zenlatro.core.auswertung;

import java.awt.Color;

/**
 * Den Aufbau der Darstellung von Paramtern für Tortendiagramme
 */
public class PieChartItem implements Comparable<PieChartItem>, IChartParam
{
	private static final long serialVersionUID = 1L;

	String m_text = "";
	String m_tooltip = "";
	double m_value = 0;
	long m_object_uid = 0;
	/**
	 * Constructors without a color parameter leave the slice gray.
	 */
	Color m_farbe = Color.gray;

	public PieChartItem( String text, double value )
	{
		m_text = text;
		m_value = value;
	}
	public PieChartItem( String text, double value, Color color )
	{
		m_text = text;
		m_value = value;
		m_farbe = color;
	}
	public PieChartItem( String text, String tooltip, double value )
	{
		m_text = text;
		m_tooltip = tooltip;
		m_value = value;
	}
	public PieChartItem( String text, String tooltip, double value, Color color )
	{
		m_text = text;
		m_tooltip = tooltip;
		m_value = value;
		m_farbe = color;
	}
	public static PieChartItem GetTestObject( int off )
	{
		// The label and tooltip concatenate off as text while the value and id add it numerically,
		// so off = 1 gives "11", "21", 4.0 and 5.
		PieChartItem result = new PieChartItem( "1"+off, "2"+off, 3+off, Color.blue );
		result.m_object_uid = 4+off;
		return result;
	}
	
	public String GetText()
    {
    	return m_text;
    }
	public void SetText( String text )
    {
    	this.m_text = text;
    }
	public String GetTooltip()
    {
    	return m_tooltip;
    }
	public void SetTooltip( String tooltip )
    {
    	this.m_tooltip = tooltip;
    }
	public double GetValue()
    {
    	return m_value;
    }
	public void SetValue( double value )
    {
    	this.m_value = value;
    }
	public long GetObjectUid()
    {
    	return m_object_uid;
    }
	public void SetObjectUid( long object_uid )
    {
    	this.m_object_uid = object_uid;
    }
	public void SetColor( Color color )
    {
    	m_farbe = color;
    }
	public Color GetColor()
    {
    	return m_farbe;
    }
	@Override
	public String toString()
	{
		return m_text;
	}
	@Override
	public int compareTo( PieChartItem object )
	{
		// Orders by label alone in String natural order, ignoring the value; a null label on
		// either side throws a NullPointerException.
		return this.m_text.compareTo( object.m_text );
	}
}
