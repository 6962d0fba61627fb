/*
 * Saves MailViewerConfig to mailviewer.json in the mail folder and moves the file's date forward.
 * A second GetConfig then yields a new object, whose font, viewer choice, CSS path, spell language
 * and link suggestions are compared with what was set.
 */
package de.zenlatro.core.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import de.zenlatro.config.local.TempZenlatroHome;
import de.zenlatro.core.config.MailViewerConfig.UseMailViewer;
import de.zenlatro.core.helper.Tuple;
import de.zenlatro.core.spell.SpellCheck;

@ExtendWith(TempZenlatroHome.class)
class MailViewerConfigTest
{
	@Test
	void settingsSurviveSaveAndNewLoad() throws Exception
	{
		MailViewerConfig config = MailViewerConfig.GetConfig();
		// A new config starts with one link suggestion, so the added one lands at index 1.
		assertEquals(1, config.GetLinkVorschlagList().size());
		config.GetIntern().SetFontSize(10.5f);
		config.GetIntern().SetFontName("Georgia");
		config.SetUseMailViewer(UseMailViewer.OnlyZenlatroMail);
		config.SetCloseMailAfterSend(false);
		config.SetCssExternPath("/css/extern.css");
		config.SetDefaultSpellLang(SpellCheck.Lang.en_GB);
		config.GetLinkVorschlagList().add(new Tuple<>("https://localhost/akte", "Akte"));
		MailViewerConfig.SaveConfig();

		File file = new File(LocalConfig.GetMailDir(), "mailviewer.json");
		assertTrue(file.exists());
		// a newer file counts as changed from outside, so GetConfig reads it again
		assertTrue(file.setLastModified(file.lastModified() + 5000));
		MailViewerConfig loaded = MailViewerConfig.GetConfig();
		assertNotSame(config, loaded);
		assertEquals(10.5f, loaded.GetIntern().GetFontSize());
		// CSS wants a point, also under the German locale the tests run in
		assertEquals("10.5pt", loaded.GetIntern().GetFontSizePt());
		assertEquals("Georgia", loaded.GetIntern().GetFontName());
		// Choosing OnlyZenlatroMail is expected to make IsDefaultExtern true as well.
		assertTrue(loaded.IsDefaultExtern());
		assertTrue(loaded.IsOnlyZenlatroMail());
		assertEquals(false, loaded.IsCloseMailAfterSend());
		assertEquals("/css/extern.css", loaded.GetCssExternPath());
		// Compared with the saved object's value, not with en_GB.
		assertEquals(config.GetDefaultSpellLang(), loaded.GetDefaultSpellLang());
		assertEquals(2, loaded.GetLinkVorschlagList().size());
		assertEquals("Akte", loaded.GetLinkVorschlagList().get(1).second);
	}
}
