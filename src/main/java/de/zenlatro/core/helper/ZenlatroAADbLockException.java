/*
 * Checked exception with a fixed German message saying the database for filed records is busy with
 * another process and to retry later.
 */
package de.zenlatro.core.helper;

public class ZenlatroAADbLockException extends ZenlatroException
{

	public ZenlatroAADbLockException()
	{
		super("Die Datenbank f\u00FCr die abgelegten Akten wird derzeit von einem anderen Prozess ben\u00F6tigt. Bitte versuchen Sie es sp\u00E4ter noch einmal.");
	}

}
