/*
 * Keeps a list of MailTextBaustein entries and turns the whole object into JSON and back through
 * GsonHelper. Each entry carries a template script, a condition script, a name, a category, a
 * description, a Textpos and a user id. GetNewConfig fills the list with six built-in entries, and
 * so does LoadConfig when it is given a blank string. Any other string is parsed as JSON, so a
 * stored config whose list is empty stays empty. GetTextPaste turns an entry into a MailTextPaste,
 * and MailTextPasteComparator orders such pastes by name.
 */
package de.zenlatro.core.config;

import de.zenlatro.core.helper.GsonHelper;
import de.zenlatro.core.network.helper.ZenlatroUID;

import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class MailTextBausteinConfig
{
	/**
	 * Shared by MailTextPaste and MailTextBaustein and copied from one to the other in
	 * GetTextPaste. Among the built-in entries, Anrede uses STARTPOS, Grussformel uses ENDPOS and
	 * the other four use CURSORPOS.
	 */
	public enum Textpos implements Serializable
	{
		STARTPOS,
		CURSORPOS,
		ENDPOS
	}

	/**
	 * The strings start empty, active starts true and the position starts at CURSORPOS.
	 * GetTextPaste fills every field from a MailTextBaustein.
	 */
	public static class MailTextPaste implements Serializable
	{
		String paste_name = "";
		String paste_text = "";
		String paste_kategorie = "";
		String paste_description = "";
		boolean active = true;
		Textpos paste_textpos = Textpos.CURSORPOS;

		public String getPaste_name()
		{
			return paste_name;
		}

		public void setPaste_name(String paste_name)
		{
			this.paste_name = paste_name;
		}

		public String getPaste_text()
		{
			return paste_text;
		}

		public void setPaste_text(String paste_text)
		{
			this.paste_text = paste_text;
		}

		public String getPaste_kategorie()
		{
			return paste_kategorie;
		}

		public void setPaste_kategorie(String paste_kategorie)
		{
			this.paste_kategorie = paste_kategorie;
		}

		public void setPaste_description(String paste_description)
		{
			this.paste_description = paste_description;
		}

		public Textpos getPaste_textpos()
		{
			return paste_textpos;
		}

		public void setPaste_textpos(Textpos paste_textpos)
		{
			this.paste_textpos = paste_textpos;
		}

		public boolean isActive()
		{
			return active;
		}

		public void setActive(boolean active)
		{
			this.active = active;
		}

		public String getPaste_description()
		{
			return paste_description;
		}

		/**
		 * Joins the two strings with no separator. For example, name "ab" with kategorie "c" and
		 * name "a" with kategorie "bc" both give "abc".
		 */
		public String getNameKategorie()
		{
			return paste_name + paste_kategorie;
		}
	}

	public static class MailTextPasteComparator implements Comparator<MailTextPaste>
	{
		@Override
		public int compare(MailTextPaste o1, MailTextPaste o2)
		{
			// Null pastes sort before non-null ones, and two nulls compare equal.
			if (o1 == null && o2 == null)
				return 0;
			if (o1 == null)
				return -1;
			if (o2 == null)
				return 1;
			// Ignores case, so "anrede" and "Anrede" compare as 0 and keep their input order under
			// a stable sort such as List.sort.
			return o1.getPaste_name().compareToIgnoreCase(o2.getPaste_name());
		}
	}

	/**
	 * A new entry starts with user ZenlatroUID.NullID(), empty strings and CURSORPOS.
	 */
	public static class MailTextBaustein
	{
		ZenlatroUID user = ZenlatroUID.NullID();
		String textbaustein_script = "";
		String bedingung_script = "";
		String textbaustein_name = "";
		String textbaustein_kategorie = "";
		String textbaustein_description = "";
		Textpos textpos = Textpos.CURSORPOS;

		public ZenlatroUID getUser()
		{
			return user;
		}

		public String getTextbaustein_description()
		{
			return textbaustein_description;
		}

		public void setTextbaustein_description(String textbaustein_description)
		{
			this.textbaustein_description = textbaustein_description;
		}

		public void setUser(ZenlatroUID user)
		{
			// The user id goes through ZenlatroUID.GetZenlatroUID rather than being stored as
			// passed, so Copy gets the id back through the same call.
			this.user = ZenlatroUID.GetZenlatroUID(user);
		}

		public String getTextbaustein_script()
		{
			return textbaustein_script;
		}

		public void setTextbaustein_script(String textbaustein_script)
		{
			this.textbaustein_script = textbaustein_script;
		}

		public String getBedingung_script()
		{
			return bedingung_script;
		}

		public void setBedingung_script(String bedingung_script)
		{
			this.bedingung_script = bedingung_script;
		}

		public String getTextbaustein_name()
		{
			return textbaustein_name;
		}

		public void setTextbaustein_name(String textbaustein_name)
		{
			this.textbaustein_name = textbaustein_name;
		}

		public String getTextbaustein_kategorie()
		{
			return textbaustein_kategorie;
		}

		public void setTextbaustein_kategorie(String textbaustein_kategorie)
		{
			this.textbaustein_kategorie = textbaustein_kategorie;
		}

		public Textpos getTextpos()
		{
			return textpos;
		}

		public void setTextpos(Textpos textpos)
		{
			this.textpos = textpos;
		}

		/**
		 * The copy holds the same String and Textpos values; user passes through setUser, so it
		 * comes from ZenlatroUID.GetZenlatroUID.
		 */
		public MailTextBaustein Copy()
		{
			MailTextBaustein kopie = new MailTextBaustein();
			kopie.setUser(getUser());
			kopie.setTextbaustein_script(getTextbaustein_script());
			kopie.setBedingung_script(getBedingung_script());
			kopie.setTextbaustein_name(getTextbaustein_name());
			kopie.setTextbaustein_kategorie(getTextbaustein_kategorie());
			kopie.setTextbaustein_description(getTextbaustein_description());
			kopie.setTextpos(getTextpos());
			return kopie;
		}

		/**
		 * Passes the template script over unchanged as paste text. The condition script and the
		 * user id are not carried over, and active is always set to true, whatever the source
		 * entry holds.
		 */
		public MailTextPaste GetTextPaste()
		{
			MailTextPaste paste = new MailTextPaste();
			paste.setPaste_name(getTextbaustein_name());
			paste.setPaste_text(getTextbaustein_script());
			paste.setPaste_kategorie(getTextbaustein_kategorie());
			paste.setPaste_description(getTextbaustein_description());
			paste.setPaste_textpos(getTextpos());
			paste.setActive(true);
			return paste;
		}
	}

	/**
	 * Has package access, so code outside this package gets instances from GetNewConfig or
	 * LoadConfig. This constructor leaves the list empty.
	 */
	MailTextBausteinConfig()
	{
	}

	/**
	 * Appends to the current list without clearing it, so a second call on the same object gives
	 * twelve entries. The order of the calls fixes the list order: Grussformel comes first, then
	 * Anrede, Mandatsanzeige, Bankverbindung, Aktenzeichen and In Sachen. Returns this so it can
	 * be chained after the constructor.
	 */
	public MailTextBausteinConfig InitDefault()
	{
		AddGrussBaustein();
		AddAnredeBaustein();
		AddAnzeigeMandat();
		AddBankverbindung();
		AddAktenzeichen();
		AddInSachen();
		return this;
	}

	public static MailTextBausteinConfig GetNewConfig()
	{
		return new MailTextBausteinConfig().InitDefault();
	}

	/**
	 * config_string must not be null, since isBlank is called on it. A string that is empty or
	 * holds only whitespace gives the six defaults. Anything else goes to GsonHelper, and any
	 * exception it throws passes to the caller.
	 */
	public static MailTextBausteinConfig LoadConfig(String config_string) throws Exception
	{
		if (config_string.isBlank())
			return new MailTextBausteinConfig().InitDefault();
		return GsonHelper.GetGsonObject(config_string, MailTextBausteinConfig.class);
	}

	/**
	 * Produces the string that LoadConfig reads back.
	 */
	public String GetJSON()
	{
		return GsonHelper.GetGsonString(this);
	}

	/**
	 * Instance field initializers run before the constructor body wherever the field is declared
	 * in the class, so the list already exists when InitDefault adds to it.
	 */
	List<MailTextBaustein> baustein_list = new LinkedList<MailTextBaustein>();

	public List<MailTextBaustein> GetBausteinList()
	{
		return baustein_list;
	}

	/**
	 * Keeps the caller's list object itself, so later changes made through either reference show
	 * up in both, and ClearBausteinList empties the caller's list too. Passing null makes
	 * GetBausteinList return null and ClearBausteinList throw NullPointerException.
	 */
	public List<MailTextBaustein> SetBausteinList(List<MailTextBaustein> baustein_list)
	{
		this.baustein_list = baustein_list;
		return baustein_list;
	}

	/**
	 * Clears the current list object in place rather than replacing it.
	 */
	public void ClearBausteinList()
	{
		baustein_list.clear();
	}

	/**
	 * Every built-in entry follows this pattern: user NullID, an empty condition script, and a
	 * script string stored verbatim. This class does not evaluate the script text.
	 */
	private void AddAnredeBaustein()
	{
		MailTextBaustein baustein = new MailTextBaustein();
		baustein.setUser(ZenlatroUID.NullID());
		baustein.setTextbaustein_name("Anrede");
		baustein.setTextbaustein_kategorie("Allgemein");
		baustein.setTextbaustein_description("Anrede des Mailempfängers.");
		baustein.setTextbaustein_script("<script>Text(\"DOC.PERSON.ANREDE_BRIEF\")</script>\n");
		baustein.setBedingung_script("");
		baustein.setTextpos(MailTextBausteinConfig.Textpos.STARTPOS);
		baustein_list.add(baustein);
	}

	private void AddGrussBaustein()
	{
		MailTextBaustein baustein = new MailTextBaustein();
		baustein.setUser(ZenlatroUID.NullID());
		baustein.setTextbaustein_name("Grussformel");
		baustein.setTextbaustein_kategorie("Allgemein");
		baustein.setTextbaustein_description("Grussformel für Mailempfängers.");
		baustein.setTextbaustein_script("<script>Text(\"DOC.PERSON.GRUSS_BRIEF\")</script><br>\n<br>\n<script>Unterzeichner()</script>\n");
		baustein.setBedingung_script("");
		// The only built-in entry with ENDPOS.
		baustein.setTextpos(MailTextBausteinConfig.Textpos.ENDPOS);
		baustein_list.add(baustein);
	}

	private void AddBankverbindung()
	{
		MailTextBaustein baustein = new MailTextBaustein();
		baustein.setUser(ZenlatroUID.NullID());
		baustein.setTextbaustein_name("Bankverbindung");
		baustein.setTextbaustein_kategorie("Allgemein");
		baustein.setTextbaustein_description("Hinweis zur Zahlung an Bankverbindung.");
		baustein.setTextbaustein_script(
				"<script>AnwaltSP(\"Ich bitte \",\"Wir bitten\")</script> um Überweisung auf die Bankverbindung <script>Kanzleikonto()</script>.\n");
		baustein.setBedingung_script("");
		baustein.setTextpos(MailTextBausteinConfig.Textpos.CURSORPOS);
		baustein_list.add(baustein);
	}

	private void AddAktenzeichen()
	{
		MailTextBaustein baustein = new MailTextBaustein();
		baustein.setUser(ZenlatroUID.NullID());
		baustein.setTextbaustein_name("Aktenzeichen");
		baustein.setTextbaustein_kategorie("Akte");
		baustein.setTextbaustein_description("Fügt das Aktenzeichen der aktuellen Akte hinzu.");
		baustein.setTextbaustein_script("<script>Aktenzeichen()</script>\n");
		baustein.setBedingung_script("");
		baustein.setTextpos(MailTextBausteinConfig.Textpos.CURSORPOS);
		baustein_list.add(baustein);
	}

	private void AddInSachen()
	{
		MailTextBaustein baustein = new MailTextBaustein();
		baustein.setUser(ZenlatroUID.NullID());
		baustein.setTextbaustein_name("In Sachen");
		baustein.setTextbaustein_kategorie("Akte");
		baustein.setTextbaustein_description("Fügt die Bezeichnung der aktuellen Akte hinzu.");
		baustein.setTextbaustein_script("<script>InSachen()</script>\n");
		baustein.setBedingung_script("");
		baustein.setTextpos(MailTextBausteinConfig.Textpos.CURSORPOS);
		baustein_list.add(baustein);
	}

	private void AddAnzeigeMandat()
	{
		MailTextBaustein baustein = new MailTextBaustein();
		baustein.setUser(ZenlatroUID.NullID());
		baustein.setTextbaustein_name("Mandatsanzeige");
		baustein.setTextbaustein_kategorie("Akte");
		baustein.setTextbaustein_description("Mandatsanzeige und Versicherung der Vollmacht.");
		baustein.setTextbaustein_script(
				"In der vorgenannten Angelegenheit <script>AnwaltSP(\"zeige ich an, dass ich die rechtlichen Interessen von <script>MandantenReihenfolge()</script> anwaltlich vertrete\",\"zeigen wir an, dass wir die rechtlichen Interessen von <script>MandantenReihenfolge()</script> anwaltlich vertreten\")</script>\n");
		baustein.setBedingung_script("");
		baustein.setTextpos(MailTextBausteinConfig.Textpos.CURSORPOS);
		baustein_list.add(baustein);
	}
}
