/*
 * Keeps one print and preview style per PreviewMode in a static map, persists the styles to
 * printstyle.xml in the config directory, and turns a style into CSS or a java.awt.print
 * PageFormat. GetPrintStyle hands out map entries and creates a default style on first request.
 * LoadPrintStyles replaces entries from the file, and SavePrintStyles writes every entry back.
 * GetPrintstyleString serializes each style into tagged text, and the String constructor reads it
 * back, clamping values through CheckWerteBereich.
 */
package de.zenlatro.core.param;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.ColorHelper;
import de.zenlatro.core.helper.StringHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.util.HashMap;
import java.util.Iterator;

public class ZenlatroPrintStyle
{
	private static final String HTML_TAG = "<html>"; //$NON-NLS-1$
	private static final String HEAD_END_TAG = "</head>";
	private static final String HEAD_TAG = "<head>";
	/**
	 * Takes eleven arguments in this order: page size, then left, right, top and bottom margins in
	 * mm. Next come font size in pt, font family and alternate row colour for the print block. The
	 * screen block repeats font size, font family and alternate colour. "0%%" yields a literal
	 * "0%".
	 */
	private final static String CSS_STRING =                                                       
	//pagesize     ma-l-mm   ma-r-mm   ma-t-mm   ma-b-mm   schriftgr-pt   schriftart        1x alt-color 2x    schriftgr-pt   schriftart
	"<style >@page {size: %s; margin-left: %smm; margin-right:%smm;margin-top:%smm; margin-bottom:%smm}" +  //$NON-NLS-1$
	"@media print{ html,body { color:black; font-size:%spt; font-family:%s; margin-left:0pt; margin-right:0pt;} td { vertical-align:top;}hr { background:#aaaaaa none repeat scroll 0%%; border:0pt none; height:1px;}tr.alt0 {\tbackground-color: #FFFFFF;}tr.alt1 {\tbackground-color: %s;}}" + //$NON-NLS-1$
	"@media screen{ html,body { color:black; font-size:%spt; font-family:%s; margin-left:10pt; margin-right:10pt;} td { vertical-align:top;}hr { background:#aaaaaa none repeat scroll 0%%; border:0pt none; height:1px;}tr.alt0 {\tbackground-color: #FFFFFF;}tr.alt1 {\tbackground-color: %s;}}" +  //$NON-NLS-1$
	"</style>"; //$NON-NLS-1$
	
	public static final String TAG_BACKGROUND_COLOR = "[PRINT_BACKGROUND_COLOR]"; //$NON-NLS-1$
	/**
	 * Shared by all callers; it holds at most one style per mode, and LoadPrintStyles overwrites
	 * existing entries.
	 */
	private static final HashMap<PreviewMode, ZenlatroPrintStyle> sm_printstyle_map = new HashMap<PreviewMode, ZenlatroPrintStyle>();

	private static final String CONFIG_MODE = "mode"; //$NON-NLS-1$
	private static final String CONFIG_PAGE_SIZE = "page_size"; //$NON-NLS-1$
	private static final String CONFIG_FONT_PT = "font-pt"; //$NON-NLS-1$
	private static final String CONFIG_FONT_FAMILY = "font-family"; //$NON-NLS-1$
	private static final String CONFIG_MARGIN_LEFT = "margin-left"; //$NON-NLS-1$
	private static final String CONFIG_MARGIN_RIGHT = "margin-right"; //$NON-NLS-1$
	private static final String CONFIG_MARGIN_TOP = "margin-top"; //$NON-NLS-1$
	/**
	 * Saved files store the bottom margin under exactly "margin-botom"; changing this text would
	 * stop existing values from being found.
	 */
	private static final String CONFIG_MARGIN_BOTTOM = "margin-botom"; //$NON-NLS-1$
	private static final String CONFIG_LAST_RECT = "lastrect"; //$NON-NLS-1$
	private static final String CONFIG_SCREEN_ZOOM = "screen-zoom"; //$NON-NLS-1$
	private static final String CONFIG_PRINT_ZOOM = "print-zoom"; //$NON-NLS-1$
	private static final String CONFIG_ALT_COLOR = "alt-color"; //$NON-NLS-1$
	
	public static final String PARAM_A4 = "A4"; //$NON-NLS-1$
	public static final String PARAM_A4_LANDSCAPE = "A4 landscape"; //$NON-NLS-1$
	
	/**
	 * A4 in points at 72 per inch, portrait orientation: 595 wide and 842 high.
	 */
	public static final int PARAM_A4_PT_HEIGHT = 842;
	public static final int PARAM_A4_PT_WIDTH  = 595;

	private static final int MAX_FONT=30;
	private static final int MIN_FONT=5;
	public static final int MAX_MARGIN=100;
	public static final int MIN_MARGIN=0;
	
	private static final int MAX_ZOOM=200;
	private static final int MIN_ZOOM=50;
	
	public static final String DEFAULT_ALT_COLOR_STRING = "#F0F4F9"; //$NON-NLS-1$
	
	public int m_font_pt=10;
	public String m_font_family="Arial"; //$NON-NLS-1$
	public int m_margin_left=10;
	public int m_margin_right=10;
	public int m_margin_top=10;
	public int m_margin_bottom=10;
	public String m_alt_color = DEFAULT_ALT_COLOR_STRING;
	
	public boolean m_landscape=false;
	
	public int m_screen_zoom=100;
	public int m_print_zoom=100;
	
	/**
	 * Last window bounds; only the size is read back, through GetLastSize, starting at 900 x 700.
	 */
	public Rectangle m_last_rect = new Rectangle(0,0,900,700);
	
	/**
	 * Stays null only when a style is constructed with a null mode; GetPrintstyleString calls
	 * toString on it, so it must be set before saving.
	 */
	public PreviewMode m_mode=null;

	/*
	 * Printstyle-Map
	 */
	public static ZenlatroPrintStyle GetPrintStyle(PreviewMode mode)
	{
		// Creates and stores a default style the first time a mode is requested. Later calls
		// return that same instance, so changes made to it are seen by SavePrintStyles.
		if(!sm_printstyle_map.containsKey(mode))
		{
			ZenlatroPrintStyle printstyle = new ZenlatroPrintStyle(mode);
			sm_printstyle_map.put(mode, printstyle);
		}
		
		return sm_printstyle_map.get(mode);
	}

	public static void LoadPrintStyles()
	{
		String print_xml = Config.GetConfigDir() + "/printstyle.xml"; //$NON-NLS-1$
		
		// Keys are mode names and values are serialized styles, as written by SavePrintStyles.
		HashMap<String,String> mode_style_map = Config.GetConfigProp(print_xml);
		Iterator<String> mode_text_it = mode_style_map.keySet().iterator();

		while(mode_text_it.hasNext())
		{
			try
			{
				String mode_text = mode_text_it.next();
				String style_text = mode_style_map.get(mode_text);
				
				// An unknown mode name throws here; the catch logs it and continues with the next
				// entry, so one bad entry does not stop the rest from loading.
				PreviewMode mode = PreviewMode.GetMode(mode_text);
				
				sm_printstyle_map.put(mode, new ZenlatroPrintStyle(style_text));
			}
			catch (ZenlatroParseException e)
			{
				LogHelper.Error2(e);
			}
		}
	}

	public static void SavePrintStyles()
	{
		HashMap<String,String> mode_style_map = new HashMap<String, String>();
		
		Iterator<PreviewMode> mode_it = sm_printstyle_map.keySet().iterator();

		while(mode_it.hasNext())
		{
			PreviewMode mode = mode_it.next();
			ZenlatroPrintStyle style =sm_printstyle_map.get(mode);
			// Keyed by the enum name, which is the form PreviewMode.GetMode expects when loading.
			mode_style_map.put(mode.toString(), style.GetPrintstyleString()); 
		}

		String print_xml = Config.GetConfigDir() + "/printstyle.xml"; //$NON-NLS-1$
		Config.SetConfigProp(print_xml, mode_style_map);
	}

	/*
	 * Konstruktoren
	 */
	public ZenlatroPrintStyle(PreviewMode mode)
	{
		m_mode=mode;
	}
	
	public ZenlatroPrintStyle(String print_style_string)
	{
		// Preset so that a failure to read the mode tag still leaves a non-null mode.
		m_mode=PreviewMode.Both;
		try
		{
			String mode = StringHelper.GetTag(print_style_string, CONFIG_MODE); 
			// The page_size tag holds the landscape flag as written by StringHelper.bool, not a
			// size name.
			boolean landscape = StringHelper.bool(StringHelper.GetTag(print_style_string, CONFIG_PAGE_SIZE));
			String font_family = StringHelper.GetTag(print_style_string, CONFIG_FONT_FAMILY); 
			String font_pt_text = StringHelper.GetTag(print_style_string, CONFIG_FONT_PT); 
			String margin_left_text = StringHelper.GetTag(print_style_string, CONFIG_MARGIN_LEFT); 
			String margin_right_text = StringHelper.GetTag(print_style_string, CONFIG_MARGIN_RIGHT); 
			String margin_top_text = StringHelper.GetTag(print_style_string, CONFIG_MARGIN_TOP); 
			String margin_bottom_text = StringHelper.GetTag(print_style_string, CONFIG_MARGIN_BOTTOM);
			String print_zoom_text = StringHelper.GetTag(print_style_string, CONFIG_PRINT_ZOOM); 
			String screen_zoom_text = StringHelper.GetTag(print_style_string, CONFIG_SCREEN_ZOOM);
			String last_rect_text = StringHelper.GetTag(print_style_string, CONFIG_LAST_RECT);
			String alt_color = StringHelper.GetTag(print_style_string, CONFIG_ALT_COLOR);
			
			// If any step in this block throws ZenlatroParseException, fields assigned before it
			// keep their parsed values and the rest keep their defaults; the range check after the
			// catch clamps them in either case.
			m_mode=PreviewMode.GetMode(mode);
			
			m_landscape = landscape;
			m_font_family = font_family;
			
			m_font_pt = StringHelper.Int(font_pt_text);
			
			m_margin_left = StringHelper.Int(margin_left_text);
			m_margin_right = StringHelper.Int(margin_right_text);
			m_margin_top = StringHelper.Int(margin_top_text);
			m_margin_bottom = StringHelper.Int(margin_bottom_text);
			
			m_print_zoom = StringHelper.Int(print_zoom_text);
			m_screen_zoom = StringHelper.Int(screen_zoom_text);
			
			m_last_rect =StringHelper.Rect(last_rect_text);
			
			m_alt_color = alt_color;
			
			// Wertebereiche prüfen
			CheckWerteBereich();

		}
		catch (ZenlatroParseException e)
		{
			LogHelper.Error2(e);
		}
		// Wertebereiche prüfen
		CheckWerteBereich();
	}

	/**
	 * Clamps font to 5..30 pt, margins to 0..100 mm and zooms to 50..200, then rounds zooms to
	 * the nearest multiple of 10.
	 */
	private void CheckWerteBereich()
	{
		m_font_pt = CheckRange(m_font_pt, MIN_FONT, MAX_FONT);
		
		m_margin_left = CheckRange(m_margin_left, MIN_MARGIN, MAX_MARGIN);
		m_margin_right = CheckRange(m_margin_right, MIN_MARGIN, MAX_MARGIN);
		m_margin_top = CheckRange(m_margin_top, MIN_MARGIN, MAX_MARGIN);
		m_margin_bottom = CheckRange(m_margin_bottom, MIN_MARGIN, MAX_MARGIN);
		
		m_print_zoom = CheckRange(m_print_zoom, MIN_ZOOM, MAX_ZOOM);
		// Rounds to the nearest multiple of 10, so 155 becomes 160.
		m_print_zoom = (int)Math.round((m_print_zoom/10.0))*10;
		
		// Screen zoom gets the same clamp and rounding; both ends of 50..200 are multiples of 10,
		// so rounding never leaves the range.
		m_screen_zoom = CheckRange(m_screen_zoom, MIN_ZOOM, MAX_ZOOM);
		m_screen_zoom = (int)Math.round((m_screen_zoom/10.0))*10;
	}
	
	private int CheckRange(int value, int min, int max)
	{
		// Clamps to max first, then to min: a font size of 3 becomes 5, and 40 becomes 30.
		value = Math.min(max, value);
		value = Math.max(min, value);
		return value;
	}

	/*
	 * Infoberechnungsmethoden
	 */

	public String GetCSSString() {
		// m_landscape chooses between the "A4" and "A4 landscape" values of the CSS @page size.
		String page_size = PARAM_A4;
		if(m_landscape)
		{
			page_size = PARAM_A4_LANDSCAPE;
		}
		
		return GetCSSString(page_size, m_margin_left, m_margin_right, m_margin_top, m_margin_bottom, m_font_pt, m_font_family, m_alt_color);
	}


	public static String GetDefaultCSSString() {
		String page_size = PARAM_A4;
		// Uses fixed defaults that ignore any stored style: 10 mm margins, 10 pt SansSerif and
		// DEFAULT_ALT_COLOR_STRING.
		return GetCSSString(page_size, 10, 10, 10, 10, 10, "SansSerif", DEFAULT_ALT_COLOR_STRING); //$NON-NLS-1$
	}


	public static String GetCSSString(String page_size, int margin_left, int margin_right, int margin_top, int margin_bottom, int font_pt, String font_family, 
			String alt_color_str) 
	{
		
		return String.format(CSS_STRING,    
				page_size, margin_left, margin_right, margin_top, margin_bottom, font_pt, font_family, alt_color_str,
								       font_pt, font_family, alt_color_str);
	}

	public static String InitCSS(String text, int margin_left, int margin_right, int margin_top, int margin_bottom, int font_pt, String font_family, String alt_color_str) 
	{
		// Always uses portrait "A4" as the page size, whatever orientation a style has.
		return InitCSS(text, GetCSSString("A4", margin_left, margin_right, margin_top, margin_bottom, font_pt, font_family, alt_color_str));
	}

	/**
	 * Fügt das CSS vor dem Ende des Head-Bereichs ein, oder legt einen Head-Bereich nach dem html-Tag an.
	 */
	public static String InitCSS(String text, String css_string) 
	{
		// Only the exact upper-case forms are normalized; mixed case, or tags with attributes such
		// as <html lang="de">, are not matched below.
		text = text.replace("<HEAD>", "<head>").replace("</HEAD>", "</head>").replace("<HTML>", "<html>");
		
		if (text.contains(HEAD_TAG)) 
		{
			// Inserts the style block before every "</head>" in the text. Text with neither <head>
			// nor <html> is returned with only the case normalization applied.
			text = text.replace(HEAD_END_TAG, css_string + HEAD_END_TAG);
		} 
		else if (text.contains(HTML_TAG)) 
		{
			StringBuilder bufftext = new StringBuilder(text);
			int html_pos = text.indexOf(HTML_TAG);
			// Inserts a new head containing the style block directly after the first "<html>".
			bufftext.insert(html_pos + HTML_TAG.length(),
							HEAD_TAG + css_string + HEAD_END_TAG);
			text = bufftext.toString();
		}
	
		return text;
	}


	public static String InitCSS(String text,int margin_left, int margin_right, int margin_top, int margin_bottom, int font_pt, String font_family)
	{
		// Uses RGB 220,220,220 as the alternate row colour, converted to HTML notation by
		// ColorHelper.
		return InitCSS(text, margin_left, margin_right, margin_top, margin_bottom, font_pt, font_family, ColorHelper.ColorToHtmlString(new Color(220,220,220)));
	}
	
	public PageFormat GetPageFormat(PageFormat pageformat)
	{
		// Works on copies of the page format and its paper, so the caller's objects stay
		// unchanged.
		pageformat = (PageFormat)pageformat.clone();
		Paper paper = (Paper)pageformat.getPaper().clone();
		
		// Initialisierung
		paper.setSize(PARAM_A4_PT_WIDTH, PARAM_A4_PT_HEIGHT);
		double paper_width = PARAM_A4_PT_WIDTH;
		double paper_height= PARAM_A4_PT_HEIGHT;

		// The paper keeps portrait A4 dimensions and PageFormat applies the rotation, so the
		// margins below are set in portrait paper coordinates.
		pageformat.setOrientation( (m_landscape ? PageFormat.LANDSCAPE :PageFormat.PORTRAIT) );

		double left  = MillimeterToPoints(m_margin_left);
		double top   = MillimeterToPoints(m_margin_top);
		
		// With 10 mm margins each margin is about 28.35 pt, so width is 595 - 56.69 + 1 ≈ 539.31
		// and height is 842 - 56.69 + 1 ≈ 786.31.
		double width = paper_width -MillimeterToPoints(m_margin_left+ m_margin_right) +1;
		double height= paper_height-MillimeterToPoints(m_margin_top + m_margin_bottom) + 1;

		paper.setImageableArea(left, top, width, height);
		
		pageformat.setPaper(paper);
		
		return pageformat;
	}

	/**
	 * One inch is 25.4 mm and 72 points, so 10 mm gives about 28.35 points.
	 */
	protected double MillimeterToPoints(double value) {
		// Millimeter in Punkte (1/72 Zoll)
		value = value * 72 / 25.4;

		return value;
	}

	protected String GetPrintstyleString() 
	{
		           // Produces the tag text that the String constructor reads back, one tag per
		           // field; m_mode must be non-null. Values set through the setters are written as
		           // stored, without clamping.
		           return
            StringHelper.SetTag( m_mode.toString(),    CONFIG_MODE) + 
			StringHelper.SetTag( StringHelper.bool(m_landscape),CONFIG_PAGE_SIZE) +
			StringHelper.SetTag( m_font_family,        CONFIG_FONT_FAMILY)+ 
			StringHelper.SetTag( m_font_pt,            CONFIG_FONT_PT)+ 
 
			StringHelper.SetTag( m_margin_left,        CONFIG_MARGIN_LEFT)+ 
			StringHelper.SetTag( m_margin_right,       CONFIG_MARGIN_RIGHT)+ 
			StringHelper.SetTag( m_margin_top,         CONFIG_MARGIN_TOP)+ 
			StringHelper.SetTag( m_margin_bottom,      CONFIG_MARGIN_BOTTOM)+ 

			StringHelper.SetTag( StringHelper.Rect(m_last_rect), CONFIG_LAST_RECT)+ 
			StringHelper.SetTag( m_print_zoom, CONFIG_PRINT_ZOOM)+ 
			StringHelper.SetTag( m_screen_zoom, CONFIG_SCREEN_ZOOM)+ 
			StringHelper.SetTag( m_alt_color, CONFIG_ALT_COLOR);
	}
	
	/**
	 * Rounds to the nearest multiple of 10.
	 */
	public int GetPrintZoom() 
	{
		return (int)Math.round((m_print_zoom/10.0))*10;
	}

	public int GetScreenZoom() 
	{
		// Rounds like GetPrintZoom, because SetScreenZoom stores values as given; for example, 134
		// is returned as 130.
		return (int)Math.round((m_screen_zoom/10.0))*10;
	}

	public void SetLastRect(Rectangle rect) 
	{
		m_last_rect = rect;
	}

	public void SetPrintZoom(int zoom) 
	{
		// Stores the value without clamping or rounding; range checks run only in the String
		// constructor.
		m_print_zoom = zoom;
	}

	public void SetScreenZoom(int zoom) 
	{
		m_screen_zoom = zoom;
	}
	
	public Dimension GetLastSize() 
	{
		// Returns only width and height of the stored bounds; the position is dropped.
		return m_last_rect.getSize();
	}
	
	public int GetFontHeight() 
	{
		return m_font_pt;
	}
	
	public String GetFontFamily() 
	{
		return m_font_family;
	}
	
	public void SetFontFamily(String fontName) 
	{
		m_font_family = fontName;
	}
	
	public void SetFontHeight(int size) 
	{
		m_font_pt=size;
	}
	
	public int GetMarginLeft() 
	{
		return m_margin_left;
	}
	
	public int GetMarginRight() 
	{
		return m_margin_right;
	}
	
	public int GetMarginTop() 
	{
		return m_margin_top;
	}
	
	public int GetMarginBottom() 
	{
		return m_margin_bottom;
	}

	public void SetMargins(int links, int rechts, int oben, int unten) 
	{
		// Stored as given, in millimetres and without range checks; GetPageFormat and GetCSSString
		// use them directly.
		m_margin_left=links;
		m_margin_right=rechts;
		m_margin_top=oben;
		m_margin_bottom=unten;
	}

	public void SetLandscape(boolean landscape) 
	{
		m_landscape=landscape;
	}

	public boolean IsLandscape() 
	{
		return m_landscape;
	}

	public String GetAlternateColor() 
	{
		return m_alt_color;
	}

	public void SetAlternateColor(String color) 
	{
		m_alt_color = color;
	}
	
}
