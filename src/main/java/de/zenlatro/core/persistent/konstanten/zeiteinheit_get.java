/*
 * Twenty int codes, 3300 to 3319 without gaps, added to those inherited from object_get.
 */
package de.zenlatro.core.persistent.konstanten;

public class zeiteinheit_get extends object_get
{
  /**
   * The first twelve codes, bemerkung through rechnung_uid, lie exactly 900 above the same names
   * in zeiteinheit_set, so a new pair should keep that offset if it is to match.
   */
  public final static int bemerkung = 3300;
  public final static int nicht_abrechenbare_zeit  = 3301;
  public final static int stundensatz = 3302;
  public final static int ignore = 3303;
  public final static int gesamt_zeit = 3304;
  public final static int abrechnbare_zeit = 3305;
  public final static int datum = 3306;
  public final static int taetigkeit = 3307;
  public final static int bearbeiter_uid = 3308;
  public final static int akte_uid = 3309;
  public final static int zeitschiene_string = 3310;
  public final static int rechnung_uid = 3311;
  public final static int betrag = 3312;
  public final static int auto_runden = 3313;
  public final static int akte = 3314;
  public final static int rechnung = 3315;
  public final static int bearbeiter = 3316;
  public final static int rechnung_nummer = 3317;
  public final static int vorlage_name = 3318;
  public final static int is_abgerechnet = 3319;
}
