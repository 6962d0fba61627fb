/*
 * Tests three parts of ZugferdHelper: finding and reading invoice XML embedded in a PDF, rewriting
 * the totals of a CrossIndustryInvoice string, and parsing a validator report into
 * EValidationResult. The test PDFs are built with PDFBox and carry one embedded file, whose name
 * decides whether the PDF counts as an e-invoice.
 */
package de.zenlatro.core.erechnung;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ZugferdHelperTest {

	/**
	 * Not static, so each test gets its own folder.
	 */
	@TempDir
	File m_dir;

	/**
	 * A minimal invoice with one tax entry of category S, zero amounts and empty summation
	 * elements that GetCorrectXml has to fill.
	 */
	private static final String CII = "<rsm:CrossIndustryInvoice"
			+ " xmlns:rsm=\"urn:un:unece:uncefact:data:standard:CrossIndustryInvoice:100\""
			+ " xmlns:ram=\"urn:un:unece:uncefact:data:standard:ReusableAggregateBusinessInformationEntity:100\">"
			+ "<rsm:SupplyChainTradeTransaction><ram:ApplicableHeaderTradeSettlement>"
			+ "<ram:ApplicableTradeTax><ram:CalculatedAmount>0</ram:CalculatedAmount><ram:BasisAmount>0</ram:BasisAmount>"
			+ "<ram:CategoryCode>S</ram:CategoryCode></ram:ApplicableTradeTax>"
			+ "<ram:SpecifiedTradeSettlementHeaderMonetarySummation><ram:LineTotalAmount/><ram:ChargeTotalAmount/>"
			+ "<ram:AllowanceTotalAmount/><ram:TaxBasisTotalAmount/><ram:TaxTotalAmount/><ram:GrandTotalAmount/>"
			+ "<ram:TotalPrepaidAmount/><ram:DuePayableAmount/></ram:SpecifiedTradeSettlementHeaderMonetarySummation>"
			+ "</ram:ApplicableHeaderTradeSettlement></rsm:SupplyChainTradeTransaction></rsm:CrossIndustryInvoice>";

	/** A PDF with one attached file of that name, described as "Rechnungsdaten". */
	private File MakePdf(String name, String attachment) throws Exception {
		File file = new File(m_dir, name);
		try (PDDocument doc = new PDDocument()) {
			doc.addPage(new PDPage());
			PDComplexFileSpecification spec = new PDComplexFileSpecification();
			spec.setFile(attachment);
			spec.setFileUnicode(attachment);
			spec.setFileDescription("Rechnungsdaten");
			spec.setEmbeddedFile(new PDEmbeddedFile(doc, new ByteArrayInputStream(CII.getBytes(StandardCharsets.UTF_8))));
			PDEmbeddedFilesNameTreeNode tree = new PDEmbeddedFilesNameTreeNode();
			// The name-tree key is the attachment name, which is what the helper's e-invoice check
			// is tested on below.
			tree.setNames(Map.of(attachment, spec));
			PDDocumentNameDictionary names = new PDDocumentNameDictionary(doc.getDocumentCatalog());
			names.setEmbeddedFiles(tree);
			doc.getDocumentCatalog().setNames(names);
			doc.save(file);
		}
		return file;
	}

	@Test
	void readsTheInvoiceXmlOfAnEInvoicePdf() throws Exception {
		File erechnung = MakePdf("erechnung.pdf", "factur-x.xml");
		assertTrue(ZugferdHelper.IsERechnung(erechnung));
		// The attachment's single line of text comes back followed by a newline.
		assertEquals(CII + "\n", ZugferdHelper.ReadInvoiceXml(erechnung));

		File other = MakePdf("anlage.pdf", "notiz.xml");
		assertFalse(ZugferdHelper.IsERechnung(other));
		// A PDF whose attachment has another name is not an e-invoice, and reading it gives an
		// empty string rather than an error.
		assertEquals("", ZugferdHelper.ReadInvoiceXml(other));
		// A file that does not exist is reported as no e-invoice.
		assertFalse(ZugferdHelper.IsERechnung(new File(m_dir, "fehlt.pdf")));
	}

	@Test
	void getCorrectXmlRewritesTheTotals() throws Exception {
		// Grand total is 100 + 19 + 5 = 124 and the amount due is 124 − 24 = 100; every amount
		// written is formatted with two decimals.
		String xml = ZugferdHelper.GetCorrectXml(CII, new BigDecimal("100"), new BigDecimal("19"), new BigDecimal("5"),
				new BigDecimal("24"));
		for (String expected : new String[] { "<ram:LineTotalAmount>100.00<", "<ram:TaxTotalAmount>19.00<",
				"<ram:GrandTotalAmount>124.00<", "<ram:TotalPrepaidAmount>24.00<", "<ram:DuePayableAmount>100.00<",
				"<ram:CalculatedAmount>19.00<", "<ram:BasisAmount>100.00<" })
			assertTrue(xml.contains(expected), expected);
	}

	@Test
	void getCorrectXmlWithoutStandardRateSetsTheTotals() throws Exception {
		// With category E instead of S the amounts passed are zero except the first.
		String xml = ZugferdHelper.GetCorrectXml(CII.replace(">S<", ">E<"), new BigDecimal("100"), BigDecimal.ZERO,
				BigDecimal.ZERO, BigDecimal.ZERO);
		assertTrue(xml.contains("<ram:DuePayableAmount>100.00<"), xml);
		// The tax entry keeps its original unformatted 0 here, while the due amount is still
		// written as 100.00.
		assertTrue(xml.contains("<ram:CalculatedAmount>0<"), xml);
	}

	@Test
	void readsAValidationReport() throws Exception {
		String report = "<validation filename=\"re.pdf\" datetime=\"2024-05-01\">"
				+ "<pdf><summary status=\"valid\"/></pdf>"
				+ "<xml><info><version>2.2</version><validator version=\"1.5\"/><rules><fired>40</fired><failed>1</failed></rules>"
				+ "<duration>12</duration></info><summary status=\"invalid\"/>"
				+ "<messages><error type=\"4\" location=\"/rsm:CrossIndustryInvoice\">BR-16</error></messages></xml>"
				+ "<summary status=\"invalid\"/></validation>";
		EValidationResult result = ZugferdHelper.ReadValidator(report);
		assertEquals("re.pdf", result.filename);
		// The overall summary is invalid, so isValid is false even though the PDF part's own
		// summary is valid.
		assertFalse(result.isValid());
		assertEquals("valid", result.pdf.summary.status);
		assertEquals(40, result.xml.info.rules.fired);
		assertEquals(1, result.xml.info.rules.failed);
		assertEquals(12L, result.xml.info.duration);
		// The error's text content, BR-16, is mapped to its value field.
		assertEquals("BR-16", result.xml.messages.errors.get(0).value);
	}
}
