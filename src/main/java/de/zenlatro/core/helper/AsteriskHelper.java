/*
 * Holds the text before and after an asterisk; the pair is empty when both parts are empty, counts
 * as an asterisk when the after-part is non-empty, and null parts make both checks throw.
 */
package de.zenlatro.core.helper;

public class AsteriskHelper {
    protected String m_vor_asterisk;
    protected String m_nach_asterisk;

    public AsteriskHelper(String vor_asterisk, String nach_asterisk) {
        m_vor_asterisk = vor_asterisk;
        m_nach_asterisk = nach_asterisk;
    }

    public String GetStartText() {
        return m_vor_asterisk;
    }

    public String GetNachAsteriskText() {
        return m_nach_asterisk;
    }

    public boolean IsEmpty() {
        return m_vor_asterisk.isEmpty() && m_nach_asterisk.isEmpty();
    }

    public boolean is_asterisk() {
        return !m_nach_asterisk.isEmpty();
    }
}
