/*
 * Checks that AuswertungInfo's option setters accept known codes and replace or ignore others, and
 * that its equality survives a Java serialization round trip. Also checks that ErtragInfo keeps
 * running totals of revenue and bookings.
 */
package de.zenlatro.core.buchhaltung;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class AuswertungInfoTest
{
	@Test
	void reportOptionsAndAccumulatedRevenue() throws Exception
	{
		AuswertungInfo info = new AuswertungInfo();
		info.SetAuswertungBilanz();
		info.setSortinfo(AuswertungInfo.SORTINFO_BETRAG);
		// 999 is not a known export code, so the setter falls back to EXPORTINFO_ALLE.
		info.setExportinfo(999);
		info.setKonto(4400);
		// A negative account number is ignored and 4400 stays.
		info.setKonto(-1);
		assertTrue(info.IsAuswertungBilanz());
		assertEquals(AuswertungInfo.SORTINFO_BETRAG, info.getSortinfo());
		assertEquals(AuswertungInfo.EXPORTINFO_ALLE, info.getExportinfo());
		assertEquals(4400, info.getKonto());
		// equals compares the settings, so a changed object differs from a fresh one.
		assertNotEquals(new AuswertungInfo(), info);

		AuswertungInfo muster = AuswertungInfo.GetTestObject();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(muster);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())))
		{
			// The deserialized copy must equal the original, so every field that equals compares
			// has to survive serialization.
			assertEquals(muster, in.readObject());
		}

		ErtragInfo ertrag = new ErtragInfo();
		// The add methods accumulate: 10000 + 5000 gives 15000.
		ertrag.addErlösHaben(10000);
		ertrag.addErlösHaben(5000);
		ertrag.addErlösSoll(-200);
		ertrag.addBuchungen(3);
		assertEquals(15000, ertrag.getErlösHaben());
		assertEquals(-200, ertrag.getErlösSoll());
		assertEquals(3, ertrag.getBuchungen());
	}

	@Test
	void everyPublicAccountOptionIsKept()
	{
		AuswertungInfo info = new AuswertungInfo();
		for (int konto : new int[] { AuswertungInfo.KONTOINFO_AKTIVE, AuswertungInfo.KONTOINFO_INAKTIVE, AuswertungInfo.KONTOINFO_BESTIMMTES })
		{
			info.setKontoinfo(konto);
			assertEquals(konto, info.getKontoinfo());
		}
		// An unknown account option resets to KONTOINFO_ALLE rather than being kept.
		info.setKontoinfo(-18);
		assertEquals(AuswertungInfo.KONTOINFO_ALLE, info.getKontoinfo());
		// The loop relies on the account group codes forming one unbroken integer range from
		// SALDOKONTEN up to ALLE_KONTENGRUPPEN.
		for (int gruppe = AuswertungInfo.KONTENGRUPPEINFO_SALDOKONTEN; gruppe <= AuswertungInfo.KONTENGRUPPEINFO_ALLE_KONTENGRUPPEN; gruppe++)
		{
			info.setKontengruppe(gruppe);
			assertEquals(gruppe, info.getKontengruppe());
		}
		info.setKontengruppe(-74);
		assertEquals(AuswertungInfo.KONTENGRUPPEINFO_ALLE_KONTENGRUPPEN, info.getKontengruppe());
	}
}
