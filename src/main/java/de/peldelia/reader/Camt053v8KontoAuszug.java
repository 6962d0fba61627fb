/*
 * Holds one account statement: its number, its list of bookings, and four balances (opening,
 * closing, current value-dated and future value-dated), each with an indicator, a date, an amount
 * and a currency. Values go in through setters that store them unchanged and come out through the
 * IBankKontoAuszug getters. Strings start empty, amounts start at zero and the bookings list
 * starts empty, while dates and indicators stay null until set. The bookings are handed out two
 * ways: the interface getter returns a fresh copy, and the Camt053-specific getter returns the
 * live list.
 */
package de.peldelia.reader;

import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.MT940BankKonto;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Kontoauszug.
 * <p>
 * Ein Kontoauszug besteht aus einer Liste von Buchungen sowie Anfangs-, Schluss-,
 * aktuellem und zukünftigem Valutensaldo.
 * </p>
 * 
 */
public class Camt053v8KontoAuszug implements IBankKontoAuszug
{
  /**
   * This object owns the list unless SetAlleBuchungen replaces it, and that setter takes the
   * caller's list by reference.
   */
  private List<Camt053v8Buchungen> m_buchungen_list;
  private String m_auszugNummer;
  /**
   * This is null until set, because the constructor gives none of the four indicators a value, so
   * the matching getters return null on a fresh statement.
   */
  private MT940BankKonto.SollHabenKennung m_anfangssaldo_soll_oder_haben_kennung;
  private Date m_anfangssaldo_buchungsdatum;
  /**
   * The amounts are longs with no separate scale field, so each one holds whatever whole number
   * the caller stored.
   */
  private long m_anfangssaldo_betrag;
  private String m_anfangssaldo_währung;
  private MT940BankKonto.SollHabenKennung m_schlußsaldo_soll_oder_haben_kennung;
  private Date m_schlußsaldo_buchungsdatum;
  private long m_schlußsaldo_betrag;
  private String m_schlußsaldo_currency;  
  /**
   * Both SetAktuellervalutenSaldoKreditOderDebit and SetSollHabenKennung write this field, so
   * whichever of them runs last decides the value.
   */
  private MT940BankKonto.SollHabenKennung m_AktuellerSaldoSollHabenKennung;
  private long m_aktueller_valutensaldo_betrag;
  private String m_aktueller_valutensaldo_währung;
  private Date m_aktueller_valutensaldo_buchungsdatum;
  private long m_zukünftiger_valutensaldo_betrag;
  private String m_zukünftiger_valutensaldo_währung;
  private Date m_zukünftiger_valutensaldo_buchungsdatum;
  private MT940BankKonto.SollHabenKennung m_zukünftiger_valutensaldo_soll_oder_haben_kennung;
   
  
  
  /**
   * The constructor creates an empty, modifiable ArrayList, so bookings can be appended through
   * GetAlleBuchungenListCamt053 without calling SetAlleBuchungen first.
   */
  public Camt053v8KontoAuszug()
   {
     m_auszugNummer = "";
     m_anfangssaldo_betrag = 0;
     m_anfangssaldo_währung = "";
     m_buchungen_list = new ArrayList<Camt053v8Buchungen>();
     m_schlußsaldo_betrag = 0;
     m_schlußsaldo_currency = "";
     m_aktueller_valutensaldo_betrag = 0;
     m_aktueller_valutensaldo_währung = "";
     m_zukünftiger_valutensaldo_betrag = 0;
     m_zukünftiger_valutensaldo_währung = "";
     
   }
  
   /**  
   * <i>Öffentliche Funktion, definiert im IBankKontoAuszug-Interface.</i>
   * <p>
   * @return  Nummer des Kontoauszugs
   */ 
  @Override
  public String GetAuszugsNummer ()
    {
       return m_auszugNummer; 
    }

  /** 
   * Setze die Nummer des Kontoauszug
   */ 
  public void SetAuszugsNummer( String auszugs_nr )
    {
      m_auszugNummer = auszugs_nr; 
    }  
  
  @Override
  public MT940BankKonto.SollHabenKennung GetAnfangSaldoKreditOderDebit()
    {
      return m_anfangssaldo_soll_oder_haben_kennung;
    }
  
  public void SetAnfangSaldoKreditOderDebit( MT940BankKonto.SollHabenKennung anfangssaldo_soll_oder_haben_kennung )
    {
      m_anfangssaldo_soll_oder_haben_kennung = anfangssaldo_soll_oder_haben_kennung;
    }
  
  @Override
  public Date GetAnfangSaldoDatum()
    {
      return m_anfangssaldo_buchungsdatum;
    }

  public void SetAnfangSaldoDatum( Date anfangssaldo_buchungsdatum )
    {
      m_anfangssaldo_buchungsdatum = anfangssaldo_buchungsdatum;
    }

  @Override
  public String GetAnfangSaldoCurrency() 
    {
      return m_anfangssaldo_währung;
    }

  public void SetAnfangSaldoCurrency( String anfangssaldo_währung )
    {
      m_anfangssaldo_währung = anfangssaldo_währung;
    }
  
  @Override
  public long GetAnfangSaldoAmount()
    {
      return m_anfangssaldo_betrag;
    }
  
  public void SetAnfangSaldoAmount( long anfangssaldo_betrag )
    {
      m_anfangssaldo_betrag = anfangssaldo_betrag;
    }
 
  
  @Override
  public MT940BankKonto.SollHabenKennung GetSchlussSaldoKreditOderDebit()
    {
      return m_schlußsaldo_soll_oder_haben_kennung;
    }
  
  public void SetSchlussSaldoKreditOderDebit( MT940BankKonto.SollHabenKennung schlußsaldo_soll_oder_haben_kennung )
    {
      m_schlußsaldo_soll_oder_haben_kennung = schlußsaldo_soll_oder_haben_kennung;
    }
  
  @Override
  public Date GetSchlussSaldoDatum()
    {
      return m_schlußsaldo_buchungsdatum;
    }

  public void SetSchlussSaldoDatum( Date schlußsaldo_buchungsdatum )
    {
      m_schlußsaldo_buchungsdatum = schlußsaldo_buchungsdatum;
    }
  
  @Override
  public long GetSchlussSaldoAmount()
    {
     return m_schlußsaldo_betrag;
    }
  
  public void SetSchlussSaldoAmount( long schlußsaldo_betrag )
    {
      m_schlußsaldo_betrag = schlußsaldo_betrag;
    }
  
  @Override
  public String GetSchlussSaldoCurrency() 
    {
      return m_schlußsaldo_currency;
    }
  
  public void SetSchlussSaldoCurrency( String schlußsaldo_currency)
    {
      m_schlußsaldo_currency = schlußsaldo_currency;
    }
  
  public void SetAktuellervalutenSaldoKreditOderDebit( MT940BankKonto.SollHabenKennung aktueller_valutensaldo_soll_oder_haben_kennung )
    {
     m_AktuellerSaldoSollHabenKennung = aktueller_valutensaldo_soll_oder_haben_kennung;
    } 
  
  @Override
  public MT940BankKonto.SollHabenKennung GetAktuellervalutenSaldoKreditOderDebit()
    {
      return m_AktuellerSaldoSollHabenKennung;
    }

  public void SetAktuellervalutenSaldoBuchungsdatum ( Date aktueller_valutensaldo_buchungsdatum )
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

  public void SetAktuellervalutenSaldoCurrency( String aktueller_valutensaldo_währung )
    {
      m_aktueller_valutensaldo_währung = aktueller_valutensaldo_währung;
    }
  
  public void SetAktuellervalutenSaldoAmount( long aktueller_valutensaldo_betrag )
    {
      m_aktueller_valutensaldo_betrag = aktueller_valutensaldo_betrag;
    }
  
  @Override
  public long GetAktuellervalutenSaldoAmount()
    {
      return m_aktueller_valutensaldo_betrag;
    }

  public void SetZukünftigervalutenSaldoKreditOderDebit( MT940BankKonto.SollHabenKennung zukünftiger_valutensaldo_soll_oder_haben_kennung)
    {
      m_zukünftiger_valutensaldo_soll_oder_haben_kennung
        = zukünftiger_valutensaldo_soll_oder_haben_kennung;
    }
  
  @Override
  public MT940BankKonto.SollHabenKennung GetZukünftigervalutenSaldoKreditOderDebit()
    {
      return m_zukünftiger_valutensaldo_soll_oder_haben_kennung;
    }
  
  public void SetZukünftigervalutenSaldoBuchungsdatum( Date zukünftiger_valutensaldo_buchungsdatum )
    {
      m_zukünftiger_valutensaldo_buchungsdatum = zukünftiger_valutensaldo_buchungsdatum;
    }
  
  @Override
  public Date GetZukünftigervalutenSaldoBuchungsdatum()
    {
      return m_zukünftiger_valutensaldo_buchungsdatum;
    }

  public void SetZukünftigervalutenSaldoCurrency( String zukünftiger_valutensaldo_währung )
    {
      m_zukünftiger_valutensaldo_währung = zukünftiger_valutensaldo_währung;
    }
  
  @Override
  public String GetZukünftigervalutenSaldoCurrency()
    {
      return m_zukünftiger_valutensaldo_währung;
    }

  /**
   * This setter fills the field that GetZukünftigervalutenSaldoAmount returns.
   */
  public void SetZukünftiger_valutensaldo_betrag( long zukünftiger_valutensaldo_betrag )
    {
      m_zukünftiger_valutensaldo_betrag = zukünftiger_valutensaldo_betrag;
    }
  
  @Override
  public long GetZukünftigervalutenSaldoAmount()
    {
      return m_zukünftiger_valutensaldo_betrag;
    }

  // Setzt dieselbe Kennung wie SetAktuellervalutenSaldoKreditOderDebit
  public void SetSollHabenKennung(MT940BankKonto.SollHabenKennung sollHabenKennung )
    {
      m_AktuellerSaldoSollHabenKennung = sollHabenKennung;
    }
  
  @Override
  public List<IBankBuchung> GetAlleBuchungenList()
    {
      // The bookings are copied into a new LinkedList, so adding or removing items on the result
      // leaves this statement unchanged. The booking objects themselves are shared, so calling
      // setters on them does change the statement.
      return new LinkedList<IBankBuchung>( m_buchungen_list ); 
    }

  public List<Camt053v8Buchungen> GetAlleBuchungenListCamt053()
    {
      // This returns the live list, so changes made through it alter the statement and appear in
      // later GetAlleBuchungenList copies.
      return m_buchungen_list;
    }

  public void SetAlleBuchungen( List<Camt053v8Buchungen> buchungen )
    {
      // The given reference is kept as is. After a null is passed, GetAlleBuchungenList throws a
      // NullPointerException, because the LinkedList copy constructor rejects null.
      m_buchungen_list = buchungen;
    }
 }
