/*
 * Prepares e-mail HTML with jsoup for reading, preview, editing and sending. Incoming HTML goes
 * through GetCleanHtmlContent, reached via GetDecodedCleanContent. That step strips comments, the
 * head, scripts, embedding and form elements, unknown classes, ids, event handlers and script
 * URLs. The result replaces the [CONTENT] placeholder in one of four frame templates, which are
 * loaded from the classpath when the class is initialised. Outgoing mail uses GetMailHtml, whose
 * frame either comes from a configured file or is filled from MailViewerConfig.
 * ValidateAndWrapHtml applies a stricter tag whitelist plus StyleWhitelist for inline CSS, and the
 * remaining methods each parse a string and return rewritten HTML.
 */
package de.zenlatro.core.helper;

import com.aspose.email.MailMessage;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.config.MailViewerConfig;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.mail.MessagingException;
import javax.mail.internet.MimeUtility;

import org.apache.commons.text.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class MailHtmlHelperCore
{

    /**
     * Frames are read once during class initialisation and shared by every call. The Get*Html
     * methods expect each frame to contain the [CONTENT] placeholder.
     */
    public static final String MAIL_HTML_FRAME = FileHelper.ReadFileText("classpath:text/mail_html_frame.html");
    public static final String READ_HTML_FRAME = FileHelper.ReadFileText("classpath:text/read_html_frame.html");
    public static final String PREVIEW_HTML_FRAME = FileHelper.ReadFileText("classpath:text/preview_mail_html_frame.html");

    public static final String EDIT_HTML_FRAME = FileHelper.ReadFileText("classpath:text/edit_html_frame.html");

    /**
     * Placeholders are filled with String.replace, which substitutes every occurrence, not only
     * the first.
     */
    public static final String CONTENT = "[CONTENT]";
    public static final String LINE_HEIGHT = "[LINE_HEIGHT]";
    public static final String FONT_SIZE = "[FONT_SIZE]";
    public static final String FONT_COLOR = "[FONT_COLOR]";
    public static final String MARGIN_TOP = "[MARGIN_TOP]";
    /**
     * Private because it is filled only inside GetMailHtmlFrame.
     */
    private static final String DEFAULT_FONT = "[DEFAULT_FONT]";

    /**
     * Inline CSS filter used by ValidateAndWrapHtml. A declaration survives only if its value
     * holds no forbidden token or brace, its property is in ALLOWED_PROPS, and its value matches
     * that property's pattern as a whole.
     */
    public class StyleWhitelist {

        private static final Set<String> ALLOWED_PROPS = Set.of(
            "color", "background-color",
            "font-weight", "font-style",
            "font-size", "font-family", "line-height",
            "text-align", "text-decoration", "text-transform",
            "letter-spacing", "word-spacing", "white-space"
        );

        /**
         * Accepts 3 or 6 hex digits with an optional '#', rgb()/rgba() with 1–3 digit components
         * and an alpha from 0 to 1, or a single word of 3–20 letters. So "#fff", "rgba(0,0,0,.5)"
         * and "red" pass, while "hsl(0,0%,0%)" fails.
         */
        private static final Pattern COLOR = Pattern.compile(
            "^#?[0-9a-fA-F]{3}([0-9a-fA-F]{3})?$|" +                                     // #abc / #aabbcc
            "^rgba?\\(\\s*\\d{1,3}\\s*,\\s*\\d{1,3}\\s*,\\s*\\d{1,3}(\\s*,\\s*(0|0?\\.\\d+|1(\\.0+)?))?\\s*\\)$|" + // rgb()/rgba()
            "^[a-zA-Z]{3,20}$"                                                            // einfache Browser-Farbnamen
        );

        /**
         * A unit is required: "12px", "-0.5em" and "110%" match, while a bare "12" or "12pt" does
         * not.
         */
        private static final Pattern LENGTH = Pattern.compile(
            "^-?\\d+(\\.\\d+)?(px|em|rem|%)$"
        );

        /**
         * Unlike LENGTH, this also allows unitless numbers such as "1.5" and the keyword normal.
         * Inside StyleWhitelist this Pattern hides the outer LINE_HEIGHT placeholder string.
         */
        private static final Pattern LINE_HEIGHT = Pattern.compile(
            "^(normal|\\d+(\\.\\d+)?|\\d+(\\.\\d+)?(px|em|rem|%))$"
        );

        /**
         * Numeric weights are limited to 100 through 900 in steps of 100.
         */
        private static final Pattern FONT_WEIGHT = Pattern.compile(
            "^(normal|bold|bolder|lighter|[1-9]00)$"
        );

        private static final Pattern FONT_STYLE = Pattern.compile(
            "^(normal|italic|oblique)$"
        );

        private static final Pattern TEXT_ALIGN = Pattern.compile(
            "^(left|right|center|justify|start|end)$"
        );

        private static final Pattern TEXT_DECORATION = Pattern.compile(
            "^(none|underline|line-through|overline)$"
        );

        private static final Pattern TEXT_TRANSFORM = Pattern.compile(
            "^(none|uppercase|lowercase|capitalize)$"
        );

        private static final Pattern WHITE_SPACE = Pattern.compile(
            "^(normal|nowrap|pre|pre-wrap|pre-line)$"
        );

        // Sehr restriktiv: keine ; { } ( ) and keine URL/expression/import
        private static final Pattern FONT_FAMILY = Pattern.compile(
            "^[A-Za-z0-9 ,\"'-]{1,100}$"
        );

        /**
         * These are matched as substrings of the lower-cased value, so "URL(" or "Expression"
         * anywhere in a value also drops the declaration.
         */
        private static final String[] FORBIDDEN_TOKENS = {
            "url(", "@import", "expression", "behavior", "behaviour"
        };

        /**
         * Trace for "color: red !important; background: url(x); font-size: 12px". color loses
         * "!important" and keeps "red". background contains "url(" and is dropped. font-size
         * matches LENGTH. The result is "color: red; font-size: 12px". Null input, or a style with
         * no surviving declaration, gives "", and the caller then removes the attribute.
         */
        public static String sanitizeInlineStyle(String style) {
            if (style == null) return "";
            List<String> safe = new ArrayList<>();

            // Each declaration is split only at its first ':', so the rest of the value stays
            // whole, commas and parentheses included.
            for (String rawDecl : style.split(";")) {
                String decl = rawDecl.trim();
                if (decl.isEmpty()) continue;

                String[] kv = decl.split(":", 2);
                // A fragment without a colon, such as a stray word, is skipped.
                if (kv.length != 2) continue;

                String prop = kv[0].trim().toLowerCase(Locale.ROOT);
                String val  = kv[1].trim();

                // !important entfernen
                val = val.replaceAll("!\\s*important\\b", "").trim();
                // The lower-cased copy serves only the token checks; the kept value keeps its
                // original case.
                String low = val.toLowerCase(Locale.ROOT);

                // Parentheses alone are allowed, so "rgb(1,2,3)" passes; a '(' counts only
                // together with "javascript:".
                boolean forbidden =
                    Arrays.stream(FORBIDDEN_TOKENS).anyMatch(low::contains) ||
                        low.contains("{") || low.contains("}") ||
                        (low.contains("(") && low.contains("javascript:")); // extra defensive

                if (forbidden) continue;
                if (!ALLOWED_PROPS.contains(prop)) continue;
                if (!isAllowedValue(prop, val)) continue;

                // The output is normalised to "property: value" with a lower-case property, joined
                // by "; " and without a trailing semicolon.
                safe.add(prop + ": " + val);
            }

            return safe.stream().collect(Collectors.joining("; "));
        }

        /**
         * Each of the 13 ALLOWED_PROPS has a case here; default rejects any other name. matches()
         * tests the whole value, so "underline overline" fails TEXT_DECORATION.
         */
        private static boolean isAllowedValue(String prop, String val) {
            switch (prop) {
                case "color", "background-color":
                    return COLOR.matcher(val).matches();
                case "font-weight":
                    return FONT_WEIGHT.matcher(val).matches();
                case "font-style":
                    return FONT_STYLE.matcher(val).matches();
                case "font-size", "letter-spacing", "word-spacing":
                    return LENGTH.matcher(val).matches();
                case "line-height":
                    return LINE_HEIGHT.matcher(val).matches();
                case "text-align":
                    return TEXT_ALIGN.matcher(val).matches();
                case "text-decoration":
                    return TEXT_DECORATION.matcher(val).matches();
                case "text-transform":
                    return TEXT_TRANSFORM.matcher(val).matches();
                case "white-space":
                    return WHITE_SPACE.matcher(val).matches();
                case "font-family":
                    return FONT_FAMILY.matcher(val).matches();
                default:
                    return false;
            }
        }
    }
    /**
     * First undoes quoted-printable encoding, then HTML entities, so "&amp;" becomes "&". Any
     * exception, including a null argument reaching isQuotedPrintableEncoded, is logged, and the
     * input is returned unchanged rather than half-decoded.
     */
    public static String DecodeHtml(String mail_html)
    {
        String decoded = mail_html;
        try
        {
            // Beispiel: Wenn die HTML-Mail Quoted-Printable-kodierte Inhalte enthält
            if (isQuotedPrintableEncoded(mail_html))
            {
                decoded = decodeQuotedPrintable(decoded);
            }
            
            decoded = StringEscapeUtils.unescapeHtml4(decoded);

            return decoded;
        }
        catch (Exception e)
        {
            LogHelper.LogError("Fehler beim Dekodieren der HTML-Mail: " + e.getMessage());
            return mail_html;
        }
    }
    private static boolean isQuotedPrintableEncoded(String input)
    {
        // A soft line break, an encoded "=" (=3D) or an encoded UTF-8 character (=C3=BC) triggers
        // decoding; plain HTML such as width=10 or color=FF does not.
        return input.contains("=\r\n") || input.matches("(?si).*=(3D|[C-F][0-9A-F]=[89AB][0-9A-F]).*");
    }
    /**
     * The string is turned into UTF-8 bytes, decoded by JavaMail's MimeUtility and read back as
     * UTF-8. A run of =XX escapes forming one multi-byte UTF-8 character therefore becomes a
     * single character. On failure the input comes back as given.
     */
    private static String decodeQuotedPrintable(String input) throws UnsupportedEncodingException
    {
        try
        {
            InputStream decoder = MimeUtility.decode(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)), "quoted-printable");
            return new String(decoder.readAllBytes(), StandardCharsets.UTF_8);
        }
        catch (IOException | MessagingException e)
        {
            LogHelper.LogError("Quoted-Printable-Dekodierung fehlgeschlagen: " + e.getMessage());
            return input;
        }
    }
    /**
     * Removes layout tables that wrap the whole body. For
     * "<table><tbody><tr><td><p>Hi</p></td></tr></tbody></table>", table, tbody, tr and td are
     * peeled off one level per loop pass, and "<p>Hi</p>" is returned. Any other body shape
     * returns the input string unchanged. After unwrapping, only the body's inner HTML is
     * returned, not a full document.
     */
    public static String GetContentWithoutTableFrame(String html)
    {
        // Parse the HTML document
        Document doc = Jsoup.parse(html);
        Element body = doc.body();

        // An empty body, or one holding only text, has no element children and keeps the original
        // string.
        if (body == null || body.children() == null || body.children().size() == 0)
            return html;

        // Only unwrap when the body consists of a single table
        if (body.children().size() <= 1
            && body.child(0).tagName().equalsIgnoreCase("table"))
        {
            // Remove unwanted wrapper tags until we reach the first content tag
            while (true)
            {
                Element outerWrapper = body.children().first();
                if (outerWrapper == null || !isRemovableTag(outerWrapper.tagName()))
                    break;

                // Copies of the wrapper's element children go to the end of the body. Once the
                // wrapper is removed, the next level down becomes the first child and is tested in
                // the next pass.
                for (Element child : outerWrapper.children())
                    body.appendChild(child.clone());

                // The loop ends when the first child is no table, tbody, tr or td, or when the
                // body is empty.
                outerWrapper.remove();
            }
        }
        else
        {
            // No change necessary
            return html;
        }

        // Return the cleaned HTML content
        return body.html();
    }
    /**
     * Case-insensitive test for the four table structure tags that GetContentWithoutTableFrame
     * peels off.
     */
    private static boolean isRemovableTag(String tagName)
    {
        return tagName.equalsIgnoreCase("table") || tagName.equalsIgnoreCase("tbody")
            || tagName.equalsIgnoreCase("tr") || tagName.equalsIgnoreCase("td");
    }
    private static boolean hasSingleChild(Element element)
    {
        return element.children().size() == 1;
    }
    /**
     * Works on a fully parsed document and returns only the body's inner HTML, so anything placed
     * in html or head is lost.
     */
    public static String GetCleanHtmlContent(String mail_html)
    {
        Document document = Jsoup.parse(mail_html);
        
        Elements all = document.select("*");
        for (Element element : all)
        {
            // The child list is copied because node.remove() changes the parent's child list,
            // which must not change while it is being iterated.
            List<Node> nodes = new ArrayList<>(element.childNodes());
            for (Node node : nodes)
            {
                if (node.nodeName().equals("#comment"))
                {
                    node.remove();
                }
            }
        }
        // Dropping the head takes the style, meta and title inside it; the selects below catch
        // those tags when they sit in the body.
        document.head().remove();

        document.select("style").remove();
        document.select("script").remove();
        document.select("meta").remove();
        document.select("title").remove();
        // Embedding, linking and form-control elements are removed together with their content,
        // while form is only unwrapped so that its inner text stays.
        document.select("iframe, frame, frameset, object, embed, applet, base, link, svg, math").remove();
        document.select("input, button, select, textarea").remove();
        document.select("form").unwrap();

        // Only these class names survive. class="fr-emoticon big" becomes "fr-emoticon", and
        // class="big" loses the attribute entirely.
        Set<String> allowedClasses = Set.of("fr-emoticon", "fr-deletable", "fr-emoticon-img");

        Elements elements4 = document.getAllElements();
        for (Element element : elements4)
        {
            String classAttr = element.attr("class");
            if (!classAttr.isEmpty())
            {
                List<String> filteredClasses = Arrays.stream(classAttr.split("\\s+"))
                                                     .filter(allowedClasses::contains)
                                                     .toList();
                if (filteredClasses.isEmpty())
                {
                    element.removeAttr("class");
                }
                else
                {
                    element.attr("class", String.join(" ", filteredClasses));
                }
            }
            element.removeAttr("id");
        }

        for (Element element : document.getAllElements())
        {
            // Every attribute whose name starts with "on", such as onclick or onload, is removed.
            element.attributes().asList().stream()
                   .filter(attr -> attr.getKey().startsWith("on")) // JavaScript-Events erkennen
                   .forEach(attr -> element.removeAttr(attr.getKey()));

            // URL-bearing attributes are dropped when isScriptUrl flags their value.
            element.attributes().asList().stream()
                   .filter(attr -> URL_ATTRIBUTES.contains(attr.getKey().toLowerCase(Locale.ROOT))
                       && isScriptUrl(element.tagName(), attr.getKey(), attr.getValue()))
                   .forEach(attr -> element.removeAttr(attr.getKey()));
        }


        return document.body().html();
    }
    /**
     * Attribute names are lower-cased before they are looked up in this set.
     */
    private static final Set<String> URL_ATTRIBUTES = Set.of(
        "href", "src", "action", "formaction", "background", "lowsrc", "dynsrc", "poster", "xlink:href", "data"
    );
    /**
     * Whitespace and control characters are stripped before the prefix test, so "
     * Java\tScript:alert(1)" counts as "javascript:alert(1)". data: URLs are allowed only on img
     * src; a data: href, for example, is flagged. A null value is never flagged.
     */
    private static boolean isScriptUrl(String tagName, String key, String value)
    {
        if (value == null)
        {
            return false;
        }
        String v = value.replaceAll("[\\s\\x00-\\x1f]", "").toLowerCase(Locale.ROOT);
        if (v.startsWith("javascript:") || v.startsWith("vbscript:") || v.startsWith("livescript:"))
        {
            return true;
        }
        return v.startsWith("data:")
            && !(tagName.equalsIgnoreCase("img") && key.equalsIgnoreCase("src"));
    }
    public static String EscapeForJavaScript(String input)
    {
        // Escapes quotes, backslashes and control characters, so the result can be placed inside a
        // JavaScript string literal.
        return StringEscapeUtils.escapeEcmaScript(input);
    }
    /**
     * Null is treated as empty text, which yields an empty body.
     */
    public static String GetHtmlFromMailPlaintext(String plainText)
    {
        if (plainText == null)
        {
            plainText = "";
        }

        // Escaping comes first so that markup characters in the text show literally and the <br>
        // tags added next stay unescaped.
        String escaped = StringEscapeUtils.escapeHtml4(plainText);

        // "\r\n" is replaced before the single characters so that it yields one <br>: "a\r\nb"
        // becomes "a<br>b", not "a<br><br>b".
        String htmlBody = escaped
            .replace("\r\n", "<br>")
            .replace("\n", "<br>")
            .replace("\r", "<br>");

        return "<html>\n" +
            "  <head>\n" +
            "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n" +
            "  </head>\n" +
            "  <body>\n" +
            htmlBody + "\n" +
            "  </body>\n" +
            "</html>";
    }
    public static String OldValidateAndWrapHtml(String html)
    {
        // Keeps jsoup's basic whitelist plus img src and style on p, div and span; style values
        // are not filtered here.
        String cleanHtml = Jsoup.clean(html,
            Whitelist.basic().addTags("img").addAttributes("img", "src")
                     .addAttributes("p", "style")
                     .addAttributes("div", "style")
                     .addAttributes("span", "style")
        );

        Document doc = Jsoup.parseBodyFragment(cleanHtml);
        String bodyHtml = doc.body().html();

        if (!bodyHtml.matches("(?s)^<(p|div|img)[\\s\\S]*</(p|div|img)>$"))
        {
        }

        return bodyHtml;
    }
    /**
     * Property list for the private sanitizeInlineStyle; it is shorter than
     * StyleWhitelist.ALLOWED_PROPS and has no letter-spacing, word-spacing or text-transform.
     */
    private static final Set<String> ALLOWED_CSS = Set.of(
        "color",
        "background-color",
        "font-weight",
        "font-style",
        "text-decoration",
        "text-align",
        "font-size",
        "line-height",
        "font-family",
        "white-space"
    );
    /**
     * Works in three stages: tag and attribute whitelisting, style filtering through
     * StyleWhitelist, and pruning of data-URL images. Links may use http, https or mailto. Images
     * may additionally use cid (content-id references to inline MIME parts) and data.
     */
    public static String ValidateAndWrapHtml(String html)
    {
        Whitelist safe = Whitelist.none()
                                  .addTags("p", "div", "span", "br", "ul", "ol", "li", "b", "i", "strong", "em", "u", "a", "img")
                                  .addAttributes("a", "href", "title")
                                  .addProtocols("a", "href", "http", "https", "mailto")
                                  .addAttributes("img", "src", "alt", "width", "height")
                                  .addProtocols("img", "src", "http", "https", "cid", "data")
                                  .addAttributes("p", "style")
                                  .addAttributes("div", "style")
                                  .addAttributes("span", "style");

        // prettyPrint(false) keeps whitespace and line breaks as given instead of reformatting the
        // output.
        String clean = Jsoup.clean(html, "", safe, new Document.OutputSettings().prettyPrint(false));

        Document doc = Jsoup.parseBodyFragment(clean);

        // For example, style="color: red; position: fixed" becomes "color: red", and
        // style="position: fixed" is removed.
        for (Element el : doc.select("p[style],div[style],span[style]"))
        {
            String sanitized = StyleWhitelist.sanitizeInlineStyle(el.attr("style"));
            if (sanitized.isEmpty())
            {
                el.removeAttr("style");
            }
            else
            {
                el.attr("style", sanitized);
            }
        }

        // Only png, jpeg, gif and webp data images stay; for instance a data:image/svg+xml image
        // is removed along with its tag.
        for (Element img : doc.select("img[src^=data:]"))
        {
            String src = img.attr("src").toLowerCase(Locale.ROOT);
            if (!src.startsWith("data:image/png") &&
                !src.startsWith("data:image/jpeg") &&
                !src.startsWith("data:image/gif") &&
                !src.startsWith("data:image/webp"))
            {
                img.remove();
            }
        }

        return doc.body().html();
    }

    private static String sanitizeInlineStyle(String style)
    {
        List<String> safeDecls = new ArrayList<>();
        for (String decl : style.split(";"))
        {
            String[] kv = decl.split(":", 2);
            if (kv.length != 2)
            {
                continue;
            }
            String prop = kv[0].trim().toLowerCase(Locale.ROOT);
            String val = kv[1].trim();
            if (!ALLOWED_CSS.contains(prop))
            {
                continue;
            }
            String low = val.toLowerCase(Locale.ROOT);
            if (low.contains("url(") || low.contains("@import") ||
                low.contains("expression") || low.contains("behaviour") ||
                low.contains("behavior"))
            {
                continue;
            }
            safeDecls.add(prop + ": " + val);
        }
        return safeDecls.stream().collect(Collectors.joining("; "));
    }
    /**
     * Returns true when the basic whitelist keeps some tag that stripping all tags removes.
     * "<b>x</b>" gives true, while "plain" or "<script>x</script>" give false.
     */
    public static boolean IsBasicHtml(String html)
    {
        String cleanedText = Jsoup.clean(html, Whitelist.basic());
        return !cleanedText.equals(Jsoup.clean(cleanedText, Whitelist.none()));
    }
    /**
     * Returns the body text with all markup removed; the text comes out in jsoup's escaped output
     * form.
     */
    public static String GetPlainTextWithoutImg(String html)
    {
        Document doc = Jsoup.parse(html);
        Elements imgTags = doc.select("img");
        imgTags.remove();
        return Jsoup.clean(doc.body().html(), Whitelist.none());
    }


    public static String GetEditHtml(String html)
    {
        // Each of these four builders cleans the content with GetDecodedCleanContent and puts it
        // where [CONTENT] sits in its frame.
        String content = GetDecodedCleanContent(html);
        return GetEditHtmlFrame().replace(CONTENT, content);
    }
    public static String GetReadHtml(String html, boolean foreign_style)
    {
        String content = GetDecodedCleanContent(html);
        return GetReadHtmlFrame().replace(CONTENT, content);
    }
    public static String GetPreviewHtml(String html)
    {
        String content = GetDecodedCleanContent(html);
        return GetPreviewHtmlFrame().replace(CONTENT, content);
    }
    public static String GetMailHtml(String html)
    {
        String content = GetDecodedCleanContent(html);
        return GetMailHtmlFrame().replace(CONTENT, content);
    }
    /**
     * Builds the frame for outgoing mail. A non-blank file named by LocalConfig.GetMailAusgangCSS
     * takes precedence; otherwise the built-in frame is filled from MailViewerConfig's extern
     * settings.
     */
    private static String GetMailHtmlFrame()
    {
        String ausgang_css_file = LocalConfig.GetMailAusgangCSS();
        if (!ausgang_css_file.isBlank())
        {
            String ausgang_css = FileHelper.ReadFileText(ausgang_css_file);

            if (!ausgang_css.isBlank())
            {
                // The configured file's text becomes the frame as it is, without the font and
                // margin placeholders being filled; the caller still replaces [CONTENT].
                return ausgang_css;
            }

            // A blank or unreadable file is logged, and the code falls back to the built-in frame
            // below.
            LogHelper.LogError("MailAusgangCSS - File: " + ausgang_css_file + " nicht gefunden oder leer.");
        }

        MailViewerConfig config = MailViewerConfig.GetConfig();
        return MAIL_HTML_FRAME.replace(MailHtmlHelperCore.DEFAULT_FONT, config.GetExtern().GetFontName())
                              .replace(MailHtmlHelperCore.FONT_COLOR, config.GetExtern().GetFontColor())
                              .replace(MailHtmlHelperCore.FONT_SIZE, config.GetExtern().GetFontSizePt())
                              .replace(MailHtmlHelperCore.LINE_HEIGHT, config.GetExtern().GetLineHeightText())
                              .replace(MailHtmlHelperCore.MARGIN_TOP, config.GetExtern().GetMarginTopPx());
    }
    private static String GetEditHtmlFrame()
    {
        return EDIT_HTML_FRAME;
    }
    private static String GetReadHtmlFrame()
    {
        return READ_HTML_FRAME;
    }
    private static String GetPreviewHtmlFrame()
    {
        return PREVIEW_HTML_FRAME;
    }


    public static String GetDecodedCleanContent(String html)
    {
        // Hands the string straight to GetCleanHtmlContent.
        return GetCleanHtmlContent(html);
    }
    public static String GetDecodedCleanContent(MailMessage message)
    {
        // The message's HTML is taken from AsposeMailFunctionsCore and then cleaned like a plain
        // string.
        String html = AsposeMailFunctionsCore.GetHtmlBrowserContent(message);
        
        return GetDecodedCleanContent(html);
    }
    public static void SetHtmlContent(MailMessage message, String html_content)
    {
        // The content is cleaned and framed with GetMailHtml before it is stored in the message.
        String mail_html = GetMailHtml(html_content);

        AsposeMailFunctionsCore.SetHtmBrowserlContent(message, mail_html);
    }
    /**
     * Collects the text of every non-empty style element, including those parsed into the head.
     * Each is wrapped in its own <style> tag, and the tags are separated by newlines.
     */
    public static String GetHtmlStyle(String html)
    {
        Document doc = Jsoup.parse(html);
        Elements styleElements = doc.select("style");
        StringBuilder styles = new StringBuilder();
        for (int i = 0; i < styleElements.size(); i++)
        {
            String styleContent = styleElements.get(i).html().trim();
            if (!styleContent.isEmpty())
            {
                styles.append("<style>").append(styleContent).append("</style>");
                if (i < styleElements.size() - 1)
                {
                    styles.append("\n");
                }
            }
        }
        return styles.toString();
    }
    public static String RemoveMarkjsSpans(String html)
    {
        Document document = Jsoup.parse(html);
        // spellspan elements with data-markjs="true" are unwrapped, so their text stays in place.
        Elements spansToRemove = document.select("spellspan[data-markjs=true]");
        for (Element spellspan : spansToRemove)
        {
            spellspan.unwrap();
        }
        return document.body().html();
    }


    /**
     * A path in the configured temp directory, fixed when the class is initialised.
     */
    public static String IMG_WOLKE_SVG = Config.GetTempDir() + "/wolke.svg";

    /**
     * The resource is copied only when no file exists at the path yet, so an existing file is
     * reused. A failed copy is logged, and the path is returned anyway.
     */
    public static String GetWolkeSvgPath()
    {
        if (!(new File(IMG_WOLKE_SVG)).exists())
        {
            try
            {
                FileHelper.CopyResourceToFile("classpath:svg/bilder/wolke.svg", new File(IMG_WOLKE_SVG));
            }
            catch (Exception e)
            {
                LogHelper.LogError("GetWolkeSvgPath: " + e.getLocalizedMessage());
            }
        }

        return IMG_WOLKE_SVG;
    }

    public static String ReplaceExternalImgSrcWithWolke(String html)
    {
        Document document = Jsoup.parse(html);
        Elements imgTags = document.getElementsByTag("img");
        String base64Svg = convertSvgToBase64(GetWolkeSvgPath());

        for (Element img : imgTags)
        {
            String src = img.attr("src");
            if (isExternalSource(src))
            {
                img.attr("src", "data:image/svg+xml;base64," + base64Svg);
                img.attr("data-wolke", "true");
            }
        }

        return document.toString();
    }
    private static boolean isExternalSource(String src)
    {
        return src.startsWith("http://") || src.startsWith("https://");
    }
    /**
     * Returns "" when the file cannot be read, so the replaced images end up with src
     * "data:image/svg+xml;base64,".
     */
    private static String convertSvgToBase64(String filePath)
    {
        try
        {
            byte[] svgBytes = Files.readAllBytes(Paths.get(filePath));
            return Base64.getEncoder().encodeToString(svgBytes);
        }
        catch (IOException e)
        {
            LogHelper.Error(e);
            return "";
        }
    }
    /**
     * Builds a plain view: styles, scripts and images are removed, and attributes are cleared on
     * all elements except a, b, i, u, strong and em.
     */
    public static String GetEinfacheAnsicht(String htmlContent)
    {
        Document document = Jsoup.parse(htmlContent);
        document.select("style, script").remove();
        document.select("img").remove();

        Elements elementsWithStyle = document.select("[style]");
        for (Element element : elementsWithStyle)
        {
            element.removeAttr("style");
        }

        for (Element element : document.getAllElements())
        {
            if (!element.tagName().equals("a") && !element.tagName().equals("b") && !element.tagName().equals("i")
                && !element.tagName().equals("u") && !element.tagName().equals("strong")
                && !element.tagName().equals("em"))
            {
                element.clearAttributes();
            }
            else if (element.tagName().equals("a"))
            {
                String href = element.attr("href");
                element.clearAttributes();
                if (!href.isEmpty())
                {
                    element.attr("href", href);
                }
            }
        }

        Elements tables = document.select("table");
        for (Element table : tables)
        {
            table.clearAttributes();
            Elements tableElements = table.select("tr, td, th");
            for (Element tableElement : tableElements)
            {
                tableElement.clearAttributes();
            }
        }

        return document.body().html();
    }
    /**
     * Unwraps spans that have no attributes or only empty ones, so "<span class=\"\">x</span>"
     * becomes "x". An attribute written without a value also counts as empty.
     */
    public static String RemoveUselessSpan(String html)
    {
        Document doc = Jsoup.parse(html);
        Elements spans = doc.select("span");

        for (Element span : spans)
        {
            boolean hasNoAttributes = span.attributes().size() == 0 || allAttributesEmpty(span);

            if (hasNoAttributes)
            {
                span.unwrap();
            }
        }

        return doc.body().html();
    }
    /**
     * Same rule as RemoveUselessSpan, applied to div elements.
     */
    public static String RemoveUselessDiv(String html)
    {
        Document doc = Jsoup.parse(html);
        Elements divs = doc.select("div");

        for (Element div : divs)
        {
            boolean hasNoAttributes = div.attributes().size() == 0 || allAttributesEmpty(div);

            if (hasNoAttributes)
            {
                div.unwrap();
            }
        }

        return doc.body().html();
    }
    /**
     * True for an element without attributes, and for one whose attributes all have empty values.
     */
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
    /**
     * Returns the full serialised document, not only the body.
     */
    public static String RemoveAllImgTags(String html)
    {
        Document document = Jsoup.parse(html);
        Elements imgTags = document.getElementsByTag("img");

        for (Element img : imgTags)
        {
            img.remove();
        }

        return document.toString();
    }
    /**
     * Only the first element child is inspected. When it is a div with a style attribute, just its
     * inner HTML is returned, and siblings after it are not part of the result; otherwise the
     * input comes back unchanged.
     */
    public static String RemoveOuterDivStyleTag(String html)
    {
        Document document = Jsoup.parseBodyFragment(html);

        Element body = document.body();

        Element firstChild = body.children().first();
        
        if (firstChild != null && firstChild.tagName().equals("div") && firstChild.hasAttr("style"))
        {
            return firstChild.html();
        }
        else
        {
            return html;
        }
    }
    /**
     * Accepts only a string starting exactly with "<img". It returns null for any other string,
     * for a src without base64 data, for invalid base64, or when ImageIO finds no reader for the
     * bytes; exceptions are logged.
     */
    public static BufferedImage GetImageFromBase64(String img_tag)
    {
        if (!img_tag.startsWith("<img"))
        {
            return null;
        }

        try
        {
            Document doc = Jsoup.parse(img_tag);
            Elements imgTags = doc.select("img");

            String base64Data = extractBase64Data(imgTags.first());

            return convertBase64ToImage(base64Data);
        }
        catch (Exception e)
        {
            LogHelper.Error(e);
        }

        return null;
    }
    /**
     * For src="data:image/png;base64,AAAA", everything after "base64," is returned, here "AAAA". A
     * src without that marker throws, and GetImageFromBase64 catches it.
     */
    private static String extractBase64Data(Element imgElement) throws Exception
    {
        String src = imgElement.attr("src");
        if (src != null && src.startsWith("data:image") && src.contains("base64,"))
        {
            int base64Index = src.indexOf("base64,") + "base64,".length();
            return src.substring(base64Index);
        }
        else
        {
            throw new IllegalArgumentException("Das Element enthält keine gültigen Base64-Daten: " + imgElement);
        }
    }
    /**
     * The basic decoder rejects characters outside the base64 alphabet, line breaks included, with
     * an IllegalArgumentException. ImageIO.read yields null when no registered reader recognises
     * the bytes.
     */
    private static BufferedImage convertBase64ToImage(String base64Data) throws Exception
    {
        byte[] imageBytes = Base64.getDecoder().decode(base64Data);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(imageBytes);

        return ImageIO.read(inputStream);
    }
    /**
     * Removes span#cursor-marker and every span carrying a data-caret-marker attribute, together
     * with their content, and returns the body's inner HTML.
     */
    public static String RemoveCursorMarker(String html)
    {
        Document doc = Jsoup.parse(html);
        Elements cursorMarkers = doc.select("span#cursor-marker");

        for (Element marker : cursorMarkers)
        {
            marker.remove();
        }

        Elements caretMarkers = doc.select("span[data-caret-marker]");

        for (Element marker : caretMarkers)
        {
            marker.remove();
        }

        return doc.body().html();
    }


}
