/*
 * Checks country names, ISO codes, currencies and currency signs from LaenderInfo, which needs
 * Init before any lookup and gets it once in BeforeAll.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LaenderInfoTest
{
	@BeforeAll
	static void init()
	{
		LaenderInfo.Init();
	}

	@Test
	void countriesAndCurrencies()
	{
		assertEquals("DE", LaenderInfo.GetLandISO("Deutschland"));
		assertEquals("Großbritannien", LaenderInfo.GetLand("UK"));
		assertEquals("CHF", LaenderInfo.GetWährungISO("CH"));
		// An unknown country falls back to EUR, and an empty currency code to the euro sign.
		assertEquals("EUR", LaenderInfo.GetWährungISO("XX"));
		assertEquals("£", LaenderInfo.GetWährungZeichen("GBP"));
		assertEquals("€", LaenderInfo.GetWährungZeichen(""));
		assertEquals(7, LaenderInfo.GetPortoListe().size());
		assertEquals("Ägypten", LaenderInfo.GetAlleLänder().get(1));
	}

	@Test
	void yenAndYuanHaveTheirIsoCodes()
	{
		assertEquals("JPY", LaenderInfo.GetWährungISO("JP"));
		// Yen and yuan share the sign ¥.
		assertEquals("¥", LaenderInfo.GetWährungZeichen("JPY"));
		assertEquals("CNY", LaenderInfo.GetWährungISO("CN"));
		assertEquals("¥", LaenderInfo.GetWährungZeichen("CNY"));
	}

	@Test
	void samoaAndIrelandKeepTheirOwnEntries()
	{
		// WS and AS are separate entries, Samoa and American Samoa.
		assertEquals("Samoa", LaenderInfo.GetLand("WS"));
		assertEquals("AS", LaenderInfo.GetLandISO("Amerikanisch-Samoa"));
		assertTrue(LaenderInfo.IsLand("AS"));
		assertEquals("IDR", LaenderInfo.GetWährungISO("ID"));
		// The map is read directly to show that Ireland has its own entry, so its EUR does not
		// come from the fallback for unknown countries.
		assertTrue(LaenderInfo.m_land_währung_map.containsKey("IE"));
		assertEquals("EUR", LaenderInfo.GetWährungISO("IE"));
	}
}
