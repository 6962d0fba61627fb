/*
 * Converts colors between AWT, JavaFX and hex strings and derives variants by alpha, brightness
 * offset and darkening. Two mutable static colors, body and highlight, are shared by all callers;
 * the highlight one is replaced through SetCellColor. GetCycleColor picks from a fixed palette of
 * twelve colors.
 */
package de.zenlatro.core.helper;

import java.awt.Color;

public class ColorHelper {

	private static Color m_body_color = Color.white;
	private static Color m_cell_color = new Color(230, 230, 255);

	private static final Color[] m_color_cycle = { new Color(40, 72, 113), new Color(113, 154, 209),
			new Color(209, 113, 154), new Color(113, 202, 209), new Color(66, 122, 194), new Color(113, 209, 167),
			new Color(20, 204, 109), new Color(20, 204, 201), new Color(204, 20, 23), new Color(20, 115, 204),
			new Color(204, 109, 20), new Color(235, 140, 51)

	};

	public static String ColorToHtmlString(Color color) {
		if (null == color) {
			return "#000000";
		}
		// getRGB packs alpha into the top byte, so the mask keeps 24-bit RGB; e.g. Color(230, 230,
		// 255) gives "#E6E6FF".
		return String.format("#%06X", color.getRGB() & 0xFFFFFF);
	}

	public static Color HtmlStringToColor(String color) {
		try {
			// Any string Color.decode can't parse, null included, falls back to white.
			return Color.decode(color);
		} catch (Exception e) {
			return Color.white;
		}
	}

	public static javafx.scene.paint.Color HtmlStringToFxColor(String color) {
		try {
			return javafx.scene.paint.Color.web(color);
		} catch (Exception e) {
			return javafx.scene.paint.Color.WHITE;
		}
	}

	public static Color GetBodyColor() {
		return m_body_color;
	}

	public static Color GetHighlightColor() {
		return m_cell_color;
	}

	public static String GetBodyColorString() {
		return ColorToHtmlString(m_body_color);
	}

	public static String GetHighlightColorString() {
		return ColorToHtmlString(m_cell_color);
	}

	public static void SetBodyColor(Color color) {
		m_body_color = color;
	}

	public static void SetCellColor(Color color) {
		m_cell_color = color;
	}

	public static Color GetColor(Color color, int alpha) {
		// Clamping keeps the Color constructor from throwing: 300 becomes 255, -5 becomes 0.
		alpha = Math.min(255, Math.max(0, alpha));

		return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
	}

	public static Color GetCycleColor(long farb_zahl) {
		int len = m_color_cycle.length;
		// The count wraps around, negative ones too; for example, 13 picks index 1 and -1 index 11
		// of the 12 colors.
		int index = (int) Math.floorMod(farb_zahl, (long) len);
		return m_color_cycle[index];
	}

	public static Color GetOffsetColor(Color color, int diff) {
		// Each channel is shifted and clamped on its own, e.g. (250, 10, 100) with diff 20 gives
		// (255, 30, 120); alpha is not carried over.
		int red = Math.max(0, Math.min(255, color.getRed() + diff));
		int green = Math.max(0, Math.min(255, color.getGreen() + diff));
		int blue = Math.max(0, Math.min(255, color.getBlue() + diff));

		return new Color(red, green, blue);
	}

	// -- convert from Color to String --
	public static String ColorToHtmlString(javafx.scene.paint.Color color) {
		if (null == color) {
			return "#000000";
		}
		// Channels in 0..1 are scaled and truncated, so 0.5 gives 127 (7F); opacity is dropped.
		return String.format("#%02X%02X%02X", (int) (color.getRed() * 255), (int) (color.getGreen() * 255),
				(int) (color.getBlue() * 255));
	}

	public static Color GetAwtColor(javafx.scene.paint.Color color) {
		// The float constructor makes the result fully opaque, whatever the JavaFX opacity.
		return new Color((float) color.getRed(), (float) color.getGreen(), (float) color.getBlue());
	}

	public static javafx.scene.paint.Color GetFxColor(Color color) {
		return javafx.scene.paint.Color.color(color.getRed() / 255.0, color.getGreen() / 255.0, color.getBlue() / 255.0,
				color.getAlpha() / 255.0);
	}

	public static Color Darker(Color color, float factor) {
		// Each channel is scaled by (1 - factor) and truncated: factor 0.25 turns 200 into 150;
		// alpha is kept.
		factor = Math.max(0.0f, Math.min(factor, 1.0f));

		int r = (int) (color.getRed() * (1.0f - factor));
		int g = (int) (color.getGreen() * (1.0f - factor));
		int b = (int) (color.getBlue() * (1.0f - factor));

		return new Color(r, g, b, color.getAlpha());
	}

}
