// Stands in for Aspose.PDF for Java's com.aspose.pdf.Field (not served by any registry): one form
// field of a Document.
package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.interactive.form.PDField;

public class Field {
	final PDField m_field;

	Field(PDField field) {
		m_field = field;
	}

	/**
	 * The name with the names of its parents, dot-separated.
	 */
	public String getFullName() {
		return m_field.getFullyQualifiedName();
	}

	public String getValue() {
		return m_field.getValueAsString();
	}
}
