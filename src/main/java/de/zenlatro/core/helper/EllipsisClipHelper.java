/*
 * Shortens text with a trailing "..." so it fits a pixel width, and answers whether shortening is
 * needed, memoizing both per font, width and text. clip and NeedsClip handle null and non-positive
 * inputs themselves before consulting their Caffeine cache. The cache loader measures with
 * FontMetrics obtained from FontMetricHelper, and Key makes the three inputs one cache key by
 * value equality.
 */
package de.zenlatro.core.helper;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import java.awt.Font;
import java.awt.FontMetrics;
import java.time.Duration;
import java.util.Objects;

public class EllipsisClipHelper
{
    /**
     * equals and hashCode use the same three fields, as the caches need to find equal keys.
     */
    private static final class Key
    {
        final Font    font;
        final int     availWidth;
        final String  text;

        Key(Font font, int availWidth, String text)
        {
            this.font = font;
            this.availWidth = availWidth;
            this.text = text;
        }

        @Override
        public boolean equals(Object o)
        {
            if (this == o) return true;
            if (!(o instanceof Key)) return false;
            Key k = (Key) o;
            return this.availWidth == k.availWidth
                && Objects.equals(this.font, k.font)
                && Objects.equals(this.text, k.text);
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(this.font, this.availWidth, this.text);
        }
    }

    /** Cache für geclippten String. */
    private static final Cache<Key, String> cache = Caffeine.newBuilder()
        .maximumWeight(200_000)
        .weigher((Key k, String v) -> k.text.length())
        .expireAfterAccess(Duration.ofMinutes(15))
        .build();

    /** Cache für die Frage, ob überhaupt geclippt werden muss. */
    private static final Cache<Key, Boolean> needsClipCache = Caffeine.newBuilder()
        .maximumWeight(200_000)
        .weigher((Key k, Boolean v) -> k.text.length())
        .expireAfterAccess(Duration.ofMinutes(5))
        .build();

    /**
     * Clippt text, indem er bei Bedarf mit „...“ am Ende abgeschnitten wird,
     * sodass er in availWidth passt.
     */
    public static String clip(String text, int availWidth, Font font)
    {
        // These guards run before the cache because its weigher reads k.text.length() and would
        // fail on null text.
        if (availWidth <= 0) return "";
        if (text == null)    return "";
        if (font == null)    return text;
        // Each cache is weighted by text length, so it holds entries totalling about 200,000
        // characters; a clipped result is evicted after 15 idle minutes.
        return cache.get(new Key(font, availWidth, text),
                         key -> computeClip(key.text, key.availWidth, key.font));
    }

    private static String computeClip(String text, int availWidth, Font font)
    {
        FontMetrics fm = FontMetricHelper.GetFontMetrics(font);

        // kein Clip nötig?
        if (text == null || availWidth <= 0) return "";
        int full = fm.stringWidth(text);
        if (full <= availWidth) return text;

        // räume für Ellipsis vor
        final String ellipsis = "...";
        int ellW = fm.stringWidth(ellipsis);
        int maxW = availWidth - ellW;
        // Example: availWidth 8 with a 12-pixel ellipsis leaves no room for any character, so only
        // "..." is returned.
        if (maxW <= 0) return ellipsis;

        // Binärsuche, größtes prefix-Glyph-Set aufladen
        char[] chars = text.toCharArray();
        // Finds the longest prefix whose width fits maxW. Example: prefix widths 10, 20, 30, 40,
        // 60 with maxW 50 give mid 3 (lo=3), then mid 4 (lo=4), then mid 5 (hi=4), ending at 4
        // characters.
        int lo = 0, hi = chars.length;
        while (lo < hi)
        {
            // Rounding mid up guarantees progress when lo = mid, which would otherwise loop
            // forever once hi = lo + 1.
            int mid = (lo + hi + 1) >>> 1;
            int w = fm.charsWidth(chars, 0, mid);
            if (w <= maxW) lo = mid;
            else         hi = mid - 1;
        }
        return text.substring(0, lo) + ellipsis;
    }

    /**
     * Prüft schnell, ob der gegebene text bei availWidth geclip werden muss.
     */
    public static boolean NeedsClip(String text, int availWidth, Font font)
    {
        if (text == null || text.isEmpty()) return false;
        // A non-positive width reports true here, while clip returns "" for it.
        if (availWidth <= 0)                return true;
        if (font == null)                   return false;

        return needsClipCache.get(new Key(font, availWidth, text),
                                  key -> computeNeedsClip(key.text, key.availWidth, key.font));
    }

    private static boolean computeNeedsClip(String text, int availWidth, Font font)
    {
        FontMetrics fm = FontMetricHelper.GetFontMetrics(font);
        return fm.stringWidth(text) > availWidth;
    }
}
