/*
 * Signals a database that must be upgraded from its stored version to the running one; the stored
 * version stays readable through GetVersion.
 */
package de.zenlatro.core.helper;

public class ZenlatroVersionException extends ZenlatroException
{
	protected int m_version = 0;

	public ZenlatroVersionException(int version)
	{
		super(StringHelper.Format("Die Datenbank muss vor dem Öffnen von der Version %s auf die Version %s aktualisiert werden.", Global.GetVersionText(version), Global.GetVersionText(Global.GetVersionNummer())));
		m_version = version;
	}


	public int GetVersion()
	{
		return m_version;
	}

}
