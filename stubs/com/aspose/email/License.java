/*
 * Stand-in for com.aspose.email.License of Aspose.Email for Java, which no registry serves.
 * No licence is shipped and none can be set: setLicense always refuses, as an unlicensed install does.
 */
package com.aspose.email;

import java.io.InputStream;

public class License
{
	public void setLicense(InputStream stream)
	{
		throw new IllegalStateException("No licence can be set: this mail library stand-in accepts none.");
	}
}
