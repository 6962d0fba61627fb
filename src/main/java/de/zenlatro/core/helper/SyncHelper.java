/*
 * Named object whose name only shows in toString, e.g. "SyncHelper{db}".
 */
package de.zenlatro.core.helper;

public class SyncHelper
{
	String m_name = "default sync";
	
	public SyncHelper()
	{
		
	}
	
	public SyncHelper(String name)
	{
		m_name = name;
	}
	
	@Override
    public String toString()
	{
		return "SyncHelper{" + m_name + "}";
	}
}
