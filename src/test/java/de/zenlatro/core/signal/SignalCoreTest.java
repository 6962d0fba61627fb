/*
 * Exercises SignalCore and Signal1Core through one Receiver class: connecting instance slots by
 * name and static slots by class, emitting, and how far Disconnect, DisconnectAll and a slot that
 * disconnects itself during an emit reach. The untyped signal is emitted through
 * EventQueue.invokeAndWait and the typed ones after SetThisIgnoreEventThread, so each emit can be
 * checked right after it returns. The delayed case waits on a semaphore instead. The static
 * members of Receiver are shared by all tests, so each test that reads them resets them first.
 */
package de.zenlatro.core.signal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class SignalCoreTest
{
	public static class Receiver
	{
		/**
		 * Shared by every Receiver and every test, which is why the tests reset it before
		 * counting.
		 */
		static int s_calls = 0;
		static final List<File> s_files = new ArrayList<>();
		int m_calls = 0;
		final List<File> m_files = new ArrayList<>();

		public void Slot() { m_calls++; }
		public static void StaticSlot() { s_calls++; }
		public void OnFile(File file) { m_files.add(file); }
		public static void OnStaticFile(File file) { s_files.add(file); }
		public void OnText(String text) { }
		/**
		 * Set by the test before OnFileOnce is connected, because that slot calls Disconnect on
		 * it; left null, the first emit would throw a NullPointerException there.
		 */
		Signal1Core<File> m_signal = null;
		public void OnFileOnce(File file) { m_files.add(file); m_signal.Disconnect(this); }
		/**
		 * Released once per delivered emit, so the delayed test can wait on it with a timeout
		 * instead of sleeping.
		 */
		final Semaphore m_delivered = new Semaphore(0);
		public void OnDelivered(File file) { m_delivered.release(); }
	}

	@Test
	void signalReachesInstanceAndStaticSlotUntilDisconnected() throws Exception
	{
		SignalCore signal = new SignalCore();
		Receiver receiver = new Receiver();
		Receiver.s_calls = 0;
		// Connect takes the slot as a signature with parentheses, while ConnectStatic takes a bare
		// method name.
		signal.Connect(receiver, "Slot()");
		signal.ConnectStatic(Receiver.class, "StaticSlot");
		// emitted on the event thread, so the slots are called before Emit returns
		EventQueue.invokeAndWait(signal::Emit);
		assertEquals(1, receiver.m_calls);
		assertEquals(1, Receiver.s_calls);

		// Disconnect drops instance entries only; a static slot is not a receiver of that name
		signal.Disconnect(receiver);
		signal.Disconnect(Receiver.class);
		EventQueue.invokeAndWait(signal::Emit);
		assertEquals(1, receiver.m_calls);
		assertEquals(2, Receiver.s_calls);

		signal.DisconnectAll();
		EventQueue.invokeAndWait(signal::Emit);
		// After DisconnectAll the static slot is gone too, so the count stays at 2.
		assertEquals(2, Receiver.s_calls);
	}

	@Test
	void signal1DisconnectsInstancesKeepsStaticSlotsAndChecksTheParameterClass()
	{
		Signal1Core<File> signal = new Signal1Core<>(File.class);
		signal.SetThisIgnoreEventThread();
		Receiver receiver = new Receiver();
		Receiver.s_files.clear();
		signal.Connect(receiver, "OnFile", File.class);
		signal.ConnectStatic(Receiver.class, "OnStaticFile", File.class);
		File eins = new File("eins");
		signal.Emit(eins);
		assertEquals(List.of(eins), receiver.m_files);
		assertEquals(List.of(eins), Receiver.s_files);

		signal.Disconnect(receiver);
		signal.Disconnect(Receiver.class);
		File zwei = new File("zwei");
		signal.Emit(zwei);
		assertEquals(List.of(eins), receiver.m_files);
		assertEquals(List.of(eins, zwei), Receiver.s_files);

		// a slot for another parameter class is refused at connect time
		assertThrows(RuntimeException.class, () -> signal.Connect(receiver, "OnText", String.class));
	}

	@Test
	void signal1WithOnlyAFirstDelayDeliversEachEmit() throws Exception
	{
		Signal1Core<File> signal = new Signal1Core<>(File.class);
		// Delays of 10 and 0: each of the two emits must still arrive within five seconds.
		signal.SetDelay(10, 0).SetThisIgnoreEventThread();
		Receiver receiver = new Receiver();
		signal.Connect(receiver, "OnDelivered", File.class);
		signal.Emit(new File("eins"));
		assertTrue(receiver.m_delivered.tryAcquire(5, TimeUnit.SECONDS));
		signal.Emit(new File("zwei"));
		assertTrue(receiver.m_delivered.tryAcquire(5, TimeUnit.SECONDS));
	}

	@Test
	void signal1ReceiverThatDisconnectsItselfLetsTheNextOneBeCalled()
	{
		Signal1Core<File> signal = new Signal1Core<>(File.class);
		signal.SetThisIgnoreEventThread();
		Receiver once = new Receiver();
		once.m_signal = signal;
		Receiver receiver = new Receiver();
		signal.Connect(once, "OnFileOnce", File.class);
		signal.Connect(receiver, "OnFile", File.class);
		File eins = new File("eins");
		File zwei = new File("zwei");
		signal.Emit(eins);
		// The second emit reaches only receiver, since once left the signal during the first.
		signal.Emit(zwei);
		assertEquals(List.of(eins), once.m_files);
		assertEquals(List.of(eins, zwei), receiver.m_files);
	}
}
