/*
 * Describes one account statement as four balances (opening, closing, current value and future
 * value) plus its bookings. Each balance is split into a kennung, a date, a currency and an
 * unsigned amount in cent. A signed balance needs both parts: DEBIT with 12550 means minus 125.50,
 * and CREDIT with 12550 means plus 125.50.
 */
package de.mt940.reader;

import java.util.Date;
import java.util.List;

/**
 * Ein Kontoauszug mit Anfangs-, Schluss-, aktuellem und zukünftigem Valutensaldo und seinen
 * Buchungen. Beträge sind in Cent, das Vorzeichen steht in der Soll/Haben-Kennung.
 */
public interface IBankKontoAuszug
{
	public String GetAuszugsNummer();

	public MT940BankKonto.SollHabenKennung GetAnfangSaldoKreditOderDebit();

	public Date GetAnfangSaldoDatum();

	public String GetAnfangSaldoCurrency();

	public long GetAnfangSaldoAmount();

	public MT940BankKonto.SollHabenKennung GetSchlussSaldoKreditOderDebit();

	public Date GetSchlussSaldoDatum();

	public long GetSchlussSaldoAmount();

	public String GetSchlussSaldoCurrency();

	public MT940BankKonto.SollHabenKennung GetAktuellervalutenSaldoKreditOderDebit();

	public Date GetAktuellervalutenSaldoBuchungsdatum();

	public String GetAktuellervalutenSaldoCurrency();

	public long GetAktuellervalutenSaldoAmount();

	public MT940BankKonto.SollHabenKennung GetZukünftigervalutenSaldoKreditOderDebit();

	public Date GetZukünftigervalutenSaldoBuchungsdatum();

	public String GetZukünftigervalutenSaldoCurrency();

	public long GetZukünftigervalutenSaldoAmount();

	/**
	 * The bookings of this statement, one IBankBuchung each, with amounts unsigned like the
	 * balances.
	 */
	public List<IBankBuchung> GetAlleBuchungenList();
}
