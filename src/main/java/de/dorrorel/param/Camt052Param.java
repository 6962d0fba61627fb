package de.dorrorel.param;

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
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

// ISO 20022
//		Id Identification
//		Cd code
//		Amt amount
/** Camt_052: Represents the BankToCustomerAccountReport message sent by an account servicer to a message recipient. */
@XmlRootElement(name = "Document")
public class Camt052Param implements Serializable {

	/** serialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	////////////////////////////////////////////////////////////////////////////////
	/** Camt_052: Represents the BankToCustomerAccountReport message sent by an account servicer to a message recipient. */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtBkToCustomerStatement implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtBkToCustomerStatement() {
		}
		
		////////////////////////////////////////////////////////////////////////////////
		// Group header
		
		@XmlElement(name = "GrpHdr")
		public List<CamtGroupHeaderInformation> CamtGroupHeaderList = new LinkedList<CamtGroupHeaderInformation>();
		
		/** Create group header with pagination and add it to the list. */
		public CamtGroupHeaderInformation CreateGroupHeader(final String msg_id) {
			// The constructor only sets the message id. The creation time is taken at construction
			// as an ISO instant in UTC, for example "2024-01-01T10:00:00.123Z".
			CamtGroupHeaderInformation param = new CamtGroupHeaderInformation(msg_id);

			// Replaces the default pagination with a fresh one. The values are fixed: page "1",
			// last page true.
			param.AddCamtPagination();
			
			// Add group header
			CamtGroupHeaderList.add(param);
			
			return param;				
		} // CreateGroupHeader
		
		/** Group header list, created if missing. */
		public List<CamtGroupHeaderInformation> GetGroupHeader() {
			// After unmarshalling, the list can be null when no GrpHdr is present, so this getter
			// and the others like it create an empty value instead of returning null.
			if (CamtGroupHeaderList==null) {
				CamtGroupHeaderList = new LinkedList<CamtGroupHeaderInformation>();
			}
			
			return CamtGroupHeaderList;				
		} // GetGroupHeader
		
		/**
		 * Statements are written as Rpt elements after the group headers. Field order sets the XML
		 * element order.
		 */
		@XmlElement(name = "Rpt")
		public List<CamtStatement> CamtStatementList = new LinkedList<CamtStatement>();
		
		public CamtStatement CreateCamtStatement() {
			CamtStatement param = new CamtStatement();
						
			// Add statement
			CamtStatementList.add(param);
			
			return param;				
		} // CreateCamtStatement
		
		public List<CamtStatement> GetCamtStatement() {
			if (CamtStatementList==null) {
				CamtStatementList = new LinkedList<CamtStatement>();
			}
			
			return CamtStatementList;				
		} // GetCamtStatement
		
		
	} // class CamtBkToCustomerStatement
	
	////////////////////////////////////////////////////////////////////////////////
	// Group header
	
	/** CamtGroupHeaderInformation */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtGroupHeaderInformation implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;
		
		/** Default c'tor.
		 */
		public CamtGroupHeaderInformation() {
		}
		
		/** c'tor */
		public CamtGroupHeaderInformation(final String msg_id) {			
			// A null msg_id removes the MsgId element from the output, because JAXB leaves out
			// null fields.
			m_msg_id = msg_id;			
		}
		
		/** Unique and unambiguous identifier for the message. */
		@XmlElement(name = "MsgId")
		public String m_msg_id = "";
		/** Date and time at which the message was sent. */
		@XmlElement(name = "CreDtTm")
		public String m_creation_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT);
		/** Unambiguous identification of the party to which the message is sent. */
		@XmlElement(name = "MsgRcpt")
		CamtMsgRecipient m_msg_recipient = new CamtMsgRecipient();
		/** Information concerning the pagination of the message. */
		@XmlElement(name = "MsgPgntn")
		CamtPagination m_CamtPagination = new CamtPagination();
		
		/** CamtMsgRecipient */
		public CamtMsgRecipient AddCamtMsgRecipient() {
			m_msg_recipient = new CamtMsgRecipient();
			return m_msg_recipient;			
		} // AddCamtMsgRecipient
		
		/** CamtMsgRecipient */
		public CamtMsgRecipient GetCamtMsgRecipient() {
			if (m_msg_recipient==null)
				m_msg_recipient=new CamtMsgRecipient();
			
			return m_msg_recipient;			
		} // GetCamtMsgRecipient
		
		/** CamtPagination */
		public CamtPagination AddCamtPagination() {
			m_CamtPagination = new CamtPagination();
			return m_CamtPagination;			
		} // AddCamtPagination
		
		/** CamtPagination */
		public CamtPagination GetCamtPagination() {
			if (m_CamtPagination==null)
				m_CamtPagination=new CamtPagination();
			
			return m_CamtPagination;			
		} // GetCamtPagination
		
	} // class CamtGroupHeaderInformation
	
	/** CamtMsgRecipient */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtMsgRecipient implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtMsgRecipient() {
		}
		
		/** Unique and unambiguous identifier for the party. */
		@XmlElement(name = "Id")
		CamtId m_camtId=new CamtId();
		
	} // class CamtMsgRecipient
	
	/** CamtId */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtId implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtId() {
		}
		
		/** Identification of a person or an organisation. 	*/
		@XmlElement(name = "OrgId")
		CamtOrgId m_camtOrgId = new CamtOrgId();
		
	} // class CamtId
	
	/** CamtOrgId */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtOrgId implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtOrgId() {
		}
		
		/** Unique and unambiguous way to identify an organisation. */
		@XmlElement(name = "Othr")
		CamtOther m_CamtOther = new CamtOther();
		
	} // class CamtOrgId
	
	/** CamtOther */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtOther implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtOther() {
		}
		
		/** Unique and unambiguous way to identify an organisation. */
		@XmlElement(name = "Id")
		private String m_CamtMsgRcptId = "";

		/** getM_CamtMsgRcptId */
		public String getM_CamtMsgRcptId() {
			// Empty string by default, so an Id element is written even when no id is set.
			return m_CamtMsgRcptId;
		}

		/** setM_CamtMsgRcptId */
		public void setM_CamtMsgRcptId(String camtMsgRcptId) {
			m_CamtMsgRcptId = camtMsgRcptId;
		}

		
	} // class CamtOther
	
	/** CamtPagination */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtPagination implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtPagination() {
		}
		
		/** Specifies the page number. */
		@XmlElement(name = "PgNb")
		private final String m_PgNb = "1";
		/** Indicates if the message is the last page. */
		@XmlElement(name = "LastPgInd")
		private final boolean m_LastPgInd = true;
		
	} // class CamtPagination
	
	/** CamtStatement */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtStatement implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtStatement() {
		}

		/** Unique identification, as assigned by an account servicing institution, to unambiguously identify the report. */
		@XmlElement(name = "Id")
		public String m_id = "";
		/** Sequential number of the statement, as assigned by the servicing bank. */
		@XmlElement(name = "ElctrncSeqNb")
		public String m_electronicseqNr = "";
		/** Date and time at which the report was created. */
		@XmlElement(name = "CreDtTm")
		public String m_creation_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT);
		/** Date and time of the first entry in the statement report. */
		@XmlElement(name = "FrToDt")
		List<String> m_from_date= new LinkedList<String>();
		
		/** Set of characteristics of the account. */
		@XmlElement(name = "Acct")
		CamtStatementAccount m_camtStatementAccount = new CamtStatementAccount();
		/** Set of elements used to indicate the balance on the account. */
		@XmlElement(name = "Bal")
		List<CamtBalance> m_CamtBalanceList = new LinkedList<CamtBalance>();
		/** Set of elements used to provide details on the entry. */
		@XmlElement(name = "Ntry")
		List<CamtEntry> m_CamtEntryList = new LinkedList<CamtEntry>();	
		
		/** m_id */
		public String getM_id() {
			return m_id;
		}

		/** m_id */
		public void setM_id(String id) {
			m_id = id;
		}

		/** m_electronicseqNr */
		public String getM_electronicseqNr() {
			return m_electronicseqNr;
		}

		/** m_electronicseqNr */
		public void setM_electronicseqNr(String electronicseqNr) {
			m_electronicseqNr = electronicseqNr;
		}

		/** m_creation_date */
		public String getM_creation_date() {
			return m_creation_date;
		}

		/** m_creation_date */
		public void setM_creation_date(String creation_date) {
			m_creation_date = creation_date;
		}

		/** m_from_date */
		public List<String> getM_from_date() {
			return m_from_date;
		}

		/** m_from_date */
		public void setM_from_date(List<String> from_date) {
			m_from_date = from_date;
		}

		/** m_camtStatementAccount */
		public CamtStatementAccount CreateCamtStatementAccount() {
			m_camtStatementAccount = new   CamtStatementAccount();
			return m_camtStatementAccount;			
		} // CreateCamtStatementAccount
		
		/** m_camtStatementAccount */
		public CamtStatementAccount GetCamtStatementAccount() {
			if (m_camtStatementAccount==null)
				m_camtStatementAccount=new CamtStatementAccount();
			
			return m_camtStatementAccount;			
		} // GetCamtStatementAccount
		
		/** m_CamtBalanceList */
		public CamtBalance CreateCamtBalance() {
			CamtBalance param = new CamtBalance();
			
			// Add balance
			m_CamtBalanceList.add(param);
			
			return param;
		} // CreateCamtBalance
		
		/** m_CamtBalanceList */
		public List<CamtBalance> GetCamtBalanceList() {
			if (m_CamtBalanceList==null)
				m_CamtBalanceList=new LinkedList<CamtBalance>();
			
			return m_CamtBalanceList;			
		} // GetCamtBalanceList
		
		/** m_CamtEntryList */
		public CamtEntry CreateCamtEntry() {
			CamtEntry param = new CamtEntry();
			
			// Add entry
			m_CamtEntryList.add(param);
			
			return param;
			
		} // CreateCamtEntry
		
		/** m_CamtEntryList */
		public List<CamtEntry> GetCamtEntryList() {
			if (m_CamtEntryList==null)
				m_CamtEntryList=new LinkedList<CamtEntry>();
			
			return m_CamtEntryList;			
		} // GetCamtEntryList

	} // class CamtStatement
	
	/** CamtStatementAccount */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtStatementAccount implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtStatementAccount() {
		}

		/** Unambiguous identification of the account */
		@XmlElement(name = "Id")
		CamtStatementAccountIBAN m_statement_account_IBAN = new CamtStatementAccountIBAN();
		
		/** Identification of the currency in which the account is held.*/
		@XmlElement(name = "Ccy")
		public String m_currency="EUR";
		
		/** CamtStatementAccountIBAN */
		public CamtStatementAccountIBAN AddCamtStatementAccountIBAN(final String statement_account_iban) {
			m_statement_account_IBAN = new CamtStatementAccountIBAN(statement_account_iban);
			return m_statement_account_IBAN;			
		} // AddCamtStatementAccountIBAN
		
		/** CamtStatementAccountIBAN */
		public CamtStatementAccountIBAN GetCamtStatementAccountIBAN() {
			if (m_statement_account_IBAN==null)
				m_statement_account_IBAN=new CamtStatementAccountIBAN();
			
			return m_statement_account_IBAN;			
		} // GetCamtStatementAccountIBAN

	} // class CamtStatementAccount
	
	/** CamtStatementAccountIBAN */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtStatementAccountIBAN implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtStatementAccountIBAN() {
		}
		
		/** c'tor
		 */
		public CamtStatementAccountIBAN(final String statement_account_iban) {
			m_statement_account_IBAN = statement_account_iban;
		}

		/** International Bank Account Number (IBAN) - identifier used internationally by financial institutions to uniquely identify the account of a customer.*/
		@XmlElement(name = "IBAN")
		public String m_statement_account_IBAN = "";
		
		/** get_statement_account_IBAN */
		public String get_statement_account_IBAN() {
			return m_statement_account_IBAN;
		}
		
	} // class CamtStatementAccountIBAN
	
	/** CamtBalance */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtBalance implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtBalance() {
		}
		
		/**
		 * Every balance is written with Tp and Amt, even if the builder methods are never called,
		 * because each field starts with a default object.
		 */
		@XmlElement(name = "Tp")
		CamtBalanceType m_balance_type = new CamtBalanceType();
		
		@XmlElement(name = "Amt")
		CamtAmount m_amount = new CamtAmount();
		
		/** Indicates whether the balance is a credit or a debit balance. */
		@XmlElement(name = "CdtDbtInd")
		public String m_creditdebitindicator = "";
		
		/** Date of the balance. */
		@XmlElement(name = "Dt")
		CamtDate m_CamtBalanceDate=new CamtDate();
		
		/** GetCreditdebitindicator - Zero balance credit debit indicator. */
		public String GetCreditdebitindicator() {
			return m_creditdebitindicator;
		} // GetCreditdebitindicator
		
		/** SetCreditdebitindicator - Zero balance credit debit indicator. */
		public String SetCreditdebitindicator(final String creditdebitindicator) {
			m_creditdebitindicator = creditdebitindicator;
			return m_creditdebitindicator;
		} // SetCreditdebitindicator
		
		/** Identifies the nature, or use of the amount. */
		public CamtBalanceType AddCamtBalanceType() {
			m_balance_type = new CamtBalanceType();
			return m_balance_type;			
		} // AddCamtBalanceType
		
		/** Identifies the nature, or use of the amount. */
		public CamtBalanceType GetCamtBalanceType() {
			if (m_balance_type==null)
				m_balance_type=new CamtBalanceType();
			
			return m_balance_type;			
		} // GetCamtBalanceType
		
		/** Set of elements used to provide information on the amounts. */
		public CamtAmount SetCamtAmount(final BigDecimal amount) {
			// The amount is stored as given, without scaling. Callers that need two decimals must
			// scale it first.
			m_amount = new CamtAmount(amount);
			return m_amount;			
		} // SetCamtAmount
		
		/** Set of elements used to provide information on the amounts. */
		public CamtAmount GetCamtAmount() {
			if (m_amount==null)
				m_amount=new CamtAmount();
			
			return m_amount;			
		} // GetCamtAmount
				
		public CamtDate AddCamtDate() {
			m_CamtBalanceDate = new CamtDate();
			return m_CamtBalanceDate;			
		} // AddCamtDate

		public CamtDate GetCamtDate() {
			if (m_CamtBalanceDate==null)
				m_CamtBalanceDate=new CamtDate();
			
			return m_CamtBalanceDate;			
		} // GetCamtDate

	} // class CamtBalance
	
	/** CamtDate */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtDate implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtDate() {
		}
		
		/** Date, set at creation. */
		@XmlElement(name = "Dt")
		private final String m_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
		
	} // class CamtDate

	/** CamtBalanceType */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtBalanceType implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtBalanceType() {
		}
		
		/**
		 * Holds only a Cd child; no Prtry alternative exists in this class.
		 */
		@XmlElement(name = "CdOrPrtry")
		CamtCdOrPrtry m_code = new CamtCdOrPrtry();
		
		/** AddCamtCdOrPrtry */
		public CamtCdOrPrtry AddCamtCdOrPrtry(final String code) {
			m_code = new CamtCdOrPrtry(code);
			return m_code;			
		} // AddCamtCdOrPrtry
		
		/** CamtCdOrPrtry */
		public CamtCdOrPrtry GetCamtCdOrPrtry() {
			if (m_code==null)
				m_code=new CamtCdOrPrtry();
			
			return m_code;			
		} // GetCamtCdOrPrtry

		
	} // class CamtBalanceType
	
	/** CamtCdOrPrtry */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtCdOrPrtry implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtCdOrPrtry() {
		}
		
		/** c'tor
		 */
		public CamtCdOrPrtry(final String code) {
			m_code = code;
		}
		
		/** Indicates any balance as defined by the account servicer. */
		@XmlElement(name = "Cd")
		public String m_code="";
		
	} // class CamtCdOrPrtry
	
	/** CamtEntry */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtEntry implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtEntry() {
		}
		
		/** Set of elements used to provide information on the amounts. */
		@XmlElement(name = "Amt")
		CamtAmount m_amount = new CamtAmount();
		
		/** Indicates whether the entry is a credit or a debit entry. */
		@XmlElement(name = "CdtDbtInd")
		public String m_creditdebitindicator = "";
		
		/** Date and time at which an entry is posted to an account on the account servicer’s books. */
		@XmlElement(name = "BookgDt")
		CamtDate m_entryBookingDate = new CamtDate();
		
		/** Date and time at which assets become available to the account owner in case of a deposit. */
		@XmlElement(name = "ValDt")
		CamtDate m_entryvalueDate = new CamtDate();
		
		/** Unique reference, as assigned by the account servicing institution, to unambiguously refer to the entry. */
		@XmlElement(name = "AcctSvcrRef")
		public String m_account_servicer_ref = "";
		
		/** Date of the balance. */
		@XmlElement(name = "Dt")
		CamtDate m_CamtBalanceDate=new CamtDate();
		
		/**
		 * Written as a Prtry element holding a Cd child.
		 */
		@XmlElement(name = "BkTxCd")
		CamtBankTranxCode m_CamtBankTranxCode = new CamtBankTranxCode();
		
		/** Set of elements used to provide details on the entry. */
		@XmlElement(name = "NtryDtls")
		CamtEntryDetails m_CamtEntryDetails = new CamtEntryDetails();
		
		/** Further details of the entry. */
		@XmlElement(name = "AddtlNtryInf")
		public String m_additional_entry_info = "";
		
		/** AddCamtAmount */
		public CamtAmount AddCamtAmount() {
			m_amount = new CamtAmount();
			return m_amount;			
		} // AddCamtAmount
		
		/** SetCamtAmount */
		public CamtAmount SetCamtAmount(final BigDecimal amount) {
			m_amount = new CamtAmount(amount);
			return m_amount;			
		} // SetCamtAmount
		
		/** GetCamtAmount */
		public CamtAmount GetCamtAmount() {
			if (m_amount==null)
				m_amount=new CamtAmount();
			
			return m_amount;			
		} // GetCamtAmount
		
		/** CamtDate entryBookingDate */
		public CamtDate AddEntryBookingDate() {
			m_entryBookingDate = new CamtDate();
			return m_entryBookingDate;			
		} // AddEntryBookingDate
		
		/** CamtDate entryBookingDate */
		public CamtDate GetEntryBookingDate() {
			if (m_entryBookingDate==null)
				m_entryBookingDate=new CamtDate();
			
			return m_entryBookingDate;			
		} // GetEntryBookingDate		

		/** CamtDate entryvalueDate */
		public CamtDate AddEntryvalueDate() {
			m_entryvalueDate = new CamtDate();
			return m_entryvalueDate;			
		} // AddEntryvalueDate
		
		/** CamtDate entryvalueDate */
		public CamtDate GetEntryvalueDate() {
			if (m_entryvalueDate==null)
				m_entryvalueDate=new CamtDate();
			
			return m_entryvalueDate;			
		} // GetEntryvalueDate		
		
		
		public CamtDate AddCamtBalanceDate() {
			m_CamtBalanceDate = new CamtDate();
			return m_CamtBalanceDate;			
		} // AddCamtBalanceDate

		public CamtDate GetCamtBalanceDate() {
			if (m_CamtBalanceDate==null)
				m_CamtBalanceDate=new CamtDate();
			
			return m_CamtBalanceDate;			
		} // GetCamtBalanceDate
		
		/** CamtBankTranxCode */
		public CamtBankTranxCode AddCamtBankTranxCode() {
			m_CamtBankTranxCode = new CamtBankTranxCode();
			return m_CamtBankTranxCode;			
		} // AddCamtBankTranxCode
		
		/** CamtBankTranxCode */
		public CamtBankTranxCode GetCamtBankTranxCode() {
			if (m_CamtBankTranxCode==null)
				m_CamtBankTranxCode=new CamtBankTranxCode();
			
			return m_CamtBankTranxCode;			
		} // GetCamtBankTranxCode
		
		/** CamtEntryDetails */
		public CamtEntryDetails AddCamtEntryDetails() {
			m_CamtEntryDetails = new CamtEntryDetails();
			return m_CamtEntryDetails;			
		} // AddCamtEntryDetails
		
		/** CamtEntryDetails */
		public CamtEntryDetails GetCamtEntryDetails() {
			if (m_CamtEntryDetails==null)
				m_CamtEntryDetails=new CamtEntryDetails();
			
			return m_CamtEntryDetails;			
		} // GetCamtEntryDetails
	} // class CamtEntry
	
	/** CamtEntryDetails */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtEntryDetails implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtEntryDetails() {
		}
		
		/** CamtTransactionDetails */
		@XmlElement(name = "TxDtls")
		CamtTransactionDetails m_CamtTransactionDetails = new CamtTransactionDetails();
		
		/** Add CamtTransactionDetails */
		public CamtTransactionDetails AddCamtTransactionDetails() {
			m_CamtTransactionDetails = new CamtTransactionDetails();
			return m_CamtTransactionDetails;			
		} // AddCamtTransactionDetails
		
		/** CamtTransactionDetails */
		public CamtTransactionDetails GetCamtEntryDetails() {
			if (m_CamtTransactionDetails==null)
				m_CamtTransactionDetails=new CamtTransactionDetails();
			
			return m_CamtTransactionDetails;			
		} // GetCamtEntryDetails
		
	} // class CamtEntryDetails
	
	/** CamtTransactionDetails */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtTransactionDetails implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtTransactionDetails() {
		}
		
		/**
		 * Written as a Refs element containing only EndToEndId.
		 */
		@XmlElement(name = "Refs")
		CamtEndtoEndId m_CamtReferences = new CamtEndtoEndId();
		
		/** Beneficiary's message in free format to be sent with the transfer. */
		@XmlElement(name = "AddtlTxInf")
		public String m_AddtlTxInf= "";
		
		/** Add CamtEndtoEndId */
		public CamtEndtoEndId AddCamtEndtoEndId() {
			m_CamtReferences = new CamtEndtoEndId();
			return m_CamtReferences;			
		} // AddCamtEndtoEndId
		
		/** CamtEndtoEndId */
		public CamtEndtoEndId GetCamtEndtoEndId() {
			if (m_CamtReferences==null)
				m_CamtReferences=new CamtEndtoEndId();
			
			return m_CamtReferences;			
		} // GetCamtEndtoEndId
		
	} // class CamtTransactionDetails
	
	/** CamtEndtoEndId */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtEndtoEndId implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtEndtoEndId() {
		}
		
		/** Unique identification, as assigned by the initiating party, to unambiguously identify the transaction. */
		@XmlElement(name = "EndToEndId")
		public String m_EndToEndId= "";
		
	} // class CamtEndtoEndId
	
	/** CamtBankTranxCode */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtBankTranxCode implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtBankTranxCode() {
		}
		
		@XmlElement(name = "Prtry")
		CamtPrtry m_code = new CamtPrtry();
		
		/** AddCamtPrtry */
		public CamtPrtry AddCamtPrtry(final String code) {
			m_code = new CamtPrtry(code);
			return m_code;			
		} // AddCamtPrtry
		
		/** CamtPrtry */
		public CamtPrtry GetCamtPrtry() {
			if (m_code==null)
				m_code=new CamtPrtry();
			
			return m_code;			
		} // GetCamtPrtry

	} // class CamtBankTranxCode
	
	/** CamtPrtry */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtPrtry implements Serializable {
		
		/** serialVersionUID.
		 */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtPrtry() {
		}
		
		/** c'tor
		 */
		public CamtPrtry(final String code) {
			m_code = code;
		}
		
		/** Proprietary bank transaction code. */
		@XmlElement(name = "Cd")
		public String m_code="";
		
	} // class CamtPrtry
	
	/** CamtAmount */
	@SuppressWarnings("unused")
	@XmlAccessorType(XmlAccessType.FIELD)
	private static class CamtAmount implements Serializable {

		/** serialVersionUID. */
		private static final long serialVersionUID = 1L;

		/** Default c'tor.
		 */
		public CamtAmount() {
		}
		
		/**
		 * The amount is kept as given. A null amount makes the element carry no value.
		 */
		public CamtAmount(final BigDecimal amount) {
			m_Amount = amount;
		}
		
		/** Amount of money. */
		@XmlValue
        public BigDecimal m_Amount = BigDecimal.ZERO;
		
		/** Currency of the amount. */
		@XmlAttribute(name = "Ccy")
        private final String Currency = "EUR";

		/**
		 * Always returns "EUR".
		 */
		public String getCurrency() { return Currency; }
        
        /** get_amount */
        public BigDecimal get_amount() {
        	return m_Amount;
        }

	} // class CamtAmount
	
	////////////////////////////////////////////////////////////////////////////////
	@XmlElement(name = "BkToCstmrAcctRpt")
	private final List<CamtBkToCustomerStatement> m_CamtBkToCustomerStatementList = new LinkedList<CamtBkToCustomerStatement>();
	/**
	 * Transient and filled only by SetCamtStatement, so it is empty after LoadFromXml and after
	 * Java deserialization. GetCamtStatement then throws even when the loaded XML holds
	 * statements.
	 */
	private transient List<CamtStatement> m_CamtStatementList = new LinkedList<CamtStatement>();
	
	/** Restores the transient statement list as an empty list. */
	private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		m_CamtStatementList = new LinkedList<CamtStatement>();
	}
	
	////////////////////////////////////////////////////////////////////////////////
	
	private transient CamtGroupHeaderInformation m_grp=null;
	
	/**
	 * Points at the account, balance and entry of the most recent SetCamtStatement call; each call
	 * overwrites them.
	 */
	private transient CamtStatementAccount m_stmt_account=null;
	
	private transient CamtBalance m_stmt_balance=null;
	
	private transient CamtEntry m_stmt_entry=null;
	
	////////////////////////////////////////////////////////////////////////////////
	/** CreateCamtBkToCustomerStatement */
	private CamtBkToCustomerStatement CreateCamtBkToCustomerStatement() {
		CamtBkToCustomerStatement param = new CamtBkToCustomerStatement();
		
		m_CamtBkToCustomerStatementList.add(param);
		
		return param;
	} // CreateCamtBkToCustomerStatement
	
	/** Init(): create sub structure of param */
	public Camt052Param Init(final String message_id) {
		// Order matters: the report must exist before the group header can be added to it, because
		// CreateGroupHeaderInformation reads the first report and throws on an empty list. Calling
		// Init twice adds a second report, and later calls still use only the first one.
		CreateCamtBkToCustomerStatement();
		CreateGroupHeaderInformation(message_id);
		
		return this;
	} // Init

	////////////////////////////////////////////////////////////////////////////////
	// Group header
	
	/** CreateGroupHeaderInformation: adds a group header to the first report. */
	private CamtGroupHeaderInformation CreateGroupHeaderInformation(final String message_id) {
		// Also adds the header to the report's GrpHdr list, so each call adds one more GrpHdr
		// element.
		m_grp = GetCamtBkToCustomerStatement().CreateGroupHeader(message_id);		
		
		return m_grp;				
	} // CreateGroupHeaderInformation
	
	////////////////////////////////////////////////////////////////////////////////
	/** GetCamtBkToCustomerStatement: first report; Init() must have been called. */
	private CamtBkToCustomerStatement GetCamtBkToCustomerStatement() {
	// Guards every builder method. Methods that need the report throw unchecked until Init has
	// run.
	if (m_CamtBkToCustomerStatementList.isEmpty()) {							// Check for empty?
			throw new RuntimeException("'CamtParam.GetCamtBkToCustomerStatement: 'm_CamtBkToCustomerStatementList' is empty -> call init bevor make any use of the class");
		}
		
		// Only the first report is ever used, even if more were added.
		return m_CamtBkToCustomerStatementList.get(0);				
	} // GetCamtBkToCustomerStatement
	
	////////////////////////////////////////////////////////////////////////////////
	/** GetCamtStatement: first statement added by SetCamtStatement. */
	private CamtStatement GetCamtStatement() {
		// Non-empty only after at least one SetCamtStatement call in this instance.
		if (m_CamtStatementList.isEmpty()) {							// Check for empty?
			throw new RuntimeException("'CamtParam.GetCamtStatement: 'm_CamtStatementList' is empty -> call init bevor make any use of the class");
		}
		
		// Returns the first statement added, not the latest one.
		return m_CamtStatementList.get(0);				
	} // GetCamtStatement
	
	////////////////////////////////////////////////////////////////////////////////
	/** SetCamtStatement: adds a statement with account, balance and entry to the first report. */
	public void SetCamtStatement(final String id, final String electronicseqNr, final String statement_account_iban, final String CdOrPrtry_code, final String creditdebitindicator, final BigDecimal amount, final String Prtry_code) {
		// The statement is added to the report before any field is set, so an exception further
		// down leaves a half-filled statement in the XML output.
		CamtStatement statement_info_param = GetCamtBkToCustomerStatement().CreateCamtStatement();
		
		// Statement info
		statement_info_param.setM_id(id);
		statement_info_param.setM_electronicseqNr(electronicseqNr);
		
		// CamtStatementAccount
		m_stmt_account=statement_info_param.CreateCamtStatementAccount();
		m_stmt_account.AddCamtStatementAccountIBAN(statement_account_iban);
		
		// CamtBalance
		m_stmt_balance = statement_info_param.CreateCamtBalance();
		// Replaces the balance type that the CamtBalance constructor created, so exactly one Tp is
		// written.
		m_stmt_balance.AddCamtBalanceType().AddCamtCdOrPrtry(CdOrPrtry_code);
		// FLOOR rounds toward negative infinity, not toward zero: 12.349 becomes 12.34, but
		// -12.341 becomes -12.35. A null amount throws a NullPointerException here, after the
		// statement has already been added to the report.
		m_stmt_balance.SetCamtAmount(amount.setScale(2, RoundingMode.FLOOR));
		m_stmt_balance.SetCreditdebitindicator(creditdebitindicator);
		// A new CamtDate takes the current date as it is constructed, so the balance date is the
		// day of this call.
		m_stmt_balance.AddCamtDate();
				
		// AddCamtEntry - entry
		m_stmt_entry = statement_info_param.CreateCamtEntry();
		// Same FLOOR scaling as the balance, so the entry amount always equals the balance amount
		// written by this call.
		m_stmt_entry.SetCamtAmount(amount.setScale(2, RoundingMode.FLOOR));
		// The entry carries the same credit/debit indicator as the balance.
		m_stmt_entry.m_creditdebitindicator = creditdebitindicator;
		// The booking date, value date and balance date below each capture their own current
		// date.
		m_stmt_entry.AddEntryBookingDate();
		m_stmt_entry.AddEntryvalueDate();
		
		// AddCamtBalanceDate
		m_stmt_entry.AddCamtBalanceDate();
		
		// AddCamtBankTranxCode
		m_stmt_entry.AddCamtBankTranxCode().AddCamtPrtry(Prtry_code);
		
		// Entry details with empty end-to-end reference
		m_stmt_entry.AddCamtEntryDetails().AddCamtTransactionDetails().AddCamtEndtoEndId();
		
		// Add entry
		m_CamtStatementList.add(statement_info_param);
	} // SetCamtStatement
	
	////////////////////////////////////////////////////////////////////////////////

	private static BigDecimal GetBigDezimal(double double_amount) {
		// Builds from the exact binary value of the double, so 0.125 becomes 0.13, while 1.005 is
		// stored as slightly below 1.005 and becomes 1.00. Differs from SetCamtStatement, which
		// uses FLOOR.
		return new BigDecimal(double_amount).setScale(2, RoundingMode.HALF_UP);
	} // GetBigDezimal
	
	////////////////////////////////////////////////////////////////////////////////
    /** LoadFromXml */
    public static Camt052Param LoadFromXml(final File file, final boolean silent) throws ZenlatroException {

		// File exists?
		if (file.exists()) {
			try {
				JAXBContext context = JAXBContext.newInstance(Camt052Param.class);
				Unmarshaller um = context.createUnmarshaller();

				// The reader decodes the file as UTF-8 and does not use the encoding in the XML
				// declaration. The stream is closed here, on success or on failure.
				try (InputStreamReader reader = new InputStreamReader(new BufferedInputStream(new FileInputStream(file)), StandardCharsets.UTF_8)) {
					return (Camt052Param)um.unmarshal(reader);
				}

			} catch (final Exception e) {
				
				// The cause's message is preferred because a JAXB exception often wraps the parser
				// error, and its own message can be null.
				String message = e.getLocalizedMessage();
				if (e.getCause() != null) {
					message = e.getCause().getLocalizedMessage();
				}

				LogHelper.LogError("CamtParam.LoadFromXml: " + message);
				
				// When silent, the error is only logged and null is returned, the same result as
				// for a file that does not exist.
				if(!silent) {
					throw new ZenlatroException(String.format("Fehler beim Lesen der Xml-Struktur der Akte: %s", message));
				}
			}
		}
		
		// A file that does not exist gives null without any log entry or exception, even when
		// silent is false.
		return null;
	} // LoadFromXml
	
	////////////////////////////////////////////////////////////////////////////////
	/** SaveXml */
	public boolean SaveXml(final File file, final boolean silent) throws ZenlatroException {
		try {
			JAXBContext context = JAXBContext.newInstance(Camt052Param.class);
			Marshaller marshaler = context.createMarshaller();

			// Formatted output makes the file readable; the data is the same either way.
			marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshaler.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");

			// Only adds an xsi:schemaLocation hint in the form "namespace location". No namespace
			// is declared on the elements themselves.
			marshaler.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, "urn:iso:std:iso:20022:tech:xsd:camt.052.001.02 camt.052.001.02.xsd");

			// The marshaller writes the file. An existing file is replaced.
			marshaler.marshal(this, file);
		} catch (final Exception e) {
			LogHelper.LogError("CamtParam.SaveXml: " + e.getLocalizedMessage());

			if(!silent) {
				throw new ZenlatroException(String.format("Fehler beim Schreiben der Xml-Struktur der Akte: %s", e.getLocalizedMessage()));
			} else {
				// A failure leads to false or an exception, never to both; true is returned only
				// after a successful marshal.
				return false;
			}
		}

		return true;
	} // SaveXml

	////////////////////////////////////////////////////////////////////////////////
	/** SaveXSD */
	public static void SaveXSD(final File file) throws Exception {
		// Builds a fresh context on each call, as LoadFromXml and SaveXml do.
		JAXBContext jaxbContext = JAXBContext.newInstance(Camt052Param.class);
				
	    class MySchemaOutputResolver extends SchemaOutputResolver {
	        @Override
	        public Result createOutput(String namespaceURI, String suggestedFileName) throws IOException {
	            // The schema is written to the file parameter of SaveXSD; the suggested file name
	            // plays no part.
	            StreamResult result = new StreamResult(file);
	            // The resolver must set a system id, or generateSchema fails.
	            result.setSystemId(file.toURI().toURL().toString());
	            
	            return result;
	        }
	    } // class MySchemaOutputResolver

	    SchemaOutputResolver sor = new MySchemaOutputResolver();
	    jaxbContext.generateSchema(sor); 
	}

	
} // class Camt052Param
