/*
 * Runs a task through ZenlatroThreadPoolHelper.AddTask and then a finish callback, or, if the task
 * throws, an exception callback. The callbacks are set in a chain with OnFinish and OnException,
 * and this has to happen before a Start variant is called, because the queued task reads the
 * fields when it runs. StartSwing posts the callbacks to the AWT event queue, StartFX posts them
 * to the JavaFX application thread, and Start runs them directly on the thread that runs the task.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.lambda.ThrowingRunnable;

import java.awt.EventQueue;
import java.util.function.Consumer;

import javafx.application.Platform;

public class RunHelper
{
    private final ThrowingRunnable m_runnable;

    private Runnable m_finish_runnable;

    private Consumer<Exception> m_exeption_consumer;

    public RunHelper(ThrowingRunnable runnable)
    {
        m_runnable = runnable;
    }

    public RunHelper OnFinish(Runnable runnable)
    {
        m_finish_runnable = runnable;
        return this;
    }

    public RunHelper OnException(Consumer<Exception> ex_consumer)
    {
        m_exeption_consumer = ex_consumer;
        return this;
    }

    public void StartSwing()
    {
        // The cast fixes the lambda's target type as Runnable.
        ZenlatroThreadPoolHelper.AddTask((Runnable) () -> StartSwingInternal());
    }

    private void StartSwingInternal()
    {
        try
        {
            // The finish callback is posted only when run returns without an exception. Both
            // callbacks are checked for null, so each one is optional, and an exception with no
            // consumer set is dropped.
            m_runnable.run();
            if(m_finish_runnable != null)
            {
                EventQueue.invokeLater(() -> m_finish_runnable.run());
            }
        }
        catch(Exception e)
        {
            if(m_exeption_consumer != null)
            {
                EventQueue.invokeLater(() -> m_exeption_consumer.accept(e));
            }
        }
    }

    public void StartFX()
    {
        ZenlatroThreadPoolHelper.AddTask((Runnable) () -> StartFXInternal());
    }

    private void StartFXInternal()
    {
        try
        {
            m_runnable.run();
            if(m_finish_runnable != null)
            {
                Platform.runLater(() -> m_finish_runnable.run());
            }
        }
        catch(Exception e)
        {
            if(m_exeption_consumer != null)
            {
                Platform.runLater(() -> m_exeption_consumer.accept(e));
            }
        }
    }

    public void Start()
    {
        ZenlatroThreadPoolHelper.AddTask((Runnable) () -> StartInternal());
    }

    private void StartInternal()
    {
        try
        {
            m_runnable.run();
            if(m_finish_runnable != null)
            {
                // Here the finish runnable runs inside the try block, so an exception it throws
                // also goes to the exception consumer. In the Swing and FX variants the finish
                // runnable runs later, outside this try.
                m_finish_runnable.run();
            }
        }
        catch(Exception e)
        {
            if(m_exeption_consumer != null)
            {
                m_exeption_consumer.accept(e);
            }
        }
    }
}
