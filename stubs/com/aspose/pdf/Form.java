// Stands in for Aspose.PDF for Java's com.aspose.pdf.Form (not served by any registry): the form
// (AcroForm) of a Document.
package com.aspose.pdf;

import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDNonTerminalField;

public class Form {
	private final PDAcroForm m_acro_form;

	Form(PDAcroForm acro_form) {
		m_acro_form = acro_form;
	}

	/**
	 * All fields that hold a value (the leaves of the field tree); none for a PDF without a form.
	 */
	public Field[] getFields() {
		List<Field> list = new ArrayList<>();
		if (m_acro_form != null) {
			for (PDField field : m_acro_form.getFieldTree()) {
				if (field instanceof PDNonTerminalField)
					continue;
				list.add(field instanceof PDCheckBox ? new CheckboxField(field) : new Field(field));
			}
		}
		return list.toArray(new Field[0]);
	}
}
