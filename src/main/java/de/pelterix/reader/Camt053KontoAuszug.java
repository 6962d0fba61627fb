/*
 * Mutable holder for one bank statement read from a CAMT.053 document, exposed to callers through
 * IBankKontoAuszug. It keeps a statement number, four balances (opening, closing, current value
 * and future value), each as a debit/credit indicator, date, amount and currency, plus a list of
 * bookings. Camt053Reader creates an instance, fills it through the setters and appends bookings
 * through the live list returned by GetAlleBuchungenListCamt053. Callers then read it back through
 * the interface getters, which return the stored values without checks or conversion.
 */
package de.pelterix.reader;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.MT940BankKonto;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class Camt053KontoAuszug implements IBankKontoAuszug
{
	/**
	 * Backing list of bookings, owned by this statement; Camt053Reader adds to it directly, and
	 * SetAlleBuchungen replaces it, so passing null there makes GetAlleBuchungenList throw
	 * NullPointerException.
	 */
	private List<Camt053Buchungen> m_buchungen_list = new ArrayList<>();
	private String m_auszugNummer = ""; // 28C: Statement Number/Sequence
	// Number
	private MT940BankKonto.SollHabenKennung m_anfangssaldo_soll_oder_haben_kennung; // C oder D
	/**
	 * Balance dates and indicators stay null until Camt053Reader finds the matching balance type
	 * in the document, so a statement without, say, a CLAV balance returns null from its date and
	 * indicator getters.
	 */
	private Date m_anfangssaldo_buchungsdatum;
	/**
	 * Amounts are whole cents as produced by the reader, e.g. 12.30 is stored as 1230; a missing
	 * balance keeps 0, which reads the same as a real zero balance.
	 */
	private long m_anfangssaldo_betrag = 0;
	private String m_anfangssaldo_währung = "";
	/**
	 * Closing balance fields are overwritten each time the reader meets a CLBD balance, so with
	 * several statements in one document they hold the last statement's values.
	 */
	private MT940BankKonto.SollHabenKennung m_schlußsaldo_soll_oder_haben_kennung;
	private Date m_schlußsaldo_buchungsdatum;
	private long m_schlußsaldo_betrag = 0;
	private String m_schlußsaldo_currency = "";
	/**
	 * Backs the current value balance indicator and is written by both
	 * SetAktuellervalutenSaldoKreditOderDebit and SetSollHabenKennung, so whichever is called last
	 * decides what the getter returns.
	 */
	private MT940BankKonto.SollHabenKennung m_AktuellerSaldoSollHabenKennung;
	private long m_aktueller_valutensaldo_betrag = 0;
	private String m_aktueller_valutensaldo_währung = "";
	private Date m_aktueller_valutensaldo_buchungsdatum;
	private long m_zukünftiger_valutensaldo_betrag = 0;
	private String m_zukünftiger_valutensaldo_währung = "";
	private Date m_zukünftiger_valutensaldo_buchungsdatum;
	private MT940BankKonto.SollHabenKennung m_zukünftiger_valutensaldo_soll_oder_haben_kennung;

	@Override
	public String GetAuszugsNummer()
	{
		return m_auszugNummer;
	}

	/**
	 * Camt053Reader compares this number with equals when it decides whether a statement is
	 * already known, so storing null here makes that lookup throw NullPointerException.
	 */
	public void SetAuszugsNummer(String auszugs_nr)
	{
		this.m_auszugNummer = auszugs_nr;
	}

	@Override
	public MT940BankKonto.SollHabenKennung GetAnfangSaldoKreditOderDebit()
	{
		return this.m_anfangssaldo_soll_oder_haben_kennung;
	}

	public void SetAnfangSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung anfangssaldo_soll_oder_haben_kennung)
	{
		this.m_anfangssaldo_soll_oder_haben_kennung = anfangssaldo_soll_oder_haben_kennung;
	}

	@Override
	public Date GetAnfangSaldoDatum()
	{
		return this.m_anfangssaldo_buchungsdatum;
	}

	public void SetAnfangSaldoDatum(Date anfangssaldo_buchungsdatum)
	{
		this.m_anfangssaldo_buchungsdatum = anfangssaldo_buchungsdatum;
	}

	@Override
	public String GetAnfangSaldoCurrency()
	{
		return this.m_anfangssaldo_währung;
	}

	public void SetAnfangSaldoCurrency(String anfangssaldo_währung)
	{
		this.m_anfangssaldo_währung = anfangssaldo_währung;
	}

	@Override
	public long GetAnfangSaldoAmount()
	{
		return m_anfangssaldo_betrag;
	}

	public void SetAnfangSaldoAmount(long anfangssaldo_betrag)
	{
		this.m_anfangssaldo_betrag = anfangssaldo_betrag;
	}

	@Override
	public MT940BankKonto.SollHabenKennung GetSchlussSaldoKreditOderDebit()
	{
		return this.m_schlußsaldo_soll_oder_haben_kennung;
	}

	public void SetSchlussSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung schlußsaldo_soll_oder_haben_kennung)
	{
		this.m_schlußsaldo_soll_oder_haben_kennung = schlußsaldo_soll_oder_haben_kennung;
	}

	@Override
	public Date GetSchlussSaldoDatum()
	{
		return this.m_schlußsaldo_buchungsdatum;
	}

	public void SetSchlussSaldoDatum(Date schlußsaldo_buchungsdatum)
	{
		this.m_schlußsaldo_buchungsdatum = schlußsaldo_buchungsdatum;
	}

	@Override
	public long GetSchlussSaldoAmount()
	{
		return m_schlußsaldo_betrag;
	}

	public void SetSchlussSaldoAmount(long schlußsaldo_betrag)
	{
		this.m_schlußsaldo_betrag = schlußsaldo_betrag;
	}

	@Override
	public String GetSchlussSaldoCurrency()
	{
		return this.m_schlußsaldo_currency;
	}

	public void SetSchlussSaldoCurrency(String schlußsaldo_currency)
	{
		this.m_schlußsaldo_currency = schlußsaldo_currency;
	}

	public void SetAktuellervalutenSaldoKreditOderDebit(
			MT940BankKonto.SollHabenKennung aktueller_valutensaldo_soll_oder_haben_kennung)
	{
		this.m_AktuellerSaldoSollHabenKennung = aktueller_valutensaldo_soll_oder_haben_kennung;
	}

	@Override
	public MT940BankKonto.SollHabenKennung GetAktuellervalutenSaldoKreditOderDebit()
	{
		return this.m_AktuellerSaldoSollHabenKennung;
	}

	public void SetAktuellervalutenSaldoBuchungsdatum(Date aktueller_valutensaldo_buchungsdatum)
	{
		this.m_aktueller_valutensaldo_buchungsdatum = aktueller_valutensaldo_buchungsdatum;
	}

	@Override
	public Date GetAktuellervalutenSaldoBuchungsdatum()
	{
		return this.m_aktueller_valutensaldo_buchungsdatum;
	}

	@Override
	public String GetAktuellervalutenSaldoCurrency()
	{
		return this.m_aktueller_valutensaldo_währung;
	}

	public void SetAktuellervalutenSaldoCurrency(String aktueller_valutensaldo_währung)
	{
		this.m_aktueller_valutensaldo_währung = aktueller_valutensaldo_währung;
	}

	public void SetAktuellervalutenSaldoAmount(long aktueller_valutensaldo_betrag)
	{
		this.m_aktueller_valutensaldo_betrag = aktueller_valutensaldo_betrag;
	}

	@Override
	public long GetAktuellervalutenSaldoAmount()
	{
		return this.m_aktueller_valutensaldo_betrag;
	}

	public void SetZukünftigervalutenSaldoKreditOderDebit(
			MT940BankKonto.SollHabenKennung zukünftiger_valutensaldo_soll_oder_haben_kennung)
	{
		this.m_zukünftiger_valutensaldo_soll_oder_haben_kennung = zukünftiger_valutensaldo_soll_oder_haben_kennung;
	}

	@Override
	public MT940BankKonto.SollHabenKennung GetZukünftigervalutenSaldoKreditOderDebit()
	{
		return this.m_zukünftiger_valutensaldo_soll_oder_haben_kennung;
	}

	public void SetZukünftigervalutenSaldoBuchungsdatum(Date zukünftiger_valutensaldo_buchungsdatum)
	{
		this.m_zukünftiger_valutensaldo_buchungsdatum = zukünftiger_valutensaldo_buchungsdatum;
	}

	@Override
	public Date GetZukünftigervalutenSaldoBuchungsdatum()
	{
		return this.m_zukünftiger_valutensaldo_buchungsdatum;
	}

	public void SetZukünftigervalutenSaldoCurrency(String zukünftiger_valutensaldo_währung)
	{
		this.m_zukünftiger_valutensaldo_währung = zukünftiger_valutensaldo_währung;
	}

	@Override
	public String GetZukünftigervalutenSaldoCurrency()
	{
		return this.m_zukünftiger_valutensaldo_währung;
	}

	public void SetZukünftiger_valutensaldo_betrag(long zukünftiger_valutensaldo_betrag)
	{
		this.m_zukünftiger_valutensaldo_betrag = zukünftiger_valutensaldo_betrag;
	}

	@Override
	public long GetZukünftigervalutenSaldoAmount()
	{
		return this.m_zukünftiger_valutensaldo_betrag;
	}

	public void SetSollHabenKennung(MT940BankKonto.SollHabenKennung sollHabenKennung)
	{
		this.m_AktuellerSaldoSollHabenKennung = sollHabenKennung;
	}

	@Override
	public List<IBankBuchung> GetAlleBuchungenList()
	{
		// Returns a new LinkedList on every call, so adding to or removing from the result leaves
		// this statement unchanged, while the booking objects themselves are shared; the copy also
		// widens the element type to IBankBuchung.
		return new LinkedList<>(m_buchungen_list);
	}
	
	public List<Camt053Buchungen> GetAlleBuchungenListCamt053()
	{
		// Returns the backing list itself, not a copy: anything added here, as Camt053Reader does
		// for each entry, becomes part of the statement.
		return m_buchungen_list;
	}
	
	public void SetAlleBuchungen(List<Camt053Buchungen> buchungen)
	{
		m_buchungen_list = buchungen;
	}
}
