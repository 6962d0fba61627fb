/*
 * Checks CheckPermissionUnix against POSIX permission bits on a temporary folder and the warning
 * its main prints; setting POSIX permissions needs a file system that supports them.
 */
package de.zenlatro.core.file;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CheckPermissionUnixTest
{
	@Test
	void everyoneWriteAccessNeedsTheOthersWriteBitOnEveryEntry(@TempDir Path dir) throws Exception
	{
		Path file = Files.createFile(dir.resolve("akte.txt"));
		Files.setPosixFilePermissions(dir, PosixFilePermissions.fromString("rwxrwxrwx"));
		Files.setPosixFilePermissions(file, PosixFilePermissions.fromString("rw-rw-rw-"));
		// With the folder rwxrwxrwx and its file rw-rw-rw-, the others write bit is set on every
		// entry, so both checks are true.
		assertTrue(CheckPermissionUnix.hasEveryoneWriteAccess(dir.toString()));
		assertTrue(CheckPermissionUnix.hasEveryoneDirWriteAccess(dir.toFile(), true));

		Files.setPosixFilePermissions(file, PosixFilePermissions.fromString("rw-r--r--"));
		// Removing only the file's others write bit makes the folder check false, so the entries
		// inside are checked, not just the folder itself.
		assertFalse(CheckPermissionUnix.hasEveryoneWriteAccess(dir.toString()));
	}

	@Test
	void mainWarnsWhenTheFolderIsNotWritableForEveryone()
	{
		// main checks a fixed folder that does not exist here, so it has no access
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try
		{
			// Auto-flush sends every print straight into the buffer; the finally block restores
			// System.out even if main throws.
			System.setOut(new PrintStream(buffer, true));
			CheckPermissionUnix.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(buffer.toString().startsWith("Achtung"), buffer.toString());
	}
}
