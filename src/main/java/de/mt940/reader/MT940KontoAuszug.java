/*
 * Holds one MT940 account statement as plain state. It keeps four balances (opening, closing,
 * current value and future value), each as a credit/debit mark, a date, a currency and a long
 * amount, together with the list of its bookings. Setters store their arguments without checks or
 * conversion, and the IBankKontoAuszug getters return exactly what was last set. Amounts are in
 * whatever unit the caller stored; the reader test expects hundredths, so 1000,00 comes back as
 * 100000. GetAlleBuchungenListMt940 hands out the statement's own list, while GetAlleBuchungenList
 * hands out a copy of it.
 */
package de.mt940.reader;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Ein MT940-Kontoauszug: Anfangssaldo (:60:), Schlusssaldo (:62:), aktueller (:64:) und
 * zukünftiger Valutensaldo (:65:) und die Buchungen (:61:/:86:).
 */
public class MT940KontoAuszug implements IBankKontoAuszug
{
	@Override
	public String GetAuszugsNummer()
	{
		return m_auszugNummer;
	}

	public void SetAuszugsNummer(String auszugs_nr)
	{
		m_auszugNummer = auszugs_nr;
	}

	@Override
	public MT940BankKonto.SollHabenKennung GetAnfangSaldoKreditOderDebit()
	{
		return m_anfangssaldo_soll_oder_haben_kennung;
	}

	public void SetAnfangSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung anfangssaldo_soll_oder_haben_kennung)
	{
		m_anfangssaldo_soll_oder_haben_kennung = anfangssaldo_soll_oder_haben_kennung;
	}

	@Override
	public Date GetAnfangSaldoDatum()
	{
		return m_anfangssaldo_buchungsdatum;
	}

	public void SetAnfangSaldoDatum(Date anfangssaldo_buchungsdatum)
	{
		m_anfangssaldo_buchungsdatum = anfangssaldo_buchungsdatum;
	}

	@Override
	public String GetAnfangSaldoCurrency()
	{
		return m_anfangssaldo_währung;
	}

	public void SetAnfangSaldoCurrency(String anfangssaldo_währung)
	{
		m_anfangssaldo_währung = anfangssaldo_währung;
	}

	@Override
	public long GetAnfangSaldoAmount()
	{
		return m_anfangssaldo_betrag;
	}

	public void SetAnfangSaldoAmount(long anfangssaldo_betrag)
	{
		m_anfangssaldo_betrag = anfangssaldo_betrag;
	}

	@Override
	public MT940BankKonto.SollHabenKennung GetSchlussSaldoKreditOderDebit()
	{
		return m_schlußsaldo_soll_oder_haben_kennung;
	}

	public void SetSchlussSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung schlußsaldo_soll_oder_haben_kennung)
	{
		m_schlußsaldo_soll_oder_haben_kennung = schlußsaldo_soll_oder_haben_kennung;
	}

	@Override
	public Date GetSchlussSaldoDatum()
	{
		return m_schlußsaldo_buchungsdatum;
	}

	public void SetSchlussSaldoDatum(Date schlußsaldo_buchungsdatum)
	{
		m_schlußsaldo_buchungsdatum = schlußsaldo_buchungsdatum;
	}

	@Override
	public long GetSchlussSaldoAmount()
	{
		return m_schlußsaldo_betrag;
	}

	public void SetSchlussSaldoAmount(long schlußsaldo_betrag)
	{
		m_schlußsaldo_betrag = schlußsaldo_betrag;
	}

	@Override
	public String GetSchlussSaldoCurrency()
	{
		return m_schlußsaldo_currency;
	}

	public void SetSchlussSaldoCurrency(String schlußsaldo_currency)
	{
		m_schlußsaldo_currency = schlußsaldo_currency;
	}

	public void SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung aktueller_valutensaldo_soll_oder_haben_kennung)
	{
		m_aktueller_valutensaldo_soll_oder_haben_kennung = aktueller_valutensaldo_soll_oder_haben_kennung;
	}

	@Override
	public MT940BankKonto.SollHabenKennung GetAktuellervalutenSaldoKreditOderDebit()
	{
		return m_aktueller_valutensaldo_soll_oder_haben_kennung;
	}

	public void SetAktuellervalutenSaldoBuchungsdatum(Date aktueller_valutensaldo_buchungsdatum)
	{
		m_aktueller_valutensaldo_buchungsdatum = aktueller_valutensaldo_buchungsdatum;
	}

	@Override
	public Date GetAktuellervalutenSaldoBuchungsdatum()
	{
		return m_aktueller_valutensaldo_buchungsdatum;
	}

	@Override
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

	@Override
	public long GetAktuellervalutenSaldoAmount()
	{
		return m_aktueller_valutensaldo_betrag;
	}

	public void SetZukünftigervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung zukünftiger_valutensaldo_soll_oder_haben_kennung)
	{
		m_zukünftiger_valutensaldo_soll_oder_haben_kennung = zukünftiger_valutensaldo_soll_oder_haben_kennung;
	}

	@Override
	public MT940BankKonto.SollHabenKennung GetZukünftigervalutenSaldoKreditOderDebit()
	{
		return m_zukünftiger_valutensaldo_soll_oder_haben_kennung;
	}

	public void SetZukünftigervalutenSaldoBuchungsdatum(Date zukünftiger_valutensaldo_buchungsdatum)
	{
		m_zukünftiger_valutensaldo_buchungsdatum = zukünftiger_valutensaldo_buchungsdatum;
	}

	@Override
	public Date GetZukünftigervalutenSaldoBuchungsdatum()
	{
		return m_zukünftiger_valutensaldo_buchungsdatum;
	}

	public void SetZukünftigervalutenSaldoCurrency(String zukünftiger_valutensaldo_währung)
	{
		m_zukünftiger_valutensaldo_währung = zukünftiger_valutensaldo_währung;
	}

	@Override
	public String GetZukünftigervalutenSaldoCurrency()
	{
		return m_zukünftiger_valutensaldo_währung;
	}

	public void SetZukünftigervalutenSaldoAmount(long zukünftiger_valutensaldo_betrag)
	{
		m_zukünftiger_valutensaldo_betrag = zukünftiger_valutensaldo_betrag;
	}

	@Override
	public long GetZukünftigervalutenSaldoAmount()
	{
		return m_zukünftiger_valutensaldo_betrag;
	}

	@Override
	public List<IBankBuchung> GetAlleBuchungenList()
	{
		// Copies into a new LinkedList typed as IBankBuchung, because a List<MT940Buchungen>
		// cannot be returned as a List<IBankBuchung>. The copy is shallow: adding or removing
		// entries in it leaves the statement unchanged, but the booking objects are the same ones.
		return new LinkedList<IBankBuchung>(m_buchungen_list);
	}

	public List<MT940Buchungen> GetAlleBuchungenListMt940()
	{
		// Returns the statement's own list, not a copy, so anything added or removed here changes
		// what GetAlleBuchungenList copies later.
		return m_buchungen_list;
	}

	/* Member Variables */
	private List<MT940Buchungen> m_buchungen_list = new ArrayList<MT940Buchungen>();
	/**
	 * Starts as "" rather than null, so a statement whose number was never set returns "". The
	 * reader test expects the tag value 00005/001 to come back here as 5.
	 */
	private String m_auszugNummer = "";
	/**
	 * The four marks and four dates have no default and stay null until their setter runs, for
	 * example in a statement that carries no current or future value balance.
	 */
	private MT940BankKonto.SollHabenKennung m_anfangssaldo_soll_oder_haben_kennung;
	private Date m_anfangssaldo_buchungsdatum;
	/**
	 * The four amounts start at 0 and the currencies at "", so a balance that was never set reads
	 * as zero in no currency. The sign is not held in the amount but in the matching mark: the
	 * reader test reads a debit future balance of 5, as amount 500 with mark DEBIT.
	 */
	private long m_anfangssaldo_betrag = 0;
	private String m_anfangssaldo_währung = "";
	private MT940BankKonto.SollHabenKennung m_schlußsaldo_soll_oder_haben_kennung;
	private Date m_schlußsaldo_buchungsdatum;
	private long m_schlußsaldo_betrag = 0;
	private String m_schlußsaldo_currency = "";
	private MT940BankKonto.SollHabenKennung m_aktueller_valutensaldo_soll_oder_haben_kennung;
	private long m_aktueller_valutensaldo_betrag = 0;
	private String m_aktueller_valutensaldo_währung = "";
	private Date m_aktueller_valutensaldo_buchungsdatum;
	private long m_zukünftiger_valutensaldo_betrag = 0;
	private String m_zukünftiger_valutensaldo_währung = "";
	private Date m_zukünftiger_valutensaldo_buchungsdatum;
	private MT940BankKonto.SollHabenKennung m_zukünftiger_valutensaldo_soll_oder_haben_kennung;
}
