/*
 * Throttles and repeats Runnables on one static three-thread scheduler shared by every instance.
 * If the interval has elapsed, schedule runs a task at once on the calling thread. Otherwise it
 * queues a single deferred run for the next free slot and drops further calls while that run is
 * pending. repeat starts a fixed-rate task with no initial delay, optionally limited to a count;
 * isRepeating allows only one such task per instance until stop cancels it. reset makes the next
 * schedule call run immediately.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DelayHelper {
	private static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(3);
	private final long intervalInSeconds;
	/**
	 * Earliest time in milliseconds for the next run; it starts at construction time, so the first
	 * schedule call runs at once.
	 */
	private final AtomicLong nextExecutionTime;
	private final AtomicBoolean isTaskScheduled;

	private volatile ScheduledFuture<?> repeatingTask;
	private final AtomicBoolean isRepeating;

	public DelayHelper(long intervalInSeconds) {
		this.intervalInSeconds = intervalInSeconds;
		this.nextExecutionTime = new AtomicLong(System.currentTimeMillis());
		this.isTaskScheduled = new AtomicBoolean(false);
		this.isRepeating = new AtomicBoolean(false);
	}

	public void schedule(Runnable task) {
		long currentTime = System.currentTimeMillis();
		// With a 5 s interval: a call at t=0 runs now and moves the slot to 5000. A call at t=2000
		// queues a run 3000 ms later and moves the slot to 10000. A call at t=3000 is dropped
		// because that run is still pending.
		if (currentTime >= nextExecutionTime.get()) {
			nextExecutionTime.set(currentTime + intervalInSeconds * 1000);
			task.run();
			isTaskScheduled.set(false);
		} else if (!isTaskScheduled.getAndSet(true)) {
			long delay = nextExecutionTime.get() - currentTime;
			scheduler.schedule(() -> {
				try {
					task.run();
				} catch (Exception ex) {
					LogHelper.Error(ex);
				} finally {
					isTaskScheduled.set(false);
				}
			}, delay, TimeUnit.MILLISECONDS);

			// Reserves the interval after the deferred run, so a later call waits for the slot
			// after it rather than running at once.
			nextExecutionTime.getAndAdd(intervalInSeconds * 1000);
		}
	}

	public void reset() {
		nextExecutionTime.set(System.currentTimeMillis());
	}

	public void repeat(Runnable task) {
		// compareAndSet lets only the first call start a task; later calls are ignored until stop
		// resets the flag.
		if (isRepeating.compareAndSet(false, true)) {
			repeatingTask = scheduler.scheduleAtFixedRate(() -> {
				try {
					task.run();
				} catch (Exception ex) {
					LogHelper.Error(ex);
				}
			}, 0, intervalInSeconds, TimeUnit.SECONDS);
		}
	}

	public void repeat(Runnable task, int count) {
		// A count of zero or less schedules nothing and leaves isRepeating untouched.
		if (count <= 0) {
			return;
		}

		if (isRepeating.compareAndSet(false, true)) {
			AtomicInteger counter = new AtomicInteger(count);
			ScheduledFuture<?> future = scheduler.scheduleAtFixedRate(() -> {
				try {
					task.run();
					// Only runs that return normally count down; a run that throws is logged and
					// leaves the counter as it was.
					if (counter.decrementAndGet() <= 0) {
						stop();
					}
				} catch (Exception ex) {
					LogHelper.Error(ex);
				}
			}, 0, intervalInSeconds, TimeUnit.SECONDS);
			repeatingTask = future;
			// The first run starts at once and may already have called stop() before the future was set.
			if (counter.get() <= 0) {
				future.cancel(false);
			}
		}
	}

	public void stop() {
		// Only the call that flips isRepeating cancels; cancel(false) lets a run already in
		// progress finish.
		if (isRepeating.compareAndSet(true, false) && repeatingTask != null) {
			repeatingTask.cancel(false);
			repeatingTask = null;
		}
	}

	public static void main(String[] args) {
		DelayHelper helper = new DelayHelper(1);

		helper.repeat(() -> System.out.println("Hello"));
		// Ignored, since the first repeat already set isRepeating; only "Hello" is printed until
		// stop.
		helper.repeat(() -> System.out.println("World"), 3);

		Config.Sleep(10000);

		System.out.println("Stop");
		helper.stop();
	}
}
