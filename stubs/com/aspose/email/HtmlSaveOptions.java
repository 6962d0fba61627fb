/*
 * Stand-in for com.aspose.email.HtmlSaveOptions of Aspose.Email for Java, which no registry serves:
 * MailMessage.save writes the body as an HTML file.
 */
package com.aspose.email;

public class HtmlSaveOptions extends SaveOptions
{
	/** Resource rendering mode that puts the linked resources into the HTML as data: URIs. */
	static final int EMBED_RESOURCES = 1;

	private int m_ResourceRenderingMode = 0;
	private boolean m_CheckBodyContentEncoding = false;

	/**
	 * 1 (EMBED_RESOURCES): cid: links to linked resources become data: URIs; any other value
	 * leaves the cid: links as they are.
	 */
	public void setResourceRenderingMode(int mode)
	{
		m_ResourceRenderingMode = mode;
	}

	/**
	 * When true, a body that its body encoding cannot hold is written as UTF-8 and the message's
	 * body encoding becomes UTF-8; otherwise such characters are lost in the body encoding.
	 */
	public void setCheckBodyContentEncoding(boolean check)
	{
		m_CheckBodyContentEncoding = check;
	}

	int GetResourceRenderingMode()
	{
		return m_ResourceRenderingMode;
	}

	boolean IsCheckBodyContentEncoding()
	{
		return m_CheckBodyContentEncoding;
	}
}
