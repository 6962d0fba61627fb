/*
 * An exception for a failed XML file read that carries the file name and the reason. The
 * two-argument constructor uses the null UID. GetMessageInfo turns both values into an HTML error
 * message with an "OK" button in Fehler mode, using the inherited title. The reason is stored
 * directly in the inherited field, so get_grund and GetMessageInfo read it from there.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.message.MessageInfo;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;

public class ZenlatroXmlException extends ZenlatroObjectException {
    private static final long serialVersionUID = 1L;
    protected String m_dateiname = "";

    public ZenlatroXmlException(String dateiname, String grund) {
        super(ZenlatroUID.NullID(), grund);
        m_fehler_grund = grund;
        m_dateiname = dateiname;
    }

    public ZenlatroXmlException(ZenlatroUID uid, String dateiname, String grund) {
        super(uid, grund);
        m_fehler_grund = grund;
        m_dateiname = dateiname;
    }

    public String get_dateiname() {
        return m_dateiname;
    }

    public String get_grund() {
        return m_fehler_grund;
    }

    @Override
    public MessageInfo GetMessageInfo() {
        // The file name and the reason are inserted into the HTML as-is, without escaping.
        String meldung = String.format("<p>Beim Lesen der Xml-Datei <font color= blue>%s</font> ist folgender Fehler aufgetreten:</p><p>%s</p>", m_dateiname, m_fehler_grund);
        return new MessageInfo(m_titel,meldung,"OK",Modus.Fehler);
    }
}
