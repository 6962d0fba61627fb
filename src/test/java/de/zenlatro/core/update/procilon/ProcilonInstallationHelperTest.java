/*
 * Checks three steps of the procilon update: reading an info file whose signature is refused,
 * downloading and unzipping an update from a local HTTP server without installing it, and keeping
 * the local Operations.xml when its backup cannot be made. Each test points java.io.tmpdir and the
 * work directory at a temporary folder and restores both in finally. The tests read the temporary
 * directory through Config.GetTempDir.
 */
package de.zenlatro.core.update.procilon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.update.DownloadHelperTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcilonInstallationHelperTest
{
	/**
	 * Four key=value lines. The expected signed content joins the other three with + in file order
	 * and leaves out SIGNATURE.
	 */
	static final String INFO = "JAR_NAME=procilon.jar\nZIP_SHA=00ff\nSIGNATURE=c2lnbmF0dXI=\nJAR_SHA=11aa\n";

	@Test
	void infoFileIsReadButItsSignatureRefused(@TempDir Path dir) throws Exception
	{
		Path info = Files.writeString(dir.resolve("procilon.info"), INFO);
		ProcilonInfoFile info_file = new ProcilonInfoFile(info.toString());
		// Init throws, yet the asserts after it show that the fields and the signed content were
		// already read.
		assertThrows(ZenlatroException.class, info_file::Init);
		assertEquals("JAR_NAME=procilon.jar+ZIP_SHA=00ff+JAR_SHA=11aa", info_file.GetSignedContent());
		assertEquals("00ff", info_file.GetZipSha());
		assertEquals("procilon.jar", info_file.GetJarName());
		assertFalse(info_file.IsValid());
	}

	@Test
	void updateIsDownloadedAndUnzippedButNotInstalled(@TempDir Path dir) throws Exception
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes))
		{
			zip.putNextEntry(new ZipEntry("procilon.info"));
			zip.write(INFO.getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("procilon.zip"));
			zip.write(new byte[] { 1, 2, 3 });
		}
		// The zip holds the info file and a three-byte inner zip, and the server returns it for
		// every path.
		HttpServer server = DownloadHelperTest.Serve(bytes.toByteArray());
		String tmp = System.getProperty("java.io.tmpdir");
		try
		{
			System.setProperty("java.io.tmpdir", dir.resolve("tmp").toString());
			Config.SetWorkDir(dir.resolve("work").toString());
			LocalConfig.SetKey("PROCILON.URL.KEY", "http://localhost:" + server.getAddress().getPort() + "/pakete/procilon_update.zip");

			// Execute returns false and leaves the product uninstalled, while the downloaded zip
			// and the inner zip extracted from it remain in the temp directory.
			assertFalse(new ProcilonInstallationHelper().Execute());
			assertTrue(new File(Config.GetTempDir(), "procilon_update.zip").exists());
			assertTrue(new File(Config.GetTempDir(), "procilon.zip").exists());
			assertFalse(ProcilonInstallationHelper.IsInstalled());
		}
		finally
		{
			server.stop(0);
			LocalConfig.ClearKey("PROCILON.URL.KEY");
			Config.SetWorkDir(null);
			System.setProperty("java.io.tmpdir", tmp);
		}
	}

	@Test
	void failedBackupOfTheLocalSettingsKeepsThem(@TempDir Path dir) throws Exception
	{
		String tmp = System.getProperty("java.io.tmpdir");
		try
		{
			System.setProperty("java.io.tmpdir", dir.resolve("tmp").toString());
			Config.SetWorkDir(dir.resolve("work").toString());
			Path operations = Path.of(LocalConfig.GetProcilonInstallationDir(), "SecureFramework", "Operations.xml");
			Files.createDirectories(operations.getParent());
			Files.writeString(operations, "<lokal/>");
			// a folder that is not empty takes the backup's place, so the backup fails
			Files.createDirectories(Path.of(Config.GetTempDir(), "Operations.xml", "alt"));

			// Three bytes are not a valid zip; the test only needs the local settings file to
			// survive the call.
			new ProcilonInstallationHelper().ExtractZipFile(Files.write(dir.resolve("procilon.zip"), new byte[] { 1, 2, 3 }).toString());
			assertEquals("<lokal/>", Files.readString(operations));
		}
		finally
		{
			Config.SetWorkDir(null);
			System.setProperty("java.io.tmpdir", tmp);
		}
	}
}
