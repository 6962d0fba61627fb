/*
 * Numbers five text names from 14400, skipping 14404, so betrag is 14403 and saldo is 14405;
 * forderung_text extends this class.
 */
package de.zenlatro.core.persistent.konstanten;

public class fokovorgang_text extends object_text {

    public final static int buchungsdatum = 14400;
    public final static int vorgang_typ = 14401;
    public final static int bezeichnung = 14402;
    public final static int betrag = 14403;
    public final static int saldo = 14405;


}
