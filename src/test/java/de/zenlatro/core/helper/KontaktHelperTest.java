/*
 * Checks splitting names into first and last name, mail address checks and detecting female first
 * names.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KontaktHelperTest
{
	@Test
	void namesCompaniesMailAndFemaleFirstNames()
	{
		// With a comma the surname comes first, and surrounding blanks are trimmed.
		assertEquals("Anna", KontaktHelper.GetVorname(" Müller, Anna "));
		assertEquals("Müller", KontaktHelper.GetNachname("Müller, Anna"));
		// Without a comma the last word is the surname and the words before it are the first
		// names.
		assertEquals("Anna Maria", KontaktHelper.GetVorname("Anna Maria Müller"));
		assertEquals("Müller", KontaktHelper.GetNachname("Anna Maria Müller"));
		// Company names yield no first name and stay whole as the surname.
		assertEquals("", KontaktHelper.GetVorname("Muster & Co KG"));
		assertEquals("Muster Bau GmbH", KontaktHelper.GetNachname("Muster Bau GmbH"));
		assertTrue(KontaktHelper.IsValidMailAddress("anna.mueller@kanzlei.de"));
		for (String falsch : new String[] { "anna.mueller@kanzlei", "@kanzlei.de", "anna@kanzlei.", "anna.kanzlei.de" })
			assertFalse(KontaktHelper.IsValidMailAddress(falsch), falsch);

		// PersonInfo keeps its name list in static state: after Exit no name is known until Init
		// loads the list again. Matching then ignores case and surrounding blanks.
		PersonInfo.Exit();
		assertFalse(PersonInfo.IsWeiblich("Anna"));
		PersonInfo.Init();
		assertTrue(PersonInfo.IsWeiblich(" anna "));
		assertTrue(PersonInfo.IsWeiblich("JUTTA"));
		assertFalse(PersonInfo.IsWeiblich("Peter"));
		assertTrue(PersonInfo.IsWeiblichVollerName("Maria Muster"));
		assertFalse(PersonInfo.IsWeiblichVollerName("Maria"));
	}
}
