package de.zenlatro.core.helper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Formatierungen wie Schriftstile, Fettschreibung, DIV, SPAN im HTML-Code bereinigen. 
 * 
 * Übrig bleiben der Text und sonstige Style-Angaben wie Farben.
 */
public class HtmlStyleCleaner
{
	/**
	 * Entfernt Schrift-Styles und Auszeichnungs-Tags und entpackt DIV und SPAN ohne Attribute
	 * 
	 * @param html String mit Html
	 * 
	 * @return Bereinigtes HTML
	 */
    public static String Clean(String html) 
    {
        // The text is parsed as a complete document, but only the body's inner HTML is returned,
        // which means head content is lost.
        Document doc = Jsoup.parse(html);

        // Durchsuche alle Elemente mit style-Attribut
        Elements elementsWithStyle = doc.select("[style]");
        
        for (Element element : elementsWithStyle) 
        {
            String style = element.attr("style");
            String newStyle = removeFontStyles(style);

            // When every declaration has been removed, the attribute is dropped entirely instead
            // of being left as style="".
            if (newStyle.isEmpty()) 
            {
                element.removeAttr("style");
            }
            else
            {
                element.attr("style", newStyle);
            }
        }
        
        // Ersetze unerwünschte Tags durch ihren Inhalt
        unwrapTags(doc, "strong");
        unwrapTags(doc, "b");
        unwrapTags(doc, "u");
        unwrapTags(doc, "em");
        unwrapTags(doc, "i");

        // Entferne die DIVs und SPANs, wenn sie keine Attribute enthalten
        RemoveUselessNode(doc, "div");
        RemoveUselessNode(doc, "span");

        return MailHtmlHelperCore.RemoveUselessDiv(doc.body().html());
    }

    /**
     * Ersetzt die Nodes des angegebenen Tags durch ihren Inhalt, wenn sie keine befüllten Attribute haben
     * 
     * @param doc Document
     * @param node Tag-Name
     */
    static void RemoveUselessNode(Document doc, String node)
    {
        Elements divs = doc.select(node);
        
        for (Element div : divs) 
        {
            // An attribute that is present but empty, such as class="", counts as missing, so the
            // element is unwrapped anyway.
            boolean hasNoAttributes = div.attributes().size() == 0 || allAttributesEmpty(div);

            if (hasNoAttributes) 
            {
                div.unwrap();
            }
        }    	
    }
    
    private static boolean allAttributesEmpty(Element element) 
    {
        for (Attribute attribute : element.attributes()) 
        {
            if (attribute.getValue() != null && !attribute.getValue().isEmpty()) 
            {
                return false;
            }
        }
        return true;
    }
    
    private static String removeFontStyles(String style) 
    {
        String[] propertiesToRemove = {
            "font-size",
            "font-weight",
            "font-family",
            "font-style",
            "text-decoration" // Dekoration
        };

        // Style-Deklarationen in einzelne Teile zerlegen
        String[] declarations = style.split(";");
        StringBuilder newStyle = new StringBuilder();

        for (String declaration : declarations) 
        {
            boolean toRemove = false;
            
            for (String property : propertiesToRemove) 
            {
                // The match is on a prefix, so font-variant and text-decoration-color are kept,
                // while "font" alone is also kept because it matches no entry.
                if (declaration.trim().startsWith(property)) 
                {
                    toRemove = true;
                    break;
                }
            }

            if (!toRemove) 
            {
                // Every kept declaration gets a trailing semicolon. For example, "color:red;
                // font-size:9pt" becomes "color:red;".
                newStyle.append(declaration).append(";");
            }
        }

        return newStyle.toString().trim();
    }
    
    private static void unwrapTags(Document doc, String tagName) 
    {
        Elements elements = doc.select(tagName);
        
        for (Element element : elements) 
        {
            element.unwrap(); // Entferne den Tag, belasse den Inhalt
        }
    }
}
