// Stands in for Aspose.Words for Java's com.aspose.words.License (not served by any registry).
// This install has no licence: setLicense always refuses, as an unlicensed install does.
package com.aspose.words;

import java.io.InputStream;

public class License {
	public void setLicense(InputStream stream) throws Exception {
		throw new Exception("Aspose.Words stand-in: no licence can be set, the library runs unlicensed.");
	}
}
