/*
 * Holds the XML prolog and the local element names of the camt.052.001.08 message as string
 * constants; it has no methods, and none of the names carries a namespace prefix.
 */
package de.zallenex.param;

final public class Camt052v8XMLConstants {

	/**
	 * Complete XML declaration stating UTF-8, so any text written after it must be encoded as
	 * UTF-8 to match.
	 */
	final public static String PROLOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	final public static String DOCUMENT = "Document";
	final public static String BK_TO_CUSTOMER_ACCOUNT_RPT = "BkToCstmrAcctRpt";
	final public static String GROUP_HEADER = "GrpHdr";
	final public static String MESSAGE_IDENTIFICATION = "MsgId";
	final public static String MESSAGE_RECIPIENT = "MsgRcpt";
	final public static String ORGANISATION_IDENTIFICATION = "OrgId";
	final public static String OTHER = "Othr";
	final public static String MESSAGE_PAGINATION = "MsgPgntn";
	final public static String MESSAGE_PAGINATION_NR = "PgNb";
	final public static String MESSAGE_PAGINATION_LAST = "LastPgInd";
	final public static String REPORT = "Rpt";
	/**
	 * Same value as IDENTIFICATION, so a lookup by value can't tell the two apart; only the
	 * enclosing element can.
	 */
	final public static String STATEMENT_IDENTIFICATION = "Id";
	final public static String STATEMENT_ELECTRONICSQNR = "ElctrncSeqNb";
	final public static String CREATION_DATE_TIME = "CreDtTm";
	final public static String STATEMENT_FROMDATE = "FrToDt";
	final public static String STATEMENT_ACCOUNT = "Acct";
	final public static String STATEMENT_BALANCE = "Bal";
	/**
	 * Names like Tp, Amt, Cd and Dt recur under several parents, so matching one of them alone
	 * doesn't say which balance or entry part it belongs to.
	 */
	final public static String BALANCE_TYPE = "Tp";
	final public static String BALANCE_CODEORPROPRIETARY = "CdOrPrtry";
	final public static String AMOUNT = "Amt";
	final public static String BALANCE_CREDITDEBITINDICATOR = "CdtDbtInd";
	final public static String BALANCE_DATE = "Dt";
	final public static String STATEMENT_ENTRY = "Ntry";
	final public static String ENTRY_BOOKINGDATE = "BookgDt";
	final public static String ENTRY_VALUEDATE = "ValDt";
	final public static String ENTRY_ACCOUNT_SERVICER_REF = "AcctSvcrRef";
	final public static String ENTRY_BANK_TRANSACTION_CODE = "BkTxCd";
	final public static String ENTRY_PROPRIETARY = "Prtry";
	final public static String CODE = "Cd";
	final public static String ENTRY_ENTRYDETAILS = "NtryDtls";
	final public static String ENTRY_TRANSACTIONDETAILS = "TxDtls";
	final public static String ENTRY_REFERENCES = "Refs";
	final public static String ENTRY_ENDTOENDID = "EndToEndId";
	final public static String ENTRY_ADDITIONALTXINFO = "AddtlTxInf";
	final public static String ENTRY_ADDITIONALENTRYINFO = "AddtlNtryInf";
	/**
	 * Upper-case, unlike the other camel-case names; XML names are case-sensitive, so it must stay
	 * exactly as written.
	 */
	final public static String IBAN = "IBAN";
	final public static String CURRENCY = "Ccy";
	final public static String IDENTIFICATION = "Id";

}
