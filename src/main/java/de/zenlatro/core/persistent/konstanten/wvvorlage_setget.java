/*
 * Five consecutive int codes, 15600 to 15604; priorität is spelled with an umlaut, unlike
 * prioritaet in wv_get.
 */
package de.zenlatro.core.persistent.konstanten;

public class wvvorlage_setget
{
  public final static int grund = 15600;
  public final static int tage = 15601;
  public final static int priorität = 15602;
  public final static int verfristen_tage = 15603;
  public final static int vorschlag_feiertag = 15604;
}
