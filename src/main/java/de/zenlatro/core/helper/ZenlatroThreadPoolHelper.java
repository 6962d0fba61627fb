/*
 * Keeps one lazily built, process-wide executor and the static entry points that queue work on it.
 * The fire-and-forget AddTask overloads wrap their callables in Runnables and pass them through
 * AddTaskIntern, which can log the submitting thread's stack. The SubmitTask overloads instead
 * block the caller on the Future and turn waiting failures into ZenlatroTaskCancelledException.
 * ShutDown and Exit stop the pool and clear the field, so the next call to any entry point builds
 * a new pool.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingConsumer;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import javafx.concurrent.Task;

public class ZenlatroThreadPoolHelper
{
	/**
	 * Sizes of the pool, set by Init before the pool is built: up to MAX_SIZE tasks run at once,
	 * further tasks wait in the queue, so none is refused; idle threads end after ALIVE_TIME ms.
	 */
	static int CORE_SIZE = 2;
	static int MAX_SIZE = 5;
	static int ALIVE_TIME = 5000;


	/**
	 * Null before first use and after ShutDown or Exit; GetThreadPoolExecutor builds it on demand.
	 */
	private static ExecutorService m_thread_pool_executor = null;

	public static int TIME_WAIT_MSEK;


	public static ExecutorService GetThreadPoolExecutor()
	{
		if (m_thread_pool_executor == null)
		{
			// Core and maximum are both MAX_SIZE, so the thread count is fixed.
			// allowCoreThreadTimeOut then lets even these threads end when idle, and it throws
			// IllegalArgumentException unless ALIVE_TIME is above zero.
			ThreadPoolExecutor executor = new ThreadPoolExecutor(MAX_SIZE, MAX_SIZE, ALIVE_TIME, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
			executor.allowCoreThreadTimeOut(true);
			m_thread_pool_executor = executor;
		}

		return m_thread_pool_executor;
	}


	/**
	 * The sleep runs inside the pool task, so a delayed task holds a pool thread for the whole
	 * delay.
	 */
	public static void AddDelayTask(Runnable runnable, int delay_msek)
	{
		AddTask((Runnable) () -> {Config.Sleep(delay_msek);runnable.run();});
	}


	/**
	 * Skips the shutdown check, so a shut-down pool rejects this submit with
	 * RejectedExecutionException.
	 */
	public static <V> void AddTask(Task<V> task)
	{
		GetThreadPoolExecutor().submit(task);
	}


	public static void AddTask(Runnable runnable)
	{
		// Because ShutDown and Exit null the field, this branch is hit only while ShutDown is
		// still waiting in AwaitTermination; at other times a new pool is built.
		if (GetThreadPoolExecutor().isShutdown()) {
			LogHelper.Log1("Der Threadpool ist gerade heruntergefahren.");
			return;
		}

		AddTaskIntern(runnable);
	}


	private static void AddTaskIntern(Runnable runnable)
	{
		// The stack is captured here on the calling thread, because inside the pool task it would
		// only show the pool thread.
		if (LogHelper.LOG_LEVEL >= 2) {
			// Stack des aufrufenden Threads mitprotokollieren
			String stack_trace = GetCallStackTrace();
			GetThreadPoolExecutor().execute(() -> {LogHelper.Log2("Pool-Thread: " + Thread.currentThread().getName()); LogHelper.Log2(stack_trace); runnable.run();});
		} else {
			GetThreadPoolExecutor().execute(runnable);
		}
	}


	public static String GetCallStackTrace() {
		String stack_trace = "Call-Thread: " + Thread.currentThread().getName() + System.lineSeparator();
		stack_trace += Global.GetStackTrace(5, 10);
		return stack_trace;
	}


	/**
	 * Catches Throwable, so Errors reach error_task too; with a null error_task the failure is
	 * dropped.
	 */
	public static void AddTask(ThrowingRunnable task, Consumer<Throwable> error_task)
	{
		AddTask((Runnable) () -> {
			try
			{
				task.run();
			}
			catch (Throwable e)
			{
				if (error_task != null) error_task.accept(e);
			}
		});
	}


	/**
	 * Runs its own shutdown check and then calls AddTaskIntern directly, so the check happens only
	 * once.
	 */
	public static <T> void AddTask(ThrowingSupplier<T> get_call, ThrowingConsumer<T> finish_call, ZenlatroRunnable.ThreadTarget finish_target, Consumer<Throwable> error_call, ZenlatroRunnable.ThreadTarget error_target)
	{
		if (GetThreadPoolExecutor().isShutdown()) {
			LogHelper.Log1("Der Threadpool ist gerade heruntergefahren.");
			return;
		}

		ZenlatroConsumerRunnable<T> runner = new ZenlatroConsumerRunnable<T>()
			.AddGetMethod(get_call)
			.AddSetMethod(finish_call, finish_target)
			.AddErrorMethod(error_call, error_target);

		AddTaskIntern(runner);
	}


	public static <T> void AddTask(ThrowingSupplier<T> get_call, ThrowingConsumer<T> finish_call, ZenlatroRunnable.ThreadTarget finish_target, Consumer<Throwable> error_call)
	{
		AddTask(get_call, finish_call, finish_target, error_call, null);
	}


	public static <T> void AddTask(ThrowingSupplier<T> get_call, ThrowingConsumer<T> finish_call, ZenlatroRunnable.ThreadTarget finish_target)
	{
		AddTask(get_call, finish_call, finish_target, null, null);
	}


	/**
	 * shutdown lets running and queued tasks finish while refusing new ones. After a wait of up to
	 * five seconds the field is cleared, whether or not they have ended.
	 */
	public static void ShutDown()
	{
		if (m_thread_pool_executor != null)
		{
			m_thread_pool_executor.shutdown();

			AwaitTermination(5); // Warte bis zu 5 Sekunden auf Terminierung
		}
		m_thread_pool_executor = null;
	}

	/**
	 * Only waits and logs the outcome; no task is stopped here, and an interrupt is logged but not
	 * restored.
	 */
	public static void AwaitTermination(int seconds) {
	    if (m_thread_pool_executor == null) {
	        return;
	    }

	    try {
	        if (m_thread_pool_executor.awaitTermination(seconds, TimeUnit.SECONDS)) {
				LogHelper.Log("ThreadPoolManager: all threads have been terminated");
	        } else {
				LogHelper.LogError("ThreadPoolManager: some threads are forcefully killed after " + seconds + " seconds");
	        }
	    } catch (InterruptedException e) {
			LogHelper.LogError("ThreadPoolManager interrupted: " + e.getMessage());
	    }
	}


	/**
	 * The sizes only take effect if no pool exists yet, since GetThreadPoolExecutor keeps an
	 * existing one.
	 */
	public static void Init(int core_threads, int max_threads, int alive)
	{
		CORE_SIZE = core_threads;
		MAX_SIZE = max_threads;
		ALIVE_TIME = alive;

		GetThreadPoolExecutor(); // einmalig aktivieren
	}


	public static void Init()
	{
		GetThreadPoolExecutor(); // einmalig aktivieren
	}


	/**
	 * shutdownNow interrupts running tasks and discards queued ones, without waiting for them.
	 */
	public static void Exit()
	{
		if (m_thread_pool_executor != null && !m_thread_pool_executor.isTerminated())
		{
			m_thread_pool_executor.shutdownNow();
		}

		m_thread_pool_executor = null; // GC
	}


	/**
	 * Both checks only log, and submit still runs, building a pool if none exists. A limit of zero
	 * or less waits without end, and a timeout leaves the task running because the Future is not
	 * cancelled. An ExecutionException is unwrapped, so a task that throws IllegalStateException
	 * hands IllegalStateException to the caller.
	 */
	public static void SubmitTask(Runnable runnable, int max_time_in_seconds) throws ZenlatroTaskCancelledException, Throwable
	{
		if (m_thread_pool_executor == null) {
			LogHelper.LogError1("Der Threadpool wurde nicht initialisiert -> weiter...");
		}
		if (GetThreadPoolExecutor().isShutdown()) {
			LogHelper.Log1("Der Threadpool ist gerade heruntergefahren.");
		}

		Future<?> submitted_task = GetThreadPoolExecutor().submit(runnable);
		try
		{
			if (max_time_in_seconds <= 0) {
				submitted_task.get(); // wenn unendlich
			} else {
				submitted_task.get(max_time_in_seconds, java.util.concurrent.TimeUnit.SECONDS);
			}
		}
		catch (CancellationException | InterruptedException | TimeoutException e)
		{
			ZenlatroTaskCancelledException cancelled = new ZenlatroTaskCancelledException();
			cancelled.initCause(e);
			throw cancelled;
		}
		catch (ExecutionException e)
		{
			if (e.getCause() != null) {
				throw e.getCause();
			}
		}
	}


	public static <T> T SubmitTask(Callable<T> callable, int max_time_in_seconds) throws ZenlatroTaskCancelledException, Throwable
	{
		if (m_thread_pool_executor == null) {
			LogHelper.LogError1("Der Threadpool wurde nicht initialisiert -> weiter...");
		}
		if (GetThreadPoolExecutor().isShutdown()) {
			LogHelper.Log1("Der Threadpool ist gerade heruntergefahren.");
		}

		Future<T> submitted_task = GetThreadPoolExecutor().submit(callable);
		try
		{
			if (max_time_in_seconds <= 0) {
				return submitted_task.get(); // wenn unendlich
			}

			return submitted_task.get(max_time_in_seconds, java.util.concurrent.TimeUnit.SECONDS);
		}
		catch (CancellationException | InterruptedException | TimeoutException e)
		{
			ZenlatroTaskCancelledException cancelled = new ZenlatroTaskCancelledException();
			cancelled.initCause(e);
			throw cancelled;
		}
		catch (ExecutionException e)
		{
			if (e.getCause() != null) {
				throw e.getCause();
			}
			// Reached only for an ExecutionException without a cause.
			return null;
		}
	}


	/**
	 * Uses a new thread, not the pool, and waits at most the given time; after that the method
	 * returns while the thread keeps running. A time of zero gives join(0), which waits until the
	 * thread ends.
	 */
	public static void AddTaskAndJoin(Runnable run, int time, TimeUnit unit)
	{
	    if (run == null || unit == null) {
			LogHelper.LogError("Runnable or TimeUnit cannot be null.");
	        return;
	    }

	    Thread thread = new Thread(run);

	    thread.start();

	    try {
	        thread.join(unit.toMillis(time));
	    } catch (InterruptedException e) {
			LogHelper.LogError("Thread join interrupted: " + e.getMessage());
	        Thread.currentThread().interrupt(); // Restore interrupted status
	    }
	}

}
