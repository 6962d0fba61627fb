/*
 * Packs a year and a running number into one long as year × 100000 + number and splits them back
 * apart. GetText shows "number-yy" when the year lies strictly between the threshold year (1950)
 * and 100 years later, and "number-yyyy" otherwise. For example, year 2023 with number 42 is
 * stored as 202300042 and shown as "42-23".
 */
package de.zenlatro.core.helper;

public class AktenzeichenInfo {
    static final long HUNDERTTAUSEND = 100000;

    protected long m_aktenzeichen = 0;
    protected long m_min_grenzjahr = 1950;

    public AktenzeichenInfo() {
    }

    public AktenzeichenInfo(long aktenzeichen) {
        this.m_aktenzeichen = aktenzeichen;
    }

    public void SetAktenzeichen(long aktenzeichen) {
        this.m_aktenzeichen = aktenzeichen;
    }

    public long GetAktenzeichen() {
        return m_aktenzeichen;
    }

    public void SetJahr(long jahr) {
        long nummer = m_aktenzeichen % HUNDERTTAUSEND;
        m_aktenzeichen = jahr * HUNDERTTAUSEND + nummer;
    }

    /**
     * The year is kept and the number is added as given, so a number of 100000 or more carries
     * over into the year.
     */
    public void SetNummer(long nummer) {
        long jahr = m_aktenzeichen / HUNDERTTAUSEND;
        m_aktenzeichen = jahr * HUNDERTTAUSEND + nummer;
    }

    public int GetNummer() {
        return (int) (m_aktenzeichen % HUNDERTTAUSEND);
    }

    public int GetJahr() {
        return (int) (m_aktenzeichen / HUNDERTTAUSEND);
    }

    public String GetText() {
        long nummer = m_aktenzeichen % HUNDERTTAUSEND;
        long jahr = m_aktenzeichen / HUNDERTTAUSEND;
        String text = "";
        // Both bounds are exclusive, so 1950 stays "42-1950" while 1951 becomes "42-51"; the
        // number is not zero-padded.
        if (jahr > m_min_grenzjahr && jahr < m_min_grenzjahr + 100) {
            text = nummer + "-" + String.valueOf(jahr).toString().substring(2);
        } else {
            text = nummer + "-" + String.valueOf(jahr);
        }
        return text;
    }

    @Override
    public String toString() {
        return GetText();
    }
}
