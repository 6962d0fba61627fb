/*
 * Round-trips mail text blocks through JSON. A fresh config with its six default blocks plus one
 * user block is serialized, loaded and serialized again, and both JSON strings must match. Blank
 * input yields the defaults.
 */
package de.zenlatro.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import de.zenlatro.core.config.MailTextBausteinConfig.MailTextBaustein;
import de.zenlatro.core.config.MailTextBausteinConfig.Textpos;
import de.zenlatro.core.network.helper.ZenlatroUID;

class MailTextBausteinConfigTest
{
	@Test
	void textBlocksSurviveJson() throws Exception
	{
		MailTextBausteinConfig config = MailTextBausteinConfig.GetNewConfig();
		assertEquals(6, config.GetBausteinList().size());
		MailTextBaustein eigen = new MailTextBaustein();
		eigen.setUser(new ZenlatroUID(7L, 11L));
		eigen.setTextbaustein_name("Eigen");
		// The script mixes markup, quotes, an umlaut and a newline to test JSON escaping.
		eigen.setTextbaustein_script("<b>\"Grüße\"</b>\n");
		eigen.setTextpos(Textpos.STARTPOS);
		config.GetBausteinList().add(eigen);

		String json = config.GetJSON();
		MailTextBausteinConfig loaded = MailTextBausteinConfig.LoadConfig(json);
		assertEquals(json, loaded.GetJSON());
		// The added block is read at index 6, after the defaults, so the list order survives
		// loading.
		MailTextBaustein geladen = loaded.GetBausteinList().get(6);
		assertEquals(new ZenlatroUID(7L, 11L), geladen.getUser());
		assertEquals("<b>\"Grüße\"</b>\n", geladen.getTextbaustein_script());
		assertEquals(Textpos.STARTPOS, geladen.GetTextPaste().getPaste_textpos());

		assertEquals(MailTextBausteinConfig.GetNewConfig().GetJSON(), MailTextBausteinConfig.LoadConfig(" ").GetJSON());
	}
}
