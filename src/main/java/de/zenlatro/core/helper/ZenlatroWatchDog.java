/*
 * Calls a given Runnable when no sign of life has arrived within a set period. The run loop sleeps
 * until the deadline derived from the last timestamp, then fires the callback if the period has
 * passed and the dog is neither paused nor canceled. SetSignOfLife, Continue, SetWatchTime and
 * Cancel reset the timestamp, and the last three also wake the loop so it recomputes its wait.
 * StartWatch runs the loop on its own daemon thread, while StartSingleWatch runs it on the pool
 * for a single pass.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

public class ZenlatroWatchDog extends ZenlatroRunnable {

    /**
     * Zero or less makes both start methods do nothing.
     */
    private int m_wait_in_milliseconds;

    private final Runnable m_call_me;

    private volatile MyCalendar m_last_sign_of_life = MyCalendar.currentDateTime();

    /**
     * In single mode the loop ends after its first wait, and a sign of life cancels the watch
     * instead of extending the period.
     */
    private boolean m_single_watch = false;

    private volatile boolean m_paused = false;


    public ZenlatroWatchDog(int wait_in_seconds, Runnable call_me) {

        m_wait_in_milliseconds = wait_in_seconds * 1000;
        m_call_me = call_me;
        SetName("Zenlatro Watch dog");
    }


    public ZenlatroWatchDog(int wait_in_seconds, Runnable call_me, String name) {

        m_wait_in_milliseconds = wait_in_seconds * 1000;
        m_call_me = call_me;
        SetName(name);
    }


    @Override
    public void run() {

        // в любом потоке

        m_last_sign_of_life = MyCalendar.currentDateTime();

        // Example with 30 s: the last sign is at t=0 and the loop starts at t=10 s, so it waits
        // 20010 ms. With no sign meanwhile, 30010 ms have passed, which is over 30000, so the
        // callback fires.
        while (!IsCanceled()) {

            WaitSynchronized(GetCurrentWaitTime());

            if (IsNotLastSignOfLife() &&
                !IsCanceled() &&
                !IsPaused())
            {
                LogHelper.Log1(GetName() + " - watch call while last sign: " + m_last_sign_of_life.GetDatumZeitSekunden());
                // Resetting before the call puts the next deadline a full period later, even if
                // the callback takes long.
                SetSignOfLife();
                m_call_me.run();
            }

            if (m_single_watch) {
                // поток завершается !!! =========================
                Cancel();
            }
        }
    }


    private long GetCurrentWaitTime() {

        if (IsPaused()) {
            LogHelper.Log3(GetName() + " - GetCurrentWaitTime paused");
            return m_wait_in_milliseconds + 10; // da eine Pause gehalten wird, so lange warten wie der Timeout
        }

        synchronized (m_last_sign_of_life)
        {
            // This becomes negative once the deadline is more than 10 ms past, and
            // WaitSynchronized then returns at once.
            long time_to_wait = m_last_sign_of_life.GetTime() + m_wait_in_milliseconds - MyCalendar.currentDateTime().GetTime();
            LogHelper.Log3(GetName() + " - GetCurrentWaitTime " + (time_to_wait / 1000));
            return time_to_wait + 10; // 10 ms extra
        }
    }


    private boolean IsNotLastSignOfLife() {

        synchronized (m_last_sign_of_life) {

            long current_millis = MyCalendar.currentDateTime().GetTime();
            long last_millis = m_last_sign_of_life.GetTime();

            // The test is strictly greater, which is why the wait adds 10 ms: waking exactly at
            // the deadline would not fire.
            boolean is_not_last_sign_of_file = (current_millis - last_millis) > m_wait_in_milliseconds;

            LogHelper.Log3(GetName() + " - IsNotLastSignOfLife : " + is_not_last_sign_of_file);

            return is_not_last_sign_of_file;
        }
    }


    public void SetSignOfLife() {

        LogHelper.Log3(GetName() + " - SetSignOfLife ");

        RememberCurrentTime();

        if (m_single_watch) {
            // поток завершается !!! =========================
            Cancel();
        }
    }


    @Override
    public ZenlatroWatchDog Start() {

        return StartWatch();
    }


    public ZenlatroWatchDog StartSingleWatch() {

        LogHelper.Log1(GetName() + " - start single watch " + (m_wait_in_milliseconds / 1000));

        if (m_wait_in_milliseconds > 0) {
            m_single_watch = true;
            m_cancel = false;
            m_paused = false;
            ZenlatroThreadPoolHelper.AddTask(this);
        }

        return this;
    }


    /**
     * Each call starts another thread running the same object.
     */
    public ZenlatroWatchDog StartWatch() {

        LogHelper.Log1(GetName() + " - start watch " + (m_wait_in_milliseconds / 1000));

        if (m_wait_in_milliseconds > 0) {
            m_cancel = false;
            m_paused = false;

            // eigener Daemon-Thread mit niedriger Priorität
            Thread thread = new Thread(this);
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.setDaemon(true);
            thread.setName(GetName());
            thread.start();
        }
        return this;
    }


    public boolean IsPaused() {
        return m_paused;
    }


    /**
     * Does not wake the loop; the flag is read at the next check.
     */
    public void Pause() {
        m_paused = true;
        LogHelper.Log3(GetName() + " - paused ");
    }


    /**
     * Resetting the timestamp keeps paused time from counting toward the period.
     */
    public void Continue() {
        m_paused = false;
        RememberCurrentTime();
        LogHelper.Log3(GetName() + " - continued ");
        NotifySynchronized();
    }


    @Override
    public void Cancel()
    {
        LogHelper.Log3(GetName() + " - cancel ");
        RememberCurrentTime();
        super.Cancel();
    }


    private void RememberCurrentTime() {

        synchronized (m_last_sign_of_life) {

            m_last_sign_of_life = MyCalendar.currentDateTime();
        }
    }


    /**
     * SetSignOfLife restarts the period, and in single mode it ends the watch.
     */
    public void SetWatchTime(int wait_in_seconds) {

        // verhindern, dass der Watchdog in der Zielfunktion einen Timeout erzeugt
        LogHelper.Log1(GetName() + " - set watch time " + wait_in_seconds);

        m_wait_in_milliseconds = wait_in_seconds * 1000;
        SetSignOfLife();
        NotifySynchronized();
    }
}
