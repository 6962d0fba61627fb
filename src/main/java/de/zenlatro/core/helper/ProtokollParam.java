/*
 * Every method holds the instance's lock, so threads of one process can book into the same
 * protocol, and messages keep their order of arrival.
 */
package de.zenlatro.core.helper;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * The protocol of one process: status and error messages, counts of successes and failures, and
 * extra key/value entries.
 */
public class ProtokollParam
{
	/**
	 * The user is no part of IsEmpty and survives ClearAll.
	 */
	private String m_user = "";

	private final List<String> m_status_message_list = new LinkedList<>();

	private final List<String> m_error_message_list = new LinkedList<>();

	private final LinkedHashMap<String, String> m_key_map = new LinkedHashMap<>();

	private int m_success = 0;

	private int m_failed = 0;

	public ProtokollParam()
	{
	}

	public ProtokollParam(String user)
	{
		m_user = user;
	}

	public synchronized void SetUser(String user)
	{
		m_user = user;
	}

	public synchronized void AddStatusMessage(String message)
	{
		m_status_message_list.add(message);
	}

	public synchronized void AddErrorMessage(String message)
	{
		m_error_message_list.add(message);
	}

	/** Books the exception as an error message. */
	public synchronized void AddException(Throwable e)
	{
		// A null exception is booked as the text "null", and the call re-enters the lock this
		// thread already holds.
		AddErrorMessage(String.valueOf(e));
	}

	public synchronized void AddSuccess()
	{
		m_success++;
	}

	public synchronized void AddFailed()
	{
		m_failed++;
	}

	public synchronized void AddKey(String key, String value)
	{
		// A key given twice keeps its first place in the order but takes the newer value.
		m_key_map.put(key, value);
	}

	public synchronized boolean IsEmpty()
	{
		// True only while nothing was booked since construction or the last ClearAll.
		return m_status_message_list.isEmpty() && m_error_message_list.isEmpty() && m_key_map.isEmpty() && m_success == 0 && m_failed == 0;
	}

	public synchronized void ClearAll()
	{
		m_status_message_list.clear();
		m_error_message_list.clear();
		m_key_map.clear();
		m_success = 0;
		m_failed = 0;
	}
}
