/*
 * Session failure that carries only a reason text passed to the parent.
 */
package de.zenlatro.core.helper;

public class ZenlatroSessionException extends ZenlatroException
{
	private static final long serialVersionUID = 1L;


	public ZenlatroSessionException( String grund )
	{
		super( grund );
	}
}
