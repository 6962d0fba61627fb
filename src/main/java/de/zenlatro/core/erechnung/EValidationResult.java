/*
 * Holds a parsed validation report as public fields: the top-level filename, datetime, summary and
 * messages, plus pdf and xml sections that reuse the same Info, Messages and Summary shapes. Every
 * field starts non-null, so a reader fills only what the report contains.
 */
package de.zenlatro.core.erechnung;

import java.util.ArrayList;
import java.util.List;

public class EValidationResult {
	
	public String filename = "";
	public String datetime = "";

	public Pdf pdf = new Pdf();
	public Xml xml = new Xml();
	public Summary summary = new Summary();
	public Messages messages = new Messages();


	/**
	 * Records a failure that produced no report: the text becomes a pdf error with type 0 and an
	 * empty location, and the top-level status stays empty, so isValid returns false.
	 */
	public EValidationResult SetError(String filename,String error)
	{
		this.filename = filename;
		this.pdf.messages.errors.add(  new Error( 0,"",error ) );
		
		return this;
	}

	/**
	 * Only the top-level status counts, matched exactly and case-sensitively against valid; the
	 * pdf and xml statuses are ignored.
	 */
	public boolean isValid()
	{
		return this.summary.status.equals("valid");
	}
	
	
	public static class Pdf
	{
		public String value = "";
		
		public Info info = new Info();
		public Messages messages = new Messages();
		public Summary summary = new Summary();
	}
	public static class Xml
	{
		public Info info = new Info();
		public Messages messages = new Messages();
		public Summary summary = new Summary();
	}
	public static class Info
	{
		public String signature = "";
		public long duration = 0L;
		
		public String version = "";
		public String profile = "";
		
		public Validator validator = new Validator();
		public Rules rules = new Rules();
	}
	public static class Validator
	{
		public String version = "";
	}
	public static class Rules
	{
		public int fired = 0;
		public int failed = 0;
	}
	public static class Summary
	{
		public String status = "";
	}
	
	public static class Messages
	{
		public List<Error> errors = new ArrayList<Error>();
		public List<Notice> notice = new ArrayList<Notice>();
		public List<EException> exceptions = new ArrayList<EException>();
	}
	
	public static class Notice
	{
		public Notice(int type,String location, String value)
		{
			this.location = location;
			this.type=type;
			this.value = value;
		}
		
		public String location = "";
		public int type;
		public String value = "";
	}
	
	/**
	 * Within EValidationResult this nested type hides java.lang.Error, so SetError creates this
	 * type.
	 */
	public static class Error
	{
		public Error(int type,String location, String value)
		{
			this.location = location;
			this.type=type;
			this.value = value;
		}
		
		public int type;
		public String location = "";
		public String value = "";
	}
	
	public static class EException
	{
		public EException(int type, String value)
		{
			this.type=type;
			this.value = value;
		}
		
		public int type;
		public String value = "";
	}
}
