/*
 * Holds the XML prolog and the element tag names of a camt.052 bank-to-customer account report as
 * string constants, so code that reads or writes the format can name tags by constant instead of
 * by literal. The class is final and has only static fields.
 */
package de.dorrorel.param;

/**
 * Constants found in the format.
 * 
 */
public final class Camt052XMLConstants {

    /**
     * The prolog declares UTF-8, so any output written after it must actually be encoded in UTF-8.
     */
    public final static String PROLOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    public final static String DOCUMENT = "Document";

    /**
     * The constants from here down to the pagination ones are tags in the group header part of the
     * report.
     */
    public final static String BK_TO_CUSTOMER_ACCOUNT_RPT = "BkToCstmrAcctRpt";
    public final static String GROUP_HEADER = "GrpHdr";
    public final static String MESSAGE_IDENTIFICATION = "MsgId";
    public final static String MESSAGE_RECIPIENT = "MsgRcpt";
    public final static String ORGANISATION_IDENTIFICATION = "OrgId";
    public final static String OTHER = "Othr";
    public final static String MESSAGE_PAGINATION = "MsgPgntn";
    public final static String MESSAGE_PAGINATION_NR = "PgNb";
    public final static String MESSAGE_PAGINATION_LAST = "LastPgInd";

    public final static String REPORT = "Rpt";
    /**
     * The tag text "Id" is shared with IDENTIFICATION below, so a lookup by tag text alone cannot
     * tell the two apart; the parent element has to decide.
     */
    public final static String STATEMENT_IDENTIFICATION = "Id";
    public final static String STATEMENT_ELECTRONICSQNR = "ElctrncSeqNb";
    public final static String CREATION_DATE_TIME = "CreDtTm";
    /**
     * The tag is FrToDt, the element that holds the reported period, not a from-date element of
     * its own.
     */
    public final static String STATEMENT_FROMDATE = "FrToDt";
    public final static String STATEMENT_ACCOUNT = "Acct";
    public final static String STATEMENT_BALANCE = "Bal";
    public final static String BALANCE_TYPE = "Tp";
    public final static String BALANCE_CODEORPROPRIETARY = "CdOrPrtry";
    public final static String AMOUNT = "Amt";
    public final static String BALANCE_CREDITDEBITINDICATOR = "CdtDbtInd";
    public final static String BALANCE_DATE = "Dt";
    public final static String STATEMENT_ENTRY = "Ntry";

    public final static String ENTRY_BOOKINGDATE ="BookgDt" ;
    public final static String ENTRY_VALUEDATE = "ValDt";
    public final static String ENTRY_ACCOUNT_SERVICER_REF = "AcctSvcrRef";
    public final static String ENTRY_BANK_TRANSACTION_CODE = "BkTxCd";
    public final static String ENTRY_PROPRIETARY = "Prtry";
    public final static String CODE = "Cd";
    public final static String ENTRY_ENTRYDETAILS ="NtryDtls";
    public final static String ENTRY_TRANSACTIONDETAILS = "TxDtls";
    public final static String ENTRY_REFERENCES = "Refs";
    public final static String ENTRY_ENDTOENDID = "EndToEndId";
    public final static String ENTRY_ADDITIONALTXINFO = "AddtlTxInf";

    public final static String ENTRY_ADDITIONALENTRYINFO = "AddtlNtryInf";

    public final static String IBAN = "IBAN";
    public final static String CURRENCY = "Ccy";
    /**
     * Same tag text as STATEMENT_IDENTIFICATION.
     */
    public final static String IDENTIFICATION = "Id";



}
