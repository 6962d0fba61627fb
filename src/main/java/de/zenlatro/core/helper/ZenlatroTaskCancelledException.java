/*
 * Thrown by SubmitTask when the wait is cancelled, interrupted or times out.
 */
package de.zenlatro.core.helper;

public class ZenlatroTaskCancelledException extends Exception
{

	public ZenlatroTaskCancelledException()
	{
		super();
	}
}
