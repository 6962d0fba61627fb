/*
 * Counts calls from any thread and has a daemon thread write the count and the calls per second to
 * a log for each category. The first RecordCall creates the logger and starts the thread; each
 * call increments an atomic counter and notifies a shared lock. The thread sleeps until an
 * interval has passed since its last entry, logs and resets the count, then waits on the lock for
 * the next call.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CallRateLogger {
  private Logger m_logger = null;
  private int m_log_intervall_seconds = 60;
  private AtomicInteger m_callCount = new AtomicInteger(0);
  private long m_startTime = 0;
  private long m_last_log_time;
  private String m_kategorie = "";
  private Object m_lock = new Object();

  /**
   * alles Logs landen in der Kategorie
   * @param kategorie
   */
  public CallRateLogger( String kategorie )
  {
    m_kategorie = kategorie;
  }

  public CallRateLogger SetIntervall( int intervall_in_seconds )
  {
    m_log_intervall_seconds = intervall_in_seconds;
    return this;
  }

  private void InitLogger()
  {
    // m_startTime doubles as the init flag, so the logger and thread are made on the first call.
    if ( m_startTime != 0 )
      return;

    String log_file = new File( "log", m_kategorie ).getAbsolutePath();
    m_logger = LogHelper.GetLogger( log_file, m_kategorie );
    m_startTime = System.currentTimeMillis();
    m_logger.setLevel( Level.INFO );
    StartLogger();
  }

  // Methode zum Aufzeichnen eines Aufrufs
  public void RecordCall()
  {
    InitLogger();

    m_callCount.incrementAndGet();
    // wecken
    synchronized ( m_lock )
    {
      m_lock.notify();
    }
  }

  // Logger-Thread
  private void StartLogger()
  {
    Thread loggerThread = new Thread( () -> {
      try
      {
        while ( true )
        {
          long currentTime = System.currentTimeMillis();
          long timeSinceLastCall = currentTime - m_last_log_time;

          // Berechnen, wie lange der Thread noch warten muss
          long remainingTime = m_log_intervall_seconds * 1000L - timeSinceLastCall;

          if ( remainingTime > 0 )
          {
            // Sleep, um nur bei Bedarf zu loggen
            Config.Sleep( remainingTime );
          }

          // Zeit seit dem Start seit dem letzten loggen ermitteln
          double elapsedSeconds = Math.min( m_log_intervall_seconds, ( System.currentTimeMillis() - m_last_log_time ) / 1000.0 );

          m_last_log_time = System.currentTimeMillis();

          // Calls recorded after this reset are counted in the next entry.
          int count = m_callCount.getAndSet( 0 );

          if ( count > 0 )
          {
            double callsPerSecond = count / elapsedSeconds;
            m_logger.info( String.format( "%s Calls - Calls pro Sekunde: %.2f", count, callsPerSecond ) );
          }

          // warten bis der nächste Call reinkommt
          synchronized ( m_lock )
          {
            // A notify sent while the thread is not waiting is not kept, so waking needs a later
            // call.
            m_lock.wait();
          }
        }
      }
      catch (InterruptedException e)
      {
        m_logger.log( Level.SEVERE, "Logger-Thread unterbrochen", e );
        Thread.currentThread().interrupt();
      }
    } );
    loggerThread.setDaemon( true );
    loggerThread.setName( "logger thread " + m_kategorie );
    loggerThread.setPriority( Thread.MIN_PRIORITY );
    loggerThread.start();
  }

}
