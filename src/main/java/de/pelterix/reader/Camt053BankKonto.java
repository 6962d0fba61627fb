/*
 * A settable IBankKonto for camt.053 data: an order reference, an account label and a list of
 * statements. GetAlleAuszug hands out a fresh copy of the list, while GetAlleAuszugListCamt053 and
 * SetAlleAuszug share the list object itself.
 */
package de.pelterix.reader;

import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoAuszug;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Camt053BankKonto implements IBankKonto
{
	public String m_auftragsreferenzNummer = "";
	public String m_kontobezeichnung = "";
	private List<Camt053KontoAuszug> m_auszug_list = new ArrayList<Camt053KontoAuszug> ();

	public void SetAuftragsreferenzNummer(String auftragsreferenz_nr) 
	{
		m_auftragsreferenzNummer = auftragsreferenz_nr; 
	}
	@Override
	public String GetAuftragsreferenzNummer ()
	{
		return m_auftragsreferenzNummer;
	}

	public void SetKontobezeichnung(String kontobezeichnung) 
	{
		m_kontobezeichnung = kontobezeichnung; 
	}

	@Override
	public String GetKontobezeichnung ()
	{
		return m_kontobezeichnung;
	}

	@Override
	public List<IBankKontoAuszug> GetAlleAuszug ()
	{
		return new LinkedList<IBankKontoAuszug>(m_auszug_list);
	}
	
	
	public List<Camt053KontoAuszug> GetAlleAuszugListCamt053() 
	{
		return m_auszug_list; 
	}
	public void SetAlleAuszug(List<Camt053KontoAuszug> auszug) 
	{
		// The list is stored as given, so later changes through the caller's reference show up
		// here; passing null makes GetAlleAuszug throw.
		m_auszug_list = auszug; 
	}
}
