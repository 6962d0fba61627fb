package de.zenlatro.core.laender.DE;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Date;

import org.junit.jupiter.api.Test;

import de.zenlatro.core.helper.MyCalendar;

/** Values in dispute and fees in cents. */
class GerichtskostenDETest
{
	private static long gebuehr(long streitwert, int jahr, int monat, int tag)
	{
		Date datum = new MyCalendar(jahr, monat, tag).GetDate();
		return GerichtskostenDE.BerechneGebuehrGKG(streitwert, datum);
	}

	@Test
	void feeFromTheTableOfTheDayWithRate()
	{
		assertEquals(11900, gebuehr(300000, 2024, 5, 2));
		// today's table: 1,000 € is 40 € + 21 €; three times that; half of 500 € stays at the 38 € minimum
		assertEquals(18300, GerichtskostenDE.BerechneGebuehrGKG(100000, 3.0));
		assertEquals(3800, GerichtskostenDE.BerechneGebuehrGKG(50000, 0.5));
	}

	@Test
	void eachTableAtItsBorders()
	{
		// before August 2013: 25 € up to 300 €, +10 € per started 300 € up to 1,500 €, then +8 € per 500 €
		assertEquals(2500, gebuehr(30000, 2013, 7, 31));
		assertEquals(3500, gebuehr(30001, 2013, 7, 31));
		assertEquals(6500, gebuehr(150000, 2013, 7, 31));
		assertEquals(7300, gebuehr(150001, 2013, 7, 31));
		// August 2013: 35 € up to 500 €, +18 € per started 500 € up to 2,000 €, then +19 € per 1,000 €
		assertEquals(3500, gebuehr(30001, 2013, 8, 1));
		assertEquals(5300, gebuehr(50001, 2013, 8, 1));
		assertEquals(8900, gebuehr(200000, 2020, 12, 31));
		assertEquals(10800, gebuehr(200001, 2020, 12, 31));
		// 2021: 38 €, +20 €, then +21 €
		assertEquals(3800, gebuehr(50000, 2021, 1, 1));
		assertEquals(5800, gebuehr(50001, 2021, 1, 1));
		assertEquals(9800, gebuehr(200000, 2025, 5, 31));
		assertEquals(11900, gebuehr(200001, 2025, 5, 31));
		// June 2025: 40 €, +21 €, then +22.50 €
		assertEquals(4000, gebuehr(50000, 2025, 6, 1));
		assertEquals(6100, gebuehr(50001, 2025, 6, 1));
		assertEquals(10300, gebuehr(200000, 2025, 6, 1));
		assertEquals(12550, gebuehr(200001, 2025, 6, 1));
		// last band: 500,000 € and one cent more
		assertEquals(gebuehr(50000000, 2025, 6, 1) + 21000, gebuehr(50000001, 2025, 6, 1));
	}
}
