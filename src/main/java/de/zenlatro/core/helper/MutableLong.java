/*
 * A Number whose boxed long value can be changed in place through SetValue, AddValue and
 * SubtractValue. Its hash and equality follow the current value.
 */
package de.zenlatro.core.helper;

import java.util.Objects;

public class MutableLong extends Number 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Volatile, so each newly assigned Long is visible to other threads; every update stores a new
	 * boxed object.
	 */
	volatile Long m_value = 0L;
	
	public MutableLong() { }
	public MutableLong(long value) { m_value = value; }
	public MutableLong(Long value) { m_value = value; }
	public MutableLong(Integer value) { m_value = value.longValue(); }
	public MutableLong(MutableLong mvalue) { m_value = mvalue.m_value; }

	@Override
	public int hashCode() {
		return m_value.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
	     if (this == obj) return true;
	     if (obj == null) return false;
	     
	     // Needs an exact class match, so subclasses and a plain Long with the same value never
	     // compare equal.
	     if (obj.getClass() == MutableLong.class)
	     {
	    	 MutableLong other = (MutableLong) obj;
	    	 return Objects.equals(m_value, other.m_value);
	     }
	     
	     return false;
	}
	
	public void SetValue(Integer value) { m_value = value.longValue(); }
	public void SetValue(Long value) { m_value = value; }
	public void AddValue(Integer add_value) { m_value += add_value.longValue(); }
	public void AddValue(Long add_value) { m_value += add_value; }
	/**
	 * A Number argument is narrowed through longValue, so a Double 2.9 adds 2 and -2.9 adds -2.
	 */
	public void AddValue(Number add_value) { m_value += add_value.longValue(); }
	public void SubtractValue(Long add_value) { m_value -= add_value; }
	public void SubtractValue(Number add_value) { m_value -= add_value.longValue(); }
	
	@Override
	public int intValue() { return m_value.intValue();	}

	@Override
	public long longValue() { return m_value; }

	@Override
	public float floatValue() { return m_value.floatValue(); }

	@Override
	public double doubleValue() { return m_value.doubleValue(); }
}
