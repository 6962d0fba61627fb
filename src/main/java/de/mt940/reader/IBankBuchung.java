package de.mt940.reader;

import java.util.Date;

/**
 * Eine Buchung eines Kontoauszugs. Der Betrag ist in Cent und ohne Vorzeichen, die Richtung
 * steht in GetBuchungenKreditOderDebit bzw. IsGeldeingang.
 */
public interface IBankBuchung
{
	public Date GetBuchungDatum();

	public Date GetBuchungenEntryDatum();

	/**
	 * Cents without a sign, e.g. 1999 for 19.99 in either direction; the direction comes from the
	 * Soll/Haben-Kennung.
	 */
	public long GetBuchungAmount();

	public String GetTransactionType();

	public String GetBuchungKundenReferenz();

	public String GetBuchungKontoReferenz();

	public String GetComment();

	public String GetKontoInhaberIBAN();

	public String GetKontoInhaberBIC();

	public String GetKontoInhaberInformation();

	public boolean IsGeldeingang();

	/**
	 * Buchungen ohne eigene Kennung (CSV) leiten sie aus IsGeldeingang ab.
	 */
	public default MT940BankKonto.SollHabenKennung GetBuchungenKreditOderDebit()
	{
		// This default yields only CREDIT or DEBIT, never a STORNO_ kind; readers that know
		// reversals override it.
		return IsGeldeingang() ? MT940BankKonto.SollHabenKennung.CREDIT : MT940BankKonto.SollHabenKennung.DEBIT;
	}
}
