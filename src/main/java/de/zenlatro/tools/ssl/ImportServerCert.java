/*
 * Command-line tool that connects to a TLS server, records the certificate chain the server
 * presents, and writes each certificate into an existing keystore file as a trusted entry. main
 * checks and parses host, port, keystore path and an optional password, then runs
 * downloadCertChain, loadKeyStore and saveKeyStore in that order, printing progress to standard
 * output. The same password both opens and stores the keystore, and the existing file is renamed
 * to a .bak file before the new one is written.
 */
package de.zenlatro.tools.ssl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Importiert die Zertifikatskette eines Servers in einen Truststore.
 *
 * Aufruf:
 *   java ImportServerCert <host> <port> <cacerts-pfad> [passwort]
 *
 * Hinweis: Schreibzugriff auf die cacerts-Datei erforderlich.
 */
public class ImportServerCert
{
	public static void main(String[] args) throws Exception
	{
		if (args.length < 3)
		{
			System.err.println("Verwendung: ImportServerCert <host> <port> <cacerts-pfad> [passwort]");
			System.err.println("Beispiel:   ImportServerCert imap.goneo.de 993 /pfad/cacerts");
			// Exits before any argument is read, so fewer than three arguments never reach the
			// array accesses below.
			System.exit(1);
		}

		String host        = args[0];
		// A non-numeric port throws NumberFormatException and ends the run.
		int    port        = Integer.parseInt(args[1]);
		String cacertsPath = args[2];
		// Without a fourth argument a fixed default password is used.
		char[] password    = args.length > 3 ? args[3].toCharArray() : "changeit".toCharArray();

		// 1. Zertifikatskette vom Server holen
		System.out.println("Verbinde mit " + host + ":" + port + " ...");
		X509Certificate[] chain = downloadCertChain(host, port);

		System.out.println("Zertifikatskette (" + chain.length + " Einträge):");
		for (int i = 0; i < chain.length; i++)
		{
			System.out.printf("  [%d] Subject : %s%n", i, chain[i].getSubjectX500Principal());
			System.out.printf("      Issuer  : %s%n", chain[i].getIssuerX500Principal());
		}

		// 2. Keystore laden (cacerts)
		KeyStore keyStore = loadKeyStore(cacertsPath, password);

		// 3. Alle Zertifikate der Kette importieren
		for (int i = 0; i < chain.length; i++)
		{
			// Aliases derive from the host and the chain position. For example, host
			// mail.example.org gives mail-example-org-0, mail-example-org-1 and so on. A rerun
			// against the same host therefore replaces its earlier entries.
			String alias = host.replace(".", "-") + "-" + i;

			if (keyStore.containsAlias(alias))
			{
				System.out.println("Alias '" + alias + "' existiert bereits, wird überschrieben.");
				keyStore.deleteEntry(alias);
			}

			keyStore.setCertificateEntry(alias, chain[i]);
			System.out.println("Importiert: " + alias + " -> " + chain[i].getSubjectX500Principal());
		}

		// 4. Keystore speichern
		saveKeyStore(keyStore, cacertsPath, password);

		System.out.println("Fertig. Truststore gespeichert: " + cacertsPath);
	}

	private static X509Certificate[] downloadCertChain(String host, int port) throws Exception
	{
		// TrustManager, der alle Zertifikate akzeptiert, aber den Chain captured
		X509Certificate[][] chainHolder = new X509Certificate[1][];

		TrustManager capturingTrustManager = new X509TrustManager()
		{
			@Override
			public X509Certificate[] getAcceptedIssuers()         { return new X509Certificate[0]; }

			@Override
			public void checkClientTrusted(X509Certificate[] chain, String authType) {}

			// Records the chain and never throws, so the handshake completes for whatever chain
			// the server sends. If it is called again, the last chain wins.
			@Override
			public void checkServerTrusted(X509Certificate[] chain, String authType)
			{
				chainHolder[0] = chain;
			}
		};

		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(null, new TrustManager[] { capturingTrustManager }, null);

		try (SSLSocket socket = (SSLSocket) ctx.getSocketFactory().createSocket(host, port))
		{
			// A 10-second read timeout bounds the handshake; the connect inside createSocket runs
			// without it.
			socket.setSoTimeout(10_000);
			socket.startHandshake();
		}

		// Guards against a handshake that never reached the trust manager or delivered no
		// certificates.
		if (chainHolder[0] == null || chainHolder[0].length == 0)
		{
			throw new IllegalStateException("Keine Zertifikate vom Server erhalten.");
		}

		return chainHolder[0];
	}

	private static KeyStore loadKeyStore(String path, char[] password) throws Exception
	{
		KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());

		File file = new File(path);
		// Checked first so a wrong path gives a clear message instead of a stream error.
		if (!file.exists())
		{
			throw new FileNotFoundException("Cacerts-Datei nicht gefunden: " + path);
		}

		try (InputStream is = new FileInputStream(file))
		{
			ks.load(is, password);
		}

		System.out.println("Truststore geladen: " + path + " (" + ks.size() + " Einträge)");
		return ks;
	}

	private static void saveKeyStore(KeyStore ks, String path, char[] password) throws Exception
	{
		// Backup anlegen
		File original = new File(path);
		File backup   = new File(path + ".bak");
		if (original.exists())
		{
			original.renameTo(backup);
			System.out.println("Backup erstellt: " + backup.getPath());
		}

		// Writes a fresh file at the original path.
		try (OutputStream os = new FileOutputStream(path))
		{
			ks.store(os, password);
		}
	}
}
