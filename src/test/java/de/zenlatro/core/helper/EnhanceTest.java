package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;

import javax.persistence.PersistenceException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnhanceTest
{
	@Test
	void objectdbLicenceCheckRefuses(@TempDir Path dir)
	{
		// CheckLicense clears the temp folder first, so it is pointed into the test's folder.
		String tmp = System.getProperty("java.io.tmpdir");
		System.setProperty("java.io.tmpdir", dir.toString());
		try
		{
			assertThrows(PersistenceException.class, Enhance::CheckLicense);
		}
		finally
		{
			// Restored in finally so later tests in the same JVM see the real temp folder.
			System.setProperty("java.io.tmpdir", tmp);
		}
	}
}
