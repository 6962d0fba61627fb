/*
 * Holds the XML prolog and the element names of a camt.053.001.08 bank-to-customer statement as
 * string constants, with no behaviour of its own.
 */
package de.peldelia.param;

/**
 *
 * Peldelia XML Konstanten Datei
 *
 */
public final class Camt053v8XMLConstants 
  { 
    /**
     * The declaration names UTF-8 as the encoding, so any text written after this prolog has to be
     * encoded as UTF-8 to match it.
     */
    public static final String PROLOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    /**
     * These are local names only; the namespace comes from the model package annotation, not from
     * these strings.
     */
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
     * This has the same value as IDENTIFICATION, and the two differ only by the parent element
     * they sit under, so a lookup by name alone cannot tell them apart.
     */
    public static final String STATEMENT_IDENTIFICATION ="Id";
    public static final String STATEMENT_ELECTRONICSQNR ="ElctrncSeqNb";
    public static final String CREATION_DATE_TIME ="CreDtTm";
    /**
     * The value names the one element that carries both the from date and the to date of the
     * statement period.
     */
    public static final String STATEMENT_FROMDATE ="FrToDt";
    public static final String STATEMENT_ACCOUNT = "Acct";
    public static final String STATEMENT_BALANCE = "Bal";
    /**
     * Tp is also the type element in ProprietaryDate3 and ProprietaryReference1, so the name alone
     * does not mark it as belonging to a balance.
     */
    public static final String BALANCE_TYPE = "Tp";
    public static final String BALANCE_CODEORPROPRIETARY = "CdOrPrtry";
    public static final String AMOUNT ="Amt";
    public static final String BALANCE_CREDITDEBITINDICATOR = "CdtDbtInd";
    public static final String BALANCE_DATE = "Dt";
    public static final String STATEMENT_ENTRY = "Ntry";
    public static final String ENTRY_BOOKINGDATE = "BookgDt";
    public static final String ENTRY_VALUEDATE = "ValDt";
    public static final String ENTRY_ACCOUNT_SERVICER_REF = "AcctSvcrRef";
    public static final String ENTRY_BANK_TRANSACTION_CODE = "BkTxCd";
    /**
     * Prtry and Cd also name the proprietary and code elements in ReferredDocumentType3Choice and
     * ProprietaryBankTransactionCodeStructure1, so their meaning depends on the enclosing element.
     */
    public static final String ENTRY_PROPRIETARY = "Prtry";
    public static final String CODE = "Cd";
    public static final String ENTRY_ENTRYDETAILS ="NtryDtls";
    public static final String ENTRY_TRANSACTIONDETAILS = "TxDtls";
    public static final String ENTRY_REFERENCES = "Refs";
    public static final String ENTRY_ENDTOENDID = "EndToEndId";
    public static final String ENTRY_ADDITIONALTXINFO = "AddtlTxInf";
    public static final String ENTRY_ADDITIONALENTRYINFO = "AddtlNtryInf";
    public static final String IBAN = "IBAN";
    public static final String CURRENCY = "Ccy";
    public static final String IDENTIFICATION = "Id";
  }
