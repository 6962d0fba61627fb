/*
 * Holds one account of a camt.052 report, with a reference number, an account label and its
 * statements, exposed through IBankKonto.
 */
package de.dorrorel.reader;

import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoAuszug;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** 
 * Representation of a camt052 bank account
 */
public class Camt052BankKonto implements IBankKonto
{
	
	public void SetAuftragsreferenzNummer( String auftragsreferenz_nr )
	{
		m_auftragsreferenzNummer = auftragsreferenz_nr;
	}

	public String GetAuftragsreferenzNummer()
	{
		return m_auftragsreferenzNummer;
	}

	public void SetKontobezeichnung( String kontobezeichnung )
	{
		m_kontobezeichnung = kontobezeichnung;
	}

	public  String GetKontobezeichnung()
	{
		return m_kontobezeichnung;
	}

	/**
	 * Returns a new LinkedList, so adding to or removing from it leaves this account unchanged,
	 * though the statement objects are shared.
	 */
	public List<IBankKontoAuszug> GetAlleAuszug()
	{
		return new LinkedList<IBankKontoAuszug>(m_auszug_list);
	}
	
	/**
	 * Returns the live list, so changes made through it alter this account.
	 */
	public List<Camt052KontoAuszug>	GetAlleAuszugListCamt052()
	{
		return m_auszug_list;
	}
	
	/**
	 * Keeps the caller's list itself, so later changes to it show here.
	 */
	public void SetAlleAuszug(List<Camt052KontoAuszug> auszug)
	{
		m_auszug_list = auszug;
	}

	/* Member variable */
	public String m_auftragsreferenzNummer = "";
	/**
	 * Both public fields default to "" and can also be written directly, bypassing the setters.
	 */
	public String m_kontobezeichnung = "";
	private List<Camt052KontoAuszug>	m_auszug_list = new ArrayList<Camt052KontoAuszug>();

}
