/*
 * Stand-in for com.aspose.email.AlternateView of Aspose.Email for Java, which no registry serves:
 * another rendition of the body (for example the text/plain part beside an HTML body).
 */
package com.aspose.email;

import java.nio.charset.Charset;

import javax.mail.MessagingException;
import javax.mail.internet.MimeBodyPart;

public class AlternateView
{
	private final String m_Text;
	private final String m_MediaType;
	private final Charset m_Charset;

	AlternateView(String text, String media_type, Charset charset)
	{
		m_Text = text;
		m_MediaType = media_type;
		m_Charset = charset;
	}

	String GetText()
	{
		return m_Text;
	}

	MimeBodyPart ToBodyPart() throws MessagingException
	{
		MimeBodyPart part = new MimeBodyPart();
		String subtype = m_MediaType.substring(m_MediaType.indexOf('/') + 1);
		part.setText(m_Text, MailMessage.GetWriteCharset(m_Charset, m_Text).name(), subtype);
		return part;
	}
}
