package de.zenlatro.core.helper;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import java.awt.Font;
import java.awt.FontMetrics;
import java.time.Duration;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Erzeugt HTML-Text mit breitensensitivem &lt;br&gt;-Umbruch anhand der Fontmetriken.
 */
public class HtmlBrHelper
{
    // --- Kleiner Cache für wiederkehrende (text,width,font) Kombinationen ---
    private static final Cache<Key, String> cache = Caffeine
            .newBuilder()
            .maximumWeight(400_000)                 // Summe aller text.length() < ~400k
            .weigher((Key k, String v) -> k.text.length())
            .expireAfterAccess(Duration.ofMinutes(15))
            .build();

    /**
     * Wandelt Text in HTML-Textrepresentation mit breitensensitivem
     * <br>-Umbruch um.
     * 
     * @param text
     * @param availWidth
     *            Max. Breite in Pixel
     * @param font
     *            Schrift (z. B. textPane.getFont() oder gewünschter Font)
     * @return HTML-String im Format &lt;html&gt;...&lt;/html&gt;
     */
    public static String GetHtmlBrText(String text, int availWidth, Font font)
    {
        if (text == null || text.isEmpty())
            return "";
        text = text.trim();
        // "\r\n" must be replaced before "\n", or each CRLF would leave a stray space pair.
        text = text.replace("\r\n", " "); // Zeilenumbrüche durch Leerzeichen ersetzen
        text = text.replace("\n", " "); // Zeilenumbrüche durch Leerzeichen ersetzen
        // Newlines are gone by this point, so GetBrText only wraps by width and adds no paragraph
        // breaks.
        text = HtmlHelperCore.GetPlainText(text);   // alle tags raus
        return "<html>" + GetBrText(text, availWidth, font) + "</html>";
    }

    public static String GetBrText(String text, int availWidth, Font font)
    {
        // A width of 0 or less yields empty text, even with a font present.
        if(availWidth <= 0)
            return "";
        if (text == null || text.isEmpty())
            return "";
        // Without a font, nothing is measured or cached, and only existing newlines become <br>.
        if(font == null)
            return HtmlBrHelper.escapeHtmlAndInsertBrsByNewlines(text);

        // Cache bedienen
        return cache.get(new Key(font, availWidth, text),
                k -> computeWrappedWithBr(k.text, k.availWidth, k.font));
    }

    // -------------------- Kern --------------------

    private static String computeWrappedWithBr(String text, int availWidth, Font font)
    {
        FontMetrics fm = FontMetricHelper.GetFontMetrics(font);
        // If no metrics are available, the output matches the fontless fallback.
        if(fm == null)
            return HtmlBrHelper.escapeHtmlAndInsertBrsByNewlines(text);

        // 1) Zeilen hart am Zeilenumbruch splitten (\r\n|\n). Jede Zeile wortweise brechen.
        String[] paras = text.split("\\r?\\n", -1);

        StringBuilder out = new StringBuilder(text.length() + 16);
        int spaceW = fm.stringWidth(" ");

        for (int p=0; p<paras.length; p++)
        {
            String para = paras[p];
            String wrapped = wrapParagraph(para, availWidth, fm, spaceW);
            out.append(wrapped);
            if(p < paras.length - 1) // Zwischen Absätzen <br> setzen
                out.append("<br>");
        }
        return out.toString();
    }

    /**
     * Bricht einen Absatz (ohne \n) so um, dass keine Zeile breiter als
     * availWidth wird. Überlange Einzelwörter bleiben auf der eigenen Zeile.
     */
    private static String wrapParagraph(String paragraph, int availWidth, FontMetrics fm, int spaceW)
    {
        if (paragraph.isEmpty())   // Leerer Absatz -> nur das br
            return "";

        // Tokenizer: Folgen von Nicht-Whitespace als "Wörter"
        // (Whitespace wird aus Messlogik entfernt)
        Pattern tok = Pattern.compile("\\S+");
        Matcher m = tok.matcher(paragraph);

        StringBuilder line = new StringBuilder();
        int lineWidth = 0;
        StringBuilder out = new StringBuilder(paragraph.length() + 8);

        boolean firstTokenOnLine = true;
        int lastEnd = 0;

        while (m.find())
        {
            String word = m.group();
            int wordW = fm.stringWidth(word);

            // A space is counted only between words. With spaceW 3 and a 20 px word, the second
            // word on a line adds 23.
            int addW = firstTokenOnLine ? wordW : (spaceW + wordW);

            // The first word on a line never triggers a break. A word wider than availWidth
            // therefore stands alone and exceeds the width.
            if(lineWidth + addW > availWidth && ! firstTokenOnLine)
            {
                // -------------- UMBRUCH --------------
                if(line.length() > 0)
                {
                    // Width is measured on the raw text. Escaping happens per finished line, so
                    // entities do not skew the measurement.
                    out.append(escapeHtml(line.toString())).append("<br>");
                }
                // neue Zeile startet mit diesem Wort
                line.setLength(0);
                line.append(word);
                lineWidth = wordW;
                // The line now holds one word, so the next word needs a leading space.
                firstTokenOnLine = false;
            }
            else
            {
                // --------------- kein Umbruch notwendig ---------------
                if(!firstTokenOnLine)
                    line.append(' ');      // Trenner setzen
                line.append(word);
                lineWidth += addW;
                firstTokenOnLine = false;
            }
            lastEnd = m.end();
        }

        if(line.length() > 0)
        {
            out.append(escapeHtml(line.toString()));
        }
        return out.toString();
    }

    // HTML-Escapen des reinen Textes (Tags sollen ja im roh-Text nicht vorkommen)
    private static String escapeHtml(String s)
    {
        StringBuilder b = new StringBuilder((int) (s.length() * 1.1));
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
            case '<':
                b.append("&lt;");
                break;
            case '>':
                b.append("&gt;");
                break;
            case '&':
                b.append("&amp;");
                break;
            case '"':
                b.append("&quot;");
                break;
            case '\'':
                b.append("&#39;");
                break;
            default:
                b.append(c);
                break;
            }
        }
        return b.toString();
    }

    /**
     * Fallback: ohne Font/Metriken -> Einfach bei vorhandenen Zeilenumbrüchen
     * die Absätze setzen (keine Breitenmessung möglich).
     */
    private static String escapeHtmlAndInsertBrsByNewlines(String text)
    {
        // Text is escaped before <br> is inserted, so the inserted tags are not escaped.
        return escapeHtml(text).replace("\r\n", "<br>").replace("\n", "<br>");
    }

    public static void main(String[] args)
    {
        Font font = new Font("Arial", Font.PLAIN, 12);
        String[] samples = new String[]
        {
                "Dies ist ein kurzer Text.",
                "Dies ist ein etwas längerer Text mit mehreren Wörtern, der automatisch umgebrochen werden sollte.",
                "EinWortOhneLeerzeichenDasVielZuLangIstUmNormalUmgebrochenZuWerden",
                "Hier ein Text\nmit manuellem Zeilenumbruch drin, der auch <br> werden sollte."
        };

        int width = 100; // Pixel
        for (String sample : samples)
        {
            String result = GetBrText(sample, width, font);
            System.out.println("ORIGINAL: " + sample);
            System.out.println("WRAPPED : " + result);
            System.out.println("HTML    : <html>" + result + "</html>");
            System.out.println("--------------------------------------------------");
        }
    }

    // ---- Cache-Schlüssel ----
    private static final class Key
    {
        final Font font;
        final int availWidth;
        final String text;

        Key(Font font, int availWidth, String text)
        {
            this.font = font;
            this.availWidth = availWidth;
            this.text = text;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o)
                return true;
            if (!(o instanceof Key))
                return false;
            Key k = (Key) o;
            // Fonts are compared with Font.equals, so equal fonts that are different instances
            // share cache entries.
            return availWidth == k.availWidth && Objects.equals(font, k.font)
                    && Objects.equals(text, k.text);
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(font, availWidth, text);
        }
    }
}
