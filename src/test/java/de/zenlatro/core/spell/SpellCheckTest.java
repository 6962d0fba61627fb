/*
 * Checks which words SpellCheck collects for German and English text, the tokenizer with and
 * without dot words, two text-fixing helpers, and the conversion of an ISO-8859-1 dictionary file
 * to a UTF-8 copy whose name has a u_ prefix. SpellCheck's Add methods return the instance, so the
 * calls are chained.
 */
package de.zenlatro.core.spell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpellCheckTest {

	@Test
	void collectsTheWordsToCheckPerLanguage() {
		SpellCheck de = new SpellCheck(SpellCheck.Lang.de_DE)
				.AddText("Sehr geehrter Dr. Muster, gem. BGB ist die Datei klage.pdf z.B. fällig. Sehr gut!");
		// dot words stay one token and are ignored like the ignore list; file names are dropped
		assertEquals(List.of("Sehr", "geehrter", "Muster", "ist", "die", "Datei", "fällig", "gut"),
				List.copyOf(de.GetWordList()));
		assertEquals(List.of("Dr.", "Muster", "vgl.", "Anm."), WordHelper.tokenize("Dr. Muster vgl. Anm."));

		// English reads its own dot words and ignore list
		SpellCheck en = new SpellCheck(SpellCheck.Lang.en_GB).AddText("Dear Mr. Smith, the VAT is due");
		assertEquals(List.of("Dear", "Smith", "the", "is", "due"), List.copyOf(en.GetWordList()));
		assertTrue(SpellCheck.IGNORE_LIST_EN.contains("e.g.") && !SpellCheck.IGNORE_LIST_EN.contains("z.B."));

		// The test expects Haus, whose one suggestion differs from it only in case, among the caps
		// errors, and Fehlr among the others.
		de.AddError("Haus", "haus").AddError("Fehlr", "Fehler", "Fehlt");
		assertEquals(List.of("Haus"), de.GetCapsErrors());
		assertEquals(List.of("Fehlr"), de.GetNoCapsErrors());
	}

	@Test
	void tokenizeWithoutDotWords() {
		Set<String> dot_words = WordHelper.getDotWordSet(SpellCheck.Lang.en_GB);
		Set<String> saved = new HashSet<>(dot_words);
		// The test clears the very set getDotWordSet returns and restores its entries in finally,
		// so the change cannot leak into other tests that read it.
		dot_words.clear();
		try {
			// Without dot words, the trailing number and the punctuation are dropped and the
			// hyphenated word stays one token.
			assertEquals(List.of("Hello", "well-known", "world"),
					WordHelper.tokenize("Hello, well-known world 42.", SpellCheck.Lang.en_GB));
		} finally {
			dot_words.addAll(saved);
		}
	}

	@Test
	void textFixesAndEncoding(@TempDir File dir) throws Exception {
		assertEquals("Ende. Neuer Satz, und mehr! Ja", PlenkEntferner.entfernePlenks("Ende.Neuer Satz,und mehr!Ja"));
		assertEquals("Walfisch", CapitalizationFixer.fixCapitalization("WALFisch"));
		assertEquals("Hallo", CapitalizationFixer.fixCapitalization("Hallo"));

		File latin = new File(dir, "de_DE.aff");
		Files.write(latin.toPath(), "Größe\nÄrger".getBytes(StandardCharsets.ISO_8859_1));
		FileEncodingConverter.convertToUtf8WithPrefix(latin);
		assertEquals(List.of("Größe", "Ärger"), Files.readAllLines(new File(dir, "u_de_DE.aff").toPath(), StandardCharsets.UTF_8));
		assertFalse(WordHelper.IsCaptialWord("haus"));
	}
}
