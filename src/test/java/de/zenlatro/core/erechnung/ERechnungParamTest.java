/*
 * Checks ERechnungParam.CalculateAmount on items given in cents at 19, 7 and 0 percent: totals
 * come out as two-decimal BigDecimals, the 0 % item is counted as tax-free, and GetSteuerMap keeps
 * the rates in the order the items were added.
 */
package de.zenlatro.core.erechnung;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ERechnungParamTest {

	@Test
	void calculateAmountWithZeroSevenAndNineteenPercent() {
		ERechnungParam param = new ERechnungParam().setRechnung("RE-1", "uid")
				.addItem(10055L, "RVG", "Verfahrensgebühr", 19.0)
				.addItem(5000L, "Auslagen", "Fahrt", 7.0)
				.addItem(2000L, "Gerichtskosten", "Vorschuss", 0.0);
		param.CalculateAmount();

		// 100.55 at 19 % is 19.1045, rounded once to 19.10; 50.00 at 7 % is 3.50; 0 % is tax-free
		assertEquals(new BigDecimal("150.55"), param.getTotalNetAmount());
		assertEquals(new BigDecimal("22.60"), param.getTotalTaxAmount());
		// Gross is net 150.55 plus tax 22.60 plus the tax-free 20.00, so the 0 % item stays out of
		// the net total but is still part of gross.
		assertEquals(new BigDecimal("193.15"), param.getTotalGrossAmount());
		assertEquals(new BigDecimal("20.00"), param.getUstFreeAmount());
		// The same gross in cents.
		assertEquals(19315L, param.getTotalGrossAmountLong());

		Map<BigDecimal, BigDecimal> steuer = param.GetSteuerMap();
		assertEquals(List.of(new BigDecimal("19.0"), new BigDecimal("7.0"), new BigDecimal("0.0")),
				List.copyOf(steuer.keySet()));
		assertEquals(new BigDecimal("100.55"), steuer.get(new BigDecimal("19.0")));
	}
}
