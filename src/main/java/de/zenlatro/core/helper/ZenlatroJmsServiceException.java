/*
 * Wraps a reason text; given a stack trace array, that array replaces the trace recorded at
 * construction.
 */
package de.zenlatro.core.helper;

public class ZenlatroJmsServiceException extends ZenlatroException
{
	private static final long serialVersionUID = 1L;

	public ZenlatroJmsServiceException(String grund)
	{
		super(grund);
	};
	
	public ZenlatroJmsServiceException(String grund, StackTraceElement[] stackTrace)
	{
		super(grund);
		setStackTrace(stackTrace);
	};
}
