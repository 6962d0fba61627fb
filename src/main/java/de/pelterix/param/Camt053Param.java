/*
 * Models an ISO 20022 camt.053 bank-to-customer statement as a tree of JAXB-annotated nested
 * classes and writes or reads it as XML. A caller first calls Init with a message id, which
 * creates the BkToCstmrStmt block and its group header. Each SetCamtStatement call then appends
 * one Stmt holding an account IBAN, one balance and one entry, filled from its arguments plus the
 * current date. The outer object keeps the root list for marshalling and a few transient
 * references to the parts built most recently. SaveXml and LoadFromXml convert the whole tree to
 * and from a file, and SaveXSD writes a schema generated from the same classes.
 */
package de.pelterix.param;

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
import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

/**
 * Marshals as a Document element in the camt.053.001.02 namespace. The remaining instance fields
 * are private, unannotated and transient, so the outer class contributes only the BkToCstmrStmt
 * elements.
 */
@XmlRootElement(name = "Document", namespace = "urn:iso:std:iso:20022:tech:xsd:camt.053.001.02")
public class Camt053Param implements Serializable {
    private static final long serialVersionUID = 1L;
    /*
     * -----------------------------------------------------------------------------------------------------------------
     * Klasse(n) für das Handhaben der Camt53-Parameters
     * 
     */
    /**
     * @brief: Klasse für BkToCustomerStatement
     * @verbatim
     *   <BkToCstmrStmt>          [1..1] - BkToCustomerStatement
     *      <GrpHdr>              [1..1] - GroupHeader91
     *      <Stmt>                [1..*] - BankToCustomerStatement
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtBkToCustomerStatement implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * JAXB creates instances through this no-argument constructor when unmarshalling. The
         * field initializers below run first, and any values read from the XML then replace them.
         */
        public CamtBkToCustomerStatement() {
        }

        /**
         * Each header in the list becomes one GrpHdr element. CreateGroupHeader appends to it, so
         * calling it twice yields two GrpHdr elements.
         */
        @XmlElement(name = "GrpHdr")
        public List<CamtGroupHeaderInformation> CamtGroupHeaderList = new LinkedList<Camt053Param.CamtGroupHeaderInformation>();
        /**
         * Each statement becomes one Stmt element, in the order CreateCamtStatement added them.
         */
        @XmlElement(name = "Stmt")
        public List<CamtStatement> CamtStatementList = new LinkedList<Camt053Param.CamtStatement>();

        /**
         * Builds a header carrying msg_id, appends it and returns it so the caller can keep
         * filling it. The AddCamtPagination call replaces the pagination made by the field
         * initializer with an equal one: page 1, last page true.
         */
        public CamtGroupHeaderInformation CreateGroupHeader(String msg_id) {
            CamtGroupHeaderInformation param = new CamtGroupHeaderInformation(msg_id);
            param.AddCamtPagination();
            CamtGroupHeaderList.add(param);
            return param;
        }

        /**
         * Replaces a null list with an empty one before returning, so callers never receive null.
         * The returned list is the live field, and changes to it show up in the output.
         */
        public List<CamtGroupHeaderInformation> GetGroupHeader() {
            if (CamtGroupHeaderList == null)
                CamtGroupHeaderList = new LinkedList<Camt053Param.CamtGroupHeaderInformation>();
            return CamtGroupHeaderList;
        }

        /**
         * Appends a statement with its defaults and returns it for filling: empty id and sequence
         * number, creation time now, a default account, and empty balance and entry lists.
         */
        public CamtStatement CreateCamtStatement() {
            CamtStatement param = new CamtStatement();
            CamtStatementList.add(param);
            return param;
        }

        /**
         * Same null guard as GetGroupHeader, applied to the statement list.
         */
        public List<CamtStatement> GetCamtStatement() {
            if (CamtStatementList == null)
                CamtStatementList = new LinkedList<Camt053Param.CamtStatement>();
            return CamtStatementList;
        }

    }

    /**
     * @brief: Klasse für Group Header
     * @verbatim
     *   <GrpHdr>              [1..1] - GroupHeader91
     *      <MsgId>            [1..1] - Identifikationsnummer der Nachricht
     *      <CreDtTm>          [1..1] - Erstellungsdatum und -uhrzeit der Nachricht
     *      <MsgRcpt>          [0..1] - Message-Recipient
     *      <MsgPgntn>         [1..1] - Pagination
     *      <OrgnlMsgId>       [0..1] - Identifikationsnummer von der Nachricht über die der Kontoauszug vereinbart wurde
     *      <OrgnlMsgNmId>     [0..1] - Identifikationsnummer des Schemas für die originale Nachricht
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtGroupHeaderInformation implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtGroupHeaderInformation() {
        }

        public CamtGroupHeaderInformation(String msg_id) {
            this.m_msg_id = msg_id;
        }

        /**
         * MsgId defaults to an empty string. Because the value is non-null, it still marshals as
         * an empty MsgId element.
         */
        @XmlElement(name = "MsgId")
        public String m_msg_id = "";
        /**
         * The creation time is taken when the header object is built and formatted with
         * ISO_INSTANT, which gives UTC with a trailing Z. Unmarshalling overwrites it with the
         * value from the file when one is present.
         */
        @XmlElement(name = "CreDtTm")
        public String m_creation_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT);
        /**
         * Non-null by default, so MsgRcpt is written with its nested Id/OrgId/Othr/Id chain even
         * when no recipient id was set. The innermost Id is then empty.
         */
        @XmlElement(name = "MsgRcpt")
        CamtMsgRecipient m_msg_recipient = new CamtMsgRecipient();
        @XmlElement(name = "MsgPgntn")
        CamtPagination m_CamtPagination = new CamtPagination();

        /**
         * Discards any existing recipient and returns a blank one.
         */
        public CamtMsgRecipient AddCamtMsgRecipient() {
            m_msg_recipient = new CamtMsgRecipient();
            return m_msg_recipient;
        }

        /**
         * Returns the existing recipient and creates a blank one only if the field is null. Unlike
         * AddCamtMsgRecipient, it never discards values already set.
         */
        public CamtMsgRecipient GetCamtMsgRecipient() {
            if (m_msg_recipient == null)
                m_msg_recipient = new CamtMsgRecipient();
            return m_msg_recipient;
        }

        /**
         * Replaces the pagination object. CamtPagination fields are fixed, so the new object has
         * the same page number and last-page flag as the old one.
         */
        public CamtPagination AddCamtPagination() {
            m_CamtPagination = new CamtPagination();
            return m_CamtPagination;
        }

        public CamtPagination GetCamtPagination() {
            if (m_CamtPagination == null)
                m_CamtPagination = new CamtPagination();
            return m_CamtPagination;
        }
    }

    /**
     * @brief: Klasse für Message Recipient
     * @verbatim
     * <MsgRcpt> [0..1] - Message-Recipient
     *   <Id>    [1..1] - Identifikation
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtMsgRecipient implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtMsgRecipient() {
        }

        /**
         * Each level of the recipient chain builds its child eagerly, so a new recipient already
         * holds an empty Othr Id that can be set through CamtOther.
         */
        @XmlElement(name = "Id")
        CamtId m_camtId = new CamtId();
    }

    /**
     * @brief: Klasse für Camt-Id
     * @verbatim
     *  <Id> [1..1] - Identifikation
     *    <OrgId> [1..1] - Organisations-ID
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtId implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtId() {
        }

        @XmlElement(name = "OrgId")
        CamtOrgId m_camtOrgId = new CamtOrgId();
    }

    /**
     * @brief: Klasse für OrgId
     * @verbatim
     *    <OrgId> [1..1] - Organisations-ID
     *      <Othr> [1..1] - Anderer
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtOrgId implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtOrgId() {
        }

        @XmlElement(name = "Othr")
        CamtOther m_CamtOther = new CamtOther();
    }

    /**
     * @brief: Klasse für OtherId
     * @verbatim
     *      <Othr> [1..1] - Anderer
     *         <Id> [1..1] - Identifikation
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtOther implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtOther() {
        }

        /**
         * The recipient id text, empty by default. Outside this nested class it changes only
         * through the setter below.
         */
        @XmlElement(name = "Id") private String m_CamtMsgRcptId = "";

        public String getM_CamtMsgRcptId() {
            return m_CamtMsgRcptId;
        }

        public void setM_CamtMsgRcptId(String CamtMsgRcptId) {
            this.m_CamtMsgRcptId = CamtMsgRcptId;
        }        
    }

    /**
     * @brief: Klasse für Pagination
     * @verbatim
     *   <MsgPgntn> [1..1] - Pagination
     *      <PgNb> [1..1] - Seitenzahl
     *      <LastPgInd> [1..1] - Letzte Seitenindikator
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtPagination implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtPagination() {
        }

        /**
         * Both values are final constants, so every marshalled header states PgNb 1 and LastPgInd
         * true: each message reports itself as a single, last page.
         */
        @XmlElement(name = "PgNb")
        private final String m_PgNb = "1";
        @XmlElement(name = "LastPgInd")
        private final boolean m_LastPgInd = true;
    };

    /**
     * @brief: Klasse für Statement
     * @verbatim
     * <Stmt> [1..*] - BankToCustomerStatement
     *    <Id> [1..1] - Identifikationsnummer des Kontoauszugs
     *    <ElctrncSeqNb> [1..1] - Sequenznummer des Kontoauszugs
     *    <CreDtTm> [1..1] - Erstellungsdatum und -uhrzeit des Kontoauszugs
     *    <FrToDt> [0..1] - Von und bis zum Datum
     *    <Acct> [1..1] - Konto
     *    <Bal> [1..*] - Saldo
     *    <Ntry> [1..*] - Eintrag
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtStatement implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtStatement() {
        }

        /* get/set */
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

        public void setM_from_date(List<String> from_date) {
            this.m_from_date = from_date;
        }

        /**
         * Statement id and electronic sequence number are free text. SetCamtStatement copies them
         * in unchanged.
         */
        @XmlElement(name = "Id")
        public String m_id = "";
        @XmlElement(name = "ElctrncSeqNb")
        public String m_electronicseqNr = "";
        /**
         * Set from the clock when the statement object is built, in the same UTC ISO_INSTANT form
         * as the group header time.
         */
        @XmlElement(name = "CreDtTm")
        public String m_creation_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT);
        /**
         * FrToDt is held as a plain list of strings. Each string is written as its own FrToDt
         * element, and an empty list writes none.
         */
        @XmlElement(name = "FrToDt")
        List<String> m_from_date = new LinkedList<String>();
        /**
         * Starts as a default account with an empty IBAN and EUR currency.
         * CreateCamtStatementAccount replaces it.
         */
        @XmlElement(name = "Acct")
        CamtStatementAccount m_camtStatementAccount = new CamtStatementAccount();
        /**
         * Bal and Ntry repeat once per list element. SetCamtStatement adds exactly one of each per
         * statement.
         */
        @XmlElement(name = "Bal")
        List<CamtBalance> m_CamtBalanceList = new LinkedList<CamtBalance>();
        @XmlElement(name = "Ntry")
        List<CamtEntry> m_CamtEntryList = new LinkedList<CamtEntry>();

        /**
         * Replaces the account rather than editing it, so any IBAN set earlier on the old object
         * is lost.
         */
        public CamtStatementAccount CreateCamtStatementAccount() {
            m_camtStatementAccount = new CamtStatementAccount();
            return m_camtStatementAccount;
        }

        public CamtStatementAccount GetCamtStatementAccount() {
            if (m_camtStatementAccount == null)
                m_camtStatementAccount = new CamtStatementAccount();
            return m_camtStatementAccount;
        }

        /**
         * Appends a blank balance and returns it. Each call adds another Bal element.
         */
        public CamtBalance CreateCamtBalance() {
            CamtBalance param = new CamtBalance();
            m_CamtBalanceList.add(param);
            return param;
        }

        public List<CamtBalance> GetCamtBalanceList() {
            if (m_CamtBalanceList == null)
                m_CamtBalanceList = new LinkedList<CamtBalance>();
            return m_CamtBalanceList;
        }

        /**
         * Appends a blank entry and returns it. Each call adds another Ntry element.
         */
        public CamtEntry CreateCamtEntry() {
            CamtEntry param = new CamtEntry();
            m_CamtEntryList.add(param);
            return param;
        }

        public List<CamtEntry> GetCamtEntryList() {
            if (m_CamtEntryList == null)
                m_CamtEntryList = new LinkedList<CamtEntry>();
            return m_CamtEntryList;
        }
    }

    /**
     * @brief: Klasse für Statement Account
     * @verbatim
     *      <Acct> [1..1] - Konto
     *        <Id> [1..1] - Identifikation
     *           <IBAN> [1..1] - IBAN
     * @endverbatim
     */

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtStatementAccount implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtStatementAccount() {
        }

        /**
         * The Id element wraps the IBAN element.
         */
        @XmlElement(name = "Id")
        CamtStatementAccountIBAN m_statement_account_IBAN = new CamtStatementAccountIBAN();
        /**
         * Currency defaults to EUR and nothing in this class changes it. This matches the fixed
         * Ccy attribute that CamtAmount writes.
         */
        @XmlElement(name = "Ccy")
        public String m_currency = "EUR";

        /**
         * Creates a new IBAN holder from the string exactly as given. The value is not checked or
         * normalised.
         */
        public CamtStatementAccountIBAN AddCamtStatementAccountIBAN(String statement_account_iban) {
            m_statement_account_IBAN = new CamtStatementAccountIBAN(statement_account_iban);
            return m_statement_account_IBAN;
        }

        /**
         * Keeps an existing IBAN holder and creates an empty one only when the field is null.
         */
        public CamtStatementAccountIBAN GetCamtStatementAccountIBAN() {
            if (m_statement_account_IBAN == null)
                m_statement_account_IBAN = new CamtStatementAccountIBAN();
            return m_statement_account_IBAN;
        }
    }

    /**
     * @brief: Klasse für StatementAccountIBAN
     * @verbatim
     *      is a sub-nested class used for AccountIBAN attributes
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtStatementAccountIBAN implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtStatementAccountIBAN() {
        }

        public CamtStatementAccountIBAN(String statement_account_iban) {
            // A null argument is stored as null, and JAXB then leaves the IBAN element out of the
            // output.
            m_statement_account_IBAN = statement_account_iban;
        }

        @XmlElement(name = "IBAN")
        public String m_statement_account_IBAN = "";

        public String get_statement_account_IBAN() {
            return m_statement_account_IBAN;
        }
    }

    /**
     * @brief: Klasse für Statement Balance
     * @verbatim
     * <Bal> [1..*] - Saldo
     *    <Tp> [1..1] - Typ
     *       <CdOrPrtry> [1..1] - Code oder proprietär
     *    <Amt> [1..1] - Betrag
     *    <CdtDbtInd> [1..1] - Kredit/Soll-Indikator
     *       <CdtDbtInd (cont)> [1..1] - Kredit/Soll-Indikator
     *    <Dt> [1..1] - Datum
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtBalance implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtBalance() {
        }

        /**
         * Type, amount and date start as defaults, so a blank balance still marshals every child:
         * an empty Cd, an amount of 0 in EUR and the date it was built.
         */
        @XmlElement(name = "Tp")
        CamtBalanceType m_balance_type = new CamtBalanceType();
        @XmlElement(name = "Amt")
        CamtAmount m_amount = new CamtAmount();
        /**
         * The credit/debit indicator is stored as given. It is empty by default.
         */
        @XmlElement(name = "CdtDbtInd")
        public String m_creditdebitindicator = "";
        @XmlElement(name = "Dt")
        CamtDate m_CamtBalanceDate = new CamtDate();

        public String GetCreditdebitindicator() {
            return m_creditdebitindicator;
        }

        /**
         * Returns the value just stored, so the call can be chained or its result logged.
         */
        public String SetCreditdebitindicator(String creditdebitindicator) {
            m_creditdebitindicator = creditdebitindicator;
            return this.m_creditdebitindicator;
        }

        public CamtBalanceType AddCamtBalanceType() {
            m_balance_type = new CamtBalanceType();
            return m_balance_type;
        }

        public CamtBalanceType GetCamtBalanceType() {
            if (m_balance_type == null)
                m_balance_type = new CamtBalanceType();
            return m_balance_type;
        }

        /**
         * Wraps the amount exactly as given and does no rounding. SetCamtStatement scales the
         * value to two places before calling this.
         */
        public CamtAmount SetCamtAmount(BigDecimal amount) {
            m_amount = new CamtAmount(amount);
            return m_amount;
        }

        public CamtAmount GetCamtAmount() {
            if (m_amount == null)
                m_amount = new CamtAmount();
            return m_amount;
        }

        /**
         * A new CamtDate captures today's date when it is constructed, so this call sets the
         * balance date to the current day.
         */
        public CamtDate AddCamtDate() {
            m_CamtBalanceDate = new CamtDate();
            return m_CamtBalanceDate;
        }

        /**
         * Returns the existing date unchanged and creates one only when the field is null.
         */
        public CamtDate GetCamtDate() {
            if (m_CamtBalanceDate == null)
                m_CamtBalanceDate = new CamtDate();
            return m_CamtBalanceDate;
        }

    }

    /**
     * @brief: Klasse für Datum
     * @verbatim
     *       <Dt> [0..1] - Datum
     *          <Dt (cont)> [0..1] - Datum
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtDate implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtDate() {
        }

        /**
         * Fixed when the object is created: today's date in the system default time zone,
         * formatted as yyyy-MM-dd. The field is final, so a different date needs a new CamtDate.
         */
        @XmlElement(name = "Dt")
        private final String m_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * @brief: Klasse für Balance Type
     * @verbatim
     *         <Tp> [1..1] - Typ
     *          <CdOrPrtry> [1..1] - Code oder proprietär
     *             <Cd> [1..1] - Code
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtBalanceType implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtBalanceType() {
        }

        /**
         * The balance type code, empty by default. AddCamtCdOrPrtry replaces it with a holder
         * carrying the given code.
         */
        @XmlElement(name = "CdOrPrtry")
        CamtCdOrPrtry m_code = new CamtCdOrPrtry();

        public CamtCdOrPrtry AddCamtCdOrPrtry(String code) {
            m_code = new CamtCdOrPrtry(code);
            return m_code;
        }

        public CamtCdOrPrtry GetCamtCdOrPrtry() {
            if (m_code == null)
                m_code = new CamtCdOrPrtry();
            return m_code;
        }

    }

    /**
     * @brief: Klasse für CdOrPrtry
     * @verbatim
     *             <CdOrPrtry> [1..1] - Code oder proprietär
     *                <Cd> [1..1] - Code
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtCdOrPrtry implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtCdOrPrtry() {
        }

        public CamtCdOrPrtry(String code) {
            m_code = code;
        }

        @XmlElement(name = "Cd")
        public String m_code = "";
    }

    /**
     * @brief: Klasse für Entry
     * @verbatim
     * <Ntry> [1..*] - Eintrag
     *    <Amt> [1..1] - Summeneintrag
     *       <Amt (cont)> [1..1] - Betrag
     *    <CdtDbtInd> [1..1] - Kredit/Soll-Indikator
     *       <CdtDbtInd (cont)> [1..1] - Kredit/Soll-Indikator
     *    <BookgDt> [1..1] - Buchhaltungsdatum
     *       <BookgDt (cont)> [1..1] - Buchhaltungsdatum
     *    <ValDt> [1..1] - Wertdatum
     *       <ValDt (cont)> [1..1] - Wertdatum
     *    <AcctSvcrRef> [1..1] - Kontodiensteintrag
     *    <Dt> [1..1] - Buchhaltungsdatum
     *    <BkTxCd> [1..1] - Buchhaltungstransaktionscode
     *       <Prtry> [1..1] - Proprietär
     *          <Prtry (cont)> [1..1] - Proprietär
     *          <Prtry (cont)> [1..1] - Proprietär
     *    <NtryDtls> [1..*] - Summeneintragsdetails
     *       <TxDtls> [1..*] - Transaktionsdetails
     *          <Refs> [1..1] - Verweise
     *             <EndToEndId> [1..1] - Ende-zu-Ende-Identifikation
     *    <AddtlNtryInf> [1..1] - Zusätzliche Eintragsinformation
     *       <AddtlNtryInf (cont)> [1..1] - Zusätzliche Eintragsinformation
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtEntry implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtEntry() {
        }

        /**
         * Resets the amount to 0. SetCamtAmount stores a given value instead.
         */
        public CamtAmount AddCamtAmount() {
            m_amount = new CamtAmount();
            return m_amount;
        }

        public CamtAmount SetCamtAmount(BigDecimal amount) {
            m_amount = new CamtAmount(amount);
            return m_amount;
        }

        public CamtAmount GetCamtAmount() {
            if (m_amount == null)
                m_amount = new CamtAmount();
            return m_amount;
        }

        /**
         * Each Add method for a date replaces that date with a new one stamped with the current
         * day. The matching Get methods keep an existing date and create one only when the field
         * is null.
         */
        public CamtDate AddEntryBookingDate() {
            m_entryBookingDate = new CamtDate();
            return m_entryBookingDate;
        }

        public CamtDate GetEntryBookingDate() {
            if (m_entryBookingDate == null)
                m_entryBookingDate = new CamtDate();
            return m_entryBookingDate;
        }

        public CamtDate AddEntryvalueDate() {
            m_entryvalueDate = new CamtDate();
            return m_entryvalueDate;
        }

        public CamtDate GetEntryvalueDate() {
            if (m_entryvalueDate == null)
                m_entryvalueDate = new CamtDate();
            return m_entryvalueDate;
        }

        public CamtDate AddCamtBalanceDate() {
            m_CamtBalanceDate = new CamtDate();
            return m_CamtBalanceDate;
        }

        public CamtDate GetCamtBalanceDate() {
            if (m_CamtBalanceDate == null)
                m_CamtBalanceDate = new CamtDate();
            return m_CamtBalanceDate;
        }

        public CamtBankTranxCode AddCamtBankTranxCode() {
            m_CamtBankTranxCode = new CamtBankTranxCode();
            return m_CamtBankTranxCode;
        }

        public CamtBankTranxCode GetCamtBankTranxCode() {
            if (m_CamtBankTranxCode == null)
                m_CamtBankTranxCode = new CamtBankTranxCode();
            return m_CamtBankTranxCode;
        }

        public CamtEntryDetails AddCamtEntryDetails() {
            m_CamtEntryDetails = new CamtEntryDetails();
            return m_CamtEntryDetails;
        }

        public CamtEntryDetails GetCamtEntryDetails() {
            if (m_CamtEntryDetails == null)
                m_CamtEntryDetails = new CamtEntryDetails();
            return m_CamtEntryDetails;
        }

        /**
         * Because of these defaults, a blank entry already has an amount of 0 EUR, booking, value
         * and Dt dates set to the day it was built, an empty proprietary code and one empty
         * EndToEndId.
         */
        @XmlElement(name = "Amt")
        CamtAmount m_amount = new CamtAmount();
        @XmlElement(name = "CdtDbtInd")
        public String m_creditdebitindicator = "";
        @XmlElement(name = "BookgDt")
        CamtDate m_entryBookingDate = new CamtDate();
        @XmlElement(name = "ValDt")
        CamtDate m_entryvalueDate = new CamtDate();
        /**
         * AcctSvcrRef and AddtlNtryInf stay empty unless a caller sets these public fields
         * directly. SetCamtStatement does not touch them.
         */
        @XmlElement(name = "AcctSvcrRef")
        public String m_account_servicer_ref = "";
        /**
         * A second date element named Dt inside Ntry, filled with the current date. It is separate
         * from BookgDt and ValDt.
         */
        @XmlElement(name = "Dt")
        CamtDate m_CamtBalanceDate = new CamtDate();
        /**
         * BkTxCd wraps a Prtry element whose Cd carries the code passed to SetCamtStatement.
         */
        @XmlElement(name = "BkTxCd")
        CamtBankTranxCode m_CamtBankTranxCode = new CamtBankTranxCode();
        /**
         * A single NtryDtls object holding a single TxDtls object. Unlike the Bal and Ntry lists,
         * these are not lists, so one detail block is written per entry.
         */
        @XmlElement(name = "NtryDtls")
        CamtEntryDetails m_CamtEntryDetails = new CamtEntryDetails();
        @XmlElement(name = "AddtlNtryInf")
        public String m_additional_entry_info = "";
    }

    /**
     * @brief: Klasse für Entry details
     * @verbatim
     *   <NtryDtls> [1..*] - Summeneintragsdetails
     *       <TxDtls> [1..*] - Transaktionsdetails
     *          <Refs> [1..1] - Verweise
     *             <EndToEndId> [1..1] - Ende-zu-Ende-Identifikation
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtEntryDetails implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtEntryDetails() {
        }

        /**
         * Replaces the TxDtls object with a new, empty one.
         */
        public CamtTransactionDetails AddCamtTransactionDetails() {
            m_CamtTransactionDetails = new CamtTransactionDetails();
            return m_CamtTransactionDetails;
        }

        /**
         * Returns the transaction details despite its name, and first replaces a null field with a
         * new object.
         */
        public CamtTransactionDetails GetCamtEntryDetails() {
            if (m_CamtTransactionDetails == null)
                m_CamtTransactionDetails = new CamtTransactionDetails();
            return m_CamtTransactionDetails;
        }

        @XmlElement(name = "TxDtls")
        CamtTransactionDetails m_CamtTransactionDetails = new CamtTransactionDetails();
    }

    /**
     * @brief: Klasse für Transaction details
     * @verbatim
     *  <TxDtls> [1..*] - Transaktionsdetails
     *     <Refs> [1..1] - Verweise
     *        <EndToEndId> [1..1] - Ende-zu-Ende-Identifikation
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtTransactionDetails implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtTransactionDetails() {
        }

        /**
         * Replaces Refs with a new holder whose EndToEndId is empty.
         */
        public CamtEndtoEndId AddCamtEndtoEndId() {
            m_CamtReferences = new CamtEndtoEndId();
            return m_CamtReferences;
        }

        public CamtEndtoEndId GetCamtEndtoEndId() {
            if (m_CamtReferences == null)
                m_CamtReferences = new CamtEndtoEndId();
            return m_CamtReferences;
        }

        @XmlElement(name = "Refs")
        CamtEndtoEndId m_CamtReferences = new CamtEndtoEndId();
        /**
         * Additional transaction text, empty by default. Nothing in this class sets it.
         */
        @XmlElement(name = "AddtlTxInf")
        public String m_AddtlTxInf = "";
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtEndtoEndId implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtEndtoEndId() {
        }

        /**
         * @brief: Klasse für End to end details
         * @verbatim
         *           <EndToEndId> [1..1] - Ende-zu-Ende-Identifikation
         * @endverbatim
         */
        @XmlElement(name = "EndToEndId")
        public String m_EndToEndId = "";
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtBankTranxCode implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtBankTranxCode() {
        }

        /**
         * Replaces the proprietary code holder with one that holds code.
         */
        public CamtPrtry AddCamtPrtry(String code) {
            m_code = new CamtPrtry(code);
            return m_code;
        }

        public CamtPrtry GetCamtPrtry() {
            if (m_code == null)
                m_code = new CamtPrtry();
            return m_code;
        }

        @XmlElement(name = "Prtry")
        CamtPrtry m_code = new CamtPrtry();
    }

    // Klasse für Proprietär

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtPrtry implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtPrtry() {
        }

        public CamtPrtry(String code) {
            m_code = code;
        }

        /**
         * The enclosing element is Prtry, but the code text is written in a child element named
         * Cd.
         */
        @XmlElement(name = "Cd")
        public String m_code = "";
    }

    /**
     * @brief: Klasse für Balance Amount
     * @verbatim
     *         <Amt> [1..1] - Betrag
     *            <Amt (cont)> [1..1] - Betrag
     * @endverbatim
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class CamtAmount implements Serializable {
        private static final long serialVersionUID = 1L;

        public CamtAmount() {
        }

        public CamtAmount(BigDecimal amount) {
            this.m_Amount = amount;
        }

        /**
         * The amount is the element text and the currency is an attribute. A value of 12.34
         * marshals as an Amt element with Ccy EUR and text 12.34, and the default BigDecimal.ZERO
         * writes 0.
         */
        @XmlValue public BigDecimal m_Amount = BigDecimal.ZERO;
        /**
         * Final and set to EUR, so every amount carries the attribute Ccy EUR.
         */
        @XmlAttribute(name = "Ccy")
        private final String Currency = "EUR";

        public String getCurrency() {
            return Currency;
        }

        public BigDecimal get_amount() {
            return m_Amount;
        }

    }

    /**
     * The only bound field of the outer class, with one entry per BkToCstmrStmt element. Init adds
     * to it, and every other method works on its first element.
     */
    @XmlElement(name = "BkToCstmrStmt") private final List<CamtBkToCustomerStatement> m_CamtBkToCustomerStatementList = new LinkedList<Camt053Param.CamtBkToCustomerStatement>();
    /**
     * Transient, so neither JAXB nor Java serialization writes it. SetCamtStatement appends each
     * new statement here as well as to the first BkToCstmrStmt. After LoadFromXml or readObject
     * the list is empty even when the file held statements.
     */
    private transient List<CamtStatement> m_CamtStatementList = new LinkedList<Camt053Param.CamtStatement>();

    /**
     * These point at the header, account, balance and entry most recently created by Init or
     * SetCamtStatement. They are never written out and are null on an object that was just loaded
     * or deserialized.
     */
    private transient CamtGroupHeaderInformation m_grp = null;
    private transient CamtStatementAccount m_stmt_account = null;
    private transient CamtBalance m_stmt_balance = null;
    private transient CamtEntry m_stmt_entry = null;

    /** Restores the transient statement list as an empty list. */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // defaultReadObject restores the bound root list first. The statement list must then be
        // recreated, because Java deserialization leaves transient fields null instead of running
        // their initializers.
        in.defaultReadObject();
        m_CamtStatementList = new LinkedList<Camt053Param.CamtStatement>();
    }

    /**
     * CamtBkToCustomerStatement - v. BkToCstmrStmt
     */
    /* Create a new bank to customer statement */
    private CamtBkToCustomerStatement CreateCamtBkToCustomerStatement() {
        // Appends rather than replaces, so each call adds another BkToCstmrStmt.
        CamtBkToCustomerStatement param = new CamtBkToCustomerStatement();
        m_CamtBkToCustomerStatementList.add(param);
        return param;
    }

    /*
     * initialise a new CamtBkToCustomerStatement und setzt m_grp auf die neue Group
     * Header Struktur
     */
    public Camt053Param Init(String message_id) {
        // Order matters: the statement block must exist before CreateGroupHeaderInformation looks
        // it up, or GetCamtBkToCustomerStatement throws. A second Init appends a second
        // BkToCstmrStmt but puts its header into the first block, because lookups always use index
        // 0. Returns this so calls can be chained.
        CreateCamtBkToCustomerStatement();
        CreateGroupHeaderInformation(message_id);
        return this;
    }

    /*
     * fügt param CamtBkToCustomerStatement ein neues Objekt CamtGroupHeaderInformation hinzu
     * und gibt diese zurück 
     */
    private CamtGroupHeaderInformation CreateGroupHeaderInformation(String message_id) {
        // Adds the header to the first statement block and keeps a reference to it in m_grp.
        m_grp = GetCamtBkToCustomerStatement().CreateGroupHeader(message_id);
        return m_grp;
    }

    /* Get legt das jeweilige erste Element der bank to customer statement list zurück */
    private CamtBkToCustomerStatement GetCamtBkToCustomerStatement() {
        // Guards against use before Init: an empty root list means no block exists yet.
        if (m_CamtBkToCustomerStatementList.isEmpty()) {
            throw new RuntimeException(
                "'CamtParam.GetCamtBkToCustomerStatement: 'm_CamtBkToCustomerStatementList' is empty -> call init bevor make any use of the class");
        }
        return m_CamtBkToCustomerStatementList.get(0);
    }

    /*
     * Get legt das jeweilige erste Element der camt statement list zurück* 
     */
    private CamtStatement GetCamtStatement() {
        // The same guard for the transient statement list, which is filled only by
        // SetCamtStatement.
        if (m_CamtStatementList.isEmpty()) {
            throw new RuntimeException(
                "'CamtParam.GetCamtStatement: 'm_CamtStatementList' is empty -> call init bevor make any use of the class");
        }
        return m_CamtStatementList.get(0);
    }

    /*
     * fügt param CamtBkToCustomerStatement ein neues Objekt CamtStatement hinzu.
     * setzt diese dann explizit mit id, elektronischem Sequenznummer,m_stmt_account,
     * m_stmt_balance und m_stmt_entry wobei diese explizite darauf verweist, an
     * welches stelle in der camtBkToCustomerStatement diese einzufügen sind
     */
    public void SetCamtStatement(String id, String electronicseqNr, String statement_account_iban, String CdOrPrtry_code,
        String creditdebitindicator, BigDecimal amount, String Prtry_code) {
        // Throws RuntimeException if Init has not been called. Otherwise the new statement is
        // appended at once to the first BkToCstmrStmt.
        CamtStatement statement_info_param = GetCamtBkToCustomerStatement().CreateCamtStatement();
        statement_info_param.setM_id(id);
        statement_info_param.setM_electronicseqNr(electronicseqNr);
        // Replaces the account and gives it the IBAN. The currency stays EUR.
        m_stmt_account = statement_info_param.CreateCamtStatementAccount();
        m_stmt_account.AddCamtStatementAccountIBAN(statement_account_iban);

        // Builds one balance from the type code, amount and indicator, stamped with today's date.
        m_stmt_balance = statement_info_param.CreateCamtBalance();
        m_stmt_balance.AddCamtBalanceType().AddCamtCdOrPrtry(CdOrPrtry_code);
        // FLOOR rounds toward negative infinity at two places, so 12.349 becomes 12.34 and -12.341
        // becomes -12.35. A null amount throws NullPointerException here, after the statement and
        // balance have already been appended to the first block but before the transient list is
        // updated.
        m_stmt_balance.SetCamtAmount(amount.setScale(2, RoundingMode.FLOOR));
        m_stmt_balance.SetCreditdebitindicator(creditdebitindicator);
        // The balance date, and the entry dates below, are set to the current date when each
        // CamtDate is created. The dates are not taken from any argument.
        m_stmt_balance.AddCamtDate();

        // One entry per statement. It gets the same floored amount as the balance, so both carry
        // equal values.
        m_stmt_entry = statement_info_param.CreateCamtEntry();
        m_stmt_entry.SetCamtAmount(amount.setScale(2, RoundingMode.FLOOR));
        // The entry carries the same credit/debit indicator as the balance.
        m_stmt_entry.m_creditdebitindicator = creditdebitindicator;
        // The booking, value and Dt dates are each replaced with a new CamtDate, all stamped with
        // today's date.
        m_stmt_entry.AddEntryBookingDate();
        m_stmt_entry.AddEntryvalueDate();
        m_stmt_entry.AddCamtBalanceDate();
        // The proprietary code ends up in BkTxCd/Prtry/Cd.
        m_stmt_entry.AddCamtBankTranxCode().AddCamtPrtry(Prtry_code);;
        // Creates the NtryDtls/TxDtls/Refs chain with an empty EndToEndId. No argument of this
        // method fills it.
        m_stmt_entry.AddCamtEntryDetails().AddCamtTransactionDetails().AddCamtEndtoEndId();

        // Add the entry to entry list
        m_CamtStatementList.add(statement_info_param);
    }

    /*
     * Liefert für einen übergebenen double (double_amount) value einen auf zwei
     * Nachkommastellen gerundeten bigDecimal value
     */
    private static BigDecimal GetBigDezimal(double double_amount) {
        return new BigDecimal(double_amount).setScale(2, RoundingMode.HALF_UP);
    }

    /* Get the xml from given file */
    public static Camt053Param LoadFromXml(File file, boolean silent) throws ZenlatroException {
        // A missing file is not treated as an error: the method returns null without logging,
        // whatever the value of silent.
        if (file.exists()) {
            // The reader decodes the file as UTF-8, and try-with-resources closes the stream on
            // every path, including failures.
            try (InputStreamReader reader = new InputStreamReader(new BufferedInputStream(new FileInputStream(file)),
                StandardCharsets.UTF_8)) {
                JAXBContext context = JAXBContext.newInstance(Camt053Param.class);
                Unmarshaller um = context.createUnmarshaller();

                // keine DTDs und externen Entitäten beim Einlesen zulassen
                XMLInputFactory xif = XMLInputFactory.newFactory();
                // The stream reader is created with DTD support and external entities turned off.
                // It is then passed to the unmarshaller in place of the raw stream.
                xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
                xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);

                // Returns a new object whose transient fields hold their initial values: the
                // statement list is empty and the cached parts are null.
                return (Camt053Param) um.unmarshal(xif.createXMLStreamReader(reader));

            } catch (Exception e) {
                // When the exception has a cause, the cause's message is used instead of the outer
                // one.
                String message = e.getLocalizedMessage();
                if (e.getCause() != null) {
                    message = e.getCause().getLocalizedMessage();
                }
                LogHelper.LogError("CamtParam.LoadFromXml: " + message);
                // With silent set, the error is only logged and the method falls through to return
                // null. Otherwise it is rethrown as ZenlatroException carrying the message.
                if (!silent) {
                    throw new ZenlatroException(String.format("Fehler beim Lesen der Xml-Struktur der Akte: %s", message));
                }
            }
        }
        return null;
    }

    /* Saves the xml to the given file */
    public boolean SaveXml(File file, boolean silent) throws ZenlatroException {
        // ret becomes false only when an exception is caught in silent mode. Without silent the
        // method throws instead, so a returned false means silent was true.
        boolean ret = true;
        try {
            JAXBContext context = JAXBContext.newInstance(Camt053Param.class);
            Marshaller marshaler = context.createMarshaller();
            // Output is indented UTF-8, and the root carries a schemaLocation that pairs the
            // camt.053.001.02 namespace with the file name camt.053.001.02.xsd.
            marshaler.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaler.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            marshaler.setProperty("jaxb.schemaLocation",
                "urn:iso:std:iso:20022:tech:xsd:camt.053.001.02 camt.053.001.02.xsd");
            // marshal(Object, File) writes directly to the given file.
            marshaler.marshal(this, file);
        } catch (Exception e) {
            LogHelper.LogError("CamtParam.SaveXml: " + e.getLocalizedMessage());
            ret = false;
            if (!silent) {
                throw new ZenlatroException(
                    String.format("Fehler beim Schreiben der Xml-Struktur der Akte: %s", e.getLocalizedMessage()));
            }
        }
        return ret;
    }

    public static void SaveXSD(File file) throws Exception {

        // A fresh JAXB context is built for the same root class, as in LoadFromXml and SaveXml.
        JAXBContext jaxbContext = JAXBContext.newInstance(Camt053Param.class);
        class MySchemaOutputResolver extends SchemaOutputResolver {

            @Override
            public Result createOutput(String namespaceURI, String suggestedFileName) throws IOException {
                // The schema is written to the file argument of SaveXSD; the generator's suggested
                // file name is not used.
                StreamResult result = new StreamResult(file);
                // The system id is set to the file's URL form, so the generator has an absolute
                // location for the result.
                result.setSystemId(file.toURI().toURL().toString());
                return result;
            }
        }
        SchemaOutputResolver sor = new MySchemaOutputResolver();
        // Exceptions from schema generation or from the resolver propagate to the caller, since
        // this method declares throws Exception.
        jaxbContext.generateSchema(sor);

    }

}
