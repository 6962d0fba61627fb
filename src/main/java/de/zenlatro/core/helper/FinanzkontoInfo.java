/*
 * Serializable value holding an account number, its designation and an opening balance stored as a
 * long. GetItemText returns one field as display text chosen by a numeric flag. equals and
 * hashCode use all three fields, so two objects with equal values are treated as the same.
 */
package de.zenlatro.core.helper;

import java.io.Serializable;
import java.util.Objects;

public class FinanzkontoInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int m_konto = 0;
	private long m_anfangsaldo = 0l;
	private String m_kontobezeichnung = ""; 
		
	public FinanzkontoInfo()
	{
	}		
	public FinanzkontoInfo(int konto, String kontoBezeichnung, long anfangssaldo)
	{
		m_konto = konto;
		m_anfangsaldo = anfangssaldo;
		m_kontobezeichnung = kontoBezeichnung;
	}
	
	public static FinanzkontoInfo GetTestObject()
	{
		return new FinanzkontoInfo(0,"1", 2);				
	}
	
	public int GetKonto()
	{
		return m_konto;
	}
	public long GetAnfangssaldo()
	{
		return m_anfangsaldo;
	}
	public String GetKontoBezeichnung()
	{
		return m_kontobezeichnung;
	}
	public void SetKonto(int konto)
	{
		m_konto = konto;
	}
	public void SetAnfangssaldo(long anfangssaldo)
	{
		m_anfangsaldo = anfangssaldo;
	}
	public void SetKontoBezeichnung(String kontoBezeichnung)
	{
		m_kontobezeichnung = kontoBezeichnung;
	}
	/**
	 * Flag 24400 gives the account number, 24401 the designation and 24402 the balance formatted
	 * by StringHelper.Betrag; any other flag gives "".
	 */
	public String GetItemText(int text_flag, int kontext_flag)
	{
		switch (text_flag)
		{
			case 24400:
				return StringHelper.Int(m_konto);
			case 24401:
				return m_kontobezeichnung;
			case 24402:
				return StringHelper.Betrag(m_anfangsaldo);
				default:
					return "";
		}		
	}
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		FinanzkontoInfo that = (FinanzkontoInfo) o;
		return m_konto == that.m_konto && m_anfangsaldo == that.m_anfangsaldo && m_kontobezeichnung.equals(that.m_kontobezeichnung);
	}
	@Override
	public int hashCode()
	{
		return Objects.hash(m_konto, m_anfangsaldo, m_kontobezeichnung);
	}
	
	
}
