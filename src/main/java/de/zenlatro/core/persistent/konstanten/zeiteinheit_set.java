/*
 * Fourteen consecutive int codes, 2400 to 2413, added to those inherited from object_set.
 */
package de.zenlatro.core.persistent.konstanten;

public class zeiteinheit_set extends object_set
{
  public final static int bemerkung = 2400;
  public final static int nicht_abrechenbare_zeit  = 2401;
  public final static int stundensatz = 2402;
  public final static int ignore = 2403;
  public final static int gesamt_zeit = 2404;
  public final static int abrechnbare_zeit = 2405;
  public final static int datum = 2406;
  public final static int taetigkeit = 2407;
  public final static int bearbeiter_uid = 2408;
  public final static int akte_uid = 2409;
  public final static int zeitschiene_string = 2410;
  public final static int rechnung_uid = 2411;
  /**
   * From here on the 900 offset to zeiteinheit_get no longer holds: auto_runden is 3313 there and
   * vorlage_name 3318.
   */
  public final static int auto_runden = 2412;
  public final static int vorlage_name = 2413;
}
