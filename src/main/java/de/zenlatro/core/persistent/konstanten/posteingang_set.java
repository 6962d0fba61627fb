/*
 * Assigns 29 int codes, 16000 to 16028 without gaps, in declaration order; the first eleven equal
 * the same names in posteingang_get minus 400.
 */
package de.zenlatro.core.persistent.konstanten;

public class posteingang_set extends object_set {

    public static final int typ = 16000 + 0;
    public static final int postworkflow_uid = 16001 + 0;
    public static final int eingang_datum = 16002 + 0;
    public static final int suffix = 16003 + 0;
    public static final int name = 16004 + 0;
    public static final int anlage_list = 16005 + 0;
    public static final int vorschlag_absender_name = 16006 + 0;
    public static final int vorschlag_absender_uid = 16007 + 0;
    public static final int vorschlag_aktenzeichen = 16008 + 0;
    public static final int vorschlag_akten_uid = 16009 + 0;
    public static final int vorschlag_verfahren_uid = 16010 + 0;
    /**
     * bea_message_id is 16011 here but 16413 in posteingang_get, because that class places
     * file_timestamp and file_size in between.
     */
    public static final int bea_message_id = 16011 + 0;
    public static final int bea_is_absender_justiz = 16012 + 0;
    public static final int bea_safeid_name = 16013 + 0;
    public static final int bea_safeid = 16014 + 0;
    public static final int vorschau_html = 16015 + 0;
    public static final int mail_is_spam = 16016 + 0;
    public static final int bea_gericht_aktenzeichen = 16017 + 0;
    public static final int xjustiz_nachricht_xml = 16018 + 0;
    @Deprecated
    public static final int bea_eeb_xml = 16019 + 0;
    @Deprecated
    public static final int bea_eeb_html = 16020 + 0;
    public static final int is_xjustiz_eeb_attachment = 16021 + 0;
    public static final int bea_html_message = 16022 + 0;
    /**
     * mail_address comes after the deprecated pair here, at 16023, while posteingang_get places it
     * at 16419.
     */
    public static final int mail_address = 16023 + 0;
    public static final int xjustiz_schriftgut_param_json = 16024 + 0;
    public static final int xjustiz_eeb_rücklauf_param_json = 16025 + 0;
    public static final int xjustiz_eeb_rücklauf_doc_referenz_uid = 16026 + 0;
    public static final int xjustiz_eeb_anforderung = 16027 + 0;
    /**
     * xjustiz_attachment_filename, the top value at 16028, has no same-named entry in
     * posteingang_get.
     */
    public static final int xjustiz_attachment_filename = 16028 + 0;
}
