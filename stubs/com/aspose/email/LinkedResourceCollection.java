/*
 * Stand-in for com.aspose.email.LinkedResourceCollection of Aspose.Email for Java, which no registry
 * serves: the linked resources of a MailMessage.
 */
package com.aspose.email;

import java.util.ArrayList;

public class LinkedResourceCollection extends ArrayList<LinkedResource>
{
	private static final long serialVersionUID = 1L;

	public void addItem(LinkedResource resource)
	{
		add(resource);
	}
}
