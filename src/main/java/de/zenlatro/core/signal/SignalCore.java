package de.zenlatro.core.signal;

import java.awt.EventQueue;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Signal with no parameter. Receivers are called in list order, and emits can be merged by a
 * timer.
 */
public class SignalCore {
  protected List<ReceiverInfoCore> m_object_method_list = new LinkedList<>();
  // Verzögerung bis zum ersten Aufruf
  protected int m_first_delay = 0;
  // Wiederholen der Verzögerung
  protected int m_repeat_delay = 0;
  // verhindert eine regelmäßige Wiederholung bei nichtgebrauch
  protected int m_stop_millis = 3000;
  // Zeitpunkt der letzte Aktion activity
  protected long m_last_call = 0;
  // Merker, ob ein Aufruf ansteht
  protected volatile boolean m_is_call = false;
  // Ein Timer löst die Zeitschranke aus
  protected Timer m_timer = null;
  // Merker ob Überspringen angefordert wird
  private volatile boolean m_ausführung_stop = false;
  // ignoriert Event Thread wenn true
  // handler = Einfügen in q des Event Dispatching Thread
  private static volatile boolean m_generally_ignore_awt_event_thread = false;

  /**
   * Applies to every SignalCore and Signal1Core. When set, they call receivers on the emitting
   * thread.
   */
  public static void SetGenerallyIgnoreEventThread(boolean ignore) {
    m_generally_ignore_awt_event_thread = ignore;
  }

  public static boolean IsGenerallyIgnoreEventThread() {
    return m_generally_ignore_awt_event_thread;
  }

  // Objekt, method Signal => slot
  public SignalCore Connect(Object receiver, String slot) {
    // Verarbeitungsschritt einstellen => in OnEmitThreadSafe wird Einstellung wieder getan
    StopDispatch();
    // für Syntax Methoden mit Klammern erlaubt
    if (slot.endsWith("()"))
      slot = slot.replace("()", "");
    Method method = null;
    try {
      Class<?>[] leerparam = null;
      method = receiver.getClass().getMethod(slot, leerparam);
    } catch (Exception e) {
      // Ausgabe des Exception
      e.printStackTrace();
      throw new RuntimeException(e.getLocalizedMessage());
    }

    // Empfängerobject und um diese aufzurufende Methode einfügen
    m_object_method_list.add(new ReceiverInfoCore(receiver, method));
    // Returns this so that calls can be chained.
    return this;
  }

  public void ConnectStatic(Class klasse, String slot) {
    // für Syntax Methoden mit Klammern erlaubt
    if (slot.endsWith("()"))
      slot = slot.replace("()", "");

    Method method = null;
    try {
      Class<?>[] leerparam = null;
      method = klasse.getMethod(slot, leerparam);
      // Static slots take no parameter here and are called with null.
      m_object_method_list.add(new ReceiverInfoCore(method, klasse));
    } catch (Exception e) {
      // Ausgabe des Exception
      e.printStackTrace();
      throw new RuntimeException(e.getLocalizedMessage());
    }
  }

  //Einfügen zum Anfang der Liste
  public void ConnectFirst(Object receiver, String slot) {
    // Verarbeitungsschritt einstellen => in OnEmitThreadSafe wird Einstellung wieder getan
    StopDispatch();

    if (slot.endsWith("()")) {
      slot = slot.replace("()", "");
    }

    Method method = null;
    try {
      Class<?>[] leerparam = null;
      method = (receiver.getClass().getMethod(slot, leerparam));
    } catch (Exception e) {
      // Ausgabe des Exception
      e.printStackTrace();
      throw new RuntimeException(e.getLocalizedMessage());
    }

    // Empfangsobject und um diese aufzurufende Methode einfügen
    m_object_method_list.add(0, new ReceiverInfoCore(receiver, method));
  }

  // alle verbindungen zu receiver trennen
  public void Disconnect(Object receiver) {
    Iterator<ReceiverInfoCore> receiver_it = m_object_method_list.iterator();
    while (receiver_it.hasNext()) {
      ReceiverInfoCore receiverinfo = receiver_it.next();
      // Matches by identity. Static entries are skipped, and collected receivers no longer match.
      if (!receiverinfo.IsStatic() && receiverinfo.GetReceiver() == receiver) {
        StopDispatch();
        receiver_it.remove();
      }
    }
  }

  // alle Verbindungen des Sender trennen
  public void DisconnectAll() {
    StopDispatch();
    m_object_method_list.clear();
  }

  private void StopDispatch() {
    m_ausführung_stop = true;
  }

  // Verzögerung setzen in ms

  public SignalCore SetDelay(int first_delay, int repeat_delay) {
    // Unlike Signal1Core, this turns delays off if either value is 0 or less. A timer therefore
    // never gets a repeat delay of 0.
    if (first_delay <= 0 || repeat_delay <= 0) {
      m_first_delay = 0;
      m_repeat_delay = 0;
    } else {
      m_first_delay = first_delay;
      m_repeat_delay = repeat_delay;
    }

    return this;
  }

  // auslösen der kompletten Verarbeitung
  public void Emit() {
    // Standards ausführen ohne eigenen Timer
    if (m_first_delay == 0)
      OnEmitNow();
    else
      // falls der Timer bereits läuft nur den Call-flag setzen und aktuelle Zeit merken sowie den Timer nicht neusetzen
      if (m_timer != null) {
        // The timer keeps running and is not restarted. This emit only extends the idle limit,
        // measured from m_last_call.
        m_is_call = true;
        m_last_call = System.currentTimeMillis();
      } else {
        m_is_call = true;
        m_last_call = System.currentTimeMillis();

        // Timer Aufruf einstellen, falls diese noch nicht mit Timer versehen worden sind
        m_timer = new Timer();
        // Einstellen des Aufrufs mit delay, und Startdelay, sowie Wiederholfrequenz
        m_timer.schedule(new TimerTask() {
          public void run() {
            OnTimer();
          }
        }, m_first_delay, m_repeat_delay);
      }
  }

  // Überprüfung und Ausführung des Signal
  protected void OnTimer() {
    // Timeraufruf
    if (m_timer == null)
      return;

    // kein Aufruf seit dem letzten Durchlauf
    if (m_is_call == false) {
      // => stoppe den Timer
      if (System.currentTimeMillis() - m_last_call > m_stop_millis) {

        // Aus geht es wieder von vorne los mit dem ersten anstoß!!!
        m_timer.cancel();
        m_timer = null;
      }
    } else {
      // tue das naheliegende
      OnEmitNow();
    }
  }

  protected void OnEmitNow() {
    if (ShouldInvokeInEventThread())
      EventQueue.invokeLater(new Runnable() {
        @Override
        public void run() {
          OnEmitThreadSafe();
        }
      });
    else
      OnEmitThreadSafe();
  }

  private boolean ShouldInvokeInEventThread() {
    // Without the global switch, delivery always happens on the AWT event thread.
    return !EventQueue.isDispatchThread() && !IsGenerallyIgnoreEventThread();
  }

  // Ausführung ohne Delay
  protected void OnEmitThreadSafe() {
    // Überspringen zurücksetzen
    m_ausführung_stop = false;

    // anstehender Aufruf wird jetzt ausgeführt
    m_is_call = false;

    Iterator<ReceiverInfoCore> receiver_it = m_object_method_list.iterator();
    // abbrechen, sobald Überspringen angefordert wird
    while (m_ausführung_stop == false && receiver_it.hasNext()) {
      ReceiverInfoCore receiverinfo = receiver_it.next();
      if (receiverinfo.IsStatic())
        receiverinfo.EmitStatic(null);
      else
        // prüfe ob der Empfänger noch existiert
        if (receiverinfo.IsReceiver()) {
          // führe Emit Methode des Empfängers aus
          receiverinfo.EmitInstance(null);
        } else
          // andernfalls entferne unpassenden Verweis
          receiver_it.remove();
    }
    // Reset so that a stop request from this run does not carry over to the next emit.
    m_ausführung_stop = false;
  }

  /**
   * True while any entry is in the list, including dead entries that have not been removed yet.
   */
  public boolean IsReceiver() {
    return (!m_object_method_list.isEmpty());
  }
}
