/*
 * Runs a supplier or runnable and turns any failure into logging plus an optional callback instead
 * of a thrown exception. Each overload delegates to one of two core methods. Supplier calls return
 * default_value, which is null when omitted, on failure. The "Message" variants pass the exception
 * to UserInterfaceCore.DoError as the callback.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.util.function.Consumer;

public class ExHelper
{
	
	public static <T> T Execute(ThrowingSupplier<T> supplier)
	{
		return Execute(supplier, null, null);
	}
	
	public static <T> T ExecuteMessage(ThrowingSupplier<T> supplier)
	{
		return Execute(supplier, ExHelper::ErrorMessage, null);
	}
	
	public static <T> T Execute(ThrowingSupplier<T> supplier, T default_value)
	{
		return Execute(supplier, null, default_value);
	}
	
	public static <T> T ExecuteMessage(ThrowingSupplier<T> supplier, T default_value)
	{
		return Execute(supplier, ExHelper::ErrorMessage, default_value);
	}
	
	public static <T> T Execute(ThrowingSupplier<T> supplier, Consumer<Exception> exception_run)
	{
		return Execute(supplier, exception_run, null);
	}
	
	public static <T> T Execute(ThrowingSupplier<T> supplier, Consumer<Exception> exception_run, T default_value)
	{
		try
		{
			return supplier.run();
		}
		catch(Throwable e)
		{
			LogHelper.Error1(e);
			// Throwables that are not Exceptions, such as Errors, are wrapped so the callback
			// always receives an Exception.
			Exception ex = e instanceof Exception ? (Exception)e : new ZenlatroException(e);
			if(exception_run != null)
			{
				exception_run.accept(ex);
			}
			return default_value;
		}
	}
	
	public static void Execute(ThrowingRunnable runnable)
	{
		Execute(runnable, null);
	}
	
	public static void ExecuteMessage(ThrowingRunnable runnable)
	{
		Execute(runnable, ExHelper::ErrorMessage);
	}
	
	public static void Execute(ThrowingRunnable runnable, Consumer<Exception> exception_run)
	{
		try
		{
			runnable.run();
		}
		catch(Exception e)
		{
			LogHelper.Error1(e);
			if(exception_run != null)
			{
				exception_run.accept(e);
			}
		}
	}
	
	private static void ErrorMessage(Exception exception)
	{
		UserInterfaceCore.DoError(exception);
	}
}
