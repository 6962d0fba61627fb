/*
 * Reads a semicolon-separated bank export and turns it into one account with one statement per
 * booking month. GetAlleBankKontoVonFile drops the header line and feeds each non-empty line to
 * CSVBankKonto.AddLine. AddLine parses the line through SplitString and GetBetragOhneKomma into a
 * CSVBuchung, then files it under a year-month key. Statements carry only bookings; their balance
 * getters return fixed placeholder values rather than figures from the file.
 */
package de.pelterix.reader;

import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ICompareHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.PatternHelper;
import de.zenlatro.core.helper.StringHelper;
import de.mt940.reader.IBankBuchung;
import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoAuszug;
import de.mt940.reader.IBankKontoReader;
import de.mt940.reader.MT940BankKonto.SollHabenKennung;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CSVReader implements IBankKontoReader
{
	/**
	 * Indices into the list returned by SplitString; column 1 is never read.
	 */
	static final int SPALTE_BUCHUNGSTAG = 0;
	static final int SPALTE_UMSATZART = 2;
	static final int SPALTE_BUCHUNGSTEXT = 3;
	static final int SPALTE_BETRAG = 4;
	
	/**
	 * Carries only date, type, text, amount and direction; every reference and account-holder
	 * getter returns an empty string.
	 */
	public class CSVBuchung implements IBankBuchung
	{
		Date m_buchungsdatum = new Date ();
		/**
		 * Amount in cents, made non-negative by GetBuchung; the sign lives in m_geldeingang.
		 */
		long m_betrag = 0;
		String m_transaction_type = "";
		boolean m_geldeingang = false;
		String m_comment = "";

		@Override
		public Date GetBuchungDatum ()
		{
			return m_buchungsdatum;
		}

		@Override
		public Date GetBuchungenEntryDatum ()
		{
			return m_buchungsdatum;
		}

		@Override
		public long GetBuchungAmount ()
		{
			return m_betrag;
		}

		@Override
		public String GetTransactionType ()
		{
			return m_transaction_type;
		}

		@Override
		public String GetBuchungKundenReferenz ()
		{
			return "";
		}

		@Override
		public String GetBuchungKontoReferenz ()
		{
			return "";
		}

		@Override
		public String GetComment ()
		{
			return m_comment;
		}

		@Override
		public String GetKontoInhaberIBAN ()
		{
			return "";
		}

		@Override
		public String GetKontoInhaberBIC ()
		{
			return "";
		}

		@Override
		public String GetKontoInhaberInformation ()
		{
			return "";
		}

		@Override
		public boolean IsGeldeingang ()
		{
			return m_geldeingang;
		}
		
	}
	/**
	 * Balance getters return constants: zero amounts, empty currencies, a null opening date and a
	 * new Date created at call time for the other dates.
	 */
	public class CSVKontoAuszug implements IBankKontoAuszug
	{
		List<IBankBuchung> m_buchung_list = new LinkedList<IBankBuchung>();
		/**
		 * Set by AddLine to the zero-padded year-month key, which is also what CSVAuszugComparator
		 * sorts on.
		 */
		String m_auszugs_nummer = "";
		
		@Override
		public String GetAuszugsNummer ()
		{
			return m_auszugs_nummer;
		}

		@Override
		public SollHabenKennung GetAnfangSaldoKreditOderDebit ()
		{
			return SollHabenKennung.CREDIT;
		}

		@Override
		public Date GetAnfangSaldoDatum ()
		{
			return null;
		}

		@Override
		public String GetAnfangSaldoCurrency ()
		{
			return "";
		}

		@Override
		public long GetAnfangSaldoAmount ()
		{
			return 0;
		}

		@Override
		public SollHabenKennung GetSchlussSaldoKreditOderDebit ()
		{
			return SollHabenKennung.DEBIT;
		}

		@Override
		public Date GetSchlussSaldoDatum ()
		{
			return new Date ();
		}

		@Override
		public long GetSchlussSaldoAmount ()
		{
			return 0;
		}

		@Override
		public String GetSchlussSaldoCurrency ()
		{
			return "";
		}

		@Override
		public SollHabenKennung GetAktuellervalutenSaldoKreditOderDebit ()
		{
			return SollHabenKennung.DEBIT;
		}

		@Override
		public Date GetAktuellervalutenSaldoBuchungsdatum ()
		{
			return new Date ();
		}

		@Override
		public String GetAktuellervalutenSaldoCurrency ()
		{
			return "";
		}

		@Override
		public long GetAktuellervalutenSaldoAmount ()
		{
			return 0;
		}

		@Override
		public SollHabenKennung GetZukünftigervalutenSaldoKreditOderDebit ()
		{
			return SollHabenKennung.DEBIT;
		}

		@Override
		public Date GetZukünftigervalutenSaldoBuchungsdatum ()
		{
			return new Date ();
		}

		@Override
		public String GetZukünftigervalutenSaldoCurrency ()
		{
			return "";
		}

		@Override
		public long GetZukünftigervalutenSaldoAmount ()
		{
			return 0;
		}

		@Override
		public List<IBankBuchung> GetAlleBuchungenList ()
		{
			return m_buchung_list;
		}

	}
	/**
	 * Orders statements by their six-digit year and month text, so "202312" sorts before "202401".
	 */
	public class CSVAuszugComparator implements Comparator<IBankKontoAuszug>, ICompareHelper
	{
		@Override
		public int compare (IBankKontoAuszug o1, IBankKontoAuszug o2)
		{
			if (isNull(o1, o2))
				return compareNull (o1, o2);
			
			return o1.GetAuszugsNummer ().compareTo (o2.GetAuszugsNummer ());
		}
	}
	/**
	 * Builds its statements one line at a time through AddLine; GetAlleAuszug reads them back in
	 * month order.
	 */
	public class CSVBankKonto implements IBankKonto
	{
		/**
		 * Keyed by year and month (year * 100 + month), one statement per booking month.
		 */
		HashMap<Integer, IBankKontoAuszug> m_auszug_hash = new HashMap<Integer, IBankKontoAuszug>();
		
		
		@Override
		public String GetAuftragsreferenzNummer ()
		{
			return "";
		}

		@Override
		public String GetKontobezeichnung ()
		{
			return "CSV Konto import";
		}

		@Override
		public List<IBankKontoAuszug> GetAlleAuszug ()
		{
			// HashMap iteration order is unspecified, so the values are copied into a list and
			// sorted before returning.
			List<IBankKontoAuszug> auszug_list = new LinkedList<IBankKontoAuszug>(m_auszug_hash.values ());
			Collections.sort (auszug_list, new CSVAuszugComparator ());
			return auszug_list;
		}

		/**
		 * Throws whatever GetBuchung throws, such as a parse error or too few columns, and the
		 * booking is then not added.
		 */
		public void AddLine (String zeile) throws Exception
		{
			CSVBuchung buchung = GetBuchung (zeile);
			MyCalendar buchungdate = new MyCalendar (buchung.m_buchungsdatum);
			// If GetMonth yields 3 for a booking in March 2024, the key is 2024*100+3 = 202403.
			Integer month = buchungdate.GetYear () * 100 + buchungdate.GetMonth ();
			
			if (m_auszug_hash.containsKey (month) == false)
			{
				CSVKontoAuszug auszug = new CSVKontoAuszug ();
				// Zero-pads year and month to six digits so that the text comparison in
				// CSVAuszugComparator orders months correctly.
				auszug.m_auszugs_nummer = StringHelper.FormatInt (month,6);
				m_auszug_hash.put (month,  auszug);
			}
			
			// Each booking goes to the front, so the statement is chronological when the file
			// lists newest bookings first; the order is not sorted by date.
			CSVKontoAuszug konto_auszug = (CSVKontoAuszug)m_auszug_hash.get (month);
			konto_auszug.m_buchung_list.add (0, buchung);
		}

		/**
		 * Reads columns 0, 2, 3 and 4, so a line with fewer than five fields makes split.get throw
		 * IndexOutOfBoundsException.
		 */
		private CSVBuchung GetBuchung (String zeile) throws Exception
		{
			List<String> split = SplitString (zeile);
			
			Date datum = StringHelper.datum (split.get (SPALTE_BUCHUNGSTAG));
			String umsatzart = split.get (SPALTE_UMSATZART);
			String buchungstext = split.get (SPALTE_BUCHUNGSTEXT);
			// The booking text is passed to PatternHelper.TruncateText with the marker
			// "End-to-End" before it is stored.
			buchungstext = PatternHelper.TruncateText (buchungstext, "End-to-End");
			long betrag = GetBetragOhneKomma (split.get (SPALTE_BETRAG));
			
			CSVBuchung buchung = new CSVBuchung ();
			buchung.m_buchungsdatum = datum;
			buchung.m_transaction_type = umsatzart;
			buchung.m_comment = buchungstext;
			// The stored amount is the absolute value, and zero counts as money received; for
			// example, -1250 gives 1250 and false.
			buchung.m_betrag = Math.abs (betrag);
			buchung.m_geldeingang = betrag >= 0;
			
			return buchung;
			
		}
		
	}

	@Override
	public List<IBankKonto> GetAlleBankKontoVonFile (String file) throws Exception
	{
		// On an empty file, remove(0) throws, because there is no header line to drop.
		List<String> lines = FileHelper.ReadLines (file);
		// Kopfzeile überspringen
		lines.remove (0);
		
		CSVBankKonto bankKonto = new CSVBankKonto ();
		
		for (String zeile:lines)
		{
			// Only truly empty lines are skipped; a line of spaces still reaches GetBuchung.
			if (zeile.isEmpty () == false)
				bankKonto.AddLine (zeile);
		}
		// Always returns a single account, which holds no statements if the file has only a
		// header.
		return ListHelper.GetList (bankKonto);
	}
	/**
	 * Turns a German-format amount into signed cents. For example, " -12,5 " loses its spaces and
	 * becomes "-12,5". The group "12,5" parses to 12.5, which gives 1250, and the sign then gives
	 * -1250. "7" gives 700.
	 */
	public static long GetBetragOhneKomma(String betragText) throws ZenlatroParseException 
	{
		// The sign is read from the trimmed text before spaces are removed, so "- 3,00" is still
		// negative.
		boolean isNegative = betragText.trim().startsWith("-");
		long vorzeichen = isNegative ? -1 : 1;
		// Accepts at most two decimals and no thousands separators or plus sign, so "1.234,56"
		// fails the match and is rejected.
		String patternString = "^-?\\s*(\\d+(,\\d{1,2})?)$";
		Pattern pattern = Pattern.compile(patternString);
		String cleanedBetragText = betragText.replaceAll("\\s+", ""); // Entferne alle Leerzeichen aus dem Betrag
		Matcher matcher = pattern.matcher(cleanedBetragText);

		if (matcher.find())
		{
			DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.GERMANY));
			format.setParseBigDecimal(true);
			try 
			{
				
				// Math.round absorbs floating error: "0,29" gives 28.999999999999996 after the
				// multiply and rounds to 29.
				double doubleValue = (format.parse(matcher.group(1)).doubleValue()*100); 
				
				return Math.round(doubleValue) * vorzeichen; 
			} 
			catch (ParseException e) 
			{
				throw new ZenlatroParseException("unzulässiger Betragswert: " + betragText);
			}
		}
		else 
		{
			throw new ZenlatroParseException("unzulässiger Betragswert: " + betragText);
		}

	}
	/**
	 * Splits on ';' outside double quotes and strips the outer characters of a field that
	 * contained a quote. For example, `01.02.2024;"A;B";x` gives ["01.02.2024", "A;B", "x"].
	 */
	public static List<String> SplitString(String input) 
	{
		List<String> parts = new ArrayList<>();
		StringBuilder sb = new StringBuilder();
		boolean withinQuotes = false;
		boolean textHasQuotes = false;

		for (char c : input.toCharArray()) 
		{
			if (c == ';' && !withinQuotes) 
			{
				if (textHasQuotes) 
				{
					// A field of just `""` has length 2 and becomes the empty string.
					if (sb.length() > 2) // es war ein Text "...."
					{
						parts.add(sb.substring(1, sb.length() - 1)); // Entferne die Anführungszeichen
					}
					else // leerstringfall
					{
						parts.add("");
					}

					textHasQuotes = false;
				} 
				else 
				{
					parts.add(sb.toString());
				}
				sb.setLength(0);
			} 
			else if (c == '"') 
			{
				// Each quote toggles the state, so a separator is ignored only between an odd and
				// the next even quote.
				withinQuotes = !withinQuotes;
				textHasQuotes = true;
				sb.append(c); // Hinzufügen des Anführungszeichens
			} 
			else 
			{
				sb.append(c);
			}
		}

		// Hinzufügen des letzten Teils
		if (textHasQuotes)
		{
			if (sb.length() > 2) // es war ein Text "...."
			{
				parts.add(sb.substring(1, sb.length() - 1)); // Entferne die Anführungszeichen
			}
			else // leerstringfall
			{
				parts.add("");
			}
			textHasQuotes = false;
		} 
		else 
		{
			// Without quotes the remainder is taken as is, so n unquoted separators give n+1
			// fields and a trailing ';' adds an empty last field.
			parts.add(sb.toString());
		}

		return parts;
	}
}
