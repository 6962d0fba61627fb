/*
 * Holds one booking read from an MT940 turnover line and its multipurpose field; plain setters
 * fill each value and the IBankBuchung getters hand it back. Unlike the interface default, the
 * direction is stored as a SollHabenKennung, including the storno codes, and IsGeldeingang derives
 * money-in from it. String fields start empty and the amount at zero, while the dates and the
 * kennung stay null until set.
 */
package de.mt940.reader;

import java.util.Date;

/**
 * Eine Buchung aus einer MT940-Umsatzzeile (:61:) mit ihrem Mehrzweckfeld (:86:).
 */
public class MT940Buchungen implements IBankBuchung
{
	@Override
	public Date GetBuchungDatum()
	{
		return m_booking_date;
	}

	public void SetBuchungDatum(Date booking_date)
	{
		m_booking_date = booking_date;
	}

	@Override
	public Date GetBuchungenEntryDatum()
	{
		return m_booking_entry_date;
	}

	public void SetBuchungenEntryDatum(Date booking_entry_date)
	{
		m_booking_entry_date = booking_entry_date;
	}

	/**
	 * Overrides the interface default, which would derive the kennung from IsGeldeingang. Here
	 * IsGeldeingang derives from this value instead, so the stored kennung is the single source
	 * and this returns null until SetBuchungenKreditOderDebit runs.
	 */
	@Override
	public MT940BankKonto.SollHabenKennung GetBuchungenKreditOderDebit()
	{
		return m_buchungen_kredit_oder_debit;
	}

	public void SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung buchungen_kredit_oder_debit)
	{
		m_buchungen_kredit_oder_debit = buchungen_kredit_oder_debit;
	}

	@Override
	public long GetBuchungAmount()
	{
		return m_buchung_amount;
	}

	/**
	 * Takes the amount in cent without sign, as IBankBuchung requires: a debit of 12.50 is stored
	 * as 1250 together with DEBIT, not as -1250.
	 */
	public void SetBuchungAmount(long umsatzzeile_betrag)
	{
		m_buchung_amount = umsatzzeile_betrag;
	}

	@Override
	public String GetTransactionType()
	{
		return m_transaction_type;
	}

	public void SetTransactionType(String transaction_type)
	{
		m_transaction_type = transaction_type;
	}

	@Override
	public String GetBuchungKundenReferenz()
	{
		return m_buchung_kundenreferenz;
	}

	public void SetBuchungKundenReferenz(String buchung_kundenreferenz)
	{
		m_buchung_kundenreferenz = buchung_kundenreferenz;
	}

	@Override
	public String GetBuchungKontoReferenz()
	{
		return m_buchung_kontoreferenz;
	}

	public void SetBuchungKontoReferenz(String buchung_kontoreferenz)
	{
		m_buchung_kontoreferenz = buchung_kontoreferenz;
	}

	@Override
	public String GetComment()
	{
		return m_comment;
	}

	public void SetComment(String comment)
	{
		m_comment = comment;
	}

	@Override
	public String GetKontoInhaberIBAN()
	{
		return m_buchung_kontoinhaber_IBAN;
	}

	public void SetKontoInhaberIBAN(String buchung_kontoinhaber_IBAN)
	{
		m_buchung_kontoinhaber_IBAN = buchung_kontoinhaber_IBAN;
	}

	@Override
	public String GetKontoInhaberBIC()
	{
		return m_buchung_kontoinhaber_BIC;
	}

	public void SetKontoInhaberBIC(String buchung_kontoinhaber_BIC)
	{
		m_buchung_kontoinhaber_BIC = buchung_kontoinhaber_BIC;
	}

	@Override
	public String GetKontoInhaberInformation()
	{
		return m_buchung_kontoinhaber_info;
	}

	public void SetKontoInhaberInformation(String buchung_kontoinhaber_info)
	{
		m_buchung_kontoinhaber_info = buchung_kontoinhaber_info;
	}

	/**
	 * Das :86:-Feld als Drucktext: Geschäftsvorfallcode, IBAN, Kontoinhaber, Verwendungszweck, je
	 * eine Zeile.
	 */
	public void SetPrintField(String print_field)
	{
		m_print_field = print_field;
	}

	/**
	 * true, wenn die Umsatzzeile einen Buchungsschlüssel mit "N" trägt.
	 */
	public void setUmsatzzeile_buchungsschlüssel(boolean umsatzzeile_buchungsschlüssel)
	{
		m_umsatzzeile_buchungsschlüssel = umsatzzeile_buchungsschlüssel;
	}

	/**
	 * true, wenn die Umsatzzeile die Kundenreferenz NONREF trägt.
	 */
	public void setUmsatzzeile_referenz(boolean umsatzzeile_referenz)
	{
		m_umsatzzeile_referenz = umsatzzeile_referenz;
	}

	/**
	 * Geld geht ein bei einer Gutschrift (C) und beim Storno einer Lastschrift (RD); der Storno
	 * einer Gutschrift (RC) belastet das Konto.
	 */
	@Override
	public boolean IsGeldeingang()
	{
		// Both checks go through the getter, so an override in a subclass is honoured; a null
		// kennung matches neither check and yields false. For example, RD is STORNO_DEBIT, so the
		// result is true, and RC is STORNO_CREDIT, so the result is false.
		return GetBuchungenKreditOderDebit() == MT940BankKonto.SollHabenKennung.CREDIT
				|| GetBuchungenKreditOderDebit() == MT940BankKonto.SollHabenKennung.STORNO_DEBIT;
	}

	/* Member Variables */
	private Date m_booking_date;
	private Date m_booking_entry_date;
	/**
	 * Has no initializer, so it is null until set, and IsGeldeingang then reports false.
	 */
	private MT940BankKonto.SollHabenKennung m_buchungen_kredit_oder_debit;
	/**
	 * Zero until SetBuchungAmount is called, and always counted in cent.
	 */
	private long m_buchung_amount = 0;
	private String m_transaction_type = "";
	private String m_buchung_kundenreferenz = "";
	private String m_buchung_kontoreferenz = "";
	private String m_comment = "";
	private String m_buchung_kontoinhaber_IBAN = "";
	private String m_buchung_kontoinhaber_BIC = "";
	private String m_buchung_kontoinhaber_info = "";
	private String m_print_field = "";
	private boolean m_umsatzzeile_buchungsschlüssel = false;
	private boolean m_umsatzzeile_referenz = false;
}
