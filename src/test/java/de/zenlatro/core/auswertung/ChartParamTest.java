/*
 * Fills bar, pie, simple bar and line chart parameters with fixed values, then checks the HTML
 * tables they render by counting rows and searching for expected cells. Expected amounts are
 * formatted through StringHelper, so they use the same number format as the code under test. A sum
 * method runs before each render, and the changed table direction gets its own sum pass.
 */
package de.zenlatro.core.auswertung;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.zenlatro.core.helper.StringHelper;

import java.awt.Color;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The report charts as HTML tables.
 */
class ChartParamTest {

	/**
	 * Counts how often part occurs in text. The limit -1 keeps trailing empty pieces, so
	 * "a<tr>b<tr>" splits into three pieces and yields 2.
	 */
	private static int Count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	private static String Betrag(long cents) {
		return StringHelper.Betrag(cents) + " EUR";
	}

	/**
	 * Three months by two series. March gets Mietrecht 250 twice, which AddCategoryValue adds up
	 * to 500.
	 */
	private static BarChartParam MakeBarChart() {
		BarChartParam param = new BarChartParam();
		param.m_value_type = IChartParam.VALUETYPE_BETRAG;
		param.m_value_unit = " EUR";
		param.DimArray(List.of("Jan.", "Febr.", "März"), List.of("Arbeitsrecht", "Mietrecht"));
		param.SetCategoryValue("Jan.", List.<Number>of(123456, 1000));
		param.SetCategoryValue("Febr.", List.<Number>of(-5000, 0));
		param.AddCategoryValue("März", "Mietrecht", 250);
		param.AddCategoryValue("März", "Mietrecht", 250);
		return param;
	}

	@Test
	void barChartTablesInBothDirections() {
		// categories as columns: 3 categories + the label column
		BarChartParam param = MakeBarChart();
		param.BerechneSumme();
		String html = param.GetBarChartHtml();
		assertEquals(6, Count(html, "<tr>"));
		// One rule spans the full width, and the other starts after an empty label cell.
		assertTrue(html.contains("<td colspan=\"4\"><hr />") && html.contains("<td></td><td colspan=\"3\"><hr />"), html);
		assertTrue(html.contains("<td align=\"right\"><nobr>" + Betrag(123456) + "</nobr></td>"), html);
		// The negative amount, -5000 in February, is wrapped in a dark red font tag.
		assertTrue(html.contains("<font color=#bb0000><nobr>" + Betrag(-5000) + "</nobr>"), html);
		assertTrue(html.contains("<nobr>" + Betrag(500) + "</nobr>"), html);
		// 124456 is the January total, 123456 + 1000, so BerechneSumme sums each category across
		// its series.
		assertTrue(html.contains("<nobr>" + Betrag(124456) + "</nobr>"), html);

		// changed direction: 2 series + the label column, one row per category
		param.m_change_html_direction = true;
		param.BerechneSummeChangedDirection();
		String changed = param.GetBarChartHtml();
		assertEquals(7, Count(changed, "<tr>"));
		assertTrue(changed.contains("<td colspan=\"3\"><hr />") && changed.contains("<td></td><td colspan=\"2\"><hr />"),
				changed);
		// The sums now run per series: Arbeitsrecht 123456 - 5000 + 0 = 118456 and Mietrecht 1000
		// + 0 + 500 = 1500.
		assertTrue(changed.contains("<nobr>" + Betrag(118456) + "</nobr>") && changed.contains("<nobr>" + Betrag(1500) + "</nobr>"),
				changed);
		BarChartParam empty = new BarChartParam();
		empty.DimArray(List.of(), List.of("Arbeitsrecht"));
		// With no categories nothing is rendered, not even an empty table.
		assertEquals("", empty.GetBarChartHtml());
	}

	@Test
	void barSumsKeepFractions() {
		BarChartParam param = new BarChartParam();
		param.DimArray(List.of("Jan.", "Febr."), List.of("Arbeitsrecht", "Mietrecht"));
		param.SetCategoryValue("Jan.", List.<Number>of(12.5, 0.25));
		param.SetCategoryValue("Febr.", List.<Number>of(3.0, 0.0));
		param.BerechneSumme();
		// The sums stay fractional: 12.5 + 0.25 = 12.75 for January. The changed direction sums
		// per series, giving 12.5 + 3.0 = 15.5 and 0.25 + 0.0 = 0.25.
		assertArrayEquals(new Double[] { 12.75, 3.0 }, param.m_bar_sum_array);
		param.BerechneSummeChangedDirection();
		assertArrayEquals(new Double[] { 15.5, 0.25 }, param.m_bar_sum_array);
	}

	@Test
	void pieAndSimpleBarChartTables() {
		SimpleBarChartParam param = new SimpleBarChartParam();
		param.m_kategorie_titel = "Rechtsgebiet";
		param.m_value_titel = "Akten";
		param.AddItem("Arbeitsrecht", 20.0);
		param.AddItem("Mietrecht", -10.0);
		param.AddItem("Arbeitsrecht", 10.0);
		// The second Arbeitsrecht item is merged with the first, so the list holds two entries
		// with Arbeitsrecht at 30.
		param.FinishAddMethod();
		param.SetColorList(AuswertungColorHelper.GetBlauColorList(param.GetListSize()));

		String pie = param.GetPieChartHtml();
		assertEquals(2, param.GetListSize());
		// Shares are taken against the sum of absolute values, 30 + 10 = 40, so 30 is 75 % and -10
		// is -25 %. The total row shows the signed sum 20 with 100 %.
		assertTrue(pie.contains("Arbeitsrecht</nobr></td><td align=\"right\"><nobr>30</nobr></td><td align=\"right\"><nobr>"
				+ StringHelper.Prozent(75.0) + " %</nobr>"), pie);
		assertTrue(pie.contains("<nobr>" + StringHelper.Prozent(-25.0) + " %</nobr>"), pie);
		assertTrue(pie.contains("<nobr>20</nobr></td><td align=\"right\">" + StringHelper.Prozent(100.0) + " %</td>"), pie);

		String bar = param.GetSimpleBarChartHtml();
		assertTrue(bar.contains("Verteilung") && bar.contains("<nobr>" + StringHelper.Prozent(-25.0) + " %</nobr>"), bar);
		// A pie chart without items renders as an empty string.
		assertEquals("", new PieChartParam().GetPieChartHtml());
	}

	@Test
	void lineChartTable() {
		LineChartParam param = new LineChartParam();
		param.DimArray(List.of("2023", "2024"), List.of("Umsatz", "Kosten", "Gewinn"));
		param.SetCategoryValueList("2023", List.<Number>of(100, 40, 60));
		param.SetCategoryValueList("2024", List.<Number>of(120, 50, 70));
		param.BerechneSumme();
		param.m_color_list = AuswertungColorHelper.GetDefaultPieColor(3);
		String html = param.GetLineChartHtml();
		// Two years of three series give seven table rows.
		assertEquals(7, Count(html, "<tr>"));
		assertTrue(html.contains("<td colspan=\"3\"><hr />"), html);
		// GetColor(0) is expected to equal Color.brighter applied to that RGB value.
		assertEquals(new Color(145, 167, 255).brighter(), param.GetColor(0));
	}
}
