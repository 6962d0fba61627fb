/*
 * Mutable holder for one value, letting a lambda and its caller pass a result through a final
 * reference, with an optional default that Reset restores.
 */
package de.zenlatro.core.helper;

public class Value<T>
{
   T m_value = null;
   T m_default = null;

   public Value()
   {
      m_value = null;
   }

   public Value(T default_value)
   {
      m_value = default_value;
      m_default = default_value;
   }

   /**
    * SetValue and Set are interchangeable, as are GetValue and Get.
    */
   public void SetValue(T value)
   {
      m_value = value;
   }

   public T GetValue()
   {
      return m_value;
   }

   public void Set(T value)
   {
      m_value = value;
   }

   public T Get()
   {
      return m_value;
   }

   public void Reset()
   {
      m_value = m_default;
   }

   /**
    * Equality and the hash code use only the current value; the default plays no part.
    */
   @Override
   public boolean equals(Object o)
   {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      Value<?> value = (Value<?>) o;

      return m_value != null ? m_value.equals(value.m_value) : value.m_value == null;
   }

   @Override
   public int hashCode()
   {
      return m_value != null ? m_value.hashCode() : 0;
   }
}
