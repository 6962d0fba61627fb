/*
 * Base for app runnables: subclasses implement OnProperty; status and error default to empty text,
 * priority to 1.
 */
package de.zenlatro.core.appengine;

import de.zenlatro.core.helper.ZenlatroManagedRunnable;

public abstract class ZenlatroAppRunnable extends ZenlatroManagedRunnable
{
	public abstract void OnProperty();	
	
	public String GetStatus()
	{
		return "";
	}
	
	public String GetError()
	{
		return "";
	}
	
	public int GetPriority()
	{
		return 1;
	}
}
