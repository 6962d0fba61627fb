/*
 * Drives WatchDirControl on a temporary folder: a listener list records every WatchDirEvent, while
 * a Receiver is connected by method name to the file-create signal. Events come from a background
 * watch thread, so the tests poll up to ten seconds for a file. They then wait a little longer and
 * run an empty invokeAndWait, so late duplicates and calls already queued on the AWT event thread
 * are seen before the asserts.
 */
package de.zenlatro.core.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WatchDirControlTest
{
	public static class Receiver
	{
		/**
		 * Synchronized because files are added from another thread than the one reading them.
		 */
		final List<File> m_created = Collections.synchronizedList(new ArrayList<>());

		public void OnCreated(File file) { m_created.add(file); }
	}

	private static List<File> Created(List<WatchDirEvent> events)
	{
		List<File> files = new ArrayList<>();
		// Holding the list's lock while iterating is required for a Collections.synchronizedList,
		// or a concurrent add could break the loop.
		synchronized (events)
		{
			for (WatchDirEvent event : events)
				if (event.IsCreated()) files.add(event.GetFile());
		}
		return files;
	}

	private static void WaitFor(List<WatchDirEvent> events, File file) throws InterruptedException
	{
		// Gives up silently after 10 s; the asserts that follow then report the missing file.
		long end = System.currentTimeMillis() + 10_000;
		while (!Created(events).contains(file) && System.currentTimeMillis() < end)
			Thread.sleep(50);
	}

	@Test
	void fileCreatedInWatchedFolderIsSeenOnceAndDisconnectEndsTheSignal(@TempDir Path dir) throws Exception
	{
		List<WatchDirEvent> events = Collections.synchronizedList(new ArrayList<>());
		Receiver receiver = new Receiver();
		try (WatchDirControl control = new WatchDirControl(dir))
		{
			control.AddWatchListener(events::add);
			// The target is named by string and parameter type, so renaming OnCreated or changing
			// its parameter breaks this connection.
			control.ConnectFileCreate(receiver, "OnCreated", File.class);
			control.StartInThread();

			File eins = Files.createFile(dir.resolve("eins.txt")).toFile();
			WaitFor(events, eins);
			Thread.sleep(300);
			EventQueue.invokeAndWait(() -> {});
			assertEquals(List.of(eins), Created(events));
			assertEquals(List.of(eins), receiver.m_created);

			// After Disconnect, zwei must still reach the listener but not the receiver.
			control.Disconnect(receiver);
			File zwei = Files.createFile(dir.resolve("zwei.txt")).toFile();
			WaitFor(events, zwei);
			Thread.sleep(300);
			EventQueue.invokeAndWait(() -> {});
			assertEquals(List.of(eins, zwei), Created(events));
			assertEquals(List.of(eins), receiver.m_created);
		}
	}

	@Test
	void folderStaysWatchedAfterAnOverflow(@TempDir Path dir) throws Exception
	{
		List<WatchDirEvent> events = Collections.synchronizedList(new ArrayList<>());
		try (WatchDirControl control = new WatchDirControl(dir))
		{
			control.AddWatchListener(events::add);
			// more events than a watch key holds pile up before the watch thread takes the key
			for (int i = 0; i < 700; i++)
				Files.createFile(dir.resolve("datei" + i));
			// The files are made before StartInThread, so their events can only pile up on the key
			// before it is first read.
			Thread.sleep(500);
			control.StartInThread();
			Thread.sleep(500);

			File spaet = Files.createFile(dir.resolve("spaet.txt")).toFile();
			WaitFor(events, spaet);
			assertTrue(Created(events).contains(spaet));
		}
	}
}
