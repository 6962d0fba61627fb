/*
 * Paints named SVG images into a Graphics2D, caching one rendered Icon per combination of image,
 * size and opacity in a Caffeine cache capped at 500 entries. Names resolve either as file: URLs
 * or as classpath resources under /svg/, and an optional offset prefix shifts where the image is
 * drawn. A failed load is logged and replaced by an error icon, which is cached like any other
 * result.
 */
package de.zenlatro.icon;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.persistent.hilfsklassen.ZenlatroIcon;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.Icon;

public class SVGPainter
{
	static Cache<String, Icon> match_icon_cache = Caffeine.newBuilder().maximumSize(500).build();

	public static void PaintSVG(Graphics2D g2d, Component component, Rectangle rect, String svg_image)
	{
		PaintSVG(g2d, component, rect.x, rect.y, rect.width, rect.height, svg_image);
	}

	public static void PaintSVG(Graphics2D g2d, Component component, int x, int y, int width, int height,
			String svg_image)
	{
		PaintSVG(g2d, component, x, y, width, height, svg_image, 1.0f);
	}

	public static void PaintSVG(Graphics2D g2d, Component component, int x, int y, int width, int height,
			String svg_image, float opacity)
	{
		// A blank name draws nothing.
		if (svg_image.trim().isEmpty())
		{
			return;
		}

		int x_off = 0;
		int y_off = 0;

		// Format "x_off#y_off#bildname" verschiebt das Bild
		if (svg_image.contains("#"))
		{
			String[] name_size_array = svg_image.split("#");

			// With fewer than three parts, for example "a#b", the whole string stays the name.
			// "3#-2#pfeil.svg" gives x_off 3, y_off -2 and the name pfeil.svg, with the numbers
			// read by StringHelper.IntExt.
			if (name_size_array.length > 2)
			{
				x_off = StringHelper.IntExt(name_size_array[0]);
				y_off = StringHelper.IntExt(name_size_array[1]);
				svg_image = name_size_array[2];
			}
		}

		// The key is built after the offset prefix is removed, so one image drawn at several
		// offsets shares a single cached icon.
		String match = GetMatch(svg_image, width, height, opacity);

		// Effectively final copy, since svg_image is reassigned above and cannot be captured by
		// the lambda.
		String svg_create_image = svg_image;

		Icon icon = match_icon_cache.get(match, (result) -> CreateIcon(svg_create_image, width, height, opacity));

		icon.paintIcon(component, g2d, x + x_off, y + y_off);
	}

	private static Icon CreateIcon(String svg_image, int width, int height, float opacity)
	{
		try
		{
			if (svg_image.startsWith("file:"))
			{
				URL image_url = new URL(svg_image);

				return new SVGIcon(image_url.toURI().toString(), width, height,opacity);
			}
			else
			{
				// A missing resource yields null here; the following toURI call then throws, and
				// the catch below returns the error icon.
				URL image_url = SVGPainter.class.getResource("/svg/" + svg_image);

				return new SVGIcon(image_url.toURI().toString(), width, height,opacity);
			}
		}
		catch (Exception e)
		{
			LogHelper.LogError("Fehler CreateIcon: " + svg_image + " (" + width + "x" + height + ")");
			LogHelper.Error1(e);
		}

		return new ZenlatroIcon("svg_error.png");		
	}

	/**
	 * Joins the four values with underscores, for example "a.svg_16_16_1.0".
	 */
	private static String GetMatch(String svg_image_path, int width, int height, float opacity)
	{
		return StringHelper.Format("%s_%s_%s_%s", svg_image_path, width, height, opacity);
	}
}
