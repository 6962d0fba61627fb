/*
 * Turns a validation report given as XML text into an EValidationResult. Read takes the filename,
 * the datetime and the top-level status from the root, then fills the optional pdf and xml
 * sections, and finally the top-level messages. ReadMessages and ReadRules return empty objects
 * when their element is absent. Sections missing from the report keep the defaults of
 * EValidationResult.
 */
package de.zenlatro.core.erechnung;

import de.zenlatro.core.helper.ZenlatroParseException;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.XmlHelper;

import java.util.List;

import org.jdom.Element;

public class EValidationReader 
{
	public static EValidationResult Read(String xml) throws Exception
	{
		var result = new EValidationResult();
		
		var xmlHelper = new XmlHelper();
		Element validation = xmlHelper.GetRootElementFromXmlString(xml, "UTF-8");

		// A report without a summary child throws NullPointerException below, while a missing
		// messages child only yields empty lists.
		Element summary = validation.getChild("summary");
		Element messages = validation.getChild("messages");
		

		
		
		// JDOM's getAttributeValue returns null for a missing attribute, replacing the
		// empty-string defaults.
		result.filename = validation.getAttributeValue("filename");
		result.datetime = validation.getAttributeValue("datetime");

	
		
		result.summary.status = summary.getAttributeValue("status");
		
		
		
		Element pdf = validation.getChild("pdf");
		
		if ( pdf != null )
		{
			// PDF 
			Element pdf_info = pdf.getChild("info");
			Element pdf_messages = pdf.getChild("messages");
			Element pdf_summary = pdf.getChild("summary");

			if ( pdf_info != null ) 
			{
				Element pdf_info_signature = pdf_info.getChild("signature");
				Element pdf_info_duration = pdf_info.getChild("duration");
				
				
				// Once info exists, its signature and duration children must exist too, or getText
				// is called on null.
				result.pdf.info.signature = pdf_info_signature.getText();
				result.pdf.info.duration = StringHelper.Long( pdf_info_duration.getText());
						
			}
			if ( pdf_summary != null )
			{
				result.pdf.summary.status = StringHelper.GetText( pdf_summary.getAttributeValue("status") ) ;
			}
				
			// Read even when summary or info is absent; a missing messages element gives empty
			// lists.
			result.pdf.messages = ReadMessages(pdf_messages);
		}
		
		Element xml_element = validation.getChild("xml");
		
		if ( xml_element != null )
		{
				Element xml_info = xml_element.getChild("info");
			
				if ( xml_info != null )
				{
					//XML
					Element xml_info_version = xml_info.getChild("version");
					Element xml_info_validator = xml_info.getChild("validator");
					Element xml_info_rules = xml_info.getChild("rules");
					Element xml_info_duration = xml_info.getChild("duration");
										
					// Inside info, the version, validator and duration children are required;
					// rules may be absent and then keeps zero counts.
					result.xml.info.version = xml_info_version.getText();

					result.xml.info.duration = StringHelper.Long( xml_info_duration.getText() );
					result.xml.info.validator.version = xml_info_validator.getAttributeValue("version");
					result.xml.info.rules = ReadRules(xml_info_rules);
				}
			Element xml_messages = xml_element.getChild("messages");
			Element xml_summary = xml_element.getChild("summary");
			
			if ( xml_summary != null )
			{
				result.xml.summary.status = xml_summary.getAttributeValue("status");
			}
			
			result.xml.messages = ReadMessages(xml_messages);
		}

		result.messages = ReadMessages(messages);
		
		return result;
		
	}
	
	/**
	 * Reads the counts of fired and failed rules. When the element is present both children are
	 * required; when it is absent both counts stay 0.
	 */
	private static EValidationResult.Rules ReadRules(Element rulesElement) throws ZenlatroParseException 
	{
		var rules = new EValidationResult.Rules();
		
		if ( rulesElement != null )
		{
			Element fired = rulesElement.getChild( "fired" );
			Element failed = rulesElement.getChild( "failed" );
			
			rules.fired = StringHelper.Int( fired.getText() );
			rules.failed = StringHelper.Int( failed.getText() );
		}
		
		return rules;
	}

	/**
	 * Collects notices, then errors, then exceptions, each kind in document order, so their
	 * interleaving in the report is lost. Only direct children with these three names are read.
	 * Each entry's type attribute is passed to StringHelper.Int, and exceptions carry no location.
	 */
	private static EValidationResult.Messages ReadMessages(Element message_element) throws ZenlatroParseException 
	{
		var messages = new EValidationResult.Messages();
		
		if ( message_element != null )
		{
			List<Element> notices = message_element.getChildren("notice");
			for ( Element notice:notices )
			{
				int type = StringHelper.Int( notice.getAttributeValue("type") );
				String location = notice.getAttributeValue("location");
				String value = notice.getText();
				
				messages.notice.add( new EValidationResult.Notice(type,location,value));
			}
			List<Element> errors = message_element.getChildren("error");
			for ( Element error:errors )
			{
				int type = StringHelper.Int( error.getAttributeValue("type") );
				String location = error.getAttributeValue("location");
				String value = error.getText();
				
				messages.errors.add( new EValidationResult.Error(type,location,value));
			}
			List<Element> exceptions = message_element.getChildren("exception");
			for ( Element exception:exceptions )
			{
				int type = StringHelper.Int( exception.getAttributeValue("type") );
				
				String value = exception.getText();
				
				messages.exceptions.add( new EValidationResult.EException(type,value));
			}
		}
		
		return messages;
	}
	
	
		
}
