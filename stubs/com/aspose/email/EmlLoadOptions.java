/*
 * Stand-in for com.aspose.email.EmlLoadOptions of Aspose.Email for Java, which no registry serves:
 * options of MailMessage.load for .eml files.
 */
package com.aspose.email;

import java.nio.charset.Charset;

public class EmlLoadOptions
{
	private Charset m_PreferredTextEncoding = null;

	/** Charset for text parts that declare none (MIME would read them as US-ASCII). */
	public void setPreferredTextEncoding(Charset charset)
	{
		m_PreferredTextEncoding = charset;
	}

	Charset GetPreferredTextEncoding()
	{
		return m_PreferredTextEncoding;
	}
}
