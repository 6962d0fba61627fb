/*
 * Holds one account for the shared reader interface: two text fields that default to an empty
 * string, and a list of Camt052v8KontoAuszug statements. The list is handed out either as a copy
 * typed to the interface or as the live list that callers fill.
 */
package de.zallenex.reader;

import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoAuszug;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Camt052v8BankKonto implements IBankKonto{

	 public String m_auftragsreferenzNummer = "";
	 public String m_kontobezeichnung = "";
	 private List< Camt052v8KontoAuszug> m_auszug_list = new ArrayList<Camt052v8KontoAuszug>();

	 
	public Camt052v8BankKonto() {
		super();

	}

	public void SetAuftragsreferenzNummer(String auftragsreferenz_nr) {

		m_auftragsreferenzNummer = auftragsreferenz_nr;

	}

	@Override
	public String GetAuftragsreferenzNummer() {

		return m_auftragsreferenzNummer;

	}
	public void SetKontobezeichnung(String kontobezeichnung) {

		m_kontobezeichnung = kontobezeichnung;

	}

	@Override
	public String GetKontobezeichnung() {

		return m_kontobezeichnung;

	}
	@Override
	public List<IBankKontoAuszug> GetAlleAuszug() {

        // Returns a copy, so callers can't change the stored list through it, though the statement
        // objects themselves are shared.
        return new LinkedList<>(m_auszug_list);

    }

    public List<Camt052v8KontoAuszug> GetAlleAuszugListCamt052() {
		return m_auszug_list ;
	}

    public void SetAlleAuszug(List<Camt052v8KontoAuszug> auszug) {
		this.m_auszug_list = auszug;
	}
}
