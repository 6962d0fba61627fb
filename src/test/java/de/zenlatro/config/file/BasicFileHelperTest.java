/*
 * Tests file helpers: reading and copying classpath resources, unique file and folder names,
 * splitting names into parts, line files in a given charset, and filtered folder listings. All
 * files go to the JUnit temp folder.
 */
package de.zenlatro.config.file;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BasicFileHelperTest
{
	private static final String RESOURCE = "classpath:de/zenlatro/config/file/BasicFileHelper.class";

	@TempDir
	Path m_dir;

	@Test
	void classpathReads() throws Exception
	{
		long size;
		// Reads the helper's own class file through the "classpath:" prefix; 0xCA is the first
		// byte of the class-file magic number.
		try (InputStream stream = BasicFileHelper.GetInputStream(RESOURCE))
		{
			byte[] bytes = stream.readAllBytes();
			assertEquals((byte) 0xCA, bytes[0]);
			size = bytes.length;
		}
		String copy = m_dir.resolve("sub/copy.class").toString();
		// The sub folder does not exist yet, so copyFile must create it.
		BasicFileHelper.copyFile(RESOURCE, copy);
		assertEquals(size, new File(copy).length());

		// Static initialisers rely on a missing resource giving no exception.
		assertEquals("", BasicFileHelper.ReadFileText("classpath:de/zenlatro/missing.txt"));
		assertTrue(BasicFileHelper.ReadStringSet("classpath:de/zenlatro/missing.txt").isEmpty());
	}

	@Test
	void uniqueNames() throws Exception
	{
		String dir = m_dir.toString();
		// A free name is returned as is, and no file is created.
		File zip = BasicFileHelper.GetUniqueFile(dir, "log.zip", false);
		assertEquals(new File(dir, "log.zip"), zip);
		assertFalse(zip.exists());
		Files.createFile(zip.toPath());
		// Once the name is taken, _1 is put before the suffix.
		assertEquals("log_1.zip", BasicFileHelper.GetUniqueFile(dir, "log.zip", false).getName());

		// GetUniqueTempFile creates its file, so the second call must pick another name.
		File first = BasicFileHelper.GetUniqueTempFile(dir, "merged", "xml");
		File second = BasicFileHelper.GetUniqueTempFile(dir, "merged", "xml");
		assertTrue(first.exists() && second.exists());
		assertNotEquals(first, second);
		assertTrue(BasicFileHelper.GetPureFileName(second).startsWith("merged"));
		assertEquals("xml", BasicFileHelper.GetSuffix(second));

		String name = dir + "/job.pdf";
		// Two calls differ even though neither creates a file.
		assertNotEquals(BasicFileHelper.GetUniqueFilename(name), BasicFileHelper.GetUniqueFilename(name));

		String sub1 = BasicFileHelper.CreateUniqueSubDir(dir, "tmp");
		String sub2 = BasicFileHelper.CreateUniqueSubDir(dir, "tmp");
		assertNotEquals(sub1, sub2);
		assertTrue(new File(sub2).isDirectory());
		// The folder path is returned without a trailing separator.
		assertFalse(sub2.endsWith("/") || sub2.endsWith(File.separator));
	}

	@Test
	void nameParts()
	{
		// The suffix is taken after the last dot of the name only, with its case kept; a dot in a
		// folder name gives "".
		assertEquals("gz", BasicFileHelper.GetSuffix("a/b.tar.gz"));
		assertEquals("PDF", BasicFileHelper.GetSuffix(new File("x.PDF")));
		assertEquals("", BasicFileHelper.GetSuffix("dir.d/noext"));
		assertEquals("heartbeat", BasicFileHelper.GetPureFileName("c:\\log\\heartbeat.log"));
		assertEquals("b.txt", BasicFileHelper.GetName("/a/b.txt"));
		// Level 2 goes up two folders from the file: c.txt, then b, then a.
		assertEquals("/a", BasicFileHelper.GetParent("/a/b/c.txt", 2));
		// Slash and colon are each replaced by an underscore.
		assertEquals("PC_1_", BasicFileHelper.GetAllowedFilename("PC/1:"));
	}

	@Test
	void linesRoundTripWithCharset() throws Exception
	{
		String file = m_dir.resolve("lines.txt").toString();
		List<String> lines = List.of("Grüße", "", "  Maß ");
		BasicFileHelper.SaveLines(lines, file, "ISO-8859-1");
		// "Grüße" has 5 characters, so a separator at index 5 means ü and ß were read back as one
		// character each.
		assertEquals("Grüße".length(), BasicFileHelper.ReadFileText(file, "ISO-8859-1").indexOf(System.lineSeparator()));

		BasicFileHelper.SaveLines(lines, file);
		assertEquals(lines, BasicFileHelper.ReadLines(file));
		assertEquals("Grüße", BasicFileHelper.ReadFirstLine(file));
		// ReadStringSet trims each line and drops empty ones.
		assertEquals(Set.of("Grüße", "Maß"), BasicFileHelper.ReadStringSet(file));
	}

	@Test
	void fileListFilter() throws Exception
	{
		for (String name : new String[] { "a.xml", "b.XML", "c.txt" })
			Files.createFile(m_dir.resolve(name));
		Files.createDirectory(m_dir.resolve("d"));
		String dir = m_dir.toString();

		List<File> xml = BasicFileHelper.GetFileList(dir, "xml");
		// Suffixes are matched ignoring case, and the names come in alphabetical order.
		assertEquals(List.of("a.xml", "b.XML"), xml.stream().map(File::getName).toList());
		// "*" lists all four entries, the folder d included.
		assertEquals(4, BasicFileHelper.GetFileList(dir, "*").size());
		assertTrue(BasicFileHelper.GetFileList(dir + "/missing", "xml").isEmpty());
	}
}
