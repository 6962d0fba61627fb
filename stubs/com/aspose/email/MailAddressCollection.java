/*
 * Stand-in for com.aspose.email.MailAddressCollection of Aspose.Email for Java, which no registry
 * serves: the recipients of a MailMessage, parsed by JavaMail.
 */
package com.aspose.email;

import java.util.ArrayList;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class MailAddressCollection extends ArrayList<InternetAddress>
{
	private static final long serialVersionUID = 1L;

	/** Adds each address of a comma separated list such as "a@b.de, Name <c@d.de>". */
	public void add(String addresses)
	{
		try
		{
			for (InternetAddress address : InternetAddress.parse(addresses))
				add(address);
		}
		catch (AddressException e)
		{
			throw new IllegalArgumentException("invalid mail address: " + addresses, e);
		}
	}
}
