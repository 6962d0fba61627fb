/*
 * An exception that gathers other exceptions in a set, so several failures can be reported
 * together. Duplicates by equals are stored once, and order is not kept.
 */
package de.zenlatro.core.helper;

import java.util.Collection;
import java.util.HashSet;

public class ExceptionCollection extends ZenlatroException
{
	private static final long serialVersionUID = 1L;
	
	private HashSet<Exception> m_exception_set = new HashSet<Exception>();
	
	public ExceptionCollection()
	{
		super("Liste der Ausnahmen");
	}
	
	public void AddException(Exception e)
	{
		m_exception_set.add(e);
	}
	
	public void Clear()
	{
		m_exception_set.clear();
	}
	
	public boolean IsException()
	{
		return !m_exception_set.isEmpty();
	}
	
	@SuppressWarnings("unchecked")
	public Collection<Exception> GetExceptions()
	{
		// Returns a shallow copy of the set, so callers cannot change the internal set.
		return (Collection<Exception>)m_exception_set.clone();
	}
	
	@SuppressWarnings("unchecked")
	public ExceptionCollection GetThrowableClone()
	{
		ExceptionCollection clone = new ExceptionCollection();
		clone.m_exception_set = (HashSet<Exception>)m_exception_set.clone();
		
		return clone;
	}

}
