/*
 * Keeps an ordered list of consumers, each tagged with the thread it must run on, and Emit walks
 * that list in connect order, handing the same value to each. Only SameThread consumers have run
 * when Emit returns; the others are queued to the Swing event queue, the JavaFX thread or the
 * thread pool.
 */
package de.zenlatro.core.signal;

import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;

import java.awt.EventQueue;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import javafx.application.Platform;

public class XSignal <T>
{

    public enum ThreadTarget{
        SwingThread,
        FxThread,
        SameThread,
        BackgroundThread,
    }

    class Call<T>
    {
        ThreadTarget target = null;
        Consumer<T> call = null;
        Call(Consumer<T> _call, ThreadTarget _target)
        {
            this.call = _call;
            this.target = _target;
        }

        void Emit(T object)
        {
            switch (this.target)
            {
                case FxThread -> Platform.runLater( () -> this.call.accept(object) );
                case SameThread -> this.call.accept(object);
                case BackgroundThread -> ZenlatroThreadPoolHelper.AddTask( (Runnable) () -> this.call.accept(object) );
                // SwingThread lands here through default, as does any target without its own case.
                default -> EventQueue.invokeLater( () -> this.call.accept(object) );
            }
        }
    }

    List<Call<T>> m_emit_list = new LinkedList<Call<T>>();

    public XSignal()
    {
    }

    public void Disconnect()
    {
        m_emit_list.clear();
    }

    public XSignal<T> Connect(Consumer<T> consumer)
    {
        return Connect(consumer, ThreadTarget.SwingThread);
    }

    public XSignal<T> ConnectBackThread(Consumer<T> consumer)
    {
        return Connect(consumer, ThreadTarget.BackgroundThread);
    }

    public XSignal<T> ConnectFxThread(Consumer<T> consumer)
    {
        return Connect(consumer, ThreadTarget.FxThread);
    }

    public XSignal<T> ConnectSameThread(Consumer<T> consumer)
    {
        return Connect(consumer, ThreadTarget.SameThread);
    }



    /**
     * The same consumer connected twice is called twice per emission; Disconnect removes all
     * connections at once and is the only way to remove any.
     */
    public XSignal<T> Connect(Consumer<T> consumer, ThreadTarget target)
    {
        m_emit_list.add( new Call<T>( consumer, target ) );
        return this;
    }

    public void Emit(T object)
    {
        for( Call <T>call : m_emit_list )
        {
            call.Emit(object);
        }
    }


}
