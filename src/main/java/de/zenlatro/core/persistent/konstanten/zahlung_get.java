/*
 * Six int codes from 11600 to 11606, with no code 11602, added to those inherited from
 * fokovorgang_get.
 */
package de.zenlatro.core.persistent.konstanten;

public class zahlung_get extends fokovorgang_get
{
  public final static int betrag = 11600;
  public final static int verrechnung_list = 11601;
  public final static int verrechnungsmodus = 11603;
  public final static int forderungauswahl = 11604;
  public final static int verrechnung = 11605;
  public final static int copy = 11606;
}
