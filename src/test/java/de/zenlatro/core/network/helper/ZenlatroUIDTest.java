package de.zenlatro.core.network.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zenlatro.core.helper.CaldavNameHelper;
import de.zenlatro.core.helper.LockState;

import org.junit.jupiter.api.Test;

class ZenlatroUIDTest
{
	@Test
	void idSurvivesEveryTextForm()
	{
		ZenlatroUID uid = new ZenlatroUID(4711L, 11L);
		assertEquals(uid, ZenlatroUID.GetUIDFromText(uid.GetTextFromUID()));
		assertEquals(uid, ZenlatroUID.GetUIDFromXText(uid.GetXTextFromUID()));
		assertEquals(uid, ZenlatroUID.GetUIDFromPlaintext(uid.GetPlaintextFromUID()));
		assertEquals(uid, ZenlatroUID.GetZenlatroUID(uid.GetBigUID()));
		assertEquals(uid.hashCode(), new ZenlatroUID(uid).hashCode());
		// The two numbers are not interchangeable: swapped, they make a different id.
		assertNotEquals(uid, new ZenlatroUID(11L, 4711L));
		assertTrue(ZenlatroUID.IsFixUDB_BH(uid));
		// An empty text gives the shared NullID instance itself, not a new null id.
		assertSame(ZenlatroUID.NullID(), ZenlatroUID.GetUIDFromText(""));
		assertFalse(ZenlatroUID.NullID().IsValid());
	}

	@Test
	void caldavNamesAndLockOwnerFollowTheId()
	{
		ZenlatroUID uid = new ZenlatroUID(5L, 7L);
		// Names follow the pattern uid, first number, udb, second number, end.
		assertEquals("uid5udb7end.ics", CaldavNameHelper.GetCaldavCalendarItemHref(uid));
		assertEquals("/addressbooks/uid5udb7end.vcf", CaldavNameHelper.GetCarddavContactPath(uid));

		LockState lock = new LockState(uid).SetLockOwnerServiceName("dienst");
		assertTrue(lock.IsService());
		assertEquals("uid5udb7end", lock.GetLockObjectName());
		// Setting an owner id clears the service flag; setting a service name again resets the
		// owner id to null.
		lock.SetLockOwnerUID(new ZenlatroUID(1L, 2L));
		assertFalse(lock.IsService());
		lock.SetLockOwnerServiceName("dienst");
		assertTrue(lock.GetLockOwnerUID().IsNull());
	}
}
