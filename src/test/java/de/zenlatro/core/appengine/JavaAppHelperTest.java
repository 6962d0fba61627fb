/*
 * Tests running and refusing Java app sources. A checked body is run through DoApp, and public
 * methods are found in source text. A wrongly signed or only checksummed source yields nothing, as
 * does an app outside its version range. An imported .xapp zip is built in the work dir, and its
 * loader error is captured from System.err; resetWorkDir undoes the work dir change after each
 * test.
 */
package de.zenlatro.core.appengine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.QC;
import de.zenlatro.core.helper.SignHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JavaAppHelperTest
{
	static final String APP_SOURCE = "public class ZenlatroApp {\n"
		+ "  public String start(String name) {\n    return \"Hallo \" + name;\n  }\n}\n";

	@AfterEach
	void resetWorkDir()
	{
		Config.SetWorkDir(null);
	}

	@Test
	void checkedAppRunsItsStartMethod()
	{
		// Begins behind the signature check: the body as CheckSignatur would store it.
		ZenlatroAppParam app = new ZenlatroAppParam();
		app.app_start_function = "start";
		// Only the class body, without its class line, as the checked source is held.
		app.t_checked_app_source = "  public String start(String name) {\n    return \"Hallo \" + name;\n  }\n";
		// DoApp calls the method named by app_start_function with the argument and returns its
		// result.
		assertEquals("Hallo Anna", JavaAppHelper.DoApp(app, "Anna"));
		assertEquals("start", JavaAppHelper.GetFirstPublicMethod(app.t_checked_app_source));
	}

	@Test
	void firstPublicMethodSkipsTheWordImportInTheBody()
	{
		String source = "import java.util.List;\npublic String start(String name) {\n  // import vorher prüfen\n"
			+ "  return name;\n}\npublic String stop() {\n  return \"\";\n}\n";
		// The import line and the word import in the comment are passed over, and start is found
		// before stop.
		assertEquals("start", JavaAppHelper.GetFirstPublicMethod(source));
	}

	@Test
	void signatureExpiredHashAndVersionRangeRefuse(@TempDir Path dir) throws Exception
	{
		// Source, divider and a Base64 value that is not a valid signature: DoMethod gives null.
		String signed = APP_SOURCE + SignHelper.SIGN_DIVIDER + "c2lnbmF0dXI=";
		assertNull(JavaAppHelper.DoMethod(signed, "start", "Anna"));
		String body = "public String start() { return 'x' }";
		// The checksum form is refused, giving "", even with a GLH value that matches the body.
		String hashed = "<appcheck>" + QC.GLH(body) + JavaAppHelper.TAG_APPCHECK_OFF + body;
		assertEquals("", JavaAppHelper.GetValidatedJavaSource(hashed));

		ZenlatroAppParam app = new ZenlatroAppParam();
		app.app_source = APP_SOURCE;
		app.app_signature = "c2lnbmF0dXI=";
		assertFalse(app.CheckSignatur());
		assertEquals("", app.GetCheckedAppSource());
		File xsapp = dir.resolve("APP_1.xsapp").toFile();
		app.Save(xsapp, false);
		assertEquals(APP_SOURCE, ZenlatroAppParam.LoadFromXml(xsapp, false).app_source);
		// Save and load keep the source, but LoadAppParam gives null because the signature check
		// fails.
		assertNull(ZenlatroAppLoaderCore.LoadAppParam(xsapp));

		// A minimum one above the running version makes the app incompatible.
		app.zenlatro_min_version = Global.GetVersionNummer() + 1;
		assertFalse(app.IsZenlatroVersion());
		assertFalse(app.CheckVersion(Global.GetVersionNummer()));
		app.zenlatro_min_version = 4000;
		// A maximum one below the running version refuses the app as well.
		app.zenlatro_max_version = Global.GetVersionNummer() - 1;
		assertFalse(app.IsZenlatroVersion());
	}

	@Test
	void importedXappIsReadAsZip(@TempDir Path dir) throws Exception
	{
		Config.SetWorkDir(dir.toString());
		ZenlatroAppParam app = new ZenlatroAppParam();
		app.app_name = "Gruss";
		// A zip holding the param XML and the Java source, stored as an .xapp in the import
		// folder.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(Config.GetImportAppDir(), "gruss.xapp"))))
		{
			zip.putNextEntry(new ZipEntry(ZenlatroAppLoaderCore.APP_PARAM_XML));
			zip.write(app.SaveToString().getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry(ZenlatroAppLoaderCore.APP_JAVA));
			zip.write(APP_SOURCE.getBytes(StandardCharsets.UTF_8));
		}
		PrintStream err = System.err;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try
		{
			// Autoflush is on so the loader's message reaches the buffer; the old stream is put
			// back in finally.
			System.setErr(new PrintStream(buffer, true, StandardCharsets.UTF_8));
			assertNull(ZenlatroAppLoaderCore.LoadImportApp("gruss"));
		}
		finally
		{
			System.setErr(err);
		}
		// Read as a zip, the app gets as far as the signature check, which refuses it.
		assertTrue(buffer.toString(StandardCharsets.UTF_8).contains("Die App 'Gruss' von '' konnte nicht verifiziert werden"));
	}

	@Test
	void tagAndMethodSearch()
	{
		assertEquals("</signed>", JavaAppHelper.TAG_SIGNED_OFF);
		// IsMethodInSource finds start in the full class source but not the absent stop.
		assertTrue(JavaAppHelper.IsMethodInSource(APP_SOURCE, "start"));
		assertFalse(JavaAppHelper.IsMethodInSource(APP_SOURCE, "stop"));
	}
}
