package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ZenlatroRunAndWaitCoreTest
{
	@Test
	void finishBeforeTheCallerWaitsIsNotLost()
	{
		CountDownLatch notified = new CountDownLatch(1);
		ZenlatroRunAndWaitCore run_and_wait = new ZenlatroRunAndWaitCore(new ZenlatroSupplierWrapper<>(() -> "fertig"), 10_000)
		{
			@Override
			protected void StartThread()
			{
				super.StartThread();
				// gives the runner time to finish before WaitThread is reached
				try { notified.await(300, TimeUnit.MILLISECONDS); } catch (InterruptedException e) { }
			}

			@Override
			protected void Notify()
			{
				super.Notify();
				notified.countDown();
			}
		};
		long start = System.currentTimeMillis();
		run_and_wait.Start();
		assertTrue(System.currentTimeMillis() - start < 5_000);
		assertEquals("fertig", run_and_wait.GetResult());
	}
}
