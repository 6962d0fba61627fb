/*
 * Holds one booking entry of a camt.052 statement, exposed through IBankBuchung: two dates, a
 * SollHabenKennung flag, an amount kept as a long, a transaction type, two references, a comment,
 * and account-holder IBAN, BIC and information. It is a plain mutable holder. Its only logic is
 * IsGeldeingang, which reads the flag.
 */
package de.dorrorel.reader;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.MT940BankKonto;
import de.mt940.reader.MT940BankKonto.SollHabenKennung;

import java.util.Date;

/**
 * Representation of a bookings entry
 */
public class Camt052Buchungen implements IBankBuchung
{
	
	public Date GetBuchungDatum()
	{
		return m_booking_date;
	}

	public void SetBuchungDatum( Date booking_date)
	{
		m_booking_date = booking_date;
	}

	public Date GetBuchungenEntryDatum()
	{
		return m_booking_entry_date;
	}

	public void SetBuchungenEntryDatum(Date booking_entry_date)
	{
		m_booking_entry_date = booking_entry_date;
	}

	public SollHabenKennung GetBuchungenKreditOderDebit()
	{
		return m_buchungen_kredit_oder_debit;
	}
    
	public void SetBuchungenKreditOderDebit(SollHabenKennung buchungen_kredit_oder_debit)
	{
		m_buchungen_kredit_oder_debit = buchungen_kredit_oder_debit;
	}

	/**
	 * No currency or scale is stored with the amount; its meaning is whatever the caller of
	 * SetBuchungAmount put in, and it is 0 until set.
	 */
	public long GetBuchungAmount()
	{
		return m_buchung_amount;
	}

	public void SetBuchungAmount(long umsatzzeile_betrag)
	{
		m_buchung_amount = umsatzzeile_betrag;
	}

	public String GetTransactionType()
	{
		return m_transaction_type;
	}

	public void SetTransactionType(String transaction_type)
	{
		m_transaction_type = transaction_type;
	}

	public String GetBuchungKundenReferenz()
	{
		return m_buchung_kundenreferenz;
	}

	public void SetBuchungKundenReferenz(String buchung_kundenreferenz)
	{
		m_buchung_kundenreferenz = buchung_kundenreferenz;
	}

	public String GetBuchungKontoReferenz()
	{
		return m_buchung_kontoreferenz;
	}

	public void SetBuchungKontoReferenz(String buchung_kontoreferenz)
	{
		m_buchung_kontoreferenz = buchung_kontoreferenz;
	}
	
	public String GetComment()
	{
		return m_comment;
	}

	public void SetComment(String comment)
	{
		m_comment = comment;
	}

	public String GetKontoInhaberIBAN()
	{
		return m_buchung_kontoinhaber_IBAN;
	}
	public void SetKontoInhaberIBAN(String buchung_kontoinhaber_IBAN){
		m_buchung_kontoinhaber_IBAN = buchung_kontoinhaber_IBAN;
	}

	public String GetKontoInhaberBIC(){
		return m_buchung_kontoinhaber_BIC;
	}

	public void SetKontoInhaberBIC(String buchung_kontoinhaber_BIC){
		m_buchung_kontoinhaber_BIC=buchung_kontoinhaber_BIC;
	}

	public String GetKontoInhaberInformation(){
		return m_buchung_kontoinhaber_info;
	}
	public void SetKontoInhaberInformation(String buchung_kontoinhaber_info){
		m_buchung_kontoinhaber_info = buchung_kontoinhaber_info;
	}
	
	/**
	 * Compares the enum with ==, so it is true only for CREDIT; an unset (null) flag or any other
	 * value gives false.
	 */
	public boolean IsGeldeingang()
	{
		return GetBuchungenKreditOderDebit() == MT940BankKonto.SollHabenKennung.CREDIT;
	}

	/* Member Variables */
	private Date m_booking_date;
	/**
	 * The dates and the flag start as null, while the strings start as "", so the getters for
	 * these three fields can return null before their setters run.
	 */
	private Date m_booking_entry_date;
	private SollHabenKennung m_buchungen_kredit_oder_debit;
	private long m_buchung_amount=0;
	private String m_transaction_type="";
	private String m_buchung_kundenreferenz="";
	private String m_buchung_kontoreferenz="";
    private String m_comment="";
    private String m_buchung_kontoinhaber_IBAN="";
    private String m_buchung_kontoinhaber_BIC="";
    private String m_buchung_kontoinhaber_info="";


}
