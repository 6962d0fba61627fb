/*
 * Builds, saves and loads a bank-to-customer statement document in the camt.053.001.08 XML
 * namespace. JAXB maps it from a tree of private nested classes whose fields become elements,
 * attributes or text. A caller first runs Init with a message id, which creates the BkToCstmrStmt
 * container and its group header. Each later SetCamtStatement call appends one Stmt holding one
 * account, one balance and one entry, built from the same amount and credit/debit indicator.
 * SaveXml marshals the tree to a file, LoadFromXml unmarshals one back, and SaveXSD writes the
 * schema JAXB derives from the classes. Transient fields track the most recently built parts and
 * are kept out of both the XML and Java serialization.
 */
package de.peldelia.param;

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
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

/**
 * Parameter class for camt.053 data they are equal to xml structure
 */
@XmlRootElement(name = "Document", namespace = "urn:iso:std:iso:20022:tech:xsd:camt.053.001.08")
public class Camt053v8Param implements Serializable {

    /**
     * The class is Java-serializable as well as XML-bound, so changing this value makes streams
     * written with the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Mapped to BkToCstmrStmt: each element of the two lists below becomes one repeated GrpHdr or
     * Stmt child, and the builder adds everything through these lists.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtBkToCustomerStatement implements Serializable {

        private static final long serialVersionUID = 1L;

        public CamtBkToCustomerStatement() {
        }

        @XmlElement(name = "GrpHdr")
        public List<CamtGroupHeaderInformation> CamtGroupHeaderList = new LinkedList<CamtGroupHeaderInformation>();

        @XmlElement(name = "Stmt")
        public List<CamtStatement> CamtStatementList = new LinkedList<CamtStatement>();

        /**
         * Builds a header with the given message id, gives it a fresh single-page pagination and
         * appends it; repeated calls add further GrpHdr elements rather than replacing the first.
         */
        public CamtGroupHeaderInformation CreateGroupHeader(String msg_id) {
            CamtGroupHeaderInformation param = new CamtGroupHeaderInformation(msg_id);
            param.AddCamtPagination();
            this.CamtGroupHeaderList.add(param);

            return param;
        }

        /**
         * Never returns null: a null list is replaced by a stored empty one, so items the caller
         * adds to the returned list are kept and marshalled.
         */
        public List<CamtGroupHeaderInformation> GetGroupHeader() {
            if (this.CamtGroupHeaderList == null)
                this.CamtGroupHeaderList = new LinkedList<CamtGroupHeaderInformation>();
            return this.CamtGroupHeaderList;
        }

        /**
         * Each call appends a new, empty Stmt, and the caller fills it through the returned
         * reference.
         */
        public CamtStatement CreateCamtStatement() {
            CamtStatement param = new CamtStatement();
            this.CamtStatementList.add(param);

            return param;
        }

        public List<CamtStatement> GetCamtStatement() {
            if (this.CamtStatementList == null)
                this.CamtStatementList = new LinkedList<CamtStatement>();
            return this.CamtStatementList;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtGroupHeaderInformation implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtGroupHeaderInformation() {
        }

        public CamtGroupHeaderInformation(String msg_id) {
            this.m_msg_id = msg_id;
        }

        @XmlElement(name = "MsgId")
        public String m_msg_id = "";

        /**
         * ISO_INSTANT renders the moment in UTC with a trailing Z whatever the system zone is, and
         * the value is taken when the header object is constructed, not when it is saved.
         */
        @XmlElement(name = "CreDtTm")
        public String m_creation_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT);

        /**
         * Written as MsgRcpt/Id/OrgId/Othr/Id; the innermost Id starts empty and changes only
         * through the CamtOther setter.
         */
        @XmlElement(name = "MsgRcpt")
        CamtMsgRecipient m_msg_recipient = new CamtMsgRecipient();

        @XmlElement(name = "MsgPgntn")
        CamtPagination m_CamtPagination = new CamtPagination();

        /**
         * The Add methods in these classes replace the current child with a fresh default one and
         * return it, dropping whatever was set before; the matching Get methods keep the existing
         * child and create one only when the field is null.
         */
        public CamtMsgRecipient AddCamtMsgRecipient() {
            this.m_msg_recipient = new CamtMsgRecipient();
            return this.m_msg_recipient;
        }

        public CamtMsgRecipient GetCamtMsgRecipient() {
            if (this.m_msg_recipient == null)
                this.m_msg_recipient = new CamtMsgRecipient();
            return this.m_msg_recipient;
        }

        /**
         * CreateGroupHeader calls this right after construction, swapping the default pagination
         * for a new one with the same content.
         */
        public CamtPagination AddCamtPagination() {
            this.m_CamtPagination = new CamtPagination();
            return this.m_CamtPagination;
        }

        public CamtPagination GetCamtPagination() {
            if (this.m_CamtPagination == null)
                this.m_CamtPagination = new CamtPagination();
            return this.m_CamtPagination;
        }
    }

    /**
     * This class and CamtId, CamtOrgId and CamtOther form a chain of one-field wrappers that nests
     * the recipient id at the depth the XML needs.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtMsgRecipient implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtMsgRecipient() {
        }

        @XmlElement(name = "Id")
        CamtId m_camtId = new CamtId();
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtId implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtId() {
        }

        @XmlElement(name = "OrgId")
        CamtOrgId m_camtOrgId = new CamtOrgId();
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtOrgId implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtOrgId() {
        }

        @XmlElement(name = "Othr")
        CamtOther m_CamtOther = new CamtOther();
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtOther implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtOther() {
        }

        /**
         * Mapped even though it is private, because field access binds fields regardless of
         * visibility.
         */
        @XmlElement(name = "Id")
        private String m_CamtMsgRcptId = "";

        public String getM_CamtMsgRcptId() {
            return m_CamtMsgRcptId;
        }

        public void setM_CamtMsgRcptId(String CamtMsgRcptId) {
            this.m_CamtMsgRcptId = CamtMsgRcptId;
        }
    }

    /**
     * Page number "1" with the last-page flag set, so a message built here declares itself a
     * single page.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtPagination implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtPagination() {
        }

        @XmlElement(name = "PgNb")
        private final String m_PgNb = "1";

        @XmlElement(name = "LastPgInd")
        private final boolean m_LastPgInd = true;
    }

    /**
     * One Stmt holds an id, a sequence number, a creation time, optional from/to strings, one
     * account, and lists of balances and entries.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtStatement implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtStatement() {
        }

        @XmlElement(name = "Id")
        public String m_id = "";
        @XmlElement(name = "ElctrncSeqNb")
        public String m_electronicseqNr = "";
        @XmlElement(name = "CreDtTm")
        public String m_creation_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT);

        /**
         * Each string becomes its own FrToDt element with plain text content; the list starts
         * empty, so no FrToDt is written unless a caller supplies one.
         */
        @XmlElement(name = "FrToDt")
        List<String> m_from_date = new LinkedList<String>();
        @XmlElement(name = "Acct")
        CamtStatementAccount m_camtStatementAccount = new CamtStatementAccount();
        /**
         * SetCamtStatement adds exactly one balance and one entry per statement, and
         * CreateCamtBalance and CreateCamtEntry can append more.
         */
        @XmlElement(name = "Bal")
        List<CamtBalance> m_CamtBalanceList = new LinkedList<CamtBalance>();
        @XmlElement(name = "Ntry")
        List<CamtEntry> m_CamtEntryList = new LinkedList<CamtEntry>();

        public String getM_id() {
            return m_id;
        }

        public void setM_id(String id) {
            this.m_id = id;
        }

        public String getM_electronicseqNr() {
            return m_electronicseqNr;
        }

        public void setM_electronicseqNr(String electronicseqNr) {
            this.m_electronicseqNr = electronicseqNr;
        }

        public String getM_creation_date() {
            return m_creation_date;
        }

        public void setM_creation_date(String creation_date) {
            this.m_creation_date = creation_date;
        }

        public List<String> getM_from_date() {
            return m_from_date;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show up in this
         * statement.
         */
        public void setM_from_date(List<String> from_date) {
            this.m_from_date = from_date;
        }

        /**
         * Replaces the account with a new default: currency EUR and an empty IBAN.
         */
        public CamtStatementAccount CreateCamtStatementAccount() {
            this.m_camtStatementAccount = new CamtStatementAccount();
            return this.m_camtStatementAccount;
        }

        public CamtStatementAccount GetCamtStatementAccount() {
            if (this.m_camtStatementAccount == null)
                this.m_camtStatementAccount = new CamtStatementAccount();
            return this.m_camtStatementAccount;
        }

        public CamtBalance CreateCamtBalance() {
            CamtBalance param = new CamtBalance();
            this.m_CamtBalanceList.add(param);

            return param;
        }

        public List<CamtBalance> GetCamtBalanceList() {
            if (this.m_CamtBalanceList == null)
                this.m_CamtBalanceList = new LinkedList<CamtBalance>();
            return this.m_CamtBalanceList;
        }

        public CamtEntry CreateCamtEntry() {
            CamtEntry param = new CamtEntry();
            this.m_CamtEntryList.add(param);

            return param;
        }

        public List<CamtEntry> GetCamtEntryList() {
            if (this.m_CamtEntryList == null)
                this.m_CamtEntryList = new LinkedList<CamtEntry>();
            return this.m_CamtEntryList;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtStatementAccount implements Serializable {

        private static final long serialVersionUID = 1L;

        public CamtStatementAccount() {
        }

        @XmlElement(name = "Id")
        CamtStatementAccountIBAN m_statement_account_IBAN = new CamtStatementAccountIBAN();

        @XmlElement(name = "Ccy")
        public String m_currency = "EUR";

        /**
         * Replaces the whole Id wrapper, so the IBAN is the only content under Acct/Id.
         */
        public CamtStatementAccountIBAN AddCamtStatementAccountIBAN(String statement_account_iban) {
            this.m_statement_account_IBAN = new CamtStatementAccountIBAN(statement_account_iban);
            return this.m_statement_account_IBAN;
        }

        public CamtStatementAccountIBAN GetCamtStatementAccountIBAN() {
            if (this.m_statement_account_IBAN == null)
                this.m_statement_account_IBAN = new CamtStatementAccountIBAN();
            return this.m_statement_account_IBAN;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtStatementAccountIBAN implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtStatementAccountIBAN() {
        }

        public CamtStatementAccountIBAN(String statement_account_iban) {
            this.m_statement_account_IBAN = statement_account_iban;
        }

        @XmlElement(name = "IBAN")
        public String m_statement_account_IBAN = "";

        public String get_statement_account_IBAN() {
            return this.m_statement_account_IBAN;
        }
    }

    /**
     * Bal element; its Dt child is a CamtDate whose own Dt child carries the date, which gives
     * Bal/Dt/Dt in the output.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtBalance implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtBalance() {
        }

        @XmlElement(name = "Tp")
        CamtBalanceType m_balance_type = new CamtBalanceType();

        @XmlElement(name = "Amt")
        CamtAmount m_amount = new CamtAmount();

        @XmlElement(name = "CdtDbtInd")
        public String m_creditdebitindicator = "";

        @XmlElement(name = "Dt")
        CamtDate m_CamtBalanceDate = new CamtDate();

        public String GetCreditdebitindicator() {
            return this.m_creditdebitindicator;
        }

        /**
         * Returns the stored value so the call can be used inline.
         */
        public String SetCreditdebitindicator(String creditdebitindicator) {
            this.m_creditdebitindicator = creditdebitindicator;
            return this.m_creditdebitindicator;
        }

        public CamtBalanceType AddCamtBalanceType() {
            this.m_balance_type = new CamtBalanceType();
            return this.m_balance_type;
        }

        public CamtBalanceType GetCamtBalanceType() {
            if (this.m_balance_type == null)
                this.m_balance_type = new CamtBalanceType();
            return this.m_balance_type;
        }

        /**
         * Stores the given BigDecimal as is; any rounding is up to the caller, as SetCamtStatement
         * does with FLOOR to two decimals.
         */
        public CamtAmount SetCamtAmount(BigDecimal amount) {
            this.m_amount = new CamtAmount(amount);
            return this.m_amount;
        }

        public CamtAmount GetCamtAmount() {
            if (this.m_amount == null)
                this.m_amount = new CamtAmount();
            return this.m_amount;
        }

        public CamtDate AddCamtDate() {
            this.m_CamtBalanceDate = new CamtDate();
            return this.m_CamtBalanceDate;
        }

        public CamtDate GetCamtDate() {
            if (this.m_CamtBalanceDate == null)
                this.m_CamtBalanceDate = new CamtDate();
            return this.m_CamtBalanceDate;
        }
    }

    /**
     * The date is the local date in the system default time zone, formatted with ISO_LOCAL_DATE as
     * year-month-day with no offset.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtDate implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtDate() {
        }

        /**
         * Filled once at construction. Creating a new CamtDate is the only way to get a newer
         * date.
         */
        @XmlElement(name = "Dt")
        private final String m_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * Tp/CdOrPrtry/Cd: the balance type code passed to SetCamtStatement ends up in the innermost
     * Cd.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtBalanceType implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtBalanceType() {
        }

        @XmlElement(name = "CdOrPrtry")
        CamtCdOrPrtry m_code = new CamtCdOrPrtry();

        public CamtCdOrPrtry AddCamtCdOrPrtry(String code) {
            this.m_code = new CamtCdOrPrtry(code);
            return this.m_code;
        }

        public CamtCdOrPrtry GetCamtCdOrPrtry() {
            if (this.m_code == null)
                this.m_code = new CamtCdOrPrtry();
            return this.m_code;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtCdOrPrtry implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtCdOrPrtry() {
        }

        public CamtCdOrPrtry(String code) {
            this.m_code = code;
        }

        @XmlElement(name = "Cd")
        public String m_code = "";
    }

    /**
     * Ntry element: amount, indicator, three separate CamtDate children (BookgDt, ValDt, Dt), a
     * servicer reference, the bank transaction code, entry details and free additional info.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtEntry implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtEntry() {
        }

        @XmlElement(name = "Amt")
        CamtAmount m_amount = new CamtAmount();

        @XmlElement(name = "CdtDbtInd")
        public String m_creditdebitindicator = "";

        /**
         * BookgDt and ValDt each wrap an inner Dt, giving BookgDt/Dt and ValDt/Dt.
         */
        @XmlElement(name = "BookgDt")
        CamtDate m_entryBookingDate = new CamtDate();

        @XmlElement(name = "ValDt")
        CamtDate m_entryvalueDate = new CamtDate();

        /**
         * Starts as an empty string, and SetCamtStatement leaves it so; an empty string is still
         * written as an empty AcctSvcrRef element, while null would be omitted.
         */
        @XmlElement(name = "AcctSvcrRef")
        public String m_account_servicer_ref = "";

        /**
         * A second Dt element for the entry, separate from BookgDt and ValDt. Each holds its own
         * date.
         */
        @XmlElement(name = "Dt")
        CamtDate m_CamtBalanceDate = new CamtDate();

        @XmlElement(name = "BkTxCd")
        CamtBankTranxCode m_CamtBankTranxCode = new CamtBankTranxCode();

        @XmlElement(name = "NtryDtls")
        CamtEntryDetails m_CamtEntryDetails = new CamtEntryDetails();

        @XmlElement(name = "AddtlNtryInf")
        public String m_additional_entry_info = "";

        /**
         * Unlike SetCamtAmount, this resets the amount to zero.
         */
        public CamtAmount AddCamtAmount() {
            this.m_amount = new CamtAmount();
            return this.m_amount;
        }

        public CamtAmount SetCamtAmount(BigDecimal amount) {
            this.m_amount = new CamtAmount(amount);
            return this.m_amount;
        }

        public CamtAmount GetCamtAmount() {
            if (this.m_amount == null)
                this.m_amount = new CamtAmount();
            return this.m_amount;
        }

        public CamtDate AddEntryBookingDate() {
            this.m_entryBookingDate = new CamtDate();
            return this.m_entryBookingDate;
        }

        public CamtDate GetEntryBookingDate() {
            if (this.m_entryBookingDate == null)
                this.m_entryBookingDate = new CamtDate();
            return this.m_entryBookingDate;
        }

        public CamtDate AddEntryvalueDate() {
            this.m_entryvalueDate = new CamtDate();
            return this.m_entryvalueDate;
        }

        public CamtDate GetEntryvalueDate() {
            if (this.m_entryvalueDate == null)
                this.m_entryvalueDate = new CamtDate();
            return this.m_entryvalueDate;
        }

        /**
         * Refreshes this entry's own Dt element and does not touch any Bal date.
         */
        public CamtDate AddCamtBalanceDate() {
            this.m_CamtBalanceDate = new CamtDate();
            return this.m_CamtBalanceDate;
        }

        public CamtDate GetCamtBalanceDate() {
            if (this.m_CamtBalanceDate == null)
                this.m_CamtBalanceDate = new CamtDate();
            return this.m_CamtBalanceDate;
        }

        public CamtBankTranxCode AddCamtBankTranxCode() {
            this.m_CamtBankTranxCode = new CamtBankTranxCode();
            return this.m_CamtBankTranxCode;
        }

        public CamtBankTranxCode GetCamtBankTranxCode() {
            if (this.m_CamtBankTranxCode == null)
                this.m_CamtBankTranxCode = new CamtBankTranxCode();
            return this.m_CamtBankTranxCode;
        }

        public CamtEntryDetails AddCamtEntryDetails() {
            this.m_CamtEntryDetails = new CamtEntryDetails();
            return this.m_CamtEntryDetails;
        }

        public CamtEntryDetails GetCamtEntryDetails() {
            if (this.m_CamtEntryDetails == null)
                this.m_CamtEntryDetails = new CamtEntryDetails();
            return this.m_CamtEntryDetails;
        }
    }

    /**
     * NtryDtls/TxDtls: one transaction detail per entry, holding Refs/EndToEndId and AddtlTxInf.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtEntryDetails implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtEntryDetails() {
        }

        @XmlElement(name = "TxDtls")
        CamtTransactionDetails m_CamtTransactionDetails = new CamtTransactionDetails();

        public CamtTransactionDetails AddCamtTransactionDetails() {
            this.m_CamtTransactionDetails = new CamtTransactionDetails();
            return this.m_CamtTransactionDetails;
        }

        /**
         * Returns the TxDtls child and creates it when null.
         */
        public CamtTransactionDetails GetCamtEntryDetails() {
            if (this.m_CamtTransactionDetails == null)
                this.m_CamtTransactionDetails = new CamtTransactionDetails();
            return this.m_CamtTransactionDetails;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtTransactionDetails implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtTransactionDetails() {
        }

        @XmlElement(name = "Refs")
        CamtEndtoEndId m_CamtReferences = new CamtEndtoEndId();

        @XmlElement(name = "AddtlTxInf")
        public String m_AddtlTxInf = "";

        public CamtEndtoEndId AddCamtEndtoEndId() {
            this.m_CamtReferences = new CamtEndtoEndId();
            return this.m_CamtReferences;
        }

        public CamtEndtoEndId GetCamtEndtoEndId() {
            if (this.m_CamtReferences == null)
                this.m_CamtReferences = new CamtEndtoEndId();
            return this.m_CamtReferences;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtEndtoEndId implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtEndtoEndId() {
        }

        /**
         * SetCamtStatement leaves it empty, so each entry it builds carries an empty EndToEndId.
         */
        @XmlElement(name = "EndToEndId")
        public String m_EndToEndId = "";
    }

    /**
     * BkTxCd/Prtry/Cd holds the proprietary code passed to SetCamtStatement.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtBankTranxCode implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtBankTranxCode() {
        }

        @XmlElement(name = "Prtry")
        CamtPrtry m_code = new CamtPrtry();

        public CamtPrtry AddCamtPrtry(String code) {
            this.m_code = new CamtPrtry(code);
            return this.m_code;
        }

        public CamtPrtry GetCamtPrtry() {
            if (this.m_code == null)
                this.m_code = new CamtPrtry();
            return this.m_code;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtPrtry implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtPrtry() {
        }

        public CamtPrtry(String code) {
            this.m_code = code;
        }

        @XmlElement(name = "Cd")
        public String m_code = "";
    }

    /**
     * Amt with number text and a Ccy attribute: an amount of 12.30 marshals as an Amt element with
     * Ccy EUR and text 12.30.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtAmount implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtAmount() {

        }

        public CamtAmount(BigDecimal amount) {
            this.m_Amount = amount;
        }

        @XmlValue
        public BigDecimal m_Amount = BigDecimal.ZERO;

        @XmlAttribute(name = "Ccy")
        private final String Currency = "EUR";

        public String getCurrency() {
            return Currency;
        }

        public BigDecimal get_amount() {
            return this.m_Amount;
        }
    }

    /**
     * The only non-transient field, so it is the only state written to XML and by Java
     * serialization; Init adds the container, and later lookups all go through index 0.
     */
    @XmlElement(name = "BkToCstmrStmt")
    private final List<CamtBkToCustomerStatement> m_CamtBkToCustomerStatementList = new LinkedList<CamtBkToCustomerStatement>();
    /**
     * Records the statements SetCamtStatement creates, in order. It is transient, so it is neither
     * marshalled nor serialized, and after unmarshalling it is the empty list from the field
     * initializer.
     */
    private transient List<CamtStatement> m_CamtStatementList = new LinkedList<CamtStatement>();

    /** Restores the transient statement list as an empty list. */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject restores the statement containers; without the next line the transient
        // list would be null and GetCamtStatement would fail with NullPointerException instead of
        // its own message.
        in.defaultReadObject();
        m_CamtStatementList = new LinkedList<CamtStatement>();
    }

    /**
     * These transient references point to the most recently built header, account, balance and
     * entry. Each is null until Init or SetCamtStatement assigns it, is overwritten on every call,
     * and is null again after deserialization.
     */
    private transient CamtGroupHeaderInformation m_grp = null;
    private transient CamtStatementAccount m_stmt_account = null;
    private transient CamtBalance m_stmt_balance = null;
    private transient CamtEntry m_stmt_entry = null;

    private CamtBkToCustomerStatement CreateCamtBkToCustomerStatement() {
        CamtBkToCustomerStatement param = new CamtBkToCustomerStatement();
        m_CamtBkToCustomerStatementList.add(param);

        return param;
    }

    /**
     * Must run before SetCamtStatement. A second call appends another container that stays empty,
     * while its group header joins the first container, because lookups take index 0. Returns
     * this, so new Camt053v8Param().Init(id) can be chained.
     */
    public Camt053v8Param Init(String message_id) {
        CreateCamtBkToCustomerStatement();
        CreateGroupHeaderInformation(message_id);
        return this;
    }

    /**
     * Keeps the header in m_grp as well as in the container.
     */
    private CamtGroupHeaderInformation CreateGroupHeaderInformation(String message_id) {
        m_grp = GetCamtBkToCustomerStatement().CreateGroupHeader(message_id);
        return m_grp;
    }

    private CamtBkToCustomerStatement GetCamtBkToCustomerStatement() {
        // Every builder path goes through this check, so without Init the list is empty and
        // callers get this RuntimeException.
        if (this.m_CamtBkToCustomerStatementList.isEmpty())
            throw new RuntimeException(
                    "'CamtParam.GetCamtBkToCustomerStatement: 'm_CamtBkToCustomerStatementList' is empty -> call init bevor make any use of the class");
        return this.m_CamtBkToCustomerStatementList.get(0);
    }

    /**
     * Returns the first statement recorded by SetCamtStatement. Init does not fill this list, so
     * this throws until a statement has been set, and it also throws on an object returned by
     * LoadFromXml.
     */
    private CamtStatement GetCamtStatement() {
        if (this.m_CamtStatementList.isEmpty())
            throw new RuntimeException(
                    "'CamtParam.GetCamtStatement: 'm_CamtStatementList' is empty -> call init bevor make any use of the class");
        return this.m_CamtStatementList.get(0);
    }

    /**
     * Add statement info to the existing list it is based on ONE statement
     *
     * @param id                     statement id
     * @param electronicseqNr        should start with 1 and be increased in every
     *                               CamtStatement entry
     * @param statement_account_iban iban of the statement account
     * @param CdOrPrtry_code         balance type code
     * @param creditdebitindicator   credit/debit indicator of the balance
     * @param amount                 amount of balance and entry, floored to 2
     *                               decimals
     * @param Prtry_code             proprietary bank transaction code of the entry
     */
    public void SetCamtStatement(String id,
            String electronicseqNr,
            String statement_account_iban,
            // first balance object
            String CdOrPrtry_code,
            String creditdebitindicator,
            BigDecimal amount,
            // Entry
            String Prtry_code) {
        // The statement is attached to the container first. If a later step fails, for example a
        // null amount making setScale throw NullPointerException, a partly filled Stmt stays in
        // the XML tree but is missing from m_CamtStatementList.
        CamtStatement statement_info_param = GetCamtBkToCustomerStatement().CreateCamtStatement();

        statement_info_param.setM_id(id);
        statement_info_param.setM_electronicseqNr(electronicseqNr);

        // The currency stays at its EUR default; only the IBAN comes from the caller.
        m_stmt_account = statement_info_param.CreateCamtStatementAccount();
        m_stmt_account.AddCamtStatementAccountIBAN(statement_account_iban);

        // Camt Balance -> ToDo: better balance operation class and add(Balance)
        m_stmt_balance = statement_info_param.CreateCamtBalance();
        m_stmt_balance.AddCamtBalanceType().AddCamtCdOrPrtry(CdOrPrtry_code);
        // FLOOR rounds toward negative infinity: 12.345 becomes 12.34, -12.345 becomes -12.35, and
        // 7 becomes 7.00.
        m_stmt_balance.SetCamtAmount(amount.setScale(2, RoundingMode.FLOOR));
        m_stmt_balance.SetCreditdebitindicator(creditdebitindicator);
        // AddCamtDate creates a fresh CamtDate, so the balance date is the date of this call
        // rather than when the statement object was built.
        m_stmt_balance.AddCamtDate();

        // Camt Entry
        m_stmt_entry = statement_info_param.CreateCamtEntry();
        // The entry repeats the balance amount with the same FLOOR rounding, so balance and entry
        // amounts are equal.
        m_stmt_entry.SetCamtAmount(amount.setScale(2, RoundingMode.FLOOR));
        // The entry carries the same credit/debit indicator as the balance.
        m_stmt_entry.m_creditdebitindicator = creditdebitindicator;
        // The booking date, the value date and the entry's Dt are all set to the date of this
        // call, each in its own CamtDate.
        m_stmt_entry.AddEntryBookingDate();
        m_stmt_entry.AddEntryvalueDate();

        m_stmt_entry.AddCamtBalanceDate();
        m_stmt_entry.AddCamtBankTranxCode().AddCamtPrtry(Prtry_code);
        // Builds the NtryDtls/TxDtls/Refs chain with an empty EndToEndId, so each entry made here
        // has the full detail structure.
        m_stmt_entry.AddCamtEntryDetails().AddCamtTransactionDetails().AddCamtEndtoEndId();

        // Recorded last, so only statements that got through every step above reach this list.
        m_CamtStatementList.add(statement_info_param);
    }

    /**
     * Converts through the exact binary value of the double, then rounds half up to two decimals:
     * 2.5 becomes 2.50 and 0.125 becomes 0.13.
     */
    private static BigDecimal GetBigDezimal(double double_amount) {
        return new BigDecimal(double_amount).setScale(2, RoundingMode.HALF_UP);
    }

    public static Camt053v8Param LoadFromXml(File file, boolean silent) throws ZenlatroException {
        // A missing file yields null with no logging and no exception, even when silent is false.
        if (file.exists()) {
            try {
                // A new JAXBContext is built on each call; it starts from this class and reaches
                // the nested classes through the mapped fields.
                JAXBContext context = JAXBContext.newInstance(Camt053v8Param.class);
                Unmarshaller um = context.createUnmarshaller();
                // parse without DTDs and external entities
                XMLInputFactory xif = XMLInputFactory.newFactory();
                // Together with the next line, this turns off DTD processing and external entity
                // resolution in the StAX reader, so a DOCTYPE in the file cannot pull in other
                // content.
                xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                // The bytes are decoded as UTF-8 whatever encoding the XML declaration names,
                // because the parser receives characters rather than bytes; try-with-resources
                // closes the reader whether unmarshalling succeeds or fails.
                try (InputStreamReader reader = new InputStreamReader(
                        new BufferedInputStream(new FileInputStream(file)),
                        StandardCharsets.UTF_8)) {
                    XMLStreamReader xsr = xif.createXMLStreamReader(reader);
                    // The context knows only this root element, so a document whose root is not
                    // Document in the camt.053.001.08 namespace fails inside unmarshal and lands
                    // in the catch below.
                    return (Camt053v8Param) um.unmarshal(xsr);
                }
            } catch (Exception e) {
                // When a cause exists, its message replaces the outer one, for example the
                // underlying parse error wrapped by the JAXB exception.
                String message = e.getLocalizedMessage();
                if (e.getCause() != null) {
                    message = e.getCause().getLocalizedMessage();
                }

                LogHelper.LogError("CamtParam.LoadFromXml: " + message);

                // With silent set the error is only logged and null is returned, so callers must
                // expect null both for a missing file and for an unreadable one.
                if (!silent)
                    throw new ZenlatroException(String.format("Fehler beim Lesen der Xml-Struktur der Akte: %s", message));

                return null;
            }
        } // file exists
        else {
            return null;
        }
    }

    /**
     * Returns true on success. On failure it returns false only when silent is set; otherwise it
     * throws ZenlatroException after logging.
     */
    public boolean SaveXml(File file, boolean silent) throws ZenlatroException {
        try {

            JAXBContext context = JAXBContext.newInstance(Camt053v8Param.class);

            Marshaller marshaler = context.createMarshaller();
            // Output is indented and UTF-8, and the schema location attribute pairs the namespace
            // with the file name camt.053.001.08.xsd.
            marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaler.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            marshaler.setProperty(Marshaller.JAXB_SCHEMA_LOCATION,
                    "urn:iso:std:iso:20022:tech:xsd:camt.053.001.08 camt.053.001.08.xsd");

            // Writes straight to the given file, replacing any existing content.
            marshaler.marshal(this, file);

            return true;
        } catch (Exception e) {
            // Unlike LoadFromXml, only the outer exception's message is logged and passed on.
            LogHelper.LogError("Camt053v5Param.SaveXml: " + e.getLocalizedMessage());

            if (!silent)
                throw new ZenlatroException(String.format("Fehler beim Schreiben der Xml-Struktur der Akte: %s",
                        e.getLocalizedMessage()));

            return false;
        }

    }

    /**
     * Writes the schema to the File argument.
     */
    public static void SaveXSD(File file) throws Exception {

        // Exceptions from context creation or schema generation propagate unchanged to the caller.
        JAXBContext jaxbContext = JAXBContext.newInstance(Camt053v8Param.class);

        // A local class that captures the file parameter; JAXB calls createOutput for each schema
        // it generates and writes that schema to the returned result.
        class MySchemaOutputResolver extends SchemaOutputResolver {

            @Override
            public Result createOutput(String namespaceURI, String suggestedFileName) throws IOException {
                StreamResult result = new StreamResult(file);
                // Gives the result the file's URL as its system id, which JAXB uses when one
                // generated schema refers to another.
                result.setSystemId(file.toURI().toURL().toString());
                return result;
            }

        }

        // Generate schema
        SchemaOutputResolver sor = new MySchemaOutputResolver();
        // Generation happens during this call, and the resolver above decides where the output
        // goes.
        jaxbContext.generateSchema(sor);
    }
}
