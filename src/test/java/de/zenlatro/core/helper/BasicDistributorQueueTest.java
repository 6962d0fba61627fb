/*
 * Checks a stop/start race in BasicDistributorQueue: Stop arrives while the worker is inside
 * OnDistribute, and a Start right after must get a worker that still distributes. Latches fix the
 * order of steps between the test thread and the worker.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class BasicDistributorQueueTest
{
	static void Await(CountDownLatch latch)
	{
		// Waits at most five seconds and ignores a timeout or interrupt; the later assertions
		// catch it.
		try { latch.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { }
	}

	@Test
	void stopDuringABatchEndsTheWorkerAndAStartRightAfterGetsANewOne() throws Exception
	{
		CountDownLatch busy = new CountDownLatch(1), release = new CountDownLatch(1);
		CountDownLatch leaving = new CountDownLatch(1), proceed = new CountDownLatch(1), sent = new CountDownLatch(2);
		BasicDistributorQueue<String> queue = new BasicDistributorQueue<>()
		{
			@Override
			public boolean IsStarted()
			{
				boolean started = super.IsStarted();
				// holds the worker after its loop has read "stopped" and before it leaves the loop
				if (!started && leaving.getCount() > 0 && StackWalker.getInstance().walk(s -> s.skip(1).findFirst().get().getMethodName()).equals("run"))
				{
					leaving.countDown();
					Await(proceed);
				}
				return started;
			}

			@Override
			public void OnDistribute(List<String> message_list)
			{
				sent.countDown();
				busy.countDown();
				Await(release);
			}
		};
		queue.Start("distributor-test");
		queue.Add("eins");
		assertTrue(busy.await(5, TimeUnit.SECONDS));
		// the notify of Stop comes while the worker is busy, not waiting
		queue.Stop();
		release.countDown();
		assertTrue(leaving.await(5, TimeUnit.SECONDS));
		queue.Start();
		queue.Add("zwei");
		proceed.countDown();
		assertTrue(sent.await(5, TimeUnit.SECONDS));
		queue.Stop();
	}
}
