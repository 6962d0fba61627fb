/*
 * Wraps a plain or throwing lambda as a runnable that never lets a throwable escape. run executes
 * the lambda, hands any throwable to CallError and then always calls EmitAllways. The Get
 * factories set a throwing lambda, an optional error handler, a finish callback and a thread
 * target. CallError either logs the throwable or delivers it to the handler on the thread chosen
 * by that target.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;

import java.awt.EventQueue;
import java.util.function.Consumer;

import javafx.application.Platform;

public class ZenlatroLambdaWrapper extends ZenlatroRunnable
{
	private Runnable 			m_lambda 		= null;
	/**
	 * When set, this takes precedence over m_lambda in RunLambda.
	 */
	private ThrowingRunnable 	m_throwing_lambda 		= null;
	private Consumer<Throwable>	m_error_call 	= null;
	/**
	 * Chooses where CallError runs the error handler; it is stored only by the Get factories,
	 * which are also the only place an error handler is set.
	 */
	private ThreadTarget		m_target 		= null;
	
	public ZenlatroLambdaWrapper(Runnable lambda)
	{
		m_lambda			= lambda;
	}

	/**
	 * Used only by the factories, which fill in the lambda and the target themselves.
	 */
	private ZenlatroLambdaWrapper()
	{}
	
	private void SetTarget(ThreadTarget target)
	{
		m_target = target;
	}
	
	public static ZenlatroLambdaWrapper Get( ThrowingRunnable run_call, ThrowingRunnable finish_call, ThreadTarget target )
	{
		ZenlatroLambdaWrapper wrapper = new ZenlatroLambdaWrapper().SetThrowingLambda(run_call);
		wrapper.ConnectFinished(finish_call, target);
		wrapper.SetTarget(target);
		return wrapper;
	}
	
	public static ZenlatroLambdaWrapper Get( ThrowingRunnable run_call, Runnable finish_call, ThreadTarget target )
	{
		ZenlatroLambdaWrapper wrapper = new ZenlatroLambdaWrapper().SetThrowingLambda(run_call);
		wrapper.ConnectFinished(() -> finish_call.run(), target);
		wrapper.SetTarget(target);
		return wrapper;
	}

	public static ZenlatroLambdaWrapper Get( ThrowingRunnable runnable, ThrowingRunnable finish_call, ThreadTarget target, Consumer<Throwable> error_call	)
	{
		ZenlatroLambdaWrapper wrapper = new ZenlatroLambdaWrapper().SetThrowingLambda(runnable).SetErrorCall(error_call);
		wrapper.ConnectFinished(finish_call, target);
		wrapper.SetTarget(target);
		return wrapper;
	}

	public static ZenlatroLambdaWrapper Get( ThrowingRunnable runnable, Runnable finish_call, ThreadTarget target, Consumer<Throwable> error_call	)
	{
		ZenlatroLambdaWrapper wrapper = new ZenlatroLambdaWrapper().SetThrowingLambda(runnable).SetErrorCall(error_call);
		wrapper.ConnectFinished(() -> finish_call.run(), target);
		wrapper.SetTarget(target);
		return wrapper;
	}
	private ZenlatroLambdaWrapper SetThrowingLambda(ThrowingRunnable runner)
	{
		m_lambda 		   = null;
		// Clearing m_lambda makes RunLambda always take the throwing branch for factory-built
		// wrappers.
		m_throwing_lambda  = runner;
		return this;
	}
	
	private ZenlatroLambdaWrapper SetErrorCall(Consumer<Throwable> call)
	{
		m_error_call 		= call;
		return this;
	}
	
	@Override
	public void run() 
	{
		// Catching Throwable also covers Errors, so CallError sees every failure of the lambda.
		try
		{
			RunLambda();
		}
		catch ( Throwable e )
		{
			CallError(e);
		}
		finally
		{
			// Reached whether the lambda returns normally or throws; a throwable goes to CallError first.
			EmitAllways(null);
		}
	}
	
	private void CallError(Throwable e)
	{
		// Without an error handler, the caught throwable is logged.
		if ( m_error_call == null )
		{
			LogHelper.Error(e);
			return;
		}
		
		// Fehlerbehandlung genau einmal im Ziel-Thread ausführen
		switch ( m_target )
		{
		// Every target other than FxThread and SameThread posts the handler to the AWT event queue
		// and returns at once.
		default:
			EventQueue.invokeLater(() -> m_error_call.accept(e));
			return;
		case FxThread:
			Platform.runLater(() -> m_error_call.accept(e));
			return;
		case SameThread:
			break;
		}
		;
		// Reached only for SameThread: the handler runs synchronously on the running thread,
		// before EmitAllways in run's finally.
		m_error_call.accept(e);
	}
	
	private void RunLambda() throws Exception
	{
		if ( m_throwing_lambda != null )
			m_throwing_lambda.run();
		else
			m_lambda.run();
	}
}
