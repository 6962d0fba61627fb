/*
 * Accumulates a booking count and separate debit (Soll) and credit (Haben) totals for revenue,
 * expense, input tax and sales tax accounts. Callers only add to the totals through the add…
 * methods and read them back with the getters. Nothing resets them, so each instance serves one
 * summation.
 */
package de.zenlatro.core.buchhaltung;

public class ErtragInfo
{
  /**
   * A counter of bookings that grows by whatever each addBuchungen call passes.
   */
  private int m_buchungen = 0;
  /**
   * Amounts are long in whatever unit callers add. Negative arguments lower a total, and overflow
   * wraps silently.
   */
  private long m_erlös_soll = 0;
  private long m_erlös_haben = 0;
  private long m_aufwand_soll = 0;
  private long m_aufwand_haben = 0;
  private long vorsteuer_soll = 0;
  private long vorsteuer_haben = 0;
  private long umsatzsteuer_soll = 0;
  private long umsatzsteuer_haben = 0;

  public int getBuchungen()
  {
    return m_buchungen;
  }

  public void addBuchungen(int buchung)
  {
    m_buchungen += buchung;
  }

  public long getErlösSoll()
  {
    return m_erlös_soll;
  }

  public void addErlösSoll(long soll)
  {
    m_erlös_soll += soll;
  }

  public long getErlösHaben()
  {
    return m_erlös_haben;
  }

  public void addErlösHaben(long haben)
  {
    m_erlös_haben += haben;
  }

  public long getAufwandSoll()
  {
    return m_aufwand_soll;
  }

  public void addAufwandSoll(long soll)
  {
    m_aufwand_soll += soll;
  }

  public long getAufwandHaben()
  {
    return m_aufwand_haben;
  }

  public void addAufwandHaben(long haben)
  {
    m_aufwand_haben += haben;
  }

  public long getVorsteuerSoll()
  {
    return vorsteuer_soll;
  }

  public void addVorsteuerSoll(long soll)
  {
      vorsteuer_soll += soll;
  }

  public long getVorsteuerHaben()
  {
    return vorsteuer_haben;
  }

  public void addVorsteuerHaben(long haben)
  {
      vorsteuer_haben += haben;
  }

  public long getUmsatzsteuerSoll()
  {
    return umsatzsteuer_soll;
  }

  public void addUmsatzsteuerSoll(long soll)
  {
      umsatzsteuer_soll += soll;
  }

  public long getUmsatzsteuerHaben()
  {
    return umsatzsteuer_haben;
  }

  public void addUmsatzsteuerHaben(long haben)
  {
      umsatzsteuer_haben += haben;
  }

  
}
