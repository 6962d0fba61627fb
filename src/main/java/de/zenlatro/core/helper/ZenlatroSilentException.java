/*
 * Exception whose first parent argument is always "Stille Ausnahme"; the second is the given text
 * or a fixed default.
 */
package de.zenlatro.core.helper;

public class ZenlatroSilentException extends ZenlatroException
{
	private static final long serialVersionUID = 1L;


	public ZenlatroSilentException()
	{
		super( "Stille Ausnahme", "Stille Ausnahme ohne Text" );
	}


	public ZenlatroSilentException(String silent_text)
	{
		super( "Stille Ausnahme", silent_text );
	}
}
