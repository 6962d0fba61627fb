/*
 * Guards the JVM-wide default CookieHandler with one shared read-write lock. The operateWithCookie
 * variants hold the read lock, so many callers run together, while the operateWithNull variants
 * hold the write lock, clear the default handler, run the work, and then install a new
 * CookieManager before unlocking. Work routed through the read-lock methods therefore never sees
 * the cleared handler.
 */
package de.zenlatro.core.network.helper;

import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Supplier;

public class NetCookieManager {
	
	/**
	 * Reentrant, but a thread holding the read lock cannot upgrade, so calling operateWithNull
	 * from inside operateWithCookie blocks forever.
	 */
	private static final ReadWriteLock COOKIE_LOCK = new ReentrantReadWriteLock();

	public static void operateWithCookie(final ThrowingRunnable runner) throws Exception {
		COOKIE_LOCK.readLock().lock();
		try {
			runner.run();
		}finally {
			COOKIE_LOCK.readLock().unlock();
		}
	}
	/**
	 * Takes a plain Runnable, so no checked exception needs declaring.
	 */
	public static void operateWithCookieEx(final Runnable runner)  {
		COOKIE_LOCK.readLock().lock();
		try {
			runner.run();
		}finally {
			COOKIE_LOCK.readLock().unlock();
		}
	}
	
	public static <T> T operateWithCookie(final ThrowingSupplier<T> supplier) throws Exception {
		COOKIE_LOCK.readLock().lock();
		try {
			return supplier.run();
		}finally {
			COOKIE_LOCK.readLock().unlock();
		}
	}
	public static <T> T operateWithCookieEx(final Supplier<T> supplier){
		COOKIE_LOCK.readLock().lock();
		try {
			return supplier.get();
		}finally {
			COOKIE_LOCK.readLock().unlock();
		}
	}
	
	public static void operateWithNull(final ThrowingRunnable runner) throws Exception {
		COOKIE_LOCK.writeLock().lock();
		try {
			// Cleared only while the write lock excludes every read-lock caller.
			CookieHandler.setDefault(null);
			runner.run();
		}finally {
			// Runs before the unlock, so readers resume with a handler; the earlier handler is not
			// saved, so its cookies are not carried over.
			ExHelper.Execute(()->{//NOSONAR
				// restore after
				CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
			});
			COOKIE_LOCK.writeLock().unlock();
		}
	}
	
	
	public static <T> T operateWithNull(final ThrowingSupplier<T> supplier) throws Exception {
		COOKIE_LOCK.writeLock().lock();
		try {
			CookieHandler.setDefault(null);
			return supplier.run();
		}finally {
			ExHelper.Execute(()->{//NOSONAR
				// restore after
				CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
			});
			COOKIE_LOCK.writeLock().unlock();
		}
	}
	
	public static <T> T operateWithNullEx(final Supplier<T> supplier){
		COOKIE_LOCK.writeLock().lock();
		try {
			CookieHandler.setDefault(null);
			return supplier.get();
		}finally {
			ExHelper.Execute(()->{//NOSONAR
				// restore after
				CookieHandler.setDefault(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
			});
			COOKIE_LOCK.writeLock().unlock();
		}
	}

}
