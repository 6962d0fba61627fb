/*
 * Holds one MT940 account: the setters store the order reference and account designation, and the
 * statements are kept in an internal list.
 */
package de.mt940.reader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Ein Konto aus einer MT940-Datei: Auftragsreferenz (:20:), Kontobezeichnung (:25:) und die
 * Kontoauszüge.
 */
public class MT940BankKonto implements IBankKonto
{
	/**
	 * Soll/Haben-Kennung eines Saldos oder einer Buchung; STORNO_* sind die Stornokennungen RD/RC.
	 */
	public enum SollHabenKennung
	{
		DEBIT, CREDIT, STORNO_DEBIT, STORNO_CREDIT
	}

	public void SetAuftragsreferenzNummer( String auftragsreferenz_nr )
	{
		m_auftragsreferenzNummer = auftragsreferenz_nr;
	}

	@Override
	public String GetAuftragsreferenzNummer()
	{
		return m_auftragsreferenzNummer;
	}

	public void SetKontobezeichnung( String kontobezeichnung )
	{
		m_kontobezeichnung = kontobezeichnung;
	}

	@Override
	public String GetKontobezeichnung()
	{
		return m_kontobezeichnung;
	}

	@Override
	public List<IBankKontoAuszug> GetAlleAuszug()
	{
		// Copies into a new LinkedList typed as the interface, so adding to or removing from the
		// returned list leaves the account's statements as they are.
		return new LinkedList<IBankKontoAuszug>(m_auszug_list);
	}

	public List<MT940KontoAuszug> GetAlleAuszugListMt940()
	{
		// Returns the live list, so statements added through it become part of the account.
		return m_auszug_list;
	}

	/* Member variable */
	private String m_auftragsreferenzNummer = "";
	private String m_kontobezeichnung = "";
	private List<MT940KontoAuszug> m_auszug_list = new ArrayList<MT940KontoAuszug>();
}
