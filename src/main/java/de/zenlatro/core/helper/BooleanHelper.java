/*
 * Reads Objects as booleans: only Boolean instances count, so null or any other type is neither
 * true nor false.
 */
package de.zenlatro.core.helper;

public class BooleanHelper
{

  public static boolean GetBool( Object value )
  {
    return ( value instanceof Boolean bool && bool );
  }

  public static boolean IsTrue( Object value )
  {
    return GetBool( value );
  }
  
  public static boolean IsFalse( Object value)
  {
    return ( value instanceof Boolean bool && !bool );
  }

}
