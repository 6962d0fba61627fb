/*
 * Checks ExHelper.Execute in its supplier, fallback and runnable forms, along with
 * ExceptionCollection, the protocol handlers and the project's exception types. The consumer tests
 * all write into one list, seen, which is read by index, so its entries must arrive in call order.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import de.zenlatro.core.lambda.ThrowingRunnable;
import de.zenlatro.core.message.Modus;
import de.zenlatro.core.network.helper.ZenlatroUID;

class ExHelperTest
{
	@Test
	void executeGivesTheValueOrTheDefault()
	{
		List<Exception> seen = new ArrayList<>();
		assertEquals(5, ExHelper.Execute(() -> 5));
		// The IOException reaches the consumer unchanged, and the fallback "d" is returned in
		// place of a value.
		assertEquals("d", ExHelper.Execute(() -> { throw new IOException("x"); }, seen::add, "d"));
		Consumer<Exception> add = seen::add;
		// Without a fallback the result is null, and the AssertionError reaches the consumer
		// wrapped in a ZenlatroException, as seen.get(1) shows.
		assertNull(ExHelper.<String>Execute(() -> { throw new AssertionError("y"); }, add));
		ThrowingRunnable runnable = () -> { throw new IOException("z"); };
		ExHelper.Execute(runnable, add);
		assertInstanceOf(IOException.class, seen.get(0));
		assertInstanceOf(ZenlatroException.class, seen.get(1));
		assertEquals("z", seen.get(2).getMessage());
	}

	@Test
	void exceptionCollectionKeepsEachOnce()
	{
		ExceptionCollection collection = new ExceptionCollection();
		IOException io = new IOException("x");
		collection.AddException(io);
		collection.AddException(io);
		// The clone is taken before Clear and still reports the exception afterwards, so clearing
		// the original does not empty the clone.
		ExceptionCollection clone = collection.GetThrowableClone();
		collection.Clear();
		assertFalse(collection.IsException());
		assertTrue(clone.IsException());
		assertEquals(Set.of(io), Set.copyOf(clone.GetExceptions()));
	}

	@Test
	void protocolHandlersCollectWhatTheyAreGiven()
	{
		DefaultProtokollHandler handler = new DefaultProtokollHandler();
		assertTrue(handler.IsEmpty());
		handler.AddSuccessForID("a");
		assertFalse(handler.GetProtokollParam().IsEmpty());
		handler.ClearAll();
		assertTrue(handler.IsEmpty());

		MappedProtokollParam mapped = new MappedProtokollParam("meier");
		mapped.AddStatusMessageForID("akte1", "gelesen");
		mapped.AddError(new IOException("x"));
		// The error added without an ID is filed under MappedProtokollParam.DEFAULT, next to
		// "akte1".
		assertEquals(Set.of("akte1", MappedProtokollParam.DEFAULT), Set.copyOf(mapped.GetIdList()));
		assertFalse(mapped.GetProtokollParam("akte1").IsEmpty());
		// An unknown ID gives an empty parameter rather than null, so IsEmpty can be called on the
		// result.
		assertTrue(mapped.GetProtokollParam("akte2").IsEmpty());
		assertFalse(mapped.GetSingleProtokollParam().IsEmpty());
		// DEFAULT appears in GetIdList but does not count as a valid ID.
		assertFalse(mapped.IsValidID(MappedProtokollParam.DEFAULT));
		assertTrue(mapped.IsValidID("akte1"));

		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try
		{
			// System.out is swapped for a buffer to capture what LoggerProtokollHandler prints. It
			// is restored in finally, so a failure cannot leave later tests printing into the
			// buffer.
			System.setOut(new PrintStream(buffer, true));
			new LoggerProtokollHandler().AddParamForID("id", "schluessel", "wert");
		}
		finally
		{
			System.setOut(out);
		}
		assertTrue(buffer.toString().contains("Key: schluessel, Value: wert"));
	}

	@Test
	void exceptionsKeepTheirModusAndObject()
	{
		assertEquals(Modus.Hinweis, new ZenlatroLoginException("falsches Passwort", Modus.Hinweis).GetMessageInfo().get_modus());
		// Without a Modus, the login exception falls back to Modus.Fehler.
		assertEquals(Modus.Fehler, new ZenlatroLoginException("falsches Passwort").GetMessageInfo().get_modus());
		assertTrue(new ZenlatroLoginException("x").GetGrund().startsWith("Anmeldung an Datenbank: "));

		ZenlatroUID uid = new ZenlatroUID(12, 1);
		ZenlatroLockException lock = new ZenlatroLockException(uid, "Akte 1/24", "Meier");
		assertEquals(uid, lock.GetLockFailedObject());
		assertNull(lock.GetLockState());
		assertTrue(lock.GetGrund().contains("'Akte 1/24' wurde verweigert, weil es gerade von Meier"));
		assertEquals(ZenlatroException.ERROR_LOCK, lock.getFehlerNummer());

		LockState state = new LockState(uid, "Akte").SetLockOwnerUID(new ZenlatroUID(3, 1));
		// This constructor takes the failed object from the state's first UID, not from the owner
		// UID set with SetLockOwnerUID.
		assertEquals(uid, new ZenlatroLockException(state).GetLockFailedObject());
	}
}
