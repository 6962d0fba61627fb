/*
 * Six consecutive int codes, 4600 to 4605, declared without a superclass of its own.
 */
package de.zenlatro.core.persistent.konstanten;

public class zinsen_get
{
  public final static int forderung = 4600;
  public final static int zinssatz = 4601;
  public final static int zinsbeginn = 4602;
  public final static int zinsende = 4603;
  public final static int zinstyp = 4604;
  public final static int zinsstaffel = 4605;
}
