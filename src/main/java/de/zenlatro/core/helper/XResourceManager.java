/*
 * Pools reference-counted resources keyed by T. aquireResource creates a resource through the
 * create function on the first request for a key and returns the same instance on later requests,
 * counting each acquisition. releaseResource finds the wrapper by resource equality and lowers its
 * count. A resource is closed and removed only when it is older than the keep time and its count
 * is zero. That check runs on each release and on a repeating Timer. Map changes in these paths
 * run under the SYNC monitor, so acquire, release, close-all and the timer sweep serialize.
 */
package de.zenlatro.core.helper;

import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.LoadingCache;

import de.zenlatro.core.lambda.ThrowingFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class XResourceManager<T,R>
{
    /**
     * Age is measured from creation, not from last use, so a busy resource becomes removable as
     * soon as its count drops to zero once the keep time has passed.
     */
    private  class   ResourceWrapper<T,R>
    {
        ResourceWrapper(T key, R resource)
        {
            m_resource = resource;
            m_key = key;
            m_startTime = System.currentTimeMillis();
        }

        T        m_key = null;
        R       m_resource = null;
        long     m_startTime = 0;
        AtomicInteger    m_counter = new AtomicInteger(0);

        R   getResource()
        {
            return m_resource;
        }
        T        getKey()
        {
            return m_key;
        }
        long     getStartTime()
        {
            return m_startTime;
        }

        int      getCount()
        {
            return m_counter.get();
        }

        void      increment()
        {
            m_counter.incrementAndGet();
        }

        void      decrement()
        {
            m_counter.decrementAndGet();
        }

        boolean   isUsed()
        {
            return m_counter.get() > 0;
        }

        boolean   isGarbage()
        {
            return ((System.currentTimeMillis() - m_startTime) > GetKeepTimeInMsek());
        }
    }
    
    private long   GetKeepTimeInMsek()
    {
        // Minutes to milliseconds. With the default keep time of 30 the limit is 30 * 60000 =
        // 1,800,000 ms.
        return (m_keep_time * 60000L);
    }
	
    /**
     * The map is concurrent, but the get-create-put sequence and the count checks need this lock
     * to stay consistent with each other.
     */
    private Object SYNC = new Object();

	public static final int DEFAULT_KEEP_TIME = 30;
	public static final int DEFAULT_GARBAGE_TIME = 2;
    

    private ThrowingFunction<R,T> m_create_call = null;
    private Consumer<R>      m_close_call = null;

    LoadingCache<T, AtomicInteger>  m_connectionCounters = Caffeine.newBuilder().build(key -> new AtomicInteger(0));


    ConcurrentHashMap<T, XResourceManager<T,R>.ResourceWrapper<T,R>>   m_resource_map = new ConcurrentHashMap<T,XResourceManager<T,R>.ResourceWrapper<T,R>>();

    int m_keep_time = DEFAULT_KEEP_TIME;                          // in Minuten
	int m_garbage_time = DEFAULT_GARBAGE_TIME;              // in Minuten

    /**
     * Replaced on each startGarbageTimer call, after the previous timer is cancelled.
     */
    private Timer m_timer = null;
   
    

    // Ohne close_call werden Resourcen beim Entsorgen nicht geschlossen
	public XResourceManager (ThrowingFunction<R,T> create_call, Consumer<R> close_call)
    {
        m_create_call = create_call;
        m_close_call = close_call;

		// The sweep starts at construction with the default interval, and setGarbageTime restarts
		// it.
		startGarbageTimer ();
    }
    
    public XResourceManager (ThrowingFunction<R,T> create_call)
    {
        this (create_call, null);
    }

    public XResourceManager<T,R>    setKeepTime (int keep_time)
    {
        // Read again at every sweep, so a new keep time also applies to resources that already
        // exist.
        m_keep_time = keep_time;
        return this;
    }

    public XResourceManager<T,R>    setGarbageTime (int garbage_time)
    {
        m_garbage_time = garbage_time;
		// Restart so the new interval takes effect. For example, 5 gives a first sweep after
		// 300,000 ms and then one every 300,000 ms.
		startGarbageTimer ();
        return this;
    }

    public void           stopTimer ()
    {
        if (m_timer != null)
            m_timer.cancel();
    }


    private void         startGarbageTimer ()
    {
        stopTimer();
        // new Timer() runs its task on a non-daemon thread, so the manager keeps the JVM alive
        // until stopTimer cancels it.
        m_timer = new Timer();
        m_timer.schedule(new TimerTask() 
                            {
                                @Override
                                public void run() {
                                    // Entsorge Resourcen
                                    checkGarbage();
                                }
                            }, m_garbage_time * 60000L, m_garbage_time * 60000L);
        
    }
    
 
    
    private void   closeResource (R resource)
    {
        if (resource != null && m_close_call != null)
            m_close_call.accept(resource);
    }

    private R      createResource (T key) throws Exception
    {
        if (key == null)
            throw new ZenlatroException ("key für resourcemanager ist null");
        return this.m_create_call.run(key);
    }


    /**
     * Returns the cached instance for the key, creating it on first use. If creation throws,
     * nothing is stored and the exception reaches the caller. Each successful call must be matched
     * by one releaseResource, otherwise the count never reaches zero and the resource is never
     * swept.
     */
    public R      aquireResource (T key) throws Exception
    {
        synchronized (SYNC)
        {
            XResourceManager<T,R>.ResourceWrapper<T,R>  resource_wrapper = this.m_resource_map.get(key);
            if (resource_wrapper == null)
            {
                R resource = createResource (key);
                resource_wrapper = new ResourceWrapper<>(key, resource);
                // Creation runs inside the lock, so concurrent callers for the same key share one
                // instance, but callers for other keys wait meanwhile.
                this.m_resource_map.put(key, resource_wrapper);
            }
            resource_wrapper.increment();
            return resource_wrapper.getResource();
        }
    }


    /**
     * Lookup is a linear scan using equals. A resource this manager does not know changes no count
     * but still triggers a sweep.
     */
    public void    releaseResource (R resource)
    {
        synchronized (SYNC)
        {
 
            XResourceManager<T,R>.ResourceWrapper<T,R>  wrapper = getWrapper (resource);
            if (wrapper != null)
                wrapper.decrement();
            // Sweeping here lets an expired resource close right after its last release instead of
            // waiting for the next timer run.
            checkGarbage();
        }
    }


    /**
     * Ignores usage counts: every resource is handed to the close function and the map is emptied.
     * The timer keeps running until stopTimer.
     */
    public void       closeAllResources ()
    {
        synchronized (SYNC)
        {
            for (XResourceManager<T,R>.ResourceWrapper<T,R> wrapper : this.m_resource_map.values())
            {
                closeResource(wrapper.getResource());
            }
            this.m_resource_map.clear();
        }
    }

    private XResourceManager<T,R>.ResourceWrapper<T,R>  getWrapper (R resource)
    {
        for (XResourceManager<T,R>.ResourceWrapper<T,R> wrapper : this.m_resource_map.values())
        {
            // The first match wins. If two keys hold equal resources, the first wrapper in map
            // iteration order is the one decremented.
            if (wrapper.m_resource.equals(resource))
                return wrapper;
        }
        return null;
    }


    // Zum Aufraeumen der Resourcen
    private void                    checkGarbage ()
    {
        synchronized (SYNC)
        {
            // Keys are collected in one pass and removed in a second, so the map is not changed
            // while its values are being iterated.
            List<T>  garbageKeys = new ArrayList<>();
            
            // Schritt 1: Zu schließende Keys sammeln
            for (XResourceManager<T,R>.ResourceWrapper<T,R> wrapper : this.m_resource_map.values())
            {
                // Example: with keep time 30, a resource created 31 minutes ago with count 0 is
                // collected. With count 1 it stays until a sweep after its release.
                if (wrapper.isGarbage() && !wrapper.isUsed()) 
                    garbageKeys.add(wrapper.getKey());
            }
            
            // Schritt 2: Eintraege suchen und entfernen
            for (T key : garbageKeys) 
            {
                XResourceManager<T,R>.ResourceWrapper<T,R> wrapper = this.m_resource_map.remove(key);
                // The close function runs while the lock is held, so a slow close delays acquire
                // and release calls.
                closeResource(wrapper.getResource());
            }
        }
    }
}
