/*
 * Static thread utilities: look up a live thread's name by its id, join a list of threads under
 * one shared time budget, and run a task on a fresh thread while the caller blocks until it ends.
 * StartAndJoin carries the task's result and any exception back through Value holders, because a
 * lambda may only capture effectively final locals.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.lambda.ThrowingSupplier;

import java.util.List;
import java.util.Set;

public class ThreadHelper
{
   /**
    * Scans each live thread reported by Thread.getAllStackTraces; a thread that has already ended
    * is not in that set, so its id yields "not found".
    */
   public static String GetNameForID(long id)
   {
      Set<Thread> thread_set = Thread.getAllStackTraces().keySet();
      for(Thread compare_thread : thread_set)
      {
         if(compare_thread.getId()==id) return compare_thread.getName();
      }
      return "not found";
   }

   public static void WaitForThreads(List<Thread> thread_list, long timeout_millis)
   {
      long start_time = System.currentTimeMillis();
      long elapsed_time = 0;
      for(Thread thread : thread_list)
      {
         // The budget is shared across threads: with a timeout of 1000 ms and a first join that
         // takes 700 ms, the second thread gets 300 ms. Breaking at zero also means join(0), which
         // would wait forever, is never called.
         long remaining_time = timeout_millis - elapsed_time;
         if (remaining_time <= 0)
         {
            break;
         }
         try
         {
            thread.join(remaining_time);
         }
         catch (Exception exception)
         {
            // A failed join is logged and the loop goes on with the next thread.
            LogHelper.Error("join thread: " + thread.getName(), exception);
         }
         elapsed_time = System.currentTimeMillis() - start_time;
      }
   }

   public static <T> T StartAndJoin(ThrowingSupplier<T> supplier) throws Exception
   {
      Value<Exception> exception = new Value<>();
      Value<T> return_value = new Value<>();
      Thread thread = new Thread(() -> {
         try
         {
            return_value.SetValue(supplier.run());
         }
         catch (Exception e)
         {
            exception.Set(e);
         }
      });
      thread.start();
      // join also makes the worker's writes to the holders visible here. A caught exception is
      // rethrown on the caller; an Error ends the worker without being stored, so null is returned
      // as the result.
      thread.join();
      if (exception.GetValue() != null) throw exception.GetValue();
      return return_value.GetValue();
   }

   public static void StartAndJoin(ThrowingRunnable runnable) throws Exception
   {
      Value<Exception> exception = new Value<>();
      Thread thread = new Thread(() -> {
         try
         {
            runnable.run();
         }
         catch (Exception e)
         {
            exception.Set(e);
         }
      });
      thread.start();
      thread.join();
      if (exception.GetValue() != null) throw exception.GetValue();
   }
}
