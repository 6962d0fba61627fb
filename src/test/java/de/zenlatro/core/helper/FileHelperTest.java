/*
 * Tests FileHelper against files written into a JUnit temp folder. It covers building jars from
 * file lists, starting a jar in a new JVM, listing classpath folders both on disk and inside a
 * library jar, pruning folders by suffix and by age, and reading file dates.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileHelperTest
{
	@TempDir
	Path m_dir;

	/**
	 * Creates the parent folders first, so names like sub/b.txt can be written.
	 */
	File Write(String name, String text) throws Exception
	{
		Path path = m_dir.resolve(name);
		Files.createDirectories(path.getParent());
		return Files.writeString(path, text).toFile();
	}

	static Set<String> Entries(File jar) throws Exception
	{
		try (JarFile file = new JarFile(jar))
		{
			return file.stream().map(entry -> entry.getName()).collect(Collectors.toSet());
		}
	}

	@Test
	void jarsAreBuiltFromFileLists() throws Exception
	{
		File a = Write("a.txt", "A");
		File b = Write("sub/b.txt", "B");
		File jar = m_dir.resolve("x.jar").toFile();
		// The list mixes a null and a folder with the files. Only the two files become entries, at
		// their bare names, so b lands at b.txt, not sub/b.txt.
		FileHelper.CreateJarArchive(jar, Arrays.asList(a, null, b.getParentFile(), b));
		assertEquals(Set.of("META-INF/MANIFEST.MF", "a.txt", "b.txt"), Entries(jar));

		File param = m_dir.resolve("param.jar").toFile();
		FileHelper.CreateJarArchiveParam(param, List.of(new FileHelper.JarFileParam(a, "lib/"),
				new FileHelper.JarFileParam(b, "lib/"), new FileHelper.JarFileParam(a, "doc/")));
		// Each JarFileParam puts its file under the given prefix, and each prefix also gets a
		// folder entry of its own. The same file can appear under two prefixes.
		assertEquals(Set.of("META-INF/MANIFEST.MF", "lib/", "lib/a.txt", "lib/b.txt", "doc/", "doc/a.txt"), Entries(param));
		try (JarFile file = new JarFile(param))
		{
			assertEquals("B", new String(file.getInputStream(file.getEntry("lib/b.txt")).readAllBytes()));
		}
	}

	/** The main class of the jar that the jar start test builds: writes its arguments to the file that the first names. */
	public static class Mark
	{
		public static void main(String[] args) throws Exception
		{
			// Writes to a .tmp name and then moves it into place, so the polling test never reads
			// a half-written file.
			Files.writeString(Path.of(args[0] + ".tmp"), String.join(",", args));
			Files.move(Path.of(args[0] + ".tmp"), Path.of(args[0]));
		}
	}

	@Test
	void jarInAFolderWithASpaceStarts() throws Exception
	{
		// The folder name contains a space, so the jar path must reach the new JVM as one
		// argument.
		Path jar = Files.createDirectories(m_dir.resolve("mit leer")).resolve("mark.jar");
		LauncherTest.Jar(jar, Mark.class);
		Path mark = m_dir.resolve("mark.txt");
		// The argument text is split at the space, so the started program sees two arguments.
		assertTrue(FileHelper.JarStarten(jar.toString(), "-Xmx64m", mark + " zwei"));
		// Waits at most 200 times 100 ms, because the started JVM runs independently of the test.
		for (int i = 0; i < 200 && !Files.exists(mark); i++)
			Thread.sleep(100);
		assertEquals(mark + ",zwei", Files.readString(mark));
	}

	@Test
	void classpathFoldersAreListedWhereTheyLie()
	{
		List<String> print = FileHelper.GetJarResourceList("/print");
		// The expected count is tied to the files under /print on the test classpath and must
		// change whenever one is added or removed.
		assertEquals(27, print.size());
		assertTrue(print.contains("fristvorlage.html"), print.toString());
		assertTrue(FileHelper.IsResourceInClasspath("classpath:xsl/eda.xsl"));
		assertFalse(FileHelper.IsResourceInClasspath("classpath:xsl/fehlt.xsl"));

		// org/jdom lies inside a library jar, so this covers listing from within a jar, including
		// the sub folder input.
		List<String> in_jar = FileHelper.GetJarResourceList("org/jdom");
		assertTrue(in_jar.contains("Element.class") && in_jar.contains("input"), in_jar.toString());
	}

	@Test
	void foldersArePrunedBySuffixAndAge() throws Exception
	{
		Write("keep/a.pdf", "");
		Write("keep/b.tmp", "");
		Write("keep/sub/c.TMP", "");
		Write("keep/sub/d.PDF", "");
		Write("keep/nur/e.tmp", "");
		// The suffix match ignores case, so d.PDF stays and c.TMP goes. Three files are deleted,
		// and the folder nur, left empty, is removed as well.
		assertEquals(3, FileHelper.ClearFilesInDirAusserSuffix(m_dir.resolve("keep").toString(), List.of("pdf")));
		assertTrue(Files.exists(m_dir.resolve("keep/a.pdf")) && Files.exists(m_dir.resolve("keep/sub/d.PDF")));
		assertFalse(Files.exists(m_dir.resolve("keep/sub/c.TMP")) || Files.exists(m_dir.resolve("keep/nur")));

		File old = Write("alt/x/alt.txt", "");
		// The file is ten days old against a limit of 5 days. One file is deleted and its emptied
		// folder x goes with it, while the new file stays.
		old.setLastModified(System.currentTimeMillis() - 10 * 24 * 3600_000L);
		Write("alt/neu.txt", "");
		assertEquals(1, FileHelper.ClearOldFilesInDir(m_dir.resolve("alt").toString(), 5));
		assertFalse(Files.exists(m_dir.resolve("alt/x")));
		assertTrue(Files.exists(m_dir.resolve("alt/neu.txt")));
	}

	@Test
	void fileDatesAreRead() throws Exception
	{
		long time = 1_600_000_000_000L;
		File first = Write("a.txt", "a");
		File second = Write("b.txt", "b");
		first.setLastModified(time + 1500);
		second.setLastModified(time + 1000);
		assertEquals(new Date(time + 1500), FileHelper.GetModifiedDate(first));
		// The second argument is added in milliseconds: 1500 + 100 gives 1600.
		assertEquals(new Date(time + 1600), FileHelper.GetModifiedDate(first, 100));
		assertEquals(new Date(time + 1000), FileHelper.GetFileDatum(second.getPath()).GetDate());
		assertFalse(MyCalendar.IsUndefined(FileHelper.GetCreateDate(first)));
		// first is 500 ms newer than second, which counts with a margin of 200 but not with 500,
		// so the difference must be greater than the margin.
		assertTrue(FileHelper.IsNewerThan(first, second, 200));
		assertFalse(FileHelper.IsNewerThan(first, second, 500));

		File missing = m_dir.resolve("fehlt.txt").toFile();
		// A missing file gives an undefined MyCalendar date, not an exception.
		assertTrue(MyCalendar.IsUndefined(FileHelper.GetModifiedDate(missing)));
		assertTrue(MyCalendar.IsUndefined(FileHelper.GetFileDatum(missing).GetDate()));
	}
}
