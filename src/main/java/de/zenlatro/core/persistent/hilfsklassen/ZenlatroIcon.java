/*
 * Swing icon that stacks an ordered list of image names on top of each other and can draw one text
 * label over them. paintIcon walks the list in order: names ending in ".svg" go to SVGPainter at
 * the presentation size and opacity, and all other names are loaded from PixmapCache, optionally
 * shifted by an "x#y#" prefix. The reported width and height come from the first entry alone. Only
 * the name list and the opacity are serialized; text settings and size are transient, and
 * readObject puts back the default size. Most setters return this so calls can be chained.
 */
package de.zenlatro.core.persistent.hilfsklassen;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.PixmapCache;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.icon.SVGPainter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Dynamisches Icon, das in einer Icon-Liste mehrere Bilder enthalten kann.
 * Das Doppelkreuz (#) dient zur Positionierung weiterer Bilder:
 * x_off#y_off#Bild
 * Beispiel:
 * <quanto_base_16x16.png>16#16#gebaeude_16x16.png
 */
public class ZenlatroIcon implements Icon, Serializable
{
	/**
	 * Compares every instance field, the transient text and size fields included. Float.compare
	 * makes NaN equal to NaN and tells 0.0f apart from -0.0f. All of these fields can be changed
	 * through setters, so an icon changed while it is a hash key or set member can no longer be
	 * found.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{ return true; }
		if (o == null || getClass() != o.getClass())
		{ return false; }

		ZenlatroIcon that = (ZenlatroIcon) o;

		if (m_rotate != that.m_rotate)
		{ return false; }
		if (Float.compare(m_opacity, that.m_opacity) != 0)
		{ return false; }
		if (!m_icon_array.equals(that.m_icon_array))
		{ return false; }
		if (!Objects.equals(m_font, that.m_font))
		{ return false; }
		if (!Objects.equals(m_text, that.m_text))
		{ return false; }
		if (!Objects.equals(m_pos, that.m_pos))
		{ return false; }
		if (!Objects.equals(m_text_color, that.m_text_color))
		{ return false; }
		if (!Objects.equals(m_text_back_color, that.m_text_back_color))
		{ return false; }
		return Objects.equals(m_dimension, that.m_dimension);
	}

	/**
	 * Folds the same fields that equals compares, with multiplier 31. A null field adds 0, so the
	 * result stays consistent with equals.
	 */
	@Override
	public int hashCode()
	{
		int result = m_icon_array.hashCode();
		result = 31 * result + (m_font != null ? m_font.hashCode() : 0);
		result = 31 * result + (m_text != null ? m_text.hashCode() : 0);
		result = 31 * result + (m_pos != null ? m_pos.hashCode() : 0);
		result = 31 * result + (m_text_color != null ? m_text_color.hashCode() : 0);
		result = 31 * result + (m_text_back_color != null ? m_text_back_color.hashCode() : 0);
		result = 31 * result + (m_rotate ? 1 : 0);
		result = 31 * result + (m_dimension != null ? m_dimension.hashCode() : 0);
		result = 31 * result + (m_opacity != +0.0f ? Float.floatToIntBits(m_opacity) : 0);
		return result;
	}

	private static final long serialVersionUID = 1L;

	/**
	 * Lazily cached scaled defaults shared by all instances; 0 means not yet computed, so the
	 * Swing scale is read only once. With scale 1.5, DEFAULT_16 becomes round(24.0) = 24 and
	 * DEFAULT_32 becomes 48.
	 */
	private static int DEFAULT_16 = 0;
	private static int DEFAULT_32 = 0;

	/**
	 * Paint order equals list order, so later entries draw over earlier ones. Each entry is either
	 * a plain image name or "x_off#y_off#name".
	 */
	private ArrayList<String> m_icon_array = new ArrayList<String>();
	/**
	 * Transient and not restored by readObject, so after deserialization the text is gone and
	 * rotation is off.
	 */
	private transient Font m_font = null;
	private transient String m_text = null;
	private transient Point m_pos = null;
	private transient Color m_text_color = null;
	private transient Color m_text_back_color = null;
	private transient boolean m_rotate = false;
	/**
	 * The default is scaled by the Swing scale and only applies to SVG entries; pixel images
	 * report their own size. Deserialized instances skip field initializers, so readObject
	 * restores the default.
	 */
	private transient Dimension m_dimension = new Dimension(GetDefault32(), GetDefault32());
	/**
	 * Only passed to SVGPainter; pixel images are painted at full opacity whatever this holds.
	 */
	private float m_opacity = 1.0f;

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		// Required because deserialization runs no field initializers, which would leave the size
		// null and make the SVG size lookups throw.
		m_dimension = new Dimension(GetDefault32(), GetDefault32());
	}

	public ZenlatroIcon(String name)
	{
		// The name is stored as given with no offset parsing; use AddIcon(name, x, y) for shifted
		// layers.
		m_icon_array.add(name);
	}

	public ZenlatroIcon(String name, int size)
	{
		m_icon_array.add(name);
		SetPresentationSize(size, size);
	}

	/**
	 * Kopiert das uebergebene Icon und setzt die Darstellungsgroesse
	 */
	public ZenlatroIcon(ZenlatroIcon icon, int new_size)
	{
		this(icon);
		SetPresentationSize(new_size, new_size);
	}

	/**
	 * Kopiert das Icon, die Darstellungsgroesse wird nicht uebernommen
	 */
	public ZenlatroIcon(ZenlatroIcon icon)
	{
		// A null source gives an empty icon. Font, Point and Color references are shared, not
		// cloned, so changing the shared Point through one icon moves the text of the other. The
		// size field keeps its scaled 32 default.
		if (icon != null)
		{
			m_icon_array = new ArrayList<String>(icon.m_icon_array);
			m_font = icon.m_font;
			m_text = icon.m_text;
			m_pos = icon.m_pos;
			m_text_color = icon.m_text_color;
			m_text_back_color = icon.m_text_back_color;
			m_rotate = icon.m_rotate;
			m_opacity = icon.m_opacity;
		}
	}

	public ZenlatroIcon()
	{
	}

	@Override
	public int getIconHeight()
	{
		// Only the first entry decides: SVG uses the presentation size, a pixel image its own
		// height. With an empty list or a cache miss, it uses the scaled 16 default.
		if (m_icon_array.size() == 0)
		{ return GetDefault16(); }
		String icon_name = m_icon_array.get(0);
		if (icon_name.endsWith(".svg"))
		{ return (int) m_dimension.getHeight(); }
		Icon icon = PixmapCache.GetIcon(icon_name);
		if (icon != null)
		{ return icon.getIconHeight(); }
		return GetDefault16();
	}

	@Override
	public int getIconWidth()
	{
		if (m_icon_array.size() == 0)
		{ return GetDefault16(); }
		String icon_name = m_icon_array.get(0);
		if (icon_name.endsWith(".svg"))
		{ return (int) m_dimension.getWidth(); }
		Icon icon = PixmapCache.GetIcon(icon_name);
		if (icon != null)
		{ return icon.getIconWidth(); }
		return GetDefault16();
	}

	/**
	 * Returns the cached value, computing it on first use; the Integer is unboxed at every int
	 * call site.
	 */
	private Integer GetDefault16()
	{
		if (DEFAULT_16 == 0)
		{ DEFAULT_16 = Math.round(16 * LocalConfig.GetSwingScale()); }
		return DEFAULT_16;
	}

	private Integer GetDefault32()
	{
		if (DEFAULT_32 == 0)
		{ DEFAULT_32 = Math.round(32 * LocalConfig.GetSwingScale()); }
		return DEFAULT_32;
	}

	public void SetIcon(String name)
	{
		// Replaces all layers, including offset entries.
		m_icon_array.clear();
		m_icon_array.add(name);
	}

	public ZenlatroIcon SetPresentationSize(int w, int h)
	{
		// Affects only how SVG entries are sized and measured; pixel images keep their native
		// size.
		m_dimension = new Dimension(w, h);
		return this;
	}

	public ZenlatroIcon SetPresentationSize(int size)
	{
		m_dimension = new Dimension(size, size);
		return this;
	}

	/**
	 * Erzeugt eine Kopie ohne die Darstellungsgroesse
	 */
	public ZenlatroIcon Copy()
	{
		return new ZenlatroIcon(this);
	}

	/**
	 * Erzeugt ein Kopie und skaliert das Icon auf die gegebene Groesse auf
	 */
	public ZenlatroIcon Copy(int size)
	{
		return new ZenlatroIcon(this, size);
	}

	/**
	 * Appends on top of the existing layers; AddFirstIcon below inserts underneath and so also
	 * becomes the entry that decides the size.
	 */
	public ZenlatroIcon AddIcon(String name)
	{
		m_icon_array.add(name);
		return this;
	}

	public ZenlatroIcon AddFirstIcon(String name)
	{
		m_icon_array.add(0, name);
		return this;
	}

	public ZenlatroIcon RemoveIcon(String name)
	{
		// Removes only the first exactly equal string, so an offset entry must be named with its
		// full "x#y#name" form.
		m_icon_array.remove(name);
		return this;
	}

	public void AddIcon(String name, int x_off, int y_off)
	{
		// AddIcon("a.png", 16, 8) stores "16#8#a.png", which PaintPixelIcon splits back into
		// offsets 16 and 8.
		m_icon_array.add(String.format("%s#%s#%s", x_off, y_off, name));
	}

	public List<String> GetIconImageList()
	{
		// Returns the live list, so changes through it alter this icon and its equals/hashCode.
		return m_icon_array;
	}

	public String GetFirstImage()
	{
		if (m_icon_array.isEmpty())
		{ return ""; }
		return m_icon_array.get(0);
	}

	/**
	 * Draws only the SVG entries, at the given width and height instead of the presentation size.
	 * Pixel entries and the text are left out.
	 */
	public void paintSVGIcon(Component c, Graphics g, int x, int y, int width, int height)
	{
		Dimension icon_size = new Dimension(width, height);
		Graphics2D g2d = (Graphics2D) g;
		SetAntialiasing(g2d);
		for (String name : m_icon_array)
		{
			if (name.endsWith(".svg"))
			{
				PaintSvgIcon(c, g2d, x, y, icon_size, name);
			}
		}
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		Graphics2D g2d = (Graphics2D) g;
		SetAntialiasing(g2d);
		// Tracks the box used as the text rotation centre. Each SVG entry resets it to the
		// presentation size, and a pixel entry sets it only while it is still null. For [a.png
		// 16x16, b.svg] the result is the SVG size; for [b.svg, a.png] it stays the SVG size.
		Dimension icon_size = null;
		for (String name : m_icon_array)
		{
			if (name.endsWith(".svg"))
			{
				icon_size = m_dimension;
				PaintSvgIcon(c, g2d, x, y, icon_size, name);
			}
			else
			{
				icon_size = PaintPixelIcon(c, g, x, y, icon_size, name);
			}
		}

		// ----- paint text ------
		if (m_text != null)
		{
			if (icon_size == null)
			{
				// Unscaled fallback used only when no layer was painted.
				icon_size = new Dimension(32, 32);
			}
			// The font and colour are saved and restored below, but this hint and the antialiasing
			// hints stay set on the caller's Graphics.
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP);
			Font old_font = g2d.getFont();
			Color old_color = g2d.getColor();
			Point pos = GetTextPos();
			g2d.setFont(GetFont());
			g2d.setColor(GetTextColor());
			if (m_rotate)
			{
				// Rotates around the icon centre at x/y and is undone below so the caller's
				// Graphics keeps its transform.
				g2d.rotate(-Math.PI / 2, x + icon_size.width / 2, y + icon_size.height / 2);
			}
			// drawString places the baseline at y + pos.y, so with the default (0,0) position the
			// glyphs sit above the icon's top edge.
			g2d.drawString(m_text, x + pos.x, y + pos.y);
			if (m_rotate)
			{
				g2d.rotate(+Math.PI / 2, x + icon_size.width / 2, y + icon_size.height / 2);
			}
			g2d.setFont(old_font);
			g2d.setColor(old_color);
		}
	}

	public void SetAntialiasing(Graphics2D g2d)
	{
		// Applied directly to the caller's Graphics2D and not reset afterwards.
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	}

	private void PaintSvgIcon(Component c, Graphics2D g, int x, int y, Dimension icon_size, String svg_image)
	{
		SVGPainter.PaintSVG(g, c, x, y, icon_size.width, icon_size.height, svg_image, m_opacity);
	}

	private Dimension PaintPixelIcon(Component c, Graphics g, int x, int y, Dimension icon_size, String name)
	{
		// Entries with a '#' but fewer than three parts paint nothing and return the size
		// unchanged; parts after the third are ignored.
		if (name.contains("#"))
		{
			String[] name_size_array = name.split("#");
			if (name_size_array.length > 2)
			{
				int x_off = StringHelper.IntExt(name_size_array[0]);
				int y_off = StringHelper.IntExt(name_size_array[1]);
				name = name_size_array[2];
				// PixmapCache may return null; such entries are skipped.
				Icon icon = PixmapCache.GetIcon(name);
				if (icon == null)
				{ return icon_size; }
				icon.paintIcon(c, g, x + x_off, y + y_off);
				if (icon_size == null)
				{
					icon_size = new Dimension(icon.getIconWidth(), icon.getIconHeight());
				}
			}
		}
		else
		{
			Icon icon = PixmapCache.GetIcon(name);
			if (icon == null)
			{ return icon_size; }
			icon.paintIcon(c, g, x, y);
			if (icon_size == null)
			{
				icon_size = new Dimension(icon.getIconWidth(), icon.getIconHeight());
			}
		}
		return icon_size;
	}

	/**
	 * Raw field, null when unset, unlike GetFont, which substitutes a default.
	 */
	public Font getFont()
	{
		return m_font;
	}

	public boolean getRotate()
	{
		return m_rotate;
	}

	public String GetText()
	{
		return m_text;
	}

	public int getX()
	{
		// Reports 0 when no text position was set, matching the paint-time default.
		return m_pos == null ? 0 : m_pos.x;
	}

	public int getY()
	{
		return m_pos == null ? 0 : m_pos.y;
	}

	public Font GetFont()
	{
		if (m_font != null)
		{ return m_font; }
		// Unscaled 8-point sans-serif, newly created on each call when no font is set.
		return new Font(Font.SANS_SERIF, Font.PLAIN, 8);
	}

	public Color GetTextColor()
	{
		if (m_text_color != null)
		{ return m_text_color; }
		return Color.black;
	}

	@SuppressWarnings("unused")
	private Color GetBackTextColor()
	{
		if (m_text_back_color != null)
		{ return m_text_back_color; }
		return Color.white;
	}

	private Point GetTextPos()
	{
		if (m_pos != null)
		{ return m_pos; }
		return new Point(0, 0);
	}

	/**
	 * Liefert ein Bild des gewuenschten Icons
	 */
	public static BufferedImage GetIconImage(Icon icon)
	{
		// The icon must report a positive width and height, or the BufferedImage constructor
		// throws IllegalArgumentException. The throwaway JPanel only serves as the component
		// argument of paintIcon.
		BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(new JPanel(), image.getGraphics(), 0, 0);
		return image;
	}

	/**
	 * Liefert ein Bild dieses Icons
	 */
	public BufferedImage GetIconImage()
	{
		return GetIconImage(this);
	}

	public void ClearIcon()
	{
		// Background colour, rotation, opacity and presentation size survive a clear.
		m_icon_array.clear();
		m_font = null;
		m_pos = null;
		m_text = null;
		m_text_color = null;
	}

	public boolean IsEmpty()
	{
		return m_icon_array.isEmpty();
	}

	public void SetText(String text, Point pos, Font font)
	{
		m_text = text;
		m_pos = pos;
		// A null font here falls back to the 8-point default when painting.
		m_font = font;
	}

	public ZenlatroIcon SetText(String text, Point pos)
	{
		m_text = text;
		m_pos = pos;
		return this;
	}

	public ZenlatroIcon SetText(String text)
	{
		// Keeps any position and font set earlier.
		m_text = text;
		return this;
	}

	public ZenlatroIcon SetTextRotate(boolean rotate)
	{
		m_rotate = rotate;
		return this;
	}

	public void SetTextColor(Color color)
	{
		m_text_color = color;
	}

	public ZenlatroIcon SetTextColor(Color text_color, Color back_color)
	{
		m_text_color = text_color;
		m_text_back_color = back_color;
		return this;
	}

	public ZenlatroIcon SetTextPos(int x, int y)
	{
		m_pos = new Point(x, y);
		return this;
	}

	public void SetTextPos(Point point)
	{
		m_pos = point;
	}

	public ZenlatroIcon SetTextFont(Font font)
	{
		m_font = font;
		return this;
	}

	public ZenlatroIcon SetIconList(List<String> icon_list)
	{
		m_icon_array.clear();
		m_icon_array.addAll(icon_list);
		return this;
	}

	public static ZenlatroIcon GetIcon(String icon, int size)
	{
		// Shorthand for a single-layer icon whose SVG entries render at size x size.
		return new ZenlatroIcon(icon).SetPresentationSize(size, size);
	}

	/**
	 * Setzt die Transparenz
	 * 
	 * @param opacity
	 *            0.0 - 1.0
	 */
	public ZenlatroIcon SetOpacity(float opacity)
	{
		// Not clamped; the value goes to SVGPainter unchanged, and pixel layers ignore it.
		m_opacity = opacity;
		return this;
	}
}
