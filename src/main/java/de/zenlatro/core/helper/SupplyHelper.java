/*
 * Runs a ThrowingSupplier as a task queued through ZenlatroThreadPoolHelper.AddTask and hands its
 * result or exception to optional callbacks. The chained OnFinish and OnException calls belong
 * before a Start method, since the task reads those fields when it runs. StartSwing delivers to
 * the AWT event thread, StartFX to the JavaFX application thread, and Start calls back on the
 * worker itself.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.lambda.ThrowingSupplier;

import java.awt.EventQueue;
import java.util.function.Consumer;

import javafx.application.Platform;

public class SupplyHelper<T>
{
	private final ThrowingSupplier<T> m_supplier;
	private Consumer<T> m_consumer;
	private Consumer<Exception> m_exeption_consumer;
	
	public SupplyHelper(ThrowingSupplier<T> supplier)
	{
		m_supplier = supplier;
	}
	
	public SupplyHelper<T> OnFinish(Consumer<T> consumer)
	{
		m_consumer = consumer;
		return this;
	}
	
	public SupplyHelper<T> OnException(Consumer<Exception> ex_consumer)
	{
		m_exeption_consumer = ex_consumer;
		return this;
	}
	
	public void StartSwing()
	{
		ZenlatroThreadPoolHelper.AddTask( () -> StartSwingInternal());
	}
	
	private void StartSwingInternal()
	{
		try
		{
			T result = m_supplier.run();
			if(m_consumer != null)
				EventQueue.invokeLater( () -> m_consumer.accept(result) );
		}
		catch (Exception e)
		{
			if(m_exeption_consumer != null)
				EventQueue.invokeLater( () -> m_exeption_consumer.accept(e));
		}
	}
	
	public void StartFX()
	{
		ZenlatroThreadPoolHelper.AddTask( () -> StartFXInternal());
	}
	
	private void StartFXInternal()
	{
		try
		{
			T result = m_supplier.run();
			if(m_consumer != null)
				Platform.runLater( () -> m_consumer.accept(result) );
		}
		catch (Exception e)
		{
			if(m_exeption_consumer != null)
				Platform.runLater( () -> m_exeption_consumer.accept(e));
		}
	}
	
	public void Start()
	{
		ZenlatroThreadPoolHelper.AddTask( () -> StartInternal());
	}
	
	private void StartInternal()
	{
		try
		{
			// Here the finish callback runs inside the try, so an exception it throws also reaches
			// the exception callback. The Swing and FX variants only schedule it, outside their
			// catch.
			T result = m_supplier.run();
			if(m_consumer != null)
				m_consumer.accept(result);
		}
		catch (Exception e)
		{
			if(m_exeption_consumer != null)
				m_exeption_consumer.accept(e);
		}
	}
}
