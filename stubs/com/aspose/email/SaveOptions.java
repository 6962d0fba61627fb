/*
 * Stand-in for com.aspose.email.SaveOptions of Aspose.Email for Java, which no registry serves:
 * the base of the options that pick the format MailMessage.save writes.
 */
package com.aspose.email;

public abstract class SaveOptions
{
	public static HtmlSaveOptions getDefaultHtml()
	{
		return new HtmlSaveOptions();
	}
}
