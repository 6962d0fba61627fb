/*
 * Reads invoice XML embedded as a PDF attachment and rewrites its header monetary totals from
 * amounts supplied by the caller. ReadInvoiceXml and IsERechnung open the PDF and scan its
 * embedded files for a name listed in ANLAGE_ERECHNUNG_LIST. GetStringFromFile turns the matching
 * attachment into text. GetCorrectXml then parses that text, sets the summation and standard-rate
 * tax amounts, and serializes it back. ReadValidator hands a validation result string to
 * EValidationReader.
 */
package de.zenlatro.core.erechnung;

import com.aspose.pdf.Document;
import com.aspose.pdf.EmbeddedFileCollection;
import com.aspose.pdf.FileSpecification;

import de.zenlatro.core.helper.ListHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ZugferdHelper
{
  /**
   * Exact attachment names that mark a PDF as carrying invoice XML; matching is case-sensitive
   * because List.contains uses String.equals.
   */
  public static final List<String> ANLAGE_ERECHNUNG_LIST =	
			ListHelper.GetList(new String [] {"ZUGFeRD-invoice.xml",
                                        		    "factur-x.xml"});
		
  /**
   * Returns the text of the first embedded file, in collection order, whose name is in
   * ANLAGE_ERECHNUNG_LIST. It returns an empty string when the path is not a regular file, when no
   * attachment matches, or when opening or reading throws; in that last case the stack trace is
   * printed.
   */
  public static String ReadInvoiceXml(File pdf_file)
  {
    if(pdf_file.exists()==false || pdf_file.isFile()==false)
      return "";
    
    try
    {
      Document pdfDocument = new Document(pdf_file.getAbsolutePath());
      EmbeddedFileCollection embeddedFiles = pdfDocument.getEmbeddedFiles();
  
      for (FileSpecification file : embeddedFiles) 
      {
        String filename = file.getName();
  
        // Matches on the attachment name, as IsERechnung does.
        if (ANLAGE_ERECHNUNG_LIST.contains(filename)) 
        {
          return GetStringFromFile(file);
        }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();      
    }
    
    return "";
  }

  /**
   * Parses the XML, overwrites the header monetary summation and the first standard-rate (category
   * S) tax entry with totals derived from the four amounts, and returns the document
   * pretty-printed. Charge and allowance totals count as zero and their elements are left as they
   * were, so the tax basis equals netto_betrag. Example: netto 100.00, tax 19.00, tax-free 5.00
   * and prepayment 30.00 give tax basis 100.00, grand total 124.00 and due amount 94.00. Each
   * value is cut to two decimals with RoundingMode.DOWN, so 19.999 becomes 19.99.
   */
  public static String GetCorrectXml(String xml, BigDecimal netto_betrag, BigDecimal steuer_betrag, BigDecimal steuerfrei_betrag, BigDecimal anzahlung) throws IOException, JDOMException 
  {
    SAXBuilder saxBuilder = new SAXBuilder();
    // keine externen entities und dtds laden
    saxBuilder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    saxBuilder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    saxBuilder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    org.jdom.Document document = saxBuilder.build(new java.io.StringReader(xml));

    // The rsm namespace holds SupplyChainTradeTransaction directly under the root, and ram holds
    // the nested aggregate elements; a lookup with the wrong namespace returns null.
    Namespace namespace_ram = Namespace.getNamespace("ram", "urn:un:unece:uncefact:data:standard:ReusableAggregateBusinessInformationEntity:100");
    Namespace namespace_rsm = Namespace.getNamespace("rsm", "urn:un:unece:uncefact:data:standard:CrossIndustryInvoice:100");

    // wurzel
    Element rootElement = document.getRootElement();
    // Diagnostic output only: the root name and each direct child with its namespace go to
    // standard output.
    System.out.println("Root Element: " + rootElement.getName());

    for (Object child : rootElement.getChildren()) 
    {
        Element childelement = (Element) child;
        System.out.println("Child Element: " + childelement.getName() + " " + childelement.getNamespace());
    }

    // Each step reads a child of the previous element, so the transaction, the header settlement
    // and its monetary summation must all exist for the later getChild calls.
    Element SpecifiedSupplyChainTradeTransaction = rootElement.getChild("SupplyChainTradeTransaction", namespace_rsm);

    Element ApplicableHeaderTradeSettlement = SpecifiedSupplyChainTradeTransaction.getChild("ApplicableHeaderTradeSettlement", namespace_ram);

    Element SpecifiedTradeSettlementMonetarySummation = ApplicableHeaderTradeSettlement.getChild("SpecifiedTradeSettlementHeaderMonetarySummation", namespace_ram);

    List<Element> ApplicableTradeTaxList = ApplicableHeaderTradeSettlement.getChildren("ApplicableTradeTax", namespace_ram);

    Element CalculatedAmount = null;
    Element BasisAmount = null;

    // Only the first ApplicableTradeTax whose CategoryCode text is exactly S is used; entries for
    // other categories keep their amounts.
    for (Element element : ApplicableTradeTaxList) 
    {
      Element category = element.getChild("CategoryCode", namespace_ram);

      if (category != null)
      {
        if (category.getValue().equals("S"))
        {
          CalculatedAmount = element.getChild("CalculatedAmount", namespace_ram);
          BasisAmount = element.getChild("BasisAmount", namespace_ram);
          break; // nur der erste wird benötigt
        }
      }
    }
    
    // steuersätze werden vernachlässigt!!!!

    Element lineTotalAmountElement = SpecifiedTradeSettlementMonetarySummation.getChild("LineTotalAmount", namespace_ram); 
    Element chargeTotalAmountElement = SpecifiedTradeSettlementMonetarySummation.getChild("ChargeTotalAmount", namespace_ram);
    Element allowanceTotalAmountElement = SpecifiedTradeSettlementMonetarySummation.getChild("AllowanceTotalAmount", namespace_ram);
    Element taxBasisTotalAmountElement = SpecifiedTradeSettlementMonetarySummation.getChild("TaxBasisTotalAmount", namespace_ram);
    Element taxTotalAmountElement = SpecifiedTradeSettlementMonetarySummation.getChild("TaxTotalAmount", namespace_ram);
    Element grandTotalAmountElement = SpecifiedTradeSettlementMonetarySummation.getChild("GrandTotalAmount", namespace_ram);
    Element totalPrepaidAmountElement = SpecifiedTradeSettlementMonetarySummation.getChild("TotalPrepaidAmount", namespace_ram);
    Element duePayableAmountElement = SpecifiedTradeSettlementMonetarySummation.getChild("DuePayableAmount", namespace_ram);

    BigDecimal lineTotalAmount = netto_betrag;

    BigDecimal chargeTotalAmount = BigDecimal.ZERO;
    BigDecimal allowanceTotalAmount = BigDecimal.ZERO;
    BigDecimal prepaidTotalAmount = anzahlung;

    BigDecimal taxBasisTotalAmount = lineTotalAmount.add(chargeTotalAmount).subtract(allowanceTotalAmount);

    BigDecimal taxTotalAmount = steuer_betrag;

    // Tax-free amounts are added to the grand total but not to the tax basis.
    BigDecimal grandTotalAmount = (BigDecimal.ZERO).add(netto_betrag).add(steuer_betrag).add(steuerfrei_betrag);

    // The due amount is the grand total less the prepayment; a prepayment larger than the total
    // gives a negative value.
    BigDecimal duePayableAmount = (BigDecimal.ZERO).add(grandTotalAmount).subtract(prepaidTotalAmount);

    // Setze die neuen Text-Inhalte
    lineTotalAmountElement.setText(lineTotalAmount.setScale(2,RoundingMode.DOWN).toString());
    taxTotalAmountElement.setText(taxTotalAmount.setScale(2, RoundingMode.DOWN).toString());
    taxBasisTotalAmountElement.setText(taxBasisTotalAmount.setScale(2, RoundingMode.DOWN).toString());
    grandTotalAmountElement.setText(grandTotalAmount.setScale(2, RoundingMode.DOWN).toString());
    totalPrepaidAmountElement.setText(prepaidTotalAmount.setScale(2, RoundingMode.DOWN).toString());
    duePayableAmountElement.setText(duePayableAmount.setScale(2, RoundingMode.DOWN).toString());

    // Skipped when no tax entry with category S was found, because both elements are still null.
    if (CalculatedAmount != null)
      CalculatedAmount.setText(taxTotalAmount.setScale(2, RoundingMode.DOWN).toString());
    if (BasisAmount != null)
      BasisAmount.setText(taxBasisTotalAmount.setScale(2, RoundingMode.DOWN).toString());

    // Konvertiere das Document zurück in einen String (mit Einrückung)
    XMLOutputter xmlOutputter = new XMLOutputter(Format.getPrettyFormat());

    StringWriter stringWriter = new StringWriter();
    xmlOutputter.output(document, stringWriter);
    String changed_xml = stringWriter.toString();
    System.out.println("XML als String:");
    return changed_xml;
  }
  
  /**
   * Reads the attachment as UTF-8 text line by line and appends \n after every line. CRLF endings
   * therefore become LF, non-empty content always ends with a newline, and empty content yields an
   * empty string.
   */
  private static String GetStringFromFile(FileSpecification file) throws IOException
  {
    InputStream contentStream = file.getContents();
  
    BufferedReader reader = new BufferedReader(new InputStreamReader(contentStream, StandardCharsets.UTF_8));
    StringBuilder contentBuilder = new StringBuilder();
    String line;
  
    while ((line = reader.readLine()) != null) 
    {
      contentBuilder.append(line).append("\n");
    }
  
    String content = contentBuilder.toString();
    contentStream.close();
              
    return content;    
  }

  /**
   * True only when an embedded file's name equals one of the expected attachment names; any error
   * gives false.
   */
  public static boolean IsERechnung(File pdf_file)
  {
    if(pdf_file.exists()==false || pdf_file.isFile()==false)
      return false;

    try
    {
      Document pdfDocument = new Document(pdf_file.getAbsolutePath());
      EmbeddedFileCollection embeddedFiles = pdfDocument.getEmbeddedFiles();
  
      for (FileSpecification file : embeddedFiles) 
      {
        if (ANLAGE_ERECHNUNG_LIST.contains(file.getName())) 
        {
          return true;
        }
      }
    }
    catch(Exception e)
    {
      e.printStackTrace();      
    }
    
    return false;    
  }

  /**
   * Delegates to EValidationReader.Read and passes on anything it throws.
   */
  public static EValidationResult ReadValidator(String validate_result) throws Exception
  {
    return EValidationReader.Read(validate_result);
  }
}
