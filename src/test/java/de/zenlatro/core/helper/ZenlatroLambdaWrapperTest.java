/*
 * Tests that ZenlatroLambdaWrapper still runs its finish action after the task throws. With an
 * error handler, the handler receives the exception first; without one, the message is expected on
 * standard error.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import de.zenlatro.core.helper.ZenlatroRunnable.ThreadTarget;

class ZenlatroLambdaWrapperTest
{
	@Test
	void finishCallRunsAlsoWhenTheTaskThrows()
	{
		List<String> calls = new ArrayList<>();
		// SameThread runs everything inside run(), so both entries are in the list once run
		// returns, the handler's before the finish action's.
		ZenlatroLambdaWrapper wrapper = ZenlatroLambdaWrapper.Get(() -> { throw new Exception("kaputt"); }, (Runnable) () -> calls.add("fertig"),
				ThreadTarget.SameThread, e -> calls.add(e.getMessage()));
		wrapper.run();
		assertEquals(List.of("kaputt", "fertig"), calls);

		// without an error handler the error is logged
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		try
		{
			// System.err is process-wide, so it is sent to a buffer only for this call and put
			// back in finally.
			System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
			ZenlatroLambdaWrapper.Get(() -> { throw new Exception("ohne Handler"); }, (Runnable) () -> calls.add("fertig"), ThreadTarget.SameThread).run();
		}
		finally
		{
			System.setErr(err);
		}
		assertTrue(log.toString(StandardCharsets.UTF_8).contains("ohne Handler"));
		assertEquals(List.of("kaputt", "fertig", "fertig"), calls);
	}
}
