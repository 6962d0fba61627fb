/*
 * Builds a SEPA credit-transfer initiation document as a tree of JAXB-bound objects and reads or
 * writes it as XML. The root holds a list of customer-credit initiation blocks. Each block holds
 * group headers and payment-information blocks, and each payment-information block holds
 * payment-type data, the debtor's name, account and agent, and a list of credit transfers. The
 * outer methods keep transient shortcuts to the first block, its one payment information and its
 * group header, and they must be called in order: Init, then SetSepaDebtor once, then
 * AddTransaction per transfer, which keeps the counts and control sums of header and payment
 * information equal. SaveXml and LoadFromXml marshal and unmarshal the tree, and SaveXSD writes a
 * schema derived from the same classes.
 */
package de.daltarel.param;

import de.zenlatro.config.database.ServerConfig;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.StringHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Maps to the XML root element Document. The initiation list is the only bound field of this
 * class, so the transient shortcut fields below are neither written by SaveXml nor restored by
 * LoadFromXml.
 */
@XmlRootElement(name = "Document")
public class SepaParam implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * JAXB needs this no-argument constructor to create the root when unmarshalling. It creates no
     * initiation block, so Init must run before any builder method.
     */
    public SepaParam() {
    }

    /**
     * One CstmrCdtTrfInitn block. Its Create methods append a new group header or
     * payment-information element and return it, so the caller fills it in place inside the tree.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaCustomerCreditIdentification implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaCustomerCreditIdentification() {
        }

        @XmlElement(name = "GrpHdr")
        public List<SepaGroupHeaderInformation> SepaGroupHeaderList = new LinkedList<SepaParam.SepaGroupHeaderInformation>();

        @XmlElement(name = "PmtInf")
        List<SepaPaymentInformation> SepaPaymentInformationList = new LinkedList<SepaParam.SepaPaymentInformation>();

        /**
         * The new header carries the given message id. CreateGroupHeaderInformation is the caller
         * here, once per Init.
         */
        public SepaGroupHeaderInformation CreateGroupHeader(String msg_id) {
            SepaGroupHeaderInformation param = new SepaGroupHeaderInformation(msg_id);
            SepaGroupHeaderList.add(param);
            return param;
        }

        /**
         * This overload overrides payment_method with the given code. The parameterless variant,
         * which SetSepaDebtor uses, keeps the TRF default.
         */
        public SepaPaymentInformation CreatePaymentInformation(String payment_method) {
            SepaPaymentInformation param = new SepaPaymentInformation(payment_method);
            SepaPaymentInformationList.add(param);
            return param;
        }

        public SepaPaymentInformation CreatePaymentInformation() {
            SepaPaymentInformation param = new SepaPaymentInformation();
            SepaPaymentInformationList.add(param);
            return param;
        }

        /**
         * Null-guarded accessor: if the field was set to null it is replaced by an empty list, so
         * callers never receive null. The other Get list methods in this file follow the same
         * pattern.
         */
        public List<SepaGroupHeaderInformation> GetGroupHeader() {
            if (SepaGroupHeaderList == null) {
                SepaGroupHeaderList = new LinkedList<>();
            }
            return SepaGroupHeaderList;
        }

        public List<SepaPaymentInformation> GetPaymentInformationList() {
            if (SepaPaymentInformationList == null) {
                SepaPaymentInformationList = new LinkedList<SepaParam.SepaPaymentInformation>();
            }
            return SepaPaymentInformationList;
        }
    }

    /**
     * The GrpHdr element. nr_transaction starts empty and control_sum starts at zero, and
     * AddTransaction rewrites both after every added transfer.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaGroupHeaderInformation implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaGroupHeaderInformation() {
        }

        public SepaGroupHeaderInformation(String msg_id) {
            this.msg_id = msg_id;
        }

        @XmlElement(name = "MsgId")
        public String msg_id = "";

        @XmlElement(name = "CreDtTm")
        public String creation_date = ZonedDateTime.now().format(DateTimeFormatter.ISO_INSTANT);

        /**
         * Kept as text because it is written straight into NbOfTxs. AddTransaction sets it from
         * the transaction list size, so it reads "3" after three transfers.
         */
        @XmlElement(name = "NbOfTxs")
        public String nr_transaction = "";

        public void setNr_transaction(String nr_transaction) {
            this.nr_transaction = nr_transaction;
        }

        @XmlElement(name = "CtrlSum")
        public BigDecimal control_sum = BigDecimal.ZERO;

        @XmlElement(name = "InitgPty")
        SepaInitiatingPartyInformation SepaInitiatingParty = new SepaInitiatingPartyInformation();

        public String get_msg_id() {
            return StringHelper.GetText(this.msg_id);
        }

        public String get_creation_date() {
            return creation_date;
        }

        public String get_nr_transaction() {
            return nr_transaction;
        }

        public BigDecimal get_control_sum() {
            return control_sum;
        }

        public void setControl_sum(BigDecimal control_sum) {
            this.control_sum = control_sum;
        }

        /**
         * The party argument is used only when the field is null. Otherwise the existing object is
         * returned unchanged and the argument is ignored.
         */
        public SepaInitiatingPartyInformation GetInitiatingParty(String party) {
            if (SepaInitiatingParty == null) {
                SepaInitiatingParty = new SepaInitiatingPartyInformation().SetParty(party);
            }
            return SepaInitiatingParty;
        }

        /**
         * Replaces the initiating party with a fresh one whose name is empty, so any name set
         * earlier is lost.
         */
        public SepaInitiatingPartyInformation SetInitiatingParty() {
            SepaInitiatingParty = new SepaInitiatingPartyInformation();
            return SepaInitiatingParty;
        }

        /**
         * Returns the header rather than the party, so it can be chained after CreateGroupHeader
         * as CreateGroupHeaderInformation does.
         */
        public SepaGroupHeaderInformation SetParty(String party) {
            SepaInitiatingParty.SetParty(party);
            return this;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaInitiatingPartyInformation implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaInitiatingPartyInformation() {
        }

        public SepaInitiatingPartyInformation(String initiating_party_name) {
            // This constructor passes the name through StringHelper.SubString with bounds 0 and
            // 70, whereas SetParty, the path Init takes, stores its argument as given.
            this.initiating_party_name = StringHelper.SubString(initiating_party_name, 0, 70);
        }

        public SepaInitiatingPartyInformation SetParty(String absender) {
            this.initiating_party_name = absender;
            return this;
        }

        @XmlElement(name = "Nm")
        public String initiating_party_name = "";
    }

    /**
     * One PmtInf block. SetSepaDebtor creates one and gives it one payment-type, debtor,
     * debtor-account and debtor-agent entry. AddTransaction then appends the CdtTrfTxInf entries
     * and updates its count and sum.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaPaymentInformation implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaPaymentInformation() {
        }

        public SepaPaymentInformation(String payment_method) {
            this.payment_method = payment_method;
        }

        /**
         * SetSepaDebtor sets this to "ID-" plus the size of the shortcut list. Since that method
         * may run only once, the value is "ID-1".
         */
        @XmlElement(name = "PmtInfId")
        public String payment_information_id = "";

        @XmlElement(name = "PmtMtd")
        public String payment_method = "TRF";

        @XmlElement(name = "BtchBookg")
        public boolean payment_batch_booking = false;

        /**
         * Text form of the transfer count. AddTransaction overwrites it with the current size of
         * the transaction shortcut list.
         */
        @XmlElement(name = "NbOfTxs")
        public String payment_nr_transaction = "";

        /**
         * Running sum of all floored transfer amounts, rewritten by AddTransaction through
         * CalculateControlSum.
         */
        @XmlElement(name = "CtrlSum")
        public BigDecimal payment_control_sum = BigDecimal.ZERO;

        @XmlElement(name = "PmtTpInf")
        List<SepaPaymentTypeInformation> SepaPaymentTypeInformationList = new LinkedList<SepaParam.SepaPaymentTypeInformation>();

        @XmlElement(name = "ReqdExctnDt")
        public String requested_execution_date = LocalDate.now().format(DateTimeFormatter.ISO_DATE);

        @XmlElement(name = "Dbtr")
        List<SepaDebtor> SepaDebtorList = new LinkedList<SepaParam.SepaDebtor>();

        @XmlElement(name = "DbtrAcct")
        List<SepaDebtorAccount> SepaDebtorAccountList = new LinkedList<SepaParam.SepaDebtorAccount>();

        @XmlElement(name = "DbtrAgt")
        List<SepaDebtorAgent> SepaDebtorAgentList = new LinkedList<SepaParam.SepaDebtorAgent>();

        @XmlElement(name = "ChrgBr")
        public String charge_bearer = "SLEV";

        @XmlElement(name = "CdtTrfTxInf")
        List<SepaCreditTransfer> SepaCreditTransferList = new LinkedList<SepaParam.SepaCreditTransfer>();

        public String get_payment_information_id() {
            return payment_information_id;
        }

        public void setPayment_information_id(String payment_information_id) {
            this.payment_information_id = payment_information_id;
        }

        public String get_payment_method() {
            return payment_method;
        }

        public boolean get_payment_batch_booking() {
            return payment_batch_booking;
        }

        public String get_payment_nr_transaction() {
            return payment_nr_transaction;
        }

        public void setPayment_nr_transaction(String payment_nr_transaction) {
            this.payment_nr_transaction = payment_nr_transaction;
        }

        public BigDecimal get_payment_control_sum() {
            return payment_control_sum;
        }

        public void setPayment_control_sum(BigDecimal payment_control_sum) {
            this.payment_control_sum = payment_control_sum;
        }

        public String get_requested_execution_date() {
            return requested_execution_date;
        }

        public String get_charge_bearer() {
            return charge_bearer;
        }

        /**
         * The new entry carries the defaults NORM, service level SEPA and category purpose OTHR.
         * SetSepaDebtor calls this without changing them.
         */
        public SepaPaymentTypeInformation CreatePaymentTypeInformation() {
            SepaPaymentTypeInformation param = new SepaPaymentTypeInformation();
            SepaPaymentTypeInformationList.add(param);
            return param;
        }

        public List<SepaPaymentTypeInformation> GetSepaPaymentTypeInformation() {
            if (SepaPaymentTypeInformationList == null) {
                SepaPaymentTypeInformationList = new LinkedList<SepaParam.SepaPaymentTypeInformation>();
            }
            return SepaPaymentTypeInformationList;
        }

        /**
         * Unlike the Create methods, this takes the name up front and stores it in a new Dbtr
         * entry.
         */
        public SepaDebtor AddDebtorName(String debtor_name) {
            SepaDebtor param = new SepaDebtor(debtor_name);
            SepaDebtorList.add(param);
            return param;
        }

        public List<SepaDebtor> GetSepaDebtorList() {
            if (SepaDebtorList == null) {
                SepaDebtorList = new LinkedList<SepaParam.SepaDebtor>();
            }
            return SepaDebtorList;
        }

        /**
         * DbtrAcct entries nest their IBAN as DbtrAcct/Id/IBAN through SepaDebtorAccount and
         * SepaDebtorAccountIBAN.
         */
        public SepaDebtorAccount CreateSepaDebtorAccount() {
            SepaDebtorAccount param = new SepaDebtorAccount();
            SepaDebtorAccountList.add(param);
            return param;
        }

        public List<SepaDebtorAccount> GetSepaDebtorAccount() {
            if (SepaDebtorAccountList == null) {
                SepaDebtorAccountList = new LinkedList<SepaParam.SepaDebtorAccount>();
            }
            return SepaDebtorAccountList;
        }

        /**
         * DbtrAgt entries nest their BIC as DbtrAgt/FinInstnId/BIC through SepaDebtorAgent and
         * SepaDebtorAgentBIC.
         */
        public SepaDebtorAgent CreateSepaDebtorAgent() {
            SepaDebtorAgent param = new SepaDebtorAgent();
            SepaDebtorAgentList.add(param);
            return param;
        }

        public List<SepaDebtorAgent> GetSepaDebtorAgent() {
            if (SepaDebtorAgentList == null) {
                SepaDebtorAgentList = new LinkedList<SepaParam.SepaDebtorAgent>();
            }
            return SepaDebtorAgentList;
        }

        /**
         * Appends an empty transfer, which AddTransaction fills right after creating it.
         */
        public SepaCreditTransfer CreateTransaktion() {
            SepaCreditTransfer param = new SepaCreditTransfer();
            SepaCreditTransferList.add(param);
            return param;
        }

        public List<SepaCreditTransfer> GetSepaCreditTransfer() {
            if (SepaCreditTransferList == null) {
                SepaCreditTransferList = new LinkedList<SepaParam.SepaCreditTransfer>();
            }
            return SepaCreditTransferList;
        }
    }

    /**
     * PmtTpInf element whose three parts all carry defaults, so an entry created without arguments
     * already marshals NORM, SEPA and OTHR.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaPaymentTypeInformation implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaPaymentTypeInformation() {
        }

        @XmlElement(name = "InstrPrty")
        public String instruction_priority = "NORM";

        @XmlElement(name = "SvcLvl")
        SepaServiceLevel serviceLevel = new SepaServiceLevel();

        @XmlElement(name = "CtgyPurp")
        SepaCategoryPurpose categoryPurpose = new SepaCategoryPurpose();

        public String instruction_priority() {
            return instruction_priority;
        }

        /**
         * Replaces the whole service-level object rather than editing its code. AddCategoryPurpose
         * works the same way.
         */
        public SepaServiceLevel AddServiceLevel(String service_level_code) {
            this.serviceLevel = new SepaServiceLevel(service_level_code);
            return serviceLevel;
        }

        public SepaServiceLevel GetServiceLevel() {
            if (serviceLevel == null) {
                serviceLevel = new SepaServiceLevel();
            }
            return serviceLevel;
        }

        public SepaCategoryPurpose AddCategoryPurpose(String category_purpose_code) {
            this.categoryPurpose = new SepaCategoryPurpose(category_purpose_code);
            return categoryPurpose;
        }

        public SepaCategoryPurpose GetCategoryPurpose() {
            if (categoryPurpose == null) {
                categoryPurpose = new SepaCategoryPurpose();
            }
            return categoryPurpose;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaServiceLevel implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaServiceLevel() {
        }

        public SepaServiceLevel(String service_level_code) {
            this.service_level_code = service_level_code;
        }

        @XmlElement(name = "Cd")
        public String service_level_code = "SEPA";
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaCategoryPurpose implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaCategoryPurpose() {
        }

        public SepaCategoryPurpose(String category_purpose_code) {
            this.category_purpose_code = category_purpose_code;
        }

        @XmlElement(name = "Cd")
        public String category_purpose_code = "OTHR";

        public String category_purpose_code() {
            return category_purpose_code;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaDebtor implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaDebtor() {
        }

        public SepaDebtor(String debtor_name) {
            this.debtor_name = debtor_name;
        }

        @XmlElement(name = "Nm")
        public String debtor_name = "";

        @XmlElement(name = "PstlAdr")
        List<SepaDebtorAddress> debtorAddress = new LinkedList<SepaParam.SepaDebtorAddress>();

        /**
         * Appends a PstlAdr entry. SetSepaDebtor does not call this, so the debtor it builds has
         * an empty address list and writes no PstlAdr element.
         */
        public SepaDebtorAddress AddDebtorAdresse(String debtor_postal_code, String debtor_country, String debtor_town, String debtor_addressline) {
            SepaDebtorAddress param = new SepaDebtorAddress(debtor_postal_code, debtor_country, debtor_town, debtor_addressline);
            debtorAddress.add(param);
            return param;
        }

        /**
         * Returns the debtor's postal-address list, creating an empty one when the field is null.
         */
        public List<SepaDebtorAddress> GetCategoryPurpose() {
            if (debtorAddress == null) {
                debtorAddress = new LinkedList<SepaParam.SepaDebtorAddress>();
            }
            return debtorAddress;
        }

        public String debtor_name() {
            return debtor_name;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaDebtorAddress implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaDebtorAddress() {
        }

        public SepaDebtorAddress(String debtor_postal_code, String debtor_country, String debtor_town, String debtor_addressline) {
            this.debtor_postal_code = debtor_postal_code;
            this.debtor_country = debtor_country;
            this.debtor_town = debtor_town;
            this.debtor_addressline = debtor_addressline;
        }

        @XmlElement(name = "PstCd")
        public String debtor_postal_code = "";

        @XmlElement(name = "Ctry")
        public String debtor_country = "";

        @XmlElement(name = "TwnNm")
        public String debtor_town = "";

        @XmlElement(name = "AdrLine")
        public String debtor_addressline = "";

        public String debtor_postal_code() {
            return debtor_postal_code;
        }

        public String debtor_country() {
            return debtor_country;
        }

        public String debtor_town() {
            return debtor_town;
        }

        public String debtor_addressline() {
            return debtor_addressline;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaDebtorAccount implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaDebtorAccount() {
        }

        @XmlElement(name = "Id")
        SepaDebtorAccountIBAN debtor_account_IBAN = new SepaDebtorAccountIBAN();

        /**
         * Replaces the Id wrapper with a new one holding the IBAN, so an earlier IBAN object is
         * discarded rather than edited.
         */
        public SepaDebtorAccountIBAN AddDebtorIBAN(String debtor_account_iban) {
            this.debtor_account_IBAN = new SepaDebtorAccountIBAN(debtor_account_iban);
            return this.debtor_account_IBAN;
        }

        public SepaDebtorAccountIBAN GetSepaDebtorAccountIBAN() {
            if (this.debtor_account_IBAN == null) {
                this.debtor_account_IBAN = new SepaDebtorAccountIBAN();
            }
            return this.debtor_account_IBAN;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaDebtorAccountIBAN implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaDebtorAccountIBAN() {
        }

        public SepaDebtorAccountIBAN(String debtor_account_iban) {
            this.debtor_account_iban = debtor_account_iban;
        }

        @XmlElement(name = "IBAN")
        public String debtor_account_iban = "";

        public String get_debtor_account_IBAN() {
            return debtor_account_iban;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaDebtorAgent implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaDebtorAgent() {
        }

        @XmlElement(name = "FinInstnId")
        SepaDebtorAgentBIC debtor_agent_BIC = new SepaDebtorAgentBIC();

        /**
         * Replaces the FinInstnId wrapper with a new one holding the BIC, in the same way
         * AddDebtorIBAN replaces the account id.
         */
        public SepaDebtorAgentBIC AddDebtorBIC(String debtor_agent_bic) {
            this.debtor_agent_BIC = new SepaDebtorAgentBIC(debtor_agent_bic);
            return this.debtor_agent_BIC;
        }

        public SepaDebtorAgentBIC GetSepaDebtorAccountBIC() {
            if (this.debtor_agent_BIC == null) {
                this.debtor_agent_BIC = new SepaDebtorAgentBIC();
            }
            return this.debtor_agent_BIC;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaDebtorAgentBIC implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaDebtorAgentBIC() {
        }

        public SepaDebtorAgentBIC(String debtor_agent_bic) {
            this.debtor_agent_bic = debtor_agent_bic;
        }

        @XmlElement(name = "BIC")
        public String debtor_agent_bic = "";

        public String get_debtor_account_BIC() {
            return debtor_agent_bic;
        }
    }

    /**
     * One CdtTrfTxInf entry. Every part is created eagerly with empty defaults, and each Set
     * method replaces a part with a new object, except SetCreditorBIC, which writes into the
     * existing agent.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaCreditTransfer implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaCreditTransfer() {
        }

        @XmlElement(name = "PmtId")
        SepaCreditTransferPaymentId end_to_end_id = new SepaCreditTransferPaymentId();

        @XmlElement(name = "Amt")
        SepaAmount Amount = new SepaAmount();

        @XmlElement(name = "CdtrAgt")
        SepaCreditorAgent SepaCreditorAgent = new SepaCreditorAgent();

        @XmlElement(name = "Cdtr")
        SepaCreditor creditor_name = new SepaCreditor();

        @XmlElement(name = "CdtrAcct")
        SepaCreditorAccount creditor_account_IBAN= new SepaCreditorAccount();

        @XmlElement(name = "RmtInf")
        SepaRemittanceInformation unStructured = new SepaRemittanceInformation();

        public SepaCreditTransferPaymentId SetKundenReferenznummer(String end_to_end_Id) {
            end_to_end_id = new SepaCreditTransferPaymentId(end_to_end_Id);
            return end_to_end_id;
        }

        public SepaCreditTransferPaymentId GetSepaCreditTransferPaymentId() {
            if (this.end_to_end_id== null) {
                this.end_to_end_id = new SepaCreditTransferPaymentId();
            }
            return this.end_to_end_id;
        }

        /**
         * The amount is stored as given. AddTransaction passes it already floored to two decimals.
         */
        public SepaAmount SetBigDecimalAmount(BigDecimal amount) {
            Amount = new SepaAmount();
            Amount.SetCreditTransferAmount(amount);
            return Amount;
        }

        /**
         * Treats the long as whole units with scale 0, so 1999 gives 1999. The long overload of
         * AddTransaction instead reads its value as cents and yields 19.99.
         */
        public SepaAmount SetAmount(long amount) {
            Amount = new SepaAmount();
            Amount.SetCreditTransferAmount(new BigDecimal(amount));
            return Amount;
        }

        public SepaAmount GetSepaAmount() {
            if (this.Amount == null) {
                this.Amount = new SepaAmount();
            }
            return this.Amount;
        }

        public SepaCreditor SetCreditorName(String creditor_Name) {
            creditor_name = new SepaCreditor(creditor_Name);
            return creditor_name;
        }

        public SepaCreditor GetSepaCreditor() {
            if (this.creditor_name== null) {
                this.creditor_name = new SepaCreditor();
            }
            return this.creditor_name;
        }
        
        
        /**
         * Builds a fresh account wrapper and then sets its IBAN, so both nesting levels are
         * replaced.
         */
        public SepaCreditorAccount SetCreditorIBAN(String creditor_iban) {
            creditor_account_IBAN = new SepaCreditorAccount();
            creditor_account_IBAN.SetCreditorIBAN(creditor_iban);
            return creditor_account_IBAN;
        }

        public SepaCreditorAccount GetSepaCreditorAccount() {
            if (this.creditor_account_IBAN== null) {
                this.creditor_account_IBAN = new SepaCreditorAccount();
            }
            return this.creditor_account_IBAN;
        }
        
        /**
         * The BIC is set on the existing agent field, which is what gets marshalled and returned.
         */
        public SepaCreditorAgent SetCreditorBIC(String creditor_bic) {
            // SetCreditorAgentBIC swaps in a new FinInstnId object, so a BIC set earlier is
            // replaced rather than edited.
            SepaCreditorAgent.SetCreditorAgentBIC(creditor_bic);
            return SepaCreditorAgent;
        }

        public SepaCreditorAgent GetSepaCreditorAgent() {
            return SepaCreditorAgent;
        }

        /**
         * Static, so it is evaluated once, when the SepaCreditTransfer class is first initialised,
         * and ServerConfig must be usable at that moment. It is true unless IsKey reports
         * SEPA_NOT_STRICT. Being public and non-final, it can also be changed at runtime, which
         * affects every transfer.
         */
        public static boolean SEPA_STRICT = !ServerConfig.GetConfig().IsKey("SEPA_NOT_STRICT");

        /**
         * With SEPA_STRICT on, the comment is filtered by cleanStringForSEPA before it is stored.
         * Otherwise it goes into Ustrd as given.
         */
        public SepaRemittanceInformation SetComment(String comment) {
            if (SEPA_STRICT) {
                comment = cleanStringForSEPA(comment);
            }
            unStructured = new SepaRemittanceInformation(comment);
            return unStructured;
        }

        public SepaRemittanceInformation GetSepaRemittanceInformation() {
            if (unStructured == null) {
                unStructured = new SepaRemittanceInformation();
            }
            return unStructured;
        }
        
        /**
         * Replaces each character outside ASCII letters, digits, space and / : ( ) ? , . ' + with
         * one space, so the length stays the same: "Müller & Co" becomes "M ller   Co". The
         * pattern is compiled again on every call.
         */
        public String cleanStringForSEPA(String input) {
            String pattern = "[^a-zA-Z0-9/:()?,.'+ ]";
            Pattern r = Pattern.compile(pattern);
            Matcher m = r.matcher(input);
            return m.replaceAll(" ");
        }

    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaCreditTransferPaymentId implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaCreditTransferPaymentId() {
        }

        public SepaCreditTransferPaymentId(String end_to_end_Id) {
            this.end_to_end_Id = end_to_end_Id;
        }

        @XmlElement(name = "EndToEndId")
        public String end_to_end_Id = "";

        public String get_end_to_end_id() {
            return end_to_end_Id;
        }

        public void setEnd_to_end_Id(String end_to_end_Id) {
            this.end_to_end_Id = end_to_end_Id;
        }
    }

    /**
     * Amt element holding a single InstdAmt value.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaAmount implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaAmount() {
        }

        @XmlElement(name = "InstdAmt")
        public SepaCreditTransferAmount credit = new SepaCreditTransferAmount();

        /**
         * Replaces the inner amount object rather than editing its value.
         */
        public SepaCreditTransferAmount SetCreditTransferAmount(BigDecimal amount) {
            credit = new SepaCreditTransferAmount(amount);
            return credit;
        }

        public SepaCreditTransferAmount GetCreditTransferAmount() {
            if (credit == null) {
                credit = new SepaCreditTransferAmount();
            }
            return credit;
        }
    }

    /**
     * Marshals as the element's text plus a Ccy attribute, for example <InstdAmt
     * Ccy="EUR">19.99</InstdAmt>.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaCreditTransferAmount implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaCreditTransferAmount() {
        }

        public SepaCreditTransferAmount(BigDecimal amount) {
            this.instructed_Amount = amount;
        }

        @XmlValue
        public BigDecimal instructed_Amount = BigDecimal.ZERO;

        /**
         * Fixed at EUR and final. Nothing here can set another currency.
         */
        @XmlAttribute(name = "Ccy")
        private final String Currency = "EUR";

        public String getCurrency() {
            return Currency;
        }

        public BigDecimal getInstructed_amount() {
            return instructed_Amount;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaCreditorAgent implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaCreditorAgent() {
        }

        @XmlElement(name = "FinInstnId")
        SepaCreditorAgentBIC creditor_agent_BIC = new SepaCreditorAgentBIC();

        /**
         * Replaces the FinInstnId wrapper, which is what SetCreditorBIC relies on to change the
         * BIC.
         */
        public SepaCreditorAgentBIC SetCreditorAgentBIC(String creditor_agent_bic) {
            this.creditor_agent_BIC = new SepaCreditorAgentBIC(creditor_agent_bic);
            return this.creditor_agent_BIC;
        }

        public SepaCreditorAgentBIC GetSepaCreditorAgentBIC() {
            if (this.creditor_agent_BIC == null) {
                this.creditor_agent_BIC = new SepaCreditorAgentBIC();
            }
            return this.creditor_agent_BIC;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaCreditorAgentBIC implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaCreditorAgentBIC() {
        }

        public SepaCreditorAgentBIC(String creditor_agent_bic) {
            this.creditor_agent_bic = creditor_agent_bic;
        }

        @XmlElement(name = "BIC")
        public String creditor_agent_bic = "";

        /**
         * Returns the BIC held in creditor_agent_bic.
         */
        public String get_debtor_account_IBAN() {
            return creditor_agent_bic;
        }
    }

    
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaCreditor implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaCreditor() {
        }

        public SepaCreditor(String creditor_Name) {
            this.creditor_Name = creditor_Name;
        }

        @XmlElement(name = "Nm")
        public String creditor_Name = "";

        public String getCreditor_name() {
            return creditor_Name;
        }
    }
    
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaCreditorAccount implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaCreditorAccount() {
        }

        /**
         * Nests the creditor IBAN as CdtrAcct/Id/IBAN.
         */
        @XmlElement(name = "Id")
        SepaCreditorAccountIBAN creditor_account_IBAN = new SepaCreditorAccountIBAN();

        public SepaCreditorAccountIBAN SetCreditorIBAN(String creditor_account_iban) {
            this.creditor_account_IBAN = new SepaCreditorAccountIBAN(creditor_account_iban);
            return this.creditor_account_IBAN;
        }

        public SepaCreditorAccountIBAN GetSepaCreditorAccountIBAN() {
            if (this.creditor_account_IBAN == null) {
                this.creditor_account_IBAN = new SepaCreditorAccountIBAN();
            }
            return this.creditor_account_IBAN;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaCreditorAccountIBAN implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaCreditorAccountIBAN() {
        }

        public SepaCreditorAccountIBAN(String creditor_account_iban) {
            this.creditor_account_iban = creditor_account_iban;
        }

        @XmlElement(name = "IBAN")
        public String creditor_account_iban = "";

        /**
         * Returns the creditor IBAN held in creditor_account_iban.
         */
        public String get_debtor_account_IBAN() {
            return creditor_account_iban;
        }
    }

    /**
     * RmtInf element carrying one Ustrd text, which SetComment fills.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    private static class SepaRemittanceInformation implements Serializable {

        private static final long serialVersionUID = 1L;

        public SepaRemittanceInformation() {
        }

        public SepaRemittanceInformation(String unstructured) {
            this.unstructured = unstructured;
        }

        @XmlElement(name = "Ustrd")
        public String unstructured = "";

        public String getUnstructured() {
            return unstructured;
        }
    }

    /**
     * The only bound field of the root. Each entry becomes a CstmrCdtTrfInitn element, and
     * GetCreditIdentification always works on entry 0.
     */
    @XmlElement(name = "CstmrCdtTrfInitn")
    private final List<SepaCustomerCreditIdentification> m_sepaCustomerCreditIdentificationList = new LinkedList<>();
    /**
     * Transient shortcut to the payment information that SetSepaDebtor adds to the tree. Its
     * emptiness is also what lets SetSepaDebtor run only once.
     */
    private transient final List<SepaPaymentInformation> m_payment_informationList = new LinkedList<SepaParam.SepaPaymentInformation>();
    /**
     * Transient list of transfers added in this session. Its size gives the end-to-end ids and
     * both NbOfTxs values.
     */
    private transient final List<SepaCreditTransfer> m_transaction_list = new LinkedList<SepaCreditTransfer>();

    /**
     * Set by SetSepaDebtor to the debtor account and agent it creates inside the tree.
     */
    private transient SepaDebtorAccount m_sepa_debtor_account = null;
    private transient SepaDebtorAgent m_sepa_debtor_agent = null;
    /**
     * Only Init sets this. An instance returned by LoadFromXml has it null, because transient
     * fields are not bound.
     */
    private transient SepaGroupHeaderInformation m_grp = null;

    /**
     * The new block goes into the bound list. Init calls this method.
     */
    private SepaCustomerCreditIdentification CreateSepaCustomerCreditIdentification() {
        SepaCustomerCreditIdentification param = new SepaCustomerCreditIdentification();
        m_sepaCustomerCreditIdentificationList.add(param);
        return param;
    }

    /**
     * Must run first: it creates the initiation block that SetSepaDebtor reads and the group
     * header that AddTransaction updates through m_grp. A second call appends another block but
     * puts its header into block 0, because GetCreditIdentification always returns entry 0.
     */
    public SepaParam Init(String message_id, String party) {
        CreateSepaCustomerCreditIdentification();
        CreateGroupHeaderInformation(message_id, party);
        return this;
    }

    private SepaGroupHeaderInformation CreateGroupHeaderInformation(String message_id, String party) {
        // CreateGroupHeader returns the header, and SetParty returns that same header after naming
        // its initiating party, so m_grp points at the header stored in the tree.
        m_grp = GetCreditIdentification().CreateGroupHeader(message_id).SetParty(party);
        return m_grp;
    }

    /**
     * Throws a RuntimeException while the list is empty, that is before Init, and otherwise
     * returns entry 0.
     */
    private SepaCustomerCreditIdentification GetCreditIdentification() {
        if (m_sepaCustomerCreditIdentificationList.isEmpty()) {
            throw new RuntimeException("'SepaParam.GetCreditInformation: 'm_sepaCustomerCreditIdentificationList' is empty -> call init bevor make any use of the class");
        }
        return m_sepaCustomerCreditIdentificationList.get(0);
    }

    /**
     * This list is filled only by SetSepaDebtor, so AddTransaction throws here until that method
     * has run.
     */
    private SepaPaymentInformation GetSepaPaymentInformation() {
        if (m_payment_informationList.isEmpty()) {
            throw new RuntimeException("'SepaParam.GetSepaPaymentInformation: 'm_payment_informationList' is empty -> call init bevor make any use of the class");
        }
        return m_payment_informationList.get(0);
    }

    /**
     * Needs Init first. A second call throws because the payment-information shortcut list is no
     * longer empty.
     */
    public void SetSepaDebtor(String name, String debtor_iban, String BIC) {
        if (!m_payment_informationList.isEmpty()) {
            throw new RuntimeException("SepaParam.SetSepaDebtor: -> don't call SetSepaDebtor more than once");
        }

        // The new payment information is appended to the bound block and gets one payment-type
        // entry with default codes, plus one debtor name, account and agent entry.
        SepaPaymentInformation payment_info_param = GetCreditIdentification().CreatePaymentInformation();
        payment_info_param.CreatePaymentTypeInformation();
        payment_info_param.AddDebtorName(name);
        m_sepa_debtor_account = payment_info_param.CreateSepaDebtorAccount();
        m_sepa_debtor_account.AddDebtorIBAN(debtor_iban);
        m_sepa_debtor_agent = payment_info_param.CreateSepaDebtorAgent();
        m_sepa_debtor_agent.AddDebtorBIC(BIC);

        // erzeuge nun neue Transaktions-Sammlung
        m_payment_informationList.add(payment_info_param);
        // Runs after the add, so the size is 1 and the id is "ID-1".
        payment_info_param.setPayment_information_id("ID-" + m_payment_informationList.size());
    }

    /**
     * Adds one credit transfer to the single payment information and updates the counts and sums.
     * Init and SetSepaDebtor must have run first, and a null amount throws a NullPointerException
     * at setScale.
     */
    public void AddTransaction(String creditor_name, String creditor_iban, String creditor_bic, BigDecimal amount, String comment) {
        SepaCreditTransfer transfer_param = GetSepaPaymentInformation().CreateTransaktion();
        transfer_param.SetCreditorName(creditor_name);
        // FLOOR rounds toward negative infinity at two decimals: 12.349 becomes 12.34, and -1.005
        // becomes -1.01.
        transfer_param.SetBigDecimalAmount(amount.setScale(2, RoundingMode.FLOOR));
        // When SEPA_STRICT is on, the comment is filtered first, as SetComment shows.
        transfer_param.SetComment(comment);
        transfer_param.SetCreditorIBAN(creditor_iban);
        transfer_param.SetCreditorBIC(creditor_bic);

        m_transaction_list.add(transfer_param);
        // Read after the add, so the first transfer gets end-to-end id "1", the second "2", and so
        // on.
        transfer_param.GetSepaCreditTransferPaymentId().setEnd_to_end_Id(String.valueOf(m_transaction_list.size()));
        // The payment-information count, and the group-header count set next through m_grp, are
        // both overwritten with the same list size rather than incremented, so the two NbOfTxs
        // stay equal.
        GetSepaPaymentInformation().setPayment_nr_transaction(String.valueOf(m_transaction_list.size()));

        // update Transaction Count at group header
        m_grp.setNr_transaction(String.valueOf(m_transaction_list.size()));

        // update Control sum bei group header
        BigDecimal payment_control_sum = CalculateControlSum(amount.setScale(2, RoundingMode.FLOOR));
        // The sum builds on the payment information's previous total, using the same floored
        // amount that was stored. With 10.005 and then 5, the totals go 10.00 and then 15.00, and
        // the header receives the same value.
        GetSepaPaymentInformation().setPayment_control_sum(payment_control_sum);
        m_grp.setControl_sum(payment_control_sum);
    }

    /**
     * Takes the amount in cents: 1999 becomes the double 19.99, GetBigDezimal rounds it to two
     * decimals, and the main overload then floors it.
     */
    public void AddTransaction(String creditor_name, String creditor_iban, String creditor_bic, long amount, String comment) {
        double double_amount = amount / 100d;
        AddTransaction(creditor_name, creditor_iban, creditor_bic, GetBigDezimal(double_amount), comment);
    }

    /**
     * Adds onto the stored total instead of re-summing the transfers, so the total reflects only
     * amounts added through AddTransaction on this instance.
     */
    private BigDecimal CalculateControlSum(BigDecimal amount) {
        // aktuellen Betrag der Payment Info laden
        BigDecimal previous_amount = GetSepaPaymentInformation().get_payment_control_sum();
        // ertstelle Summe
        return previous_amount.add(amount);
    }

    /**
     * new BigDecimal(double) keeps the exact binary value of the double, which can differ slightly
     * from 19.99. HALF_UP at scale 2 brings it back to the two-decimal value.
     */
    private static BigDecimal GetBigDezimal(double double_amount) {
        return new BigDecimal(double_amount).setScale(2, RoundingMode.HALF_UP);
    }

    /** Erzeuge aus einem XML File ein SepaParam */
    public static SepaParam LoadFromXml(File file, boolean silent) throws ZenlatroException {
        // A missing file returns null without logging or throwing, whatever silent is.
        if (file.exists()) {
            try {
                // A new JAXBContext is built on every call.
                JAXBContext context = JAXBContext.newInstance(SepaParam.class);
                Unmarshaller um = context.createUnmarshaller();
                // keine DTDs und externen Entities zulassen
                XMLInputFactory xif = XMLInputFactory.newFactory();
                xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
                try (InputStreamReader reader = new InputStreamReader(
                        new BufferedInputStream(new FileInputStream(file)), StandardCharsets.UTF_8)) {
                    XMLStreamReader xsr = xif.createXMLStreamReader(reader);
                    // Try-with-resources closes the reader after unmarshalling. The transient
                    // shortcut fields of the result stay empty or null.
                    return (SepaParam) um.unmarshal(xsr);
                }
            } catch (Exception e) {
                // When the exception has a cause, the cause's message replaces the outer one in
                // both the log and the thrown error.
                String message = e.getLocalizedMessage();
                if (e.getCause() != null) {
                    message = e.getCause().getLocalizedMessage();
                }
                LogHelper.LogError("SepaParam.LoadFromXml: " + message);
                // With silent true the error is only logged and null is returned, so the result
                // alone does not tell a failed read from a missing file.
                if (!silent) {
                    throw new ZenlatroException(String.format("Fehler beim Lesen der Xml-Struktur der Akte: %s",
                            message));
                }
            }
        }
        return null;
    }

    /**
     * Returns true after a successful write. On failure it logs and then throws, unless silent is
     * true, in which case it returns false.
     */
    public boolean SaveXml(File file, boolean silent) throws ZenlatroException {
        try {
            JAXBContext context = JAXBContext.newInstance(SepaParam.class);
            Marshaller marshaler = context.createMarshaller();
            marshaler.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            marshaler.setProperty(javax.xml.bind.Marshaller.JAXB_ENCODING, "UTF-8");
            // Adds an xsi:schemaLocation attribute that pairs the ISO 20022 pain.001.003.03
            // namespace with the xsd file name.
            marshaler.setProperty(javax.xml.bind.Marshaller.JAXB_SCHEMA_LOCATION, "urn:iso:std:iso:20022:tech:xsd:pain.001.003.03 pain.001.003.03.xsd");
            // Marshals the whole tree from this root and writes it straight to the file.
            marshaler.marshal(this, file);
            return true;
        } catch (Exception e) {
            LogHelper.LogError("SepaParam.SaveXml: " + e.getLocalizedMessage());
            if (!silent) {
                throw new ZenlatroException(String.format("Fehler beim Schreiben der Xml-Struktur der Akte: %s",
                        e.getLocalizedMessage()));
            }
        }
        return false;
    }

    /**
     * Generates an XML schema from the JAXB binding of SepaParam and its nested classes. Errors
     * propagate to the caller as exceptions.
     */
    public static void SaveXSD(File file) throws Exception {
        JAXBContext jaxbContext = JAXBContext.newInstance(SepaParam.class);

        // Wir verwenden unseren eigens definierten
        // SchemaOutputResolver
        class MySchemaOutputResolver extends SchemaOutputResolver {

            @Override
            public Result createOutput(String namespaceURI, String suggestedFileName) throws IOException {
                // The schema is written to the file parameter of SaveXSD.
                StreamResult result = new StreamResult(file);
                // JAXB's schema generator expects a system id on each Result it gets back, so the
                // file's URL is set here.
                result.setSystemId(file.toURI().toURL().toString());
                return result;
            }
        }

        SchemaOutputResolver sor = new MySchemaOutputResolver();

        // JAXB calls createOutput for each namespace the bound classes use, and every such call
        // targets the same file.
        jaxbContext.generateSchema(sor);
    }
}
