/*
 * Six int codes from 22201 to 22207, with no code 22202, added to those inherited from datum_text.
 */
package de.zenlatro.core.persistent.konstanten;

public class wv_text extends datum_text
{
  public final static int komplett_aktefuer = 22201;
  public final static int uhrzeit = 22203;
  public final static int grund = 22204;
  public final static int prioritaet = 22205;
  public final static int verfristet = 22206;
  public final static int status_verfristet = 22207;
}
