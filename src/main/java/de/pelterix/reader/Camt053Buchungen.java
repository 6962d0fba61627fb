/*
 * Holds one camt.053 booking entry as plain get/set fields behind the IBankBuchung interface.
 * Strings start empty and the amount starts at zero. Both dates and the credit/debit mark start as
 * null until a setter is called. Direction is not stored on its own: IsGeldeingang derives it from
 * the credit/debit mark.
 */
package de.pelterix.reader;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.MT940BankKonto.SollHabenKennung;

import java.util.Date;

/**
 * 
 * corresponds to the "Entry" elements in camt53; booking information for one entity 
 *
 */
public class Camt053Buchungen implements IBankBuchung
{
	/**
	 * The booking date and the entry date are set separately; either getter returns null if its
	 * setter was never called.
	 */
	private Date m_booking_date;
	private Date m_booking_entry_date;
	/**
	 * Stays null until set, and IsGeldeingang then reports false.
	 */
	private SollHabenKennung m_buchungen_kredit_oder_debit;
	/**
	 * The amount carries no direction of its own; callers combine it with the credit/debit mark.
	 */
	private long m_buchung_amount = 0;
	private String m_transaction_type = "";
	private String m_buchung_kundenreferenz = "";
	private String m_buchung_kontoreferenz = "";
	private String m_comment = "";
	private String m_buchung_kontoinhaber_IBAN = "";
	private String m_buchung_kontoinhaber_BIC = "";
	private String m_buchung_kontoinhaber_info = "";
	
	@Override
	public Date GetBuchungDatum ()
	{
		return m_booking_date;
	}
	public void SetBuchungDatum (Date booking_date) 
	{
		m_booking_date = booking_date; 
	}
	
	@Override
	public Date GetBuchungenEntryDatum ()
	{
		return m_booking_entry_date;
	}
	public void SetBuchungenEntryDatum (Date booking_entry_date) 
	{
		m_booking_entry_date = booking_entry_date; 
	}

	public SollHabenKennung GetBuchungenKreditOderDebit ()
	{
		return this.m_buchungen_kredit_oder_debit;
	}
	public void SetBuchungenKreditOderDebit (SollHabenKennung buchungen_kredit_oder_debit) 
	{
		m_buchungen_kredit_oder_debit = buchungen_kredit_oder_debit; 
	}
	
	
	@Override
	public long GetBuchungAmount ()
	{
		return m_buchung_amount;
	}
	
	public void SetBuchungAmount (long umsatzzeile_betrag) 
	{
		m_buchung_amount = umsatzzeile_betrag; 
	}
	
	@Override
	public String GetTransactionType ()
	{
		return m_transaction_type;
	}
	
	public void SetTransactionType (String transaction_type) 
	{
		m_transaction_type = transaction_type; 
	}
	
	@Override
	public String GetBuchungKundenReferenz ()
	{
		return m_buchung_kundenreferenz;
	}
	public void SetBuchungKundenReferenz (String buchung_kundenreferenz) 
	{
		m_buchung_kundenreferenz = buchung_kundenreferenz; 
	}
	
	@Override
	public String GetBuchungKontoReferenz ()
	{
		return m_buchung_kontoreferenz;
	}
	public void SetBuchungKontoReferenz (String buchung_kontoreferenz) 
	{
		m_buchung_kontoreferenz = buchung_kontoreferenz; 
	}
	
	@Override
	public String GetComment ()
	{
		return m_comment;
	}
	
	public void SetComment (String comment) 
	{
		m_comment = comment; 
	}
	
	@Override
	public String GetKontoInhaberIBAN ()
	{
		return m_buchung_kontoinhaber_IBAN;
	}
	public void SetKontoInhaberIBAN (String buchung_kontoinhaber_IBAN) 
	{
		m_buchung_kontoinhaber_IBAN = buchung_kontoinhaber_IBAN; 
	}
	
	@Override
	public String GetKontoInhaberBIC ()
	{
		return m_buchung_kontoinhaber_BIC;
	}
	public void SetKontoInhaberBIC (String buchung_kontoinhaber_BIC) 
	{
		m_buchung_kontoinhaber_BIC = buchung_kontoinhaber_BIC; 
	}
	
	@Override
	public String GetKontoInhaberInformation ()
	{
		return m_buchung_kontoinhaber_info;
	}
	public void SetKontoInhaberInformation (String buchung_kontoinhaber_info) 
	{
		m_buchung_kontoinhaber_info = buchung_kontoinhaber_info; 
	}
	
	@Override
	public boolean IsGeldeingang ()
	{
		// Only CREDIT counts as money received; DEBIT or an unset null mark both give false, and
		// the == comparison cannot throw on null.
		return GetBuchungenKreditOderDebit() == SollHabenKennung.CREDIT;
	}

	
}
