/*
 * Checked exception that carries what an error dialog needs: reason, title, display mode, extra
 * size, error number and an optional action link. Setters return this so calls chain, and
 * GetMessageInfo turns title, reason, mode and extra size into a one-button MessageInfo.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;

public class ZenlatroException extends Exception
{
	private static final long serialVersionUID = 1L;

	/**
	 * Possible values for m_fehler_nummer; constructors without a number leave ERROR_UNDEFINED.
	 */
	public static int ERROR_UNDEFINED = 0;
	public static int ERROR_SESSION_LOST	= 1;
	public static int ERROR_SESSION_TOKEN = 2;
	public static int ERROR_LOCK = 3;
	public static int ERROR_LOGGED_OUT = 4;
	
	/**
	 * is_eigener_titel compares the title against this text to tell a custom title from the
	 * default.
	 */
	static private final String GetStandardTitel()
	{			
		return "Allgemeine Fehlermeldung";
	}
	
	protected String m_fehler_grund = "";	
	protected String m_titel = GetStandardTitel();
	protected Modus m_modus = Modus.Fehler;
	protected int m_extra_size = 0;
	
	protected int m_fehler_nummer = ERROR_UNDEFINED;

	private String m_link_text = "";
	private int m_action_id = 0;	

	/**
	 * The reason is the cause's localized message, which may be null.
	 */
	public ZenlatroException(Throwable t)
	{
		super(t.getLocalizedMessage(), t);
		m_fehler_grund = t.getLocalizedMessage();			
	}
		
	public ZenlatroException(String grund, Throwable t)
	{
		super(grund, t);
		m_fehler_grund = grund;	
	}	

	public ZenlatroException(String grund)
	{
		super(grund);
		m_fehler_grund = grund;			
	}
	
	public ZenlatroException(String grund,int fehler_nummer)
	{
		this(grund);
		m_fehler_nummer = fehler_nummer;		
	}	
	
	public ZenlatroException(String titel, String grund)
	{
		super(grund);
		m_fehler_grund = grund;
		m_titel = titel;	
	}	
	

	
	public ZenlatroException SetTitel(String titel)
	{
		m_titel = titel;
		return this;
	}
	
	public String getTitel()
	{
		return m_titel;
	}
	
	public int getFehlerNummer()
	{
		return m_fehler_nummer;
	}	
		
	public boolean is_eigener_titel()
	{
		return ! GetStandardTitel().equals(m_titel);
	}
	
	public String GetGrund()
	{
		return m_fehler_grund;
	}
	
	/**
	 * Only a positive action ID counts, so SetActionLink with ID 0 yields no link.
	 */
	public boolean HasActionLink()
	{
		return m_action_id > 0;
	}
	
	public String GetActionLinkText()
	{
		return m_link_text;
	}
	
	public int GetActionLinkId()
	{
		return m_action_id;
	}		
	
	public ZenlatroException SetModus( Modus modus )
	{
		m_modus = modus;
		return this;
	}
	
	public ZenlatroException SetExtraSize( int size )
	{
		m_extra_size = size;
		return this;
	}	
	
	public int GetExtraSize()
	{
		return m_extra_size;
	}	
	
	/**
	 * The action link is not part of the returned MessageInfo.
	 */
	public MessageInfo GetMessageInfo()
	{
		MessageInfo me = new MessageInfo(m_titel, m_fehler_grund,"OK" , m_modus );
		me.SetExtraSize(m_extra_size);
		return me;
	}
	
	public ZenlatroException SetActionLink(String link_text, int action_id)
	{
	 	m_link_text	= link_text; 		
	 	m_action_id = action_id;
	 	return this;
	}	
}
