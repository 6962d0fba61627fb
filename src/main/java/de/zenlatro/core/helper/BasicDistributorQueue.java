/*
 * Collects messages from any thread and hands them in batches to the abstract OnDistribute on one
 * daemon worker thread. Add puts items into m_send_list under that list's lock, dropping
 * duplicates unless SetDoppelte was called, and then wakes the worker. The worker drains the list
 * while it is non-empty, waiting at least m_distribute_time_diff milliseconds between batches, and
 * then blocks until it is notified again. Start creates the worker if there is none. Stop makes
 * the worker leave its loop, and RemoveRunnable then clears the reference and wakes
 * WaitUntilRemoved.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class BasicDistributorQueue<T>
{
  enum Status
  {
      stopped
    , started
  }

  /**
   * Worker body; the queue holds at most one instance in m_distrubute_runner, and its own monitor
   * serves the wait and notify between Add and the worker.
   */
  class DistributerRunnable implements Runnable
  {
    /**
     * Batch owned only by the worker thread, so Add can keep filling m_send_list while a batch is
     * handed out.
     */
    private final List<T> m_runner_send_list = new LinkedList<>();
    private long m_last_distribute_time = 0;
    @Override
    public void run()
    {
      while( IsStarted() )
      {
        try
        { 
          if ( IsStarted() )
            OnDistribute();
          // Items added while OnDistribute is still running keep the list non-empty, so
          // WaitForNotify then returns without waiting.
          WaitForNotify();
        }
        catch( Exception e )
        {
          // If the subclass throws, the loop goes on, but the batch skipped its clear and is
          // delivered again in front of the next batch.
          LogHelper.LogError( BasicDistributorQueue.this.getClass().getSimpleName()+":" );
          LogHelper.Error( e );
        }
      }
      
      RemoveRunnable();
    }

    /**
     * The empty check and wait() both run under the runner's monitor, which NotifyRunnable also
     * takes, so an Add made after the check cannot notify before wait() releases that monitor.
     */
    private void WaitForNotify()
    {
      try
      {
        synchronized( this )
        {
          boolean empty;
          synchronized( m_send_list )
          {
            empty = m_send_list.isEmpty();
          }
          if ( empty && IsStarted() )
            wait();
        }
      }
      catch( InterruptedException e ) { /* dann los */ }
    }

    /**
     * Example: with a diff of 1000 and a last batch 300 ms ago, it gives 700; with the initial
     * time of 0 the result is strongly negative.
     */
    private long GetSleepTime()
    {
      // dann warten wir bis zum nächsten Versenden
      long bereits_verstrichene_zeit = System.currentTimeMillis()-m_last_distribute_time;
      long zu_wartende_zeit = m_distribute_time_diff;

      return  zu_wartende_zeit-bereits_verstrichene_zeit;
    }

    private void OnDistribute()
    {
      while ( !m_send_list.isEmpty() )
      {
        Config.Sleep( GetSleepTime() );
        // davor wird der Zeitpunkt gespeichert, damit wir uns wenigstens das merken.
        RememberDistributeTime();
        // anschließend wird die Liste kopiert, damit die dann ganz fest ist.
        CopySendList();
        BasicDistributorQueue.this.OnDistribute( m_runner_send_list );
        m_runner_send_list.clear();
      }
    }

    void RememberDistributeTime()
    {
      m_last_distribute_time = System.currentTimeMillis();
    }

    void CopySendList()
    {
      synchronized( m_send_list )
      {
        m_runner_send_list.addAll( m_send_list );
        // Copying and clearing under the same lock as CopyMessage moves the items atomically, so
        // none is lost or sent twice.
        m_send_list.clear();
      }

    }
  }

  LinkedList<T>  m_send_list = new LinkedList<>();
  DistributerRunnable m_distrubute_runner = null;
  boolean m_send_only_once = true;
  boolean m_daemon = true;
  private String m_thread_name = "";
  private int m_thread_prio = Thread.MIN_PRIORITY;
  /**
   * Volatile because Start and Stop write it on other threads while the worker loop reads it.
   */
  volatile Status m_status = Status.stopped;
  /**
   * Milliseconds, since GetSleepTime compares it with currentTimeMillis differences.
   */
  volatile int m_distribute_time_diff = 0;

  /**
   * startet die Warteschleife
   */
  public void Start()
  {
    m_status = Status.started;
    StartOrNotifyRunnable();
  }

  /**
   * startet die Warteschleife
   * @param threadname name des threads
   */
  public void Start( String threadname )
  {
    m_status = Status.started;
    SetThreadName( threadname );
    StartOrNotifyRunnable();
  }

  /**
   * stoppt Warteschleife
   */
  public void Stop()
  {
    LogHelper.LogDebug( "Distributer Queue stopped" );
    m_status = Status.stopped;
    // The notify wakes a waiting worker, so it sees the stopped status and ends its loop.
    NotifyRunnable();
  }

  /**
   * prüft ob die Warteschleife gestoppt worden ist
   * @return boolean
   */
  public boolean IsStopped()
  {
    return m_status == Status.stopped;
  }
  
  /**
   * prüft ob die Warteschleife gestartet worden ist
   * @return boolean
   */
  public boolean IsStarted()
  {
    return m_status == Status.started;
  }

  /**
   * fügt eine Nachricht hinzu
   * @param message
   */
  public void Add( T message )
  {
    // Messages added before Start or after Stop are dropped.
    if ( IsStopped() )
      return;
    
    CopyMessage( message );
    NotifyRunnable();
  }

  /**
   * fügt den Inhalt einer Liste hinzu
   * @param message_list
   */
  public void Add( Collection<T> message_list )
  {
    if ( IsStopped() )
      return;
    
    CopyMessageList( message_list );
    NotifyRunnable();
  }

  public void Add( T[] message_array )
  {
    List<T> message_list = Arrays.asList(message_array);
    Add( message_list );
  }

  public void ClearQueue()
  {
    m_send_list.clear();
  }

  void CopyMessage( T message )
  {
    synchronized( m_send_list )
    {
      // Duplicates are judged by equals against items still pending; an item already moved into a
      // batch can be queued again.
      if ( m_send_only_once && m_send_list.contains( message ) )
        return;
      
      m_send_list.add( message );
    }
  }

  void CopyMessageList( Collection<T> message_list )
  {
    synchronized( m_send_list )
    {
      // Because items are added as they are checked, duplicates inside the incoming collection are
      // dropped too: [a, a, b] into an empty list gives [a, b].
      if( m_send_only_once )
      {
        Iterator<T> message_it = message_list.iterator();
        while ( message_it.hasNext() )
        {
          T message = message_it.next();
          if ( !m_send_list.contains( message ) )
            m_send_list.add( message );
        }
      }
      else
        m_send_list.addAll( message_list );
    }
  }

  /**
   * Synchronized on the queue, like RemoveRunnable, so creating and removing the worker cannot
   * interleave; the thread is always a daemon.
   */
  private synchronized void StartOrNotifyRunnable()
  {
    if ( m_distrubute_runner == null )
    {
      m_distrubute_runner = new DistributerRunnable();
      Thread thread = new Thread( m_distrubute_runner );
      thread.setName( GetThreadName() );
      thread.setDaemon( true );
      thread.setPriority( GetPriority() );
      thread.start();
    }
    else
    {
      NotifyRunnable();
    }
  }

  /**
   * setzt die Priorität des Threads<br>
   * Default ist MIN_PRIORITY
   * @param prio
   */
  public void SetPrio( int prio )
  {
    // Only 1, 5 and 10 are kept as given; any other value such as 7 becomes 5.
    switch ( prio )
    {
      case 1:
      case 5:
      case 10: m_thread_prio = prio;
        break;
        
      default:
        m_thread_prio = 5;
        break;
    }
  }
  
  private int GetPriority()
  {
    return m_thread_prio;
  }

  /**
   * Nachrichten werden auch doppelt entgegengenommen<br>
   * Default ist KeineDoppelten
   * @see de.zenlatro.core.helper.BasicDistributorQueue#SetKeineDoppelten()
   */
  public void SetDoppelte()
  {
    m_send_only_once = false;
  }

  /**
   * Nachrichten werden nur einfach entgegengenommen<br>
   * Default ist KeineDoppelten
   * @see de.zenlatro.core.helper.BasicDistributorQueue#SetDoppelte()
   */
  public void SetKeineDoppelten()
  {
    m_send_only_once = true;
  }

  public void SetThreadName( String name )
  {
    m_thread_name = name;
  }

  public void SetMinTimeDiff( int time_diff )
  {
    m_distribute_time_diff = time_diff;
  }

  private String GetThreadName()
  {
    if ( !m_thread_name.isEmpty() )
      return m_thread_name;
    
    return getClass().getSimpleName();
  }

  void NotifyRunnable()
  {
    // Before the first Start there is no worker, so Add only queues.
    if ( m_distrubute_runner == null )
      return;
    
    synchronized( m_distrubute_runner )
    {
      m_distrubute_runner.notify();
    }
  }

  /**
   * If Start was called after the loop ended, a new worker starts at once; NotifyRemoved then
   * wakes WaitUntilRemoved.
   */
  void RemoveRunnable()
  {
    synchronized( this )
    {
      m_distrubute_runner = null;
      if ( IsStarted() )
        StartOrNotifyRunnable();
    }
    NotifyRemoved();
  }

  public void WaitUntilRemoved( int msek )
  {
    if ( m_distrubute_runner == null )
      return;

    synchronized( this )
    {
      {
        try {
          // A msek of 0 waits until notified; after a timeout it returns even if the worker is
          // still alive, so callers can check IsRunnable.
          wait( msek );
        }
        catch( InterruptedException e )
        {
        }
      }
    }
  }

  public void NotifyRemoved()
  {
    synchronized( this )
    {
      notify();
    }
  }

  public boolean IsRunnable()
  {
    return m_distrubute_runner != null;
  }

  /**
   * Runs on the worker thread; the list is cleared once this returns, so it must not be kept.
   */
  public abstract void OnDistribute( List<T> message_list );
}
