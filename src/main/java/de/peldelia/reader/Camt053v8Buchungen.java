/*
 * Holds one booked entry of a statement behind the IBankBuchung interface. Values go in through
 * setters that store them unchanged and come out through the interface getters. Text fields start
 * as empty strings and the amount starts at zero, while both dates and the credit/debit indicator
 * stay null until they are set. IsGeldeingang derives the incoming-money flag from the stored
 * indicator alone.
 */
package de.peldelia.reader;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.MT940BankKonto;

import java.util.Date;

/**
 * Eine einzelne Buchung eines CAMT053-Kontoauszugs.
 * 
 */
public class Camt053v8Buchungen implements IBankBuchung
 {
   private Date m_booking_date;
   private Date m_booking_entry_date;
   /**
    * This stays null until SetBuchungenKreditOderDebit is called, and IsGeldeingang reads it.
    */
   private MT940BankKonto.SollHabenKennung m_buchungen_kredit_oder_debit;
   /**
    * The amount is kept as a whole number exactly as given, and the indicator does not change its
    * sign.
    */
   private long m_buchung_amount;
   private String m_transaction_type;
   private String m_buchung_kundenreferenz;
   private String m_buchung_kontoreferenz;
   private String m_comment;
   private String m_buchung_kontoinhaber_IBAN;  
   private String m_buchung_kontoinhaber_BIC;
   private String m_buchung_kontoinhaber_info;   
    
   /**
    * The constructor leaves both dates and the indicator null, so those getters can return null on
    * a fresh object.
    */
   public Camt053v8Buchungen()
    {
      m_buchung_amount = 0;
      m_transaction_type = "";
      m_buchung_kundenreferenz = "";
      m_buchung_kontoreferenz = "";
      m_comment = "";
      m_buchung_kontoinhaber_IBAN = "";
      m_buchung_kontoinhaber_BIC = "";
      m_buchung_kontoinhaber_info = "";
    }
    
    /**
     * Buchungsdatum.
     * <p>
     * <i>Öffentliche Funktion, definiert im IBankBuchung-Interface.
     * </i>
     * </p>
     * @return Buchungsdatum
     */
    @Override
    public Date GetBuchungDatum() 
      {
        return m_booking_date;
      }     

    public void SetBuchungDatum( Date booking_date  ) 
    {
      m_booking_date = booking_date;
    }  

    @Override
    public Date GetBuchungenEntryDatum()
      {
        return m_booking_entry_date;
      }
    

    public void SetBuchungenEntryDatum( Date booking_entry_date )
      {
        m_booking_entry_date = booking_entry_date; 
      }

    public MT940BankKonto.SollHabenKennung GetBuchungenKreditOderDebit()
      {
        return m_buchungen_kredit_oder_debit;
      }
    
    public void SetBuchungenKreditOderDebit( MT940BankKonto.SollHabenKennung buchungen_kredit_oder_debit )
      {
        m_buchungen_kredit_oder_debit = buchungen_kredit_oder_debit;
      }

    @Override
    public long GetBuchungAmount()
      {
        return m_buchung_amount;
      }
    
    /**
     * The value is stored unchanged, and zero or negative values are not rejected.
     */
    public void SetBuchungAmount( long umsatzzeile_betrag )
      {
        m_buchung_amount = umsatzzeile_betrag;
      }    

    @Override
    public String GetTransactionType() 
      {
        return m_transaction_type;
      }
    
    public void SetTransactionType( String transaction_type ) 
    {
      m_transaction_type = transaction_type;
    }   

    @Override    
    public String GetBuchungKundenReferenz()
      {
        return m_buchung_kundenreferenz;
      }
    
    
    public void SetBuchungKundenReferenz(String buchung_kundenreferenz )
      {
        m_buchung_kundenreferenz = buchung_kundenreferenz;
      }
    
    @Override
    public String GetBuchungKontoReferenz()
      {
        return m_buchung_kontoreferenz;
      }

    public void SetBuchungKontoReferenz( String buchung_kontoreferenz )
      {
        m_buchung_kontoreferenz = buchung_kontoreferenz;
      }

    @Override
    public String GetComment()
      {
        return m_comment;
      }
    
    public void SetComment( String comment )
      { 
        m_comment = comment;
      }
    
    @Override
    public String GetKontoInhaberIBAN()
      {
        return m_buchung_kontoinhaber_IBAN;
      } 

    /**
     * Setzt die IBAN des Kontoinhabers.
     */    
    public void SetKontoInhaberIBAN( String buchung_kontoinhaber_IBAN)
      {
        m_buchung_kontoinhaber_IBAN = buchung_kontoinhaber_IBAN;
      }  
    
    @Override
    public String GetKontoInhaberBIC()
      {
        return m_buchung_kontoinhaber_BIC;
      } 

    /**
     * Setzt die BIC des Kontoinhabers.
     */    
    public void SetKontoInhaberBIC( String buchung_kontoinhaber_BIC)
      {
        m_buchung_kontoinhaber_BIC = buchung_kontoinhaber_BIC;
      }

    @Override
    public String GetKontoInhaberInformation()
      {
        return m_buchung_kontoinhaber_info;
      }

    /**
     * Setzt die Informationen zum Kontoinhaber.
     */    
    public void SetKontoInhaberInformation( String buchung_kontoinhaber_info)
      {
        m_buchung_kontoinhaber_info = buchung_kontoinhaber_info;
      }

    
    @Override
    public boolean IsGeldeingang()
      {
        // The == comparison is the usual test for an enum constant. An unset (null) indicator and
        // every other constant both give false, so a freshly built object reports no incoming
        // money.
        return GetBuchungenKreditOderDebit() == MT940BankKonto.SollHabenKennung.CREDIT;
      }  
    
 }
