/*
 * Carries a reason text; the two-argument constructor swaps the captured stack trace for one the
 * caller passes in.
 */
package de.zenlatro.core.helper;

public class ZenlatroJmsResponseException extends ZenlatroException
{
	private static final long serialVersionUID = 1L;

	public ZenlatroJmsResponseException(String grund)
	{
		super(grund);
	};
	
	public ZenlatroJmsResponseException(String grund, StackTraceElement[] stackTrace)
	{
		super(grund);
		setStackTrace(stackTrace);
	};
}
