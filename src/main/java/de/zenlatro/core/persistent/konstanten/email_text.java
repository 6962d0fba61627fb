/*
 * Numbers ten names from 18100 to 18109 without gaps. Only bemerkung, person and
 * email_display_name match names in email_get and email_set, and even those take different codes
 * here.
 */
package de.zenlatro.core.persistent.konstanten;

public class email_text extends object_text {

    public final static int address = 18100;
    public final static int web = 18101;
    public final static int bemerkung = 18102;
    public final static int bemerkung_keine = 18103;
    public final static int person  = 18104;
    public final static int href_mail  = 18105;
    public final static int href_web =18106;
    public final static int generic_email_display_name  = 18107;
    public final static int email_display_name  = 18108;

    public final static int addresse_mit_displayname  = 18109;
}
