package de.zenlatro.core.signal;

import de.zenlatro.core.helper.RandomHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs at most one pending action at a time. Start calls are ignored while an action is waiting.
 */
public class CustomTimer {

  private volatile Timer m_timer;
  private volatile Runnable m_action;
  private final Object lock = new Object();

  public CustomTimer() {
    m_timer = new Timer();
    m_action = null;
  }

  /**
   * The delay is drawn by RandomHelper from the range min_time to max_time and passed on as
   * milliseconds.
   */
  public void StartRandom(Runnable action, int min_time, int max_time) {
    Start(action, RandomHelper.GetRandom(min_time, max_time));
  }
  /**
   * Startet den Timer mit der angegebenen Verzögerung.
   *
   * @param action        Die Aktion, die nach Ablauf der Verzögerungszeit ausgeführt werden soll.
   * @param delayInMillis Die Verzögerungszeit in Millisekunden.
   */
  public void Start(Runnable action, long delayInMillis) {
    synchronized (lock) {
      if (m_action == null) { // Überprüfen, ob der Timer bereits läuft
        m_action = action;

        // Timer mit Verzögerung starten
        m_timer.schedule(new TimerTask() {
          @Override
          public void run() {
            synchronized (lock) {
              if (m_action != null) { // Überprüfen, ob die Aktion noch anstehend ist
                // The action runs while the lock is held. A Start or Stop made from inside the
                // action runs before m_action is cleared.
                try {
                  m_action.run(); // Aktion ausführen
                } catch (RuntimeException e) {
                  Thread current = Thread.currentThread();
                  current.getUncaughtExceptionHandler().uncaughtException(current, e);
                } finally {
                  m_action = null; // Aktion entfernen
                }
              }
            }
          }
        }, delayInMillis);
      }
    }
  }

  /**
   * Löscht den Timer und die anstehende Aktion.
   */
  public void Stop() {
    synchronized (lock) {
      if (m_action != null) {
        // A cancelled java.util.Timer cannot schedule again, so a new one is made here.
        m_timer.cancel();
        m_action = null;
        // Stop does nothing when no action is pending, so an idle timer keeps its thread.
        m_timer = new Timer();
      }
    }
  }

  // Beispiel zur Verwendung
  public static void main(String[] args) {
    CustomTimer customTimer = new CustomTimer();

    // Starte den Timer mit einer Aktion und einer Verzögerung von 2000 Millisekunden (2 Sekunden)
    customTimer.Start(() -> {
      System.out.println("Aktion nach Ablauf der Zeit!");
    }, 2000L);

    // Versuche erneut, den Timer zu starten (wird nicht starten)
    customTimer.Start(() -> {
      System.out.println("Dieser Aufruf wird ignoriert, da der Timer bereits läuft.");
    }, 1000L);
  }

}
