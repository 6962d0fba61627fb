package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/** The download window, started as its own program under xvfb-run, fetches a file from a local server. */
class DownloadHelperTest
{
	@Test
	void downloadWindowFetchesTheFile(@TempDir Path dir) throws Exception
	{
		// 12 bytes × 5000 = 60,000 bytes, much more than the content of the other test.
		byte[] content = "Akteninhalt ".repeat(5000).getBytes();
		Path target = dir.resolve("download/akte.txt");
		assertEquals(0, Download(content, target.toString()));
		assertArrayEquals(content, Files.readAllBytes(target));
	}

	/**
	 * Process exit values are only 8 bits wide, so the constant is compared by its low byte.
	 */
	@Test
	void downloadWindowExitsWithErrorWhenTheLastWriteFails() throws Exception
	{
		// the content fits in the output buffer, so only the flush on close meets the full disk
		assertEquals(DownloadHelper.EXIT_CODE_ERROR & 0xff, Download("Akteninhalt ".repeat(100).getBytes(), "/dev/full"));
	}

	/** Serves the content from a local server and returns the exit value of the download window that fetches it to path. */
	private static int Download(byte[] content, String path) throws Exception
	{
		// Port 0 lets the system pick a free port; the URL reads the chosen port back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/akte.txt", exchange -> {
			// The fixed length tells the client where the body ends.
			exchange.sendResponseHeaders(200, content.length);
			exchange.getResponseBody().write(content);
			exchange.close();
		});
		server.start();
		try
		{
			String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/akte.txt";
			// A separate JVM with the same classpath runs DownloadHelper's main. inheritIO shows
			// its output in the test log.
			Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
					DownloadHelper.class.getName(), "-url", url, "-path", path).inheritIO().start();
			// waitFor returns false on timeout; exitValue would then throw.
			assertTrue(process.waitFor(60, TimeUnit.SECONDS));
			return process.exitValue();
		}
		finally
		{
			// Stopped in finally, so the port is freed even when an assertion fails.
			server.stop(0);
		}
	}
}
