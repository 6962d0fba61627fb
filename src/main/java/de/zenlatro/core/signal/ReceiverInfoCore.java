/*
 * Binds one slot method either to a weakly held receiver object or to a class, and calls it
 * reflectively with zero or one argument depending on the method's parameter count. The
 * constructor used decides IsStatic. EmitInstance does nothing once the receiver has been garbage
 * collected.
 */
package de.zenlatro.core.signal;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class ReceiverInfoCore {
  /**
   * A weak reference lets the receiver be collected while still connected; after that GetReceiver
   * returns null and IsReceiver false.
   */
  private WeakReference<Object> m_receiver = null;
  private Method m_method = null;
  private Class m_class;

  public ReceiverInfoCore(Object receiver, Method method) {
    m_receiver = new WeakReference<>(receiver);
    m_method = method;
  }

  public ReceiverInfoCore(Method method, Class klasse) {
    m_class = klasse;
    m_method = method;
  }

  public Object GetReceiver() {
    return m_receiver.get();
  }

  public Method GetMethod() {
    return m_method;
  }

  public boolean IsStatic() {
    return m_class != null;
  }

  public boolean IsReceiver() {
    return GetReceiver() != null;
  }

  public void EmitInstance(Object param) {
    Object receiver = GetReceiver();
    if (receiver != null) {
      Class<?>[] param_array = m_method.getParameterTypes();
      try {
        // Methods with more than one parameter are not invoked; exceptions from invocation are
        // only printed.
        if (param_array.length == 0)
          m_method.invoke(receiver);
        else if (param_array.length == 1)
          m_method.invoke(receiver, param);
      } catch (Exception e)
      {
        e.printStackTrace();
        // Ausgabe des Exception
      }
    }
  }

  public void EmitStatic(Object param) {
    try {
      Class<?>[] param_array = m_method.getParameterTypes();
      if (param_array.length == 0)
        m_method.invoke(null);
      else if (param_array.length == 1)
        m_method.invoke(null, param);
    } catch (Exception e) {
      // Ausgabe des Exception
      e.printStackTrace();
    }
  }
}
