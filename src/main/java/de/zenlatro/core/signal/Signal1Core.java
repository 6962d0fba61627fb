/*
 * Dispatches one typed value to connected slots found by reflection, either instance methods held
 * weakly through ReceiverInfoCore or static methods. Connect and ConnectStatic resolve a public
 * method by name and append it. Emit either delivers at once or, after SetDelay, starts a
 * java.util.Timer whose ticks deliver only when an Emit is pending, and which cancels itself after
 * m_stop_millis without one. Delivery goes through OnEmitNow, which moves it onto the AWT event
 * thread unless it already runs there or ignoring is switched on here or in SignalCore.
 */
package de.zenlatro.core.signal;

import java.awt.EventQueue;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Signal1Core<T> {
  protected List<ReceiverInfoCore> m_object_method_list = new LinkedList<>();
  /**
   * Every non-null emitted value must be an instance of this class, and typed connections must use
   * it or a subtype of it.
   */
  private Class<?> m_ref_class = null;
  protected int m_first_delay = 0;
  protected int m_repeat_delay = 0;
  /**
   * Idle period in ms: a tick with nothing pending cancels the timer once more than this has
   * passed since the last Emit.
   */
  protected int m_stop_millis = 3000;
  protected long m_last_call = 0;
  /**
   * Set by Emit and cleared when delivery starts; volatile because the timer thread reads it.
   */
  protected volatile boolean m_is_call = false;
  protected Timer m_timer = null;
  protected boolean m_this_ignore_event_thread = false;

  public Signal1Core(Class<?> klasse) {
    m_ref_class = klasse;
  }

  public void Connect(Object receiver, String slot) {
    if (slot.endsWith("()"))
      slot = slot.replace("()", "");

    Method method = null;
    try {
      Class<?>[] leerparam = null;
      // A null parameter array makes getMethod look for a public parameterless method; on failure
      // a RuntimeException carrying only the message is thrown.
      method = receiver.getClass().getMethod(slot, leerparam);
      m_object_method_list.add(new ReceiverInfoCore(receiver, method));
    } catch (Exception e) {
      // Ausgabe des Exception
      e.printStackTrace();
      throw new RuntimeException(e.getLocalizedMessage());
    }
  }

  public void ConnectStatic(Class<?> klasse, String slot, Class<?> param_klasse) {
    if (slot.endsWith("()"))
      slot = slot.replace("()", "");

    Method method = null;
    try {
      // EmitStatic invokes this one-parameter method with a null target, so the method must be
      // static.
      method = klasse.getMethod(slot, param_klasse);
      m_object_method_list.add(new ReceiverInfoCore(method, klasse));
    } catch (Exception e) {
      // Ausgabe des Exception
      e.printStackTrace();
      throw new RuntimeException(e.getLocalizedMessage());
    }
  }

  public void ConnectStatic(Class<?> klasse, String slot) {
    if (slot.endsWith("()"))
      slot = slot.replace("()", "");

    Method method = null;
    try {
      Class<?>[] leerparam = null;
      method = klasse.getMethod(slot, leerparam);
      m_object_method_list.add(new ReceiverInfoCore(method, klasse));
    } catch (Exception e) {
      // Ausgabe des Exception
      e.printStackTrace();
      throw new RuntimeException(e.getLocalizedMessage());
    }
  }

  public Signal1Core<T> Connect(Object receiver, String slot, Class<?> klasse) {
    if (slot.endsWith("()"))
      slot = slot.replace("()", "");

    // The parameter class must be m_ref_class or a subtype, otherwise connecting fails before any
    // lookup.
    if (!m_ref_class.isAssignableFrom(klasse))
      throw new RuntimeException(String.format("Connect Parameter der Klasse '%s' auf '%s'", klasse.toString(), m_ref_class));

    Method method = null;
    try {
      method = receiver.getClass().getMethod(slot, klasse);
      m_object_method_list.add(new ReceiverInfoCore(receiver, method));
    } catch (Exception e) {
      // If there is no one-parameter method of that type, a parameterless slot of the same name is
      // used instead, and the fallback throws if that is missing too.
      Connect(receiver, slot);
    }

    return this;
  }

  public void SetThisIgnoreEventThread() {
    m_this_ignore_event_thread = true;
  }

  public Signal1Core<T> SetDelay(int first_delay, int repeat_delay) {
    // Delaying is switched off only when both delays are non-positive. For example, SetDelay(0,
    // 500) stores both values, yet Emit still delivers at once because the first delay is 0.
    if (first_delay <= 0 && repeat_delay <= 0) {
      m_first_delay = 0;
      m_repeat_delay = 0;
    } else {
      m_first_delay = first_delay;
      m_repeat_delay = repeat_delay;
    }

    return this;
  }

  public void DisconnectAll() {
    m_object_method_list.clear();
  }

  public void Disconnect(Object receiver) {
    // Matches by identity like SignalCore.Disconnect; static entries are kept.
    m_object_method_list.removeIf(receiverinfo -> !receiverinfo.IsStatic() && receiverinfo.GetReceiver() == receiver);
  }

  public void Emit(T param) {

    //Ein Aufruf
    if (m_first_delay == 0)
      OnEmitNow(param);
    //wenn ein Timer bereits auf Aufruf wartet
    else if (m_timer != null) {
      // A timer is alive: only the pending call and its time are recorded, and the timer is not
      // rescheduled.
      m_is_call = true;
      m_last_call = System.currentTimeMillis();
    } else {
      m_is_call = true;
      m_last_call = System.currentTimeMillis();
      // The schedule clamps a negative first delay to 0. Example: SetDelay(100, 500) and one Emit
      // at 0 ms deliver at 100 ms, then idle ticks follow at 600, 1100 and so on, until the tick
      // at 3100 ms finds more than 3000 ms since the last Emit and cancels.
      m_timer = new Timer();
      // With no repeat delay the timer ticks at the first delay and stops as usual when idle.
      m_timer.schedule(new TimerTask() {
        @Override
        public void run() {
          // The task captures the param of the Emit that created the timer, so every tick of this
          // timer delivers that value and values from later Emit calls are not passed on.
          OnTimer(param);
        }
      }, Math.max(0, m_first_delay), m_repeat_delay > 0 ? m_repeat_delay : m_first_delay);
    }
  }

  protected void OnTimer(T param) {
    if (m_timer == null)
      return;
    //wenn der Timer bisher keinen Aufruf hatte
    if (m_is_call == false) {
      // After cancelling, the next Emit starts a fresh timer with the first delay again.
      if (System.currentTimeMillis() - m_last_call > m_stop_millis) {
        m_timer.cancel();
        m_timer = null;
      }
    } else
      OnEmitNow(param);
  }

  private void OnEmitNow(T param) {
    if (ShouldInvokeInEventThread())
      EventQueue.invokeLater(new Runnable() {
        @Override
        public void run() {
          OnEmitThreadSafe(param);
        }
      });
    else
      OnEmitThreadSafe(param);
  }

  private boolean ShouldInvokeInEventThread() {
    // Hand delivery to the event queue only when called off the dispatch thread and neither this
    // signal's nor SignalCore's global ignore flag is set.
    return !EventQueue.isDispatchThread() && !IsThisIgnoreEventThread() && !SignalCore.IsGenerallyIgnoreEventThread();
  }

  public boolean IsThisIgnoreEventThread() {
    return m_this_ignore_event_thread;
  }

  protected void OnEmitThreadSafe(T param) {
    // Cleared before the receivers run, so an Emit made during delivery is picked up by a later
    // tick.
    m_is_call = false;

    // null passes this check; a value of another class throws before any receiver is called.
    if ((param != null) && !m_ref_class.isInstance(param))
      throw new RuntimeException(String.format("Fehlerhafte initialisierung der Klasse %s", getClass().toString()));

    // A copy is iterated, so dead entries can be removed from the live list inside the loop, and
    // connections made during delivery take effect from the next emit.
    Iterator<ReceiverInfoCore> receiver_it = new ArrayList<>(m_object_method_list).iterator();
    while (receiver_it.hasNext()) {
      ReceiverInfoCore receiverinfo = receiver_it.next();

      if (receiverinfo.IsStatic())
        receiverinfo.EmitStatic(param);
      else if (receiverinfo.IsReceiver()) {
        receiverinfo.EmitInstance(param);
      } else
        m_object_method_list.remove(receiverinfo);
    }

  }
}
