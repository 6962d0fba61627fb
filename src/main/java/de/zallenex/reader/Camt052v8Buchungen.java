/*
 * Holds one booked entry for the shared reader interface: booking and entry dates, a credit/debit
 * indicator, an amount as a long, a transaction type, two references, a comment, and Kontoinhaber
 * IBAN, BIC and information. Values are stored and returned exactly as given; the only derived
 * value is IsGeldeingang, which reads the indicator.
 */
package de.zallenex.reader;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.MT940BankKonto;

import java.util.Date;

public class Camt052v8Buchungen implements IBankBuchung{
	
	/**
	 * Dates and the indicator start as null, while the text fields start as empty strings, so
	 * their getters return null only if a setter was passed null.
	 */
	private Date m_booking_date;
	private Date m_booking_entry_date;
	private MT940BankKonto.SollHabenKennung m_buchungen_kredit_oder_debit;
	/**
	 * Whole-number amount defaulting to 0; its unit and scale are whatever the caller stores, and
	 * IsGeldeingang ignores its sign, relying on the indicator alone.
	 */
	private long m_buchung_amount =0;
	private String m_transaction_type = "";  
	private String m_buchung_kundenreferenz = "";
	private String m_buchung_kontoreferenz = "";
	private String m_comment =""; 
	private String m_buchung_kontoinhaber_IBAN = "";
	private String m_buchung_kontoinhaber_BIC = "";
	private String m_buchung_kontoinhaber_info = "";

	@Override
	public Date GetBuchungDatum() {
		
		return m_booking_date;
	}
	public void SetBuchungDatum(Date booking_date) {
		this.m_booking_date = booking_date;
	}
	@Override
	public Date GetBuchungenEntryDatum() {
		
		return m_booking_entry_date;
	}
	public void SetBuchungenEntryDatum(Date booking_entry_date) {
		this.m_booking_entry_date = booking_entry_date;
	}
	public MT940BankKonto.SollHabenKennung GetBuchungenKreditOderDebit() {
		return m_buchungen_kredit_oder_debit;
	}
	public void SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung buchungen_kredit_oder_debit) {
		this.m_buchungen_kredit_oder_debit = buchungen_kredit_oder_debit;
	}
	@Override
	public long GetBuchungAmount() {

		return m_buchung_amount;
	}
	public void SetBuchungAmount(long umsatzzeile_betrag) {
		this.m_buchung_amount = umsatzzeile_betrag;
	}
	@Override
	public String GetTransactionType() {
		return m_transaction_type;
	}
	public void SetTransactionType(String transaction_type) {
		this.m_transaction_type = transaction_type;
	}
	@Override
	public String GetBuchungKundenReferenz() {
		return m_buchung_kundenreferenz;
	}
	public void SetBuchungKundenReferenz(String buchung_kundenreferenz) {
		this.m_buchung_kundenreferenz = buchung_kundenreferenz;
	}
	@Override
	public String GetBuchungKontoReferenz() {
		return m_buchung_kontoreferenz;
	}
	public void SetBuchungKontoReferenz(String buchung_kontoreferenz) {
		this.m_buchung_kontoreferenz = buchung_kontoreferenz;
	}
	@Override
	public String GetComment() {
		return m_comment;
	}
	public void SetComment(String comment) {
		this.m_comment = comment;
	}
	@Override
	public String GetKontoInhaberIBAN() {
		return m_buchung_kontoinhaber_IBAN;
	}
	public void SetKontoInhaberIBAN(String buchung_kontoinhaber_IBAN) {
		this.m_buchung_kontoinhaber_IBAN = buchung_kontoinhaber_IBAN;
	}
	@Override
	public String GetKontoInhaberBIC() {
		return m_buchung_kontoinhaber_BIC;
	}
	public void SetKontoInhaberBIC(String buchung_kontoinhaber_BIC) {
		this.m_buchung_kontoinhaber_BIC = buchung_kontoinhaber_BIC;
	}
	@Override
	public String GetKontoInhaberInformation() {
		return m_buchung_kontoinhaber_info;
	}
	public void SetKontoInhaberInformation(String buchung_kontoinhaber_info) {
		this.m_buchung_kontoinhaber_info = buchung_kontoinhaber_info;
	}
	/**
	 * True only when the indicator is CREDIT; an unset (null) indicator or any other value gives
	 * false, whatever the amount. For example, after SetBuchungenKreditOderDebit(CREDIT) with an
	 * amount of 0, it still returns true.
	 */
	@Override
	public boolean IsGeldeingang() {
		return this.GetBuchungenKreditOderDebit() == MT940BankKonto.SollHabenKennung.CREDIT;
	}
}
