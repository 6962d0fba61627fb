/*
 * Carries a fixed "Network" label and message text; takes no arguments.
 */
package de.zenlatro.core.helper;

public class ZenlatroNetworkDownException extends ZenlatroException
{	
	public ZenlatroNetworkDownException() 
	{
		super("Network", "Die Netzwerkverbindung wurde unterbrochen");
	};
}
