/*
 * Wraps one file-watch result: the affected file plus its event kind, which the three Is methods
 * compare against the standard create, modify and delete kinds; kind must be non-null.
 */
package de.zenlatro.core.file;

import java.io.File;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;

public class WatchDirEvent
{
	private WatchEvent.Kind<?> m_kind = null;
	private File m_file = null;

	public WatchDirEvent(File file, WatchEvent.Kind<?> kind)
	{
		m_file = file;
		m_kind = kind;
	}

	public File GetFile()
	{
		return m_file;
	}

	public boolean IsCreated()
	{
		return m_kind.equals(StandardWatchEventKinds.ENTRY_CREATE);
	}

	public boolean IsModified()
	{
		return m_kind.equals(StandardWatchEventKinds.ENTRY_MODIFY);
	}

	public boolean IsDeleted()
	{
		return m_kind.equals(StandardWatchEventKinds.ENTRY_DELETE);
	}

}
