/*
 * Nine int codes, 7600 to 7608: four put_ entries, then remove_alle, then the removals in a
 * different order.
 */
package de.zenlatro.core.persistent.konstanten;

public class postausgang_set extends object_get{

    public final static int put_fax_ausgang = 7600 + 0;
    public final static int put_mail_ausgang = 7601 + 0;
    public final static int put_egvp_ausgang = 7602 + 0;
    public final static int put_brief_ausgang = 7603 + 0;
    public final static int remove_alle = 7604 + 0;
    /**
     * Because the orders differ, a removal is no fixed step from its put_ entry: brief goes from
     * 7603 to 7605, fax from 7600 to 7606.
     */
    public final static int remove_brief_ausgang = 7605 + 0;
    public final static int remove_fax_ausgang = 7606 + 0;
    public final static int remove_mail_ausgang = 7607 + 0;
    public final static int remove_gericht_ausgang = 7608 + 0;

}
