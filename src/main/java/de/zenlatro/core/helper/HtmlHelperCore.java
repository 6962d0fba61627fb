package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.text.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.w3c.tidy.Tidy;

public class HtmlHelperCore
{
	/**
	 * Wandelt die Sonderzeichen des Textes in HTML-Entities um
	 * 
	 * @param text
	 * @return
	 */
	public static String ConvertHtmlTags(String text)
	{
		// Null input goes through StringHelper.GetText first, so the escaping works on whatever
		// that helper returns for null instead of on null.
		return StringEscapeUtils.escapeHtml4(StringHelper.GetText(text));
	}
	
	public static String UnconvertHtmlTags(String text)
	{
		// This is the plain reverse of ConvertHtmlTags, without the null handling that
		// ConvertHtmlTags does.
		return StringEscapeUtils.unescapeHtml4(text);
	}
	
	
	static String QT_HTML = "p, li { white-space: pre-wrap; }";
	
	/**
	 * Use this template with StringHelper.Format and a single argument, which is put into the %s
	 * placeholder between the header and the closing tag.
	 */
	public static final String HTML_WRAP_TEMPLATE = "<html>\n"
									         			+ "\t<header>\n"
									         			+ "\t\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"/>\n"			
									         			+ "\t</header>\n"
									         			+ "\t%s\n"
									         			+ "</html>\n";
	
	/**
	 * A literal percent sign has to be written as %% here, because the template is passed to
	 * String.format; a single % sign would throw on formatting. Both %s placeholders are filled in
	 * unescaped.
	 */
	private static final String HTML_TITEL = "<table style=\"width:100%%;background-color:#titelcolor;margin-top:0px;margin-bottom:6px;border:1px;\">"
												+ "<tr><td style=\"text-align:center; padding-top:3px;padding-bottom:6px;font-size:1.3em;\">%s</td></tr>"
												+ "<tr><td style=\"text-align:center; padding-bottom:6px;font-size:1.1em;\">%s</td></tr></table>";
	
	public static final String NBSP = "&nbsp;";
	
	/**
	 * Entfernt alle Arten von HTML-Tags und wandelt alles in reinen Text um
	 * 
	 * @param htmltext
	 * @return
	 */
	public static String GetPlainText(String htmltext)
	{
		// Closing paragraph, closing div and br tags become newlines before any tags are stripped,
		// so line breaks survive. Only these exact lowercase spellings are matched.
		htmltext = htmltext.replace("</p>", "\n").replace("</div>", "\n")
						   .replace("<br>", "\n");
		// Entities are unescaped before the tag regex runs. As a result, an escaped "&lt;b&gt;" in
		// the text is also removed as a tag.
		return StringEscapeUtils.unescapeHtml4(htmltext).replaceAll("\\<[^>]*>","").trim();
	}
	
	/**
	 * Wrappt den Text mit HTML-Tags, sofern er es noch nicht ist
	 * 
	 * @param text
	 * @return
	 */
	public static String WrapWithHtml(String text)
	{
		// The result is trimmed only when the text already starts with <html>; leading whitespace
		// does not count for that check.
		var htmltext = text.trim();
		
		if (!htmltext.startsWith("<html>"))
			htmltext = StringHelper.Format(HTML_WRAP_TEMPLATE, text);
		
		return htmltext;
	}
	
	
	/**
	 * Erzeugt eine Tabelle in der Farbe Titel mit dünner Umrandung und zwei zentrierten Zeilen:
	 * den Titel in größerer Schrift und darunter den Untertitel
	 * 
	 * @param titel
	 * @param untertitel
	 * 
	 * @return
	 */
	public static String GetTitel(String titel, String untertitel)
	{
		return String.format(HTML_TITEL, titel, untertitel);
	}
	
	
	/**
	 * Entfernt aus dem String den ersten META-Tag
	 * 
	 * @param text
	 * @return String ohne META
	 */
	public static String RemoveMetaTag(String text)
	{
		int meta_start_pos = text.indexOf("<META");
		// When no <META is found, the search for ">" starts at -1, which means position 0. The
		// first check in the condition below rejects that case.
		int meta_end_pos = text.indexOf(">", meta_start_pos);
		
		// A META tag that ends at the last character is left in place, because the end must be
		// followed by at least one more character. The search is case-sensitive, so a lowercase
		// <meta is kept.
		if (meta_start_pos >= 0 && meta_end_pos > meta_start_pos && meta_end_pos + 1 < text.length())
			return text.substring(0, meta_start_pos) + text.substring(meta_end_pos + 1);
	
		return text;
	}
	
	/**
	 * Entfernt aus dem String die Script-Tags
	 * 
	 * @param text
	 * @return String ohne Script-Tag
	 */
	public static String RemoveScriptTag(String text)
	{
		StringBuilder buffer = new StringBuilder(text);
		int script_start_pos = buffer.indexOf("<script");
		int script_end_pos = buffer.indexOf("</script>");
		
		while (script_start_pos >= 0)
		{
			// A closing tag that appears before the opening tag does not count. In that case, and
			// when there is no closing tag, everything from <script to the end is cut off. Each
			// pass removes at least one <script, so the loop ends.
			if (script_end_pos > script_start_pos)
				buffer.delete(script_start_pos, script_end_pos + "</script>".length());
			else
				buffer.setLength(script_start_pos);
			
			script_start_pos = buffer.indexOf("<script");
	        script_end_pos = buffer.indexOf("</script>");
		}
		
		return buffer.toString();
	}
	

	 /**
	  * Wandelt mit Hilfe einer <xsl>- Datei die XML- Daten in HTML-Code um
	  * und speichert dies in einer extra Datei
	  *
	  * @param xml_file
	  * @param xsl_file
	  * @param html_file
	  * @return true, wenn die Aktion ohne Fehler ausgeführt wurde
	  */
	 public static boolean TransformXmlToHtml(String xml_file, String xsl_file, String html_file) 
	 {
		    // The three file transformations create a new factory and a new transformer on every
		    // call, so nothing is shared between calls. Any error is logged and reported as false
		    // or null instead of being thrown.
		    TransformerFactory factory = TransformerFactory.newInstance();
		    File oldfile = new File(xml_file);
		    File xslfile = new File(xsl_file);
		    File newfile = new File(html_file);

		    StreamSource oldstream =  new StreamSource(oldfile);
		    StreamSource xslstream = new StreamSource(xslfile);
		    StreamResult newstream = new StreamResult(newfile);
		    try 
		    {
		    	 Transformer transformer = factory.newTransformer(xslstream);
		    	 transformer.transform(oldstream, newstream);
		    	 return true;
		    } 
		    catch (Exception e) 
		    {
		      LogHelper.Error(e);
		      return false;
		    } 
	 }
	 
	 /**
	  * Wandelt mit Hilfe einer <xsl>- Datei die XML- Daten in HTML-Code um
	  * und gibt den String zurück
	  *
	  * @param xml_string XML Daten
	  * @param xsl_file XSL-Datei
	  * @return HTML-Text oder null bei Fehler
	  */
	 public static String TransformXmlToHtmlFromString(String xml_string, File xsl_file) 
	 {
		    TransformerFactory factory = TransformerFactory.newInstance();
		    StreamSource xmlSource = new StreamSource(new StringReader(xml_string));
		    StreamSource xslSource = new StreamSource(xsl_file);
		    StringWriter writer = new StringWriter();
		    StreamResult result = new StreamResult(writer);

		    try 
		    {
		    	 Transformer transformer = factory.newTransformer(xslSource);
		    	 transformer.transform(xmlSource, result);
		    	 return writer.toString();
		    } 
		    catch (Exception e) 
		    {
		      LogHelper.Error(e);
		      return null;
		    } 
	 }

	 /**
	  * Wandelt mit Hilfe von <xsl>- Daten die XML- Daten in HTML-Code um
	  * und gibt den String zurück
	  *
	  * @param xml_string XML Daten
	  * @param xsl_string XSL Daten
	  * @return HTML-Text oder null bei Fehler
	  */
	 public static String TransformXmlToHtmlFromStrings(String xml_string, String xsl_string) 
	 {
		    TransformerFactory factory = TransformerFactory.newInstance();
		    StreamSource xmlSource = new StreamSource(new StringReader(xml_string));
		    StreamSource xslSource = new StreamSource(new StringReader(xsl_string));
		    StringWriter writer = new StringWriter();
		    StreamResult result = new StreamResult(writer);

		    try 
		    {
		    	 Transformer transformer = factory.newTransformer(xslSource);
		    	 transformer.transform(xmlSource, result);
		    	 return writer.toString();
		    } 
		    catch (Exception e) 
		    {
		      LogHelper.Error(e);
		      return null;
		    } 
	 }

	 /**
	  * Liest die HTML-Datei, wandelt sie in reinen Text um
	  * und speichert diesen in einer weiteren Datei
	  * 
	  * @param infile
	  * @param outfile
	  * @return true, wenn die Aktion ohne Fehler ausgeführt wurde
	  */
	 public static boolean TransformHtmlToTxt(String infile, String outfile)
	 {
		 try
		 {
			 var in_text = FileHelper.ReadFileText(infile);
			 var out_text = GetPlainText(in_text);
			  
			 FileHelper.SaveFileText(out_text, outfile);
			 
			 return true;
		 }
		 catch (Exception e)
		 {
		      LogHelper.Error(e);
		      return false;
		 } 
	 }
	 
	 
	 /**
	  * Entschlüsselt codierte UTF-8 Links
	  * 
	  * @param encodedLink
	  * @return Entschlüsselte Links
	  */
	 public static String DecodeLink(String encodedLink) 
	 {
	        return URLDecoder.decode(encodedLink, StandardCharsets.UTF_8);
	 }

	 /**
	  * Extrahiert den Inhalt des <body>-Tags aus einem HTML-String.
	  *
	  * @param html Der HTML-String, aus dem der Inhalt extrahiert werden soll.
	  * @return Der Inhalt des <body>-Tags als String. Wenn kein <body>-Tag gefunden wird,
	  *         wird der gesamte HTML-String zurückgegeben.
	  */
	 public static String GetContent(String html) 
	 {
	        // Each step returns the HTML unchanged when a marker is missing. For example, "<body
	        // class=x>Hi</body>" gives "Hi".
	        int body_on = html.indexOf("<body");
	        if (body_on < 0) 
	        {
	            return html;
	        }

	        int body_on_end = html.indexOf(">", body_on);
	        if (body_on_end < 0) 
	        {
	            return html;
	        }

	        int body_off = html.indexOf("</body>", body_on_end);
	        if (body_off < 0) 
	        {
	            return html;
	        }

	        return html.substring(body_on_end + 1, body_off);
	 }

	 public static String AppendContent(String result_html, String fragment_html) 
	 {
	        String fragment_content = GetContent(fragment_html);

	        // A </body> found at index 0 is treated like a missing one. In both cases the whole
	        // fragment is appended, not only its body content.
	        int body_off = result_html.indexOf("</body>");
	        if (body_off < 1) 
	        {
	            return result_html + fragment_html;
	        }

	        // The fragment's body content is inserted directly before the first </body> of the
	        // result.
	        return result_html.substring(0, body_off) + fragment_content + result_html.substring(body_off);
	 }
	 

	 /**
	  * Stellt aus &lt;br&gt; wieder für html richtige <br> Tags her
	  * Sonderzeichen bleiben sonst wie gehabt
	  * 
	  * @param convert_text
	  * @return String in echt html
	  */
	 public static String RestoreBrTags(String convert_text)
	 {
		return convert_text.replace("&lt;br&gt;", "<br>");
	 }
	 

	 /**
	  * Wandelt die HTML-Datei mit Tidy in sauberen XHTML-Code um und 
	  * speichert ihn in einer weiteren Datei
	  * 
	  * @param temp
	  * @param temp_clean
	  */
	 public static void CleanHtml(String temp, String temp_clean) 
	 {
		 Tidy tidy = new Tidy();
		 tidy.setShowWarnings(false);
		 tidy.setQuiet(true);
		 tidy.setXHTML(true);
		 tidy.setForceOutput(true);
		 tidy.setInputEncoding("UTF8");

		 try
		 {
			 InputStream is = new FileInputStream(temp);
			 OutputStream os = new FileOutputStream(temp_clean);
			
			 tidy.parseDOM(is, os);
			 // This option is set only after parsing, so it has no effect on the output that was
			 // just written.
			 tidy.setOnlyErrors(true);
			 is.close();
			 os.close();
			
			 is = null;
			 os = null;
		 }
		 catch (Exception e)
		 {
			 LogHelper.Error(e);
		 }
	 }

	 /**
	  * Wandelt den übergebenen HTML-String um in einen Tidy sauberen xHtml-String (Utf8)
	  * 
	  * @param in_string
	  * @return
	  */
	 public static String CleanHtmlString(String in_string)
	 {
		 Tidy tidy = new Tidy();
		 tidy.setShowWarnings(false);
		 tidy.setQuiet(true);
		 tidy.setXHTML(true);
		 tidy.setForceOutput(true);
		 tidy.setInputEncoding("UTF8");

		 try
		 {
			 StringReader in_reader = new StringReader(in_string);
			 StringWriter out_writer = new StringWriter();
			 // Tidy always writes whatever output it produces here, even when the input has
			 // errors. Any failure is logged, and the method then returns an empty string.
			 tidy.parse(in_reader, out_writer);
			 tidy.setOnlyErrors(true);
			 String result = out_writer.getBuffer().toString();
			 in_reader.close();
			 out_writer.close();
			
			 in_reader = null;
			 out_writer = null;
			 
			 return result;
		 }
		 catch (Exception e)
		 {
			 LogHelper.Error(e);
		 }
		 
		 return "";
	 }
	 
	 /**
	  * ruft XmlHelper.SavePrettyXml auf
	  *
	  * @param dateinamepfad
	  * @throws Exception
	  */
	 public static void SavePrettyHtml(String dateinamepfad) throws Exception
	 {
		 XmlHelper.SavePrettyXml(dateinamepfad);
	 }
	 
	 
	 /**
	  * Wandelt einen Text in einen einfachen HTML- String um. <p></p> für jede neue Zeile
	  * 
	  * @param plain
	  * @return
	  */
	 public static String ConvertPlainToSimpleHtml(String plain)
	 {
		 // Each line becomes its own paragraph, and an empty line becomes an empty <p></p>. The
		 // extra 50 characters are only a first estimate for the buffer size.
		 String[] split = StringHelper.GetSplitArray(plain, "\n");
		 StringBuilder builder = new StringBuilder(plain.length() + 50);
		 
		 for (String zeile : split)
			 builder.append("<p>"+ zeile + "</p>");
		 
		 return builder.toString();
	 }

	 /**
	  * Erzeugt den <style>-Tag mit den css- Angaben für die in Zenlatro eingebundenen Schriftarten
	  * Wenn schon ein <style> vorhanden ist, wird einfach angehängt
	  * 
	  * @param html
	  * @return String, wo das CSS an vorhandene <style>-Tags angehängt oder in einem neuen <style> im <head> gesetzt ist
	  */
	 public static String GetNunitoCss(String html)
	 {
		 String body = """
			body {
			  font-family: 'Nunito-Light';
			}
			""";
		 
		 // This is a plain text search, so any "body {" anywhere in the HTML, including in body
		 // text, suppresses the default font rule.
		 if (html.contains("body {") || html.contains("body{"))
			 body = ""; // Kollision mit eigenem CSS
		 
		 String css = """
			@font-face {
			    font-family: 'Nunito-Light';
			    src: url('font/Nunito-Light.ttf');
			}
			@font-face {
			    font-family: 'RobotoCondensed-Regular';
			    src: url('font/RobotoCondensed-Regular.ttf');
			}
			""" + body;

	        Document doc = Jsoup.parse(html);
	        
	        // Prüfen, ob bereits ein <style>-Tag im HTML vorhanden ist
	        Elements styleTags = doc.select("style");
	        
	        // When several style tags exist, the CSS is appended to every one of them, so the
	        // font-face rules appear more than once.
	        if (!styleTags.isEmpty()) 
	        {
	        	// Wenn vorhanden, immer zu bestehenden style-Angaben hinzufügen
	            for (Element style : styleTags) 
	            {
	                style.append(css);
	            }
	        } 
	        else 
	        {
	            // Kein <style>-Tag, füge das CSS in einen neuen <style>-Tag im <head> ein
	            Elements headTags = doc.select("head");
	            
	            if (!headTags.isEmpty()) 
	            {
	                Element head = headTags.first();
	                head.append("<style>\n" + css + "\n</style>");
	            } 
	            else 
	            {
	                // Kein <head>-Tag vorhanden, füge <head> hinzu und dann den <style>-Tag
	                doc.head().append("<style>\n" + css + "\n</style>");
	            }
	        }
	        
	        // Jsoup always builds a complete document, so the result includes html, head and body
	        // elements even when the input was only a fragment.
	        return doc.toString();
	    }
	 
	 /**
	  * Prüft, ob der Body des HTML-Strings genau ein Element enthält und dieses ein Image ist
	  * 
	  * @param html
	  * @return
	  */
	 public static boolean ContainsOnlySingleImage(String html)
	 {
	    	var doc = Jsoup.parse(html);
	    	var body = doc.body();
	    	
	    	if (body == null)
	    		return false;
	    	
	    	// Only element children are counted, so text next to a single img still counts as a
	    	// single image.
	    	int childCount = body.children().size();
	    	
	    	if (childCount != 1)
	    		return false;
	    	
	    	var child = body.child(0);
	    	
	        return child.tagName().equals("img");
	 }
}
