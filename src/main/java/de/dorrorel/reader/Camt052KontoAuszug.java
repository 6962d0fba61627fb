/*
 * Holds one statement of a camt.052 account, exposed through IBankKontoAuszug: a statement number,
 * its booking entries and four balance groups (AnfangSaldo, SchlussSaldo, AktuellervalutenSaldo,
 * ZukünftigervalutenSaldo). Each group has a SollHabenKennung flag, a date, a currency and an
 * amount as a long. It only stores values. Nothing derives one balance from another or from the
 * entries, and nothing checks that the four currencies match, so consistency rests on whoever
 * fills it.
 */
package de.dorrorel.reader;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.MT940BankKonto.SollHabenKennung;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class Camt052KontoAuszug implements IBankKontoAuszug
{
	
	public String GetAuszugsNummer()
	{
		return m_auszugNummer;
	}

	public void SetAuszugsNummer(String auszugs_nr)
	{
		m_auszugNummer = auszugs_nr;
	}

	public SollHabenKennung GetAnfangSaldoKreditOderDebit()
	{
		return m_anfangssaldo_soll_oder_haben_kennung;
	}

	public void SetAnfangSaldoKreditOderDebit(SollHabenKennung anfangssaldo_soll_oder_haben_kennung)
	{
		m_anfangssaldo_soll_oder_haben_kennung = anfangssaldo_soll_oder_haben_kennung;
	}

	public Date GetAnfangSaldoDatum()
	{
		return m_anfangssaldo_buchungsdatum;
	}

	public void SetAnfangSaldoDatum(Date anfangssaldo_buchungsdatum)
	{
		m_anfangssaldo_buchungsdatum = anfangssaldo_buchungsdatum;
	}

	/**
	 * Each balance group keeps its own currency string, which starts as "".
	 */
	public String GetAnfangSaldoCurrency()
	{
		return m_anfangssaldo_währung;
	}

	public void SetAnfangSaldoCurrency(String anfangssaldo_währung)
	{
		m_anfangssaldo_währung = anfangssaldo_währung;
	}

	public long GetAnfangSaldoAmount()
	{
		return m_anfangssaldo_betrag;
	}

	public void SetAnfangSaldoAmount(long anfangssaldo_betrag)
	{
		m_anfangssaldo_betrag = anfangssaldo_betrag;
	}

	public SollHabenKennung GetSchlussSaldoKreditOderDebit()
	{
		return m_schlußsaldo_soll_oder_haben_kennung;
	}

	public void SetSchlussSaldoKreditOderDebit(SollHabenKennung schlußsaldo_soll_oder_haben_kennung)
	{
		m_schlußsaldo_soll_oder_haben_kennung = schlußsaldo_soll_oder_haben_kennung;
	}

	public Date GetSchlussSaldoDatum()
	{
		return m_schlußsaldo_buchungsdatum;
	}

	public void SetSchlussSaldoDatum(Date schlußsaldo_buchungsdatum)
	{
		m_schlußsaldo_buchungsdatum = schlußsaldo_buchungsdatum;
	}

	public long GetSchlussSaldoAmount()
	{
		return m_schlußsaldo_betrag;
	}

	public void SetSchlussSaldoAmount(long schlußsaldo_betrag)
	{
		m_schlußsaldo_betrag = schlußsaldo_betrag;
	}

	public String GetSchlussSaldoCurrency()
	{
		return m_schlußsaldo_currency;
	}

	public void SetSchlussSaldoCurrency(String schlußsaldo_currency)
	{
		m_schlußsaldo_currency = schlußsaldo_currency;
	}

	/**
	 * Writes m_AktuellerSaldoSollHabenKennung, the same field that SetSollHabenKennung writes, so
	 * whichever of the two runs last sets the flag.
	 */
	public void SetAktuellervalutenSaldoKreditOderDebit(SollHabenKennung aktueller_valutensaldo_soll_oder_haben_kennung)
	{
		m_AktuellerSaldoSollHabenKennung = aktueller_valutensaldo_soll_oder_haben_kennung;
	}

	public SollHabenKennung GetAktuellervalutenSaldoKreditOderDebit()
	{
		return m_AktuellerSaldoSollHabenKennung;
	}

	public void SetAktuellervalutenSaldoBuchungsdatum(Date aktueller_valutensaldo_buchungsdatum)
	{
		m_aktueller_valutensaldo_buchungsdatum = aktueller_valutensaldo_buchungsdatum;
	}

	public Date GetAktuellervalutenSaldoBuchungsdatum()
	{
		return m_aktueller_valutensaldo_buchungsdatum;
	}

	public String GetAktuellervalutenSaldoCurrency()
	{
		return m_aktueller_valutensaldo_währung;
	}

	public void SetAktuellervalutenSaldoCurrency(String aktueller_valutensaldo_währung)
	{
		m_aktueller_valutensaldo_währung = aktueller_valutensaldo_währung;
	}

	public void SetAktuellervalutenSaldoAmount(long aktueller_valutensaldo_betrag)
	{
		m_aktueller_valutensaldo_betrag = aktueller_valutensaldo_betrag;
	}

	public long GetAktuellervalutenSaldoAmount()
	{
		return m_aktueller_valutensaldo_betrag;
	}

	public void SetZukünftigervalutenSaldoKreditOderDebit(SollHabenKennung zukünftiger_valutensaldo_soll_oder_haben_kennung)
	{
		m_zukünftiger_valutensaldo_soll_oder_haben_kennung = zukünftiger_valutensaldo_soll_oder_haben_kennung;
	}

	public SollHabenKennung GetZukünftigervalutenSaldoKreditOderDebit()
	{
		return m_zukünftiger_valutensaldo_soll_oder_haben_kennung;
	}

	public void SetZukünftigervalutenSaldoBuchungsdatum(Date zukünftiger_valutensaldo_buchungsdatum)
	{
		m_zukünftiger_valutensaldo_buchungsdatum = zukünftiger_valutensaldo_buchungsdatum;
	}

	public Date GetZukünftigervalutenSaldoBuchungsdatum()
	{
		return m_zukünftiger_valutensaldo_buchungsdatum;
	}

	public void SetZukünftigervalutenSaldoCurrency(String zukünftiger_valutensaldo_währung)
	{
		m_zukünftiger_valutensaldo_währung = zukünftiger_valutensaldo_währung;
	}

	public String GetZukünftigervalutenSaldoCurrency()
	{
		return m_zukünftiger_valutensaldo_währung;
	}

	/**
	 * This is the setter for the amount read by GetZukünftigervalutenSaldoAmount, although its
	 * name follows a different pattern, so look for both names when renaming.
	 */
	public void SetZukünftiger_valutensaldo_betrag(long zukünftiger_valutensaldo_betrag)
	{
		m_zukünftiger_valutensaldo_betrag = zukünftiger_valutensaldo_betrag;
	}

	public long GetZukünftigervalutenSaldoAmount()
	{
		return m_zukünftiger_valutensaldo_betrag;
	}


	/**
	 * Setzt das Kredit/Debit Kennzeichen für den aktuellen Saldo.
	 * 
	 * @param sollHabenKennung Kredit/Debit Kennzeichen für den aktuellen Saldo
	 */
	public void SetSollHabenKennung(SollHabenKennung sollHabenKennung) {
		// Same effect as SetAktuellervalutenSaldoKreditOderDebit.
		this.m_AktuellerSaldoSollHabenKennung = sollHabenKennung;
	}

	/**
	 * Returns a new LinkedList, so changing it leaves this statement's entries as they are, though
	 * the entry objects are shared.
	 */
	public List<IBankBuchung> GetAlleBuchungenList()
	{
		return new LinkedList<IBankBuchung>(m_buchungen_list);
	}
	
	/**
	 * Returns the live list, so additions made through it become part of this statement.
	 */
	public List<Camt052Buchungen> GetAlleBuchungenListCamt052()
	{
		return m_buchungen_list;
	}
	
	
	/**
	 * Keeps the caller's list itself rather than a copy, so the caller and this statement share
	 * it.
	 */
	public void SetAlleBuchungen(List<Camt052Buchungen> buchungen)
	{
		m_buchungen_list = buchungen;
	}
	

    /* Member Variables */
	private List<Camt052Buchungen>	m_buchungen_list = new ArrayList<Camt052Buchungen>();
    /**
     * Amounts default to 0 and strings to "", while every flag and date starts as null, so callers
     * should check those before use.
     */
    private String m_auszugNummer = "";
    private SollHabenKennung m_anfangssaldo_soll_oder_haben_kennung;
    private Date m_anfangssaldo_buchungsdatum;
    private long m_anfangssaldo_betrag = 0;
    private String m_anfangssaldo_währung = "";
    private SollHabenKennung m_schlußsaldo_soll_oder_haben_kennung;
    private Date m_schlußsaldo_buchungsdatum;
    private long m_schlußsaldo_betrag = 0;
    private String m_schlußsaldo_currency = "";
    /**
     * Written by two setters (see SetSollHabenKennung) and read by
     * GetAktuellervalutenSaldoKreditOderDebit.
     */
    private SollHabenKennung m_AktuellerSaldoSollHabenKennung;
    private long m_aktueller_valutensaldo_betrag = 0;
    private String m_aktueller_valutensaldo_währung = "";
    private Date m_aktueller_valutensaldo_buchungsdatum;
    private long m_zukünftiger_valutensaldo_betrag = 0;
    private String m_zukünftiger_valutensaldo_währung = "";
    private Date m_zukünftiger_valutensaldo_buchungsdatum;
    private SollHabenKennung m_zukünftiger_valutensaldo_soll_oder_haben_kennung;


}
