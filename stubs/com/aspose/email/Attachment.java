/*
 * Stand-in for com.aspose.email.Attachment of Aspose.Email for Java, which no registry serves:
 * a file attached to a MailMessage, read from and written to MIME parts through JavaMail.
 */
package com.aspose.email;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;

import javax.activation.DataHandler;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeUtility;
import javax.mail.util.ByteArrayDataSource;

public class Attachment
{
	private final String m_Name;
	private final String m_ContentType;
	private final byte[] m_Content;
	private final ContentDisposition m_ContentDisposition;

	Attachment(String name, String content_type, byte[] content, ContentDisposition content_disposition)
	{
		m_Name = name;
		m_ContentType = content_type;
		m_Content = content;
		m_ContentDisposition = content_disposition;
	}

	/** Null when the part had no Content-Disposition header. */
	public ContentDisposition getContentDisposition()
	{
		return m_ContentDisposition;
	}

	/** The charset the content type declares, null if it declares none or an unknown one. */
	public Charset getPreferredTextEncoding()
	{
		return MailMessage.GetCharset(m_ContentType);
	}

	/** Writes the decoded content. */
	public void save(OutputStream stream)
	{
		try
		{
			stream.write(m_Content);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	MimeBodyPart ToBodyPart() throws MessagingException
	{
		MimeBodyPart part = new MimeBodyPart();
		part.setDataHandler(new DataHandler(new ByteArrayDataSource(m_Content, m_ContentType)));
		javax.mail.internet.ContentDisposition disposition = new javax.mail.internet.ContentDisposition(Part.ATTACHMENT);
		if (m_Name != null)
		{
			try
			{
				disposition.setParameter("filename", MimeUtility.encodeText(m_Name, "UTF-8", null));
			}
			catch (java.io.UnsupportedEncodingException e)
			{
				throw new MessagingException("file name", e);
			}
		}
		disposition.setParameter("size", Long.toString(m_Content.length));
		part.setHeader("Content-Disposition", disposition.toString());
		return part;
	}
}
