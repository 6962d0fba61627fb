/*
 * Starts a TLS server on the loopback address with a self-made localhost certificate and runs
 * ImportServerCert.main against it with an empty PKCS12 truststore. The test expects a .bak copy
 * of the truststore and the server's certificate stored under the alias localhost-0 as the only
 * entry.
 */
package de.zenlatro.tools.ssl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zenlatro.core.helper.CertificateConfigHelperTest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Path;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImportServerCertTest
{
	/**
	 * Reads a PKCS12 keystore file with the given password; used for both the server key and the
	 * truststore written by the import.
	 */
	static KeyStore Load(File file, String password) throws Exception
	{
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (FileInputStream in = new FileInputStream(file))
		{
			store.load(in, password.toCharArray());
		}
		return store;
	}

	@Test
	void chainOfLocalTlsServerIsStoredWithBackup(@TempDir Path dir) throws Exception
	{
		KeyStore server_keys = Load(CertificateConfigHelperTest.MakePkcs12(dir.resolve("server.p12").toFile(), "CN=localhost", "serverpw"), "serverpw");
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(server_keys, "serverpw".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(kmf.getKeyManagers(), null, null);

		File truststore = dir.resolve("cacerts").toFile();
		KeyStore empty = KeyStore.getInstance("PKCS12");
		// Loading from null creates an empty store, which is saved with changeit, Java's default
		// truststore password, and read back with the same password.
		empty.load(null, null);
		try (FileOutputStream out = new FileOutputStream(truststore))
		{
			empty.store(out, "changeit".toCharArray());
		}

		try (SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 1, InetAddress.getLoopbackAddress()))
		{
			// Accepts one connection so the client's handshake can complete; any failure is
			// swallowed because the assertions check the truststore instead.
			Thread accept = new Thread(() -> {
				try (SSLSocket socket = (SSLSocket) server.accept())
				{
					socket.startHandshake();
				}
				catch (Exception e)
				{
				}
			});
			accept.start();
			ImportServerCert.main(new String[] { "localhost", Integer.toString(server.getLocalPort()), truststore.getPath() });
			accept.join(10_000);
		}

		assertTrue(new File(truststore.getPath() + ".bak").exists());
		KeyStore imported = Load(truststore, "changeit");
		assertEquals(server_keys.getCertificate("test"), imported.getCertificate("localhost-0"));
		assertEquals(1, imported.size());
	}
}
