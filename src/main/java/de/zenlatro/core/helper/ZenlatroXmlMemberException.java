/*
 * An XML exception for a tag that is missing or incomplete: it builds the reason text with the tag
 * in italics, passes the null UID through, and keeps the tag for get_membertag.
 */
package de.zenlatro.core.helper;

public class ZenlatroXmlMemberException extends ZenlatroXmlException {
    private static final long serialVersionUID = 7598347767224562065L;

    protected String m_membertag = "";

    public ZenlatroXmlMemberException(String dateiname, String membertag) {
        super(dateiname,
                String.format("Der xml-tag <i>%s</i> ist unvollständig oder fehlt", membertag));
        m_membertag = membertag;
    }

    public String get_membertag() {
        return m_membertag;
    }
}
