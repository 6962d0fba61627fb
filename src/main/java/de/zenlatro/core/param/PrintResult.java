/*
 * Carries a rendered result as HTML print text and CSV text, plus the flag m_browser; equals and
 * hashCode compare all three fields.
 */
package de.zenlatro.core.param;

import java.io.Serializable;
import java.util.Objects;

public class PrintResult implements Serializable
{
	/**
	 * Field initializers run before the constructor body, so the values passed here replace the ""
	 * defaults; this two-argument form leaves m_browser false.
	 */
	public PrintResult(String html, String csv)
	{
		this.m_print_text = html;
		this.m_csv_text   = csv;
	}

	public PrintResult(String html, String csv, boolean browser)
	{
		this.m_print_text = html;
		this.m_csv_text   = csv;
		this.m_browser    = browser;
	}
	
	public String m_print_text  = "";
    public String m_csv_text    = "";
	public boolean m_browser    = false;

	public static PrintResult GetTestObject()
	{
		return new PrintResult("1", "2", true);
	}

	public String GetPrintText()
	{
		return m_print_text;
	}

	public String GetCSVText()
	{
		return m_csv_text;
	}

	@Override
	public boolean equals(Object o)
	{
		if(this == o)
			return true;
		if(o == null || getClass() != o.getClass())
			return false;
		PrintResult that = (PrintResult) o;
		return m_browser == that.m_browser && Objects.equals(m_print_text, that.m_print_text) && Objects.equals(m_csv_text, that.m_csv_text);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(m_print_text, m_csv_text, m_browser);
	}
}
