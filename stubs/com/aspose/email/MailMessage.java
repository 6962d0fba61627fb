/*
 * Stand-in for com.aspose.email.MailMessage of Aspose.Email for Java, which no registry serves.
 * A mail held as subject, recipients, one body (HTML or plain text), alternate views, linked
 * resources and attachments. Reading and writing .eml files is handed to JavaMail (javax.mail),
 * the HTML of the body to jsoup.
 */
package com.aspose.email;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.mail.Header;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.internet.ContentType;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.InternetHeaders;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimePart;
import javax.mail.internet.MimeUtility;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Entities;

public class MailMessage
{
	private static final Session SESSION = Session.getInstance(new Properties());

	private String m_Subject = "";
	private final MailAddressCollection m_To = new MailAddressCollection();
	/** The other headers of a loaded mail (From, Cc, Date, ...), written back on save. */
	private final InternetHeaders m_Headers = new InternetHeaders();
	private String m_Body = null;
	private boolean m_IsBodyHtml = false;
	private Charset m_BodyEncoding = null;
	private final AlternateViewCollection m_AlternateViews = new AlternateViewCollection();
	private final LinkedResourceCollection m_LinkedResources = new LinkedResourceCollection();
	private final List<Attachment> m_Attachments = new ArrayList<>();

	public String getSubject()
	{
		return m_Subject;
	}

	public void setSubject(String subject)
	{
		m_Subject = subject;
	}

	public void setHtmlBody(String html)
	{
		m_Body = html;
		m_IsBodyHtml = true;
	}

	public void setBody(String text)
	{
		m_Body = text;
		m_IsBodyHtml = false;
	}

	public MailAddressCollection getTo()
	{
		return m_To;
	}

	/** The charset of the body as loaded; null for a body that declared none. */
	public Charset getBodyEncoding()
	{
		return m_BodyEncoding;
	}

	public AlternateViewCollection getAlternateViews()
	{
		return m_AlternateViews;
	}

	public LinkedResourceCollection getLinkedResources()
	{
		return m_LinkedResources;
	}

	/** The attachments; the only way to reach an Attachment. */
	public List<Attachment> getAttachments()
	{
		return m_Attachments;
	}

	public static MailMessage load(String file)
	{
		return load(file, new EmlLoadOptions());
	}

	/**
	 * This stub parses the file only as MIME, unlike Aspose.Email, whose load also recognises
	 * other formats such as Outlook MSG.
	 */
	public static MailMessage load(String file, EmlLoadOptions options)
	{
		try (InputStream stream = new BufferedInputStream(new FileInputStream(file)))
		{
			MimeMessage mime = new MimeMessage(SESSION, stream);
			MailMessage message = new MailMessage();
			message.ReadHeaders(mime);
			message.ReadPart(mime, options.GetPreferredTextEncoding());
			// An alternative of plain views only: the first view is the body.
			if (message.m_Body == null && !message.m_AlternateViews.isEmpty())
			{
				AlternateView view = message.m_AlternateViews.remove(0);
				message.setBody(view.GetText());
			}
			return message;
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		catch (MessagingException e)
		{
			throw new IllegalArgumentException("mail cannot be read: " + file, e);
		}
	}

	public void save(String file, SaveOptions options)
	{
		try
		{
			// In this stub, any SaveOptions other than HtmlSaveOptions writes an .eml file, unlike
			// Aspose.Email, whose save options also produce formats such as MSG.
			if (options instanceof HtmlSaveOptions)
				SaveHtml(file, (HtmlSaveOptions) options);
			else
				SaveEml(file);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		catch (MessagingException e)
		{
			throw new IllegalStateException("mail cannot be written: " + file, e);
		}
	}

	private void ReadHeaders(MimeMessage mime) throws MessagingException
	{
		String subject = mime.getSubject();
		m_Subject = subject != null ? subject : "";

		Enumeration<?> headers = mime.getAllHeaders();
		while (headers.hasMoreElements())
		{
			Header header = (Header) headers.nextElement();
			String name = header.getName();
			if (name.equalsIgnoreCase("Subject") || name.equalsIgnoreCase("MIME-Version") || name.regionMatches(true, 0, "Content-", 0, 8))
				continue;
			if (name.equalsIgnoreCase("To"))
			{
				try
				{
					for (InternetAddress address : InternetAddress.parseHeader(header.getValue(), false))
						m_To.add(address);
					continue;
				}
				catch (MessagingException e)
				{
					// kept as it came
				}
			}
			m_Headers.addHeader(name, header.getValue());
		}
	}

	private void ReadPart(Part part, Charset preferred) throws MessagingException, IOException
	{
		if (part.isMimeType("multipart/*"))
		{
			Multipart multipart = (Multipart) part.getContent();
			boolean alternative = part.isMimeType("multipart/alternative");
			boolean related = part.isMimeType("multipart/related");
			for (int i = 0; i < multipart.getCount(); i++)
			{
				Part sub = multipart.getBodyPart(i);
				if (alternative && sub.isMimeType("text/plain") && !IsAttachment(sub))
					m_AlternateViews.add(new AlternateView(ReadText(sub, preferred), "text/plain", GetTextCharset(sub, preferred)));
				else if (related && i > 0 && !IsAttachment(sub))
					m_LinkedResources.add(new LinkedResource(ReadBytes(sub), BaseType(sub.getContentType()), GetContentId(sub)));
				else
					ReadPart(sub, preferred);
			}
			return;
		}

		if (m_Body == null && !IsAttachment(part) && (part.isMimeType("text/html") || part.isMimeType("text/plain")))
		{
			m_Body = ReadText(part, preferred);
			m_IsBodyHtml = part.isMimeType("text/html");
			m_BodyEncoding = GetTextCharset(part, preferred);
			return;
		}

		byte[] content = ReadBytes(part);
		String name = part.getFileName();
		if (name != null)
			name = MimeUtility.decodeText(name);
		ContentDisposition disposition = null;
		String[] disposition_header = part.getHeader("Content-Disposition");
		if (disposition_header != null)
		{
			String size = new javax.mail.internet.ContentDisposition(disposition_header[0]).getParameter("size");
			disposition = new ContentDisposition(size != null && size.trim().matches("\\d{1,18}") ? Long.parseLong(size.trim()) : content.length);
		}
		String content_type = BaseType(part.getContentType());
		Charset charset = GetCharset(part.getContentType());
		if (charset != null)
			content_type += "; charset=" + charset.name();
		m_Attachments.add(new Attachment(name, content_type, content, disposition));
	}

	private static boolean IsAttachment(Part part) throws MessagingException
	{
		return Part.ATTACHMENT.equalsIgnoreCase(part.getDisposition());
	}

	private static byte[] ReadBytes(Part part) throws MessagingException, IOException
	{
		try (InputStream stream = part.getInputStream())
		{
			return stream.readAllBytes();
		}
	}

	private static String ReadText(Part part, Charset preferred) throws MessagingException, IOException
	{
		Charset charset = GetTextCharset(part, preferred);
		return new String(ReadBytes(part), charset != null ? charset : StandardCharsets.UTF_8);
	}

	/** The declared charset, else the preferred one; null when there is neither. */
	private static Charset GetTextCharset(Part part, Charset preferred) throws MessagingException
	{
		Charset charset = GetCharset(part.getContentType());
		return charset != null ? charset : preferred;
	}

	private static String GetContentId(Part part) throws MessagingException
	{
		String[] ids = part.getHeader("Content-ID");
		if (ids == null)
			return null;
		String id = ids[0].trim();
		if (id.startsWith("<") && id.endsWith(">"))
			id = id.substring(1, id.length() - 1);
		return id;
	}

	/** The charset parameter of a content type; null if there is none or Java does not know it. */
	static Charset GetCharset(String content_type)
	{
		try
		{
			String name = new ContentType(content_type).getParameter("charset");
			if (name == null)
				return null;
			return Charset.forName(MimeUtility.javaCharset(name.trim()));
		}
		catch (Exception e)
		{
			return null;
		}
	}

	static String BaseType(String content_type)
	{
		try
		{
			return new ContentType(content_type).getBaseType().toLowerCase();
		}
		catch (MessagingException e)
		{
			return "application/octet-stream";
		}
	}

	/** The given charset if it can hold the text, else UTF-8. */
	static Charset GetWriteCharset(Charset charset, String text)
	{
		if (charset != null && charset.newEncoder().canEncode(text))
			return charset;
		return StandardCharsets.UTF_8;
	}

	private void SaveEml(String file) throws MessagingException, IOException
	{
		MimeMessage mime = new MimeMessage(SESSION);
		Enumeration<?> headers = m_Headers.getAllHeaders();
		while (headers.hasMoreElements())
		{
			Header header = (Header) headers.nextElement();
			mime.addHeader(header.getName(), header.getValue());
		}
		if (m_Subject != null && !m_Subject.isEmpty())
			mime.setSubject(m_Subject, "UTF-8");
		if (!m_To.isEmpty())
			mime.setRecipients(MimeMessage.RecipientType.TO, m_To.toArray(new InternetAddress[0]));

		if (m_Attachments.isEmpty())
			FillViews(mime);
		else
		{
			MimeMultipart mixed = new MimeMultipart("mixed");
			MimeBodyPart main = new MimeBodyPart();
			FillViews(main);
			mixed.addBodyPart(main);
			for (Attachment attachment : m_Attachments)
				mixed.addBodyPart(attachment.ToBodyPart());
			mime.setContent(mixed);
		}

		mime.saveChanges();
		try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(file)))
		{
			mime.writeTo(stream);
		}
	}

	/** The alternate views first, the body last, as the richest rendition. */
	private void FillViews(MimePart target) throws MessagingException
	{
		if (m_AlternateViews.isEmpty())
		{
			FillBody(target);
			return;
		}
		MimeMultipart alternative = new MimeMultipart("alternative");
		for (AlternateView view : m_AlternateViews)
			alternative.addBodyPart(view.ToBodyPart());
		MimeBodyPart main = new MimeBodyPart();
		FillBody(main);
		alternative.addBodyPart(main);
		target.setContent(alternative);
	}

	/** An HTML body with linked resources becomes multipart/related. */
	private void FillBody(MimePart target) throws MessagingException
	{
		String body = m_Body != null ? m_Body : "";
		String charset = GetWriteCharset(m_BodyEncoding, body).name();
		String subtype = m_IsBodyHtml ? "html" : "plain";
		if (!m_IsBodyHtml || m_LinkedResources.isEmpty())
		{
			target.setText(body, charset, subtype);
			return;
		}
		MimeMultipart related = new MimeMultipart("related");
		MimeBodyPart html = new MimeBodyPart();
		html.setText(body, charset, subtype);
		related.addBodyPart(html);
		for (LinkedResource resource : m_LinkedResources)
			related.addBodyPart(resource.ToBodyPart());
		target.setContent(related);
	}

	private void SaveHtml(String file, HtmlSaveOptions options) throws IOException
	{
		String html;
		if (m_Body == null)
			html = "";
		else if (m_IsBodyHtml)
			html = m_Body;
		else
			html = "<html><body>" + Entities.escape(m_Body).replace("\r\n", "\n").replace("\n", "<br>\n") + "</body></html>";

		if (options.GetResourceRenderingMode() == HtmlSaveOptions.EMBED_RESOURCES)
			html = EmbedLinkedResources(html);

		Charset charset = m_BodyEncoding != null ? m_BodyEncoding : StandardCharsets.UTF_8;
		if (options.IsCheckBodyContentEncoding() && !charset.newEncoder().canEncode(html))
		{
			charset = StandardCharsets.UTF_8;
			m_BodyEncoding = charset;
		}
		Files.write(Paths.get(file), html.getBytes(charset));
	}

	/** Turns src="cid:id" of a linked resource into a data: URI; HTML without such links stays untouched. */
	private String EmbedLinkedResources(String html)
	{
		Document document = Jsoup.parse(html);
		boolean changed = false;
		for (Element element : document.select("[src^=cid:]"))
		{
			String content_id = element.attr("src").substring(4);
			for (LinkedResource resource : m_LinkedResources)
			{
				if (content_id.equals(resource.GetContentId()))
				{
					element.attr("src", "data:" + resource.GetMediaType() + ";base64," + Base64.getEncoder().encodeToString(resource.GetContent()));
					changed = true;
					break;
				}
			}
		}
		if (!changed)
			return html;
		document.outputSettings().prettyPrint(false);
		return document.outerHtml();
	}
}
