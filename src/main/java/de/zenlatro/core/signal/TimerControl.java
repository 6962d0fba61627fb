/*
 * Drives a Swing Timer that fires every m_msek milliseconds on the event dispatch thread and
 * counts its ticks. On each tick it emits m_timer_signal with m_object to the connected receivers,
 * then posts the optional runnable to the event queue. A non-null m_timer marks a started timer.
 * Stop clears it and the count, so Start after Stop builds a fresh Timer. A negative m_repeats
 * ticks without limit.
 */
package de.zenlatro.core.signal;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

public class TimerControl
{
    protected Signal1Core<Object> m_timer_signal = new Signal1Core<Object>(Object.class);
    protected int m_msek = 0;
    protected int m_repeats = -1;
    protected int m_count = 0;
    protected Timer m_timer = null;
    protected Object m_object = null;
    protected ThrowingRunnable m_swing_runner = null;


    public TimerControl(int msek)
    {
        m_msek = msek;
    }

    public TimerControl(int msek, int repeat)
    {
        m_msek = msek;
        m_repeats = repeat;
    }
    public TimerControl ConnectTimer(Object receiver, String slot)
    {
        m_timer_signal.Connect(receiver, slot );
        return this;
    }

    /**
     * The object's runtime class is registered as the slot's parameter type and the object is
     * passed on every emission, so it must not be null.
     */
    public TimerControl ConnectTimer(Object receiver, String slot, Object object)
    {
        m_timer_signal.Connect(receiver, slot, object.getClass() );
        m_object = object;
        return this;
    }

    public TimerControl ConnectTimer(Class<?> klasse, String slot, Object object)
    {
        m_timer_signal.ConnectStatic( klasse, slot, object.getClass());
        m_object = object;
        return this;
    }


    public TimerControl ConnectTimer(Class<?> klasse, String slot)
    {
        m_timer_signal.ConnectStatic( klasse, slot);
        return this;
    }

    /**
     * Ignored while running, so a new limit applies from the next Start.
     */
    public void SetRepeats(int repeats)
    {
        if( !IsRunning() )
            m_repeats = repeats;
    }

    public boolean IsRunning()
    {
        if( m_timer != null )
            return m_timer.isRunning();
        return false;
    }

    public TimerControl Start(ThrowingRunnable runner)
    {
        m_swing_runner = runner;
        Start();
        return this;
    }

    public TimerControl Start()
    {
        Start(m_msek);
        return this;
    }

    /**
     * msek is stored even when a timer already exists, but the running Timer keeps its original
     * delay until Stop and Start.
     */
    public TimerControl Start(int msek)
    {
        m_msek = msek;

        // bereits gestartet
        if( m_timer != null )
            return this;

        m_count = 0;
        m_timer = new Timer( m_msek, new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                // With m_msek 100 and m_repeats 3, ticks at 100, 200 and 300 ms emit with counts 1
                // to 3, and the tick at 400 ms stops; m_repeats 0 stops on the first tick without
                // emitting.
                if( (m_repeats >= 0) && (m_count >= m_repeats) )
                    Stop();
                else
                {
                    m_count++;
                    Emit();
                }
            }
        });
        m_timer.setRepeats( true );
        m_timer.start();
        return this;
    }

    protected void Emit()
    {
        EmitSignal();
        EmitSwingRunnable();
    }

    private void EmitSignal()
    {
        m_timer_signal.Emit( m_object );
    }

    private void EmitSwingRunnable()
    {
        if( m_swing_runner == null )
            return;
        // Deferred with invokeLater, so it runs after the signal emission; its exceptions are
        // logged, not passed on.
        EventQueue.invokeLater( new Runnable(){
            @Override
            public void run(){
                try
                {
                    m_swing_runner.run();
                }
                catch( Exception e1){
                    LogHelper.Error(e1);
                }
            }});
    }

    public void Stop()
    {
        if( m_timer != null )
            m_timer.stop();
        m_timer = null;
        m_count = 0;
    }

    /**
     * Acts only on a running timer, restarting it with delay as the new interval and a zero count.
     */
    public void AddDelay(int delay)
    {
        if( IsRunning() )
        {
            Stop();
            Start(delay);
        }
    }

    public void Restart(int time)
    {
        if( IsRunning() )
            Stop();
        Start(time);
    }

    /**
     * Emits at once without raising m_count, so this emission does not count toward m_repeats.
     */
    public void CommitPendingSignal()
    {
        if( IsRunning() )
            Emit();
    }

}
