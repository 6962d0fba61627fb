/*
 * Twenty-two consecutive int codes, 11000 to 11021, added to those inherited from object_text.
 */
package de.zenlatro.core.persistent.konstanten;

public class zeiteinheit_text extends object_text
{
  public final static int datum = 11000;
  /**
   * tätigkeit is spelled with an umlaut here, while zeiteinheit_get, zeiteinheit_set and
   * zeitvorlage_setget spell it taetigkeit, so references must use each class's own spelling.
   */
  public final static int tätigkeit = 11001;
  public final static int beschreibung = 11002;
  public final static int gesamtzeit = 11003;
  public final static int abrechenbare_zeit = 11004;
  public final static int nicht_abrechenbare_zeit = 11005;
  public final static int is_abgerechnet = 11006;
  public final static int is_ignore = 11007;
  public final static int abrechnungsstatus = 11008;
  public final static int bearbeiter = 11009;
  public final static int akte_aktenzeichen = 11010;
  public final static int akte_insachen = 11011;
  public final static int akte_aktenzeichen_insachen = 11012;
  public final static int rechnungsnummer = 11013;
  public final static int betrag = 11014;
  public final static int stundensatz = 11015;
  public final static int akte_referat = 11016;
  public final static int akte_wegen = 11017;
  public final static int uhrzeit = 11018;
  public final static int uhrzeit_mit_uhr = 11019;
  public final static int uhrzeit_ende = 11020;
  public final static int uhrzeit_ende_mit_uhr = 11021;

}
