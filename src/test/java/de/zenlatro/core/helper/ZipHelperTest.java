package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZipHelperTest
{
	@TempDir
	Path m_dir;

	Path m_src;

	@BeforeEach
	void Folder() throws Exception
	{
		m_src = m_dir.resolve("src");
		Files.createDirectories(m_src.resolve("a/b"));
		Files.createDirectories(m_src.resolve("leer"));
		Files.writeString(m_src.resolve("root.xml"), "<r/>");
		Files.writeString(m_src.resolve("a/b/c.txt"), "tief");
	}

	void AssertTree(Path out) throws Exception
	{
		assertEquals("<r/>", Files.readString(out.resolve("root.xml")));
		assertEquals("tief", Files.readString(out.resolve("a/b/c.txt")));
		assertTrue(Files.isDirectory(out.resolve("leer")));
	}

	@Test
	void zipDirRoundTripKeepsSubFolders() throws Exception
	{
		String zip = m_dir.resolve("x.zip").toString();
		assertTrue(ZipHelper.ZipDir(m_src.toString(), zip));
		Path out = m_dir.resolve("out");
		assertTrue(ZipHelper.UnzipFile(zip, out.toString()));
		AssertTree(out);
	}

	@Test
	void everyUnzipTakesTheFolderEntriesOfZipDir() throws Exception
	{
		String zip = m_dir.resolve("x.zip").toString();
		ZipHelper.ZipDir(m_src.toString(), zip);

		Path url_out = m_dir.resolve("url");
		assertTrue(ZipHelper.UnzipFile(new File(zip).toURI().toURL(), url_out.toString()));
		AssertTree(url_out);

		String temp = ZipHelper.UnzipFile(zip);
		String xml = ZipHelper.UnzipXmlFile(zip);
		try
		{
			AssertTree(Path.of(temp));
			assertEquals("root.xml", new File(xml).getName());
		}
		finally
		{
			FileUtils.deleteDirectory(new File(temp));
			FileUtils.deleteDirectory(new File(xml).getParentFile());
		}
	}

	@Test
	void nioZipAddsListsAndUnzipsAFolder() throws Exception
	{
		File zip = m_dir.resolve("nio.zip").toFile();
		File log = m_dir.resolve("drei.log").toFile();
		Files.writeString(log.toPath(), "3");
		try (NioZipHelper helper = new NioZipHelper(zip, true))
		{
			helper.SaveStringToZipFile("eins.txt", "1");
			helper.ZipFile(log);
			helper.ZipDir(m_src.toString());
		}
		try (NioZipHelper helper = new NioZipHelper(zip))
		{
			assertEquals(List.of("drei.log"), helper.GetZippedFiles("log"));
			assertEquals(3, helper.GetZippedFiles().size());
			assertEquals("1", helper.ReadStringFromZipFile("eins.txt"));
			assertTrue(helper.IsIncludedFile("a/b/c.txt"));
			assertThrows(Exception.class, () -> helper.ReadStringFromZipFile("fehlt.txt"));
			helper.UnzipDir(m_dir.resolve("out").toString());
		}
		AssertTree(m_dir.resolve("out"));
		assertEquals("3", Files.readString(m_dir.resolve("out/drei.log")));
	}
}
