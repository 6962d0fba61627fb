/*
 * Stand-in for com.aspose.email.AlternateViewCollection of Aspose.Email for Java, which no registry
 * serves: the alternate views of a MailMessage.
 */
package com.aspose.email;

import java.util.ArrayList;

public class AlternateViewCollection extends ArrayList<AlternateView>
{
	private static final long serialVersionUID = 1L;
}
