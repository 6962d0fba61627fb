/*
 * Passes a fixed German title plus the caller's reason to the two-argument base constructor.
 */
package de.zenlatro.core.helper;

public class ZenlatroParseException extends ZenlatroException
{
    private static final long serialVersionUID = 3755619817215130537L;

	public ZenlatroParseException(String grund)
	{
		super("Fehlerhafte Umwandlung", grund);
	};
}
