/*
 * Tests the certificate helpers against real PKCS12 stores made by the JDK keytool in JUnit temp
 * folders. Each test that reads Config first points its work dir at its temp folder, and the
 * AfterEach step undoes that. The tests cover password checks on the store and the key, finding
 * the CalDAV certificate in the cert dir, reading the holder's CN from a DER certificate, and
 * storing passwords encrypted in certconfig.xml.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zenlatro.config.local.Config;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class CertificateConfigHelperTest
{
	@AfterEach
	void resetWorkDir()
	{
		// Undoes the work dir a test set, so the next test does not start in a temp folder JUnit
		// has already removed.
		Config.SetWorkDir(null);
	}

	/** Makes a PKCS12 file with one key pair and its self-signed certificate through the JDK's keytool. */
	public static File MakePkcs12(File file, String dname, String password) throws Exception
	{
		Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
			"-genkeypair", "-alias", "test", "-keyalg", "RSA", "-keysize", "2048", "-dname", dname, "-validity", "2",
			"-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", password, "-keypass", password)
			.redirectErrorStream(true).start();
		// Output is drained before waitFor so that keytool cannot block on a full pipe; stdout and
		// stderr are merged into this one stream.
		process.getInputStream().readAllBytes();
		// A non-zero exit from keytool fails the test at once.
		assertEquals(0, process.waitFor());
		return file;
	}

	@Test
	void pkcs12MadeByTheTestIsReadBack(@TempDir Path dir) throws Exception
	{
		Config.SetWorkDir(dir.toString());
		File p12 = MakePkcs12(new File(Config.GetCertDir(), "CalDAV_Zertifikat.p12"), "CN=Kanzlei Test, O=Test", "geheim12");

		assertTrue(CertificateConfigHelper.IsKeystorePasswordValid(p12.getPath(), "geheim12"));
		assertFalse(CertificateConfigHelper.IsKeystorePasswordValid(p12.getPath(), "falsch12"));
		assertTrue(CertificateConfigHelper.IsPrivateKeyPasswordCorrect(p12.getPath(), "geheim12", "geheim12"));
		assertFalse(CertificateConfigHelper.IsPrivateKeyPasswordCorrect(p12.getPath(), "geheim12", "falsch12"));
		// GetCertificatePath is expected to find the certificate under the file name
		// CalDAV_Zertifikat.p12 in the cert dir.
		assertEquals(p12.getAbsolutePath(), CertificateConfigHelper.GetCertificatePath());
		assertEquals("PKCS12", CertificateConfigHelper.GetCaldavKeyStoreType());
		assertTrue(CertificateConfigHelper.isZenlatroCaldavSupportedCertFormat());

		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(p12))
		{
			store.load(in, "geheim12".toCharArray());
		}
		File cer = dir.resolve("test.cer").toFile();
		// getEncoded gives the DER form, which is written as a .cer file for ReadCertificateCN.
		Files.write(cer.toPath(), store.getCertificate("test").getEncoded());
		assertEquals("Kanzlei Test", CertHelper.ReadCertificateCN(cer));
	}

	@Test
	void certificateCnIsTheHoldersNotTheIssuers(@TempDir Path dir) throws Exception
	{
		File p12 = MakePkcs12(dir.resolve("ca.p12").toFile(), "CN=Test CA, O=Test", "geheim12");
		String csr = dir.resolve("kanzlei.csr").toString();
		File cer = dir.resolve("kanzlei.cer").toFile();
		// A second key pair is added to the same store and its request is signed with the test
		// key. The resulting certificate's issuer CN is Test CA while its subject CN is Kanzlei
		// Test.
		Keytool(p12, "-genkeypair", "-alias", "kanzlei", "-keyalg", "RSA", "-dname", "CN=Kanzlei Test, O=Test");
		Keytool(p12, "-certreq", "-alias", "kanzlei", "-file", csr);
		Keytool(p12, "-gencert", "-alias", "test", "-infile", csr, "-outfile", cer.getPath());
		assertEquals("Kanzlei Test", CertHelper.ReadCertificateCN(cer));
	}

	private static void Keytool(File p12, String... args) throws Exception
	{
		// Uses the same store and key password that MakePkcs12 was given in this test, so keytool
		// can open the store.
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
			"-storetype", "PKCS12", "-keystore", p12.getPath(), "-storepass", "geheim12", "-keypass", "geheim12"));
		command.addAll(List.of(args));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		process.getInputStream().readAllBytes();
		assertEquals(0, process.waitFor());
	}

	@Test
	void passwordsAreStoredEncryptedInCertConfig(@TempDir Path dir) throws Exception
	{
		Config.SetWorkDir(dir.toString());
		String password = CertificateConfigHelper.GeneratePasswort(16);
		assertEquals(16, password.length());
		assertTrue(CertificateConfigHelper.SetCaldavCertificatePassword(password));
		assertTrue(CertificateConfigHelper.SetCaldavKeyStorePassword("store-pw"));
		assertEquals(new File(Config.GetCertDir(), "certconfig.xml").getCanonicalFile(), CertificateConfigHelper.GetCertConfigFile().getCanonicalFile());
		String stored = Files.readString(CertificateConfigHelper.GetCertConfigFile().toPath());
		// The plain password must not appear in the file, yet the getters still return it.
		assertFalse(stored.contains(password));
		assertEquals(password, CertificateConfigHelper.GetCaldavCertificatePassword());
		assertEquals("store-pw", CertificateConfigHelper.GetCaldavKeyStorePassword());
	}
}
