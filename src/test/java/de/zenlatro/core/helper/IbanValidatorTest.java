/*
 * Checks IBAN validation and the two customer number formats in KundenHelper.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IbanValidatorTest
{
	@Test
	void ibansAndCustomerNumbers()
	{
		assertTrue(IbanValidator.validateIban("DE89370400440532013000"));
		// Lower case, and blanks between groups of four, are accepted.
		assertTrue(IbanValidator.validateIban("de89 3704 0044 0532 0130 00"));
		assertTrue(KundenHelper.CheckKundennummerZenlatro("K22-I-0033"));
		assertTrue(KundenHelper.CheckKundennummerHaufe("1234 567"));
	}

	@Test
	void goodAndBadIbans()
	{
		for (String gut : new String[] { "GB82WEST12345698765432", "AT611904300234573201", "NL91ABNA0417164300",
				"FR1420041010050500013M02606" })
			assertTrue(IbanValidator.validateIban(gut), gut);
		// Rejected are null, empty and too short input, a changed last digit or changed check
		// digits, a digit in the country code, a letter among the check digits, and hyphens as
		// separators.
		for (String schlecht : new String[] { null, "", "DE8", "DE89370400440532013001", "DE98370400440532013000",
				"1E89370400440532013000", "DEX9370400440532013000", "DE89-3704-0044-0532-0130-00" })
			assertFalse(IbanValidator.validateIban(schlecht), schlecht);
	}

	@Test
	void customerNumberRules()
	{
		// Case, a blank after K and a trailing blank do not matter.
		for (String gut : new String[] { "K23-IV-012", "k24-iv-002", "K 24-II-008 " })
			assertTrue(KundenHelper.CheckKundennummerZenlatro(gut), gut);
		// Rejected are a missing K, the numeral V, fewer than three digits, year 06 or 99, a
		// missing number, and 000.
		for (String schlecht : new String[] { "24-IV-012", "K24-V-012", "K24-IV-12", "K06-I-001", "K99-I-001", "K24-I", "K24-I-000" })
			assertFalse(KundenHelper.CheckKundennummerZenlatro(schlecht), schlecht);
		assertFalse(KundenHelper.CheckKundennummerHaufe("123456"));
		assertFalse(KundenHelper.CheckKundennummerHaufe("12345678901"));
		assertFalse(KundenHelper.CheckKundennummerHaufe("12345a7"));
	}
}
