// Stands in for Aspose.PDF for Java's com.aspose.pdf.CheckboxField (not served by any registry): a
// check box form field; its value is the name of its state ("Off" when not checked).
package com.aspose.pdf;

import org.apache.pdfbox.pdmodel.interactive.form.PDField;

public class CheckboxField extends Field {
	CheckboxField(PDField field) {
		super(field);
	}
}
