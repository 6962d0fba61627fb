/*
 * Stand-in for com.aspose.email.MailMessageSaveType of Aspose.Email for Java, which no registry
 * serves: the file format of EmlSaveOptions. Only the .eml format is used.
 */
package com.aspose.email;

public class MailMessageSaveType
{
	private static final MailMessageSaveType EML_FORMAT = new MailMessageSaveType();

	private MailMessageSaveType()
	{
	}

	public static MailMessageSaveType getEmlFormat()
	{
		return EML_FORMAT;
	}
}
