package de.peldelia.reader;

import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoAuszug;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Ein Konto-Objekt mit den Informationen eines CAMT053-Kontos.
 * Das Konto-Objekt besteht aus 
 *  - Auftragsreferenz-Nr.
 *  - Kontobezeichnung
 *  - Kontoauszüge
 *  
 */
public class Camt053v8BankKonto implements IBankKonto
  {
    /**
     * The public fields can be written directly, which bypasses the setters.
     */
    public String m_auftragsreferenzNummer; 
    public String m_kontobezeichnung;
    private List<Camt053v8KontoAuszug> m_auszug_list;
       
    public Camt053v8BankKonto()
      {
        m_auftragsreferenzNummer = "";
        m_kontobezeichnung = "";
        // The list starts empty rather than null, so a new account reports no statements.
        m_auszug_list = new ArrayList<Camt053v8KontoAuszug>();
      }    
    
    public void SetAuftragsreferenzNummer( String auftragsreferenz_nr )
      {
        m_auftragsreferenzNummer = auftragsreferenz_nr;
      }    

    /**  
     * <i>Öffentliche Funktion, definiert im IBankKonto-Interface.</i>
     * <p>
     * @return  Auftragsreferenz-Nummer
     */   
    @Override
    public String GetAuftragsreferenzNummer()
      {
        return m_auftragsreferenzNummer;
      }
    
    public void SetKontobezeichnung( String kontobezeichnung )
      {
        m_kontobezeichnung = kontobezeichnung;
      }     

    /**  
     * <i>Öffentliche Funktion, definiert im IBankKonto-Interface.</i>
     * <p>
     * @return  Kontobezeichnung
     */
    @Override
    public String GetKontobezeichnung()
      {
        return m_kontobezeichnung;
      }   

    /**  
     * <i>Öffentliche Funktion, definiert im IBankKonto-Interface.</i>
     * <p>
     * @return  Kopie der Liste aller Konto-Auszüge
     */
    @Override
    public List<IBankKontoAuszug> GetAlleAuszug()
      {
        // Callers receive a copy, so adding to or removing from it does not change this account.
        return new LinkedList<IBankKontoAuszug>( m_auszug_list );
      }    
    
    /**  
     * @return  die interne Liste aller Konto-Auszüge
     */
    public List<Camt053v8KontoAuszug> GetAlleAuszugListCamt053()
      {
        // This returns the live list; changes through it affect the account.
        return m_auszug_list;
      }
    
    /**  
     * Setzt die Liste der Kontoauszüge.
     */
    public void SetAlleAuszug( List<Camt053v8KontoAuszug> auszug )
      {
        // The list is stored by reference, not copied. A null list makes GetAlleAuszug throw.
        m_auszug_list = auszug;
      }  
  }
