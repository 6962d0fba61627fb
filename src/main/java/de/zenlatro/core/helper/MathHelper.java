/*
 * Static numeric helpers: several rounding modes for double and BigDecimal, a net-from-gross
 * calculation with a tax rate, clamping to a range, checking a value against an allowed set, and
 * picking maxima or values by absolute size.
 */
package de.zenlatro.core.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathHelper {
	/**
	 * Math.rint rounds halves to the even neighbour, and negatives are mirrored, so 2.5→2, 3.5→4,
	 * -2.5→-2.
	 */
	public static long Round(double zahl) {
		if (zahl >= 0)
			return (long) Math.rint(zahl);
		return -(long) Math.rint(-zahl);
	}

	public static int RoundInt(double zahl) {
		if (zahl >= 0)
			return (int) Math.rint(zahl);
		return -(int) Math.rint(-zahl);
	}

	/**
	 * HALF_UP already rounds halves away from zero, so -2.5 becomes -3 on both branches.
	 */
	public static long RoundKaufmann(BigDecimal zahl) {
		BigDecimal gerundet;

		if (zahl.signum() >= 0) {
			gerundet = zahl.setScale(0, RoundingMode.HALF_UP);
		} else {
			gerundet = zahl.abs().setScale(0, RoundingMode.HALF_UP).negate();
		}

		return gerundet.longValue();
	}

	/**
	 * Math.round alone would send -2.5 to -2; mirroring negatives makes halves go away from zero,
	 * so 2.5→3 and -2.5→-3.
	 */
	public static long RoundKaufmann(double zahl) {
		if (zahl >= 0)
			return Math.round(zahl);
		return -Math.round(-zahl);
	}

	/**
	 * The cast truncates toward zero: 2.7→2, -2.7→-2.
	 */
	public static long RoundAbrunden(double zahl) {
		return (long) zahl;
	}

	/**
	 * Rounds away from zero whenever a fraction exists: 2.1→3, -2.1→-3, 4.0→4.
	 */
	public static long RoundAufrunden(double zahl) {
		long rundungszahl = RoundAbrunden(zahl);
		if (zahl > 0 && zahl > rundungszahl)
			rundungszahl++;
		else if (zahl < 0 && zahl < rundungszahl)
			rundungszahl--;

		return rundungszahl;
	}

	/**
	 * Computes betrag*100/(100+steuersatz), rounding halves away from zero; for example 119 at 19
	 * gives 11900/119 = 100.
	 */
	public static long GetNettoBetrag(long betrag, double steuersatz) {
		if (steuersatz == 0)
			return betrag;

		Double hundert = 100.0;
		return MathHelper.RoundKaufmann(betrag * hundert / (hundert + steuersatz));
	}

	/**
	 * Compares the values as doubles, and when clamping returns the min or max object itself, so
	 * the result type can differ from the input's.
	 */
	public static Number GetInRange(Number number, Number min, Number max) {
		if (number.doubleValue() < min.doubleValue())
			number = min;

		if (number.doubleValue() > max.doubleValue())
			number = max;

		return number;
	}

	public static int GetValidInt(int value, int[] value_set, int default_int) {
		for (int i = 0; i < value_set.length; i++) {
			if (value_set[i] == value) {
				return value;
			}
		}

		return default_int;
	}

	/**
	 * If min exceeds max, min wins.
	 */
	public static double MinMax(double betrag, double min, double max) {
		return Math.max(Math.min(max, betrag), min);
	}

	public static long MinMax(long betrag, long min, long max) {
		return Math.max(Math.min(max, betrag), min);
	}

	public static int MinMax(int betrag, int min, int max) {
		return Math.max(Math.min(max, betrag), min);
	}

	public static float MinMax(float betrag, float min, float max) {
		return Math.max(Math.min(max, betrag), min);
	}

	/**
	 * On equal absolute values betrag2 is returned; GetMinAbs behaves the same way.
	 */
	public static long GetMaxAbs(long betrag1, long betrag2) {
		if (Math.abs(betrag1) > Math.abs(betrag2))
			return betrag1;

		return betrag2;
	}

	public static long GetMinAbs(long betrag1, long betrag2) {
		if (Math.abs(betrag1) < Math.abs(betrag2))
			return betrag1;

		return betrag2;
	}

	/**
	 * With no arguments this returns Integer.MIN_VALUE, whereas GetMax returns 0 for an empty
	 * array.
	 */
	public static int MaxInt(int... intarray) {
		int max = Integer.MIN_VALUE;

		for (int ref : intarray)
			max = ref > max ? ref : max;

		return max;
	}

	public static int GetMax(int[] int_array) {
		if (int_array.length == 0)
			return 0;

		int max = Integer.MIN_VALUE;

		for (int width : int_array) {
			if (width > max) {
				max = width;
			}
		}

		return max;
	}
}
