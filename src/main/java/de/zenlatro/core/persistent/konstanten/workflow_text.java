/*
 * Fixed int codes 17400 to 17403, added to those inherited from object_text.
 */
package de.zenlatro.core.persistent.konstanten;

public class workflow_text extends object_text
{ //Workflow
  public final static int bezeichnung = 17400;
  public final static int inhaber = 17401;
  public final static int hauptbearbeiter = 17402;
  public final static int vertreter = 17403;
}
