/*
 * Holds the settings for one accounting report as a serializable value object. The report kind
 * sits in one private code that only the SetAuswertung… methods change and the IsAuswertung…
 * methods test. The other settings (period, seal state, export state, account filter, sort order,
 * display mode, filter text, account number, account group, grouping and two flags) have plain
 * getters and setters. Most setters that take a coded int pass it through a private Check… method,
 * which maps unknown codes to that group's default. equals and hashCode cover all thirteen fields,
 * and GetTestObject builds a fully non-default instance for checking serialization round trips.
 */
package de.zenlatro.core.buchhaltung;

import java.io.Serializable;

public class AuswertungInfo  implements Serializable
{
  /**
   * Fixed at 1; changing it makes streams written with the old value fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Report kind codes are private, so outside this class m_auswertung can only be changed through
   * the SetAuswertung… methods.
   */
  private static final int AUSWERTUNG_BUCHUNGJOURNAL = 0;
  private static final int AUSWERTUNG_BUCHUNGUNBEKANNT = 1;
  private static final int AUSWERTUNG_KONTOAUSZUG = 3;
  private static final int AUSWERTUNG_SUMMENSALDEN  = 4;
  private static final int AUSWERTUNG_GEWINNVERLUST = 5;
  private static final int AUSWERTUNG_BILANZ = 6;
  private static final int AUSWERTUNG_STEUERN = 7;
 
  
  
  /**
   * Default period; setPeriodeinfo stores any int without checking it against this or any other
   * value.
   */
  public static final int PERIODEINFO_ALLE = 0;
  
  /**
   * The public filter codes are negative and each group uses its own block (-10s, -20s, -30s,
   * -40s, -50s, -61 to -73, -80s), so no code is shared between two groups.
   */
  public static final int KONTOINFO_ALLE = -10;
  public static final int KONTOINFO_BEBUCHTE = -11;
  public static final int KONTOINFO_NICHT_BEBUCHTE = -12;
  public static final int KONTOINFO_SALDO_UNGLEICH_NULL = -13;
  public static final int KONTOINFO_BESTIMMTES = -14;
  public static final int KONTOINFO_ZUSAMMENFASSEN = -15;
  public static final int KONTOINFO_AKTIVE = -16;
  public static final int KONTOINFO_INAKTIVE = -17;
  
  public static final int VERSIEGELTINFO_ALLE = -20;
  public static final int VERSIEGELTINFO_VERSIEGELT = -21;
  public static final int VERSIEGELTINFO_NICHT_VERSIEGELT = -22;
  /**
   * Lists the three codes CheckVersiegelung accepts, in the order all, sealed, not sealed.
   */
  public static final int[] VERSIEGELTINFO_ARRAY = { VERSIEGELTINFO_ALLE, VERSIEGELTINFO_VERSIEGELT, 
                                                     VERSIEGELTINFO_NICHT_VERSIEGELT };
  
  public static final int EXPORTINFO_ALLE = -30;
  public static final int EXPORTINFO_EXPORT = -31;
  public static final int EXPORTINFO_KEIN_EXPORT = -32;
  /**
   * Lists the three codes CheckExport accepts, in the order all, export, no export.
   */
  public static final int[] EXPORTINFO_ARRAY = { EXPORTINFO_ALLE, EXPORTINFO_EXPORT, 
                                                 EXPORTINFO_KEIN_EXPORT };

  public static final int SORTINFO_TANUMMER = -40;
  public static final int SORTINFO_BELEGDATUM = -41;
  public static final int SORTINFO_BELEGNUMMER = -42;
  public static final int SORTINFO_JOURNALNUMMER = -43;
  public static final int SORTINFO_BETRAG = -44;
  
  public static final int DARSTELLUNGINFO_SOLL_UND_HABEN = -50;
  public static final int DARSTELLUNGINFO_PLUS_MINUS = -51;
  public static final int DARSTELLUNGINFO_GUV_NICHT_SALDIERT = -52;
  
  public static final int KONTENGRUPPEINFO_ALLE_KONTENGRUPPEN = -61;
  public static final int KONTENGRUPPEINFO_FINANZKONTEN = -62;
  public static final int KONTENGRUPPEINFO_FREMDGELDKONTEN = -63;
  public static final int KONTENGRUPPEINFO_FORDERUNGEN = -64;
  public static final int KONTENGRUPPEINFO_VERBINDLICHKEITEN = -65;
  public static final int KONTENGRUPPEINFO_SONSTIGE_BESTAND = -66;
  public static final int KONTENGRUPPEINFO_ERLÖSKONTEN = -67;
  public static final int KONTENGRUPPEINFO_AUFWANDSKONTEN = -68;
  public static final int KONTENGRUPPEINFO_VORSTEUERKONTEN = -69;
  public static final int KONTENGRUPPEINFO_UMSATZSTEUERKONTEN = -70;
  public static final int KONTENGRUPPEINFO_KREDITORENKONTEN = -71;
  public static final int KONTENGRUPPEINFO_DEBITORENKONTEN = -72;
  public static final int KONTENGRUPPEINFO_SALDOKONTEN = -73;

  public static final int GRUPPIERENINFO_KONTENTYP = -81;
  public static final int GRUPPIERENINFO_KONTENGRUPPE = -82;
  public static final int GRUPPIERENINFO_KONTENNUMMER = -83;
  public static final int GRUPPIERENINFO_STEUERSATZ = -84;
  
  
  /**
   * Every default below is a value its Check… method accepts, so a fresh instance needs no
   * validation.
   */
  private int m_auswertung = AUSWERTUNG_BUCHUNGJOURNAL;
  
  private int m_periodeinfo = PERIODEINFO_ALLE;
  private int m_versiegelunginfo = VERSIEGELTINFO_ALLE;
  private int m_exportinfo = EXPORTINFO_ALLE;
  private int m_kontoinfo = KONTOINFO_ALLE;
  private int m_sortinfo = SORTINFO_TANUMMER;
  private int m_darstellunginfo = DARSTELLUNGINFO_SOLL_UND_HABEN;
  private String m_filtertext = "";
  /**
   * Only non-negative account numbers are stored; see setKonto.
   */
  private int m_konto = 0;
  private int m_kontengruppe = KONTENGRUPPEINFO_ALLE_KONTENGRUPPEN;
  private int m_gruppieren = GRUPPIERENINFO_KONTENTYP;
  private boolean m_neue_seite = false;
  private boolean m_akte_bearbeiter = false;
  
  // für Serialisierung testen
  public static AuswertungInfo GetTestObject()
  {
      // Each field gets a distinct non-default value (222 to 232, "229", both flags true), so a
      // round trip that loses or swaps any field breaks equals. The fields are written directly
      // because the setters would reject these codes, e.g. setSortinfo(227) would store
      // SORTINFO_TANUMMER instead.
      AuswertungInfo info = new AuswertungInfo();
      info.m_auswertung = 222;
      info.m_periodeinfo = 223;
      info.m_versiegelunginfo = 224;
      info.m_exportinfo = 225;
      info.m_kontoinfo = 226;
      info.m_sortinfo = 227;
      info.m_darstellunginfo = 228;
      info.m_filtertext = "229";
      info.m_konto = 230;
      info.m_kontengruppe = 231;
      info.m_gruppieren = 232;
      info.m_neue_seite = true;
      info.m_akte_bearbeiter = true;
      return info;
  }
  
  public int getPeriodeinfo()
  {
    return m_periodeinfo;
  }

  public int getVersiegelunginfo()
  {
    return m_versiegelunginfo;
  }

  public int getExportinfo()
  {
    return m_exportinfo;
  }

  public int getKontoinfo()
  {
    return m_kontoinfo;
  }
  
  public int getSortinfo()
  {
    return m_sortinfo;
  }

  public int getDarstellunginfo()
  {
      return m_darstellunginfo;
  }
  
  public String getFiltertext()
  {
    return m_filtertext;
  }
  
  public int getKonto()
  {
    return m_konto;
  }

  public int getKontengruppe()
  {
      return m_kontengruppe;
  }
  
  /**
   * No validation here, so any int becomes the period setting.
   */
  public void setPeriodeinfo(int periodeinfo)
  {
    m_periodeinfo = periodeinfo;
  }
  
  public void setVersiegelunginfo(int versiegelunginfo)
  {
    // Invalid codes are not rejected; CheckVersiegelung replaces them with VERSIEGELTINFO_ALLE.
    m_versiegelunginfo = CheckVersiegelung(versiegelunginfo);
  }

  private int CheckVersiegelung(int versiegelunginfo)
  {
    // Known codes pass through unchanged, e.g. -21 returns -21; anything else falls out of the
    // switch, e.g. -25 yields -20.
    switch (versiegelunginfo)
    {
      case VERSIEGELTINFO_ALLE:
      case VERSIEGELTINFO_VERSIEGELT:
      case VERSIEGELTINFO_NICHT_VERSIEGELT:
        return versiegelunginfo;
    }
    // The fallback only prints to standard output and throws nothing, so the caller never learns
    // that its value was replaced.
    System.out.println("AuswertungInfo.CheckVersiegelung: ungültige info " + versiegelunginfo);
    return VERSIEGELTINFO_ALLE;
  }

  public void setExportinfo(int exportinfo)
  {
    // Unknown export codes become EXPORTINFO_ALLE via CheckExport.
    m_exportinfo = CheckExport(exportinfo);
  }

  private int CheckExport(int exportinfo)
  {
    switch (exportinfo)
    {
      case EXPORTINFO_ALLE:
      case EXPORTINFO_EXPORT:
      case EXPORTINFO_KEIN_EXPORT:
        return exportinfo;
    }
    System.out.println("AuswertungInfo.CheckExport: ungültige info " + exportinfo);
    return EXPORTINFO_ALLE;
  }

  public void setSortinfo(int sortinfo)
  {
    // Unknown sort codes become SORTINFO_TANUMMER, the first sort order.
    m_sortinfo = CheckSort(sortinfo);
  }
  
  public void setKontoinfo(int kontoinfo)
  {
    // Accepts the eight KONTOINFO codes -10 to -17; anything else is stored as KONTOINFO_ALLE.
    m_kontoinfo = CheckKonto(kontoinfo);
  }

  private int CheckKonto(int kontoinfo)
  {
    switch (kontoinfo)
    {
      case KONTOINFO_BEBUCHTE:
      case KONTOINFO_ALLE:
      case KONTOINFO_NICHT_BEBUCHTE:
      case KONTOINFO_SALDO_UNGLEICH_NULL:
      case KONTOINFO_BESTIMMTES:
      case KONTOINFO_ZUSAMMENFASSEN:
      case KONTOINFO_AKTIVE:
      case KONTOINFO_INAKTIVE:
        return kontoinfo;
    }
    System.out.println("AuswertungInfo.CheckBebucht: ungültige info " + kontoinfo);
    return KONTOINFO_ALLE;
  }
  
  private int CheckSort(int sortinfo)
  {
    switch (sortinfo)
    {
      case SORTINFO_TANUMMER:
      case SORTINFO_BELEGDATUM:
      case SORTINFO_BELEGNUMMER:
      case SORTINFO_JOURNALNUMMER:
      case SORTINFO_BETRAG:
        return sortinfo;
    }
    System.out.println("AuswertungInfo.CheckSort: ungültige info " + sortinfo);
    return SORTINFO_TANUMMER;
  }
  
  public void setDarstellungInfo(int darstellunginfo)
  {
      // Unknown display codes fall back to DARSTELLUNGINFO_SOLL_UND_HABEN.
      m_darstellunginfo = CheckDarstellung(darstellunginfo);
  }
  
  private int CheckDarstellung(int darstellung)
  {
    switch (darstellung)
    {
      case DARSTELLUNGINFO_SOLL_UND_HABEN:
      case DARSTELLUNGINFO_PLUS_MINUS:
      case DARSTELLUNGINFO_GUV_NICHT_SALDIERT:
          return darstellung;
    }

    System.out.println("AuswertungInfo.CheckDarstellung: ungültige info " + darstellung);
    return DARSTELLUNGINFO_SOLL_UND_HABEN;
  }

  public void setFiltertext(String filtertext)
  {
      // Stored as given, including null; equals and hashCode both handle a null filter text.
      m_filtertext = filtertext;
  }
  
  public void setKonto(int konto)
  {
      // Negative numbers are ignored and the previous value stays, e.g. setKonto(1200) then
      // setKonto(-5) leaves 1200; 0 is accepted.
      if (konto >= 0)
          m_konto = konto;
  }

  public void setKontengruppe(int kontengruppe)
  {
      // Accepts the thirteen codes -61 to -73; anything else becomes
      // KONTENGRUPPEINFO_ALLE_KONTENGRUPPEN.
      m_kontengruppe = CheckKontengruppe(kontengruppe);
  }
  
  private int CheckKontengruppe(int kontengruppeinfo)
  {
    switch (kontengruppeinfo)
    {
      case KONTENGRUPPEINFO_ALLE_KONTENGRUPPEN:
      case KONTENGRUPPEINFO_FINANZKONTEN:
      case KONTENGRUPPEINFO_FREMDGELDKONTEN:
      case KONTENGRUPPEINFO_FORDERUNGEN:
      case KONTENGRUPPEINFO_VERBINDLICHKEITEN:
      case KONTENGRUPPEINFO_SONSTIGE_BESTAND:
      case KONTENGRUPPEINFO_ERLÖSKONTEN:
      case KONTENGRUPPEINFO_AUFWANDSKONTEN:
      case KONTENGRUPPEINFO_VORSTEUERKONTEN:
      case KONTENGRUPPEINFO_UMSATZSTEUERKONTEN:
      case KONTENGRUPPEINFO_KREDITORENKONTEN:
      case KONTENGRUPPEINFO_DEBITORENKONTEN:
      case KONTENGRUPPEINFO_SALDOKONTEN:
          return kontengruppeinfo;
    }

    System.out.println("AuswertungInfo.CheckKontengruppe: ungültige info " + kontengruppeinfo);
    return KONTENGRUPPEINFO_ALLE_KONTENGRUPPEN;
  }
  
  /**
   * All seven SetAuswertung… methods overwrite the same field, so the report kinds exclude each
   * other and the last call wins.
   */
  public void SetAuswertungBuchungJournal()
  {
      m_auswertung = AUSWERTUNG_BUCHUNGJOURNAL;
  }

  public void SetAuswertungBuchungUnbekannt()
  {
      m_auswertung = AUSWERTUNG_BUCHUNGUNBEKANNT;
  }

  public void SetAuswertungKontoauszug()
  {
      m_auswertung = AUSWERTUNG_KONTOAUSZUG;
  }

  public void SetAuswertungSummenSalden()
  {
      m_auswertung = AUSWERTUNG_SUMMENSALDEN;
  }

  public void SetAuswertungBilanz()
  {
      m_auswertung = AUSWERTUNG_BILANZ;
  }

  public void SetAuswertungGewinnVerlust()
  {
      m_auswertung = AUSWERTUNG_GEWINNVERLUST;
  }

  public void SetAuswertungSteuern()
  {
      m_auswertung = AUSWERTUNG_STEUERN;
  }

  /**
   * With a kind set through a SetAuswertung… method, exactly one of the seven IsAuswertung…
   * methods returns true.
   */
  public boolean IsAuswertungBuchungJournal()
  {
      return m_auswertung == AUSWERTUNG_BUCHUNGJOURNAL;
  }

  public boolean IsAuswertungBuchungUnbekannt()
  {
      return m_auswertung == AUSWERTUNG_BUCHUNGUNBEKANNT;
  }

  public boolean IsAuswertungKontoauszug()
  {
      return m_auswertung == AUSWERTUNG_KONTOAUSZUG;
  }

  public boolean IsAuswertungSummenSalden()
  {
      return m_auswertung == AUSWERTUNG_SUMMENSALDEN;
  }

  public boolean IsAuswertungBilanz()
  {
      return m_auswertung == AUSWERTUNG_BILANZ;
  }

  public boolean IsAuswertungGewinnVerlust()
  {
      return m_auswertung == AUSWERTUNG_GEWINNVERLUST;
  }

  public boolean IsAuswertungSteuern()
  {
      return m_auswertung == AUSWERTUNG_STEUERN;
  }

  public static String GetReihenfolgeText(int sortinfo)
  {
    // Static, so it works without an instance. Unknown codes get the same text as
    // SORTINFO_TANUMMER, e.g. -99 returns "Transaktionsnummer", matching the fallback in
    // CheckSort.
    switch (sortinfo)
    {
      case AuswertungInfo.SORTINFO_BETRAG:
              return "Betrag";
      case AuswertungInfo.SORTINFO_JOURNALNUMMER:
              return "Journalnummer";
      case AuswertungInfo.SORTINFO_BELEGNUMMER:
              return "Belegnummer";
      case AuswertungInfo.SORTINFO_BELEGDATUM:
              return "Belegdatum";
      case AuswertungInfo.SORTINFO_TANUMMER:
              return "Transaktionsnummer";
    }
    return "Transaktionsnummer";
  }

  public void SetNeueSeite(boolean neue_seite)
  {
      m_neue_seite = neue_seite;
  }
  
  public boolean IsNeueSeite()
  {
      return m_neue_seite;
  }
  
  public void SetGruppierenInfo(int gruppiereninfo)
  {
      // Unknown grouping codes fall back to GRUPPIERENINFO_KONTENTYP.
      m_gruppieren = CheckGruppieren(gruppiereninfo);
  }

  private int CheckGruppieren(int gruppieren)
  {
    switch (gruppieren)
    {
      case AuswertungInfo.GRUPPIERENINFO_KONTENTYP:
      case AuswertungInfo.GRUPPIERENINFO_KONTENGRUPPE:
      case AuswertungInfo.GRUPPIERENINFO_KONTENNUMMER:
      case AuswertungInfo.GRUPPIERENINFO_STEUERSATZ:
          return gruppieren;
    }
    System.out.println("AuswertungInfo.CheckGruppieren: ungültige info " + gruppieren);
    return GRUPPIERENINFO_KONTENTYP;
  }

  public int GetGruppierenInfo()
  {
      return m_gruppieren;
  }

  @Override
  public int hashCode()
  {
      // Combines the same thirteen fields that equals compares with the usual multiply-by-31
      // scheme, so equal objects give equal hashes.
      final int prime = 31;
      int result = 1;
      // Booleans count as 1231 or 1237, the same values Boolean.hashCode uses.
      result = prime * result + (m_akte_bearbeiter ? 1231 : 1237);
      result = prime * result + m_auswertung;
      result = prime * result + m_darstellunginfo;
      result = prime * result + m_exportinfo;
      result = prime * result + ((m_filtertext == null) ? 0 : m_filtertext.hashCode());
      result = prime * result + m_gruppieren;
      result = prime * result + m_kontengruppe;
      result = prime * result + m_konto;
      result = prime * result + m_kontoinfo;
      result = prime * result + (m_neue_seite ? 1231 : 1237);
      result = prime * result + m_periodeinfo;
      result = prime * result + m_sortinfo;
      result = prime * result + m_versiegelunginfo;
      return result;
  }

  @Override
  public boolean equals(Object obj)
  {
      if (this == obj)
          return true;
      if (obj == null)
          return false;
      // Comparing exact classes means a subclass instance never equals a plain AuswertungInfo,
      // which keeps equals symmetric.
      if (getClass() != obj.getClass())
          return false;
      AuswertungInfo other = (AuswertungInfo) obj;
      if (m_akte_bearbeiter != other.m_akte_bearbeiter)
          return false;
      if (m_auswertung != other.m_auswertung)
          return false;
      if (m_darstellunginfo != other.m_darstellunginfo)
          return false;
      if (m_exportinfo != other.m_exportinfo)
          return false;
      // A null filter text only equals another null; otherwise String.equals compares the
      // contents.
      if (m_filtertext == null)
      {
          if (other.m_filtertext != null)
              return false;
      }
      else if (!m_filtertext.equals(other.m_filtertext))
          return false;
      if (m_gruppieren != other.m_gruppieren)
          return false;
      if (m_kontengruppe != other.m_kontengruppe)
          return false;
      if (m_konto != other.m_konto)
          return false;
      if (m_kontoinfo != other.m_kontoinfo)
          return false;
      if (m_neue_seite != other.m_neue_seite)
          return false;
      if (m_periodeinfo != other.m_periodeinfo)
          return false;
      if (m_sortinfo != other.m_sortinfo)
          return false;
      if (m_versiegelunginfo != other.m_versiegelunginfo)
          return false;
      return true;
  }

  public void setAkteBearbeiter(boolean isChecked)
  {
      // Not validated; stored as given and included in equals and hashCode.
      m_akte_bearbeiter = isChecked;
  }

  public boolean isAkteBearbeiter()
  {
      return m_akte_bearbeiter;
  }
  
}
