/*
 * Pins the edge cases of these helpers: halves and negatives in rounding, zero and negative
 * amounts, clamping of doubles, empty lists and misses in search, passwords failing one rule at a
 * time, and literal tags in patterns.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Numbers and search: rounding, net amounts, ranges, random numbers, patterns and passwords. */
class MathHelperTest
{
	@Test
	void roundingNetAmountsRangesAndSearch()
	{
		// Halves round away from zero, so 2.5 gives 3 and -2.5 gives -3, while 2.49 rounds down to
		// 2.
		assertEquals(3, MathHelper.RoundKaufmann(2.5));
		assertEquals(-3, MathHelper.RoundKaufmann(new BigDecimal("-2.5")));
		// The net amount is the gross divided by one plus the rate: 11900 at 19 gives 10000, and
		// 10000 gives 8403.36, which ends as 8403.
		assertEquals(10000, MathHelper.GetNettoBetrag(11900, 19));
		assertEquals(10, MathHelper.GetInRange(15, 0, 10));
		int wurf = RandomHelper.GetRandom(1, 6);
		assertTrue(wurf >= 1 && wurf <= 6);
		assertTrue(RegexHelper.IsValid(RegexHelper.RELZAHL_MATCHER, "12,5"));
		assertEquals("Az\\.", RegexHelper.EscapeReservedCharacters("Az."));
		// Punctuation is replaced and runs of blanks are collapsed first. The values after ReNr
		// and Az come back in text order, and the absent KNr adds nothing.
		String eingang = PatternHelper.ReplaceMultiBlanks(PatternHelper.ReplaceInterpunktion("Betreff ReNr.: 123-12, Az 345/56"));
		assertEquals(List.of("123-12", "345/56"), PatternHelper.LookForContent(eingang, new String[] { "ReNr", "KNr", "Az" }));
		List<String> orte = List.of("Apfel", "München", "Münchenbern", "Münster", "Pfirsich");
		// Matching is a case-insensitive prefix test that returns the first hit in list order, so
		// "mün" yields München before Münchenbern.
		assertEquals("München", SearchHelper.GetAnyMatch(orte, "mün"));
		assertEquals("Münchenbern", SearchHelper.GetAnyMatch(orte, "MÜNCHENB"));
		assertTrue(PasswortHelper.CheckStrength("Kanzlei#2024", 10, true, true, true));
	}

	@Test
	void roundingAndRangeRules()
	{
		assertEquals(2, MathHelper.RoundKaufmann(2.49));
		assertEquals(-2, MathHelper.RoundKaufmann(-2.49));
		assertEquals(3, MathHelper.RoundKaufmann(new BigDecimal("2.5")));
		assertEquals(8403, MathHelper.GetNettoBetrag(10000, 19));
		assertEquals(1234, MathHelper.GetNettoBetrag(1234, 0));
		assertEquals(-10000, MathHelper.GetNettoBetrag(-11900, 19));
		assertEquals(0, MathHelper.GetInRange(-1, 0, 10));
		assertEquals(5.5, MathHelper.GetInRange(5.5, 0, 10));
	}

	@Test
	void searchAndPasswordRules()
	{
		List<String> orte = List.of("Apfel", "München", "Münchenbern", "Münster", "Pfirsich");
		assertEquals("Apfel", SearchHelper.GetAnyMatch(orte, "a"));
		assertEquals("Pfirsich", SearchHelper.GetAnyMatch(orte, "Pf"));
		assertNull(SearchHelper.GetAnyMatch(orte, "Apfelsaft"));
		// The case-sensitive variant finds nothing for the lower-case "mün".
		assertNull(SearchHelper.GetCaseSensitiveMatch(orte, "mün"));
		assertNull(SearchHelper.GetAnyMatch(List.of(), "a"));
		// Each failing password misses exactly one of the demands set by the arguments: a length
		// of 11, an upper-case letter, a digit or a special character. A password of exactly the
		// minimum length passes.
		assertFalse(PasswortHelper.CheckStrength("Kanzlei#24", 11, false, false, false));
		assertFalse(PasswortHelper.CheckStrength("kanzlei#2024", 8, true, false, false));
		assertFalse(PasswortHelper.CheckStrength("Kanzlei#", 8, true, true, false));
		assertFalse(PasswortHelper.CheckStrength("Kanzlei2024", 8, true, true, true));
		assertTrue(PasswortHelper.CheckStrength("kanzlei", 7, false, false, false));
	}

	@Test
	void digitsOrEmptyAndQuotedTags()
	{
		for (String gut : new String[] { "", "1", "12", "2024" })
			assertTrue(RegexHelper.IsValid(RegexHelper.GANZZAHL_MATCHER_ODER_LEER, gut), gut);
		assertFalse(RegexHelper.IsValid(RegexHelper.GANZZAHL_MATCHER_ODER_LEER, "1a"));

		// the tag is matched literally
		assertEquals(List.of("42"), PatternHelper.LookForContent("Summe a+b: 42", new String[] { "a+b" }));
		// The dot in "Az." is taken literally, so "Azx" does not match.
		assertTrue(PatternHelper.LookForContent("Azx 99", new String[] { "Az." }).isEmpty());
		assertEquals(List.of("345/56"), PatternHelper.LookForContent("Az. 345/56", new String[] { "Az." }));
	}
}
