/*
 * Serves fixed random bytes from an embedded HTTP server on the loopback address. The test checks
 * that DownloadHelper stores them under the last path segment of the URL, without its query. It
 * also checks that ShaHelper accepts the upper-case digest and refuses both a changed digest and a
 * missing file. Serve is reused by other tests.
 */
package de.zenlatro.core.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class DownloadHelperTest
{
	/** Serves the bytes under every path on localhost; the caller stops it. */
	public static HttpServer Serve(byte[] content) throws Exception
	{
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, content.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(content);
			}
		});
		server.start();
		return server;
	}

	@Test
	void downloadFromSubFolderWithQueryIsCheckedBySha256(@TempDir Path dir) throws Exception
	{
		byte[] content = new byte[100_000];
		// The fixed seed of 7 gives the same content on every run.
		new Random(7).nextBytes(content);
		HttpServer server = Serve(content);
		try
		{
			DownloadHelper downloader = new DownloadHelper();
			downloader.SetDownloadUrl("http://localhost:" + server.getAddress().getPort() + "/updates/2024/paket.zip?version=3");
			downloader.SetDestinationFolder(dir.toString());
			downloader.Download();

			assertEquals(dir.resolve("paket.zip").toString(), downloader.GetDownloadedFilePath());
			String sha = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(content));
			assertTrue(ShaHelper.VerifySHA256(downloader.GetDownloadedFilePath(), sha.toUpperCase()));
			// Every occurrence of the first hex digit is swapped for 0, or for 1 when it is
			// already 0, so this digest always differs from the real one.
			assertFalse(ShaHelper.VerifySHA256(downloader.GetDownloadedFilePath(), sha.replace(sha.charAt(0), sha.charAt(0) == '0' ? '1' : '0')));
			assertFalse(ShaHelper.VerifySHA256(dir.resolve("fehlt.zip").toString(), sha));
		}
		finally
		{
			server.stop(0);
		}
	}
}
