// Stands in for Aspose.PDF for Java's com.aspose.pdf.facades.PdfFileStamp (not served by any
// registry). The tree only closes one; it holds nothing to release.
package com.aspose.pdf.facades;

public class PdfFileStamp {
	public void close() {
	}
}
