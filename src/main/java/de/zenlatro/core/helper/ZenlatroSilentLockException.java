/*
 * Lock exception subtype that passes its lock state unchanged to the parent.
 */
package de.zenlatro.core.helper;

public class ZenlatroSilentLockException extends ZenlatroLockException
{
	public ZenlatroSilentLockException( LockState lockstate)
	{
		super(lockstate);
	}
}
