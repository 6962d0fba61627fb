/*
 * Combines several CAMT.052 version 8 files into one XML file by copying the balances and entries
 * of every further file into the first report of the first file. main and MergeCamt052Files both
 * run merge, which compiles the report path once and parses each file in list order, and then
 * write the result through SaveMergedXml to a unique temp file. IsMergedCamt052File recognises
 * such output by its name prefix.
 */
package de.zallenex.reader;

import de.zenlatro.config.file.BasicFileHelper;
import de.zenlatro.config.local.Config;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class MergeXMLs
{
	private static final String ZalleNex_MERGED_OUTPUT_XML = "zallenex_merged_output";
	private static final String DOCUMENT_BK_TO_CSTMR_ACCT_RPT_RPT = "/Document/BkToCstmrAcctRpt/Rpt";
/**
 * Merges all ZalleNex files of the resource folder into one file.
 */
	public static void main(String[] args) throws Exception
	{
		  Document doc = null;
		  // main always reads the fixed resource folder, taking only files with the xml extension.
		  List<File> camt052_xml_list = FileHelper
		  .GetFileList("SepaMt940Resource/camt052v8", "xml");

		  doc = merge(DOCUMENT_BK_TO_CSTMR_ACCT_RPT_RPT, camt052_xml_list);

		  SaveMergedXml(doc);
	}

	public static File MergeCamt052Files(List<File> camt052_files_list) throws Exception {
		Document doc = merge(DOCUMENT_BK_TO_CSTMR_ACCT_RPT_RPT, camt052_files_list);

		// An empty list makes merge return null, so nothing is written and an empty-path File is
		// returned.
		if (doc != null)
			return SaveMergedXml(doc);
		else
			return new File("");
	}


	private static Document merge(String  expression, List<File> camt052_xml_list)
			throws Exception {
		if(!camt052_xml_list.isEmpty()) {
			XPathFactory xPathFactory = XPathFactory.newInstance();
			XPath xpath = xPathFactory.newXPath();
			XPathExpression compiledExpression = xpath.compile(expression);
			return merge(compiledExpression, camt052_xml_list);
		}
		return null;
	}

	// Appends the Bal and Ntry nodes of the further files to the report of the first file.
	private static Document merge(XPathExpression expression, List<File> camt052_xml_list)
			throws Exception {
		if(camt052_xml_list.isEmpty()) return null;
		DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
		// Any file with a DOCTYPE now fails to parse; the factory stays at its default of not
		// being namespace aware, so the unprefixed path matches elements by their plain names.
		docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		docBuilderFactory.setIgnoringElementContentWhitespace(true);
		DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();

		File first_052_file = ListHelper.GetFirstElement(camt052_xml_list);
		Document base_document = docBuilder.parse(first_052_file);
		// NODE evaluation yields only the first matching node, so only the first Rpt of the base
		// file receives merged content.
		Node results = GetNode(expression, base_document);
		if (results == null) throw new IOException(StringHelper
				.Format("Die Datei '%s' ist keine gültige CAMT052 version 8 Datei.", first_052_file.getName()));
		for (int i = 1; i < camt052_xml_list.size(); i++) {
			Document merge_doc = docBuilder.parse(camt052_xml_list.get(i));
			Node nextResults = GetNode(expression, merge_doc);
			// Removing the first child on each pass shortens the list until it is empty, which
			// ends the loop. Children other than Bal and Ntry, such as account or sequence number,
			// are discarded. Example: a further Rpt holding Id, Bal, Ntry, Ntry adds Bal, Ntry,
			// Ntry to the end of the base Rpt.
			while (nextResults.hasChildNodes()) {
				Node child_node = nextResults.getFirstChild();
				nextResults.removeChild(child_node);
				if (child_node.getNodeName().equals("Bal") || child_node.getNodeName().equals("Ntry")) {
					// The node belongs to another document, so it is deep-copied into the base
					// document before it can be appended.
					child_node = base_document.importNode(child_node, true);
					results.appendChild(child_node);
				}
			}
		}
		return base_document;
	}

	public static Node GetNode(XPathExpression expression, Document base_document) throws XPathExpressionException {
		if (base_document == null) return null;
		return (Node) expression.evaluate(base_document, XPathConstants.NODE);
	}

	private static File SaveMergedXml(Document doc) throws Exception {
		File merged_file = GetNewMergedCamt052File();
		TransformerFactory transformerFactory = TransformerFactory.newInstance();
		Transformer transformer  = transformerFactory.newTransformer();
		Result output = new StreamResult(merged_file);
		Source input = new DOMSource(doc);
		// A transformer without a stylesheet writes the DOM tree unchanged into the file.
		transformer.transform(input, output);
		return merged_file;
	}

	// Returns a new unique temp file for the merged output.
	public static File GetNewMergedCamt052File() {
		return FileHelper.GetUniqueTempFile(Config.GetTempDir(), ZalleNex_MERGED_OUTPUT_XML, "xml");
	}
	// Check, is the BankKontoFile is an merged CAMT format
	public static boolean IsMergedCamt052File(File konto_file) {
		// Tests the plain file name against the same prefix that GetNewMergedCamt052File passes to
		// GetUniqueTempFile.
		return BasicFileHelper.GetPureFileName(konto_file).startsWith(ZalleNex_MERGED_OUTPUT_XML);
	}
}
