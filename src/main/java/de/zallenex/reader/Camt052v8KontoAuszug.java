/*
 * Holds one account statement for the shared reader interface: a list of Camt052v8Buchungen
 * entries and four balance groups, Anfangssaldo, Schlußsaldo, aktueller and zukünftiger
 * Valutensaldo, each with a credit/debit indicator, date, amount and currency. Every value is set
 * through a plain setter and read back unchanged; nothing is computed or checked. Until set,
 * amounts read 0, currencies and the statement number read an empty string, and dates and
 * indicators read null. Entries are exposed twice: as a copied IBankBuchung list for interface
 * users and as the live list for code that fills it.
 */
package de.zallenex.reader;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.MT940BankKonto;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Nothing here checks consistency, so a statement may hold balances in different currencies or no
 * entries at all.
 */
public class Camt052v8KontoAuszug implements IBankKontoAuszug {
	
		/**
		 * Starts empty rather than null, so GetAlleBuchungenList works on a fresh statement;
		 * SetAlleBuchungen replaces this reference.
		 */
		private List<Camt052v8Buchungen> m_buchungen_list = new ArrayList<Camt052v8Buchungen>();
		/**
		 * Kept as text rather than a number, so any numbering format passes through unchanged.
		 */
		private String m_auszugNummer = "";
		private MT940BankKonto.SollHabenKennung m_anfangssaldo_soll_oder_haben_kennung; // SollHaben Kennung (Anfangssaldo)
		private Date m_anfangssaldo_buchungsdatum; // Buchungsdatum Anfangssaldo
		/**
		 * Defaults to 0, so the amount alone can't tell an absent balance from a zero one; the
		 * matching date and indicator stay null until set.
		 */
		private long m_anfangssaldo_betrag = 0;
		private String m_anfangssaldo_währung = "";
		private MT940BankKonto.SollHabenKennung m_schlußsaldo_soll_oder_haben_kennung; // SollHaben Kennung (Schlußsaldo)
		private Date m_schlußsaldo_buchungsdatum; // Buchungsdatum Schlußsaldo
		private long m_schlußsaldo_betrag = 0;
		private String m_schlußsaldo_currency = "";
		/**
		 * Current balance indicator, written by both SetAktuellervalutenSaldoKreditOderDebit and
		 * SetSollHabenKennung.
		 */
		private MT940BankKonto.SollHabenKennung m_AktuellerSaldoSollHabenKennung;
		private long m_aktueller_valutensaldo_betrag = 0;
		private String m_aktueller_valutensaldo_währung = "";
		private Date m_aktueller_valutensaldo_buchungsdatum;
		private long m_zukünftiger_valutensaldo_betrag = 0;
		private String m_zukünftiger_valutensaldo_währung = "";
		private Date m_zukünftiger_valutensaldo_buchungsdatum;
		private MT940BankKonto.SollHabenKennung m_zukünftiger_valutensaldo_soll_oder_haben_kennung; // SollHaben Kennung (zukünftiger Valutensaldo)
	public Camt052v8KontoAuszug()
	{
		super();

	}

	@Override
	public String GetAuszugsNummer() {

		return m_auszugNummer;
	}
	public void SetAuszugsNummer(String auszugs_nr) {

		this.m_auszugNummer = auszugs_nr;
	}
	@Override
	public MT940BankKonto.SollHabenKennung GetAnfangSaldoKreditOderDebit() {
		return m_anfangssaldo_soll_oder_haben_kennung;
	}
	public void SetAnfangSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung anfangssaldo_soll_oder_haben_kennung) {
		this.m_anfangssaldo_soll_oder_haben_kennung = anfangssaldo_soll_oder_haben_kennung;
	}
	@Override
	public Date GetAnfangSaldoDatum() {
		return m_anfangssaldo_buchungsdatum;
	}
	public void SetAnfangSaldoDatum(Date anfangssaldo_buchungsdatum) {
		this.m_anfangssaldo_buchungsdatum = anfangssaldo_buchungsdatum;
	}
	@Override
	public String GetAnfangSaldoCurrency() {
		return m_anfangssaldo_währung;
	}
	public void SetAnfangSaldoCurrency(String anfangssaldo_währung) {
		this.m_anfangssaldo_währung = anfangssaldo_währung;
	}
	@Override
	public long GetAnfangSaldoAmount() {
		return m_anfangssaldo_betrag;
	}
	public void SetAnfangSaldoAmount(long anfangssaldo_betrag) {
		this.m_anfangssaldo_betrag = anfangssaldo_betrag;
	}
	@Override
	public MT940BankKonto.SollHabenKennung GetSchlussSaldoKreditOderDebit() {
		return m_schlußsaldo_soll_oder_haben_kennung;
	}

	public void SetSchlussSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung schlußsaldo_soll_oder_haben_kennung) {
		this.m_schlußsaldo_soll_oder_haben_kennung = schlußsaldo_soll_oder_haben_kennung;
	}

	@Override
	public Date GetSchlussSaldoDatum() {
		return m_schlußsaldo_buchungsdatum;
	}

	public void SetSchlussSaldoDatum(Date schlußsaldo_buchungsdatum) {
		this.m_schlußsaldo_buchungsdatum = schlußsaldo_buchungsdatum;
	}

	@Override
	public long GetSchlussSaldoAmount() {
		return m_schlußsaldo_betrag;
	}

	public void SetSchlussSaldoAmount(long schlußsaldo_betrag) {
		this.m_schlußsaldo_betrag = schlußsaldo_betrag;
	}

	@Override
	public String GetSchlussSaldoCurrency() {
		return m_schlußsaldo_currency;
	}

	public void SetSchlussSaldoCurrency(String schlußsaldo_currency) {
		this.m_schlußsaldo_currency = schlußsaldo_currency;
	}
	public void SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung aktueller_valutensaldo_soll_oder_haben_kennung) {
		this.m_AktuellerSaldoSollHabenKennung = aktueller_valutensaldo_soll_oder_haben_kennung;
	}
	@Override
	public MT940BankKonto.SollHabenKennung GetAktuellervalutenSaldoKreditOderDebit() {
		return m_AktuellerSaldoSollHabenKennung;
	}

	public void SetAktuellervalutenSaldoBuchungsdatum(Date aktueller_valutensaldo_buchungsdatum) {
		this.m_aktueller_valutensaldo_buchungsdatum = aktueller_valutensaldo_buchungsdatum;
	}

	@Override
	public Date GetAktuellervalutenSaldoBuchungsdatum() {
		return m_aktueller_valutensaldo_buchungsdatum;
	}

	@Override
	public String GetAktuellervalutenSaldoCurrency() {
		return m_aktueller_valutensaldo_währung;
	}
	public void SetAktuellervalutenSaldoCurrency(String aktueller_valutensaldo_währung) {
		this.m_aktueller_valutensaldo_währung = aktueller_valutensaldo_währung;
	}
	public void SetAktuellervalutenSaldoAmount(long aktueller_valutensaldo_betrag) {
		this.m_aktueller_valutensaldo_betrag = aktueller_valutensaldo_betrag;
	}
	@Override
	public long GetAktuellervalutenSaldoAmount() {

		return m_aktueller_valutensaldo_betrag;
	}
	public void SetZukünftigervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung zukünftiger_valutensaldo_soll_oder_haben_kennung) {
		this.m_zukünftiger_valutensaldo_soll_oder_haben_kennung = zukünftiger_valutensaldo_soll_oder_haben_kennung;
	}
	@Override
	public MT940BankKonto.SollHabenKennung GetZukünftigervalutenSaldoKreditOderDebit() {
		return m_zukünftiger_valutensaldo_soll_oder_haben_kennung;
	}
	public void SetZukünftigervalutenSaldoBuchungsdatum(Date zukünftiger_valutensaldo_buchungsdatum) {
		this.m_zukünftiger_valutensaldo_buchungsdatum = zukünftiger_valutensaldo_buchungsdatum;
	}
	@Override
	public Date GetZukünftigervalutenSaldoBuchungsdatum() {
		return m_zukünftiger_valutensaldo_buchungsdatum;
	}
	public void SetZukünftigervalutenSaldoCurrency(String zukünftiger_valutensaldo_währung) {
		this.m_zukünftiger_valutensaldo_währung = zukünftiger_valutensaldo_währung;
	}
	@Override
	public String GetZukünftigervalutenSaldoCurrency() {
		return m_zukünftiger_valutensaldo_währung;
	}
	/**
	 * Sets the value read by GetZukünftigervalutenSaldoAmount, although its name doesn't follow
	 * the SetZukünftigervalutenSaldo pattern of its neighbours.
	 */
	public void SetZukünftiger_valutensaldo_betrag(long zukünftiger_valutensaldo_betrag) {
		this.m_zukünftiger_valutensaldo_betrag = zukünftiger_valutensaldo_betrag;
	}
	@Override
	public long GetZukünftigervalutenSaldoAmount() {
		return m_zukünftiger_valutensaldo_betrag;
	}
	/**
	 * Writes the same field as SetAktuellervalutenSaldoKreditOderDebit, so only the later of the
	 * two calls is kept: SetAktuellervalutenSaldoKreditOderDebit(CREDIT) followed by
	 * SetSollHabenKennung(x) leaves GetAktuellervalutenSaldoKreditOderDebit returning x.
	 */
	public void SetSollHabenKennung(MT940BankKonto.SollHabenKennung sollHabenKennung)
	{
		this.m_AktuellerSaldoSollHabenKennung = sollHabenKennung;
	}


	/**
	 * Returns a new LinkedList copy, so adding or removing through it leaves this statement
	 * unchanged, though the entry objects are shared; it throws NullPointerException if
	 * SetAlleBuchungen stored null.
	 */
	@Override
	public List<IBankBuchung> GetAlleBuchungenList() {

		return new LinkedList<>(m_buchungen_list);
	}

	/**
	 * Returns the stored list itself, not a copy, so entries added here appear in later
	 * GetAlleBuchungenList calls.
	 */
	public List<Camt052v8Buchungen> GetAlleBuchungenListCamt052()
	{
		return m_buchungen_list ;
	}

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show up in
     * this statement.
     */
    public void SetAlleBuchungen(List<Camt052v8Buchungen> buchungen) {
		this.m_buchungen_list = buchungen;
	}
 }
