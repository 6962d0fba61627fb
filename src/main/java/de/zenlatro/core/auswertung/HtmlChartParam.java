/*
 * Holds a title, a subtitle and a finished HTML string for a chart that is shown as a table only.
 * GetBarChartHtml returns the stored HTML unchanged instead of building it, under the same method
 * name that BarChartParam uses for its generated table. The content is set through SetHtmlContent
 * or directly in the field, and the two factory methods return filled sample instances.
 */
package de.zenlatro.core.auswertung;

/**
 * Container der für die Anzeige einer Html-Tabelle notwendigen Parameter
 */
public class HtmlChartParam implements IChartParam
{
	private static final long serialVersionUID = 1L;

	/**
	 * Bezeichnung der Charts
	 */
	public String		m_titel;

	/**
	 * optionaler zweiter Titel
	 */
	public String		m_sub_titel;
	
	/**
	 * der Html-Inhalt als String 
	 */
	public String		m_html_text;
	
	public HtmlChartParam()
	{
	}
	
	public HtmlChartParam(String titel, String subtitel)
	{
		this.m_titel = titel;
		this.m_sub_titel = subtitel;
	}

	public static IChartParam GetTestObject()
	{
		HtmlChartParam param = new HtmlChartParam("1", "2");
		param.m_html_text = "3";
		return param;
	}

	/**
	 * No rendering happens here; the result is null until content has been set.
	 */
	public String GetBarChartHtml()
	{
		return m_html_text;
	}
	
	public void SetHtmlContent(String html)
	{
		this.m_html_text = html;
	}

	public static HtmlChartParam GetTestParam()
	{
		HtmlChartParam param = new HtmlChartParam();

		param.m_titel = "Zenlatro Html Tabelle";
		param.m_sub_titel = "Hier wird eine reine Tabelle ohne irgendwelche grafischen Komponenten gezeigt. Die Darstellung erfolgt in " 
				+"der gewünschten Reihenfolge, jedoch ohne Fargebung oder sonstige Hervorhebungen.";
		
		param.SetHtmlContent("<html><body style=\"margin-left:20px;margin-right:20px;\">" 
		                   + "<p>Das Reh springt hoch, das Reh springt weit," 
		                   + " warum auch nicht, es hat ja Zeit."
		                   +"<p>"
		                   +"</body></html>");
		return param;
	}
}
