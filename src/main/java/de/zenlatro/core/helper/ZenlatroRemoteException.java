/*
 * Carries only the caller's reason text, handed unchanged to the base constructor.
 */
package de.zenlatro.core.helper;

public class ZenlatroRemoteException extends ZenlatroException
{
	private static final long serialVersionUID = 1L;

	public ZenlatroRemoteException(String grund)
	{
		super(grund);
	};
}
