/*
 * Runs a given task over and over on one background thread, first after durationInMinutes and then
 * every durationInMinutes. start always calls stop first, so calling it again cancels the running
 * schedule instead of adding a second one. stop shuts the executor down and then puts a fresh
 * executor in its place, which lets the same object be started again.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PingScheduler
{
    private ScheduledExecutorService scheduler;
    private final Runnable pingTask;
    private final long durationInMinutes;

    public PingScheduler(long durationInMinutes, Runnable pingTask)
    {
        this.durationInMinutes = durationInMinutes;
        this.pingTask = pingTask;
        this.scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    public void start()
    {
        // After stop, scheduler refers to the new executor, so the task is scheduled there. A
        // period of zero or less makes scheduleAtFixedRate throw IllegalArgumentException.
        stop();
        // Starte den Ping ab der definierten Dauer und wiederhole alle "durationInMinutes" Minuten
        scheduler.scheduleAtFixedRate(pingTask, durationInMinutes, durationInMinutes, TimeUnit.MINUTES);
        LogHelper.LogDebug("--> Ping Schedule Start()");
    }

    public void stop()
    {
        // shutdownNow interrupts a task run that is in progress and drops the pending repeats.
        scheduler.shutdownNow();
        try
        {
            // Waits up to one minute for a running task to end. If this wait is interrupted it is
            // abandoned, but the finally block still installs the new executor.
            scheduler.awaitTermination(1, TimeUnit.MINUTES);
        }
        catch(InterruptedException e)
        {
            LogHelper.LogDebug("--> Ping Schedule Exceptiuon");
        }
        finally
        {
            scheduler = Executors.newSingleThreadScheduledExecutor();
            LogHelper.LogDebug("--> Ping Schedule stopped()");
        }
    }

}
