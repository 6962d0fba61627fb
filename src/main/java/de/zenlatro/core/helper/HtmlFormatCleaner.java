package de.zenlatro.core.helper;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlFormatCleaner
{
	public static String Clean(String html)
	{
		// HTML in ein Document-Objekt parsen
		Document doc = Jsoup.parse(html);

		// Entferne unsinnige <div>-Tags um Inhalte mit verschachtelten unnötigen div-Strukturen.
		HtmlStyleCleaner.RemoveUselessNode(doc, "div");

		// entfern 'margin', 'padding', 'text-align', 'line-height' aus Styles
		// Finde alle Elemente mit dem Attribut `style`
		Elements elementsWithStyle = doc.select("[style]");
		for (Element element : elementsWithStyle)
		{
			// Hole den 'style'-Inhalt
			String style = element.attr("style");

			// Entferne unerwünschte CSS-Eigenschaften aus dem Style-Wert
			String newStyle = removeUnwantedStyles(style);

			// Setze den neuen Style oder entferne das leere Attribut
			if (newStyle.isEmpty())
				element.removeAttr("style");
			else element.attr("style", newStyle);
		}

		// wandle h1/h2/h3 ... in p um
		replaceTag(doc, "h1", "p");
		// Headings keep their attributes and inner HTML and only change the tag name.
		replaceTag(doc, "h2", "p");
		replaceTag(doc, "h3", "p");
		replaceTag(doc, "div", "p");
		// ul/ol are unwrapped before li becomes p, so list items end up as sibling paragraphs.
		removeTagButKeepContent(doc, "ul"); // <ul> entfernen, aber Inhalt behalten
		removeTagButKeepContent(doc, "ol"); // <ol> entfernen, aber Inhalt behalten
		replaceTag(doc, "li", "p");
		removeTagButKeepContent(doc, "blockquote");  // <blockquote> entfernen, aber Inhalt behalten

		// Entferne nested div-Container
		removeNestedDivs(doc);

		// Rückgabe des bereinigten Body-HTMLs
		return doc.body().html();
	}

	private static String removeUnwantedStyles(String style)
	{
		String[] propertiesToRemove = {"margin", "padding", "text-align", "line-height"};
		// Splitting on ";" assumes no semicolons inside values. Prefix matching also drops
		// variants such as margin-left and padding-top.
		String[] declarations = style.split(";");

		StringBuilder newStyle = new StringBuilder();
		for (String declaration : declarations)
		{
			boolean toRemove = false;
			for (String property : propertiesToRemove)
			{
				// Wenn die Eigenschaft in der Liste der zu entfernenden Styles ist, diese überspringen
				if (declaration.trim().startsWith(property))
				{
					toRemove = true;
					break;
				}
			}

			// Falls die Eigenschaft nicht entfernt werden soll, füge sie dem neuen Style hinzu
			if (!toRemove)
			{
				// Every kept declaration gets a trailing ";". A style that was "color:red" comes
				// back as "color:red;".
				newStyle.append(declaration).append(";");
			}
		}

		return newStyle.toString().trim();
	}

	private static void replaceTag(Document doc, String oldTag, String newTag)
	{
		Elements elements = doc.select(oldTag);
		for (Element element : elements)
		{
			// Ersetze den alten Tag durch den neuen Tag
			Element newElement = new Element(newTag);
			// Attribute und Inhalt übernehmen
			newElement.attributes().addAll(element.attributes());
			// The existing child nodes are moved into the new element.
			newElement.appendChildren(element.childNodes());
			// ersetze
			element.replaceWith(newElement);
		}
	}

	// Methode zum Entfernen eines spezifischen Tags
	private static void removeTag(Document doc, String tag)
	{
		Elements elements = doc.select(tag);
		for (Element element : elements)
		{
			// Entferne das gesamte Element
			element.remove();
		}
	}

	private static void removeTagButKeepContent(Document doc, String tag)
	{
		Elements elements = doc.select(tag);
		for (Element element : elements)
			element.unwrap();   // entfernt nur den Tag, behält aber den Inhalt
	}

	private static void removeNestedDivs(Document doc)
	{
		// Durchsuche alle `div`-Elemente
		Elements divs = doc.select("div");
		for (Element div : divs)
		{
			// Prüfen, ob das Div keinen eigenen Text enthält (es darf sich nur um Container handeln)
			boolean isTextEmpty = div.ownText().trim().isEmpty();

			// Prüfen, ob das Div Kindelemente hat
			boolean hasOnlyChildren = div.children().size() > 0;

			// Prüfen, ob es sich um einen verschachtelten Div handelt
			boolean isNestedDiv = div.parent() != null && div.parent().tagName().equals("div");

			// Only divs with no text of their own, with child elements, and with a div parent are
			// unwrapped.
			if (isTextEmpty && hasOnlyChildren && isNestedDiv)
			{
				div.unwrap(); // Entfernt das Div und behält den Inhalt
			}
		}
	}
}
