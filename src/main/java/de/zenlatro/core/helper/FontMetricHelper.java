/*
 * Supplies FontMetrics for AWT fonts without an on-screen component and uses them to shorten text
 * to a pixel width with a trailing "...". GetFontMetrics memoizes metrics per Font in a static map
 * and creates them from a throwaway 1x1 image on a miss. The Font-based ClipText goes through that
 * cache and binary-searches the longest fitting prefix. The FontMetrics-based overload takes the
 * caller's metrics and scans prefixes from longest to shortest.
 */
package de.zenlatro.core.helper;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.HashMap;

public class FontMetricHelper
{
    /**
     * Keyed by Font equality, and nothing in this class removes entries, so each distinct font
     * stays cached for the life of the process.
     */
    final private static HashMap<Font, FontMetrics> m_fontmetric_map = new HashMap<Font, FontMetrics>();

    /*
        Holt die Fontmetriken für den Font
     */
    public static FontMetrics GetFontMetrics(Font font)
    {
        if (m_fontmetric_map.containsKey(font))
        {
            return m_fontmetric_map.get(font);
        }

        FontMetrics font_metrics = createFontMetrics(font);
        m_fontmetric_map.put(font, font_metrics);
        return font_metrics;

    }

    /*
        Erzeugt die Font Metriken
     */
    private static FontMetrics createFontMetrics(Font font)
    {
        // Only a Graphics context is needed to measure text, so a 1x1 image is enough.
        BufferedImage buffered_image = new BufferedImage(1, 1,
                BufferedImage.TYPE_INT_ARGB_PRE);
        Graphics graphics = buffered_image.getGraphics();
        FontMetrics font_metrics = graphics.getFontMetrics(font);
        graphics.dispose();
        buffered_image = null;

        return font_metrics;
    }

    /*
        Clippt einen Text falls er die Länge überschreitet.
     */
    static public String ClipText(String text, int availWidth, Font font) {
        if (text == null) {
            return "";
        }
        FontMetrics fm = FontMetricHelper.GetFontMetrics(font);
        int textWidth = fm.stringWidth(text);
        if (textWidth <= availWidth) {
            return text;
        }
        String ellipsis = "...";
        int ellipsisWidth = fm.stringWidth(ellipsis);
        // This is the room left for the text once the ellipsis is reserved. It is negative when
        // availWidth is below the ellipsis width; the search then ends at 0 and only "..." is
        // returned.
        int maxWidth = availWidth - ellipsisWidth;
        
        int low = 0;
        int high = text.length();
        while (low < high) {
            // Rounding mid up keeps low = mid from repeating forever. Example: 10 chars of 6 px
            // each, an ellipsis of 9 px and availWidth 50 give maxWidth 41. The mids 5, 8, 6 and 7
            // leave low at 6, so the result is the first six chars plus "...".
            int mid = (low + high + 1) / 2;
            String substr = text.substring(0, mid);
            if (fm.stringWidth(substr) <= maxWidth) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return text.substring(0, low) + ellipsis;
    }

    /*
        Clippt einen Text falls er die Länge überschreitet.
     */
    static public String ClipText(String text, int availWidth, FontMetrics fm) {
        if (text == null) {
            return "";
        }
        int textWidth = fm.stringWidth(text);
        if (textWidth <= availWidth) {
            return text;
        }
        String ellipsis = "...";
        int ellipsisWidth = fm.stringWidth(ellipsis);
        int maxWidth = availWidth - ellipsisWidth;

        // The scan stops at i = 2, so one-character prefixes are never tried. A text that would
        // need one, or that has only two characters and does not fit, yields "".
        for (int i = text.length() - 1; i > 1; i--) {
            String substr = text.substring(0, i);
            if (fm.stringWidth(substr) <= maxWidth) {
                return text.substring(0, i) + ellipsis;
            }
        }
        return "";
    }

}
