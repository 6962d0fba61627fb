/*
 * Holds the id of a record plus seven boolean flags, each marking one open point or one completed
 * step. IsAblageOk and IsAuschliesslichNichtAbgerechnet combine the flags into yes/no answers.
 * GetOffeneThemenList and GetOffeneThemenKommaList turn the same flags into German messages for
 * the user. equals and hashCode both cover all eight fields, so comparisons and hash-based lookups
 * agree.
 */
package de.zenlatro.core.param;

import de.zenlatro.core.network.helper.ZenlatroUID;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class AblagePruefParam implements Serializable 
{
	private static final long serialVersionUID = 1L; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Starts as ZenlatroUID.NullID() rather than null, so equals and hashCode never see a null id
	 * from a default instance.
	 */
	public ZenlatroUID m_akte_uid = ZenlatroUID.NullID();
	public boolean    m_vorschussrechnung_ohne_rechnung = false;
	/**
	 * m_abgerechnet and m_rechnung_ausgeglichen default to true and all other flags to false, so a
	 * freshly constructed instance passes IsAblageOk and yields an empty open-points list.
	 */
	public boolean    m_abgerechnet = true;
	public boolean    m_rechnung_ausgeglichen = true;
	public boolean    m_fremdgeld_auskehren = false;
	public boolean    m_auslagen_buchung_abrechnen = false;
	public boolean    m_auslagen_rvg_abrechnen = false;
	public boolean    m_offene_fristen = false;
	
    @Override
    public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AblagePruefParam other = (AblagePruefParam) obj;

		// Werte vergleichen
		if (this.m_vorschussrechnung_ohne_rechnung != other.m_vorschussrechnung_ohne_rechnung) return false;
		if (this.m_abgerechnet != other.m_abgerechnet) return false;
		if (this.m_rechnung_ausgeglichen != other.m_rechnung_ausgeglichen) return false;
		if (this.m_fremdgeld_auskehren != other.m_fremdgeld_auskehren) return false;
		if (this.m_auslagen_buchung_abrechnen != other.m_auslagen_buchung_abrechnen) return false;
		if (this.m_auslagen_rvg_abrechnen != other.m_auslagen_rvg_abrechnen) return false;
		if (this.m_offene_fristen != other.m_offene_fristen) return false;

		return Objects.equals(m_akte_uid, other.m_akte_uid);
    }

	/**
	 * Hashes the same eight fields that equals compares, so equal instances always get equal hash
	 * codes.
	 */
	@Override
	public int hashCode()
	{
		return Objects.hash( 
			m_akte_uid,
			m_vorschussrechnung_ohne_rechnung,
			m_abgerechnet,
			m_rechnung_ausgeglichen,
			m_fremdgeld_auskehren,
			m_auslagen_buchung_abrechnen,
			m_auslagen_rvg_abrechnen,
			m_offene_fristen
		);
	}

	/**
	 * Flips six flags from their defaults; m_offene_fristen stays false. The result fails
	 * IsAblageOk, and it also fails IsAuschliesslichNichtAbgerechnet because flags besides
	 * m_abgerechnet are set.
	 */
	public static AblagePruefParam GetTestObject()
	{
		AblagePruefParam param = new AblagePruefParam();
		
		param.m_akte_uid                  = new ZenlatroUID(4L,4L);
		param.m_vorschussrechnung_ohne_rechnung = true;
		param.m_abgerechnet               = false;
		param.m_rechnung_ausgeglichen     = false;
		param.m_fremdgeld_auskehren       = true;
		param.m_auslagen_buchung_abrechnen= true;
		param.m_auslagen_rvg_abrechnen    = true;
		
		return param;
	}
	
	/**
	 * True exactly when GetOffeneThemenList returns an empty list: m_abgerechnet and
	 * m_rechnung_ausgeglichen must be true and the other five flags false.
	 */
	public boolean IsAblageOk()
	{
		return ( !m_vorschussrechnung_ohne_rechnung &&
				  m_abgerechnet                     &&
				  m_rechnung_ausgeglichen           &&
				!m_fremdgeld_auskehren              &&
				!m_auslagen_buchung_abrechnen       &&
				!m_auslagen_rvg_abrechnen     	    &&
				!m_offene_fristen                    );
	}

	/**
	 * True when m_abgerechnet is false and every other checked condition holds; m_offene_fristen
	 * is not checked, so it does not change the answer.
	 */
	public boolean IsAuschliesslichNichtAbgerechnet()
	{
		return ( !m_vorschussrechnung_ohne_rechnung &&
		  	     !m_abgerechnet                     &&
			      m_rechnung_ausgeglichen           &&
			    !m_fremdgeld_auskehren              &&
			    !m_auslagen_buchung_abrechnen       &&
			    !m_auslagen_rvg_abrechnen     	    );
	}

	/**
	 * Adds one message per open point in a fixed order, each starting with a space. The
	 * m_vorschussrechnung_ohne_rechnung message is suppressed whenever m_abgerechnet is false. For
	 * example, with m_abgerechnet false and that flag true, only "Die Akte muss abgerechnet
	 * werden" appears for the two.
	 */
	public List<String> GetOffeneThemenList()
	{
		List<String> offene_list = new LinkedList<String>();

		if (m_offene_fristen)            offene_list.add(" Es gibt noch offene Fristen");
		if(!m_abgerechnet)               offene_list.add(" Die Akte muss abgerechnet werden");
	    else
	    if( m_vorschussrechnung_ohne_rechnung)
	    	                             offene_list.add(" Über den Vorschuss muss abgerechnet werden");
		if(!m_rechnung_ausgeglichen)     offene_list.add(" Das Honorar ist nicht ausgeglichen");
		if( m_fremdgeld_auskehren)       offene_list.add(" Fremdgeld muss ausgekehrt werden");
		if( m_auslagen_buchung_abrechnen)offene_list.add(" Gebuchte Auslagen müssen abgerechnet werden");
		if( m_auslagen_rvg_abrechnen)    offene_list.add(" RVG Auslagen müssen abgerechnet werden");

		return offene_list; 
	}

	/**
	 * Builds an HTML bullet list, one "&bull; " item per open point, separated by "<br>". With no
	 * open points the result is empty.
	 */
	public String GetOffeneThemenKommaList()
	{
		List<String> offene_list = GetOffeneThemenList();
		StringBuilder list = new StringBuilder(500);
		for(String inhalt:offene_list)
		{
			list.append("&bull; "); //$NON-NLS-1$
			list.append(inhalt);
			// After the loop a non-empty buffer always ends with the four characters "<br>", which
			// the next step cuts off. Two open points give "&bull;  Es gibt noch offene
			// Fristen<br>&bull;  Die Akte muss abgerechnet werden", where the double space comes
			// from the message prefix.
			list.append("<br>"); //$NON-NLS-1$
		}
		
		// letztes "<br>" entfernen
		if(list.length() > 1) list.setLength(list.length() - 4);
		
		return list.toString();
	}
}
