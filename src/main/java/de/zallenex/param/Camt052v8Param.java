/*
 * Builds, saves and loads an XML bank-to-customer account report as a JAXB-bound object tree: a
 * Document root holds one BkToCstmrAcctRpt with a group header and statements (Rpt), and each
 * statement has an account, balance and entry. Init must be called first, because it creates the
 * report block and its group header. SetCamtStatement then appends a statement filled from its
 * arguments and also records it in a transient list. LoadFromXml parses a file back into the tree,
 * SaveXml writes it with the camt.052.001.08 schema location, and SaveXSD writes the schema JAXB
 * derives from these classes. Nested types offer Add/Create methods that replace or append a fresh
 * child, and Get methods that create the child lazily when the field is null.
 */
package de.zallenex.param;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.SchemaOutputResolver;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Result;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;

/**
 * Only the annotated report list below becomes XML; the transient builder references are kept for
 * Java-side use and are not written to the XML.
 */
@XmlRootElement(name = "Document")
public class Camt052v8Param implements Serializable
{
	private static final long serialVersionUID = 1L;
	/**
	 * JAXB needs this no-arg constructor to unmarshal; it leaves the report list empty, so Init
	 * must run before any statement is added.
	 */
	public Camt052v8Param()
	{
	}

	/**
	 * Maps to BkToCstmrAcctRpt; FIELD access binds every non-static, non-transient field, so
	 * package-private and private fields are written too.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtBkToCustomerStatement implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtBkToCustomerStatement()
		{
		}
		@XmlElement(name = "GrpHdr")
		public List<CamtGroupHeaderInformation> CamtGroupHeaderList = new LinkedList<>();
		@XmlElement(name = "Rpt")
		public List<CamtStatement> CamtStatementList = new LinkedList<>();
		
		/**
		 * Each call appends another header, so two calls produce two GrpHdr elements.
		 * AddCamtPagination swaps the pagination built by the field initializer for a fresh one
		 * with the same fixed values.
		 */
		public CamtGroupHeaderInformation CreateGroupHeader(String msg_id) 
		{
			CamtGroupHeaderInformation param =	new CamtGroupHeaderInformation(msg_id);
			param.AddCamtPagination();
			CamtGroupHeaderList.add(param);
			return param; 
		}
		/**
		 * Recreates an empty list when the field is null, so callers can add to the result without
		 * a null check.
		 */
		public List<CamtGroupHeaderInformation> GetGroupHeader()	
		{
			if(CamtGroupHeaderList == null)
				CamtGroupHeaderList = new LinkedList<>();

			return CamtGroupHeaderList;	
		}
		/**
		 * Adds the statement only to this block's list; the outer transient list is updated
		 * separately by SetCamtStatement.
		 */
		public CamtStatement CreateCamtStatement() 
		{
			CamtStatement param = new CamtStatement();
			CamtStatementList.add(param);
			return param;
		}
		public List<CamtStatement> GetCamtStatement()	
		{
			if(CamtStatementList == null)
				CamtStatementList = new LinkedList<>();
			return CamtStatementList;
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtGroupHeaderInformation implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtGroupHeaderInformation()
		{
		}
		public CamtGroupHeaderInformation(String msg_id)
		{
			this.m_msg_id = msg_id;
		}
		@XmlElement(name = "MsgId")		public String m_msg_id = "";
		/**
		 * Stamped when the object is built, in ISO_INSTANT form, so the text is a UTC instant
		 * ending in Z.
		 */
		@XmlElement(name = "CreDtTm")		public String m_creation_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT);
		/**
		 * Built eagerly, so a header always writes the full MsgRcpt/Id/OrgId/Othr/Id chain, with
		 * an empty innermost Id unless it is set.
		 */
		@XmlElement(name = "MsgRcpt") 		CamtMsgRecipient  m_msg_recipient = new CamtMsgRecipient();
		@XmlElement(name = "MsgPgntn") 		CamtPagination  m_CamtPagination = new CamtPagination();
		public CamtMsgRecipient AddCamtMsgRecipient()		
		{
			m_msg_recipient = new CamtMsgRecipient();
			return m_msg_recipient;
		}
		public CamtMsgRecipient  GetCamtMsgRecipient()		
		{
			if (m_msg_recipient == null) m_msg_recipient = new CamtMsgRecipient();
			return m_msg_recipient;
		}

		public CamtPagination AddCamtPagination()		
		{
			m_CamtPagination = new CamtPagination();
			return m_CamtPagination;
		}
		public CamtPagination  GetCamtPagination()		
		{
			if (m_CamtPagination == null) m_CamtPagination = new CamtPagination();
			return m_CamtPagination;
		}
	}

	/**
	 * One link in the recipient chain; each level creates its child in its field initializer, so
	 * the chain is never null after construction.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtMsgRecipient implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtMsgRecipient()		{		}
		@XmlElement(name = "Id") 		CamtId  m_camtId = new CamtId();
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtId implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtId()		{		}
		@XmlElement(name = "OrgId") 		CamtOrgId  m_camtOrgId = new CamtOrgId();
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtOrgId implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtOrgId()		{		}
		@XmlElement(name = "Othr") 		CamtOther  m_CamtOther = new CamtOther();
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtOther implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtOther()		{		}
		public String getM_CamtMsgRcptId() {			return m_CamtMsgRcptId;		}
		public void setM_CamtMsgRcptId(String CamtMsgRcptId) {			this.m_CamtMsgRcptId = CamtMsgRcptId;		}
		/**
		 * Private but still bound through FIELD access; the getter and setter are the only way to
		 * fill it from outside.
		 */
		@XmlElement(name = "Id") 		private String  m_CamtMsgRcptId = "";
	}

	/**
	 * Both values are fixed, so every report is written as page 1 with the last-page flag true.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtPagination implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtPagination()		{		}
		@XmlElement(name = "PgNb") 		private final String  m_PgNb = "1";
		@XmlElement(name = "LastPgInd") private final boolean  m_LastPgInd = true;
	}

	/**
	 * One Rpt element; the lists below write one child element per item and nothing when empty.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtStatement implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtStatement()		{		}
		@XmlElement(name = "Id")				public String m_id = "";
		@XmlElement(name = "ElctrncSeqNb") 		public String m_electronicseqNr = "";
		/**
		 * Set at construction as a UTC instant, the same way as the header's CreDtTm.
		 */
		@XmlElement(name = "CreDtTm")			public String m_creation_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT);
		/**
		 * Each string becomes its own FrToDt element; SetCamtStatement never fills this list, so
		 * statements built there have none.
		 */
		@XmlElement(name = "FrToDt") 			List<String> m_from_date = new LinkedList<>();
		@XmlElement(name = "Acct") 				CamtStatementAccount m_camtStatementAccount = new CamtStatementAccount(); 
		@XmlElement(name = "Bal") 				List<CamtBalance> m_CamtBalanceList = new LinkedList<>();
		@XmlElement(name = "Ntry") 				List<CamtEntry> m_CamtEntryList = new LinkedList<>(); 
		public String getM_id() {			return m_id;		}
		public void setM_id(String id) {			this.m_id = id;		}
		public String getM_electronicseqNr() {			return m_electronicseqNr;		}
		public void setM_electronicseqNr(String electronicseqNr) {			this.m_electronicseqNr = electronicseqNr;	}
		public String getM_creation_date() {			return m_creation_date;		}
		public void setM_creation_date(String creation_date) {			this.m_creation_date = creation_date;		}
		public List<String> getM_from_date() {			return m_from_date;		}
		public void setM_from_date(List<String> from_date) {			this.m_from_date = from_date;		}
		/**
		 * Replaces the account from the field initializer with a new one, discarding any earlier
		 * IBAN or currency.
		 */
		public CamtStatementAccount CreateCamtStatementAccount()		
		{
			m_camtStatementAccount =  new CamtStatementAccount();
			return m_camtStatementAccount;
		}
		public CamtStatementAccount GetCamtStatementAccount()		
		{
			if (m_camtStatementAccount == null) m_camtStatementAccount = new CamtStatementAccount();
			return m_camtStatementAccount;
		}
		/**
		 * Appends rather than replaces, so repeated calls give several Bal elements in call order.
		 */
		public CamtBalance CreateCamtBalance()		
		{
			CamtBalance param = new CamtBalance();
			m_CamtBalanceList.add(param);
			return param;
		}
		public List<CamtBalance> GetCamtBalanceList()		
		{
			if (m_CamtBalanceList == null) m_CamtBalanceList = new LinkedList<>();
			return m_CamtBalanceList;
		}
		/**
		 * Appends like CreateCamtBalance; SetCamtStatement calls it once per statement.
		 */
		public CamtEntry CreateCamtEntry()		
		{
			CamtEntry param = new CamtEntry();
			m_CamtEntryList.add(param);
			return param;
		}
		public List<CamtEntry> GetCamtEntryList()		
		{
			if (m_CamtEntryList == null) m_CamtEntryList = new LinkedList<>();
			return m_CamtEntryList;
		}

	}

	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtStatementAccount implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtStatementAccount()		{		}
		@XmlElement(name = "Id")  	CamtStatementAccountIBAN  m_statement_account_IBAN = new CamtStatementAccountIBAN();  
		/**
		 * Every account starts with EUR; nothing in SetCamtStatement changes it.
		 */
		@XmlElement(name = "Ccy")  	public String m_currency = "EUR";
	
		/**
		 * Builds a new IBAN holder from the argument; a null argument is stored as is.
		 */
		public CamtStatementAccountIBAN AddCamtStatementAccountIBAN(String statement_account_iban)		
		{
			m_statement_account_IBAN =  new CamtStatementAccountIBAN(statement_account_iban);
			return m_statement_account_IBAN;
		}
		public CamtStatementAccountIBAN GetCamtStatementAccountIBAN()		
		{
			if (m_statement_account_IBAN == null) m_statement_account_IBAN = new CamtStatementAccountIBAN();
			return m_statement_account_IBAN;
		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtStatementAccountIBAN implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtStatementAccountIBAN()		{		}
		public CamtStatementAccountIBAN(String statement_account_iban)		{		m_statement_account_IBAN = statement_account_iban;		}
		@XmlElement(name = "IBAN") 	public String m_statement_account_IBAN = "";  
		public String get_statement_account_IBAN() {			return m_statement_account_IBAN;	}
	}

	/**
	 * One Bal element: type code, amount, credit/debit indicator and date.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtBalance implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtBalance()		{		}
		@XmlElement(name = "Tp")  	CamtBalanceType  m_balance_type = new CamtBalanceType(); 
		@XmlElement(name = "Amt")  	CamtAmount  m_amount = new CamtAmount(); 
		@XmlElement(name = "CdtDbtInd") public String m_creditdebitindicator = "";
		@XmlElement(name = "Dt") CamtDate  m_CamtBalanceDate = new CamtDate(); 
		
		public String  GetCreditdebitindicator(){		return m_creditdebitindicator;	}
		/**
		 * Stores the indicator and returns the stored value.
		 */
		public String  SetCreditdebitindicator(String creditdebitindicator){		m_creditdebitindicator = creditdebitindicator;	return m_creditdebitindicator;}
		public CamtBalanceType AddCamtBalanceType()		{			m_balance_type =  new CamtBalanceType();			return m_balance_type;		}
		public CamtBalanceType GetCamtBalanceType()		{	if (m_balance_type == null) m_balance_type = new CamtBalanceType();			return m_balance_type;		}
		
		/**
		 * Wraps the amount without rounding; SetCamtStatement rounds it to two places before
		 * passing it in.
		 */
		public CamtAmount SetCamtAmount(BigDecimal amount)		{			m_amount = new CamtAmount(amount);			return m_amount;		}
		public CamtAmount GetCamtAmount()		{			if (m_amount == null) m_amount = new CamtAmount();			return m_amount;		}

		public   CamtDate AddCamtDate()		{			m_CamtBalanceDate = new CamtDate();			return m_CamtBalanceDate;		}
		public   CamtDate GetCamtDate()		{			if (m_CamtBalanceDate == null) m_CamtBalanceDate = new CamtDate();			return m_CamtBalanceDate;		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtDate implements Serializable
	{
		private static final long serialVersionUID = 1L;
		/**
		 * The date is only the calendar day from the JVM's default time zone, while the CreDtTm
		 * stamps are UTC instants, so near midnight the two can name different days.
		 */
		public CamtDate()		{		}
		/**
		 * Final and set at construction, so every Dt element carries the date it was built; the
		 * Add*Date methods renew it with a fresh object.
		 */
		@XmlElement(name = "Dt") 	 private final String  m_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
	}

	/**
	 * Wraps the balance code in Tp/CdOrPrtry/Cd.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtBalanceType implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtBalanceType()		{		}
		@XmlElement(name = "CdOrPrtry") 	CamtCdOrPrtry  m_code = new CamtCdOrPrtry();
		/**
		 * Builds a fresh code holder carrying the given code.
		 */
		public CamtCdOrPrtry AddCamtCdOrPrtry(String code)		{			m_code = new CamtCdOrPrtry(code);			return m_code;		}
		public CamtCdOrPrtry GetCamtCdOrPrtry()		{			if (m_code == null) m_code = new CamtCdOrPrtry();			return m_code;		}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtCdOrPrtry implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtCdOrPrtry()		{		}
		public CamtCdOrPrtry(String code)		{		m_code = code;		}
		@XmlElement(name = "Cd") 			public String m_code = "";
	}

	/**
	 * One Ntry element; each date field is its own CamtDate, so all of them hold the day the entry
	 * was built.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtEntry implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtEntry()		{		}
		@XmlElement(name = "Amt")  	 CamtAmount  m_amount = new CamtAmount(); 
		@XmlElement(name = "CdtDbtInd") public String m_creditdebitindicator = "";
		@XmlElement(name = "BookgDt")  CamtDate  m_entryBookingDate = new CamtDate(); 
		@XmlElement(name = "ValDt")  CamtDate  m_entryvalueDate = new CamtDate(); 
		@XmlElement(name = "AcctSvcrRef")  public String m_account_servicer_ref = ""; 
		@XmlElement(name = "Dt") CamtDate  m_CamtBalanceDate = new CamtDate(); 
		@XmlElement(name = "BkTxCd")  CamtBankTranxCode  m_CamtBankTranxCode = new CamtBankTranxCode();
		@XmlElement(name = "NtryDtls")  CamtEntryDetails	m_CamtEntryDetails = new CamtEntryDetails(); 	
		@XmlElement(name = "AddtlNtryInf")  public String  m_additional_entry_info = "";  
		
		/**
		 * Resets the amount to a new holder whose value is zero.
		 */
		public   CamtAmount AddCamtAmount()		{			m_amount = new CamtAmount();			return m_amount;		}

		public   CamtAmount SetCamtAmount(BigDecimal amount)		{		m_amount =  new CamtAmount(amount);			return m_amount;		}
		public   CamtAmount GetCamtAmount()		{			if (m_amount == null) m_amount = new CamtAmount();			return m_amount;		}

		/**
		 * Each Add*Date builds a new CamtDate, which takes the current day because its date field
		 * is fixed at construction.
		 */
		public   CamtDate AddEntryBookingDate()		{			m_entryBookingDate = new CamtDate();			return m_entryBookingDate;		}
		public   CamtDate GetEntryBookingDate()		{			if (m_entryBookingDate == null) m_entryBookingDate = new CamtDate();			return m_entryBookingDate;		}

		public   CamtDate AddEntryvalueDate()		{			m_entryvalueDate = new CamtDate();			return m_entryvalueDate;		}
		public   CamtDate GetEntryvalueDate()		{			if (m_entryvalueDate == null) m_entryvalueDate = new CamtDate();			return m_entryvalueDate;		}

		public   CamtDate AddCamtBalanceDate()		{			m_CamtBalanceDate = new CamtDate();			return m_CamtBalanceDate;		}
		public   CamtDate GetCamtBalanceDate()		{			if (m_CamtBalanceDate == null) m_CamtBalanceDate = new CamtDate();			return m_CamtBalanceDate;		}

		/**
		 * Wraps the code in BkTxCd/Prtry/Cd.
		 */
		public CamtBankTranxCode AddCamtBankTranxCode() {			m_CamtBankTranxCode = new CamtBankTranxCode();	return m_CamtBankTranxCode;		}
		public CamtBankTranxCode GetCamtBankTranxCode() {	if (m_CamtBankTranxCode == null) m_CamtBankTranxCode = new CamtBankTranxCode();			return m_CamtBankTranxCode;		}

		public CamtEntryDetails AddCamtEntryDetails() {			m_CamtEntryDetails = new CamtEntryDetails();	return m_CamtEntryDetails;		}
		public CamtEntryDetails GetCamtEntryDetails() {	if (m_CamtEntryDetails == null) m_CamtEntryDetails = new CamtEntryDetails();			return m_CamtEntryDetails;		}
	}

	/**
	 * Holds the single TxDtls child of NtryDtls.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtEntryDetails implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtEntryDetails()		{		}
		@XmlElement(name = "TxDtls")  CamtTransactionDetails   m_CamtTransactionDetails = new CamtTransactionDetails();
		public CamtTransactionDetails AddCamtTransactionDetails() {			m_CamtTransactionDetails = new CamtTransactionDetails();	return m_CamtTransactionDetails;		}
		/**
		 * Creates the TxDtls holder lazily when the field is null and returns it.
		 */
		public CamtTransactionDetails GetCamtEntryDetails() {	if (m_CamtTransactionDetails == null) m_CamtTransactionDetails = new CamtTransactionDetails();			return m_CamtTransactionDetails;		}
	}

	/**
	 * References and additional info for one transaction; AddtlTxInf stays empty unless set
	 * directly.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtTransactionDetails implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtTransactionDetails()		{		}
		@XmlElement(name = "Refs") CamtEndtoEndId m_CamtReferences = new CamtEndtoEndId();
		@XmlElement(name = "AddtlTxInf")  public String m_AddtlTxInf = "";
		/**
		 * Replaces the references with a new holder whose EndToEndId is empty.
		 */
		public CamtEndtoEndId AddCamtEndtoEndId() { 	m_CamtReferences = new CamtEndtoEndId();	return m_CamtReferences;	}
		public CamtEndtoEndId GetCamtEndtoEndId() { if (m_CamtReferences == null) 	m_CamtReferences = new CamtEndtoEndId();		return m_CamtReferences;	}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtEndtoEndId implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtEndtoEndId()		{		}
		/**
		 * Empty by default, so SetCamtStatement writes an empty EndToEndId element.
		 */
		@XmlElement(name = "EndToEndId") public String m_EndToEndId = "";
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtBankTranxCode implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtBankTranxCode()		{		}
		@XmlElement(name = "Prtry") CamtPrtry m_code = new CamtPrtry();
		/**
		 * Builds a fresh proprietary code holder carrying the given code.
		 */
		public CamtPrtry AddCamtPrtry(String code)		{			m_code = new CamtPrtry(code);	return m_code;	}
		public CamtPrtry GetCamtPrtry()		{			if (m_code == null) m_code = new CamtPrtry();			return m_code;	}
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtPrtry implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtPrtry()		{		}
		public CamtPrtry(String code)		{		m_code = code;		}
		@XmlElement(name = "Cd") public String m_code = "";
	}

	/**
	 * Writes the amount as element text and the currency as a Ccy attribute, e.g. amount 12.34
	 * gives Amt with Ccy EUR and text 12.34.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtAmount implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public CamtAmount()		{		}
		public CamtAmount(BigDecimal amount)		{		m_Amount = amount;		}
		/**
		 * A fresh holder writes 0 until an amount is passed to the constructor.
		 */
		@XmlValue public BigDecimal m_Amount = BigDecimal.ZERO;
		/**
		 * Final and fixed, so every amount is written with Ccy EUR.
		 */
		@XmlAttribute(name = "Ccy") private final String Currency = "EUR";

		public String getCurrency() {			return "EUR";		}
		public BigDecimal get_amount() {			return m_Amount;		}
	}
	
	
	/*			private variables                                                          */
	@XmlElement(name = "BkToCstmrAcctRpt") 	private final List<CamtBkToCustomerStatement> m_CamtBkToCustomerStatementList = new LinkedList<>();  
	/**
	 * Holds only statements added through SetCamtStatement on this instance. JAXB builds objects
	 * through the no-arg constructor, so after LoadFromXml this list is empty even when the file
	 * has statements.
	 */
	private transient List<CamtStatement> m_CamtStatementList = new LinkedList<>();  
	/**
	 * The builder references point at the objects made by the most recent Init or SetCamtStatement
	 * call and are overwritten on each call.
	 */
	private transient CamtGroupHeaderInformation m_grp = null;
	private transient CamtStatementAccount m_stmt_account = null;
	private transient CamtBalance m_stmt_balance = null;
	private transient CamtEntry m_stmt_entry = null;
	/** Restores the transient statement list as an empty list. */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException 
	{	in.defaultReadObject();		m_CamtStatementList = new LinkedList<>();	}
	
	/**
	 * Appends a new report block; GetCamtBkToCustomerStatement always reads index 0, so later
	 * blocks receive no headers or statements.
	 */
	private CamtBkToCustomerStatement CreateCamtBkToCustomerStatement() 	{ CamtBkToCustomerStatement param = new CamtBkToCustomerStatement(); 	m_CamtBkToCustomerStatementList.add(param);		return param; 	}
	/**
	 * The order matters: the block must exist first, because CreateGroupHeaderInformation reaches
	 * it through GetCamtBkToCustomerStatement, which throws on an empty list. Returns this so
	 * calls can be chained.
	 */
	public Camt052v8Param Init(String message_id) 	{ CreateCamtBkToCustomerStatement(); 	CreateGroupHeaderInformation(message_id);		return this; 	}
	/**
	 * Adds the header to the first block and remembers it in m_grp.
	 */
	private CamtGroupHeaderInformation CreateGroupHeaderInformation(String message_id) {m_grp =GetCamtBkToCustomerStatement().CreateGroupHeader(message_id );		return m_grp; 	}

	/**
	 * Fails fast with a RuntimeException when Init has not run; otherwise it always returns the
	 * first report block.
	 */
	private CamtBkToCustomerStatement GetCamtBkToCustomerStatement()
		{
			if(m_CamtBkToCustomerStatementList.isEmpty())
				throw new RuntimeException("'CamtParam.GetCamtBkToCustomerStatement: 'm_CamtBkToCustomerStatementList' is empty -> call init bevor make any use of the class");			
			return m_CamtBkToCustomerStatementList.get(0);
		}
	/**
	 * Returns the first statement added by SetCamtStatement and throws when none has been added on
	 * this instance.
	 */
	private CamtStatement GetCamtStatement()
	{
		if(m_CamtStatementList.isEmpty())
			throw new RuntimeException("'CamtParam.GetCamtStatement: 'm_CamtStatementList' is empty -> call init bevor make any use of the class");			
		return m_CamtStatementList.get(0);
	}

	/**
	 * Appends one Rpt with one account, one balance and one entry built from the arguments; it
	 * requires Init first and throws on a null amount at setScale.
	 */
	public void SetCamtStatement(
			String id, 
			String electronicseqNr, 
			String statement_account_iban,
			String CdOrPrtry_code, 
			String creditdebitindicator,
			BigDecimal amount,
			String Prtry_code)
	{
		// The statement goes to the first report block; each call adds another Rpt after the
		// earlier ones.
		CamtStatement statement_info_param = GetCamtBkToCustomerStatement().CreateCamtStatement();
		statement_info_param.setM_id(id);
		statement_info_param.setM_electronicseqNr(electronicseqNr);
		// Replacing the account keeps the currency at EUR and sets only the IBAN.
		m_stmt_account = statement_info_param.CreateCamtStatementAccount();
		m_stmt_account.AddCamtStatementAccountIBAN(statement_account_iban);
		m_stmt_balance = statement_info_param.CreateCamtBalance();
		// The balance type carries CdOrPrtry_code, while the entry's bank transaction code below
		// carries Prtry_code.
		m_stmt_balance.AddCamtBalanceType().AddCamtCdOrPrtry(CdOrPrtry_code);
		// Truncates toward negative infinity, not to nearest: 12.349 becomes 12.34 and -12.341
		// becomes -12.35. The same amount is written to the balance here and to the entry below.
		m_stmt_balance.SetCamtAmount(amount.setScale(2, RoundingMode.FLOOR));
		m_stmt_balance.SetCreditdebitindicator(creditdebitindicator);
		// Renews the balance date to the current day.
		m_stmt_balance.AddCamtDate();
		m_stmt_entry = statement_info_param.CreateCamtEntry();
		m_stmt_entry.SetCamtAmount(amount.setScale(2, RoundingMode.FLOOR));
		// The entry carries the same credit/debit indicator as the balance.
		m_stmt_entry.m_creditdebitindicator = creditdebitindicator;
		// Booking date, value date and entry Dt are all set to the current day, one after another.
		m_stmt_entry.AddEntryBookingDate();
		m_stmt_entry.AddEntryvalueDate();
		m_stmt_entry.AddCamtBalanceDate();
		// Only the entry gets a bank transaction code; the balance has no such element.
		m_stmt_entry.AddCamtBankTranxCode().AddCamtPrtry(Prtry_code);
		// Creates the entry details chain down to an empty EndToEndId.
		m_stmt_entry.AddCamtEntryDetails().AddCamtTransactionDetails().AddCamtEndtoEndId();
		// Added last, so a statement that failed halfway through its build is never recorded in
		// the transient list.
		m_CamtStatementList.add(statement_info_param);
	}

	/**
	 * new BigDecimal(double) keeps the exact binary value before rounding half up to two places:
	 * 2.675 is stored as 2.67499999…, so it becomes 2.67.
	 */
	private static BigDecimal GetBigDezimal(double double_amount)
	{	return  new BigDecimal(double_amount).setScale(2, RoundingMode.HALF_UP);	}

	/**
	 * Returns null when the file does not exist. On a read or parse error it logs the message,
	 * then throws ZenlatroException unless silent is true, in which case it returns null.
	 */
	public static Camt052v8Param LoadFromXml(File file, boolean silent) throws ZenlatroException 
	{
		if (file.exists()) 
		{
			try {
					// Builds a new JAXB context on every call.
					JAXBContext context = JAXBContext.newInstance(Camt052v8Param.class);
					Unmarshaller um = context.createUnmarshaller();
					// parse without resolving external entities or DTDs
					SAXParserFactory spf = SAXParserFactory.newInstance();
					// JAXB matches elements through SAX namespace events, so the parser must be
					// namespace aware.
					spf.setNamespaceAware(true);
					spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					// The file is always decoded as UTF-8, whatever encoding its XML declaration
					// states. The stream is closed here, on success or on failure.
					try (InputStreamReader reader = new InputStreamReader(new BufferedInputStream(new FileInputStream(file)), StandardCharsets.UTF_8))
					{
						// The SAXSource pairs the hardened reader with the UTF-8 character stream,
						// so the parser reads characters rather than bytes.
						SAXSource source = new SAXSource(spf.newSAXParser().getXMLReader(), new InputSource(reader));
						// Any failure here, such as malformed XML or a result that is not this
						// class, is handled by the catch below.
						return (Camt052v8Param) um.unmarshal(source);
					}
				} 
			catch (Exception e) 
				{ 
					// Prefers the cause's message when there is one, since the outer exception
					// often wraps the parser's own error.
					String message = e.getLocalizedMessage();
					if(e.getCause() != null)
						message = e.getCause().getLocalizedMessage();
					// The error is logged in both modes, before silent decides between throwing
					// and returning null.
					LogHelper.LogError("CamtParam.LoadFromXml: " + message);
					
					if (!silent) 
						throw new ZenlatroException(String.format("Fehler beim Lesen der Xml-Struktur der Akte: %s", message));
					else 
						return null; 
				}
			}
		// Reached only when the file is missing; this returns null without a log entry, even when
		// silent is false.
		return null;
	}

	/**
	 * Returns true once the tree is written. Any error is logged, then thrown as
	 * ZenlatroException, or reported as false when silent is true.
	 */
	public boolean SaveXml(File file, boolean silent) throws ZenlatroException 
	{
		try 
		{
			JAXBContext context = JAXBContext.newInstance(Camt052v8Param.class);
			Marshaller marshaler = context.createMarshaller();
			// Formatted output indents the nested elements; the encoding property sets the charset
			// used to write the file.
			marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaler.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			// The value is a namespace and a schema file name separated by a space, written into
			// the root element's schemaLocation attribute.
			marshaler.setProperty(Marshaller.JAXB_SCHEMA_LOCATION,"urn:iso:std:iso:20022:tech:xsd:camt.052.001.08 camt.052.001.08.xsd");
			// Marshals this object straight to the file, replacing any existing content.
			marshaler.marshal(this, file);
			return true;
		} 
		catch (Exception e) 
			{ 
				LogHelper.LogError("CamtParam.SaveXml: " + e.getLocalizedMessage());
				if (!silent) 
					throw new ZenlatroException(String.format("Fehler beim Schreiben der Xml-Struktur der Akte: %s", e.getLocalizedMessage()));
				else 
					return false; 
			}
	}

	/**
	 * Unlike the load and save methods, this has no silent flag: every exception reaches the
	 * caller.
	 */
	public static void SaveXSD(File file) throws Exception 
	{
		JAXBContext jaxbContext = JAXBContext.newInstance(Camt052v8Param.class);
		// The local class captures the file argument, which is why it can write to it without
		// receiving it as a parameter.
		class MySchemaOutputResolver extends SchemaOutputResolver 
		{
			@Override
			public Result createOutput(String namespaceURI, String suggestedFileName) throws IOException {
				// Writes to the file argument of SaveXSD; the resolver's suggested name is not used.
				StreamResult result = new StreamResult(file);
				result.setSystemId(file.toURI().toURL().toString());
				return result;
			}
		}
		SchemaOutputResolver sor = new MySchemaOutputResolver();
		// generateSchema asks the resolver for an output for each namespace it produces, and every
		// request is sent to the same file.
		jaxbContext.generateSchema(sor);
	}
}
