/*
 * Four consecutive int codes, 15800 to 15803, added to those inherited from datum_set.
 */
package de.zenlatro.core.persistent.konstanten;

public class wv_set extends datum_set
{
  public final static int art = 15800;
  public final static int prioritaet = 15801;
  public final static int grund = 15802;
  public final static int anzahl_verfristungen = 15803;
}
