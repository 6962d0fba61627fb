/*
 * Describes one app as a JAXB-mapped object: metadata, supported version range, categories, flags,
 * source text and its signature. It is read from a file, stream or string through a StAX reader
 * with DTD and external entities disabled, and written to a file or string as formatted XML.
 * CheckSignatur validates app_source against app_signature through SignHelper and, only on
 * success, fills t_checked_app_source with the class body. GetCheckedAppSource reads that field,
 * so it yields nothing useful before a successful check. Equality and hashing consider only app_id
 * and app_version.
 */
package de.zenlatro.core.appengine;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.Global;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.SignHelper;
import de.zenlatro.core.helper.StringHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

@XmlRootElement(name ="ZenlatroAppParam")
public class ZenlatroAppParam implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * File suffix used by GetFileName.
	 */
	public static final String SUFFIX = "xsapp";
	/**
	 * Name of the wrapper class stripped from app_source by ExtractFunctionFromApp.
	 */
	public static final String APP_CLASS = "ZenlatroApp";
	public String app_start_function = "";
	public String app_name = "";
	public String app_description = "";
	public String app_vendor = "";
	public int app_id = 0;
	public Date app_date = MyCalendar.Undefined().GetDate();
	public Date app_enddate = MyCalendar.End().GetDate();
	public int app_version = 0;
	/**
	 * Inclusive range of host versions; the defaults accept every version from 4000 upward.
	 */
	public int zenlatro_min_version = 4000;
	public int zenlatro_max_version = Integer.MAX_VALUE;
	public long app_check = 0;
	public boolean system = false;
	public String app_source = "";
	// Signatur des App-Quelltexts, geprüft über SignHelper.ValidateSource
	public String app_signature = "";
	public String kategorie_1 = "Standard";
	public String kategorie_2 = "";
	public boolean intern  = false;
	/**
	 * transient keeps it out of Java serialization and the JAXB mapping, so after every load it
	 * holds only what CheckSignatur or a loader sets.
	 */
	public transient String t_checked_app_source = "";
	public boolean autorun = false;
	public boolean autorun_service = false;
	
	/**
	 * Status values translated by GetAppStatusText.
	 */
	public static final String STATUS_STARTED = "STARTED";
	public static final String STATUS_STOPPED = "STOPPED";
	public static final String STATUS_NOT_STARTED = "NOT_STARTED";
	
	// XML-Leser ohne DTD-Verarbeitung und externe Entitäten
	private static XMLStreamReader CreateSafeReader(Reader reader) throws XMLStreamException
	{
		XMLInputFactory factory = XMLInputFactory.newFactory();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		return factory.createXMLStreamReader(reader);
	}
	
	/**
	 * A missing file returns null regardless of silent. On a parse error the message is logged,
	 * then thrown as ZenlatroException unless silent is true, in which case null is returned.
	 */
	public static ZenlatroAppParam LoadFromXml(File file, boolean silent) throws ZenlatroException 
	{
		if (file.exists())
		{
			try 
			{
				JAXBContext context = JAXBContext.newInstance(ZenlatroAppParam.class);
				Unmarshaller um;
				um = context.createUnmarshaller();
			    return (ZenlatroAppParam) um.unmarshal(CreateSafeReader(new InputStreamReader(new BufferedInputStream(new FileInputStream(file)),StandardCharsets.UTF_8)));
			} 
			catch (Exception e) 
			{
				LogHelper.LogError("ZenlatroAppParam.LoadFromXml: " + e.getLocalizedMessage());
				if (!silent)
				{
					throw new ZenlatroException(String.format("Fehler beim Lesen der Xml-Struktur: %s",e.getLocalizedMessage()));					
				}
			}
		}
		return null;
	}

	/**
	 * Same rules as the File variant; the caller owns the stream and closes it.
	 */
	public static ZenlatroAppParam LoadFromXml(InputStream stream, boolean silent) throws ZenlatroException 
	{
		try 
		{
			JAXBContext context = JAXBContext.newInstance(ZenlatroAppParam.class);
			Unmarshaller um;
			um = context.createUnmarshaller();
		    return (ZenlatroAppParam) um.unmarshal(CreateSafeReader(new InputStreamReader(new BufferedInputStream(stream),StandardCharsets.UTF_8)));
		} 
		catch (Exception e) 
		{
			LogHelper.LogError("ZenlatroAppParam.LoadFromXml: " + e.getLocalizedMessage());
			if (!silent)
			{
				throw new ZenlatroException(String.format("Fehler beim Lesen der Xml-Struktur: %s",e.getLocalizedMessage()));					
			}
		}
		return null;
	}


	
	/**
	 * Fills every field deterministically from nr; for nr = 2: app_id 12, app_version 13, intern
	 * true, autorun false. autorun_service keeps its default.
	 */
	public static ZenlatroAppParam GetTestObject(int nr)
	{
		ZenlatroAppParam result = new ZenlatroAppParam();
		result.app_start_function = "start" + nr;
		result.app_name = "name" + nr ;
		result.app_description = "decr" + nr;
		result.app_vendor = "vendor" + nr;
		result.app_id = 10 + nr;
		result.app_date = new Date(7000+nr);
		result.app_enddate = new Date(8000+nr);
		result.app_version = 11 + nr;
		result.zenlatro_min_version = 12 + nr;
		result.zenlatro_max_version = 13 + nr;
		result.app_check = 14 + nr;
		result.system = true;
		result.app_source = "source" + nr;
		result.app_signature = "sig" + nr;
		result.kategorie_1 = "kat1" + nr;
		result.kategorie_2 = "kat2" + nr;
		result.intern = (nr % 2) == 0;
		result.autorun = ((nr+1) % 2) == 0;
		return result;
	}
	
	public int GetVersion()
	{
		return app_version;
	}
	/**
	 * Inclusive on both ends; with the default range a host version of 4300 passes.
	 */
	public boolean IsZenlatroVersion()
	{
		return Global.GetVersionNummer()>=zenlatro_min_version && Global.GetVersionNummer()<=zenlatro_max_version;
	}
	
	/**
	 * Returns true on success; false only when silent is true, otherwise the error is thrown.
	 */
	public boolean Save(File file,boolean silent) throws ZenlatroException
	{
		try
		{
			JAXBContext context = JAXBContext.newInstance(ZenlatroAppParam.class);
			Marshaller marshaler;
			marshaler = context.createMarshaller();
			marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaler.marshal(this,file);
			return true;
		} 
		catch (Exception e) 
		{
			LogHelper.LogError("ZenlatroAppParam.SaveXml: " + e.getLocalizedMessage());
			if (!silent)
			{
				throw new ZenlatroException(String.format("Fehler beim Schreiben der Xml-Struktur der Akte: %s",e.getLocalizedMessage()));					
			}
		}
		return false;		
	}

	public static MyCalendar end_of_hash_check = new MyCalendar(2017,7,31);
	
	public boolean IsSystem()
	{
		return this.system;
	}

	/**
	 * Also true for apps flagged autorun or autorun_service, not only for the intern flag.
	 */
	public boolean IsIntern()
	{
		return this.intern || autorun || autorun_service;
	}
	
	/**
	 * On failure the checked source is cleared, so an earlier successful check leaves no code
	 * behind.
	 */
	public boolean CheckSignatur()
	{
		if (CheckSignature(app_source))
		{
			t_checked_app_source = ExtractFunctionFromApp(app_source, APP_CLASS);
			return true;
		}
		t_checked_app_source = "";
		return false;
	}

	/**
	 * Same inclusive test as IsZenlatroVersion, against a version the caller supplies.
	 */
	public boolean CheckVersion(int version)
	{
		return version>=zenlatro_min_version && version<=zenlatro_max_version;
	}
	
	/**
	 * Unknown values give "undefiniert"; a null status throws NullPointerException, as any switch
	 * on a null String does.
	 */
	public static String GetAppStatusText(String appstatus)
	{
		switch (appstatus)
		{
			case STATUS_NOT_STARTED : return "nicht gestartet";
			case STATUS_STARTED : return "gestartet";
			case STATUS_STOPPED : return "gestoppt";
		}
		return "undefiniert";
	}
	
	/**
	 * Same extraction as in ZenlatroAppLoaderCore: strips the class header and the last closing
	 * brace.
	 */
	private static String ExtractFunctionFromApp(String functions, String app_name)
	{
		int class_name_pos = functions.indexOf(app_name);
		if (class_name_pos>=0)
		{
				String matcher_string = String.format("public[\\s]{1,}class[\\s]{1,}%s[\\s]{1,}\\{",app_name);
				functions = functions.replaceAll(matcher_string, "");
				int last_brace = functions.lastIndexOf("}");			
				functions = functions.substring(0, last_brace);
		}
		return functions;
	}
	
	/**
	 * Any exception from validation counts as a failed check.
	 */
	private boolean CheckSignature(String function)
	{
		try
		{
			return SignHelper.ValidateSource(function, this.app_signature);
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	@Deprecated
	public boolean IsSigned()
	{
		return !app_signature.isEmpty();		
	}
	
	/**
	 * Holds text only after a successful CheckSignatur; until then the field is empty.
	 */
	public String GetCheckedAppSource()
	{
		return StringHelper.GetText(t_checked_app_source);
	}
	
	public String GetAppMethod()
	{
		return StringHelper.GetText(app_start_function);
	}
	
	public int GetAppId()
	{
		return app_id;
	}
	
	public Date GetAppDate()
	{
		return app_date;
	}
	
	public String GetName()
	{
		return app_name;
	}
	public String GetDescription()
	{
		return app_description;
	}
	public String GetKatetorieEins()
	{
		return kategorie_1;
	}
	
	public String GetKatetorieZwei()
	{
		return kategorie_2;
	}
	
	/**
	 * Builds the name from the prefix APP_, the id and SUFFIX.
	 */
	public static String GetFileName(int app_id)
	{
		return StringHelper.Format("APP_%s.%s",app_id, SUFFIX);
	}
		
	/**
	 * Uses only app_id and app_version, matching equals. Two descriptions with id 5 and version 2
	 * are equal even if source or signature differ.
	 */
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + app_id;
		result = prime * result + app_version;
		return result;
	}
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ZenlatroAppParam other = (ZenlatroAppParam) obj;
		if (app_id != other.app_id)
			return false;
		if (app_version != other.app_version)
			return false;
		return true;
	}

	/**
	 * Never throws: a null input or a parse error returns null, and the error is logged.
	 */
	public static ZenlatroAppParam LoadFromXmlString(String xml_string) 
	{
		try 
		{
			if (xml_string==null)
			{
				return null;
			}
			InputStream xml_stream = new ByteArrayInputStream(xml_string.getBytes(StandardCharsets.UTF_8));
			JAXBContext context = JAXBContext.newInstance(ZenlatroAppParam.class);
			Unmarshaller um = context.createUnmarshaller();
			return (ZenlatroAppParam) um.unmarshal(CreateSafeReader(new InputStreamReader(xml_stream,StandardCharsets.UTF_8)));
		}
		catch (Exception e)
		{
			LogHelper.LogError("ZenlatroAppParam.LoadFromXmlString: " + e.getLocalizedMessage());
		}
		
		return null;
	}

	/**
	 * Returns an empty string on failure instead of throwing.
	 */
	public String SaveToString()
	{
		try
		{
			ByteArrayOutputStream xml_stream = null;
			xml_stream = new ByteArrayOutputStream();
			JAXBContext context = JAXBContext.newInstance(ZenlatroAppParam.class);
			Marshaller marshaler = context.createMarshaller();
			marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaler.marshal(this,xml_stream);
			return xml_stream.toString(StandardCharsets.UTF_8);
		} 
		catch (Exception e) 
		{
			LogHelper.LogError("ZenlatroAppParam.SaveToString: " + e.getLocalizedMessage());
		}
		return "";		
		
		
	}
	
	@Override
	public String toString()
	{
		return StringHelper.Format("%s (ID: %s - V:%s)", app_name, GetAppId(), GetVersion());
	}

	public boolean IsAutoRun()
	{
		return autorun;
	}

	public boolean IsAutoRunService()
	{
		return autorun_service;
	}

	public String GetVendor() 
	{
		return app_vendor;
	}	


}
