package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ZenlatroThreadPoolHelperTest
{
	@AfterEach
	void resetPool()
	{
		ZenlatroThreadPoolHelper.Exit();
		ZenlatroThreadPoolHelper.CORE_SIZE = 2;
		ZenlatroThreadPoolHelper.MAX_SIZE = 5;
		ZenlatroThreadPoolHelper.ALIVE_TIME = 5000;
	}

	@Test
	void poolRunsAsManyTasksAtOnceAsInitSays() throws Exception
	{
		ZenlatroThreadPoolHelper.Exit();
		ZenlatroThreadPoolHelper.Init(1, 1, 1000);
		CountDownLatch hold = new CountDownLatch(1);
		CountDownLatch second = new CountDownLatch(1);
		try
		{
			ZenlatroThreadPoolHelper.AddTask((Runnable) () -> {
				try { hold.await(); } catch (InterruptedException e) { }
			});
			ZenlatroThreadPoolHelper.AddTask((Runnable) second::countDown);
			// the one thread is busy, so the second task waits for it
			assertFalse(second.await(300, TimeUnit.MILLISECONDS));
			hold.countDown();
			assertTrue(second.await(5, TimeUnit.SECONDS));
		}
		finally
		{
			hold.countDown();
		}
	}

	@Test
	void poolRunsUpToMaxSizeTasksAtOnce() throws Exception
	{
		ZenlatroThreadPoolHelper.Exit();
		ZenlatroThreadPoolHelper.Init(2, 4, 1000);
		CountDownLatch started = new CountDownLatch(4);
		CountDownLatch met = new CountDownLatch(4);
		for (int i = 0; i < 4; i++)
		{
			// each task waits until all four have started
			ZenlatroThreadPoolHelper.AddTask((Runnable) () -> {
				started.countDown();
				try { if (started.await(5, TimeUnit.SECONDS)) met.countDown(); } catch (InterruptedException e) { }
			});
		}
		assertTrue(met.await(10, TimeUnit.SECONDS));
	}
}
