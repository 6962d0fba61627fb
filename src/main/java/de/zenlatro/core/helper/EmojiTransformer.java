/*
 * Converts emoji in HTML between three forms: editor emoticon spans and emoji image tags, plain
 * Unicode text, and inline base64 PNG image tags. Each public entry point parses the input with
 * Jsoup, rewrites the body and returns only the body's inner HTML. Any exception is logged by
 * ExHelper.Execute, and the unchanged input is returned. Both Unicode-to-markup directions share
 * one pipeline: a visitor collects text nodes holding emoji, segmentByEmojiGraphemes splits each
 * node into text and emoji clusters, and each cluster becomes a dash-joined hex sequence that
 * names an image. PNG data comes from classpath resources and is kept in a static map.
 */
package de.zenlatro.core.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;
import org.jsoup.select.NodeVisitor;

public class EmojiTransformer
{
	/**
	 * Base for generated span backgrounds; a toHexSequence result plus ".svg" is appended to it.
	 */
	private static final String EMOJIONE_BASE_SVG = "https://cdnjs.cloudflare.com/ajax/libs/emojione/2.0.1/assets/svg/";
	/**
	 * Captures the dash-separated hex run between /svg/ or /png/ and the file extension; for
	 * background:url(/svg/1f606.svg) group 1 is 1f606.
	 */
	private static final Pattern EMOJI_URL_HEX = Pattern.compile("(?:/svg/|/png/)([0-9a-fA-F\\-]+)\\.(?:svg|png)");

	private EmojiTransformer()
	{

	}

	public static String FroalaEmojiToUtfEmoji(String html)
	{
		// Turns emoticon spans and emoji image tags back into Unicode text; on any failure the
		// original html is returned.
		return ExHelper.Execute(() -> FroalaEmojiToUtfEmojiIntern(html), html);
	}

	private static String FroalaEmojiToUtfEmojiIntern(String html)
	{
		Document doc = Jsoup.parse(html);

		// 1) <span class="fr-emoticon" style="background:url(/svg/1f606.svg)">Emoji</span>
		//    -> Text durch echtes Unicode-Emoji; sonst Fallback: vorhandenen .text() nutzen
		for(Element e : doc.select("span.fr-emoticon"))
		{
			// The code from the style URL is preferred, with the first nested img src as fallback;
			// if neither holds a hex run, the span's visible text is kept instead.
			String unicode = fromFroalaElementToUnicode(e);
			if(unicode == null)
			{
				unicode = e.text();
			}
			e.replaceWith(new TextNode(unicode != null ? unicode : ""));
		}

		// 2) <img src=".../svg/1f9d1-200d-1f4bb.svg" ...> -> Unicode-TextNode
		for(Element img : doc.select("img"))
		{
			// This select runs after the span loop, so images that sat inside replaced spans are
			// already gone; images whose src has no hex run are left untouched.
			String url = img.attr("src");
			String hex = extractHex(url);
			String unicode = hexSeqToUnicode(hex);
			if(unicode != null)
			{
				img.replaceWith(new TextNode(unicode));
			}
		}

		// Body zurückgeben
		return doc.body().html();
	}

	public static String UtfEmojiToFroalaEmoji(String html)
	{
		// Turns Unicode emoji in text nodes into emoticon spans with background images; on any
		// failure the original html is returned.
		return ExHelper.Execute(() -> UtfEmojiToFroalaEmojiIntern(html), html);
	}

	private static String UtfEmojiToFroalaEmojiIntern(String html)
	{
		Document doc = Jsoup.parse(html);
		Element body = doc.body();
		if(body == null)
		{
			return html; // sollte nicht passieren, aber sicher ist sicher
		}

		// Text nodes are only collected during traversal and replaced afterwards, so the tree is
		// not changed while the visitor walks it.
		List<TextNode> candidates = new ArrayList<>();
		body.traverse(new NodeVisitor()
		{
			@Override
			public void head(Node node, int depth)
			{
				if(!(node instanceof TextNode tn))
				{
					return;
				}
				String text = tn.getWholeText();
				if(text == null || text.isEmpty())
				{
					return;
				}

				Node parentNode = tn.parent();
				if(!(parentNode instanceof Element parent))
				{
					return;
				}

				// Only the direct parent's tag is tested here; text in script, style, code, pre
				// and the listed form or image elements stays as it is.
				String tag = parent.tagName().toLowerCase(Locale.ROOT);
				if(tag.equals("script") || tag.equals("style") || tag.equals("code") || tag.equals("pre")
						|| tag.equals("img") || tag.equals("input") || tag.equals("textarea"))
				{
					return;
				}
				// Skips text already inside an emoticon span, so a second run does not wrap the
				// same emoji again.
				if(hasAncestorWithClass(parent, "fr-emoticon"))
				{
					return;
				}
				// Any ancestor with contenteditable="false" (case-insensitive) excludes the text.
				if(hasAncestorWithContentEditableFalse(parent))
				{
					return;
				}

				if(containsAnyEmoji(text))
				{
					candidates.add(tn);
				}
			}

			@Override
			public void tail(Node node, int depth)
			{

			}
		});

		for(TextNode tn : candidates)
		{
			Node parentNode = tn.parent();
			if(!(parentNode instanceof Element parent))
			{
				continue;
			}
			String text = tn.getWholeText();

			List<Segment> segments = segmentByEmojiGraphemes(text);
			if(segments.size() == 1 && !segments.get(0).isEmoji)
			{
				continue;
			}

			// Segments are inserted before the original node in order, and the node is removed at
			// the end, so surrounding text keeps its position.
			for(Segment seg : segments)
			{
				if(!seg.isEmoji)
				{
					tn.before(new TextNode(seg.text));
					continue;
				}

				// E.g. U+2764 U+FE0F gives "2764-fe0f", so the URL ends in 2764-fe0f.svg.
				String hexSeq = toHexSequence(seg.text);
				String url = EMOJIONE_BASE_SVG + hexSeq + ".svg";

				Element span = new Element("span");
				span.addClass("fr-emoticon");
				span.addClass("fr-deletable");
				span.addClass("fr-emoticon-img");
				span.attr("style", "background:url(" + url + ");");
				// A non-breaking space keeps the span non-empty; the emoji itself shows only as
				// the background image.
				span.text("\u00A0");
				tn.before(span);
			}

			tn.remove();
		}

		return body.html();
	}

	/**
	 * Tests e itself first, then each parent up to the root.
	 */
	private static boolean hasAncestorWithClass(Element e, String className)
	{
		Element cur = e;
		while(cur != null)
		{
			if(cur.hasClass(className))
			{
				return true;
			}
			cur = cur.parent();
		}
		return false;
	}

	private static boolean hasAncestorWithContentEditableFalse(Element e)
	{
		Element cur = e;
		while(cur != null)
		{
			String ce = cur.attr("contenteditable");
			if("false".equalsIgnoreCase(ce))
			{
				return true;
			}
			cur = cur.parent();
		}
		return false;
	}

	private static boolean containsAnyEmoji(String s)
	{
		// A lone U+FE0F is not counted as an emoji, since isEmojiCodePoint excludes it.
		return s.codePoints().anyMatch(cp -> isEmojiCodePoint(cp) || isRegionalIndicator(cp));
	}

	/**
	 * Returns null when neither the style nor the first nested image yields a hex run.
	 */
	private static String fromFroalaElementToUnicode(Element e)
	{
		String style = e.attr("style");
		String hex = extractHex(style);
		if(hex == null || hex.isEmpty())
		{
			Elements imgs = e.select("img");
			if(!imgs.isEmpty())
			{
				hex = extractHex(imgs.first().attr("src"));
			}
		}
		return hexSeqToUnicode(hex);
	}

	private static String extractHex(String styleOrUrl)
	{
		if(styleOrUrl == null)
		{
			return null;
		}
		Matcher m = EMOJI_URL_HEX.matcher(styleOrUrl);
		// Only the first match counts.
		return m.find() ? m.group(1) : null;
	}

	/**
	 * Parses each dash-separated part as a hexadecimal code point and concatenates the results,
	 * skipping empty parts from doubled dashes. A part that is not valid hex or lies outside the
	 * Unicode range throws, and the public wrapper then returns the input unchanged.
	 */
	private static String hexSeqToUnicode(String hexSeq)
	{
		if(hexSeq == null || hexSeq.isEmpty())
		{
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for(String part : hexSeq.toLowerCase().split("-"))
		{
			if(part.isEmpty())
			{
				continue;
			}
			int cp = Integer.parseInt(part, 16);
			sb.append(new String(Character.toChars(cp)));
		}
		return sb.toString();
	}

	/**
	 * Lowercase hex without zero padding, joined by dashes, which hexSeqToUnicode parses back.
	 */
	private static String toHexSequence(String unicode)
	{
		int[] cps = unicode.codePoints().toArray();
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < cps.length; i++)
		{
			if(i > 0)
			{
				sb.append('-');
			}
			sb.append(Integer.toHexString(cps[i]));
		}
		return sb.toString();
	}

	/**
	 * Consecutive non-emoji code points are buffered into one text segment, and each emoji starter
	 * opens an emoji segment whose length consumeEmojiGrapheme decides. For "ab", U+1F600, "c" the
	 * result is text "ab", emoji U+1F600, text "c".
	 */
	private static List<Segment> segmentByEmojiGraphemes(String text)
	{
		List<Segment> out = new ArrayList<>();
		int[] cps = text.codePoints().toArray();
		int i = 0;

		StringBuilder buf = new StringBuilder();

		while(i < cps.length)
		{
			int cp = cps[i];

			if(isEmojiStarter(cp))
			{
				if(buf.length() > 0)
				{
					out.add(Segment.text(buf.toString()));
					buf.setLength(0);
				}
				int start = i;
				i = consumeEmojiGrapheme(cps, i);
				String grapheme = new String(cps, start, i - start);
				out.add(Segment.emoji(grapheme));
			}
			else
			{
				buf.appendCodePoint(cp);
				i++;
			}
		}
		if(buf.length() > 0)
		{
			out.add(Segment.text(buf.toString()));
		}
		return out;
	}

	/**
	 * Returns the index just past the cluster starting at i. Regional indicators are taken in
	 * pairs, so four in a row become two clusters and three become a pair plus a single. Any other
	 * cluster is a starter, an optional U+FE0F, an optional skin-tone modifier, then any number of
	 * U+200D joins, each followed by a starter with the same optional suffixes.
	 */
	private static int consumeEmojiGrapheme(int[] cps, int i)
	{
		int n = cps.length;
		int j = i;

		if(isRegionalIndicator(cps[j]))
		{
			int count = 0;
			while(j < n && isRegionalIndicator(cps[j]) && count < 2)
			{
				j++;
				count++;
			}
			return j;
		}

		j++;
		if(j < n && cps[j] == 0xFE0F)
		{
			j++;
		}
		if(j < n && isEmojiModifier(cps[j]))
		{
			j++;
		}

		while(j < n)
		{
			int cp = cps[j];

			if(cp == 0x200D)
			{
				j++;
				// If a joiner is not followed by a starter, the joiner is already consumed and
				// ends this cluster: for U+1F9D1, U+200D, 'A' the method returns i+2.
				if(j < n && isEmojiStarter(cps[j]))
				{
					j++;
				}
				else
				{
					break;
				}
				if(j < n && cps[j] == 0xFE0F)
				{
					j++;
				}
				if(j < n && isEmojiModifier(cps[j]))
				{
					j++;
				}
				continue;
			}
			break;
		}
		return j;
	}

	private static boolean isEmojiStarter(int cp)
	{
		return isEmojiCodePoint(cp) || isRegionalIndicator(cp);
	}

	private static boolean isRegionalIndicator(int cp)
	{
		return cp >= 0x1F1E6 && cp <= 0x1F1FF;
	}

	private static boolean isEmojiModifier(int cp)
	{
		return cp >= 0x1F3FB && cp <= 0x1F3FF;
	}

	/**
	 * U+FE0F and U+200D lie outside these ranges, so they can only extend a cluster, never start
	 * one.
	 */
	private static boolean isEmojiCodePoint(int cp)
	{
		return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x1FB00 && cp <= 0x1FBFF)
				|| (cp >= 0x2600 && cp <= 0x27BF) || cp == 0x2764;
	}

	/**
	 * Immutable piece of a text node: either plain text or one emoji cluster.
	 */
	private static final class Segment
	{
		final String text;
		final boolean isEmoji;

		private Segment(String t, boolean e)
		{
			text = t;
			isEmoji = e;
		}

		static Segment text(String t)
		{
			return new Segment(t, false);
		}

		static Segment emoji(String t)
		{
			return new Segment(t, true);
		}
	}

	/* ===================== UTF -> IMG <base64 PNG> ===================== */

	private static final String TWEMOJI_RES_BASE = "/emojis/72x72/";
	private static final String PREVIEW_EMOJI_SIZE_PX = "20";
	/**
	 * Shared across calls and never evicted; safe for concurrent access.
	 */
	private static final Map<String, String> TWEMOJI_B64_CACHE = new ConcurrentHashMap<>();

	/**
	 * Wandelt UTF-Emojis im HTML in <img src="data:image/png;base64,...">.
	 */
	public static String UtfEmojiToImgTag(String html)
	{
		// On any failure the original html is returned.
		return ExHelper.Execute(() -> UtfEmojiToImgTagIntern(html), html);
	}

	private static String UtfEmojiToImgTagIntern(String html)
	{
		Document doc = Jsoup.parse(html);
		Element body = doc.body();
		if(body == null)
		{
			return html;
		}

		List<TextNode> candidates = new ArrayList<>();
		body.traverse(new NodeVisitor()
		{
			@Override
			public void head(Node node, int depth)
			{
				if(!(node instanceof TextNode tn)) return;
				String text = tn.getWholeText();
				if(text == null || text.isEmpty()) return;

				Node p = tn.parent();
				if(!(p instanceof Element parent)) return;
				String tag = parent.tagName().toLowerCase(Locale.ROOT);

				if(tag.equals("script") || tag.equals("style") || tag.equals("code") || tag.equals("pre")
						|| tag.equals("img") || tag.equals("input") || tag.equals("textarea"))
				{
					return;
				}
				// Unlike the span conversion, there is no emoticon-class check here, only the
				// contenteditable one.
				if(hasAncestorWithContentEditableFalse(parent))
				{
					return;
				}
				if(containsAnyEmoji(text))
				{
					candidates.add(tn);
				}
			}

			@Override
			public void tail(Node node, int depth)
			{
			}
		});

		for(TextNode tn : candidates)
		{
			Node parentNode = tn.parent();
			if(!(parentNode instanceof Element)) continue;

			String text = tn.getWholeText();
			List<Segment> segments = segmentByEmojiGraphemes(text);

			if(segments.size() == 1 && !segments.get(0).isEmoji)
			{
				continue;
			}

			for(Segment seg : segments)
			{
				if(!seg.isEmoji)
				{
					tn.before(new TextNode(seg.text));
					continue;
				}

				String hexSeq = toHexSequence(seg.text);
				// Null when no PNG resource exists for the sequence, even after the FE0F fallback;
				// the cluster then stays as plain text.
				String b64 = loadTwemojiBase64(hexSeq);
				if(b64 != null)
				{
					Element img = new Element("img");
					img.attr("src", "data:image/png;base64," + b64);
					img.attr("alt", seg.text);
					img.attr("width", PREVIEW_EMOJI_SIZE_PX);
					img.attr("height", PREVIEW_EMOJI_SIZE_PX);
					img.attr("style", "vertical-align:-0.3em;border:0;outline:0;");
					tn.before(img);
				}
				else
				{
					// Fallback: Rohtext
					tn.before(new TextNode(seg.text));
				}
			}
			tn.remove();
		}

		return body.html();
	}

	/**
	 * Looks up the lowercase hex plus ".png" under the resource folder, encodes the bytes as
	 * base64 and stores the result in the map under the file name actually found. If the exact
	 * file is missing and the name contains "-fe0f", every such part is removed and the lookup
	 * retried: "2764-fe0f.png" becomes "2764.png". Any read failure yields null.
	 */
	private static String loadTwemojiBase64(String hexSeq)
	{
		String file = hexSeq.toLowerCase(Locale.ROOT) + ".png";
		if(TWEMOJI_B64_CACHE.containsKey(file)) return TWEMOJI_B64_CACHE.get(file);

		// Versuche exakte Datei
		try(InputStream in = EmojiTransformer.class.getResourceAsStream(TWEMOJI_RES_BASE + file))
		{
			if(in == null)
			{
				// Fallback: ohne FE0F
				String noFe0f = file.replace("-fe0f", "");
				if(!noFe0f.equals(file))
				{
					try(InputStream fallbackIn = EmojiTransformer.class.getResourceAsStream(TWEMOJI_RES_BASE + noFe0f))
					{
						if(fallbackIn != null)
						{
							byte[] fallbackBytes = readAll(fallbackIn);
							String fallbackB64 = Base64.getEncoder().encodeToString(fallbackBytes);
							TWEMOJI_B64_CACHE.put(noFe0f, fallbackB64);
							return fallbackB64;
						}
					}
					catch(Exception ex)
					{
						// ignorieren, gibt unten null
					}
				}
				return null;
			}
			byte[] bytes = readAll(in);
			String b64 = Base64.getEncoder().encodeToString(bytes);
			TWEMOJI_B64_CACHE.put(file, b64);
			return b64;
		}
		catch(Exception ex)
		{
			return null;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException
	{
		// The buffer starts at 8192 bytes or the stream's available estimate if larger, and reads
		// run until end of stream.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.max(8192, in.available()));
		byte[] buf = new byte[8192];
		int r;
		while((r = in.read(buf)) != -1) bos.write(buf, 0, r);
		return bos.toByteArray();
	}
}
