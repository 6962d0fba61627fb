/*
 * Three int codes, 2600 to 2602, added to those of fokovorgang_text.
 */
package de.zenlatro.core.persistent.konstanten;

public class zahlung_text extends fokovorgang_text
{
  public final static int verrechnung = 2600;
  public final static int verrechnung_rtf = 2601;
  public final static int auswahl = 2602;
}
