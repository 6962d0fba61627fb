/*
 * Checks the emoji helpers in three ways: removing emojis from text, turning UTF emojis into span
 * and img markup that points to SVG files and back again, and embedding the shipped PNG pictures
 * as data URIs.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Base64;

import org.junit.jupiter.api.Test;

class EmojiTransformerTest
{
	@Test
	void emojisAreRemoved()
	{
		// Only the emojis go; the spaces around them stay, so double spaces remain.
		assertEquals("Hallo  und  Welt", EmojiFilter.RemoveEmojis("Hallo \ud83d\udc4b und \u2764 Welt"));
	}

	@Test
	void froalaAndUtfEmojisBothWays()
	{
		String utf = "<p>Hi \ud83d\ude00 du \ud83d\udc4d\ud83c\udffd</p>";
		String froala = EmojiTransformer.UtfEmojiToFroalaEmoji(utf);
		assertTrue(froala.contains("class=\"fr-emoticon fr-deletable fr-emoticon-img\""), froala);
		// The file names are the hex code points, and a sequence joins them with a hyphen.
		assertTrue(froala.contains("/svg/1f600.svg") && froala.contains("/svg/1f44d-1f3fd.svg"), froala);
		assertFalse(froala.contains("\ud83d\ude00"));
		assertEquals(utf, EmojiTransformer.FroalaEmojiToUtfEmoji(froala));
		// twice is the same as once
		assertEquals(froala, EmojiTransformer.UtfEmojiToFroalaEmoji(froala));

		// An img whose file name is a known code point becomes the emoji again; other images stay
		// as they are.
		assertEquals("<p>ok \ud83d\udc4d <img src=\"bild.png\"></p>",
				EmojiTransformer.FroalaEmojiToUtfEmoji("<p>ok <img src=\"x/png/1f44d.png\"> <img src=\"bild.png\"></p>"));
	}

	@Test
	void variationSelectorStaysWithItsBase()
	{
		String froala = EmojiTransformer.UtfEmojiToFroalaEmoji("<p>1\ufe0f\u20e3 \u00a9\ufe0f \u2764\ufe0f</p>");
		// The first two sequences stay text, while 2764 with its selector becomes one image named
		// 2764-fe0f, never a lone fe0f image.
		assertTrue(froala.startsWith("<p>1\ufe0f\u20e3 \u00a9\ufe0f <span") && froala.contains("/svg/2764-fe0f.svg"), froala);
		assertFalse(froala.contains("/svg/fe0f.svg"), froala);
	}

	@Test
	void utfEmojisBecomeInlinePngs() throws Exception
	{
		// the shipped pictures lie in the classpath folder emojis/72x72/
		byte[] png = EmojiTransformerTest.class.getResourceAsStream("/emojis/72x72/1f600.png").readAllBytes();
		String html = EmojiTransformer.UtfEmojiToImgTag("<p>Gut \ud83d\ude00 b \ud83d\ude80</p>");
		String b64 = Base64.getEncoder().encodeToString(png);
		assertTrue(html.contains("<img src=\"data:image/png;base64," + b64 + "\" alt=\"\ud83d\ude00\""), html);
		// no picture for the rocket: it stays text
		assertTrue(html.contains(" b \ud83d\ude80</p>"), html);
	}
}
