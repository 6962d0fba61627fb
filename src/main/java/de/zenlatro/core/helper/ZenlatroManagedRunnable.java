/*
 * Template for a runnable with a tracked lifecycle. run records the current thread and a running
 * flag under the object's lock, calls Init and then RunManaged, and logs any Exception from them.
 * It then always attempts Exit before clearing both fields. If Init throws, RunManaged is skipped.
 * Join and CancelAndJoin wait on the recorded thread.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

public abstract class ZenlatroManagedRunnable extends ZenlatroRunnable
{
	private volatile boolean 		m_is_running 			= false;
	private volatile Thread			m_current_thread 		= null;
	
	public void run() 
	{
		synchronized (this)
		{
			m_current_thread 		= Thread.currentThread();			

			m_is_running = true;
		}
		try
		{
			Init();
			RunManaged();
		}
		catch( Exception e )
		{
			LogHelper.Error("Run Managed: ", e);
		}
		try
		{
			Exit();
		}
		catch( Exception e )
		{
			LogHelper.Error("Exit: ", e);
		}
		synchronized (this) {
			m_current_thread 		= null;
			
			m_is_running = false;
		}
	}
	
	abstract public void Init();
	
	abstract public void Exit();
	
	abstract protected void RunManaged() throws Exception;
	
	public void CancelAndJoin(int msek)
	{
		Cancel();
		Join(msek);
	}
	
	public boolean IsRunning()
	{
		return m_is_running;
	}
	
	public boolean Join(int msek) 
	{
		// A timeout of 0 returns at once; passing it to Thread.join would wait forever instead.
		if ( msek == 0) return true;
		// A local copy is taken because run may set the field to null at any moment.
		final Thread 		current_thread 		= m_current_thread;
		if ( current_thread != null )
		{
			try
			{
				current_thread.join(msek);
				// True only if the thread ended within msek; an interrupt while waiting yields
				// false.
				return !current_thread.isAlive();
			}
			catch (InterruptedException e)
			{
				return false;
			}
		}
		// No recorded thread means run has not started or has already finished.
		return true;
	}
	
	public Thread GetThread()
	{
		return m_current_thread;
	}
}
