package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.lang.reflect.Constructor;
import java.util.Date;

/**
 * Helpers to create objects and check types by class name at run time.
 */
public class ClassHelper
{
  /**
   * Konsole
   * @param args Standardargument
   */
  public static void main( String[] args )
  {
    /* CreateObject */ 
    Date date = CreateObject("java.util.Date");
    date = new Date( 345 );
    date = CreateObject("java.util.Date", 345L);
    LogHelper.Out( date );

    String text = CreateObject("java.lang.String", "hier kommt text");
    text = "hier kommt text";
    LogHelper.Out( text );

    MyCalendar calendar = CreateObject("de.zenlatro.core.helper.MyCalendar", date);
    LogHelper.Out( calendar );
  }
  
  /**
   * ermittelt Class Namen dynamisch
   * @param <T>
   * @param className
   * @return
   */
  public static <T> T CreateObject(String className) {
    try
    {
      Class<?> clazz = Class.forName(className);
      Constructor<?> ctor = clazz.getConstructor();
      Object object = ctor.newInstance();
      // Unchecked cast: a wrong target type only fails later where the result is used.
      return (T) object;
    }
    catch( Exception e )
    {
      LogHelper.Error( e );
      return null;
    }
  }

  /**
   * erstellt ein Object mit einem dynamischen Parameter
   * @param <T>
   * @param className
   * @param param
   * @return
   */
  public static <T> T CreateObject(String className, Object param) {
    try
    {
      Class<?> clazz = Class.forName(className);
      // Looks for a constructor taking the runtime class of param, else the primitive type of a
      // wrapper such as Long; null param throws and gives null.
      Constructor<?> ctor;
      try
      {
        ctor = clazz.getConstructor(param.getClass());
      }
      catch( NoSuchMethodException e )
      {
        ctor = clazz.getConstructor((Class<?>) param.getClass().getField("TYPE").get(null));
      }
      Object object = ctor.newInstance(param);
      return (T) object;
    }
    catch( Exception e )
    {
      LogHelper.Error( e );
      return null;
    }
  }

  
  public static Class GetClassFromName( String name, Class default_class )
  {
    try
    {
      // Uses the thread's context class loader, unlike CreateObject which uses Class.forName.
      return Thread.currentThread().getContextClassLoader().loadClass( name );
    }
    catch( ClassNotFoundException e )
    {
      LogHelper.Error( "ClassHelper class not found: ", e );
    }
    return default_class;
  }

  /**
   * Prüft, ob ein Objekt eine bestimmte Klasse erbt oder nicht.
   * ist als Basis für instanceof gedacht, um mit Klassen bei Super-Klassen Tests durchzuführen
   * @param item jedes Instanz einer Klasse
   * @param refenzklasse Klasse die stetig zutreffen soll ( sei es Superklasse oder als Schnittpunkt )
   * @return
   */
  public static boolean IsInstanceOf( Object item, Class<?> refenzklasse )
  {
    if ( item == null )
      return false;
    
    return refenzklasse.isAssignableFrom( item.getClass() );
  }

  public static boolean IsInstanceOf( Class<?> objekt_klasse, Class<?> refenzklasse )
  {
    return refenzklasse.isAssignableFrom( objekt_klasse );
  }
  
  public static boolean Equals( Object item, Class<?> refenzklasse )
  {
    if ( item == null )
      return false;
    
    // Exact class match only; subclasses give false, unlike IsInstanceOf.
    return refenzklasse == item.getClass();
  }

}
