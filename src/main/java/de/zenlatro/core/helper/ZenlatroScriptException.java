/*
 * Exception for script failures that formats the reason as HTML paragraphs, optionally naming the
 * script file, under a fixed title.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;

import java.io.File;

public class ZenlatroScriptException extends ZenlatroObjectException
{
	private static final long serialVersionUID = 1L;

	/**
	 * The first %s takes the file name and the second takes the reason, which is put into the HTML
	 * as given.
	 */
	public static final String TEXT_SCRIPT_DATEI_FEHLER = "<p>Beim Scripten der Datei <font color=#222299>%s</font> wurde folgende Fehlermeldung zur\u00fcckgegeben:</p><p>%s</p>";

	public static final String TEXT_SCRIPT_FEHLER = "<p>Beim Scripten wurde folgende Fehlermeldung zur\u00fcckgegeben:</p><p>%s</p>";


	public ZenlatroScriptException( String datei,String grund )
	{
		super( ZenlatroUID.NullID(), "Es ist ein Fehler beim Scripten aufgetreten." );
		// Only the last path element is shown: a datei of "scripts/run.js" yields "run.js".
		String name = new File(datei).getName();
		String fehlermeldung = String.format(TEXT_SCRIPT_DATEI_FEHLER, name, grund );
		m_fehler_grund = fehlermeldung;
		m_echter_fehler = true;
		fillInStackTrace();
		m_titel = "Fehler beim Scripten";
	}


	public ZenlatroScriptException( String grund )
	{
		super( ZenlatroUID.NullID(), "Es ist ein Fehler beim Scripten aufgetreten.");
		String fehlermeldung = String.format(TEXT_SCRIPT_FEHLER, grund );
		m_fehler_grund = fehlermeldung;
		m_echter_fehler = true;
		fillInStackTrace();
		m_titel = "Fehler beim Scripten";
	}

}
