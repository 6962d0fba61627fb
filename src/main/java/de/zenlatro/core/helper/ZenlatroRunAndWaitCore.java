/*
 * Runs a ZenlatroRunnable on a new minimum-priority thread and blocks the caller until its finish
 * callback fires or the timeout passes. The constructor connects OnFinish as that callback.
 * OnFinish stores the result and wakes the waiting Start. Afterwards Start interrupts the thread
 * if no result arrived. IsResult and GetResult then tell a finished run from a timeout. A null
 * result counts as no result.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.awt.EventQueue;

public class ZenlatroRunAndWaitCore 
{
	protected ZenlatroRunnable 	m_runner 		= null;
	protected int				m_wait 			= 0;
	protected Object			m_result		= null;
	protected String			m_message		= "";
	private	Thread				m_thread		= null;
	
	public ZenlatroRunAndWaitCore(ZenlatroRunnable runner, int msek)
	{
		m_runner = runner;
		// Negative timeouts become 0, and wait(0) then blocks until OnFinish notifies, with no
		// time limit.
		m_wait = Math.max(0, msek);
		
		m_runner.ConnectFinished(this, "OnFinish()", Object.class);
	}
	
	public ZenlatroRunAndWaitCore(ZenlatroRunnable runner, int msek, final String message)
	{
		m_runner = runner;
		m_message = message;
		m_wait = Math.max(0, msek);
		
		m_runner.ConnectFinished(this, "OnFinish()", Object.class);
	}
	
	public ZenlatroRunAndWaitCore Start()
	{
		if ( EventQueue.isDispatchThread() )
		{	
			// Start does not block on the event dispatch thread; it only logs, and m_thread stays
			// null.
			LogHelper.LogError("Aufruf von ZenlatroRunAndWaitCore im EventThread");
		}
		
		else
		{
			// The monitor is held from thread start until wait releases it, so OnFinish's Notify
			// cannot run before the wait begins and its wake-up is not lost.
			synchronized (this)
			{
				StartThread();
				WaitThread();
			}
		}

		StopThread();
		return this;
	}
	
	protected void StopThread()
	{
		// The interrupt is sent only when no result was received, i.e. after a timeout or a null
		// result.
		if ( m_result == null )
			if ( m_thread != null )
				m_thread.interrupt();
		
		m_thread = null;
	}
	
	protected void StartThread()
	{
		m_thread = new Thread(m_runner, "ZenlatroRunAndWait");
		m_thread.setPriority(Thread.MIN_PRIORITY);
		m_thread.start();
	}
	
	protected void WaitThread()
	{	
		synchronized (this)
		{
			try
			{
				// An interrupt or early wake-up just ends the wait; Start then proceeds to
				// StopThread.
				wait(m_wait);
			} catch (InterruptedException e)
			{}
		}
	}
	
	public void OnFinish(Object param)
	{
		m_result = param;
		Notify();
		m_thread = null;
	}
	
	public Object  GetResult()
	{
		return m_result;
	}
	
	public boolean IsResult()
	{
		return m_result != null;	
	}
	
	protected void Notify()
	{	
		synchronized (this)
		{
			notify();
		}
	}
}
