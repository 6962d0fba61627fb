/*
 * Assigns 31 int codes, 16400 to 16430 with no gap, in declaration order. Up to
 * vorschlag_verfahren_uid, each value is 400 above the same name in posteingang_set. The two
 * classes then diverge, so no fixed offset holds for the rest.
 */
package de.zenlatro.core.persistent.konstanten;

public class posteingang_get extends object_get {

    public static final int typ = 16400 + 0;
    public static final int postworkflow_uid = 16401 + 0;
    public static final int eingang_datum = 16402 + 0;
    public static final int suffix = 16403 + 0;
    public static final int name = 16404 + 0;
    public static final int anlage_list = 16405 + 0;
    public static final int vorschlag_absender_name = 16406 + 0;
    public static final int vorschlag_absender_uid = 16407 + 0;
    public static final int vorschlag_aktenzeichen = 16408 + 0;
    public static final int vorschlag_akten_uid = 16409 + 0;
    public static final int vorschlag_verfahren_uid = 16410 + 0;
    /**
     * file_timestamp and file_size have no same-named entry in posteingang_set. They push
     * bea_message_id to 16413 here, against 16011 there.
     */
    public static final int file_timestamp = 16411 + 0;
    public static final int file_size = 16412 + 0;
    public static final int bea_message_id = 16413 + 0;
    public static final int bea_is_absender_justiz = 16414 + 0;
    public static final int bea_safeid_name = 16415 + 0;
    public static final int bea_safeid = 16416 + 0;
    public static final int vorschau_html = 16417 + 0;
    public static final int mail_is_spam = 16418 + 0;
    /**
     * mail_address is 16419 here but 16023 in posteingang_set.
     */
    public static final int mail_address = 16419 + 0;
    public static final int bea_gericht_aktenzeichen = 16420 + 0;
    public static final int xjustiz_nachricht_xml = 16421 + 0;
    @Deprecated
    public static final int bea_eeb_xml = 16422 + 0;
    @Deprecated
    public static final int bea_eeb_html = 16423 + 0;
    public static final int is_xjustiz_eeb_attachment = 16424 + 0;
    public static final int bea_html_message = 16425 + 0;
    public static final int xjustiz_schriftgut_param_json = 16426 + 0;
    public static final int xjustiz_eeb_rücklauf_param_json = 16427 + 0;
    public static final int xjustiz_eeb_rücklauf_doc_referenz_uid = 16428 + 0;
    /**
     * This name starts with is_, whereas posteingang_set's similar entry is
     * xjustiz_eeb_anforderung at 16027.
     */
    public static final int is_xjustiz_eeb_anforderung = 16429 + 0;
    public static final int mail_has_rechnung = 16430 + 0;

}
