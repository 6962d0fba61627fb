/*
 * Holds the element names used in camt.053 bank statement XML as string constants, plus the XML
 * prolog text. Nothing here reads or writes XML; code that builds or walks the tree uses these
 * names. Several names are shared across nesting levels, so the parent element decides which
 * meaning applies.
 */
package de.pelterix.param;

/**
 * Representation of the leaves and nodes of camt.053 XML files
 *
 */
public final class Camt053XMLConstants {
    /**
     * The prolog declares UTF-8, so any text written after it must be UTF-8 encoded for the
     * declaration to hold.
     */
    public static final String PROLOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    public static final String DOCUMENT = "Document";
    public static final String BK_TO_CUSTOMER_STATEMENT = "BkToCstmrStmt";
    public static final String GROUP_HEADER = "GrpHdr";
    public static final String MESSAGE_IDENTIFICATION = "MsgId";
    public static final String MESSAGE_RECIPIENT = "MsgRcpt";
    public static final String ORGANISATION_IDENTIFICATION = "OrgId";
    public static final String OTHER = "Othr";
    public static final String MESSAGE_PAGINATION = "MsgPgntn";
    public static final String MESSAGE_PAGINATION_NR = "PgNb";
    public static final String MESSAGE_PAGINATION_LAST = "LastPgInd";

    public static final String STATEMENT = "Stmt";
    /**
     * Same tag text as IDENTIFICATION below; the enclosing element tells the two apart.
     */
    public static final String STATEMENT_IDENTIFICATION = "Id";
    public static final String STATEMENT_ELECTRONICSQNR = "ElctrncSeqNb";
    public static final String CREATION_DATE_TIME = "CreDtTm";

    /**
     * Holds the tag "FrToDt", which covers the statement's period, not only a start date.
     */
    public static final String STATEMENT_FROMDATE = "FrToDt";
    public static final String STATEMENT_ACCOUNT = "Acct";
    public static final String STATEMENT_BALANCE = "Bal";
    public static final String BALANCE_TYPE = "Tp";
    public static final String BALANCE_CODEORPROPRIETARY = "CdOrPrtry";
    /**
     * A single "Amt" name serves both balance amounts and entry amounts.
     */
    public static final String AMOUNT = "Amt";
    public static final String BALANCE_CREDITDEBITINDICATOR = "CdtDbtInd";
    public static final String BALANCE_DATE = "Dt";

    public static final String STATEMENT_ENTRY = "Ntry";
    public static final String ENTRY_BOOKINGDATE = "BookgDt";
    public static final String ENTRY_VALUEDATE = "ValDt";
    public static final String ENTRY_ACCOUNT_SERVICER_REF = "AcctSvcrRef";
    public static final String ENTRY_BANK_TRANSACTION_CODE = "BkTxCd";
    public static final String ENTRY_PROPRIETARY = "Prtry";
    public static final String CODE = "Cd";
    public static final String ENTRY_ENTRYDETAILS = "NtryDtls";
    public static final String ENTRY_TRANSACTIONDETAILS = "TxDtls";
    public static final String ENTRY_REFERENCES = "Refs";
    public static final String ENTRY_ENDTOENDID = "EndToEndId";
    public static final String ENTRY_ADDITIONALTXINFO = "AddtlTxInf";
    public static final String ENTRY_ADDITIONALENTRYINFO = "AddtlNtryInf";

    public static final String IBAN = "IBAN";
    public static final String CURRENCY = "Ccy";
    /**
     * Equal to STATEMENT_IDENTIFICATION, so a lookup by name alone cannot tell a statement id from
     * another "Id".
     */
    public static final String IDENTIFICATION = "Id";
}
