package de.zenlatro.core.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;

import java.io.Serializable;

public class ZenlatroObjectException extends ZenlatroException implements Serializable
{
	private static final long serialVersionUID 	= 1L;

	protected ZenlatroUID		m_fehler_object_uid  = ZenlatroUID.NullID();
	protected boolean			m_echter_fehler		= false;
	
	public ZenlatroObjectException(ZenlatroUID 	uid, 
									String 		anwender_grund)
	{
		// The user text is both the exception message and m_fehler_grund. m_echter_fehler stays
		// false.
		super( anwender_grund );
		m_fehler_object_uid = uid;
		m_fehler_grund	= anwender_grund;
		fillInStackTrace();
	};

	/**
	 * @param uid Das Objekt, das zum Fehler führte
	 * @param anwender_grund Die Beschreibung für den Anwender
	 * @param programmer_grund Die genaue Fehlerbeschreibung für den Programmierer
	 */
	public ZenlatroObjectException(ZenlatroUID 	uid, 
								  String 		anwender_grund,
								  String 		programmer_grund)
	{
		// The programmer text becomes the exception message, the user text is kept separately, and
		// the error is marked as real.
		super( programmer_grund );
		m_fehler_object_uid = uid;
		m_fehler_grund	= anwender_grund;
		m_echter_fehler = true;
		fillInStackTrace();
	};	
	
	public ZenlatroUID get_fehler_object_uid()
	{
		return m_fehler_object_uid;
	}
	public boolean is_echter_fehler()
	{
		return m_echter_fehler;
	}
}
