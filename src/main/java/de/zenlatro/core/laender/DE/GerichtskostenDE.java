/*
 * Computes a fee as a long from a streitwert using tiered tables, with one of four tables chosen
 * by date and an optional rate factor applied on top. BerechneGebuehrGKG(long, Date) compares the
 * date with the three static cutoff dates to pick a table method, and the one-argument form passes
 * the current date. The rate form scales that result, rounds it and lifts it to a floor. Each
 * table method splits the value into consecutive bands, charges a fixed increment for every
 * started step inside each band and sums those charges.
 */
package de.zenlatro.core.laender.DE;

import de.zenlatro.core.helper.MathHelper;
import de.zenlatro.core.helper.MyCalendar;

import java.math.BigDecimal;
import java.util.Date;

public class GerichtskostenDE {
	
	/**
	 * Cutoffs are checked in declaration order by BerechneGebuehrGKG(long, Date). They are static
	 * and not final, so reassigning one changes which table every later call uses.
	 */
	public static Date GK_Aenderung_August_2013 = new MyCalendar(2013, 8, 1).GetDate();
	public static Date GK_Aenderung_Januar_2021 = new MyCalendar(2021, 1, 1).GetDate();
	public static Date GK_Aenderung_Januar_2025 = new MyCalendar(2025, 6, 1).GetDate();
	
				
	/**
	 * Takes the base fee from today's table, multiplies it by satz in BigDecimal, converts the
	 * product with MathHelper.RoundKaufmann and applies the floor. Example, if the newest table
	 * applies: streitwert 120000 gives base 8200, satz 0.5 gives 4100, and satz 0.3 gives 2460,
	 * which is raised to 3800. Only this overload applies the floor; the other two return the raw
	 * table value, even 0.
	 */
	public static long BerechneGebuehrGKG(long streitwert_L, double satz_D)
	{		
		long 		basis_gebühr_L = BerechneGebuehrGKG(streitwert_L);
		BigDecimal 	basis_gebühr = new BigDecimal(basis_gebühr_L);
		// Double.toString gives the short decimal form, so 0.3 enters the product as exactly 0.3
		// rather than the long binary expansion that new BigDecimal(double) would keep.
		BigDecimal 	satz = new BigDecimal(Double.toString(satz_D));
		BigDecimal 	gebühr = basis_gebühr.multiply(satz);
		long		gebühr_L = MathHelper.RoundKaufmann(gebühr);
		
		return GetMinGebuehr(gebühr_L);
	}
	
			
	/**
	 * The result depends on the system clock, so the same streitwert can give different fees on
	 * either side of a cutoff.
	 */
	public static long BerechneGebuehrGKG( long streitwert )
	{
		return BerechneGebuehrGKG(streitwert, new Date());
	}
	
	/**
	 * before() is strict, so a datum equal to a cutoff already uses the newer table. A null datum
	 * throws NullPointerException at the first comparison.
	 */
	public static long BerechneGebuehrGKG( long streitwert, Date datum)
	{
		if (datum.before(GK_Aenderung_August_2013))
			return BerechneGebuehrGKGVor2013(streitwert);
		else if (datum.before(GK_Aenderung_Januar_2021))
			return BerechneGebuehrGKG2013(streitwert);
		else if (datum.before(GK_Aenderung_Januar_2025))
			return BerechneGebuehrGKG2021(streitwert);
		else
			return BerechneGebuehrGKG2025(streitwert);
	}	
	
		
	private static long GetMinGebuehr(long gebuehr)
	{
		final long MINDESTGEBUEHR = 3800;
		return Math.max(MINDESTGEBUEHR, gebuehr);
	}
	
		
	/**
	 * Ceiling division that counts the started steps of size teilbetrag in betrag; for example,
	 * 70000 with steps of 50000 gives 1, plus 1 for the remainder, so 2. Callers pass only
	 * positive betrag and nonzero step sizes.
	 */
	private static long AngefangeneInBetrag(long teilbetrag, long betrag)
	{
		long angefangene = betrag/teilbetrag;
		if (betrag%teilbetrag >0)
			angefangene++;
		
		return angefangene;
	}
	
		
	/**
	 * Example: streitwert 40000 fills band 1 with 30000 and band 2 with 10000, and each band
	 * starts one step, so the fee is 2500 + 1000 = 3500. A streitwert of 0 or less leaves every
	 * band empty and returns 0.
	 */
	private static long BerechneGebuehrGKGVor2013( long streitwert )
	{
		long gebuehr_L = 0;
																																	 
		// Index 0 is a zero sentinel, so band i runs from gegenstandWertBis[i-1] to
		// gegenstandWertBis[i], with step size angefangenerBetrag[i] and charge per step
		// erhoehungUm[i]. Long.MAX_VALUE makes the top band open-ended.
		long[]	gegenstandWertBis = new long[] 	{0, 	 30000L, 150000L, 500000L, 1000000L, 2500000L, 5000000L, 20000000L, 50000000L, Long.MAX_VALUE	};		
		long[]	angefangenerBetrag = new long[] {0,		 30000, 	30000,  50000,  100000, 	 300000,  500000, 	1500000, 	3000000,  		5000000	};
		long[]	erhoehungUm = new long[] 		{0, 	 2500, 		1000, 	800, 	1500, 		 2300, 	  2900, 	10000, 		15000, 			15000	};
						
		long verteiler[] =   new long[] {0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};
		long teilgebuehr[] = new long[] {0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};

		// 1. Regel
		int i=1;
		long reststreitwert = streitwert;
		while(i<=9 && reststreitwert>0)
		{
			if (reststreitwert > gegenstandWertBis[i]-gegenstandWertBis[i-1])
				verteiler[i] = gegenstandWertBis[i]-gegenstandWertBis[i-1];
			else
				verteiler[i] = reststreitwert;
			
			// The full band width is subtracted even when only the remainder was assigned, which
			// drives reststreitwert to zero or below and ends the loop after the band holding the
			// top of the value.
			reststreitwert -= gegenstandWertBis[i]-gegenstandWertBis[i-1];
			i++;
		}				
		
		// 2. Regel
		i=1;
		while(i<=9 && verteiler[i]>0)
		{			
			teilgebuehr[i] = AngefangeneInBetrag(angefangenerBetrag[i], verteiler[i])*erhoehungUm[i];
			i++;
		}			
		
		// 3. Regel
		i=1;
		while(i<=9 && teilgebuehr[i]>0)
		{			
			gebuehr_L +=  teilgebuehr[i];
			i++;
		}
				    	
		return gebuehr_L;
	}
	
				
	/**
	 * Same three steps with a first band 50000 wide: streitwert 120000 puts 50000 in band 1 and
	 * 70000 in band 2, so the fee is 1×3500 + 2×1800 = 7100. These arrays hold only nine entries,
	 * but the open-ended band 8 always leaves the remainder at or below zero, so index 9 is never
	 * read.
	 */
	private static long BerechneGebuehrGKG2013( long streitwert )
	{
		long gebuehr_L = 0;
																																	 
		long[]	gegenstandWertBis = new long[] 	{0, 	 50000L, 200000L, 1000000L, 2500000L, 5000000L, 20000000L, 50000000L, Long.MAX_VALUE	};		
		long[]	angefangenerBetrag = new long[] {0,		 50000, 	50000,   100000, 	 300000,  500000, 	1500000, 	3000000,  		5000000	};
		long[]	erhoehungUm = new long[] 		{0, 	 3500, 		1800, 	 1900, 		 2600, 	  3500, 	12000, 		17900, 			18000	};
						
		long verteiler[] =   new long[] {0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};
		long teilgebuehr[] = new long[] {0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};

		// 1. Regel
		int i=1;
		long reststreitwert = streitwert;
		while(i<=9 && reststreitwert>0)
		{
			if (reststreitwert > gegenstandWertBis[i]-gegenstandWertBis[i-1])
				verteiler[i] = gegenstandWertBis[i]-gegenstandWertBis[i-1];
			else
				verteiler[i] = reststreitwert;
			
			reststreitwert -= gegenstandWertBis[i]-gegenstandWertBis[i-1];
			i++;
		}				
		
		// 2. Regel
		i=1;
		while(i<=9 && verteiler[i]>0)
		{			
			teilgebuehr[i] = AngefangeneInBetrag(angefangenerBetrag[i], verteiler[i])*erhoehungUm[i];
			i++;
		}			
		
		// 3. Regel
		i=1;
		while(i<=9 && teilgebuehr[i]>0)
		{			
			gebuehr_L +=  teilgebuehr[i];
			i++;
		}
				    	
		return gebuehr_L;
	}
	
		
	/**
	 * Same bands as the previous table with higher increments: 120000 gives 3800 + 2×2000 = 7800.
	 */
	private static long BerechneGebuehrGKG2021( long streitwert )
	{
		long gebuehr_L = 0;
																																	 
		long[]	gegenstandWertBis = new long[] 	{0, 	 50000L, 200000L, 1000000L, 2500000L, 5000000L, 20000000L, 50000000L, Long.MAX_VALUE	};		
		long[]	angefangenerBetrag = new long[] {0,		 50000, 	50000, 	 100000, 	 300000,  500000, 	1500000, 	3000000,  		5000000	};
		long[]	erhoehungUm = new long[] 		{0, 	 3800, 		2000, 	 2100, 		 2900, 	  3800, 	13200, 		19800, 			19800	};

		long verteiler[] =   new long[] {0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};
		long teilgebuehr[] = new long[] {0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};

		// 1. Regel
		int i=1;
		long reststreitwert = streitwert;
		while(i<=9 && reststreitwert>0)
		{
			if (reststreitwert > gegenstandWertBis[i]-gegenstandWertBis[i-1])
				verteiler[i] = gegenstandWertBis[i]-gegenstandWertBis[i-1];
			else
				verteiler[i] = reststreitwert;
			
			reststreitwert -= gegenstandWertBis[i]-gegenstandWertBis[i-1];
			i++;
		}				
		
		// 2. Regel
		i=1;
		while(i<=9 && verteiler[i]>0)
		{			
			teilgebuehr[i] = AngefangeneInBetrag(angefangenerBetrag[i], verteiler[i])*erhoehungUm[i];
			i++;
		}			
		
		// 3. Regel
		i=1;
		while(i<=9 && teilgebuehr[i]>0)
		{			
			gebuehr_L +=  teilgebuehr[i];
			i++;
		}
				    	
		return gebuehr_L;
	}
	
	
	/**
	 * Same bands again: 120000 gives 4000 + 2×2100 = 8200.
	 */
	private static long BerechneGebuehrGKG2025(long streitwert) {
		
		long gebuehr_L = 0;
		
		long[]	gegenstandWertBis = new long[] 	{0, 	 50000L, 200000L, 1000000L, 2500000L, 5000000L, 20000000L, 50000000L, Long.MAX_VALUE	};		
		long[]	angefangenerBetrag = new long[] {0,		 50000, 	50000, 	 100000, 	 300000,  500000, 	1500000, 	3000000,  		5000000	};
		long[]	erhoehungUm = new long[] 		{0, 	 4000, 		2100, 	 2250, 		 3050, 	  4050,		14000, 		21000, 			21000	};

		long verteiler[] =   new long[] {0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};
		long teilgebuehr[] = new long[] {0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};

		// 1. Regel
		int i=1;
		long reststreitwert = streitwert;
		while(i<=9 && reststreitwert>0)
		{
			if (reststreitwert > gegenstandWertBis[i]-gegenstandWertBis[i-1])
				verteiler[i] = gegenstandWertBis[i]-gegenstandWertBis[i-1];
			else
				verteiler[i] = reststreitwert;
			
			reststreitwert -= gegenstandWertBis[i]-gegenstandWertBis[i-1];
			i++;
		}				
		
		// 2. Regel
		i=1;
		while(i<=9 && verteiler[i]>0)
		{			
			teilgebuehr[i] = AngefangeneInBetrag(angefangenerBetrag[i], verteiler[i])*erhoehungUm[i];
			i++;
		}			
		
		// 3. Regel
		i=1;
		while(i<=9 && teilgebuehr[i]>0)
		{			
			gebuehr_L +=  teilgebuehr[i];
			i++;
		}
				    	
		return gebuehr_L;
	}
	
}
