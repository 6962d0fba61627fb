/*
 * Lets non-GUI code reach the user interface through static methods that forward to whichever
 * UserInterfaceCore subclass is stored in m_current_interface, plus separate callbacks for lock
 * retry, exit and actions. Each static method checks its target for null and then calls the
 * matching protected hook, so the code runs unchanged with no interface installed. In that case
 * messages return Abbrechen, directory and file pickers return an empty string, errors and text go
 * to LogHelper, and the remaining calls do nothing. The field is protected, so only subclasses or
 * same-package code can install an interface.
 */
package de.zenlatro.core.verwaltung;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.LockState;
import de.zenlatro.core.message.Ergebnis;
import de.zenlatro.core.message.MessageInfo;

import java.util.function.Consumer;
import java.util.function.Function;

public abstract class UserInterfaceCore
{
	protected static UserInterfaceCore m_current_interface = null;

	protected static Function<LockState,Boolean> m_retry_lock = null;

	/**
	 * Returns the registered function's answer for the given lock state, or false when no function
	 * is registered.
	 */
	public static boolean RetryLockDialog(LockState lockState)
	{
		if (m_retry_lock != null)
		{
			return m_retry_lock.apply(lockState);
		}

		return false;
	}

	public static void SetRetryLockDialog(Function<LockState,Boolean> retry_lock)
	{
		m_retry_lock = retry_lock;
	}

	/**
	 * Public, so it can be replaced directly as well as through SetExitCall.
	 */
	public static Runnable m_exit_call = null;

	public static void SetExitCall(Runnable exit_call)
	{
		m_exit_call = exit_call;
	}

	public static void DoExit()
	{
		if (m_exit_call != null)
		{
			m_exit_call.run();
		}
	}

	protected static Consumer<Integer> m_do_action_call = null;

	public static void DoAction(int action_id)
	{
		if (m_do_action_call != null)
		{
			m_do_action_call.accept(action_id);
		}
	}

	/**
	 * DoAction silently drops the id when no handler is set; this lets callers check beforehand.
	 */
	public static boolean IsActionCall()
	{
		return m_do_action_call != null;
	}

	/**
	 * Mutable holder whose m_in_ fields carry inputs and whose m_out_ fields take results; all are
	 * long amounts that start at zero.
	 */
	public static class AnrechnungDialogParam
	{
		public long m_in_streitwert = 0;
		public long m_in_anrechenbarer_netto_betrag = 0;
		public long m_in_vorgerichtliche_gebühr = 0;
		public long m_out_anrechnung_betrag = 0;
		public long m_out_streitwert = 0;
	}

	public static Ergebnis DoMessage(MessageInfo messageinfo)
	{		
		if (m_current_interface!=null)
		{
			return m_current_interface.DoMessageGui(messageinfo);
		}

		// With no interface there is nobody to answer, so the message counts as cancelled.
		return Ergebnis.Abbrechen;
	}

	abstract protected Ergebnis DoMessageGui(MessageInfo messageinfo);

	/**
	 * Errors are never dropped: without an interface they are written to the log instead of shown.
	 */
	public static void DoError(Throwable throwable)
	{		
		if (m_current_interface!=null)
		{
			m_current_interface.DoErrorGui(throwable);
		}
		else
		{
			LogHelper.Error(throwable);
		}
	}

	abstract protected void DoErrorGui(Throwable throwable);

	public static void DoListenManager()
	{
		if (m_current_interface!=null)
		{
			m_current_interface.DoListenManagerGui();
		}
	}

	abstract protected void DoListenManagerGui();

	public static String GetExistingDirecory(String hinweis, String exportverzeichnis)
	{
		if (m_current_interface!=null)
		{
			return m_current_interface.GetExistingDirecoryGui(hinweis, exportverzeichnis);
		}

		// An empty string is both the headless result and whatever the hook returns for no
		// selection, so callers cannot tell the two apart.
		return "";
	}

	abstract protected String GetExistingDirecoryGui(String hinweis, String exportverzeichnis);

	public static String GetOpenFileName(String dateiname, String hinweis, String filter)
	{
		if (m_current_interface!=null)
		{
			return m_current_interface.GetOpenFileNameGui(dateiname, hinweis, filter);
		}

		return "";
	}

	abstract protected String GetOpenFileNameGui(String dateiname, String hinweis, String filter);

	public static String GetSaveFileName(String dateiname, String hinweis, String filter)
	{
		if (m_current_interface!=null)
		{
			return m_current_interface.GetSaveFileNameGui(dateiname, hinweis, filter);
		}

		return "";
	}

	abstract protected String GetSaveFileNameGui(String dateiname, String hinweis, String filter);

	/**
	 * Same fallback as GetSaveFileName; only the hook it calls differs.
	 */
	public static String GetSaveFileName_DontConfirmOverwrite(String dateiname, String hinweis, String filter)
	{
		if (m_current_interface!=null)
		{
			return m_current_interface.GetSaveFileName_DontConfirmOverwriteGui(dateiname, hinweis, filter);
		}

		return "";
	}

	abstract protected String GetSaveFileName_DontConfirmOverwriteGui(String dateiname, String hinweis, String filter);

	public static void PrintText(String text)
	{
		if (m_current_interface!=null)
		{
			m_current_interface.DoPrintText(text);
		}
		else
		{
			LogHelper.Log(text);
		}
	}

	abstract protected void DoPrintText(String text);

	public static void CheckOffice()
	{
		if (m_current_interface!=null)
		{
			m_current_interface.DoCheckOffice();
		}
	}

	abstract protected void DoCheckOffice();

	public static void ShowVerzeichnisDialog()
	{
		if (m_current_interface!=null)
		{
			m_current_interface.DoShowVerzeichnisDialog();
		}
	}

	abstract protected void DoShowVerzeichnisDialog();

	public static boolean IsInterface()
	{
		return m_current_interface!=null;
	}

	/**
	 * Without an interface the runnable is discarded, not run on the calling thread.
	 */
	public static void RunInGuiThread(Runnable runner)
	{
		if (m_current_interface!=null)
		{
			m_current_interface.DoRunInGuiThread(runner);
		}
	}

	abstract protected void DoRunInGuiThread(Runnable runner);

	public static void ToFront()
	{
		if (m_current_interface!=null)
		{
			m_current_interface.DoToFront();
		}
	}

	abstract protected void DoToFront();
}
