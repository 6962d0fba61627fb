/*
 * A single int code, 19200, in a class of its own.
 */
package de.zenlatro.core.persistent.konstanten;

public class zinsvorlage_setget
{
  public final static int staffeleintrag_liste  = 19200;
}
