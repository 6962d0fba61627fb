/*
 * Holds the mail viewer settings: two MailStyle blocks for internal and external mail text, the
 * viewer mode, sending and spell-check flags, CSS paths and a list of link suggestions. GetConfig
 * serves one shared instance. It loads that instance from mailviewer.json in the mail directory
 * and reloads it whenever the file's modification time is newer than the last load or save.
 * SaveConfig writes the shared instance back and records the new time, so its own write does not
 * trigger a reload. Copy and CopyFrom give callers a detached instance to edit and then copy back.
 */
package de.zenlatro.core.config;

import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.GsonHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.Tuple;
import de.zenlatro.core.spell.SpellCheck;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MailViewerConfig
{
	/**
	 * These defaults feed the MailStyle field initialisers, the SetDefault methods and the
	 * IsDefault checks. Extern differs only through its own font-name and unit constants.
	 */
	static float DEFAULT_FONT_SIZE = 12;
	static String DEFAULT_FONT_NAME = "Verdana";
	static String DEFAULT_EXTERN_FONT_NAME = "Arial";
	static String DEFAULT_FONT_COLOR = "#333333";
	static float DEFAULT_LINE_HEIGHT = 1.3f;
	static float DEFAULT_MARGIN_TOP = 12;
	static String DEFAULT_UNIT = "pt";
	static String DEFAULT_EXTERN_UNIT = "pt";
	
	
	public static enum UseMailViewer
	{
		Outlook(1), AlwaysZenlatro(2), OnlyZenlatroMail(3);

		private final int number;

		private UseMailViewer(int number)
		{
			this.number = number;
		}

		public int GetID()
		{
			return number;
		}

		public static UseMailViewer FromID(final int number)
		{
			// Any unknown ID, including 0 from an older file, falls back to AlwaysZenlatro instead
			// of failing.
			for (var v : UseMailViewer.values()) { if (v.GetID() == number) { return v; } }
			return UseMailViewer.AlwaysZenlatro;
		}
	}
	
	/**
	 * Non-static inner class, so each MailStyle belongs to an enclosing config. Its initialisers
	 * use the intern defaults, and SetDefaultExtern later switches the extern font to
	 * DEFAULT_EXTERN_FONT_NAME.
	 */
	public class MailStyle
	{
		float fontSize = DEFAULT_FONT_SIZE;
		String fontName = DEFAULT_FONT_NAME;
		String fontColor = DEFAULT_FONT_COLOR;
		float lineHeight = DEFAULT_LINE_HEIGHT;
		float marginTop = DEFAULT_MARGIN_TOP;
		String unit = DEFAULT_UNIT;
		
		public float GetFontSize()
		{
			return fontSize;
		}
		
		/**
		 * Uses the style's own unit, so with the default unit a size of 12 yields "12pt".
		 */
		public String GetFontSizePt()
		{
			return FormatFontSize(fontSize, this.unit); 
		}
		
		public String GetFontSizeWithoutPt()
		{
			return FormatFontSize(fontSize, ""); 
		}
		
		// Ganze Werte ohne Nachkommastelle, sonst mit einer Nachkommastelle
		private String FormatFontSize(double fontSize, String einheit)
		{
			// Whole values lose the decimal part: 12.0 gives "12pt" and 10.5 gives "10.5pt";
			// Locale.ROOT keeps the point CSS needs, whatever the default locale.
			if (fontSize % 1.0 == 0)
			   return String.format("%d%s", (int) fontSize, einheit);
			return String.format(Locale.ROOT, "%.1f%s", fontSize, einheit);
		}
		
		public void SetFontSize(float v)
		{
			fontSize = v;
		}
		
		public String GetFontName()
		{
			return fontName;
		}
		
		public void SetFontName(String v)
		{
			this.fontName = v;
		}
		
		public String GetFontColor()
		{
			return fontColor;
		}
		
		public void SetFontColor(String v)
		{
			this.fontColor = v;
		}
		
		public float GetLineHeight()
		{
			return lineHeight;
		}
		
		public String GetLineHeightText()
		{
			return StringHelper.Float(GetLineHeight());
		}
		
		public void SetLineHeight(float v)
		{
			this.lineHeight = v;
		}
		
		public float GetMarginTop()
		{
			return marginTop;
		}
		
		/**
		 * Shares FormatFontSize but always appends "px", whatever the unit is: a margin of 12
		 * gives "12px" and 7.5 gives "7.5px".
		 */
		public String GetMarginTopPx()
		{
			return FormatFontSize(this.GetMarginTop(), "px"); 
		}
		
		public void SetMarginTop(float v)
		{
			this.marginTop = v;
		}
		
		public String GetUnit() 
		{
			return unit;
		}
	}
	
	/**
	 * Field initialisers run before this body, so SetDefault then overwrites them; this step gives
	 * extern its separate font name on every new instance.
	 */
	public MailViewerConfig()
	{
		SetDefault();
	}
	
	
	
	/**
	 * Shared instance handed out by GetConfig; it stays null until the first call.
	 */
	private static MailViewerConfig s_config = null;

	/**
	 * Resolved once when the class loads, so every later load and save uses the mail directory
	 * LocalConfig reported at that moment.
	 */
	private static final File CONFIG_JSON_FILE = new File(LocalConfig.GetMailDir() + "/mailviewer.json");
	public MailStyle extern = new MailStyle();
	public MailStyle intern = new MailStyle();
	public UseMailViewer useMailViewer = UseMailViewer.AlwaysZenlatro; 
	public boolean render_lcds = true;
	public boolean close_mail_after_send = true;
	public boolean sign_wenn_möglich = true;
	public boolean cryp_wenn_möglich = true;
	public boolean schnelleinfügen = true;
	public SpellCheck.Lang default_spell_lang = SpellCheck.Lang.de_DE;	
	public String css_extern_path = "";
	public String css_intern_path = "";
	/**
	 * Pairs of link and label. A list found empty during a GetConfig call gets one entry before
	 * the instance is returned.
	 */
	public List<Tuple<String, String>> link_vorschlag_list = new LinkedList<>();
	
	public List<Tuple<String, String>> GetLinkVorschlagList()
	{
		return link_vorschlag_list;
	}

	/**
	 * The new instance starts with constructor defaults and then takes every value CopyFrom
	 * copies. The result keeps its own MailStyle objects instead of sharing the source's.
	 */
	public MailViewerConfig Copy()
	{
		final var config = new MailViewerConfig();
		config.CopyFrom(this);
		return config;
	}
	
	public MailViewerConfig SetDefault()
	{
		this.SetDefaultIntern();
		this.SetDefaultExtern();
		this.SetDefaultVerhalten();

		return this;
	}
	
	public MailViewerConfig SetDefaultIntern()
	{
		intern.fontSize = DEFAULT_FONT_SIZE;
		intern.fontName = DEFAULT_FONT_NAME;
		intern.fontColor = DEFAULT_FONT_COLOR;
		intern.lineHeight = DEFAULT_LINE_HEIGHT;
		intern.marginTop = DEFAULT_MARGIN_TOP;
		intern.unit = DEFAULT_UNIT;
		
		return this;
	}
	
	/**
	 * A null argument is ignored and leaves this config unchanged. Style values are written field
	 * by field into this instance's existing MailStyle objects, not by swapping references, so a
	 * MailStyle fetched earlier through GetExtern or GetIntern sees the new values. The link list
	 * goes through ListHelper.CopyList instead of plain assignment.
	 */
	public void CopyFrom(MailViewerConfig config)
	{
		if(config == null) return;
		
		extern.fontSize = config.extern.fontSize;
		extern.fontName = config.extern.fontName;
		extern.fontColor = config.extern.fontColor;
		extern.lineHeight = config.extern.lineHeight;
		extern.marginTop = config.extern.marginTop;
		extern.unit = config.extern.unit;
		
		intern.fontSize = config.intern.fontSize;
		intern.fontName = config.intern.fontName;
		intern.fontColor = config.intern.fontColor;
		intern.lineHeight = config.intern.lineHeight;
		intern.marginTop = config.intern.marginTop;
		intern.unit = config.intern.unit;
		
		useMailViewer = config.useMailViewer;
		render_lcds = config.render_lcds;
		close_mail_after_send = config.close_mail_after_send;
		sign_wenn_möglich = config.sign_wenn_möglich;
		cryp_wenn_möglich = config.cryp_wenn_möglich;
		default_spell_lang = config.default_spell_lang;
		schnelleinfügen = config.schnelleinfügen;
		css_extern_path = config.css_extern_path;
		css_intern_path = config.css_intern_path;
		this.link_vorschlag_list = ListHelper.CopyList(config.link_vorschlag_list);
	}
	
	/**
	 * Compares five style fields against the constants with exact equality; unit is not part of
	 * the check.
	 */
	public boolean IsDefaultIntern()
	{
		if (intern.fontSize != DEFAULT_FONT_SIZE) { return false; }
		if(!intern.fontName.equals(DEFAULT_FONT_NAME)) { return false; }
		if(!intern.fontColor.equals(DEFAULT_FONT_COLOR)) { return false; }
		if (intern.lineHeight != DEFAULT_LINE_HEIGHT) { return false;  }
		if (intern.marginTop != DEFAULT_MARGIN_TOP) { return false; }
		return true; 
	}
	
	public MailViewerConfig SetDefaultExtern()
	{
		extern.fontSize = DEFAULT_FONT_SIZE;
		extern.fontName = DEFAULT_EXTERN_FONT_NAME;
		extern.fontColor = DEFAULT_FONT_COLOR;
		extern.lineHeight = DEFAULT_LINE_HEIGHT;
		extern.marginTop = DEFAULT_MARGIN_TOP;
		extern.unit = DEFAULT_EXTERN_UNIT;
		
		return this;
	}
	
	
	/**
	 * Copies all six style values, unit included, from intern into the existing extern object.
	 */
	public MailViewerConfig SetExternWieIntern()
	{
		extern.fontSize = intern.fontSize;
		extern.fontName = intern.fontName;
		extern.fontColor = intern.fontColor;
		extern.lineHeight = intern.lineHeight;
		extern.marginTop = intern.marginTop;
		extern.unit = intern.unit;
		
		return this;
	}
	
	public boolean IsDefaultExtern()
	{
		if (extern.fontSize != DEFAULT_FONT_SIZE) { return false; }
		if(!extern.fontName.equals(DEFAULT_EXTERN_FONT_NAME)) { return false; }
		if(!extern.fontColor.equals(DEFAULT_FONT_COLOR)) { return false; }
		if (extern.lineHeight != DEFAULT_LINE_HEIGHT) { return false;  }
		if (extern.marginTop != DEFAULT_MARGIN_TOP) { return false; }
		return true; 
	}
	
	/**
	 * Checks the same five fields as IsDefaultIntern, pairing extern with intern instead of with
	 * the constants.
	 */
	public boolean IsExternWieIntern()
	{
		if (extern.fontSize != intern.fontSize) { return false; }
		if(!extern.fontName.equals(intern.fontName)) { return false; }
		if(!extern.fontColor.equals(intern.fontColor)) { return false; }
		if (extern.lineHeight != intern.lineHeight) { return false;  }
		if (extern.marginTop != intern.marginTop) { return false; }
		return true; 
	}
	
	/**
	 * Resets the viewer mode, rendering, signing and encryption flags, spell language and both CSS
	 * paths. schnelleinfügen and link_vorschlag_list keep their current values.
	 */
	public MailViewerConfig SetDefaultVerhalten()
	{
		useMailViewer = UseMailViewer.AlwaysZenlatro; 
		render_lcds = true;
		close_mail_after_send = true;
		sign_wenn_möglich = true;
		cryp_wenn_möglich = true;
		css_extern_path = "";
		css_intern_path = "";
		default_spell_lang = SpellCheck.Lang.de_DE;

		return this;
	}
	
	public boolean IsValidExternPath()
	{
		return new File(css_extern_path).exists();
	}

	public boolean IsValidInternPath()
	{
		return new File(css_intern_path).exists();
	}

	/**
	 * Modification time of mailviewer.json at the last load or save. Because it starts at 0, the
	 * first GetConfig call loads an existing file.
	 */
	private static long lastModifiedTime = 0;

	/**
	 * The time check runs first, so an edit made outside the program replaces the shared instance
	 * along with any unsaved changes in it. The null check then covers a missing file on the first
	 * call, which yields a default config.
	 */
	public static MailViewerConfig GetConfig()
	{
		if (CONFIG_JSON_FILE.exists() && CONFIG_JSON_FILE.lastModified() > lastModifiedTime)
		{
			System.out.println("Datei wurde extern geändert. Neuladen der Konfigurationsdatei...");
			// Konfiguration neu laden
			s_config = LoadConfig();
		}

		if (s_config == null)
		{
			s_config = LoadConfig();
		}
				
		if(s_config.link_vorschlag_list.isEmpty())
		{
			s_config.link_vorschlag_list.add(new Tuple<String,String>("https://www.kanzleisoftware.example", "Kanzleisoftware"));
		}
		
		return s_config;
	}

	/**
	 * Records the modification time before parsing, so the time check in GetConfig does not
	 * re-read a file that failed to parse until its time advances. ExHelper.Execute receives a
	 * fresh default config alongside the parse call.
	 */
	private static MailViewerConfig LoadConfig()
	{
		if (CONFIG_JSON_FILE.exists())
		{
			String gson_string = FileHelper.ReadFileText(CONFIG_JSON_FILE.getAbsolutePath());

			lastModifiedTime = CONFIG_JSON_FILE.lastModified();
			return ExHelper.Execute(() -> GsonHelper.GetGsonObject(gson_string, MailViewerConfig.class), new MailViewerConfig());
		}
		else
		{
			return new MailViewerConfig();
		}
	}

	/**
	 * Writes the shared instance from GetConfig, and that call may first reload from disk if the
	 * file is newer than the last load. Updating the recorded time afterwards keeps the next
	 * GetConfig from reloading the file just written.
	 */
	public static void SaveConfig() throws IOException
	{
		String gson_string = GsonHelper.GetGsonString(MailViewerConfig.GetConfig());
		FileHelper.SaveFileText(gson_string, CONFIG_JSON_FILE.getAbsolutePath());
		
		if (CONFIG_JSON_FILE.exists())
		{
			lastModifiedTime = CONFIG_JSON_FILE.lastModified();
		}
	}
		
	/**
	 * CopyFrom and SetExternWieIntern write into whichever MailStyle this field references at that
	 * moment, including one supplied through SetExtern.
	 */
	public MailStyle GetExtern()
	{
		return extern;
	}
	
	public void SetExtern(MailStyle v)
	{
		this.extern = v;
	}
	
	public MailStyle GetIntern()
	{
		return intern;
	}
	
	public void SetIntern(MailStyle v)
	{
		this.intern = v;
	}
	
	public UseMailViewer GetUseMailViewer()
	{
		return useMailViewer;
	}
	
	public void SetUseMailViewer(UseMailViewer 	v)
	{
		this.useMailViewer = v;
	}

	public boolean IsRenderLcds()
	{
		return render_lcds;
	}

	public void SetRenderLcds(boolean v)
	{
		this.render_lcds = v;
	}

	public boolean IsCloseMailAfterSend()
	{
		return close_mail_after_send;
	}

	public void SetCloseMailAfterSend(boolean close_mail_after_send)
	{
		this.close_mail_after_send = close_mail_after_send;
	}

	public boolean IsSignWennMöglich()
	{
		return sign_wenn_möglich;
	}

	public void SetSignWennMöglich(boolean sign_wenn_möglich)
	{
		this.sign_wenn_möglich = sign_wenn_möglich;
	}

	public boolean IsCrypWennMöglich()
	{
		return cryp_wenn_möglich;
	}

	public void SetCrypWennMöglich(boolean cryp_wenn_möglich)
	{
		this.cryp_wenn_möglich = cryp_wenn_möglich;
	}

	public SpellCheck.Lang GetDefaultSpellLang()
	{
		return default_spell_lang;
	}

	public void SetDefaultSpellLang(SpellCheck.Lang default_spell_lang)
	{
		this.default_spell_lang = default_spell_lang;
	}

	public String GetCssExternPath()
	{
		return css_extern_path;
	}

	public void SetCssExternPath(String css_extern_path)
	{
		this.css_extern_path = css_extern_path;
	}

	public String GetCssInternPath()
	{
		return css_intern_path;
	}

	public void SetCssInternPath(String css_intern_path)
	{
		this.css_intern_path = css_intern_path;
	}
	
	public void SetSchnelleinfügen(boolean schnell)
	{
		this.schnelleinfügen = schnell;
	}

	public boolean IsSchnelleinfügen()
	{
		return schnelleinfügen;
	}

	public static void main(String[] args) throws IOException
	{
		MailViewerConfig config = new MailViewerConfig();
		config.SetDefault();
		
		MailViewerConfig.SaveConfig();
	}
	
	
	/**
	 * Returns false on Linux, whatever the mode is.
	 */
	public boolean IsOutlookStart() 
	{
		if(LocalConfig.IsLinux()) return false;
		
		return useMailViewer == UseMailViewer.Outlook;
	}
	
	public boolean IsOnlyZenlatroMail() 
	{
		return useMailViewer == UseMailViewer.OnlyZenlatroMail;
	}
	
	public boolean IsAlwaysZenlatro()
	{
		return useMailViewer == UseMailViewer.AlwaysZenlatro;
	}
	
}
