/*
 * Holds one account's posting count, Konto, Bezeichnung and three separate pairs of Soll and Haben
 * amounts as longs: Anfang, running, and Eröffnung. Every balance is derived as Soll minus Haben,
 * so a positive result lies on the Soll side and a negative one on the Haben side. Callers
 * accumulate through the Add methods and merge whole objects with AddSaldo. The static helpers
 * format a signed balance as its magnitude followed by an S, H or blank marker.
 */
package de.zenlatro.core.helper;

import java.io.Serializable;
import java.util.Objects;

public class SaldoInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

	/**
	 * Fills every field with a distinct value shifted by off, e.g. off 10 gives 11 postings, Konto
	 * 12, Bezeichnung "310" (string concatenation, not addition) and amounts 14 through 19.
	 */
	public static SaldoInfo GetTestObject(int off)
	{
		SaldoInfo info = new SaldoInfo();
		info.m_buchungen = 1 + off;
		info.m_konto = 2 + off;
		info.m_bezeichnung = 3 +""+ off;
		info.m_anfangsoll = 4 + off;
		info.m_anfanghaben = 5 + off;
		info.m_sollbetrag = 6 + off;
		info.m_habenbetrag = 7 + off;
		info.m_eröffnungssoll = 8 + off;
		info.m_eröffnungshaben = 9 + off;
		return info;
	}
	
    private int m_buchungen = 0;
	private int m_konto = 0;
	private String m_bezeichnung = "";
	
	/**
	 * The Anfang and running pairs feed GetEndSaldo, GetEndSoll and GetEndHaben.
	 */
	private long m_anfangsoll = 0;
	private long m_anfanghaben = 0;
	
	private long m_sollbetrag = 0;
	private long m_habenbetrag = 0;
	
	/**
	 * The Eröffnung pair enters no End value, only its own getters, AddSaldo, equals and hashCode.
	 */
	private long m_eröffnungssoll = 0;
	private long m_eröffnungshaben = 0;
	
	public int getAnzahlBuchungen()
	{
	    return m_buchungen;
	}
	
	/**
	 * Adds rather than increments so counts can be merged, and a negative anzahl lowers the total.
	 */
	public void AddBuchung(int anzahl)
	{
	    m_buchungen += anzahl; 
	}
		
	public int getKonto() {
		return m_konto;
	}
	public void setKonto(int konto) {
		this.m_konto = konto;
	}
	
	public String getBezeichnung() {
		return m_bezeichnung;
	}
	public void setBezeichnung(String bezeichnung) {
		this.m_bezeichnung = bezeichnung;
	}
	
	public long GetAnfangsSaldo()
	{
		return m_anfangsoll - m_anfanghaben;
	}
	public long getAnfangSoll()
	{
		return m_anfangsoll;
	}
	public long getAnfangHaben()
	{
		return m_anfanghaben;
	}
	public void setAnfangSollHaben(long soll, long haben)
	{
		m_anfangsoll = soll;
		m_anfanghaben = haben;
	}
	
	/**
	 * Puts a signed balance on one side so GetAnfangsSaldo returns it again, e.g. -300 gives Soll
	 * 0 and Haben 300, and 0 clears both.
	 */
	public void setAnfangssaldo(long anfangssaldo)
	{
		if(anfangssaldo > 0)
		{
			m_anfangsoll = anfangssaldo;
			m_anfanghaben = 0;
		}
		else if(anfangssaldo < 0)
		{
			m_anfangsoll = 0;
			m_anfanghaben = -anfangssaldo;
		}
		else
		{
			m_anfangsoll = 0;
			m_anfanghaben = 0;
		}
	}

	/**
	 * For example, Anfang 500/200 with running 100/50 gives 300 + 100 - 50 = 350, the same as
	 * GetEndSoll() 600 minus GetEndHaben() 250.
	 */
	public long GetEndSaldo()
	{
		return GetAnfangsSaldo() + m_sollbetrag - m_habenbetrag;
	}
	// stets Betrag behaftet
	public long getAbsEndsaldo()
	{
		return Math.abs(GetEndSaldo());
	}
	// stets Betrag behaftet
	public long getAbsAnfangsaldo() 
	{
		return Math.abs(GetAnfangsSaldo());
	}
	
	public long GetSoll()
	{
		return m_sollbetrag;
	}
	
	public void AddSoll(long soll)
	{
		m_sollbetrag += soll;
	}
	
	public long GetHaben()
	{
		return m_habenbetrag;
	}
	
    public void AddHaben(long haben)
	{
		m_habenbetrag += haben;
	}
	
	public void AddAnfangSoll(long soll)
	{
		m_anfangsoll += soll;
	}
	
	public void AddAnfangHaben(long haben)
	{
		m_anfanghaben += haben;
	}
	
	public long GetEndSoll()
	{
		return m_anfangsoll + m_sollbetrag;
	}
	
	public long GetEndHaben()
	{
		return m_anfanghaben + m_habenbetrag;
	}
	
	public void AddEröffnungsHaben(long haben)
	{
		m_eröffnungshaben += haben;
	}
	
	public void AddEröffnungsSoll(long soll)
	{
		m_eröffnungssoll += soll;
	}

	public long GetEröffnungssaldo()
	{
		return m_eröffnungssoll - m_eröffnungshaben;
	}

	public long GetEröffnungsSoll()
	{
		return m_eröffnungssoll;
	}
	
	public long GetEröffnungsHaben()
	{
		return m_eröffnungshaben;
	}
	
	public static String GetSollHabenZeichen(long saldo)
	{
	    if (saldo == 0)
	        return SaldoInfo.GetLeerZeichen();
	    
		if(saldo < 0)
			return SaldoInfo.GetHabenZeichen();
		else
			return SaldoInfo.GetSollZeichen();
	}
	
	/**
	 * Prints the magnitude with the side marker, e.g. -1250 passes 1250 to StringHelper.Betrag and
	 * appends "  H".
	 */
	public static String GetSollHaben(long saldo)
	{
	    if (saldo == 0)
            return StringHelper.Betrag(saldo) + SaldoInfo.GetLeerZeichen();
	    
		if(saldo < 0)
			return StringHelper.Betrag(-saldo) + SaldoInfo.GetHabenZeichen();
		else
			return StringHelper.Betrag(saldo) + SaldoInfo.GetSollZeichen();
	}
	
	/**
	 * Unlike GetSollHaben, this and GetHaben format saldo as given and attach a fixed marker
	 * whatever its sign.
	 */
	public static String GetSoll(long saldo)
	{
		return StringHelper.Betrag(saldo) + SaldoInfo.GetSollZeichen();
	}
	
	public static String GetHaben(long saldo)
	{
		return StringHelper.Betrag(saldo) + SaldoInfo.GetHabenZeichen();
	}
	
	public static String GetSollZeichen()
	{
		return "  S";
	}
	
	public static String GetHabenZeichen()
	{
		return "  H";
	}
	
    public static String GetLeerZeichen()
    {
        return "    ";
    }
	
    /**
     * Adds each amount and the posting count of saldo into this object, while Konto and
     * Bezeichnung stay unchanged.
     */
    public void AddSaldo(SaldoInfo saldo)
    {
        m_anfanghaben += saldo.m_anfanghaben;
        m_anfangsoll += saldo.m_anfangsoll;
        m_eröffnungshaben += saldo.m_eröffnungshaben;
        m_eröffnungssoll += saldo.m_eröffnungssoll;
        m_habenbetrag += saldo.m_habenbetrag;
        m_sollbetrag += saldo.m_sollbetrag;
        m_buchungen += saldo.m_buchungen;
    }

    /**
     * Compares the same nine fields that hashCode hashes, Bezeichnung null-tolerantly through
     * Objects.equals.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        SaldoInfo saldoInfo = (SaldoInfo)o;

        return (m_buchungen == saldoInfo.m_buchungen && m_konto == saldoInfo.m_konto
                && m_anfangsoll == saldoInfo.m_anfangsoll && m_anfanghaben == saldoInfo.m_anfanghaben
                && m_sollbetrag == saldoInfo.m_sollbetrag && m_habenbetrag == saldoInfo.m_habenbetrag
                && m_eröffnungssoll == saldoInfo.m_eröffnungssoll && m_eröffnungshaben == saldoInfo.m_eröffnungshaben
                && Objects.equals(m_bezeichnung, saldoInfo.m_bezeichnung));
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(m_buchungen, m_konto, m_bezeichnung, m_anfangsoll, m_anfanghaben, m_sollbetrag,
                            m_habenbetrag, m_eröffnungssoll, m_eröffnungshaben);
    }
}
