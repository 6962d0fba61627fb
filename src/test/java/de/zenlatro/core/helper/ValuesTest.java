/*
 * Tests many small value classes and helpers in one pass, then column sorting and tree child
 * counting on their own. Knoten is a minimal subclass of AbstractNode with String values that both
 * tree tests build on. The sorting test creates its columns through the spalte helper, which sets
 * each column's current index and hidden flag.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Values and lists: balances, file numbers, trees, list and compare helpers, small holders and caches. */
class ValuesTest
{
	public static class Knoten extends AbstractNode<String>
	{
		private static final long serialVersionUID = 1L;

		public Knoten()
		{
		}

		public Knoten(String value)
		{
			super(value);
		}
	}

	@Test
	void balancesFileNumbersTreesListsAndHolders(@TempDir Path dir) throws Exception
	{
		SaldoInfo saldo = new SaldoInfo();
		saldo.setAnfangssaldo(30000);
		saldo.AddSoll(10000);
		saldo.AddHaben(45000);
		// 30000 plus Soll 10000 minus Haben 45000 gives −5000.
		assertEquals(-5000, saldo.GetEndSaldo());
		// −5000 prints as its amount divided by 100 with a decimal comma, marked H for the
		// negative side.
		assertEquals("50,00  H", SaldoInfo.GetSollHaben(saldo.GetEndSaldo()));
		SaldoInfo summe = SaldoInfo.GetTestObject(0);
		summe.AddSaldo(SaldoInfo.GetTestObject(10));
		// The expected total is written out for the two test objects built with 0 and 10, and it
		// comes to −4.
		assertEquals(4 + 14 - (5 + 15) + 6 + 16 - (7 + 17), summe.GetEndSaldo());
		// 123456 prints as 1.234,56, divided by 100 with a German thousands dot and decimal comma.
		assertEquals("1.234,56", new FinanzkontoInfo(1200, "Bank", 123456).GetItemText(24402, 0));

		AktenzeichenInfo az = new AktenzeichenInfo();
		az.SetJahr(2023);
		az.SetNummer(42);
		// Year and number pack into year × 100000 + number, so 2023 × 100000 + 42 = 202300042. The
		// text shows the number and a two-digit year.
		assertEquals(202300042L, az.GetAktenzeichen());
		assertEquals("42-23", az.GetText());
		// 205000007 unpacks to number 7 and year 2050, shown here with the full year instead of
		// two digits.
		assertEquals("7-2050", new AktenzeichenInfo(205000007L).GetText());

		Knoten wurzel = new Knoten("Akte");
		wurzel.AddChildrenValues(List.of("Briefe", "Rechnungen"));
		assertEquals(List.of("Briefe", "Rechnungen"), wurzel.GetChildrenValueList());
		// Children added by value get this node as parent. The node with no parent is the root,
		// and a child without children counts as a leaf.
		assertTrue(wurzel.GetChildren().get(0).GetParent() == wurzel && wurzel.IsRoot() && wurzel.GetChildren().get(1).IsLeaf());

		String datei = dir.resolve("map.txt").toString();
		HashMap<Long, Long> map = new HashMap<>(Map.of(1L, 100L, 123456789L, -5L));
		ListHelper.WriteLongMap(map, datei, 7);
		// Reading back with the same third argument restores the map. With 8 instead of 7 the
		// result is empty.
		assertEquals(map, ListHelper.ReadLongMap(datei, 7));
		assertTrue(ListHelper.ReadLongMap(datei, 8).isEmpty());
		List<String> liste = new ArrayList<>(List.of("a", "b", "a", "c"));
		// A new list is returned in first-occurrence order. liste itself keeps its duplicate, as
		// the MoveUp check shows.
		assertEquals(List.of("a", "b", "c"), ListHelper.RemoveDoppelte(liste));
		assertArrayEquals(new Number[] { 1, 2.5, 3L }, ListHelper.MergeArray(new Number[] { 1, 2.5 }, 3L, 1));
		ListHelper.MoveUp(liste, "c");
		// MoveUp swaps c with the element before it, so a, b, a, c becomes a, b, c, a.
		assertEquals(List.of("a", "b", "c", "a"), liste);
		List<String> namen = new ArrayList<>(List.of("Zander", "ähre", "Affe", "bär"));
		CollectionHelper.SortLocale(namen);
		// Locale order puts ä beside a and ignores case. Plain String order would put Zander first
		// and the umlaut words last.
		assertEquals(List.of("Affe", "ähre", "bär", "Zander"), namen);
		assertTrue(CompareHelper.IsElementOf("b", "a", "b") && !CompareHelper.IsElementOf("x", List.of("a")));
		// The string true does not count as true, so IsTrue does not parse text. null counts as
		// neither true nor false.
		assertTrue(BooleanHelper.GetBool(Boolean.TRUE) && !BooleanHelper.IsTrue("true") && !BooleanHelper.IsFalse(null));
		// Negative values get a minus sign before the hex of their magnitude, not two's complement
		// digits.
		assertEquals("-ff", HexConverter.longToHex(-255));
		for (long zahl : new long[] { 0, 255, -255, Long.MAX_VALUE, Long.MIN_VALUE })
			assertEquals(zahl, HexConverter.hexToLong(HexConverter.longToHex(zahl)));
		// The text splits at the first asterisk: Mü before it, and ller after it without the
		// trailing asterisk.
		AsteriskHelper suche = StringHelper.GetSuchText("Mü*ller*");
		assertEquals("Mü", suche.GetStartText());
		assertEquals("ller", suche.GetNachAsteriskText());
		assertTrue(suche.is_asterisk());

		Value<String> wert = new Value<>("vorgabe");
		wert.Set("neu");
		wert.Reset();
		// Reset brings back the value given to the constructor.
		assertEquals("vorgabe", wert.Get());
		MutableLong zaehler = new MutableLong(5L);
		zaehler.AddValue(2.9);
		zaehler.SubtractValue(Long.valueOf(1));
		// 5 + 2.9 − 1 ends at 6, so the fraction is dropped.
		assertEquals(6, zaehler.longValue());
		MutableDouble anteil = new MutableDouble(1.5);
		anteil.AddValue(Integer.valueOf(2));
		assertEquals(3.5, anteil.doubleValue());
		Remembral<String> gemerkt = new Remembral<>();
		gemerkt.Remember(List.of("x", "y"));
		gemerkt.Forget("x");
		assertTrue(gemerkt.IsRemembered("y") && !gemerkt.IsRemembered("x"));
		WeakCacheMap<String, String> cache = new WeakCacheMap<>(10);
		cache.Put("a", "1");
		cache.Put("b", null);
		// The entry stored with a null value is missing from GetValues.
		assertEquals(List.of("1"), cache.GetValues());
		VorlagenIDCache vorlagen = new VorlagenIDCache();
		String schlüssel = VorlagenIDCache.GetVorlageCacheString(3, "Brief", "DE");
		vorlagen.AddVorlage(schlüssel, 11);
		vorlagen.AddVorlage(schlüssel, 12);
		// The key joins its three parts with underscores. A second ID for the same key does not
		// replace the first, so 11 stays.
		assertEquals(11, vorlagen.GetCachedVorlageID("3_Brief_DE"));
		// Unknown keys give 0, and an empty array from the array form.
		assertEquals(0, vorlagen.GetCachedVorlageID("fehlt"));
		assertArrayEquals(new long[0], vorlagen.GetCachedVorlageIDArray("fehlt"));
	}

	@Test
	void columnsSortByIndexWithHiddenOnesLast()
	{
		// The arguments are index and hidden flag. Visible columns sort by index first, then
		// hidden ones by index, which gives b, a, e, d, c.
		CoreSpalteInfo a = spalte(2, false), b = spalte(0, false), c = spalte(5, true), d = spalte(1, true), e = spalte(3, false);
		CoreSpalteInfo.ISpalteColumnSorter sorter = new CoreSpalteInfo.ISpalteColumnSorter();
		List<ISpalteInfo> spalten = new ArrayList<>(Arrays.asList(a, b, c, d, e));
		spalten.sort(sorter);
		assertEquals(List.of(b, a, e, d, c), spalten);
		// two hidden columns: the comparison is antisymmetric
		assertEquals(-Integer.signum(sorter.compare(d, c)), Integer.signum(sorter.compare(c, d)));
		// A column compares equal to itself.
		assertEquals(0, sorter.compare(c, c));
		List<ISpalteInfo> viele = new ArrayList<>();
		// 37 and 64 share no factor, so (i × 37) % 64 visits each index from 0 to 63 once, in
		// scrambled order. Every third column is hidden.
		for (int i = 0; i < 64; i++)
			viele.add(spalte((i * 37) % 64, i % 3 == 0));
		viele.sort(sorter);
		// Checks each neighboring pair, which catches an ordering the comparator itself would
		// reject.
		for (int i = 1; i < viele.size(); i++)
			assertTrue(sorter.compare(viele.get(i - 1), viele.get(i)) <= 0);
	}

	private static CoreSpalteInfo spalte(int index, boolean hide)
	{
		CoreSpalteInfo spalte = new CoreSpalteInfo("s" + index);
		spalte.SetCurrentIndex(index);
		spalte.SetHide(hide);
		return spalte;
	}

	@Test
	void totalChildCountCoversEveryLevel()
	{
		Knoten wurzel = new Knoten("1");
		Knoten kind = new Knoten("1.1");
		Knoten enkel = new Knoten("1.1.1");
		wurzel.AddChild(kind);
		kind.AddChild(enkel);
		enkel.AddChildrenValues(List.of("a", "b"));
		wurzel.AddChild("1.2");
		// All levels below the root count: 1.1, 1.1.1, a, b and 1.2 make 5, and the root itself is
		// not counted.
		assertEquals(5, wurzel.GetTotelChildCount());
		// The child 1.2, added by value and without children, reports false from IsNode.
		assertFalse(wurzel.GetChildren().get(1).IsNode());
	}
}
