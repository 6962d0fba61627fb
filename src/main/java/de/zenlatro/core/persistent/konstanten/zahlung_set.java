package de.zenlatro.core.persistent.konstanten;

/**
 * Int codes 10900 to 10905 extending fokovorgang_set; betrag, verrechnung_list and
 * verrechnungsmodus lie exactly 700 below their zahlung_get codes.
 */
public class zahlung_set extends fokovorgang_set
{
  public final static int betrag = 10900;
  public final static int verrechnung_list = 10901;
  public final static int bezeichnung = 10902;
  public final static int verrechnungsmodus = 10903;
  public final static int auswahlmodus = 10904;
  public final static int reihenfolgemodus = 10905;
}
