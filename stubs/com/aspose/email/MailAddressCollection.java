/*
 * Stand-in for com.aspose.email.MailAddressCollection of Aspose.Email for Java, which no registry
 * serves: the recipients of a MailMessage, parsed by JavaMail.
 */
package com.aspose.email;

import java.io.UnsupportedEncodingException;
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
			{
				// the name is MIME encoded so the header stays ASCII
				if (address.getPersonal() != null)
					address = new InternetAddress(address.getAddress(), address.getPersonal(), "UTF-8");
				add(address);
			}
		}
		catch (AddressException | UnsupportedEncodingException e)
		{
			throw new IllegalArgumentException("invalid mail address: " + addresses, e);
		}
	}
}
