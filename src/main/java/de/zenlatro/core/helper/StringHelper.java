/*
 * Provides static helpers that turn numbers, amounts, dates and flags into German-style text and
 * parse such text back, plus string tools for tag extraction, HTML table rows, word wrapping, mail
 * addresses, phone numbers and list encodings. The number methods share one set of static
 * DecimalFormat instances built from the pattern constants, so formatting and parsing use the same
 * pattern and values round-trip. The date-to-text methods emit the keywords "undefiniert",
 * "anfang" and "ende", which datum(String) reads back before it tries its chain of date patterns.
 * Throwing parsers raise ZenlatroParseException, while the *Ext variants catch it and fall back to
 * 0 or an undefined date. An instance wraps one template string whose %1 to %9 placeholders are
 * filled by chained arg calls, each returning a new object.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.lambda.ThrowingFunction;
import de.zenlatro.core.network.helper.ZenlatroUID;

import java.awt.Insets;
import java.awt.Rectangle;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.Collator;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.regex.Pattern;

import javax.swing.KeyStroke;

import org.apache.commons.codec.language.ColognePhonetic;

/**
 * Mostly a static helper. The only instance state is m_string, which arg reads but never changes,
 * because it returns a new object each time.
 */
@SuppressWarnings("serial")
public class StringHelper
{
	/**
	 * Starts empty and is set once by the static block below. RemoveBOM searches for exactly this
	 * string, so reassigning this public field changes what gets stripped.
	 */
	public static String	BOM				= "";

	/**
	 * Raw bytes decoded once into BOM at class initialisation. Changing the array later does not
	 * affect BOM, because BOM is never rebuilt.
	 */
	public static byte[]	BOM_ARRAY		= { (byte) 0xef, (byte) 0xbb, (byte) 0xbf };

	/**
	 * Runs after the field initialisers above it in textual order, so BOM's empty initial value is
	 * replaced by the decoded bytes before any method can use it.
	 */
	static
	{
		BOM = new String( BOM_ARRAY, StandardCharsets.UTF_8 );
	}

	public static final String	EMPTY						= "";

	public static final String	TEXT_JA						= "JA";

	public static final String	TEXT_NEIN					= "NEIN";

	public static final String	TEXT_WEIBLICH				= "weiblich";

	public static final String	TEXT_MÄNNLICH				= "männlich";

	/**
	 * LF and CR are compared as chars in GetCR_LF, which inserts CR before bare LFs.
	 */
	public static final char	LF							= 0x0a;

	public static final char	CR							= 0x0d;

	public static final String	TEXT_UND					= " und ";

	public static final String	TEXT_KOMMA					= ", ";

	/**
	 * StringMapToList joins key and value with this marker and StringListToMap splits on it. split
	 * treats it as a regular expression; it has no metacharacters, so it matches literally.
	 */
	public static final String	TAG_TRENNZEICHEN			= "<#>";

	public static final String	LINE_FEED					= "\n";

	public static final String	WINDOWS_LINE_FEED			= "\r\n";

	public static final String	UNIX_LINE_FEED				= "\n";

	public static final String	MAC_LINE_FEED				= "\n";

	/**
	 * The placeholders %1 to %9 are consumed by arg in ascending order: each call fills the
	 * lowest-numbered one still present.
	 */
	protected static final String	m_p1					= "%1";

	protected static final String	m_p2					= "%2";

	protected static final String	m_p3					= "%3";

	protected static final String	m_p4					= "%4";

	protected static final String	m_p5					= "%5";

	protected static final String	m_p6					= "%6";

	protected static final String	m_p7					= "%7";

	protected static final String	m_p8					= "%8";

	protected static final String	m_p9					= "%9";

	/**
	 * Format arguments are tag, content and tag, so SetTag("x","b") gives "<b>x</b>".
	 */
	protected static final String	TAGGED					= "<%s>%s</%s>";

	protected static final String	XTAGGED					= "[%s]%s[/%s]";

	protected static final String	TAG_ON					= "<%s>";

	/**
	 * Opening tag followed by a space, which lets GetTag also find opening tags with attributes,
	 * such as "<td style=...>", while "<b " cannot match "<br>".
	 */
	protected static final String	TAG_ONLEER				= "<%s ";

	protected static final String	TAG_OFF					= "</%s>";

	protected static final String	XTAG_ON					= "[%s]";

	protected static final String	XTAG_OFF				= "[/%s]";

	/**
	 * Escaped counterparts of the tag formats, used by SetHtmlTag and GetHtmlTag on text where the
	 * angle brackets are already entities.
	 */
	protected static final String	HTML_TAGGED				= "&lt;%s&gt;%s&lt;/%s&gt;";

	protected static final String	HTML_TAG_ON				= "&lt;%s&gt;";

	protected static final String	HTML_TAG_OFF			= "&lt;/%s&gt;";

	protected static final String	KLAMMER_AUF				= "<";

	protected static final String	KLAMMER_ZU				= ">";

	protected static final String	SCRIPT_ON				= "<script>";

	protected static final String	SCRIPT_OFF				= "</script>";

	public static final String	HTML_SCRIPT_ON				= "&lt;script&gt;";

	protected static final String	HTML_SCRIPT_OFF			= "&lt;/script&gt;";

	// Zusammengesetze Texte mit der deutschen Zahlenformatierung
	protected static final String	WÄHRUNG_FORMAT			= ",##0.00;-,##0.00";

	/**
	 * No symbols are passed to DecimalFormat, so grouping and decimal characters come from the JVM
	 * default locale. The leading comma sets grouping, and the part after ';' is the negative
	 * subpattern with a '-' prefix.
	 */
	protected static final String	NUMBER_FORMAT			= ",##0;-,##0";

	/**
	 * One required and one optional decimal: 12.5 formats as "12,5" and 12.0 as "12,0" under
	 * German symbols.
	 */
	protected static final String	PROZENT_FORMAT			= ",##0.0#;-,##0.0#";

	/**
	 * Two required and two optional decimals: 1.5 becomes "1,50" and 1.23456 becomes "1,2346"
	 * under German symbols.
	 */
	protected static final String	DOUBLE_FORMAT			= ",##0.00##;-,##0.00##";

	protected static final String	DOUBLE_ONE_FORMAT		= ",##0.0##;-,##0.0##";

	protected static final String	DOUBLE_TWO_FORMAT		= ",##0.00##;-,##0.00##";

	protected static final String	DOUBLE_THREE_FORMAT		= ",##0.000##;-,##0.000##";

	protected static final String	DOUBLE_FOUR_FORMAT		= ",##0.0000##;-,##0.0000##";

	/**
	 * One to three decimals. Used by both Satz overloads, so whatever Satz(double) prints,
	 * Satz(String) can parse.
	 */
	protected static final String	SATZ_FORMAT				= ",##0.0##;-,##0.0##";

	/**
	 * Created once at class load and shared by every format and parse call. The nachkomma switches
	 * in Double(double,int) and Double(String,int) select among them by number of decimals (0 to
	 * 4).
	 */
	protected static final DecimalFormat	NummerFormat	= new DecimalFormat( NUMBER_FORMAT );

	protected static final DecimalFormat	WährungsFormat	= new DecimalFormat( WÄHRUNG_FORMAT );

	protected static final DecimalFormat	ProzentFormat	= new DecimalFormat( PROZENT_FORMAT );

	protected static final DecimalFormat	DoubleFormat	= new DecimalFormat( DOUBLE_FORMAT );

	protected static final DecimalFormat	DoubleOneFormat		= new DecimalFormat( DOUBLE_ONE_FORMAT );

	protected static final DecimalFormat	DoubleTwoFormat		= new DecimalFormat( DOUBLE_TWO_FORMAT );

	protected static final DecimalFormat	DoubleThreeFormat	= new DecimalFormat( DOUBLE_THREE_FORMAT );

	protected static final DecimalFormat	DoubleFourFormat	= new DecimalFormat( DOUBLE_FOUR_FORMAT );

	protected static final DecimalFormat	SatzFormat		= new DecimalFormat( SATZ_FORMAT );

	/**
	 * Names used by GetScript, GetValue, ReplaceScript and ReplaceValue.
	 */
	private static final String TAG_SCRIPT 	= "script";

	private static final String TAG_VALUE 	= "value";

	private static final String TAG_SCRIPT_FORMAT = "<script>%s</script>";

	private static final String TAG_VALUE_FORMAT = "<value>%s</value>";

	/**
	 * Collator for German rules, shared by every GermanComparator and thus by SortGerman.
	 */
	static Collator		m_german_comparator			= Collator.getInstance( Locale.GERMAN );

	/**
	 * A null name yields false instead of an exception. The label must be non-null.
	 */
	public static boolean StringEndsWith( String name, String label )
	{
		return ( name != null  && name.endsWith( label ) );
	}

	/**
	 * Both sides are lower-cased with Locale.ROOT, so the result does not depend on the default
	 * locale's case rules.
	 */
	public static boolean StringEndsWithIgnoreCase( String name, String label )
	{
		return ( name != null && name.toLowerCase( Locale.ROOT ).endsWith( label.toLowerCase( Locale.ROOT ) ) );
	}

	public static boolean StringContainsIgnoreCase( String name, String label )
	{
		return ( name != null && name.toLowerCase( Locale.ROOT ).contains( label.toLowerCase( Locale.ROOT ) ) );
	}

	/**
	 * Maps null to the empty string so callers can concatenate the result without their own null
	 * check.
	 */
	public static String ToString( Object to_string_object )
	{
		return ( to_string_object == null ) ? "" : to_string_object.toString();
	}

	/**
	 * Template text read by arg, GetString and toString.
	 */
	protected String	m_string	= "";

	public StringHelper( String string )
	{
		m_string = string;
	}

	/**
	 * Breaks text hard every max_len characters, ignoring word boundaries. Example: ("abcdefg", 3,
	 * "|") gives "abc|def|g", and "abcdef" gives "abc|def" with no trailing break, because the
	 * break is only added while more text follows.
	 */
	public static String Umbruch( String link, int max_len, String lineBreak )
	{

		// With a non-positive width the loop step would never advance, so the text is returned
		// unchanged (null becomes "").
		if ( link == null || max_len <= 0 || lineBreak == null )
		{
			return GetText( link );
		}

		StringBuilder result = new StringBuilder();
		for ( int i = 0; i < link.length(); i += max_len )
		{
			if ( i + max_len < link.length() )
			{
				result.append( link, i, i + max_len ).append( lineBreak );
			}
			else
			{
				result.append( link.substring( i ) );
			}
		}

		return result.toString();
	}

	/**
	 * Greedy word wrap. The text is split on whitespace runs, so original spacing and line breaks
	 * collapse to single spaces. max_len is first raised to the longest word, so no word is ever
	 * split. Example: ("aa bb cc", 5, "\n") gives "aa bb\ncc".
	 */
	public static String UmbruchAnWortgrenze( String text, int max_len, String lineBreak )
	{

		if ( text == null || text.isEmpty() )
		{
			return "";
		}

		String[] words = text.split( "\\s+" );
		for ( String word : words )
		{
			if ( word.length() > max_len )
			{
				max_len = word.length();
			}
		}

		StringBuilder umbruchBuilder = new StringBuilder();
		int currentLineLength = 0;
		for ( int i = 0; i < words.length; i++ )
		{
			String word = words[i];
			// The +1 counts the space that would precede the word. A line that already has content
			// breaks when the word plus its space would exceed max_len. A word at the start of a
			// line is always placed.
			if ( currentLineLength > 0 && ( currentLineLength + word.length() + 1 > max_len ) )
			{
				// Starte eine neue Zeile, wenn das Wort nicht mehr passt
				umbruchBuilder.append( lineBreak );
				currentLineLength = 0;
			}
			else
			{
				// Füge ein Leerzeichen vor dem Wort hinzu, wenn es nicht das erste Wort in der Zeile ist
				if ( currentLineLength > 0 )
				{
					umbruchBuilder.append( " " );
					currentLineLength += 1; // Leerzeichen
				}
			}

			// Füge das Wort zur aktuellen Zeile hinzu
			umbruchBuilder.append( word );
			currentLineLength += word.length();

		}

		return umbruchBuilder.toString();
	}

	/**
	 * Blank text becomes null. Other text is returned as is, not trimmed.
	 */
	public static String GetStringOrNull( String tip )
	{
		return ( tip == null || tip.isBlank() ) ? null : tip;
	}

	public String GetString()
	{
		return m_string;
	}

	@Override
	public String toString()
	{
		return m_string;
	}

	/**
	 * Only the first placeholder found in the %1..%9 order is replaced, but every occurrence of
	 * it. So new StringHelper("%1 von %2").arg("3").arg("5") yields "3 von 5". If the inserted
	 * text itself contains a later placeholder such as "%2", the next call replaces that as well.
	 */
	public StringHelper arg( String text )
	{
		if ( m_string.indexOf( m_p1 ) >= 0 )
		{
			return new StringHelper( m_string.replace( m_p1, text ) );
		}
		else if ( m_string.indexOf( m_p2 ) >= 0 )
		{
			return new StringHelper( m_string.replace( m_p2, text ) );
		}
		else if ( m_string.indexOf( m_p3 ) >= 0 )
		{
			return new StringHelper( m_string.replace( m_p3, text ) );
		}
		else if ( m_string.indexOf( m_p4 ) >= 0 )
		{
			return new StringHelper( m_string.replace( m_p4, text ) );
		}
		else if ( m_string.indexOf( m_p5 ) >= 0 )
		{
			return new StringHelper( m_string.replace( m_p5, text ) );
		}
		else if ( m_string.indexOf( m_p6 ) >= 0 )
		{
			return new StringHelper( m_string.replace( m_p6, text ) );
		}
		else if ( m_string.indexOf( m_p7 ) >= 0 )
		{
			return new StringHelper( m_string.replace( m_p7, text ) );
		}
		else if ( m_string.indexOf( m_p8 ) >= 0 )
		{
			return new StringHelper( m_string.replace( m_p8, text ) );
		}
		else if ( m_string.indexOf( m_p9 ) >= 0 )
		{
			return new StringHelper( m_string.replace( m_p9, text ) );
		}
		// No placeholder left: returns a copy with the same text, so surplus arg calls are
		// harmless.
		return new StringHelper( m_string );
	}

	/**
	 * Drops the head block, turns <br> and <br/> into line feeds, then deletes everything from
	 * each '<' to the next '>' and trims. Entities are not decoded. The head block is removed only
	 * when it appears literally as "<head>...</head>". An opening tag with attributes fails the
	 * rebuilt match, so its text survives, stripped of tags.
	 */
	public static String HtmlToPlainText( String text )
	{
		String headtext = GetTag( text, "head" );
		String plain = text;
		if ( !headtext.isEmpty() )
		{
			plain = plain.replace( SetTag( headtext, "head" ), "" );
		}
		plain = plain.replace( "<br>", LINE_FEED ).replace( "<br/>", LINE_FEED );
		int klammerauf = plain.indexOf( KLAMMER_AUF );
		int klammerzu = klammerauf;
		// klammerzu starts equal to klammerauf so the loop is entered. Each pass removes one tag
		// and rescans from the start. A '<' without a later '>' stops the loop, leaving the rest
		// untouched.
		while ( klammerauf >= 0 && klammerzu >= klammerauf )
		{
			klammerzu = plain.indexOf( KLAMMER_ZU, klammerauf );
			if ( klammerzu < 0 )
			{
				break;
			}
			plain = plain.substring( 0, klammerauf ) + plain.substring( klammerzu + 1 );
			klammerauf = plain.indexOf( KLAMMER_AUF );
		}
		return plain.trim();
	}

	/**
	 * The long overload formats the number with %s, so it is inserted without grouping.
	 */
	public static String SetTag( String text, String tag )
	{
		return String.format( TAGGED, tag, text, tag );
	}

	public static String SetTag( long zahl, String tag )
	{
		return String.format( TAGGED, tag, zahl, tag );
	}

	public static String SetXTag( String text, String tag )
	{
		return String.format( XTAGGED, tag, text, tag );
	}

	public static String SetHtmlTag( String text, String tag )
	{
		return String.format( HTML_TAGGED, tag, text, tag );
	}

	public static String GetTag( String text, String tag )
	{
		return GetTag( text, tag, 0 );
	}

	public static String GetScript( String text )
	{
		return GetTag( text, TAG_SCRIPT );
	}

	public static String GetValue( String text )
	{
		return GetTag( text, TAG_VALUE );
	}

	/**
	 * Replaces the whole "<script>alt</script>" block, tags included, with neu; a block whose
	 * content is not exactly alt is left alone.
	 */
	public static String ReplaceScript( String text, String alt, String neu )
	{
		return text.replace( String.format( TAG_SCRIPT_FORMAT, alt ), neu );
	}

	public static String ReplaceValue( String text, String alt, String neu )
	{
		return text.replace( String.format( TAG_VALUE_FORMAT, alt ), neu );
	}

	/**
	 * True only for an attribute-free opening tag directly followed by exactly inhalt and the
	 * closing tag.
	 */
	public static boolean IsTag( String prüftext, String inhalt, String tag )
	{
		String tagon = String.format( TAG_ON, tag );
		String tagoff = String.format( TAG_OFF, tag );
		return prüftext.contains( tagon + inhalt + tagoff );
	}

	/**
	 * Returns the content of the first tag element starting at startpos, with nesting respected.
	 * Example: "<b>x<b>y</b>z</b>" with tag "b" gives "x<b>y</b>z". The inner opening at 4
	 * precedes the first closing at 8, so the search moves on to the closing at 13. Returns "" for
	 * null input, no opening tag, or no matching closing tag.
	 */
	public static String GetTag( String text, String tag, int startpos )
	{
		if ( text == null || tag == null )
		{
			return "";
		}

		String tagon = String.format( TAG_ON, tag );
		String tagon_leer = String.format( TAG_ONLEER, tag );
		String tagoff = String.format( TAG_OFF, tag );
		// Accepts both "<tag>" and "<tag " so elements with attributes are found. The earlier of
		// the two positions wins.
		int beginpos = GetFirstStartPos( text, tagon, tagon_leer, startpos );
		if ( beginpos < 0 )
		{
			return ( "" );
		}
		int nexttagon = GetFirstStartPos( text, tagon, tagon_leer, beginpos + 1 );
		int nexttagoff = text.indexOf( tagoff, beginpos + 1 );
		// While another opening of the same tag lies before the current closing candidate, that
		// closing belongs to the inner element, so both searches advance one step.
		while ( nexttagoff > 0 && nexttagon > 0 && nexttagon < nexttagoff )
		{
			nexttagoff = text.indexOf( tagoff, nexttagoff + 1 );
			nexttagon = GetFirstStartPos( text, tagon, tagon_leer, nexttagon + 1 );
		}
		if ( nexttagoff > beginpos )
		{
			// Content starts after the first '>' following the opening, which skips any
			// attributes. A '>' inside an attribute value would therefore start the content early.
			int spitzklammer_zu = text.indexOf( KLAMMER_ZU, beginpos );
			return ( GetText( text.substring( spitzklammer_zu + 1, nexttagoff ) ) );
		}
		else
		{
			return "";
		}
	}

	/**
	 * Returns the smaller non-negative position of the two fragments, or -1 when neither occurs
	 * from startpos on.
	 */
	public static int GetFirstStartPos( String text, String fragment_1, String fragment_2, int startpos )
	{
		int pos1 = text.indexOf( fragment_1, startpos );
		int pos2 = text.indexOf( fragment_2, startpos );
		if ( pos1 < 0 )
		{
			return ( pos2 );
		}
		else if ( pos2 < 0 )
		{
			return ( pos1 );
		}
		else if ( pos1 < pos2 )
		{
			return ( pos1 );
		}
		return ( pos2 );
	}

	/**
	 * Deletes every "<tag>...</tag>" block, content included, pairing each first opening with the
	 * first closing after it, without nesting. Example: "a<i>b</i>c<i>d</i>" with "i" gives "ac".
	 * Opening tags with attributes are not matched.
	 */
	public static String RemoveTag( String text, String tag )
	{
		String tagon_tag = String.format( TAG_ON, tag );
		String tagoff_tag = String.format( TAG_OFF, tag );
		int tagon = text.indexOf( tagon_tag );
		int tagoff = text.indexOf( tagoff_tag, tagon + 1 );
		while ( tagon >= 0 && tagoff > tagon )
		{
			int tagende = tagoff + tagoff_tag.length();
			if ( tagende == text.length() )
			{
				text = text.substring( 0, tagon );
			}
			else
			{
				text = text.substring( 0, tagon ) + text.substring( tagende );
			}
			tagon = text.indexOf( tagon_tag );
			tagoff = text.indexOf( tagoff_tag, tagon + 1 );
		}
		return text;
	}

	/**
	 * When another "<script>" appears before the first "</script>", the search restarts just after
	 * the current opening. So nested scripts yield the innermost first block:
	 * "<script>a<script>b</script>c</script>" gives "b". A missing closing tag prints the text to
	 * standard output and returns "".
	 */
	public static String GetInnerScript( String text, int startpos )
	{
		int scripton_pos = text.indexOf( SCRIPT_ON, startpos );
		if ( scripton_pos < 0 )
		{
			return "";
		}
		int nextscripton_pos = text.indexOf( SCRIPT_ON, scripton_pos + 1 );
		int nextscriptoff_pos = text.indexOf( SCRIPT_OFF, scripton_pos + 1 );

		if ( nextscriptoff_pos < 0 )
		{
			System.out.println( "Fehlerhafter Script in: " + text );
			return "";
		}
		if ( ( nextscripton_pos >= 0 ) && ( nextscripton_pos <= nextscriptoff_pos ) )
		{
			return GetInnerScript( text, scripton_pos + SCRIPT_ON.length() );
		}
		return text.substring( scripton_pos + SCRIPT_ON.length(), nextscriptoff_pos );
	}

	/**
	 * Same nesting logic as GetTag, but on entity-escaped tags such as "&lt;b&gt;" and without the
	 * attribute form. An unmatched opening prints the text to standard output.
	 */
	public static String GetHtmlTag( String text, String tag, int startpos )
	{
		String tagon = String.format( HTML_TAG_ON, tag );
		String tagoff = String.format( HTML_TAG_OFF, tag );
		int beginpos = text.indexOf( tagon, startpos );
		if ( beginpos < 0 )
		{
			return ( "" );
		}
		int nexttagon = text.indexOf( tagon, beginpos + 1 );
		int nexttagoff = text.indexOf( tagoff, beginpos + 1 );
		while ( nexttagoff > 0 && nexttagon > 0 && nexttagon < nexttagoff )
		{
			nexttagoff = text.indexOf( tagoff, nexttagoff + 1 );
			nexttagon = text.indexOf( tagon, nexttagon + 1 );
		}
		if ( nexttagoff > beginpos )
		{
			return ( text.substring( beginpos + tagon.length(), nexttagoff ) );
		}
		else
		{
			System.out.println( "Fehlerhafter xml - code: " + text );
			return ( "" );
		}
	}

	/**
	 * Entity-escaped counterpart of GetInnerScript, with the same descent into the first nested
	 * block.
	 */
	public static String GetInnerHtmlScript( String text, int startpos )
	{
		int scripton_pos = text.indexOf( HTML_SCRIPT_ON, startpos );

		if ( scripton_pos < 0 )
		{
			return "";
		}
		int nextscripton_pos = text.indexOf( HTML_SCRIPT_ON, scripton_pos + 1 );
		int nextscriptoff_pos = text.indexOf( HTML_SCRIPT_OFF, scripton_pos + 1 );

		if ( nextscriptoff_pos < 0 )
		{
			System.out.println( "Fehlerhafter Script in: " + text );
			return "";
		}
		if ( ( nextscripton_pos >= 0 ) && ( nextscripton_pos <= nextscriptoff_pos ) )
		{
			return GetInnerHtmlScript( text, scripton_pos + HTML_SCRIPT_ON.length() );
		}
		return text.substring( scripton_pos + HTML_SCRIPT_ON.length(), nextscriptoff_pos );
	}

	public static String GetXTag( String text, String tag )
	{
		return GetXTag( text, tag, 0 );
	}

	/**
	 * Square-bracket counterpart of GetTag with the same nesting skip. Content starts right after
	 * "[tag]", since no attribute form exists here.
	 */
	public static String GetXTag( String text, String tag, int startpos )
	{

		String tagon = String.format( XTAG_ON, tag );
		String tagoff = String.format( XTAG_OFF, tag );
		int beginpos = text.indexOf( tagon, startpos );
		if ( beginpos < 0 )
		{
			return "";
		}
		int nexttagon = text.indexOf( tagon, beginpos + 1 );
		int nexttagoff = text.indexOf( tagoff, beginpos + 1 );
		while ( nexttagoff > 0 && nexttagon > 0 && nexttagon < nexttagoff )
		{
			nexttagoff = text.indexOf( tagoff, nexttagoff + 1 );
			nexttagon = text.indexOf( tagon, nexttagon + 1 );
		}
		if ( nexttagoff > beginpos )
		{
			return text.substring( beginpos + tagon.length(), nexttagoff );
		}
		else
		{
			System.out.println( "Fehlerhafter xtag: " + text );
			return ( "" );
		}
	}

	/**
	 * Inserts day and month dots into a dot-free digit string. Text that already has a dot is
	 * returned unchanged. Example: "12345678" first becomes "1234.5678" and then "12.34.5678".
	 * Text of two characters or fewer stays as is.
	 */
	public static String DatePoints( String text )
	{
		if ( text.contains( "." ) )
		{
			return text;
		}
		text = text.replace( ".", "" );
		if ( text.length() > 4 )
		{
			text = text.substring( 0, 4 ) + "." + text.substring( 4 );
		}
		if ( text.length() > 2 )
		{
			text = text.substring( 0, 2 ) + "." + text.substring( 2 );
		}
		return text;
	}

	/**
	 * Returns only the separator, a single space when text is non-empty, so callers can write a +
	 * AddBlankFürText(a) + b.
	 */
	public static String AddBlankFürText( String text )
	{
		if ( text != null && !text.isEmpty() )
		{
			return " ";
		}
		return "";
	}

	/**
	 * Returns zusatz when vergleichtext is non-empty, the same test as GetZusatzWennNichtLeer.
	 */
	public static String AddZusatz( String vergleichtext, String zusatz )
	{
		if ( !vergleichtext.isEmpty() )
		{
			return zusatz;
		}
		return "";
	}

	/**
	 * Blank or null text yields "", so an optional part adds no dangling ", ".
	 */
	public static String AddMitKomma( String text )
	{
		if ( text == null || text.isBlank() )
		{
			return "";
		}
		return ", " + text;
	}

	public static String AddMitPrefix( String text, String prefix )
	{
		if ( text == null || text.isBlank() )
		{
			return "";
		}
		return prefix + text;
	}

	public static String GetZusatzWennLeer( String vergleichtext, String zusatz )
	{
		if ( vergleichtext.isEmpty() )
		{
			return zusatz;
		}
		return "";
	}

	public static String GetZusatzWennNichtLeer( String vergleichtext, String zusatz )
	{
		if ( !vergleichtext.isEmpty() )
		{
			return zusatz;
		}
		return "";
	}

	/**
	 * Uses IsEmpty, so whitespace-only text is replaced by empty_text as well.
	 */
	public static String GetEmptyText( String origin_text, String empty_text )
	{
		if ( StringHelper.IsEmpty( origin_text ) )
		{
			return empty_text;
		}
		return origin_text;
	}

	/**
	 * Builds a one-cell HTML row. The text is inserted as is, so markup in it stays markup. Empty
	 * text produces no row.
	 */
	public static String AddTableRow( String text )
	{
		if ( !text.isEmpty() )
		{
			return String.format( "<tr style='vertical-align: top;'><td style='margin-top:0px;'>%s</td></tr>", text );
		}
		return "";
	}

	/**
	 * Either text null gives no row, and so do both empty. A row with one empty cell is still
	 * produced.
	 */
	public static String AddTableRow( String text1, String text2 )
	{
		if ( text1 == null || text2 == null )
		{
			return "";
		}

		if ( text1.isEmpty() && text2.isEmpty() )
		{
			return "";
		}
		return String.format( "<tr style='vertical-align: top;'><td style='margin-top:0px;'>%s</td><td style='margin-top:0px;'>%s</td></tr>", text1, text2 );
	}

	public static String AddTableRowBold( String text )
	{
		if ( text == null )
		{
			return "";
		}
		if ( !text.isEmpty() )
		{
			return String.format( "<tr style='vertical-align: top;'><td style='margin-top:0px;'><b>%s</b></td></tr>", text );
		}
		return "";
	}

	public static String AddTableRowBold( String text1, String text2 )
	{
		if ( text1 == null || text2 == null )
		{
			return "";
		}

		if ( text1.isEmpty() && text2.isEmpty() )
		{
			return "";
		}
		// Unlike the one-cell bold row, this uses a valign attribute instead of inline styles, and
		// only the first cell is bold.
		return String.format( "<tr valign=\"top\"><td><b>%s</b></td><td>%s</td></tr>", text1, text2 );
	}

	public static String AddTableRowBold( String text1, String text2, int percent )
	{
		if ( text1 == null || text2 == null )
		{
			return "";
		}

		if ( text1.isEmpty() && text2.isEmpty() )
		{
			return "";
		}
		// "%%" in the format emits a literal percent sign, so percent 30 gives width="30%" on the
		// first cell only.
		return String.format( "<tr><td valign=\"top\" width=\"%s%%\"><b>%s</b></td><td valign=top>%s</td></tr>", percent , text1, text2 );
	}

	/**
	 * Percent outside 1..99 keeps an even 50/50 split. Otherwise 30 gives widths 30% and 70%. Null
	 * input is rejected before widths are computed, and two empty texts after.
	 */
	public static String AddTableRow( String text1, String text2, int percent )
	{
		if ( text1 == null || text2 == null )
		{
			return "";
		}

		String width1 = "width=50%";
		String width2 = "width=50%";
		if ( percent > 0 && percent < 100 )
		{
			width1 = " width=" + percent + "% ";
			width2 = " width=" + ( 100 - percent ) + "% ";
		}

		if ( text1.isEmpty() && text2.isEmpty() )
		{
			return "";
		}
		return String.format( "<tr><td %s >%s</td><td %s >%s</td></tr>", width1, text1, width2, text2 );
	}

	/**
	 * Splits a search term at its first asterisk. "ab*cd" gives ("ab","cd"), "a*b*c" gives
	 * ("a","bc"), and "ab*" gives ("ab",""). An asterisk at position 0 fails the pos>0 tests, so
	 * "*ab" is kept whole.
	 */
	public static AsteriskHelper GetSuchText( String text )
	{
		int asterisk_pos = text.indexOf( "*" );
		String vortext = text;
		String nachtext = "";
		if ( asterisk_pos > 0 && asterisk_pos + 1 < text.length() )
		{
			vortext = text.substring( 0, asterisk_pos );
			nachtext = text.substring( asterisk_pos + 1 ).replace( "*", "" );
		}
		else if ( asterisk_pos > 0 )
		{
			vortext = text.replace( "*", "" );
		}
		return new AsteriskHelper( vortext, nachtext );
	}

	/**
	 * Text before the first occurrence of bisstring. The whole text if it is absent, "" if it sits
	 * at the start.
	 */
	public static String GetBisString( String text, String bisstring )
	{
		int bis_pos = text.indexOf( bisstring );
		if ( bis_pos < 0 )
		{
			return text;
		}
		if ( bis_pos == 0 )
		{
			return "";
		}
		return text.substring( 0, bis_pos );
	}

	/**
	 * Text after the first occurrence of vonstring, or "" when it is absent or ends the text.
	 */
	public static String GetVonString( String text, String vonstring )
	{
		int von_pos = text.indexOf( vonstring );
		if ( von_pos < 0 )
		{
			return "";
		}
		if ( von_pos + vonstring.length() == text.length() )
		{
			return "";
		}
		return text.substring( von_pos + vonstring.length() );
	}

	/**
	 * Returns the text between the last occurrence of to that ends at or before frompos and
	 * frompos itself. Example: ("a-bc-de", 7, "-") gives "de". With no occurrence the result runs
	 * from the start. frompos above the length is clamped.
	 */
	public static String SearchBackTo( String text, int frompos, String to )
	{
		if ( text == null || text.isEmpty() || frompos < 1 )
		{
			return "";
		}
		if ( frompos > text.length() )
		{
			frompos = text.length();
		}
		// Searching from frompos - to.length() ensures the whole separator lies before frompos
		// rather than straddling it.
		int topos = text.lastIndexOf( to, frompos - to.length() );
		if ( topos < 0 )
		{
			return text.substring( 0, frompos );
		}
		return text.substring( topos + to.length(), frompos );
	}

	/**
	 * Collects the run of digits ending just before frompos. ("ab123", 5) gives "123", and a
	 * non-digit right before frompos gives "".
	 */
	public static String SearchBackToLetter( String text, int frompos )
	{
		if ( text == null || text.isEmpty() || frompos < 1 )
		{
			return "";
		}
		if ( frompos > text.length() )
		{
			frompos = text.length();
		}
		int topos = frompos - 1;
		while ( topos >= 0 )
		{
			if ( !Pattern.matches( "\\d", text.subSequence( topos, topos + 1 ) ) )
			{
				return text.substring( topos + 1, frompos );
			}
			topos--;
		}
		return text.substring( 0, frompos );
	}

	/**
	 * Collects the run of digits starting at frompos. ("12ab", 0) gives "12". A negative frompos
	 * is treated as 0.
	 */
	public static String SearchForwardToLetter( String text, int frompos )
	{
		if ( text == null || text.isEmpty() || frompos >= text.length() )
		{
			return "";
		}
		if ( frompos < 0 )
		{
			frompos = 0;
		}
		int topos = frompos;
		while ( topos < text.length() )
		{
			if ( !Pattern.matches( "\\d", text.subSequence( topos, topos + 1 ) ) )
			{
				return text.substring( frompos, topos );
			}
			topos++;
		}
		return text.substring( frompos );
	}

	/**
	 * Text from frompos up to the next occurrence of to, or to the end when it is absent.
	 */
	public static String SearchForwardTo( String text, int frompos, String to )
	{
		if ( text == null || text.isEmpty() || frompos >= text.length() )
		{
			return "";
		}
		if ( frompos < 0 )
		{
			frompos = 0;
		}
		int topos = text.indexOf( to, frompos );
		if ( topos < 0 )
		{
			return text.substring( frompos );
		}
		return text.substring( frompos, topos );
	}

	// Wandelt einen Boolean in einen String.
	public static String bool( boolean bool )
	{
		if ( bool )
		{
			return "true";
		}
		else
		{
			return "false";
		}
	}

	/**
	 * Only the exact lower-case "true" gives true. Any other text, including null or "TRUE", gives
	 * false.
	 */
	public static boolean bool( String bool )
	{
		return "true".equals( bool );
	}

	public static String time( MyCalendar time )
	{
		return time.GetZeitSekunden();
	}

	public static String time( Date time )
	{
		return new MyCalendar( time ).GetZeitSekunden();
	}

	/**
	 * Tries "HH:mm:ss", then "HH:mm", leniently, so out-of-range fields roll over and trailing
	 * text is ignored. The parsed hour, minute and second are copied onto today's date from
	 * MyCalendar.currentDate(). If both patterns fail, MyCalendar.Undefined() is returned.
	 */
	public static MyCalendar timeExt( String time )
	{
		MyCalendar currentDate = MyCalendar.currentDate();
		Date date = null;
		DateFormat dateformat = new SimpleDateFormat( "HH:mm:ss" );
		dateformat.setLenient( true );
		try
		{
			date = dateformat.parse( time );
		}
		catch ( ParseException e1 )
		{
			dateformat = new SimpleDateFormat( "HH:mm" );
			dateformat.setLenient( true );
			try
			{
				date = dateformat.parse( time );
			}
			catch ( ParseException e )
			{
			}
		}
		if ( date != null )
		{
			MyCalendar zeit = new MyCalendar( date );
			currentDate.SetHour( zeit.GetHour() );
			currentDate.SetMinute( zeit.GetMinute() );
			currentDate.SetSecond( zeit.GetSecond() );
			return currentDate;
		}
		return MyCalendar.Undefined();
	}

	/**
	 * Null and undefined give "undefiniert". The start and end markers give "anfang" and "ende".
	 * The marker checks come before formatting so these values come out as the keywords
	 * datum(String) recognises.
	 */
	public static String datum( Date datum )
	{
		if ( datum == null )
		{
			return "undefiniert";
		}
		MyCalendar mydate = new MyCalendar( datum );
		if ( mydate.IsUndefined() )
		{
			return "undefiniert";
		}
		if ( mydate.IsZeitAnfang() )
		{
			return "anfang";
		}
		if ( mydate.IsZeitEnde() )
		{
			return "ende";
		}
		DateFormat dateformat = new SimpleDateFormat( "dd.MM.yyyy - HH:mm:ss" );
		return dateformat.format( datum );
	}

	public static String datum_kurz( Date datum )
	{
		if ( datum == null )
		{
			return "undefiniert";
		}
		MyCalendar mydate = new MyCalendar( datum );
		if ( mydate.IsUndefined() )
		{
			return "undefiniert";
		}
		if ( mydate.IsZeitAnfang() )
		{
			return "anfang";
		}
		if ( mydate.IsZeitEnde() )
		{
			return "ende";
		}
		DateFormat dateformat = new SimpleDateFormat( "dd.MM.yy" );
		return dateformat.format( datum );
	}

	/**
	 * Unlike the Date overload, null gives "" and there is no marker handling.
	 */
	public static String datum_kurz( LocalDate datum )
	{
		if ( datum == null )
		{
			return "";
		}

		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yy");
        return formatter.format(datum);
	}

	public static String datum_zeit_kurz( Date datum )
	{
		if ( datum == null )
		{
			return "undefiniert";
		}
		MyCalendar mydate = new MyCalendar( datum );
		if ( mydate.IsUndefined() )
		{
			return "undefiniert";
		}
		if ( mydate.IsZeitAnfang() )
		{
			return "anfang";
		}
		if ( mydate.IsZeitEnde() )
		{
			return "ende";
		}
		DateFormat dateformat = new SimpleDateFormat( "dd.MM.yy - HH:mm" );
		return dateformat.format( datum );
	}

	/**
	 * Converts in the system default zone, so the same instant prints differently on machines in
	 * other zones.
	 */
	public static String datum_zeit_kurz( Instant time )
	{
		LocalDateTime localDateTime = LocalDateTime.ofInstant(time, ZoneId.systemDefault());
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yy - HH:mm");
		return formatter.format(localDateTime);
	}

	/**
	 * Uses only digits and underscores, so the result can be part of a file name.
	 */
	public static String datum_zeit_filename( Date datum )
	{
		if ( datum == null )
		{
			return "undefiniert";
		}
		MyCalendar mydate = new MyCalendar( datum );
		if ( mydate.IsUndefined() )
		{
			return "undefiniert";
		}
		if ( mydate.IsZeitAnfang() )
		{
			return "anfang";
		}
		if ( mydate.IsZeitEnde() )
		{
			return "ende";
		}
		DateFormat dateformat = new SimpleDateFormat( "dd_MM_yyyy_HH_mm" );
		return dateformat.format( datum );
	}

	/**
	 * Null gives "", while an undefined value still gives "undefiniert".
	 */
	public static String datum_ohne_zeit( Date datum )
	{
		if ( datum == null )
		{
			return "";
		}
		MyCalendar mydate = new MyCalendar( datum );
		if ( mydate.IsUndefined() )
		{
			return "undefiniert";
		}
		if ( mydate.IsZeitAnfang() )
		{
			return "anfang";
		}
		if ( mydate.IsZeitEnde() )
		{
			return "ende";
		}
		DateFormat dateformat = new SimpleDateFormat( "dd.MM.yyyy" );
		return dateformat.format( datum );
	}

	public static String datum_zeit_lang( Date datum )
	{
		if ( datum == null )
		{
			return "";
		}
		MyCalendar mydate = new MyCalendar( datum );
		if ( mydate.IsUndefined() )
		{
			return "undefiniert";
		}
		if ( mydate.IsZeitAnfang() )
		{
			return "anfang";
		}
		if ( mydate.IsZeitEnde() )
		{
			return "ende";
		}
		DateFormat dateformat = new SimpleDateFormat( "dd.MM.yyyy - HH:mm:ss" );
		return dateformat.format( datum );

	}

	/**
	 * Same output as datum_kurz for non-null dates, but the value goes to MyCalendar without a
	 * separate null check.
	 */
	public static String datum_ohne_zeit_kurz( Date datum )
	{
		MyCalendar mydate = new MyCalendar( datum );
		if ( mydate.IsUndefined() )
		{
			return "undefiniert";
		}
		if ( mydate.IsZeitAnfang() )
		{
			return "anfang";
		}
		if ( mydate.IsZeitEnde() )
		{
			return "ende";
		}
		DateFormat dateformat = new SimpleDateFormat( "dd.MM.yy" );
		return dateformat.format( datum );
	}

	/**
	 * The today check runs before the marker checks, so a date that MyCalendar reports as today
	 * always reads "Heute".
	 */
	public static String datum_oder_heute( Date datum )
	{
		MyCalendar mydate = new MyCalendar( datum );
		if ( mydate.IsHeute() )
		{
			return "Heute";
		}
		if ( mydate.IsUndefined() )
		{
			return "undefiniert";
		}
		if ( mydate.IsZeitAnfang() )
		{
			return "anfang";
		}
		if ( mydate.IsZeitEnde() )
		{
			return "ende";
		}
		DateFormat dateformat = new SimpleDateFormat( "dd.MM.yy" );
		return dateformat.format( datum );
	}

	/**
	 * Time only, without seconds. The marker keywords replace the time just as in the date
	 * formatters.
	 */
	public static String zeit_ohne_datum( Date datum )
	{
		MyCalendar mydate = new MyCalendar( datum );
		if ( mydate.IsUndefined() )
		{
			return "undefiniert";
		}
		if ( mydate.IsZeitAnfang() )
		{
			return "anfang";
		}
		if ( mydate.IsZeitEnde() )
		{
			return "ende";
		}
		DateFormat dateformat = new SimpleDateFormat( "HH:mm" );
		return dateformat.format( datum );
	}

	public static String zeit_ohne_datum_lang( Date datum )
	{
		MyCalendar mydate = new MyCalendar( datum );
		if ( mydate.IsUndefined() )
		{
			return "undefiniert";
		}
		if ( mydate.IsZeitAnfang() )
		{
			return "anfang";
		}
		if ( mydate.IsZeitEnde() )
		{
			return "ende";
		}
		DateFormat dateformat = new SimpleDateFormat( "HH:mm:ss" );
		return dateformat.format( datum );
	}

	/**
	 * Reads any of the keyword or pattern forms back into a Date. Null or empty text and
	 * "undefiniert" give the undefined date. "anfang" and "ende" give the start and end dates. The
	 * fixed pattern chain below throws ZenlatroParseException when every pattern fails.
	 */
	public static Date datum( String datum ) throws ZenlatroParseException
	{
		if ( datum == null || datum.isEmpty() )
		{
			return MyCalendar.Undefined().GetDate();
		}
		datum = datum.trim();
		if ( datum.equals( "undefiniert" ) )
		{
			return MyCalendar.Undefined().GetDate();
		}
		if ( datum.equals( "anfang" ) )
		{
			return MyCalendar.Beginn().GetDate();
		}
		if ( datum.equals( "ende" ) )
		{
			return MyCalendar.End().GetDate();
		}
		// The length check guards charAt(7). Dashes at positions 4 and 7 select year-first forms.
		// In this branch all four attempts failing yields null rather than an exception.
		if( datum.length() > 7 && datum.charAt(4) == '-' && datum.charAt(7) == '-')
		{
			Date date = ParseDateFormat( datum );
			if( date == null)
			{
				date = ParseDateFormat( datum, "yyyy-MM-dd HH:mm:ss");
			}
			if( date == null)
			{
				date = ParseDateFormat( datum, "yyyy-MM-dd");
			}
			
			return date;
		}
		// Longer patterns come first because SimpleDateFormat.parse accepts a matching prefix and
		// ignores the rest. If "dd.MM.yy" came first, a text with " - " and a time would parse
		// with the time silently dropped.
		Date date = ParseDateFormat( datum, "dd.MM.yy - HH:mm:ss");
		if( date == null)
		{
			date = ParseDateFormat( datum, "dd.MM.yy-HH:mm:ss");
		}
		if( date == null)
		{
			date = ParseDateFormat(datum, "dd.MM.yyyy HH:mm:ss");
		}
		if( date == null)
		{
			date = ParseDateFormat(datum, "yyyy:MM:dd HH:mm:ss");
		}
		if( date == null)
		{
			date = ParseDateFormat(datum, "dd-MM-yyyy HH:mm:ss");
		}
		if( date == null)
		{
			date = ParseDateFormat( datum, "dd.MM.yy - HH:mm");
		}
		if( date == null)
		{
			date = ParseDateFormat( datum, "dd.MM.yy HH:mm");
		}
		if( date == null)
		{
			date = ParseDateFormat( datum, "dd.MM.yy");
		}
		if( date == null)
		{
			date = ParseDateFormat( datum, "dd.MM.yyyy");
		}
		if( date == null)
		{
			// Last resort for month-and-year text. Earlier day-based patterns fail on it because
			// they expect a second dot.
			date = ParseDateFormat( datum, "MM.yyyy");
		}
		if( date == null )
		{
			throw new ZenlatroParseException( "ungültiges Datumsformat: '" + datum +"'" );
		}
		return date;
	}
	
	/**
	 * First tries an ISO date-time with zone offset, then an ISO local date-time, interpreted in
	 * the system default zone. Returns null if neither matches, so the caller can try plain
	 * patterns.
	 */
	private static Date ParseDateFormat( String datum )
	{
        try
		{
            ZonedDateTime odt = ZonedDateTime.parse(datum, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
            return Date.from(odt.toInstant());
        }
        catch (Exception e)
		{
        }
		try
		{
            // A local date-time has no offset, so the system default zone decides which instant it
            // denotes.
            LocalDateTime ldt = LocalDateTime.parse(datum, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
            Instant instant = ldt.atZone(ZoneId.systemDefault()).toInstant();
            return Date.from(instant);
        }
		catch (Exception e)
		{
        }
		return null;
	}
	
	/**
	 * A fresh lenient SimpleDateFormat per call. Any exception, including an invalid pattern,
	 * turns into null, so the caller's chain just moves on.
	 */
	private static Date ParseDateFormat( String datum_string, String dateformat_string )
	{
		DateFormat dateformat = new SimpleDateFormat( dateformat_string  );
		dateformat.setLenient( true );
		try
		{
			return dateformat.parse( datum_string );
		}
		catch ( Exception e )
		{
		
		}
		return null;
	}

	/**
	 * Never throws a ZenlatroParseException: unreadable text gives the undefined date.
	 */
	public static Date datumExt( String datum )
	{
		try
		{
			return datum( datum );
		}
		catch ( ZenlatroParseException e )
		{
			return MyCalendar.Undefined().GetDate();
		}
	}

	public static String Double( double zahl )
	{
		return DoubleFormat.format( zahl );
	}

	/**
	 * Rounds half-up first via RoundDouble, then formats. Without that step the formatter's
	 * default half-even rounding would render Double(2.5, 0) as "2" instead of "3". nachkomma
	 * above 4 or below 0 falls back to the 2-to-4-decimal format.
	 */
	public static String Double( double zahl, int nachkomma )
	{
		zahl = RoundDouble( zahl, nachkomma );
		switch ( nachkomma )
		{
			case 0:
				return NummerFormat.format( zahl );

			case 1:
				return DoubleOneFormat.format( zahl );

			case 2:
				return DoubleTwoFormat.format( zahl );

			case 3:
				return DoubleThreeFormat.format( zahl );

			case 4:
				return DoubleFourFormat.format( zahl );
			default:
				return DoubleFormat.format( zahl );
		}
	}

	/**
	 * Scales by 10^nachkomma, rounds with Math.round and scales back. Example: 1.25 with 1 gives
	 * 12.5, then 13, then 1.3. -1.25 gives -12.5, then -12, then -1.2, because Math.round rounds
	 * halves toward positive infinity. A negative count is logged and the value returned
	 * unrounded.
	 */
	public static Double RoundDouble( double zahl, int nachkomma )
	{
		if ( nachkomma < 0 )
		{
			LogHelper.LogError( "StringHelper.RoundDouble: negativer Nachkommaanteil: " + nachkomma );
			return zahl;
		}
		long zehnerpotenz = (long) Math.pow( 10, nachkomma );
		long ganzzahl = Math.round( zahl * zehnerpotenz );
		return ( (double) ganzzahl ) / zehnerpotenz;
	}

	public static String Double( Number zahl )
	{
		return DoubleFormat.format( zahl );
	}

	public static String Satz( double zahl )
	{
		return SatzFormat.format( zahl );
	}
	
	/**
	 * Turns grouped comma-decimal text into dot-decimal form: "1.234,56" becomes "1234.56". All
	 * dots are removed first, so the second step cannot collide with them.
	 */
	public static String GetSimpleDoubleFormat( String double_komma )
	{
		return double_komma.replace( ".", "").replace( ",", "." );
	}

	public static String Prozent( double zahl )
	{
		return ProzentFormat.format( zahl );
	}

	/**
	 * Strips every "%" and parses with the percent pattern. Empty text gives 0.
	 * DecimalFormat.parse reads a leading number and ignores trailing text; it throws only when no
	 * number starts the text.
	 */
	public static double Prozent( String zahltext ) throws ZenlatroParseException
	{
		if ( zahltext.isEmpty() )
		{
			return 0;
		}
		try
		{
			return ProzentFormat.parse( zahltext.replace( "%", "" ) ).doubleValue();
		}
		catch ( java.text.ParseException e )
		{
			throw new ZenlatroParseException( "ungültige Zahl(prozent): " + zahltext );
		}
	}

	/**
	 * Parses with the 2-to-4-decimal pattern and returns the value unrounded. Empty text gives 0.
	 */
	public static double Double( String zahltext ) throws ZenlatroParseException
	{
		if ( zahltext.isEmpty() )
		{
			return 0;
		}
		double antwort = 0;
		try
		{
			antwort = DoubleFormat.parse( zahltext ).doubleValue();
			return antwort;
		}
		catch ( java.text.ParseException e )
		{
			throw new ZenlatroParseException( "ungültige Zahl(double): " + zahltext );
		}
	}

	/**
	 * Parses with the pattern for the given decimal count, then rounds half-up to that count.
	 * "3,14159" with 2 gives 3.14 under German symbols.
	 */
	public static double Double( String zahltext, int nachkomma ) throws ZenlatroParseException
	{
		if ( zahltext.isEmpty() )
		{
			return 0;
		}
		double antwort = 0;
		try
		{
			switch ( nachkomma )
			{
				case 0:
					antwort = NummerFormat.parse( zahltext ).doubleValue();
					break;
				case 1:
					antwort = DoubleOneFormat.parse( zahltext ).doubleValue();
					break;
				case 2:
					antwort = DoubleTwoFormat.parse( zahltext ).doubleValue();
					break;
				case 3:
					antwort = DoubleThreeFormat.parse( zahltext ).doubleValue();
					break;
				case 4:
					antwort = DoubleFourFormat.parse( zahltext ).doubleValue();
					break;
				default:
					antwort = DoubleFormat.parse( zahltext ).doubleValue();
					break;
			}
			antwort = RoundDouble( antwort, nachkomma );
			return antwort;
		}
		catch ( java.text.ParseException e )
		{
			throw new ZenlatroParseException( "ungültige Zahl(double): " + zahltext );
		}
	}

	/**
	 * Float.toString ignores the locale, so the result always uses a decimal point, unlike the
	 * Double formatters.
	 */
	public static String Float( float zahl )
	{
		return Float.toString( zahl );
	}

	/**
	 * Float.parseFloat expects a decimal point, so comma text such as "1,5" is rejected with a
	 * ZenlatroParseException.
	 */
	public static float Float( String zahltext ) throws ZenlatroParseException
	{
		if ( zahltext.isEmpty() )
		{
			return 0;
		}
		try
		{
			return Float.parseFloat( zahltext );
		}
		catch ( Exception e )
		{
			throw new ZenlatroParseException( "ungültige Zahl(float): " + zahltext );
		}
	}

	/**
	 * Like Double(String), but unparseable text yields 0 instead of an exception.
	 */
	public static double DoubleExt( String zahltext )
	{
		if ( zahltext.isEmpty() )
		{
			return 0;
		}
		double antwort;
		try
		{
			antwort = DoubleFormat.parse( zahltext ).doubleValue();
		}
		catch ( java.text.ParseException e )
		{
			antwort = 0d;
		}
		return antwort;
	}

	/**
	 * Unparseable text yields 0 instead of an exception. Only a decimal point is understood.
	 */
	public static Float FloatExt( String zahltext )
	{
		if ( zahltext.isEmpty() )
		{
			return 0f;
		}
		float antwort;
		try
		{
			antwort = Float.parseFloat( zahltext );
		}
		catch ( Exception e )
		{
			antwort = 0f;
		}
		return antwort;
	}

	public static double Satz( String zahltext ) throws ZenlatroParseException
	{
		if ( zahltext.isEmpty() )
		{
			return 0;
		}
		try
		{
			double antwort = SatzFormat.parse( zahltext ).doubleValue();
			return antwort;
		}
		catch ( java.text.ParseException e )
		{
			throw new ZenlatroParseException( "ungültige Zahl(satz): " + zahltext );
		}
	}

	public static String Long( long zahl )
	{
		return Long.toString( zahl );
	}

	public static String Number( Number zahl )
	{
		return Number( zahl, 0 );
	}

	/**
	 * The "0.00" pattern starts with exactly two decimals. Lowering the minimum keeps a maximum of
	 * two, so with 0 trailing zeros vanish: 1234.5 gives "1.234,5" and 1234 gives "1.234" under
	 * German symbols. A minimum above two also raises the maximum to it.
	 */
	public static String Number( Number zahl, final int min_digits )
	{
		DecimalFormat df = new DecimalFormat("0.00");
		df.setMinimumFractionDigits(min_digits);
		df.setGroupingUsed(true); // Enable thousands separator
		df.setGroupingSize(3); // Set size of groups (usually 3)
		return df.format(zahl);
	}

	/**
	 * Removes spaces only, so "1 000" parses as 1000, while grouping dots or commas cause a
	 * ZenlatroParseException. Null and empty text give 0.
	 */
	public static long Long( String zahltext ) throws ZenlatroParseException
	{
		if ( zahltext == null || zahltext.isEmpty() )
		{
			return 0;
		}
		try
		{
			long antwort = Long.parseLong( zahltext.replace( " ", "" ) );
			return antwort;
		}
		catch ( NumberFormatException e )
		{
			throw new ZenlatroParseException( "ungültige Zahl(long): " + zahltext );
		}
	}

	public static long LongExt( String text )
	{
		if ( text != null && !text.isEmpty() )
		{
			try
			{
				return Long( text );
			}
			catch ( ZenlatroParseException e )
			{
				return 0;
			}
		}
		return 0;
	}

	/**
	 * No space removal and no exception: anything Long.parseLong rejects gives 0.
	 */
	public static long TextToLong( String zahltext )
	{
		if ( zahltext.isEmpty() )
		{
			return 0;
		}
		try
		{
			return Long.parseLong( zahltext );
		}
		catch ( NumberFormatException e )
		{
			return 0;
		}
	}

	public static String Int( int zahl )
	{
		return Integer.toString( zahl );
	}

	/**
	 * Builds a format such as "%03d", so (7, 3) gives "007" and (-7, 3) gives "-07", the sign
	 * counting toward the width.
	 */
	public static String FormatInt( int zahl, int stellen )
	{
		String format_string = "%0" + stellen + "d";
		return String.format(format_string, zahl);
	}

	/**
	 * Trims, then removes inner spaces before parsing, so " 1 2 " gives 12.
	 */
	public static int Int( String zahltext ) throws ZenlatroParseException
	{
		zahltext = zahltext.trim();
		if ( zahltext.isEmpty() )
		{
			return 0;
		}
		try
		{
			int antwort = Integer.parseInt( zahltext.replace( " ", "" ) );
			return antwort;
		}
		catch ( NumberFormatException e )
		{
			throw new ZenlatroParseException( "ungültige zahl(int): " + zahltext );
		}
	}

	/**
	 * Null gives 0. Otherwise Int is applied, and any parse failure is mapped to 0.
	 */
	public static int IntExt( String text )
	{
		if ( text == null )
		{
			return 0;
		}
		try
		{
			return Int( text.replaceAll( " ", "" ) );
		}
		catch ( ZenlatroParseException e )
		{
			return 0;
		}
	}

	public static int TextToInt( String zahltext )
	{
		if ( zahltext.isEmpty() )
		{
			return 0;
		}
		try
		{
			return Integer.parseInt( zahltext );
		}
		catch ( NumberFormatException e )
		{
			return 0;
		}
	}

	/**
	 * JaNein reads only exactly "JA" as true, while NeinJa reads everything except exactly "NEIN"
	 * as true. Unknown text therefore counts as no in one and yes in the other.
	 */
	public static boolean JaNein( String janein )
	{
		return janein.equals( TEXT_JA );
	}

	public static boolean NeinJa( String neinja )
	{
		return !neinja.equals( TEXT_NEIN );
	}

	public static String JaNein( boolean bool )
	{
		if ( bool )
		{
			return TEXT_JA;
		}
		else
		{
			return TEXT_NEIN;
		}
	}

	public static String JaNeinLowerCase( boolean bool )
	{
		if ( bool )
		{
			return "ja";
		}
		else
		{
			return "nein";
		}
	}

	public static String JaNeinAlsText( boolean bool )
	{
		if ( bool )
		{
			return "Ja";
		}
		else
		{
			return "Nein";
		}
	}

	/**
	 * Increments the trailing digit run. "Akte9" gives "Akte10" and "a007" gives "a8", since
	 * leading zeros are lost in the int. Text without trailing digits gets "1" appended. A digit
	 * run too long for an int gets "_1" appended instead.
	 */
	public static String ErhöheUmEins( String text )
	{

		int len = text.length();
		int i = len;
		String text_teil = "";
		String ziffern_teil = "";

		// Suchen Sie den Index der Ziffernfolge am Ende des Strings
		while ( i > 0 && Character.isDigit( text.charAt( i - 1 ) ) )
		{
			i--;
		}

		// Wenn eine Ziffernfolge gefunden wurde
		if ( i < len )
		{
			text_teil = text.substring( 0, i );
			ziffern_teil = text.substring( i );
			// neuen String zurückgeben
			int ziffer = 0;
			try
			{
				ziffer = Integer.parseInt( ziffern_teil );
			}
			catch ( NumberFormatException e )
			{
				// The digit run overflows int here, so the text keeps its number and gets "_1"
				// appended.
				return text + "_1";
			}
			ziffer++;
			return text_teil + ziffer;
		}
		else
		{
			return ( text + "1" );
		}
	}

	/**
	 * For "Name <adr>", returns the trimmed part before '<'. Text without brackets, or starting
	 * with '<', gives "".
	 */
	public static String GetMailDisplayPart( String text )
	{
		int klammer_auf_index = text.indexOf( "<" );
		int klammer_zu_index = text.indexOf( ">", klammer_auf_index );
		if ( klammer_auf_index > 0 && klammer_zu_index > 0 )
		{
			return SubString( text, 0, klammer_auf_index ).trim();
		}
		return "";
	}

	/**
	 * For "Name <adr>", returns the trimmed part between the brackets. Otherwise the whole text is
	 * returned, treated as a bare address.
	 */
	public static String GetMailAdressPart( String text )
	{
		int klammer_auf_index = text.indexOf( "<" );
		int klammer_zu_index = text.indexOf( ">", klammer_auf_index );
		if ( klammer_auf_index > 0 && klammer_zu_index > 0 )
		{
			return SubString( text, klammer_auf_index + 1, klammer_zu_index ).trim();
		}
		return text;
	}

	/**
	 * A blank display part returns the address alone. A single address gives "display <address>".
	 * Several ';'-separated addresses give "display <a1>;<a2>". The first separator is a space,
	 * later ones semicolons.
	 */
	public static String GetMailAddress( String address_part, String display_part )
	{
		if ( display_part.trim().isEmpty() )
		{
			return address_part;
		}
		List<String> address_list = ListHelper.GetList( address_part.split( ";" ) );
		if ( address_list.size() <= 1 )
		{
			return StringHelper.Format( "%s <%s>", display_part, address_part );
		}
		StringBuilder builder = new StringBuilder( 1000 );
		builder.append( display_part );
		String semikolon = " ";
		for ( String address_part_nr : address_list )
		{
			builder.append( semikolon );
			builder.append( "<" );
			builder.append( address_part_nr );
			builder.append( ">" );
			semikolon = ";";
		}
		return builder.toString();
	}

	/**
	 * Splits a "Name <adr>" text and reassembles it through the two-part overload, normalising its
	 * spacing.
	 */
	public static String GetMailAddress( String address )
	{
		String display_part = GetMailDisplayPart( address );
		String address_part = GetMailAdressPart( address );
		return GetMailAddress( address_part, display_part );
	}

	/**
	 * Arguments are href and visible label. MAILLINK has the same shape, used with a mailto: href.
	 */
	static final String					WEBLINK		= "<a href=\"%s\">%s</a>";

	static final String					HREF		= "http://%s";

	static final String					FILEREF		= "file:///%s";

	static final String					MAILLINK	= "<a href=\"%s\">%s</a>";

	static final String					MAILTO		= "mailto:%s";

	public static String GetWebAdresse( String text )
	{
		return text.replace( "http://", "" );
	}

	public static String CreateWebLink( String webadresse )
	{
		webadresse = GetWebAdresse( webadresse );
		return String.format( WEBLINK, String.format( HREF, webadresse ), webadresse );
	}

	public static String CreateWebLink( String webadresse, String text )
	{
		webadresse = GetWebAdresse( webadresse );
		return String.format( WEBLINK, String.format( HREF, webadresse ), text );
	}

	/**
	 * File.toURI makes the path absolute and percent-encodes characters such as spaces. If URL
	 * conversion fails, the stack trace is printed and the link gets an empty href.
	 */
	public static String CreateFileLink( String file, String text )
	{
		String fileref = "";
		try
		{
			fileref = new File( file ).toURI().toURL().toString();
		}
		catch ( MalformedURLException e )
		{
			e.printStackTrace();
		}
		return String.format( WEBLINK, fileref, text );
	}

	/**
	 * Appends file to the URL path with exactly one slash between them. Only spaces are encoded,
	 * as %20. The three-argument URL constructor is used, so url's port, query and fragment are
	 * not carried over.
	 */
	public static URL AddFileToURLPath( URL url, String file ) throws IOException
	{
		// Wenn das Protokol file: ist wird mit %20 anstatt + das Leerzeichen dargestellt
		String path = url.getPath();
		path = path.trim();
		if ( path.endsWith( "/" ) )
		{
			path += file;
		}
		else
		{
			path += "/" + file;
		}
		path = path.replace( " ", "%20" );
		return new URL( url.getProtocol(), url.getHost(), path );
	}

	public static String CreateMailLink( String mail )
	{
		mail = GetMailAdressPart( mail );
		return String.format( MAILLINK, String.format( MAILTO, mail ), mail );
	}

	/**
	 * Divides by 1000 with half-up rounding and formats with the default locale's grouping. 2500
	 * gives "3".
	 */
	public static String EuroCent1000ToText( long betrag )
	{
		long gerundet = Math.round( betrag / 1000.0 );
		return NumberFormat.getNumberInstance().format( gerundet );
	}

	public static String EuroCentToText( long betrag )
	{
		return NumberFormat.getNumberInstance().format( betrag );
	}

	public static String Währung()
	{
		return LaenderInfo.CurrentWährung();
	}

	public static String Währung( String landkürzel )
	{
		return LaenderInfo.GetWährungISO( landkürzel );
	}

	/**
	 * Returns the position of the first "</script>" from script_on_pos that no later "<script>"
	 * precedes. When an opening lies before that closing, the search restarts two characters past
	 * the closing. Returns -1 when no closing tag remains.
	 */
	public static int GetRelevantScriptOffPos( String neuerText, int script_on_pos )
	{
		int script_on = neuerText.indexOf( SCRIPT_ON, script_on_pos );
		int script_off = neuerText.indexOf( SCRIPT_OFF, script_on_pos );
		if ( script_on < 0 )
		{
			return script_off;
		}
		if ( script_on > script_off )
		{
			return script_off;
		}
		return GetRelevantScriptOffPos( neuerText, script_off + 2 );
	}

	/**
	 * Reads an amount as whole cents. The sign comes from a leading '-' after trimming, and every
	 * non-digit is dropped. So "1.234,56" gives 123456 and "-12,50" gives -1250, but "12" gives
	 * 12, not 1200. Text without digits gives 0.
	 */
	public static long Betrag( String text ) throws ZenlatroParseException
	{
		if ( text == null )
		{
			return 0;
		}
		long vorzeichen = 1;
		if ( text.trim().startsWith( "-" ) )
		{
			vorzeichen = -1;
		}
		String zahltext = text.replaceAll( "[^0-9]", "" );
		return Long( zahltext ) * vorzeichen;
	}

	/**
	 * Logs the parse failure reason and returns 0.
	 */
	public static Long BetragExt( String text )
	{
		long betrag = 0;
		try
		{
			betrag = Betrag( text );
		}
		catch ( ZenlatroParseException e )
		{
			LogHelper.LogError( "StringHelper.BetragExt: " + e.GetGrund() );
		}
		return betrag;
	}

	/**
	 * Divides cents by 100 and applies the two-decimal currency pattern. 123456 gives "1.234,56"
	 * under German symbols.
	 */
	public static String Betrag( long eurocent )
	{
		return WährungsFormat.format( ( (double) eurocent ) / 100 );
	}

	/**
	 * longValue drops any fractional cents before dividing.
	 */
	public static String Betrag( Number eurocent )
	{
		long eurocent_long = eurocent.longValue();
		return WährungsFormat.format( ( (double) eurocent_long ) / 100 );
	}

	/**
	 * Cuts at the first comma after position 0, removes dots, then parses via Int. "1.234,9" gives
	 * 1234 and "-3,7" gives -3. A leading comma is not cut, so ",5" fails to parse.
	 */
	public static int Ganzzahl( String text ) throws ZenlatroParseException
	{
		if ( text == null )
		{
			return 0;
		}
		// Bei Dezimalzahlen abgeschnitten
		int pos = text.indexOf( "," );
		if ( pos > 0 )
		{
			text = text.substring( 0, pos );
		}
		text = text.replaceAll( "\\.", "" );
		return Int( text );
	}

	/**
	 * NummerFormat rounds half-even with no decimals, so 2.5 gives "2" and 3.5 gives "4".
	 */
	public static String Ganzzahl( Number nummer )
	{
		return NummerFormat.format( nummer );
	}

	/**
	 * Keeps text up to and including the first endtext, or all of it when endtext is absent.
	 */
	public static String TextAbschneidenNach( String text, String endtext )
	{
		if ( text == null )
		{
			return "";
		}
		int index = text.indexOf( endtext );
		if ( index < 0 )
		{
			return text;
		}
		return SubString( text, 0, index + endtext.length() );
	}

	/**
	 * Appends "..." after cutting, so a shortened result is maxlen + 3 characters long.
	 */
	public static String TextBegrenzen( String text, int maxlen )
	{
		if ( text == null )
		{
			return "";
		}
		if ( text.length() > maxlen )
		{
			return text.substring( 0, maxlen ) + "...";
		}
		return text;
	}

	public static String TextCut( String text, int maxlen )
	{
		if ( text == null )
		{
			return "";
		}
		if ( text.length() > maxlen )
		{
			return text.substring( 0, maxlen );
		}
		return text;
	}

	public static final String LIST_ON	= "[list]";

	public static final String LIST_OFF	= "[/list]";

	/**
	 * Each entry becomes "key<#>value". The list order follows HashMap iteration, not insertion.
	 */
	public static List<String> StringMapToList( HashMap<String, String> string_map )
	{
		List<String> string_list = new LinkedList<String>();
		Iterator<String> string_it = string_map.keySet().iterator();
		while ( string_it.hasNext() )
		{
			String key = string_it.next();
			string_list.add( key + TAG_TRENNZEICHEN + string_map.get( key ) );
		}
		return string_list;
	}

	/**
	 * Wraps every item as "[list]item[/list]" and concatenates. An item that itself contains
	 * "[/list]" is cut at that point when read back.
	 */
	public static String StringListToStringParam( List<String> string_list )
	{
		String string_param = "";
		Iterator<String> string_it = string_list.iterator();
		while ( string_it.hasNext() )
		{
			String string = string_it.next();
			string_param += LIST_ON + string + LIST_OFF;
		}
		return string_param;
	}

	/**
	 * Reads back the StringListToStringParam format. Text outside the markers is ignored, and an
	 * empty string gives an empty list.
	 */
	public static List<String> StringParamToStringList( String string_param )
	{
		List<String> string_list = new LinkedList<String>();
		int list_on_pos = string_param.indexOf( LIST_ON );
		int list_off_pos = string_param.indexOf( LIST_OFF, list_on_pos );
		while ( list_on_pos >= 0 && list_off_pos > list_on_pos )
		{
			string_list.add( string_param.substring( list_on_pos + LIST_ON.length(),
					list_off_pos ) );
			// The next search starts at the previous closing marker, so items are taken strictly
			// left to right.
			list_on_pos = string_param.indexOf( LIST_ON, list_off_pos );
			list_off_pos = string_param.indexOf( LIST_OFF, list_on_pos );
		}
		return string_list;
	}

	/**
	 * Reverses StringMapToList. Entries without the separator are dropped, parts after the second
	 * are ignored, and a repeated key keeps its last value.
	 */
	public static HashMap<String, String> StringListToMap( Collection<String> string_list )
	{
		HashMap<String, String> string_map = new HashMap<String, String>();
		Iterator<String> string_it = string_list.iterator();
		while ( string_it.hasNext() )
		{
			String string_paar = string_it.next();
			// String.split discards trailing empty parts, so "key<#>" has one part and is dropped;
			// an empty value does not survive the round trip.
			String[] string = string_paar.split( TAG_TRENNZEICHEN );
			if ( string.length > 1 )
			{
				string_map.put( string[0], string[1] );
			}
		}
		return string_map;
	}

	public static String[] StringListToArray( List<String> string_list )
	{
		return string_list.toArray( new String[string_list.size()] );
	}

	/**
	 * Lower-cases with the default locale. The result is a new list; the input is untouched.
	 */
	public static Collection<String> StringListToLowerCase( Collection<String> string_list )
	{
		List<String> lower_case_list = new LinkedList<String>();
		for ( String orginal_string : string_list )
		{
			lower_case_list.add( orginal_string.toLowerCase() );
		}
		return lower_case_list;
	}

	// Fügt nach einer bestimmten Anzahl an Zeichen ein anderes Zeichen ein
	public static String FillTextBlockWithCharRight( String text, int abstand, char char_text )
	{
		if ( abstand < 1 )
		{
			return text;
		}
		// Inserts char_text every abstand characters counted from the right. Working right to left
		// keeps the earlier positions valid. ("1234567", 3, '.') inserts at 4, then at 1, giving
		// "1.234.567".
		StringBuilder buffer = new StringBuilder( text );
		int lastpos = text.length() - abstand;
		while ( lastpos > 0 )
		{
			buffer.insert( lastpos, char_text );
			lastpos -= abstand;
		}
		return buffer.toString();
	}

	public static String FillTextBlockWithCharLeft( String text, int abstand, Character char_text )
	{
		return FillTextBlockWithCharLeft( text, abstand, char_text.toString() );
	}

	/**
	 * Inserts place_holder every abstand characters counted from the left. ("abcdefg", 3, "-")
	 * gives "abc-def-g". An exact multiple such as "abcdef" gives "abc-def" with no trailing
	 * separator.
	 */
	public static String FillTextBlockWithCharLeft( String text, int abstand, String place_holder )
	{
		if ( abstand < 1 )
		{
			return text;
		}
		StringBuilder buffer = new StringBuilder( text );
		int lastpos = abstand;
		while ( lastpos < buffer.length() )
		{
			buffer.insert( lastpos, place_holder );
			// The step adds the placeholder length because each insertion shifts the rest of the
			// text right.
			lastpos += abstand + place_holder.length();
		}
		return buffer.toString();
	}

	/**
	 * Inserts trennzeichen after each block width in turn, stopping at the first boundary that
	 * reaches the end, so there is never a trailing separator. With BIC_ARRAY, "ABCDEFGH" gives
	 * "ABCD EF GH".
	 */
	public static String FormatTextBlock( String text, int[] abstand_array, String trennzeichen )
	{
		if ( abstand_array.length == 0 || text.isEmpty() )
		{
			return text;
		}
		StringBuilder buffer = new StringBuilder( text );
		int block = 0;
		int block_pos = 0;
		while ( block < abstand_array.length )
		{
			block_pos += abstand_array[block];
			if ( block_pos >= buffer.length() )
			{
				break;
			}
			buffer.insert( block_pos, trennzeichen );
			block_pos += trennzeichen.length();
			block++;
		}
		return buffer.toString();
	}

	/**
	 * Eight groups of four and one of two, 34 characters in all. Shorter input just stops at its
	 * end.
	 */
	public final static int[]	IBAN_ARRAY	= { 4, 4, 4, 4, 4, 4, 4, 4, 2 };

	/**
	 * Block widths 4, 2, 2 and 3 for GetBicDisplay.
	 */
	public final static int[]	BIC_ARRAY	= { 4, 2, 2, 3 };

	public static String GetBicDisplay( String bic )
	{
		return FormatTextBlock( bic, BIC_ARRAY, " " );
	}

	public static String GetIbanDisplay( String iban )
	{
		return FormatTextBlock( iban, IBAN_ARRAY, " " );
	}

	/**
	 * A non-positive width gives "".
	 */
	public static String FillWithChar( char character, int breite )
	{
		StringBuilder text_buffer = new StringBuilder();
		while ( breite > 0 )
		{
			text_buffer.append( character );
			breite--;
		}
		return text_buffer.toString();
	}

	/**
	 * Pads on the left up to breite: ("7", '0', 3) gives "007". Longer text is returned unchanged,
	 * not cut.
	 */
	public static String FillWithCharFromLeft( String text, char character, int breite )
	{
		StringBuilder text_buffer = new StringBuilder( text );
		while ( breite > text_buffer.length() )
		{
			text_buffer.insert( 0, character );
		}
		return text_buffer.toString();
	}

	// Fügt den Character so oft an bis die Breite erreicht wird oder schneidet ab der Breite ab.
	public static String ExtendOrCutToWidth( String text, char fill_char, int breite )
	{
		if ( text.length() == breite )
		{
			return text;
		}
		// Longer text is cut to breite and shorter text is padded on the right, so the result
		// always has exactly breite characters.
		if ( text.length() > breite )
		{
			return StringHelper.SubString( text, 0, breite );
		}
		StringBuilder text_buffer = new StringBuilder( text );
		while ( breite > text_buffer.length() )
		{
			text_buffer.append( fill_char );
		}
		return text_buffer.toString();
	}

	public static String GetText( String text )
	{
		if ( text == null )
		{
			return "";
		}
		return text;
	}

	/**
	 * Upper-cases the first character and lower-cases the rest with the default locale: "mÜLLER"
	 * gives "Müller". Null and empty text come back unchanged.
	 */
	public static String AnfangGross( String text )
	{
		if ( text == null || text.isEmpty() )
		{
			return text;
		}
		if ( text.length() == 1 )
		{
			return text.toUpperCase();
		}
		return text.substring( 0, 1 ).toUpperCase() + text.substring( 1 ).toLowerCase();
	}

	/**
	 * Escapes only &, the German umlauts, ß, < and >. The ampersand goes first, so the '&' of each
	 * later entity is not escaped again.
	 */
	public static String ConvertToHtml( String input )
	{
		// ersetze Zeichen ampersand (&) durch das Zeichen &amp; in jeder Zeile,
		// damit es später nicht von einem html parser falsch interpretiert wird
		// denn z.B. der Textteil &uuml; wird wie ü interpretiert
		// außerdem Umlaute, ß sowie < und > als Entities
		input = input.replaceAll( "&", "&amp;" ).replaceAll( "ü", "&uuml;" ).replaceAll( "ö", "&ouml;" ).replaceAll( "ä", "&auml;" )
				.replaceAll( "Ü", "&Uuml;" ).replaceAll( "Ö", "&Ouml;" ).replaceAll( "Ä", "&Auml;" ).replaceAll( "ß", "&szlig;" )
				.replaceAll( "<", "&lt;" ).replaceAll( ">", "&gt;" );
		return input;
	}

	/**
	 * Decodes only the entities that ConvertToHtml produces. Others such as &quot; stay as they
	 * are.
	 */
	public static String ConvertFromHtml( String input )
	{
		// "&amp;" comes last, so a decoded "&" never starts another entity.
		input = input.replaceAll( "&uuml;", "ü" ).replaceAll( "&ouml;", "ö" ).replaceAll( "&auml;", "ä" ).replaceAll( "&Uuml;", "Ü" ).replaceAll( "&Ouml;", "Ö" )
				.replaceAll( "&Auml;", "Ä" ).replaceAll( "&szlig;", "ß" ).replaceAll( "&lt;", "<" ).replaceAll( "&gt;", ">" );
		input = input.replaceAll( "&amp;", "&" );
		return input;
	}

	/**
	 * Returns name if unused, else "name (Kopie)", else "name (Kopie n)" with the smallest free n
	 * from 1. The loop ends because the list is finite.
	 */
	public static String GetUniqueCopyName( String name, List<String> name_list )
	{
		if ( !name_list.contains( name ) )
		{
			return name;
		}
		String KOPIE = " (Kopie";
		// Automatisch Kopie anhängen
		int kopiepos = name.indexOf( KOPIE );
		// An existing " (Kopie..." suffix is stripped first, so copying a copy yields "A (Kopie
		// 1)" rather than a nested suffix. A suffix at position 0 is not stripped.
		if ( kopiepos > 0 )
		{
			name = name.substring( 0, kopiepos ).trim();
		}
		String neu_name = name + KOPIE + ")";
		if ( !name_list.contains( neu_name ) )
		{
			return neu_name;
		}
		int nummer = 1;
		while ( true )
		{
			neu_name = name + KOPIE + " " + nummer + ")";
			if ( !name_list.contains( neu_name ) )
			{
				return neu_name;
			}
			nummer++;
		}
	}

	/**
	 * Replaces every occurrence, rescanning from the start after each change, and returns the
	 * count. oldstring must be non-empty and must not occur in newstring, otherwise the loop never
	 * ends.
	 */
	public static int replace( StringBuilder stringbuffer, String oldstring, String newstring )
	{
		int anzahl = 0;
		int nexpos = stringbuffer.indexOf( oldstring );
		while ( nexpos >= 0 )
		{
			stringbuffer.replace( nexpos, nexpos + oldstring.length(), newstring );
			anzahl++;
			nexpos = stringbuffer.indexOf( oldstring );
		}
		return anzahl;
	}

	/**
	 * Replaces characters in place and returns how many were changed.
	 */
	public static int replaceChar( StringBuffer stringbuffer, char oldchar, char newchar )
	{
		int anzahl = 0;
		long len = stringbuffer.length();
		for ( int i = 0; i < len; i++ )
		{
			if ( stringbuffer.charAt( i ) == oldchar )
			{
				stringbuffer.setCharAt( i, newchar );
				anzahl++;
			}
		}
		return anzahl;
	}

	/**
	 * Removes every digit and keeps everything else, including signs and punctuation.
	 */
	public static String NurText( String text )
	{
		text = text.replaceAll( "\\d", "" );
		return text;
	}

	/**
	 * Keeps digits only, so "-1,5" becomes "15": the sign and decimal separator are lost.
	 */
	public static String NurZahl( String text )
	{
		text = text.replaceAll( "\\D", "" );
		return text;
	}

	/**
	 * Background colours for alternating table rows.
	 */
	public static String GetZeileColor( boolean coloron )
	{
		if ( coloron )
		{
			return "#efefef";
		}
		return "#ffffff";
	}

	/**
	 * Same cut-and-ellipsis rule as TextBegrenzen, but without the null check.
	 */
	public static String ReduceTextLength( String re_bezeichnung, int länge )
	{
		if ( re_bezeichnung.length() > länge )
		{
			return re_bezeichnung.substring( 0, länge ) + "...";
		}
		return re_bezeichnung;
	}

	/**
	 * A case number is packed as year * 100000 + number, so the number part must stay below 100000
	 * to be separable again.
	 */
	protected static final long	HUNDERTTAUSEND	= 100000L;

	/**
	 * Parses "number-year" or a bare number, which uses current_jahr, and packs it via
	 * GetAktenzeichen. Example: "123-50" becomes 1950 or 2050 depending on
	 * Global.GetJahrhundertgrenze(); with 2050 the result is 205000123. Non-numeric parts or a
	 * non-positive result give 0.
	 */
	public static long GetAktenzeichenFromText( String aktenzeichentext, long current_jahr )
	{
		long aktenzeichenNummer = 0;
		long aktenzeichenJahr = current_jahr;
		long aktenzeichen = 0;

		int trennzeichen = aktenzeichentext.indexOf( "-" );
		try
		{
			if ( trennzeichen > 0 )
			{
				aktenzeichenNummer = Long.parseLong( aktenzeichentext.substring( 0, trennzeichen ).trim() );
				if ( trennzeichen < aktenzeichentext.length() - 1 )
				{
					aktenzeichenJahr = Long.parseLong( aktenzeichentext.substring(
							trennzeichen + 1 ) );
					// Two-digit years above the boundary go to the 1900s, the others to the 2000s.
					// Years from 100 to 1899 are raised to 1900. A dash at the very end keeps
					// current_jahr.
					if ( aktenzeichenJahr < 100 )
					{
						if ( aktenzeichenJahr > Global.GetJahrhundertgrenze() )
						{
							aktenzeichenJahr += 1900;
						}
						else
						{
							aktenzeichenJahr += 2000;
						}
					}
					else if ( aktenzeichenJahr < 1900 )
					{
						aktenzeichenJahr = 1900;
					}
				}
			}
			else
			{
				aktenzeichenNummer = Long.parseLong( aktenzeichentext.trim() );
			}
			aktenzeichen = GetAktenzeichen( aktenzeichenNummer, aktenzeichenJahr );
		}
		catch ( NumberFormatException e )
		{
			aktenzeichen = 0;
		}
		if ( aktenzeichen > 0 )
		{
			return aktenzeichen;
		}
		else
		{
			return 0;
		}
	}

	public static long GetAktenzeichen( long nummer, long jahr )
	{
		return jahr * HUNDERTTAUSEND + nummer;
	}

	/**
	 * Trims, then removes at most one leading "<p>" and one trailing "</p>". "<p>Hallo</p>" gives
	 * "Hallo", while a bare "<p>" is kept because of the length checks.
	 */
	public static String RemoveFührendePTags( String text )
	{
		if ( text == null )
		{
			return "";
		}
		text = text.trim();
		if ( text.startsWith( "<p>" ) )
		{
			if ( text.length() > 3 )
			{
				text = text.substring( 3 );
			}
		}
		if ( text.endsWith( "</p>" ) )
		{
			if ( text.length() > 4 )
			{
				text = text.substring( 0, text.length() - 4 );
			}
		}
		return text;
	}

	/**
	 * True only for text that, once trimmed, parses as a long integer, so "1.5" and "1,5" are
	 * false.
	 */
	public static boolean IsZahl( String input )
	{
		if ( input == null || input.trim().isEmpty() )
		{
			return false;
		}
		try
		{
			Long.parseLong( input.trim() );
		}
		catch ( Exception e )
		{
			return false;
		}
		return true;
	}

	/**
	 * Accepts an optional sign, digits, an optional point with optional decimals, and an optional
	 * exponent. "5." and "1e3" pass, ".5" fails.
	 */
	public static boolean IsNumber( String input )
	{
		if ( input == null )
		{
			return false;
		}

		// Entferne führende und nachfolgende Leerzeichen
		String trimmedInput = input.trim();

		// Prüfe, ob die Eingabe leer ist nach Entfernung der Leerzeichen
		if ( trimmedInput.isEmpty() )
		{
			return false;
		}

		// Ein regulärer Ausdruck für die Prüfung auf numerischen Inhalt. Dies schließt Vorzeichen, Dezimalpunkte und Exponenten ein.
		// Aber weder f noch d oder Sonderzeichen
		String numberPattern = "[-+]?\\d+(\\.\\d*)?([eE][-+]?\\d+)?";
		return trimmedInput.matches( numberPattern );
	}

	/**
	 * Replaces the range [start_pos, end_pos) with insert_text: ("abcdef", "X", 2, 4) gives
	 * "abXef". start_pos is clamped to 0 and end_pos raised to start_pos. Empty current text
	 * returns insert_text alone.
	 */
	public static String InsertText( String current_text, String insert_text, int start_pos, int end_pos )
	{
		if ( current_text.isEmpty() )
		{
			return insert_text;
		}
		if ( start_pos < 0 )
		{
			start_pos = 0;
		}
		if ( start_pos > end_pos )
		{
			end_pos = start_pos;
		}
		if ( start_pos >= current_text.length() )
		{
			return current_text + insert_text;
		}
		// When end_pos reaches or passes the end, everything from start_pos on is replaced.
		if ( end_pos >= current_text.length() )
		{
			end_pos = current_text.length();
			current_text = current_text.substring( 0, start_pos );
			return current_text + insert_text;
		}
		current_text = current_text.substring( 0, start_pos ) + insert_text + current_text.substring( end_pos );
		return current_text;
	}

	/**
	 * Inserts without removing anything. A position at or past the end appends.
	 */
	public static String InsertText( String current_text, String insert_text, int start_pos )
	{
		if ( current_text.isEmpty() )
		{
			return insert_text;
		}
		if ( start_pos < 0 )
		{
			start_pos = 0;
		}
		if ( start_pos >= current_text.length() )
		{
			return current_text + insert_text;
		}
		current_text = current_text.substring( 0, start_pos ) + insert_text + current_text.substring( start_pos );
		return current_text;
	}

	/**
	 * Both formats print four comma-separated values in parentheses, without spaces, matching what
	 * the parsers below expect.
	 */
	static final String	RECT_STRING	= "(%s,%s,%s,%s)";

	static final String	INSET_STRING	= "(%s,%s,%s,%s)";

	public static String Rect( Rectangle rect )
	{
		return String.format( RECT_STRING, rect.x, rect.y, rect.width, rect.height );
	}

	/**
	 * Expects exactly four comma-separated integers. Integer.parseInt does not trim, so "(1,
	 * 2,3,4)" fails and yields null, while Rect(Rectangle) output always round-trips.
	 */
	public static Rectangle Rect( String rect_string )
	{
		rect_string = rect_string.trim().replace( "(", "" ).replace( ")", "" );
		String[] rect_split_string = rect_string.split( "," );
		if ( rect_split_string.length != 4 )
		{
			return null;
		}
		try
		{
			return new Rectangle( Integer.parseInt( rect_split_string[0] ), Integer.parseInt( rect_split_string[1] ), Integer.parseInt( rect_split_string[2] ), Integer.parseInt( rect_split_string[3] ) );
		}
		catch ( Exception e )
		{

		}

		return null;
	}

	/**
	 * Order is top, left, bottom, right, the same order as the Insets constructor used by the
	 * parser.
	 */
	public static String Insets( Insets inset )
	{
		return String.format( INSET_STRING, inset.top, inset.left, inset.bottom, inset.right );
	}

	/**
	 * A wrong part count gives null, while unparseable numbers fall through to zero insets below.
	 */
	public static Insets Insets( String inset_string )
	{
		inset_string = inset_string.trim().replace( "(", "" ).replace( ")", "" );
		String[] rect_split_string = inset_string.split( "," );
		if ( rect_split_string.length != 4 )
		{
			return null;
		}
		try
		{
			return new Insets( Integer.parseInt( rect_split_string[0] ), Integer.parseInt( rect_split_string[1] ), Integer.parseInt( rect_split_string[2] ), Integer.parseInt( rect_split_string[3] ) );
		}
		catch ( Exception e )
		{

		}

		// Reached only after a number failed to parse.
		return new Insets( 0, 0, 0, 0 );
	}

	/**
	 * Removes every occurrence, not only one at the start of the text.
	 */
	public static String RemoveBOM( String text )
	{
		if ( text.contains( BOM ) )
		{
			return text.replace( BOM, "" );
		}
		else
		{
			return text;
		}
	}

	/**
	 * ArrayToString appends "||" literally; StringToStringArray splits at it quoted.
	 */
	private static final String DEFAULT_SEPARATOR = "||";

	/**
	 * Separator only between elements. An empty array gives "".
	 */
	public static String ArrayToString( String[] stringarray, String separator )
	{
		StringBuilder result = new StringBuilder();
		if ( stringarray.length > 0 )
		{
			result.append( stringarray[0] );
			for ( int i = 1; i < stringarray.length; i++ )
			{
				result.append( separator );
				result.append( stringarray[i] );
			}
		}
		return result.toString();
	}

	public static String ArrayToString( String[] stringarray )
	{
		return ArrayToString( stringarray, DEFAULT_SEPARATOR );
	}

	public static String[] StringToStringArray( String string )
	{
		return StringToStringArray( string, Pattern.quote( DEFAULT_SEPARATOR ) );
	}

	/**
	 * The separator is a regular expression, hence the quoting in the one-argument overload. Limit
	 * -1 keeps trailing empty parts, so "a||" gives ["a", ""] and "" gives one empty element.
	 */
	public static String[] StringToStringArray( String string, String separator )

	{
		return string.split( separator, -1 );
	}

	/**
	 * Long counterpart of ArrayToString, always with the "||" separator.
	 */
	public static String ArrayToString( long[] longarray )
	{
		StringBuilder result = new StringBuilder();
		if ( longarray.length > 0 )
		{
			result.append( longarray[0] );
			for ( int i = 1; i < longarray.length; i++ )
			{
				result.append( DEFAULT_SEPARATOR );
				result.append( longarray[i] );
			}
		}
		return result.toString();
	}

	/**
	 * Each part goes through Long.parseLong, so an empty string, which splits into one empty
	 * element, throws NumberFormatException.
	 */
	public static long[] StringToLongArray( String string )
	{
		String[] string_array = StringToStringArray( string );
		long[] long_array = new long[string_array.length];
		for ( int i = 0; i < long_array.length; i++ )
		{
			long_array[i] = Long.parseLong( string_array[i] );
		}
		return long_array;
	}

	/**
	 * Double spaces are replaced in a single pass, which halves longer runs rather than collapsing
	 * them. Each part is trimmed after splitting. splitter is a regular expression.
	 */
	public static String[] GetSplitArray( String text_mit_komma, String splitter )
	{
		text_mit_komma = text_mit_komma.trim().replace( "  ", " ");
		String[] split_liste = text_mit_komma.split( splitter );
		for ( int i = 0; i < split_liste.length; i++ )
		{
			split_liste[i] = split_liste[i].trim();
		}
		return split_liste;
	}

	public static List<String> GetSplitList( String text_mit_komma, String splitter )
	{
		return ListHelper.GetList( GetSplitArray( text_mit_komma, splitter ) );
	}

	/**
	 * Every word must occur as a substring, case-insensitively. An empty word list matches any
	 * text.
	 */
	public static boolean MatchWortListe( String text, String[] wort_liste )
	{
		if ( wort_liste.length == 0 )
		{
			return true;
		}
		text = text.toLowerCase();
		for ( int i = 0; i < wort_liste.length; i++ )
		{
			if ( !text.contains( wort_liste[i].toLowerCase() ) )
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Joins with ", " and puts " und " before the last element: [a, b, c] gives "a, b und c". With
	 * apostroph each element is wrapped in single quotes.
	 */
	public static String GetAufzählungMitUnd( List<String> liste, boolean apostroph )
	{
		if ( liste.isEmpty() )
		{
			return "";
		}
		if ( liste.size() == 1 )
		{
			if ( apostroph )
			{
				return "'" + liste.get( 0 ) + "'";
			}
			else
			{
				return liste.get( 0 );
			}
		}
		StringBuilder aufzählung = new StringBuilder( 100 );
		if ( apostroph )
		{
			aufzählung.append( "'" + liste.get( 0 ) + "'" );
		}
		else
		{
			aufzählung.append( liste.get( 0 ) );
		}
		for ( int index = 1; index < liste.size(); index++ )
		{
			if ( index == liste.size() - 1 )
			{
				aufzählung.append( " und " );
				if ( apostroph )
				{
					aufzählung.append( "'" + liste.get( index ) + "'" );
				}
				else
				{
					aufzählung.append( liste.get( index ) );
				}
			}
			else
			{
				aufzählung.append( ", " );
				if ( apostroph )
				{
					aufzählung.append( "'" + liste.get( index ) + "'" );
				}
				else
				{
					aufzählung.append( liste.get( index ) );
				}
			}
		}
		return aufzählung.toString();
	}

	/**
	 * Each string becomes its own StringBuffer; StringBufferListToStringList converts back.
	 */
	public static List<StringBuffer> StringListToStringBuffer( List<String> item_list )
	{
		List<StringBuffer> buffer_list = new LinkedList<StringBuffer>();
		Iterator<String> item_it = item_list.iterator();
		while ( item_it.hasNext() )
		{
			String item = item_it.next();
			buffer_list.add( new StringBuffer( item ) );
		}
		return buffer_list;
	}

	public static List<String> StringBufferListToStringList( List<StringBuffer> item_list )
	{
		List<String> string_list = new LinkedList<String>();
		Iterator<StringBuffer> item_it = item_list.iterator();
		while ( item_it.hasNext() )
		{
			StringBuffer item = item_it.next();
			string_list.add( item.toString() );
		}
		return string_list;
	}

	/**
	 * Prints GetMegaByte for a fixed byte count to standard output.
	 */
	public static void main( String arg[] ) throws ZenlatroParseException
	{
		System.out.println( GetMegaByte( 50456456000000L ) );
	}

	/**
	 * Converts seconds to "HH:MM", dropping leftover seconds: 3725 gives "01:02". Hours are
	 * zero-padded to two digits but not capped, so 100 hours or more print with more digits.
	 */
	public static String DauerInMinutenShort( long dauer )
	{
		int stunden = (int) ( dauer / 3600 );
		int minuten = (int) ( dauer - stunden * 3600 ) / 60;
		String stunden_text = Integer.toString( stunden );
		String minuten_text = Integer.toString( minuten );
		if ( stunden < 10 )
		{
			stunden_text = "0" + stunden_text;
		}
		if ( minuten < 10 )
		{
			minuten_text = "0" + minuten_text;
		}
		return String.format( "%s:%s", stunden_text, minuten_text );
	}

	/**
	 * Same arithmetic as DauerInMinutenShort, written as "01h 02min" for 3725 seconds.
	 */
	public static String DauerInMinutenLong( long dauer )
	{
		int stunden = (int) ( dauer / 3600 );
		int minuten = (int) ( dauer - stunden * 3600 ) / 60;
		String stunden_text = Integer.toString( stunden );
		String minuten_text = Integer.toString( minuten );
		if ( stunden < 10 )
		{
			stunden_text = "0" + stunden_text;
		}
		if ( minuten < 10 )
		{
			minuten_text = "0" + minuten_text;
		}
		return String.format( "%sh %smin", stunden_text, minuten_text );
	}

	/**
	 * Adds the remaining seconds: 3725 gives "01:02:05".
	 */
	public static String DauerInSekundenShort( long dauer )
	{
		int stunden = (int) ( dauer / 3600 );
		int minuten = (int) ( dauer - stunden * 3600 ) / 60;
		int sekunden = (int) ( dauer - stunden * 3600 - minuten * 60 );
		String stunden_text = Integer.toString( stunden );
		String minuten_text = Integer.toString( minuten );
		String sekunden_text = Integer.toString( sekunden );

		if ( stunden < 10 )
		{
			stunden_text = "0" + stunden_text;
		}
		if ( minuten < 10 )
		{
			minuten_text = "0" + minuten_text;
		}
		if ( sekunden < 10 )
		{
			sekunden_text = "0" + sekunden_text;
		}

		return String.format( "%s:%s:%s", stunden_text, minuten_text, sekunden_text );
	}

	/**
	 * Encodes as UTF-8 and prints the bytes as a list such as "[1, 2]". Bytes are signed, so
	 * non-ASCII characters appear as negative numbers.
	 */
	public static String StringToByteArray( String text )
	{
		byte[] int_array = text.getBytes( StandardCharsets.UTF_8 );
		List<Byte> integer_array = new ArrayList<>();
		for ( int j = 0; j < int_array.length; j++ )
		{
			integer_array.add( int_array[j] );
		}
		return integer_array.toString();
	}

	/**
	 * Reverses StringToByteArray: strips brackets, parses each comma-separated byte and decodes as
	 * UTF-8. "[]" gives "".
	 */
	public static String ByteArrayToString( String byte_array )
	{
		byte_array = byte_array.replace( "[", "" ).replace( "]", "" );
		if ( byte_array.isEmpty() )
		{
			return "";
		}
		List<String> list = Arrays.asList( byte_array.split( "," ) );
		byte[] int_array = new byte[list.size()];
		int i = 0;
		Iterator<String> tette_it = list.iterator();
		while ( tette_it.hasNext() )
		{
			String tette = tette_it.next();
			byte bit = Byte.parseByte( tette.trim() );
			int_array[i] = bit;
			i++;
		}
		return new String( int_array, StandardCharsets.UTF_8 );
	}

	/**
	 * A negative start is treated as 0. A start at or past the end gives "" instead of an
	 * exception.
	 */
	public static String SubString( String text, int beginn )
	{
		beginn = Math.max( 0, beginn );
		if ( text == null )
		{
			return "";
		}
		if ( text.length() <= beginn )
		{
			return "";
		}
		return text.substring( beginn );
	}

	/**
	 * Invalid ranges give "" and an end beyond the text is clamped, so this never throws for
	 * non-null text.
	 */
	public static String SubString( String text, int beginn, int ende )
	{
		if ( text == null )
		{
			return "";
		}
		if ( text.length() <= beginn || ende <= beginn || beginn < 0 )
		{
			return "";
		}
		if ( ende >= text.length() )
		{
			return text.substring( beginn );
		}
		return text.substring( beginn, ende );
	}

	/**
	 * The search starts at index 1, so a separator at position 0 is ignored and the next one is
	 * used.
	 */
	public static String SubStringBis( String text, String trenner )
	{
		int trenn_pos = text.indexOf( trenner, 1 );
		if ( trenn_pos > 0 )
		{
			return SubString( text, 0, trenn_pos );
		}
		return text;
	}


	/**
	 * Changes the given builder in place and returns it. An invalid range empties it.
	 */
	public static StringBuilder SubString( StringBuilder text, int beginn, int ende )
	{
		if ( text.length() <= beginn || ende <= beginn || beginn < 0 )
		{
			text.setLength( 0 );
		}
		else
		{
			if ( ende >= text.length() )
			{
				text.delete( 0, beginn );
			}
			else
			{
				text.setLength( ende );
				text.delete( 0, beginn );
			}
		}
		return text;
	}

	/**
	 * Replaces every occurrence, rescanning from the start. to_replace must be non-empty and must
	 * not occur in replace_with, otherwise the loop never ends.
	 */
	public static StringBuilder Replace( StringBuilder text, String to_replace, String replace_with )
	{
		int start_index = text.indexOf( to_replace );
		try
		{
			while ( start_index >= 0 )
			{
				text.replace( start_index, start_index + to_replace.length(), replace_with );
				start_index = text.indexOf( to_replace );
			}
		}
		catch ( Exception e )
		{
			return text;
		}
		return text;
	}

	public static StringBuilder Replace( StringBuilder text, String to_replace, StringBuilder replace_with )
	{
		return Replace( text, to_replace, replace_with.toString() );
	}

	/**
	 * Turns KeyStroke.toString output such as "ctrl pressed S" into "Ctrl + S": the "pressed
	 * "/"typed " words go, and spaces become " + ". On Mac or Windows the meta modifier is
	 * renamed. Null gives "".
	 */
	public static String GetKeyStrokeText( KeyStroke keyStroke )
	{
		if ( keyStroke != null )
		{
			// Anzeige des Strings ersetzen z.B. alt -> Alt
			String key_stroke_string = keyStroke.toString().replace( "pressed ", "" ).replace( "typed ", "" ).replace( " ", " + " );
			if ( LocalConfig.IsMac() )
			{
				key_stroke_string = key_stroke_string.replace( "meta ", "Apfel " );
			}
			else if ( LocalConfig.IsWindows() )
			{
				key_stroke_string = key_stroke_string.replace( "meta ", "Windows " );
			}
			// "BACK_SPACE" is replaced before "SPACE" so it is not turned into "BACK_Space". Bare
			// modifier key names are removed because the modifier already appears in front.
			key_stroke_string = key_stroke_string.replace( "ctrl", "Ctrl" ).replace( "alt", "Alt" ).replace( "shift", "Shift" ).replace( "META", "" )
					.replace( "BACK_SPACE", "Backspace" )
					.replace( "SPACE", "Space" )
					.replace( "ALT", "" )
					.replace( "CAPS_LOCK", "Caps Lock" )
					.replace( "SHIFT", "" )
					.replace( "DELETE", "Delete" )
					.replace( "CONTROL", "" );
			return key_stroke_string;
		}
		return "";
	}

	/**
	 * Collapses space runs by repeated passes until no double space remains, then trims. Text
	 * without any space is only trimmed.
	 */
	public static String ReplaceDoppelSpace( String text )
	{

		if ( !text.contains( " " ) )
		{

			return text.trim();
		}

		while ( text.indexOf( "  " ) >= 0 )
		{
			text = text.replace( "  ", " " );
		}
		return text.trim();
	}

	public static String Trim( String text )
	{
		if ( text == null )
		{
			return "";
		}
		return text.trim();
	}

	public static String GetValidString( String string )
	{
		if ( string == null )
			return "";
		else
			return string;
	}

	public static ZenlatroUID ZenlatroUID( String akte_uid_string )
	{
		return ZenlatroUID.GetUIDFromText( akte_uid_string );
	}

	public static String ZenlatroUID( ZenlatroUID uid )
	{
		return uid.GetTextFromUID();
	}

	/**
	 * Pads with leading zeros to digit characters: (42, 5) gives "00042". Longer numbers are not
	 * cut.
	 */
	public static String ConvertMitNullen( long number, int digit )
	{
		String buffer = String.valueOf( number );
		while ( buffer.length() < digit )
		{
			buffer = "0" + buffer;
		}
		return buffer;
	}

	/**
	 * True for any text Integer.parseInt accepts, so "-12" counts as well, not only single digits.
	 */
	public static boolean IsDigit( String character )
	{
		try
		{
			Integer.parseInt( character );
			return true;
		}
		catch ( Exception e )
		{
			return false;
		}

	}
	
	/**
	 * Spells umlauts and ß as two-letter ASCII pairs. Other accented letters are left as they are.
	 */
	public static String ReplaceUmlaute( String text )
	{
		return text.replace( "Ä", "Ae" )
				.replace( "Ö", "Oe" )
				.replace( "Ü", "Ue" )
				.replace( "ä", "ae" )
				.replace( "ö" , "oe" )
				.replace( "ü" , "ue" )
				.replace( "ß", "ss" );
	}

	/**
	 * Inserts spaces into long path-like words so the text can wrap. Once a word containing the
	 * separator exceeds len, a space goes right before the next separator, or anywhere once the
	 * word exceeds len + 10. A backslash anywhere makes backslash the separator for the whole
	 * text.
	 */
	public static String FormatPathName( String text, int len )
	{
		char path_trenner = '/';
		int start_word = 0;
		boolean contains_path_trenner = false;
		if ( text.contains( "\\" ) )
		{
			path_trenner = '\\';
		}
		StringBuilder stringbuilder = new StringBuilder( text );
		for ( int i = 0; i < stringbuilder.length(); i++ )
		{
			char current_char = stringbuilder.charAt( i );
			if ( current_char == ' ' )
			{
				start_word = i + 1;
				i = start_word;
				contains_path_trenner = false;
			}
			else if ( current_char == path_trenner )
			{
				contains_path_trenner = true;
			}
			int word_len = i - start_word;
			if ( word_len > len && contains_path_trenner )
			{
				if ( current_char == path_trenner || word_len > len + 10 )
				{
					stringbuilder.insert( i, " " );
					start_word = i + 1;
					i = start_word;
					contains_path_trenner = false;
				}
			}
		}
		return stringbuilder.toString();
	}

	/**
	 * Upper-cases first, so lower-case umlauts become Ä, Ö and Ü before being spelled AE, OE and
	 * UE, and ß becomes SS through toUpperCase. Null gives "".
	 */
	public static String Normalize( final String text )
	{
		if ( text == null )
		{
			return "";
		}
		String normal = text.toUpperCase().replaceAll( "Ä", "AE" ).replaceAll( "Ö", "OE" ).replaceAll( "Ü", "UE" );
		// Other accented letters are decomposed to NFD, and the combining marks and modifier
		// letters or symbols are removed, so É becomes E.
		if ( !Normalizer.isNormalized( normal, Normalizer.Form.NFD ) )
		{
			normal = Normalizer.normalize( normal, Normalizer.Form.NFD );
			normal = normal.replaceAll( "[\\p{InCombiningDiacriticalMarks}\\p{IsLm}\\p{IsSk}]+", "" );
		}
		return normal;
	}

	/**
	 * The encoder is created on first use and reused afterwards.
	 */
	private static ColognePhonetic sm_phonetic = null;

	private static ColognePhonetic GetPhonetic()
	{
		if ( sm_phonetic == null )
		{
			sm_phonetic = new ColognePhonetic();
		}
		return sm_phonetic;
	}

	/**
	 * With split, each space-separated word is encoded separately and the codes are joined with
	 * spaces, so word boundaries survive. An encoder failure gives "".
	 */
	public static String GetPhoneticString( String text, boolean split )
	{
		if ( text == null )
		{
			return "";
		}
		if ( !split )
		{
			return GetPhoneticString( text );
		}
		return Join( Arrays.asList( text.split( " " ) ), StringHelper::GetPhoneticString, " " );
	}

	public static String GetPhoneticString( String text )
	{
		if ( text == null )
		{
			return "";
		}
		try
		{
			return GetPhonetic().encode( text );
		}
		catch ( Exception e )
		{
			return "";
		}
	}

	/**
	 * Keeps the first list as is, duplicates included, and appends only those elements of the
	 * second list not already present.
	 */
	public static List<String> MergeList( List<String> first_list, List<String> second_list )
	{
		List<String> merge_list = new LinkedList<String>();
		merge_list.addAll( first_list );
		Iterator<String> second_it = second_list.iterator();
		while ( second_it.hasNext() )
		{
			String second = second_it.next();
			if ( merge_list.contains( second ) )
			{
				continue;
			}
			merge_list.add( second );
		}
		return merge_list;
	}

	public static String GetTelefonnummerNormiert( String vorwahl, String anschluss, String app )
	{
		String nummer_komplett = vorwahl + anschluss + app;
		// Alle Bindestriche und Leerzeichen rausnehmen
		return nummer_komplett.replace( " ", "" ).replace( "-", "" );
	}

	/**
	 * Removes spaces and dashes (and parentheses from the area code), then formats by prefix. "00"
	 * means international: the next two digits are taken as country code, so "0012345" gives "+12
	 * 345 anschluss". A leading "0" or "+" keeps the area code as is. Without a prefix only the
	 * subscriber part is returned. The extension follows after "-".
	 */
	public static String GetTelefonDIN( String vorwahl, String anschluss, String app )
	{
		anschluss = anschluss.replace( " ", "" ).replace( "-", "" ).trim();
		app = app.replace( " ", "" ).replace( "-", "" ).trim();
		vorwahl = vorwahl.replace( " ", "" ).replace( "-", "" ).replace( ")", "" ).replace( "(", "" ).trim();
		if ( vorwahl.startsWith( "00" ) )
		{
			// The country code is always taken as two digits; the rest of vorwahl becomes the city
			// code.
			String land_code = SubString( vorwahl, 2, 4 );
			String stadt_code = SubString( vorwahl, 4 );
			if ( !app.isEmpty() )
			{
				return String.format( "+%s %s %s-%s", land_code, stadt_code, anschluss, app );
			}
			else
			{
				return String.format( "+%s %s %s", land_code, stadt_code, anschluss );
			}
		}
		if ( vorwahl.startsWith( "0" ) )
		{
			if ( !app.isEmpty() )
			{
				return String.format( "%s %s-%s", vorwahl, anschluss, app );
			}
			else
			{
				return String.format( "%s %s", vorwahl, anschluss );
			}
		}
		if ( vorwahl.startsWith( "+" ) )
		{
			if ( !app.isEmpty() )
			{
				return String.format( "%s %s-%s", vorwahl, anschluss, app );
			}
			else
			{
				return String.format( "%s %s", vorwahl, anschluss );
			}
		}
		if ( !app.isEmpty() )
		{
			return String.format( "%s-%s", anschluss, app );
		}
		else
		{
			return anschluss;
		}
	}

	/**
	 * Returns the trimmed part before the first dash, only if at least two characters precede it,
	 * else "".
	 */
	public static String GetVorwahl( String telefon )
	{
		int strich_index = telefon.indexOf( "-" );
		if ( strich_index > 1 )
		{
			return SubString( telefon, 0, strich_index ).trim();
		}
		return "";
	}

	public static String GetAnschluss( String telefon )
	{
		int strich_index = telefon.indexOf( "-" );
		if ( strich_index >= 0 )
		{
			return SubString( telefon, strich_index + 1 ).trim();
		}
		return telefon.trim();
	}

	/**
	 * Expects "Nachname, Vorname". Text without a comma counts as a surname only, so GetVorname
	 * then returns "".
	 */
	public static String GetNachname( String name )
	{
		int komma_pos = name.indexOf( "," );
		if ( komma_pos < 0 )
		{
			return name;
		}
		return SubString( name, 0, komma_pos ).trim();
	}

	public static String GetVorname( String name )
	{
		int komma_pos = name.indexOf( "," );
		if ( komma_pos < 0 )
		{
			return "";
		}
		return SubString( name, komma_pos + 1 ).trim();
	}

	/**
	 * Integer division floors the result, and the default locale's grouping is applied.
	 */
	public static String GetMegaByte( long memory_in_byte )
	{
		NumberFormat format = NumberFormat.getInstance();
		return format.format( memory_in_byte / 1024 / 1024 );
	}

	public static String GetKiloByte( long memory_in_byte )
	{
		NumberFormat format = NumberFormat.getInstance();
		return format.format( memory_in_byte / 1024 );
	}

	public static String GetByte( long memory_in_byte )
	{
		NumberFormat format = NumberFormat.getInstance();
		return format.format( memory_in_byte );
	}

	/**
	 * 1048576 is 1024 * 1024, so values switch to MB from one mebibyte and to KB from 1024 bytes.
	 */
	public static String GetMegaByteOrKiloByte( long memory_in_byte )
	{
		if ( memory_in_byte >= 1048576 )
		{
			return GetMegaByte( memory_in_byte ) + " MB";
		}
		if ( memory_in_byte >= 1024 )
		{
			return GetKiloByte( memory_in_byte ) + " KB";
		}
		return GetByte( memory_in_byte ) + " B";
	}

	/**
	 * trim removes only characters up to U+0020, while isBlank in IsBlank uses
	 * Character.isWhitespace. Text made only of other Unicode whitespace is therefore blank but
	 * not empty here.
	 */
	public static boolean IsEmpty( String text )
	{
		return ( text == null || text.trim().isEmpty() );
	}

	public static boolean IsBlank( String text )
	{
		return ( text == null || text.isBlank() );
	}

	/**
	 * Joins with a bare comma and no spaces; the trailing comma is removed afterwards.
	 */
	public static String GetKommaList( String... text_list )
	{
		if ( text_list == null || text_list.length == 0 )
		{
			return "";
		}
		StringBuffer list = new StringBuffer( 500 );
		for ( String inhalt : text_list )
		{
			list.append( inhalt );
			list.append( "," );
		}
		if ( list.length() > 1 )
		{
			list.setLength( list.length() - 1 );
		}
		return list.toString();
	}

	public static String GetKommaList( List<String> text_list )
	{
		if ( text_list.isEmpty() )
		{
			return "";
		}
		if ( text_list.size() == 1 )
		{
			return text_list.get( 0 );
		}
		StringBuffer list = new StringBuffer( 500 );
		for ( String inhalt : text_list )
		{
			list.append( inhalt );
			list.append( "," );
		}
		if ( list.length() > 1 )
		{
			list.setLength( list.length() - 1 );
		}
		return list.toString();
	}

	/**
	 * Text without a comma gives a one-element list, even when empty. Parts are not trimmed.
	 * String.split drops trailing empty parts whatever allow_empty_string says, so "a,b," gives
	 * [a, b].
	 */
	public static List<String> GetListFromKommaText( String komma_text, boolean allow_empty_string )
	{
		List<String> string_list = new LinkedList<>();
		if ( komma_text.contains( "," ) )
		{
			String[] split_string = komma_text.split( "," );
			for ( String string : split_string )
			{
				if ( string.trim().isEmpty() && !allow_empty_string )
				{
					continue;
				}
				string_list.add( string );
			}
		}
		else
		{
			string_list.add( komma_text );
		}
		return string_list;
	}

	/**
	 * Same shape as GetAufzählungMitUnd without quotes: [a, b, c] gives "a, b und c".
	 */
	public static String GetKommaListMitUnd( List<String> text_list )
	{
		if ( text_list.isEmpty() )
		{
			return "";
		}
		if ( text_list.size() == 1 )
		{
			return text_list.get( 0 );
		}
		StringBuffer list = new StringBuffer( 500 );
		int count = 0;
		String komma_trenner = "";
		String und_trenner = "";
		for ( String inhalt : text_list )
		{
			count++;
			if ( count == text_list.size() )
			{
				komma_trenner = "";
				und_trenner = " und ";
			}
			list.append( und_trenner + komma_trenner + inhalt );
			komma_trenner = ", ";
		}
		return list.toString();
	}

	/**
	 * Delegates to the shared German collator, which orders umlauts next to their base letters
	 * instead of after z.
	 */
	public static class GermanComparator implements Comparator<String>
	{
		public int compare( String text1, String text2 )
		{
			return m_german_comparator.compare( text1, text2 );
		}
	}

	/**
	 * Sorts the given list in place.
	 */
	public static void SortGerman( List<String> text_list )
	{
		Collections.sort( text_list, new GermanComparator() );
	}

	/**
	 * Inserts CR before every LF not already preceded by CR, so existing CRLF pairs are untouched.
	 * After an insertion the index is advanced past the moved LF.
	 */
	public static String GetCR_LF( String text )
	{
		StringBuffer buffer = new StringBuffer( text );
		boolean last_cr = false;
		for ( int index = 0; index < buffer.length(); index++ )
		{
			int character = buffer.charAt( index );
			if ( character == CR )
			{
				last_cr = true;
				continue;
			}
			if ( character == LF && !last_cr )
			{
				buffer.insert( index, CR );
				index++;
			}
			last_cr = false;
		}
		return buffer.toString();
	}

	/**
	 * Chooses the format for 0, for 1, or for every other count, negatives included, and passes
	 * the count as its argument.
	 */
	public static String FormatAnzahl( String format_zero, String format_one, String format_many, int amount )
	{
		if ( amount == 0 )
		{
			return String.format( format_zero, amount );
		}
		else if ( amount == 1 )
		{
			return String.format( format_one, amount );
		}
		return String.format( format_many, amount );
	}

	/**
	 * A malformed format or mismatched arguments produce a "Formatfehler: ..." text listing the
	 * arguments instead of an exception.
	 */
	public static String Format( String format_string, Object... args )
	{
		try
		{
			return String.format( format_string, args );
		}
		catch ( Exception e )
		{
			StringBuilder builder = new StringBuilder( "Formatfehler: " + format_string );
			for ( Object object : args )
			{
				builder.append( object != null ? ":" + object : "null" );
			}
			return builder.toString();
		}
	}

	/**
	 * Joins with ';' and turns semicolons inside values into commas, so the column count stays
	 * fixed without quoting.
	 */
	public static String FormatCSV( String... string_array )
	{
		StringBuilder builder = new StringBuilder( string_array.length * 50 );
		for ( String string : string_array )
		{
			builder.append( string.replace( ";", "," ) );
			builder.append( ";" );
		}
		if ( builder.length() > 1 )
		{
			builder.setLength( builder.length() - 1 );
		}
		return builder.toString();
	}

	public static String ReplaceTab( String zeile, String replacetext )
	{
		return zeile.replace( "\t", replacetext );
	}

	/**
	 * Splits on LF or CRLF. Trailing empty lines are dropped by String.split.
	 */
	public static List<String> GetNewLines( String text )
	{
		String[] lines = text.split( "\\r?\\n" );
		return ListHelper.GetList( lines );
	}

	/**
	 * Removes the range [start_pos, end_pos): ("abcdef", 1, 3) gives "adef". Bounds are clamped to
	 * the text.
	 */
	public static String Replace( String word, int start_pos, int end_pos )
	{
		start_pos = Math.max( 0, start_pos );
		end_pos = Math.min( word.length(), end_pos );
		return StringHelper.SubString( word, 0, start_pos ) + StringHelper.SubString( word, end_pos );
	}

	/**
	 * The delimiter goes only between elements, decided by comparing the running count with the
	 * list size.
	 */
	public static <T> String Join( List<T> list, Function<T, String> to_string_method, String delimiter )
	{
		StringBuilder builder = new StringBuilder( list.size() * 10 );
		int index = 0;
		for ( T element : list )
		{
			index++;
			builder.append( to_string_method.apply( element ) );
			if ( index < list.size() )
			{
				builder.append( delimiter );
			}
		}
		return builder.toString();
	}

	/**
	 * delimiter is a regular expression. Elements that convert to null are skipped, and conversion
	 * failures are logged and skipped, so the result may be shorter than the number of parts.
	 */
	public static <T> List<T> UnJoin( String list_string, ThrowingFunction<T, String> to_element_method, String delimiter )
	{
		String[] split = list_string.split( delimiter );
		List<T> element_list = new LinkedList<>();
		for ( String element_string : split )
		{
			try
			{
				T element = to_element_method.run( element_string );
				if ( element != null )
				{
					element_list.add( element );
				}
			}
			catch ( Exception e )
			{
				LogHelper.LogError( "StringHelper.UnJoin -> " + element_string );
			}
		}
		return element_list;
	}

	public static String Repeat( String fragment, int wie_oft )
	{
		if ( wie_oft < 1 )
		{
			return "";
		}
		if ( fragment.isEmpty() )
		{
			return "";
		}
		StringBuilder builder = new StringBuilder( fragment.length() * wie_oft );
		for ( int i = 0; i < wie_oft; i++ )
		{
			builder.append( fragment );
		}
		return builder.toString();
	}

	/**
	 * Same nesting logic as GetXTag for arbitrary markers, but it also returns the position of the
	 * matching closing marker so the caller can continue after it. Nothing found gives ("", 0).
	 */
	public static Tuple<String, Integer> GetTextBetween( String text, String tagon, String tagoff, int startpos )
	{
		int beginpos = text.indexOf( tagon, startpos );
		if ( beginpos < 0 )
		{
			return new Tuple<>( "", 0 );
		}
		int nexttagon = text.indexOf( tagon, beginpos + 1 );
		int nexttagoff = text.indexOf( tagoff, beginpos + 1 );
		while ( nexttagoff > 0 && nexttagon > 0 && nexttagon < nexttagoff )
		{
			nexttagoff = text.indexOf( tagoff, nexttagoff + 1 );
			nexttagon = text.indexOf( tagon, nexttagon + 1 );
		}
		if ( nexttagoff > beginpos )
		{
			return new Tuple<>( text.substring( beginpos + tagon.length(), nexttagoff ), nexttagoff );
		}
		else
		{
			System.out.println( "Fehlerhafter xml - code: " + text );
			return new Tuple<>( "", 0 );
		}
	}
	
	public static int GetLength( String string )
	{
		if ( string == null )
		{
			return 0;
		}
		return string.length();
	}

	/**
	 * Tests each UTF-16 char on its own, so a character outside the BMP becomes two replacement
	 * chars.
	 */
	public static String RestrictToAscii( String str, char replace )
	{

		// Standard-ASCII-Zeichensatz definieren
		Charset asciiCharset = StandardCharsets.US_ASCII;

		StringBuilder sb = new StringBuilder( str.length() );

		for( char c: str.toCharArray() )
		{
			// Eingabe-Zeichen in ASCII-Zeichensatz kodieren
			if ( asciiCharset.newEncoder().canEncode(c) )
			{
				sb.append( c );
			}
			else
			{
				sb.append( replace );
			}
		}
		return sb.toString();
	}
	/**
	 * Every character other than ASCII letters, digits and space becomes '_', so "Müller" gives
	 * "M_ller". Runs of spaces and of underscores are then collapsed to one each. Null gives "",
	 * and the result is not trimmed.
	 */
	public static String RestrictAndNormalize( String str )
	{
		if ( str == null )
		{
			return "";
		}
		// Ersetze nicht erlaubte Zeichen durch Unterstrich
		String restricted = str.replaceAll("[^a-zA-Z0-9 ]", "_");

		// Entferne mehrfache Leerzeichen
		String withoutExtraSpaces = restricted.replaceAll( " +", " ");

		// Entferne mehrfache Unterstriche
		String normalized = withoutExtraSpaces.replaceAll( "_+", "_");

		// Gib den normalisierten String zurück
		return normalized;
	}
}
