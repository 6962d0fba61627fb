/*
 * Base class for tasks that run on the shared thread pool and report completion to registered
 * callbacks. Callers chain the Connect and Set methods, which return this, and then call Start to
 * queue the task. The subclass's run calls one of the Emit methods. CallParam passes the parameter
 * to the signal and to each stored consumer and runner: Swing targets go through
 * EventQueue.invokeLater, FX targets go through Platform.runLater, and same-thread targets run at
 * once. Cancel sets a volatile flag that blocks new connections and EmitFinished, and it wakes a
 * thread parked in WaitSynchronized.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingConsumer;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.signal.Signal1Core;

import java.awt.EventQueue;

import javafx.application.Platform;

public abstract class ZenlatroRunnable implements Runnable
{
	static IProgressHandler s_empty_progress_handler = null;
	static IProtokollHandler s_empty_protokoll_handler = null;

	/**
	 * Field initializers call the getters, so each instance starts with the shared defaults and
	 * never holds null here.
	 */
	protected IProgressHandler m_progress_handler = GetEmptyProgressHandler();
	protected IProtokollHandler m_protokoll_handler = GetDefaultProtokollHandler();


	protected IProgressHandler GetEmptyProgressHandler() {
		if (s_empty_progress_handler == null) {
			s_empty_progress_handler = new EmptyProgressHandler();
		}
		return s_empty_progress_handler;
	}


	protected IProtokollHandler GetDefaultProtokollHandler() {
		if (s_empty_protokoll_handler == null) {
			s_empty_protokoll_handler = new DefaultProtokollHandler();
		}
		return s_empty_protokoll_handler;
	}


	/**
	 * A null handler restores the shared default instead of storing null.
	 */
	public ZenlatroRunnable SetProtokollHandler(IProtokollHandler handler) {
		if (handler == null) {
			m_protokoll_handler = GetDefaultProtokollHandler();
		} else {
			m_protokoll_handler = handler;
		}

		return this;
	}


	public ZenlatroRunnable SetProgressHandler(IProgressHandler handler) {
		if (handler == null) {
			m_progress_handler = GetEmptyProgressHandler();
		} else {
			m_progress_handler = handler;
		}

		return this;
	}

	/**
	 * BackgroundThread has no case in the switches below, so it falls to the default branch and is
	 * dispatched like SwingThread.
	 */
	public enum ThreadTarget {
		SwingThread,
		FxThread,
		SameThread,
		BackgroundThread
	}

	/**
	 * Stays null until ConnectFinished with a receiver or SetNoSignalInEventThread creates it;
	 * CallParam skips a null signal.
	 */
	private Signal1Core<Object> m_signal_finished = null;

	/**
	 * Volatile so that a Cancel from another thread is seen by a running loop. Once it is true,
	 * each Connect call leaves its slot unchanged and EmitFinished does nothing.
	 */
	protected volatile boolean m_cancel = false;

	private String m_name = "";

	/**
	 * Last exception thrown by a finish callback; a later failure overwrites it and nothing resets
	 * it.
	 */
	private Exception m_finish_call_exception = null;

	/**
	 * One slot per target: connecting twice to the same target keeps only the second callable.
	 */
	ThrowingConsumer<Object> m_finish_awt_callable = null;
	ThrowingConsumer<Object> m_finish_fx_callable = null;
	ThrowingConsumer<Object> m_finish_thread_callable = null;

	ThrowingRunnable m_finish_awt_runner = null;
	ThrowingRunnable m_finish_fx_runner = null;
	ThrowingRunnable m_finish_thread_runner = null;


	public ZenlatroRunnable ConnectFinished(Object receiver, String slot, Class<?> klasse) {
		if (!m_cancel) {
			GetSignal().Connect(receiver, slot, klasse);
		}
		return this;
	}


	private Signal1Core<Object> GetSignal() {
		if (m_signal_finished == null) {
			m_signal_finished = new Signal1Core<Object>(Object.class);
		}
		return m_signal_finished;
	}


	/**
	 * A null target makes the switch throw NullPointerException; both BackgroundThread and
	 * SwingThread end up on the Swing event thread.
	 */
	public ZenlatroRunnable ConnectFinished(ThrowingConsumer<Object> callable, ThreadTarget target) {
		switch (target) {
			case FxThread : {
				return ConnectFXFinished(callable);
			}
			case SameThread : {
				return ConnectThreadFinished(callable);
			}
			default :
			case SwingThread : {
				return ConnectAWTFinished(callable);
			}
		}
	}


	public ZenlatroRunnable ConnectFinished(ThrowingRunnable callable, ThreadTarget target) {
		switch (target) {
			case FxThread : {
				return ConnectFXFinished(callable);
			}
			case SameThread : {
				return ConnectThreadFinished(callable);
			}
			default :
			case SwingThread : {
				return ConnectAWTFinished(callable);
			}
		}
	}


	public ZenlatroRunnable ConnectAWTFinished(ThrowingConsumer<Object> callable) {
		if (!m_cancel) {
			m_finish_awt_callable = callable;
		}
		return this;
	}


	public ZenlatroRunnable ConnectFXFinished(ThrowingConsumer<Object> callable) {
		if (!m_cancel) {
			m_finish_fx_callable = callable;
		}
		return this;
	}


	public ZenlatroRunnable ConnectThreadFinished(ThrowingConsumer<Object> callable) {
		if (!m_cancel) {
			m_finish_thread_callable = callable;
		}
		return this;
	}


	public ZenlatroRunnable ConnectRunFinished(ThrowingRunnable runner, ThreadTarget target) {
		switch (target) {
			case FxThread : {
				return ConnectFXFinished(runner);
			}
			case SameThread : {
				return ConnectThreadFinished(runner);
			}
			default :
			case SwingThread : {
				return ConnectAWTFinished(runner);
			}
		}
	}


	public ZenlatroRunnable ConnectAWTFinished(ThrowingRunnable runner) {
		if (!m_cancel) {
			m_finish_awt_runner = runner;
		}
		return this;
	}


	public ZenlatroRunnable ConnectFXFinished(ThrowingRunnable runner) {
		if (!m_cancel) {
			m_finish_fx_runner = runner;
		}
		return this;
	}


	public ZenlatroRunnable ConnectThreadFinished(ThrowingRunnable runner) {
		if (!m_cancel) {
			m_finish_thread_runner = runner;
		}
		return this;
	}


	/**
	 * Dropping the signal also drops its connections and any event-thread setting; the next
	 * GetSignal builds a fresh one.
	 */
	public void DisconnectAll() {
		m_finish_awt_callable = null;
		m_finish_fx_callable = null;
		m_finish_thread_callable = null;

		m_finish_awt_runner = null;
		m_finish_fx_runner = null;
		m_finish_thread_runner = null;

		m_signal_finished = null;
	}


	public void SetNoSignalInEventThread() {
		// Threads dürfen nicht in der Event-Thread starten
		GetSignal().SetThisIgnoreEventThread();
	}


	/**
	 * Returns on the timeout, on NotifySynchronized or on an interrupt, whichever comes first. An
	 * msek of zero or less returns at once, and a caught interrupt is not restored.
	 */
	public void WaitSynchronized(long msek) {
		if (msek > 0) {
			synchronized (this) {
				try {
					this.wait(msek);
				} catch (InterruptedException e) {
					// nothing to do
				}
			}
		}
	}


	public void NotifySynchronized() {
		synchronized (this) {
			this.notify();
		}
	}


	protected void EmitFinished(Object param) {
		if (!m_cancel) {
			CallParam(param);
		}
	}


	/**
	 * Unlike EmitFinished, this method and EmitAllways ignore the cancel flag and always dispatch.
	 */
	protected void EmitCanceled(Object param) {
		CallParam(param);
	}


	protected void EmitAllways(Object param) {
		CallParam(param);
	}


	/**
	 * The signal fires first, then the consumers, then the runners. Same-thread targets finish
	 * before this method returns, while Swing and FX targets run later on their own threads and
	 * read the field at that time.
	 */
	protected void CallParam(Object param) {
		if (m_signal_finished != null) {
			m_signal_finished.Emit(param);
		}
		if (m_finish_awt_callable != null) {
			EventQueue.invokeLater(() -> {
				CallException(m_finish_awt_callable, param);
			});
		}
		if (m_finish_fx_callable != null) {
			Platform.runLater(() -> {
				CallException(m_finish_fx_callable, param);
			});
		}
		if (m_finish_thread_callable != null) {
			CallException(m_finish_thread_callable, param);
		}

		if (m_finish_awt_runner != null) {
			EventQueue.invokeLater(() -> {
				RunException(m_finish_awt_runner);
			});
		}
		if (m_finish_fx_runner != null) {
			Platform.runLater(() -> {
				RunException(m_finish_fx_runner);
			});
		}
		if (m_finish_thread_runner != null) {
			RunException(m_finish_thread_runner);
		}
	}


	/**
	 * Catching here keeps one failing callback from stopping the ones after it in CallParam; the
	 * error is logged and kept for IsFinishCallException.
	 */
	protected void CallException(ThrowingConsumer<Object> callable, Object param) {
		try {
			callable.accept(param);
		} catch (Exception e) {
			m_finish_call_exception = e;
			LogHelper.Error(e);
		}
	}


	private void RunException(ThrowingRunnable runner) {
		try {
			runner.run();
		} catch (Exception e) {
			m_finish_call_exception = e;
			LogHelper.Error(e);
		}
	}


	public boolean IsFinishCallException() {
		return m_finish_call_exception != null;
	}


	public Exception getFiniException() {
		return m_finish_call_exception;
	}


	/**
	 * The notify lets a loop parked in WaitSynchronized see the flag now instead of after its
	 * timeout.
	 */
	public void Cancel() {
		m_cancel = true;
		NotifySynchronized();
	}


	public boolean IsCanceled() {
		return m_cancel;
	}


	public ZenlatroRunnable SetName(String name) {
		m_name = name;
		return this;
	}


	public String GetName() {
		return m_name;
	}


	/**
	 * If the pool is shut down, AddTask only logs and drops the task; this method still returns
	 * normally.
	 */
	public ZenlatroRunnable Start() {
		ZenlatroThreadPoolHelper.AddTask(this);
		return this;
	}

}
