/*
 * Stand-in for com.aspose.email.ContentDisposition of Aspose.Email for Java, which no registry
 * serves: the Content-Disposition of an attachment.
 */
package com.aspose.email;

public class ContentDisposition
{
	private final long m_Size;

	ContentDisposition(long size)
	{
		m_Size = size;
	}

	/** The size in bytes: the header's size parameter if it has one, else the decoded content length. */
	public long getSize()
	{
		return m_Size;
	}
}
