/*
 * Returns value when it equals one of the allowed values and default_value otherwise, e.g. ("x",
 * "a", "a", "b") gives "a".
 */
package de.zenlatro.core.helper;

public class ValueHelper
{
   
   public static<T> T GetValidValue(T value, T default_value, T... value_array)
   {
      for(T ref : value_array)
      {
         if(ref.equals(value)) return value;
      }
      return default_value;
   }

}
