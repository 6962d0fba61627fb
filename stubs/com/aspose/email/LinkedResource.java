/*
 * Stand-in for com.aspose.email.LinkedResource of Aspose.Email for Java, which no registry serves:
 * a resource (an image) the HTML body refers to as "cid:<content id>"; saved as a part of a
 * multipart/related body through JavaMail.
 */
package com.aspose.email;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import javax.activation.DataHandler;
import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.MimeBodyPart;
import javax.mail.util.ByteArrayDataSource;

public class LinkedResource
{
	private final byte[] m_Content;
	private final String m_MediaType;
	private String m_ContentId = null;

	/** Reads the whole stream; the caller may close it afterwards. */
	public LinkedResource(InputStream stream, String media_type)
	{
		try
		{
			m_Content = stream.readAllBytes();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		m_MediaType = media_type;
	}

	LinkedResource(byte[] content, String media_type, String content_id)
	{
		m_Content = content;
		m_MediaType = media_type;
		m_ContentId = content_id;
	}

	public void setContentId(String content_id)
	{
		m_ContentId = content_id;
	}

	String GetContentId()
	{
		return m_ContentId;
	}

	String GetMediaType()
	{
		return m_MediaType;
	}

	byte[] GetContent()
	{
		return m_Content;
	}

	MimeBodyPart ToBodyPart() throws MessagingException
	{
		MimeBodyPart part = new MimeBodyPart();
		part.setDataHandler(new DataHandler(new ByteArrayDataSource(m_Content, m_MediaType)));
		if (m_ContentId != null)
			part.setContentID("<" + m_ContentId + ">");
		part.setDisposition(Part.INLINE);
		return part;
	}
}
