/*
 * Stand-in for com.aspose.email.EmlSaveOptions of Aspose.Email for Java, which no registry serves:
 * MailMessage.save writes the message as an RFC 822 .eml file (through JavaMail).
 */
package com.aspose.email;

public class EmlSaveOptions extends SaveOptions
{
	/** The eml format is the only save type there is. */
	public EmlSaveOptions(MailMessageSaveType save_type)
	{
	}
}
