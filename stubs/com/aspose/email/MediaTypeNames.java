/*
 * Stand-in for com.aspose.email.MediaTypeNames of Aspose.Email for Java, which no registry serves:
 * the MIME type names the tree uses.
 */
package com.aspose.email;

public class MediaTypeNames
{
	public static class Image
	{
		public static final String PNG = "image/png";
	}
}
