/*
 * Round-trips mails through the mail helper. A mail is built with JavaMail or Aspose.Email,
 * changed through AsposeMailFunctionsCore, saved as EML into the JUnit temp folder and loaded back
 * for the assertions. The first two tests check two things: inline data images become cid parts on
 * save and come back as data URIs on read, and plain mode writes a single text/plain part. The
 * third test writes serverconfig.xml and clears the cached PLAINT_TEXT_SUPPORT flag before each
 * read, so the setting comes from the file and not from an earlier read.
 */
package de.zenlatro.core.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.mail.Session;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.junit.jupiter.api.io.TempDir;

import com.aspose.email.Attachment;
import com.aspose.email.EmlSaveOptions;
import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.TempZenlatroHome;

@ExtendWith(TempZenlatroHome.class)
class AsposeMailFunctionsCoreTest
{
	@TempDir
	Path m_dir;

	/**
	 * Writes the message as EML under name in the temp folder and returns the full path, which
	 * MailMessage.load takes back.
	 */
	private String SaveEml(MailMessage message, String name)
	{
		String file = m_dir.resolve(name).toString();
		message.save(file, new EmlSaveOptions(MailMessageSaveType.getEmlFormat()));
		return file;
	}

	/** A mail with an HTML body and a Latin-1 text attachment, written by JavaMail. */
	private String BuildMailWithAttachment() throws Exception
	{
		MimeMessage mime = new MimeMessage(Session.getInstance(new Properties()));
		mime.setSubject("Akte 12/24 Müller", "UTF-8");
		MimeBodyPart html = new MimeBodyPart();
		html.setText("<p>alt</p>", "UTF-8", "html");
		MimeBodyPart attachment = new MimeBodyPart();
		// The Latin-1 charset here means ExtractAttachmentStringContent must honour the part's
		// charset to get the umlaut back later.
		attachment.setText("Frist prüfen", "ISO-8859-1");
		attachment.setFileName("notiz.txt");
		attachment.setDisposition(MimeBodyPart.ATTACHMENT);
		MimeMultipart mixed = new MimeMultipart("mixed");
		mixed.addBodyPart(html);
		mixed.addBodyPart(attachment);
		mime.setContent(mixed);
		File file = m_dir.resolve("in.eml").toFile();
		try (OutputStream stream = new FileOutputStream(file))
		{
			mime.writeTo(stream);
		}
		return file.getAbsolutePath();
	}

	@Test
	void roundTripKeepsSubjectBodyImageAndAttachment() throws Exception
	{
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 2x2 RGB picture gives a small, valid PNG whose base64 form is compared character for
		// character after the round trip.
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		String png_base64 = Base64.getEncoder().encodeToString(png.toByteArray());

		MailMessage message = MailMessage.load(BuildMailWithAttachment());
		// the <img stands at position 0 of the HTML
		AsposeMailFunctionsCore.SetHtmBrowserlContent(message, "<img src=\"data:image/png;base64," + png_base64 + "\"><p>Grüße</p>");
		String saved = SaveEml(message, "out.eml");
		// In the saved file the src must point to a cid part; =3D is the quoted-printable form of
		// the equals sign.
		assertTrue(Files.readString(m_dir.resolve("out.eml")).contains("src=3D\"cid:"));

		MailMessage loaded = MailMessage.load(saved);
		assertEquals("Akte 12/24 Müller", loaded.getSubject());
		String html = AsposeMailFunctionsCore.GetHtmlBrowserContent(loaded);
		assertTrue(html.contains("<p>Grüße</p>"), html);
		// Reading back turns the cid reference into the same data URI, so the base64 text must
		// match exactly.
		assertTrue(html.contains("src=\"data:image/png;base64," + png_base64 + "\""), html);

		Attachment attachment = loaded.getAttachments().get(0);
		// With a limit of 100 the text comes back; with a limit of 5 the content is too long, so
		// the given fallback text is returned instead.
		assertEquals("Frist prüfen", AsposeMailFunctionsCore.ExtractAttachmentStringContent(attachment, 100, "zu groß"));
		assertEquals("zu groß", AsposeMailFunctionsCore.ExtractAttachmentStringContent(attachment, 5, "zu groß"));
	}

	@Test
	void plainContentDropsHtmlAndImages() throws Exception
	{
		MailMessage message = new MailMessage();
		message.setSubject("plain");
		AsposeMailFunctionsCore.SetHtmBrowserlContent(message, "<p>x<img src=\"data:image/png;base64,AAAA\"></p>");
		// Switching to plain content after HTML drops the HTML body and its image part, so the
		// saved mail has one text/plain part and no multipart.
		AsposeMailFunctionsCore.SetPlainBrowserContent(message, "<p>Hallo <a href=\"https://example.org\">Seite</a></p><p><br></p><p>Ende &amp; aus</p>");
		String eml = Files.readString(Path.of(SaveEml(message, "plain.eml")));
		assertTrue(eml.contains("Content-Type: text/plain"), eml);
		assertFalse(eml.contains("multipart") || eml.contains("image/png"), eml);

		String html = AsposeMailFunctionsCore.GetHtmlBrowserContent(MailMessage.load(m_dir.resolve("plain.eml").toString()));
		// Read as HTML, the plain text shows a link as its text with the address in brackets, the
		// empty paragraph as <br>, and the entity still escaped.
		assertTrue(html.contains("Hallo Seite (https://example.org) <br>") && html.contains("Ende &amp; aus"), html);
	}

	@Test
	void plainTextSupportComesFromTheServerSetting() throws Exception
	{
		try
		{
			File server_config = new File(Config.GetKanzleiWorkDir(), "serverconfig.xml");
			Properties properties = new Properties();
			properties.setProperty("MAIL_HTML_ENGINE", "plain");
			assertTrue(Config.SaveConfigProp(properties, server_config, 0, 1));
			assertEquals("plain", ServerConfig.GetConfig().GetKeyText("MAIL_HTML_ENGINE"));
			// Clearing the cache makes IsPlainTextSupport read the setting again; without it the
			// value from an earlier read would stay.
			AsposeMailFunctionsCore.PLAINT_TEXT_SUPPORT = null;
			assertTrue(AsposeMailFunctionsCore.IsPlainTextSupport());

			properties.setProperty("MAIL_HTML_ENGINE", "Html");
			assertTrue(Config.SaveConfigProp(properties, server_config, 0, 1));
			AsposeMailFunctionsCore.PLAINT_TEXT_SUPPORT = null;
			// The value Html gives false.
			assertFalse(AsposeMailFunctionsCore.IsPlainTextSupport());
		}
		finally
		{
			// Reset so that later tests do not see the value cached here.
			AsposeMailFunctionsCore.PLAINT_TEXT_SUPPORT = null;
		}
	}
}
