/*
 * A Number whose boxed double value can be changed in place through SetValue, AddValue and
 * SubtractValue. Its hash and equality follow the current value.
 */
package de.zenlatro.core.helper;

import java.util.Objects;

public class MutableDouble extends Number 
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Volatile, so each newly assigned Double is visible to other threads; every update stores a
	 * new boxed object.
	 */
	volatile Double m_value = 0d;
	
	public MutableDouble() { }
	public MutableDouble(double value) { m_value = value; }
	public MutableDouble(Double value) { m_value = value; }
	public MutableDouble(Integer value) { m_value = value.doubleValue(); }
	/**
	 * Copies the other instance's value at this moment; later changes to either instance stay
	 * separate.
	 */
	public MutableDouble(MutableDouble mvalue) { m_value = mvalue.m_value; }

	/**
	 * Hash and equality follow the changeable value, so altering an instance used as a hash key
	 * leaves it in the wrong bucket.
	 */
	@Override
	public int hashCode() {
		return m_value.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
	     if (this == obj) return true;
	     if (obj == null) return false;
	     
	     // Needs an exact class match, so subclasses and other Number types such as Double are
	     // never equal. Double's equals treats NaN as equal to NaN, and 0.0 as unequal to -0.0.
	     if (obj.getClass() == MutableDouble.class)
	     {
	    	 MutableDouble other = (MutableDouble) obj;
	    	 return Objects.equals(m_value, other.m_value);
	     }
	     
	     return false;
	}
	
	public void SetValue(Integer value) { m_value = value.doubleValue(); }
	public void SetValue(Double value) { m_value = value; }
	public void AddValue(Integer add_value) { m_value += add_value.doubleValue(); }
	public void AddValue(Long add_value) { m_value += add_value.doubleValue(); }
	public void AddValue(Double add_value) { m_value += add_value; }
	/**
	 * Any Number is widened through doubleValue, so a Long or BigDecimal adds its double
	 * approximation.
	 */
	public void AddValue(Number add_value) { m_value += add_value.doubleValue(); }
	public void SubtractValue(Long add_value) { m_value -= add_value.doubleValue(); }
	public void SubtractValue(Number add_value) { m_value -= add_value.doubleValue(); }
	public void SubtractValue(Double add_value) { m_value -= add_value; }
	
	@Override
	public int intValue() { return m_value.intValue();	}

	@Override
	public long longValue() { return m_value.longValue(); }

	@Override
	public float floatValue() { return m_value.floatValue(); }

	@Override
	public double doubleValue() { return m_value.doubleValue(); }
}
