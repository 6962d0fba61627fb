/*
 * Seven consecutive int codes, 12700 to 12706, in a class without a superclass of its own.
 */
package de.zenlatro.core.persistent.konstanten;

public class zeitvorlage_setget
{
  public final static int stundensatz = 12700;
  public final static int zeit_in_sekunden = 12701;
  public final static int taetigkeit = 12702;
  public final static int beschreibung = 12703;
  public final static int ignorieren = 12704;
  public final static int auto_runden = 12705;
  public final static int bearbeiter_name = 12706;
}
