/*
 * Checks that a CustomTimer whose started action throws still runs the action of a later Start,
 * with each latch awaited for up to five seconds before the timer is stopped.
 */
package de.zenlatro.core.signal;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class CustomTimerTest
{
	@Test
	void anActionThatThrowsDoesNotBlockTheNextStart() throws Exception
	{
		CustomTimer timer = new CustomTimer();
		CountDownLatch first = new CountDownLatch(1), second = new CountDownLatch(1);
		timer.Start(() -> { first.countDown(); throw new IllegalStateException("kaputt"); }, 0);
		assertTrue(first.await(5, TimeUnit.SECONDS));
		timer.Start(second::countDown, 0);
		assertTrue(second.await(5, TimeUnit.SECONDS));
		timer.Stop();
	}
}
