/*
 * Watches registered directories with the default WatchService and fans each change out both to
 * IWatchDirListener objects and to per-kind file signals. Registration fills a map from WatchKey
 * to directory. The run loop blocks in WaitForWatch, resolves each event's file name against that
 * directory, and passes the file to ProcessWatchEvent and then ProcessSignal. StopAndDisconnect
 * cancels the loop, closes the watcher, and drops every signal connection and listener; both close
 * and the end of run call it.
 */
package de.zenlatro.core.file;

import de.zenlatro.config.file.CloseHelper;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroRunnable;
import de.zenlatro.core.helper.ZenlatroThreadPoolHelper;
import de.zenlatro.core.signal.Signal1Core;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class WatchDirControl extends ZenlatroRunnable implements AutoCloseable, Closeable
{
	/**
	 * Used when RegisterDir is given no event kinds.
	 */
	private static final WatchEvent.Kind<?>[] DEFAULT_EVENTS =
	{
		StandardWatchEventKinds.ENTRY_CREATE,
		StandardWatchEventKinds.ENTRY_DELETE,
		StandardWatchEventKinds.ENTRY_MODIFY
	};
	
	/**
	 * Unchecked cast that lets entry events be read with a Path context.
	 */
	@SuppressWarnings("unchecked")
	static <T> WatchEvent<T> CastEvent(WatchEvent<?> event) 
	{
			return (WatchEvent<T>) event;
	}
	
	private final WatchService m_watcher;
	/**
	 * Maps each registration key back to its directory, because event contexts hold only a file
	 * name relative to it.
	 */
	private final Map<WatchKey,Path> m_key_dir_map = new HashMap<>();
	
	private final Signal1Core<File> m_signal_file_created = new Signal1Core<>(File.class);
	private final Signal1Core<File> m_signal_file_modified = new Signal1Core<>(File.class);
	private final Signal1Core<File> m_signal_file_deleted = new Signal1Core<>(File.class);

	private final HashSet<IWatchDirListener> m_watch_listener_set = new HashSet<IWatchDirListener>();

	public WatchDirControl() throws IOException
	{
		m_watcher = FileSystems.getDefault().newWatchService();
	}
	public WatchDirControl(File file) throws IOException
	{
		this(file.toPath());
	}
	public WatchDirControl(Path dir) throws IOException
	{
		this();
		RegisterDir(dir);
	}

	// run
	public void StartInThread()
	{
		// Runs this object on a low-priority daemon thread named watchdir, so the watcher does not
		// keep the JVM alive.
		Thread thread = new Thread(this);
		thread.setDaemon(true);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.setName("watchdir");
		thread.start();
	}

	@Override
	public void run()
	{
		while(IsCanceled()==false)
		{
			WaitForWatch();
		}

		EmitAllways("");
		StopAndDisconnect();
	}

	private void WaitForWatch() 
	{
		WatchKey key = null;

		try
		{
			// Blocks until a key is signalled; an interrupt or a closed watcher throws and ends
			// this call without processing.
			key = m_watcher.take();
		}
		catch (Exception x) 
		{
			// auch unterbrochen...
			return; // exit
		}

		Path dir = m_key_dir_map.get(key);
		// A key missing from the map is logged and left without reset, so it delivers no further
		// events.
		if (dir == null) 
		{
			LogHelper.LogError("WatchKey not recognized!!");
			return;
		}

		// eventuell gab es mehrere events
		for (WatchEvent<?> event : key.pollEvents()) 
		{
			WatchEvent.Kind kind = event.kind();
	
			// OVERFLOW: more events may have been lost or discarded; the key is still reset below.
			if (kind == StandardWatchEventKinds.OVERFLOW) 
			{
					continue;
			}
	
			// Context for directory entry event is the file name of entry
			WatchEvent<Path> ev = CastEvent(event);
			Path name = ev.context();
			// The context is a name relative to the registered directory; resolving it gives the
			// full path, e.g. dir /data and context a.pdf give /data/a.pdf.
			Path child = dir.resolve(name);
			File event_file = child.toFile();

			ProcessWatchEvent(event_file, kind);
			ProcessSignal(event_file, kind);
		}
	
		// reset key and remove from set if directory no longer accessible
		boolean valid = key.reset();
		if (!valid) 
		{
			m_key_dir_map.remove(key);
	
			// all directories are inaccessible
			if (m_key_dir_map.isEmpty()) 
			{
					return; // exit
			}
		}
	}

	public void StopAndDisconnect()
	{
		// Cancel comes before closing the watcher, so that when take() fails on the closed service
		// the run loop's next cancellation check ends it.
		Cancel();
		CloseHelper.Close(m_watcher);
		DisconnectAll();
		RemoveAllListeners();
	}

	// watch
	public void RegisterDir(File dir, WatchEvent.Kind<?> ... kind) throws IOException
	{
		RegisterDir(dir.toPath(), kind);
	}
	public void RegisterDir(Path dir, WatchEvent.Kind<?> ... kind) throws IOException
	{
		if(kind.length==0)
			kind = DEFAULT_EVENTS;

		// Registering an already registered directory returns the same key with the new event
		// kinds, so the put below just updates the entry.
		WatchKey key = dir.register(m_watcher, kind);
		if(LogHelper.LOG_DEBUG)
		{
			Path prev = m_key_dir_map.get(key);
			if (prev == null) 
			{
				LogHelper.LogDebug(String.format("register watch service: %s", dir));	
			} 
			else if(dir.equals(prev)==false) 
			{
					LogHelper.LogDebug(String.format("update watch service: %s -> %s", prev, dir));
			}
		}
		
		m_key_dir_map.put(key, dir);
	}

	/**
	 * unwatch 
	 * @param dir
	 */
	public void UnregisterDir(File dir)
	{
		UnregisterDir(dir.toPath());
	}
	public void UnregisterDir(Path dir)
	{
		// Unknown paths are ignored; cancelling the key stops further events for the directory.
		WatchKey key = GetKeyFromPath(dir);
		if (key != null)
		{
			// taste canceln
			key.cancel();
			// aus map nehmen
			m_key_dir_map.remove(key);
		}
	}

	/**
	 * Linear search by Path.equals, which compares paths as given, so a relative path does not
	 * match its absolute registration.
	 */
	private WatchKey GetKeyFromPath(Path dir)
	{
		Iterator<WatchKey> key_it = m_key_dir_map.keySet().iterator();
    while (key_it.hasNext())
    {
      WatchKey key = key_it.next();
      Path ref_dir = m_key_dir_map.get(key);
      if (ref_dir.equals(dir))
      {
        return key;
      }
    }
		return null;
	}

	// signal edge
	public void ConnectFileCreate(Object receiver, String slot, Class<File> klasse)
	{
		m_signal_file_created.Connect(receiver, slot, klasse);	
	}
	public void ConnectFileModified(Object receiver, String slot, Class<File> klasse)
	{
		m_signal_file_modified.Connect(receiver, slot, klasse);	
	}
	public void ConnectFileDeleted(Object receiver, String slot, Class<File> klasse)
	{
		m_signal_file_deleted.Connect(receiver, slot, klasse);	
	}

	/**
	 * Removes the receiver from all three signals in one call.
	 */
	public void Disconnect(Object receiver)
	{
		m_signal_file_created.Disconnect(receiver);	
		m_signal_file_modified.Disconnect(receiver);	
		m_signal_file_deleted.Disconnect(receiver);	
	}
	@Override
	public void DisconnectAll()
	{
		m_signal_file_created.DisconnectAll();	
		m_signal_file_modified.DisconnectAll();	
		m_signal_file_deleted.DisconnectAll();	
	}

	// listener edge
	public synchronized void AddWatchListener(IWatchDirListener listener)
	{
		m_watch_listener_set.add(listener);
	}
	public synchronized void RemoveWatchListener(IWatchDirListener listener)
	{
		m_watch_listener_set.remove(listener);
	}
	private synchronized void RemoveAllListeners()
	{
		m_watch_listener_set.clear();
	}

	/**
	 * The listener set is copied under the lock, so listeners run outside it and may add or remove
	 * listeners. Each listener gets its own event object, and an exception from one is logged
	 * without stopping the rest.
	 */
	private void ProcessWatchEvent(File file, WatchEvent.Kind<?> kind)
	{
		HashSet<IWatchDirListener> temp_listener_set =  null;
		synchronized (this)
		{
			if(m_watch_listener_set.size()==0)
				return;

			// kopie, damit die listener ausserhalb der sperre aufgerufen werden
			temp_listener_set = (HashSet<IWatchDirListener>) m_watch_listener_set.clone();
		}

		for(IWatchDirListener listener : temp_listener_set)
		{
			try
			{
				listener.OnWatch(new WatchDirEvent(file, kind));
			}
			catch (Exception e) 
			{
				LogHelper.Error(e);
			}
		}
	}
	/**
	 * Kinds other than the three entry kinds emit nothing.
	 */
	private void ProcessSignal(File file, WatchEvent.Kind<?> kind)
	{
		if(StandardWatchEventKinds.ENTRY_DELETE.equals(kind))
		{
			m_signal_file_deleted.Emit(file);
		}
		else if(StandardWatchEventKinds.ENTRY_CREATE.equals(kind))
		{
			m_signal_file_created.Emit(file);
		}
		else if(StandardWatchEventKinds.ENTRY_MODIFY.equals(kind))
		{
			m_signal_file_modified.Emit(file);
		}
	}
	/**
	 * Demo listener that stops the control and exits the thread pool as soon as any deletion is
	 * reported.
	 */
	static class WatchDirListener implements IWatchDirListener
	{
		WatchDirControl m_control = null;
		public WatchDirListener(WatchDirControl control)
		{
			m_control = control;
		}

		@Override
		public void OnWatch(WatchDirEvent event)
		{
			if(event.IsDeleted())
			{
				m_control.StopAndDisconnect();
				ZenlatroThreadPoolHelper.Exit();
			}
		}
		
	}
	/**
	 * Demo that watches two fixed directories with debug logging and shuts down on the first
	 * deletion.
	 */
	public static void main(String[] args) throws IOException
	{
		ZenlatroThreadPoolHelper.Init();

		LogHelper.LOG_DEBUG = true;
		Path dir = Paths.get("/Users/maxmuster/luxwork/scaninput");

		// listener
		WatchDirControl wd = new WatchDirControl();
		WatchDirListener listener = new WatchDirListener(wd);

		wd.RegisterDir(new File("/Users/maxmuster/luxwork"));
		wd.RegisterDir(dir);

		wd.AddWatchListener(listener);
		wd.Start();
	}
	@Override
	public void close() 
	{
		StopAndDisconnect();
	}
}
