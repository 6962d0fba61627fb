/*
 * Booking error carrying a transaction number, 0 when only a reason is given, and the user-facing
 * reason; it is created with the null ID and always reports itself as a genuine error.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;

import java.io.Serializable;

public class ZenlatroBuchungException extends ZenlatroObjectException implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected int m_ta_nummer = 0;

	public ZenlatroBuchungException(int ta_nummer, String anwender_grund)
	{
		super(ZenlatroUID.NullID(), anwender_grund);
		m_ta_nummer = ta_nummer;
		m_fehler_grund = anwender_grund;
		fillInStackTrace();
	}

	public ZenlatroBuchungException(String anwender_grund)
	{
		super(ZenlatroUID.NullID(), anwender_grund);
		m_ta_nummer = 0;
		m_fehler_grund = anwender_grund;
		fillInStackTrace();
	}

	@Override
	public boolean is_echter_fehler()
	{
		return true;
	}
}
