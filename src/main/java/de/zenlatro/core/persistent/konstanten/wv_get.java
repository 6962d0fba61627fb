/*
 * Five consecutive int codes, 16800 to 16804, added to those inherited from datum_get.
 */
package de.zenlatro.core.persistent.konstanten;

public class wv_get extends datum_get
{ 
  public final static int art = 16800;
  public final static int prioritaet = 16801;
  public final static int grund = 16802;
  public final static int anzahl_verfristungen = 16803;
  public final static int ist_vorzulegen = 16804;
}
