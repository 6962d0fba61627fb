/*
 * Runs a supplier on whatever thread executes run, then hands its result to a consumer on a chosen
 * thread: the same one, the JavaFX application thread or the Swing event thread. Any failure, from
 * supplier or consumer, is logged and passed to the optional error handler, which runs on its own
 * target or, when none is set, on the consumer's target. The Add methods return this for chaining;
 * supplier and consumer must be set before run, or a NullPointerException takes the error path.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroRunnable.ThreadTarget;
import de.zenlatro.core.lambda.ThrowingConsumer;
import de.zenlatro.core.lambda.ThrowingSupplier;

import java.awt.EventQueue;
import java.util.function.Consumer;

import javafx.application.Platform;

public class ZenlatroConsumerRunnable<T> implements Runnable
{
	ThrowingSupplier<T> m_supplier = null;
	ThrowingConsumer<T> m_consumer = null;
	ThreadTarget m_consumer_target = ThreadTarget.SameThread;
	Consumer<Throwable> m_exception = null;
	/**
	 * Null means errors follow m_consumer_target.
	 */
	ThreadTarget m_exception_target = null;

	public ZenlatroConsumerRunnable<T> AddGetMethod(ThrowingSupplier<T> supplier)
	{
		m_supplier = supplier;
		return this;
	}

	public ZenlatroConsumerRunnable<T> AddSetMethod(ThrowingConsumer<T> consumer, ThreadTarget target)
	{
		// Only checked when assertions are enabled.
		assert target != null : "AddSetMethod : target darf nicht null sein";
		m_consumer = consumer;
		m_consumer_target = target;
		return this;
	}

	public ZenlatroConsumerRunnable<T> AddErrorMethod(Consumer<Throwable> error, ThreadTarget target)
	{
		m_exception = error;
		m_exception_target = target;
		return this;		
	}
	
	public ZenlatroConsumerRunnable<T> AddErrorMethod(Consumer<Throwable> error)
	{
		m_exception = error;
		m_exception_target = null;
		return this;		
	}	
	

	@Override
	public void run()
	{
		try
		{
			T result = m_supplier.run();
			CallResult(result);
		} catch (Throwable e)
		{
			CallException(e);
		}
	}

	private void CallException(Throwable e)
	{
		LogHelper.Error(e);
		if (m_exception != null)
		{
			switch(GetExceptionTarget())
			{
			case FxThread:
				Platform.runLater( () ->{ m_exception.accept(e); } );
				break;
			case SwingThread:
				EventQueue.invokeLater( () ->	{ m_exception.accept(e); } );
				break;
			default:
				m_exception.accept(e);
				break;
			}
		}
	}

	private void CallResult(T result)
	{
		switch(m_consumer_target)
		{
		case FxThread:
			Platform.runLater( () ->{ CallConsumer(m_consumer,result); } );
			break;
		case SwingThread:
			EventQueue.invokeLater( () ->	{ CallConsumer(m_consumer,result); } );
			break;
		default:	
			CallConsumer(m_consumer,result);
			break;
		}
	}

	/**
	 * Needed because a consumer posted to the FX or Swing thread runs outside the try in run, so
	 * its failures would otherwise bypass the error handler.
	 */
	private void CallConsumer(ThrowingConsumer<T> callable, T param)
	{
		try
		{
			callable.accept(param);
		} catch (Throwable e)
		{
			CallException(e);
			LogHelper.Error(e);
		}
	}

	private ThreadTarget GetExceptionTarget()
	{
		return (m_exception_target != null) ? m_exception_target : m_consumer_target;
	}	
}
