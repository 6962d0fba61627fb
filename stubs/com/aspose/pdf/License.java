// Stands in for Aspose.PDF for Java's com.aspose.pdf.License (not served by any registry).
// This install has no licence: setLicense always refuses, as an unlicensed install does.
package com.aspose.pdf;

import java.io.InputStream;

public class License {
	public void setLicense(InputStream stream) throws Exception {
		throw new Exception("Aspose.PDF stand-in: no licence can be set, the library runs unlicensed.");
	}
}
