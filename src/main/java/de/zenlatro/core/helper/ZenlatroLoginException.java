/*
 * Session exception whose message is the reason prefixed with a fixed database-login text; the
 * second constructor also sets the inherited m_modus.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.message.Modus;

public class ZenlatroLoginException extends ZenlatroSessionException{
	private static final long serialVersionUID = 1L;
	
	public ZenlatroLoginException(String grund)
	{
		super("Anmeldung an Datenbank: " + grund);
	};
	public ZenlatroLoginException(String grund, Modus modus)
	{
		super("Anmeldung an Datenbank: " + grund);
		m_modus = modus;
	};

}
