/*
 * Coalesces bursts of start calls into a few runs of a task on a non-repeating Swing timer, which
 * begins counting firstDelay as soon as the object is constructed. A start while no timer is
 * running schedules a run after firstDelay. Starts while a run is still pending only set a flag.
 * When the run fires with the flag set, it clears the flag and schedules exactly one more run
 * after repeatDelay.
 */
package de.zenlatro.core.signal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Timer;

// Timer, der Aktivitäten, die in schneller Abfolge ausgelöst werden, zusammenfasst

public class OneShotTimer {
  private Timer timer;
  private final AtomicBoolean isRestartedDuringDelay = new AtomicBoolean(false);
  private final int firstDelay;
  private final int repeatDelay;
  private final Runnable task;

  public OneShotTimer(int firstDelay, int repeatDelay, Runnable task) {
    this.firstDelay = firstDelay;
    this.repeatDelay = repeatDelay;
    this.task = task;
    createTimer(firstDelay);
  }

  private void createTimer(int delay) {
    if (timer != null) {
      timer.stop();
    }
    timer = new Timer(delay, new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        task.run();
        // Any number of starts during one delay collapse into this single follow-up run.
        if (isRestartedDuringDelay.get()) {
          isRestartedDuringDelay.set(false);
          createTimer(repeatDelay);  // Use repeatDelay for subsequent delays
        }
      }
    });
    timer.setRepeats(false);
    timer.start();
  }

  public void start() {
    if (!timer.isRunning()) {
      createTimer(firstDelay);  // Use firstDelay for the initial timer when it's not running
    } else {
      isRestartedDuringDelay.set(true);
    }
  }

  public void stop() {
    timer.stop();
  }
}
