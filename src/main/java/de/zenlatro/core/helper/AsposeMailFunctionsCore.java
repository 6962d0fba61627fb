/*
 * Moves mail bodies between Aspose MailMessage objects and HTML that a browser can edit. For
 * reading, the message is saved as HTML with rendering mode 1 to a temp file, read back in the
 * body's charset, deleted, and optionally stripped of script tags. For writing, inline base64
 * data-URL images are replaced with cid: references backed by decoded linked resources, or the
 * HTML is reduced to plain text with Jsoup. Also reads a text attachment under a size limit, and
 * caches whether plain-text mode is configured.
 */
package de.zenlatro.core.helper;

import com.aspose.email.Attachment;
import com.aspose.email.HtmlSaveOptions;
import com.aspose.email.LinkedResource;
import com.aspose.email.MailMessage;
import com.aspose.email.MediaTypeNames;
import com.aspose.email.SaveOptions;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public  class AsposeMailFunctionsCore {
    public static String GetHtmlBrowserContent(MailMessage message) {
        // The one-argument form always strips script tags.
        return GetHtmlBrowseContent(message, true);
    }

    public static String GetHtmlBrowseContent(MailMessage message, boolean remove_script) {
        String contentfile = FileHelper.GetUniqueTempFile("mailcontent.html");
        HtmlSaveOptions options = SaveOptions.getDefaultHtml();
        options.setResourceRenderingMode(1);
        options.setCheckBodyContentEncoding(true);

        message.save(contentfile, options);

        // The file is decoded in the body's own charset, and UTF-8 is used when the message has
        // none.
        String encoding = GetBodyEncoding(message);
        String content = FileHelper.ReadFileText(contentfile, encoding);
        FileHelper.DeleteFile(contentfile);

        if (remove_script)
            content = HtmlHelperCore.RemoveScriptTag(content);
        return content;
    }

    public static String GetBodyEncoding(MailMessage message) {
        Charset charset = message.getBodyEncoding();
        if (charset != null)
            return charset.name();
        return "UTF-8";
    }

    public static void SetHtmBrowserlContent(MailMessage message, String html_browser_content) {
        SetHtmBrowserlContent(message, html_browser_content, false);
    }

    /**
     * Alternate views and linked resources are cleared first, so no HTML view or embedded image
     * travels with the new plain body.
     */
    public static void SetPlainBrowserContent(MailMessage message, String html_browser_content) {
        String plainText = HtmlToPlainText(html_browser_content);
        message.getAlternateViews().clear();
        message.getLinkedResources().clear();
        message.setBody(plainText);
    }

    /**
     * For each "<img", the code finds src=", then "data:", then ";base64" after it, then the comma
     * after that, then the quote closing the src. It only searches forward and does not stop at
     * the end of the tag. An image is rewritten only when these positions come in order and all
     * lie before the closing quote.
     */
    public static void SetHtmBrowserlContent(MailMessage message, String html_browser_content, boolean preserve_images) {
        StringBuilder content = new StringBuilder(html_browser_content);
        int next_img_pos = content.indexOf("<img");
        List<LinkedResource> res_list = new LinkedList<>();

        while (next_img_pos >= 0) {
            int src_start_pos = content.indexOf("src=\"", next_img_pos);
            int data_pos = content.indexOf("data:", next_img_pos);
            int charset_pos = content.indexOf(";charset");
            int base_64_pos = content.indexOf(";base64", data_pos);
            int komma_pos = content.indexOf(",", base_64_pos);
            // The search starts 6 characters after src=", which skips its 5 characters plus at
            // least one character of the value.
            int src_end_pos = content.indexOf("\"", src_start_pos + 6);

            if (base_64_pos > 0 && base_64_pos > data_pos && src_start_pos > 0 && komma_pos > base_64_pos && komma_pos < src_end_pos && src_end_pos > src_start_pos &&
                    base_64_pos < src_end_pos) {
                String cid_text = UUID.randomUUID().toString();

                // The payload runs from after the comma up to the closing quote. For
                // src="data:image/png;base64,AAAA" this gives "AAAA".
                String resource = content.substring(komma_pos + 1, src_end_pos);
                resource = WORKAROUND_GMail_CID_CheckResourceString(resource);

                // Only src="... up to the closing quote is replaced, so the original quote remains
                // and closes the new src="cid:<uuid> value.
                content.delete(src_start_pos, src_end_pos);
                content.insert(src_start_pos, StringHelper.Format("src=\"cid:%s", new Object[] {cid_text}));

                byte[] imageByte = null;
                Base64.Decoder decoder = Base64.getDecoder();
                try {
                    imageByte = decoder.decode(resource);
                    ByteArrayInputStream input_stream = new ByteArrayInputStream(imageByte);

                    // Every decoded image is registered as PNG, whatever media type the data URL
                    // declares.
                    LinkedResource res = new LinkedResource(input_stream, MediaTypeNames.Image.PNG);
                    res.setContentId(cid_text);
                    res_list.add(res);
                    input_stream.close();
                } catch (IOException e) {
                    LogHelper.Error(e);
                } catch (IllegalArgumentException ia) {
                    LogHelper.LogError("Fehler Base64::decode - Bild konnte nicht dekodiert werden (AsposeMailFunctions::SetHtmlBrowserContent");
                    LogHelper.LogError("Mail-Subject: " + message.getSubject());
                    LogHelper.LogError1("Base64 Data: " + resource);
                }
            }
            // The search resumes just after the current "<img". Rewriting only changes text after
            // that point, so the offset stays valid.
            next_img_pos = content.indexOf("<img", next_img_pos + 3);
        }

        // Without preserve_images, existing linked resources are removed; with it, the new
        // resources are added alongside them.
        if (!preserve_images)
            message.getLinkedResources().clear();
        message.setHtmlBody(content.toString());
        for (LinkedResource res : res_list) {
            message.getLinkedResources().addItem(res);
        }
    }


    /**
     * Cuts the payload at the first "CONTENT_ID_", so that text does not reach the Base64 decoder.
     */
    private static String WORKAROUND_GMail_CID_CheckResourceString(String resource) {
        // alles ab "CONTENT_ID_" abschneiden
        if (resource.contains("CONTENT_ID_"))
            resource = resource.substring(0, resource.indexOf("CONTENT_ID_"));
        return resource;
    }

    /**
     * Returns the attachment decoded as text, or defaultValue when it is too large or cannot be
     * read. A declared size above maxsize returns at once; for example, maxsize 1000 and size 1500
     * gives defaultValue. Without a content disposition the size is unknown and the attachment is
     * read.
     */
    public static String ExtractAttachmentStringContent(Attachment attachment, long maxsize, String defaultValue) {
        final long MAX_SIZE = maxsize;
        try {
            Long size = (attachment.getContentDisposition() != null) ? attachment.getContentDisposition().getSize() : null;

            if (size != null && size > MAX_SIZE)
                return defaultValue;
            // zur Zeit gehen wir von Text aus
            // wenn es Lese/Schreibfehler gibt, den Default-Text nehmen
            Charset encoding = attachment.getPreferredTextEncoding();
            // ohne Encoding in der Nachricht nehmen wir UTF-8
            if (encoding == null)
                encoding = StandardCharsets.UTF_8;

            File tempFile = null;
            try {
                // The attachment is written to a temp file and read back in full. The finally
                // block deletes the file on both success and failure.
                tempFile = File.createTempFile("attachment", ".tmp");
                try (FileOutputStream stream = new FileOutputStream(tempFile)) {
                    attachment.save(stream);
                }

                try (InputStream fileStream = new FileInputStream(tempFile)) {
                    return new String(fileStream.readAllBytes(), encoding);
                }
            }
            finally {
                // Lösche temporäre Datei, aber nur wenn sie existiert
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
            }
        } catch (Exception e) {
            LogHelper.Error1("MailAttachmentParam.ExtractAttachmentContent: Fehler beim Lesen des Anhangs", e);
            return defaultValue;
        }
    }


    // Statische Variable als Boolean-Objekt (kann null sein für "noch nicht initialisiert")
    static Boolean PLAINT_TEXT_SUPPORT = null;

    /**
     * The result is computed on the first call and reused afterwards. Only the value "Plain",
     * ignoring case, enables it; a missing key gives false because equalsIgnoreCase returns false
     * for null.
     */
    public static boolean IsPlainTextSupport() {
        // einmalig aus der Server-Konfiguration lesen
        if (PLAINT_TEXT_SUPPORT == null) {
            String mail_engine = ServerConfig.GetConfig().GetKeyText("MAIL_HTML_ENGINE");
            PLAINT_TEXT_SUPPORT = "Plain".equalsIgnoreCase(mail_engine);
        }

        return PLAINT_TEXT_SUPPORT;
    }

    /**
     * Converts HTML to readable plain text. Line breaks are placed as literal backslash-n markers
     * before each br and p, because Jsoup's text() collapses real whitespace; the markers become
     * newlines only after extraction. Links become "text (url)", so <a href="u">Hi</a> becomes "Hi
     * (u)", and images are dropped. On any error the input HTML is returned after the first
     * replacement.
     */
    private static String HtmlToPlainText(String html) {

        if (html == null || html.isEmpty()) {
            return "";
        }

        try {
            // A paragraph that holds only a br becomes an empty paragraph, so it produces one
            // break marker instead of two.
            html = html.replaceAll("(?i)<p>\\s*<br\\s*/?\\s*>\\s*</p>", "<p></p>");

            // HTML parsen
            Document doc = Jsoup.parse(html);

            // vor <br> einen Zeilenumbruch-Platzhalter einfügen
            doc.select("br").before("\\n");

            // vor <p> einen Zeilenumbruch-Platzhalter einfügen
            doc.select("p").before("\\n");

            // Link-Tags behandeln:  Text (url) Format
            doc.select("a[href]").forEach(link -> {
                String text = link.text();
                String url = link.attr("href");

                if (text != null && !text.isEmpty() && url != null && !url.isEmpty()) {
                    link.text(text + " (" + url + ")");
                }
            });

            // <img> Tags entfernen
            doc.select("img").remove();

            // Turning pretty printing off stops the serializer from adding its own line breaks and
            // indentation, which would otherwise mix with the markers.
            doc.outputSettings(new org.jsoup.nodes.Document.OutputSettings().prettyPrint(false));
            String plainText = doc.body().html();

            // HTML-Entities dekodieren (&auml; -> ä, &quot; -> ", etc.)
            plainText = Jsoup.parse(plainText).text();

            // Maskierungszeichen \n richtig umwandeln
            plainText = plainText.replace("\\n", "\n");

            // Mehrfache Zeilenumbrüche reduzieren (max. 2)
            plainText = plainText.replaceAll("\n{3,}", "\n\n");

            // Leerzeichen am Anfang und Ende entfernen
            return plainText.trim();

        } catch (Exception e) {
            LogHelper.Error1("AsposeMailFunctionsCore.HtmlToPlainText: Fehler beim Konvertieren von HTML zu Plain Text", e);
            // Im Fehlerfall original HTML zurückgeben
            return html;
        }
    }
}
