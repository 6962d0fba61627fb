/*
 * A reusable gate: block closes it, unblock opens it and wakes every thread parked in
 * waitIfBlocked, and isBlocked lets callers poll the state. A fair ReentrantLock guards the flag
 * together with its Condition. main runs a short demo with one waiting thread and one polling
 * thread.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ThreadLatch
{
   private final ReentrantLock lock = new ReentrantLock(true);
   private final Condition released = lock.newCondition();
   /**
    * Declared volatile so that isBlocked can read it without taking the lock; writes still happen
    * under the lock so they pair with the Condition.
    */
   private volatile boolean blocked = false;

   public void block()
   {
      LogHelper.LogDebug("block");
      lock.lock();
      try
      {
         blocked = true;
      }
      finally
      {
         lock.unlock();
      }
      LogHelper.LogDebug("block done");
   }

   public void unblock()
   {
      LogHelper.LogDebug("unblock");
      lock.lock();
      try
      {
         blocked = false;
         // signalAll rather than signal, since every parked thread must see the gate open.
         released.signalAll();
      }
      finally
      {
         lock.unlock();
      }
      LogHelper.LogDebug("unblock done");
   }

   public boolean isBlocked()
   {
      return blocked;
   }

   public void waitIfBlocked()
   {
      lock.lock();
      try
      {
         // A loop rather than an if, so a spurious wakeup, or a block call that lands before the
         // woken thread regains the lock, sends it back to waiting.
         while(blocked)
         {
            released.await();
            System.out.println("Thread released");
         }
      }
      catch(Exception e)
      {
         // On interruption, await throws and clears the interrupt status, and the thread returns
         // at once even if the gate is still closed; the finally block still releases the lock.
         return;
      }
      finally {
         lock.unlock();
      }
   }

   public static void main(String[] args) throws InterruptedException
   {
      ThreadLatch threadLatch = new ThreadLatch();

      Thread t1 = new Thread(() -> {
         for (int i = 0; i < 5; i++)
         {
            try
            {
               System.out.println("Thread-1: Warten startet...");
               threadLatch.waitIfBlocked(); // Warte, wenn blockiert
               System.out.println("Thread-1: Entblockiert!");
            }
            catch(Exception e)
            {
               e.printStackTrace();
            }
            try
            {
               Thread.sleep(1000);
            }
            catch (InterruptedException e) {}
         }
      });

      Thread t2 = new Thread(() -> {
         for (int i = 0; i < 5; i++)
         {
            System.out.println("Thread-2: Blockiert? " + threadLatch.isBlocked());
            try
            {
               Thread.sleep(1000);
            }
            catch (InterruptedException e)
            {
               e.printStackTrace();
            }
         }
      });

      t1.start();
      t2.start();

      // Both threads run freely for about 3 s. After block, Thread-1 parks at its next
      // waitIfBlocked call until unblock about 3 s later, while Thread-2 keeps polling and
      // printing.
      Thread.sleep(3000);
      System.out.println("Blockiere...");
      threadLatch.block();

      Thread.sleep(3000);
      System.out.println("Entblockiere...");
      threadLatch.unblock();

      Thread.sleep(3000);
      System.out.println("Fertig!");
   }

}
