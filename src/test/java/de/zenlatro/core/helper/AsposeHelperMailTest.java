/*
 * Captures System.out and System.err around AsposeHelper's two mail start-up calls, then checks
 * that the start message was logged and that the error output names neither the load-and-save step
 * nor its sample mail file.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * AsposeHelper's mail warm-up through the mail stand-in; both calls only log what goes wrong.
 */
class AsposeHelperMailTest
{
	@Test
	void mailLibraryWarmsUpWithoutErrors()
	{
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream out_text = new ByteArrayOutputStream();
		ByteArrayOutputStream err_text = new ByteArrayOutputStream();
		// Both streams use UTF-8, matching the decoding below.
		System.setOut(new PrintStream(out_text, true, StandardCharsets.UTF_8));
		System.setErr(new PrintStream(err_text, true, StandardCharsets.UTF_8));
		try
		{
			AsposeHelper.PreloadEmailLib();
			AsposeHelper.WORKAROUND_JAXDelay();
		}
		finally
		{
			// Restored in finally so later tests print to the real console even if a call throws.
			System.setOut(out);
			System.setErr(err);
		}
		String log = out_text.toString(StandardCharsets.UTF_8);
		String errors = err_text.toString(StandardCharsets.UTF_8);
		assertTrue(log.contains("start mail workaround: "), log);
		// Because failures are only logged, the captured error text is the one place they would
		// show.
		assertFalse(errors.contains("LoadAndSaveMailMessage") || errors.contains("startmail.eml"), errors);
	}
}
