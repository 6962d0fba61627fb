/*
 * Serves as the JAXB registry for the camt.052.001.08 namespace. It has one no-argument factory
 * method per bound type, each returning a new object on every call, plus one element-declaration
 * method that wraps a Document in a JAXBElement named by _Document_QNAME. A JAXBContext built for
 * this package or class reads the registry to learn the bound classes and that the global element
 * Document carries Document content. A message is usually built top down. createDocument() comes
 * first, then a BankToCustomerAccountReportV08 set into it, then a GroupHeader81 and one or more
 * AccountReport25 entries added to it. The finished Document is wrapped through
 * createDocument(Document) before marshalling, because Document has no root element annotation of
 * its own.
 */
package de.zallenex.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the de.zallenex.model package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Qualified name of the only global element this registry declares: the camt.052.001.08
     * namespace URI plus the local part "Document". Being static and final, it gives every wrapper
     * built by createDocument(Document) the same name. Changing either part changes the root tag
     * written on marshal and the tag unmarshal expects, so it must match the namespace of the XML
     * being read or written.
     */
    private final static QName _Document_QNAME = new QName("urn:iso:std:iso:20022:tech:xsd:camt.052.001.08", "Document");

    /**
     * JAXB creates the registry by reflection through this public no-argument constructor. The
     * class holds no instance fields, so one instance behaves exactly like another and nothing
     * needs initialising.
     */
    public ObjectFactory() {
    }

    /**
     * Returns an empty Document whose bkToCstmrAcctRpt is null. The schema marks BkToCstmrAcctRpt
     * as required, so call setBkToCstmrAcctRpt before marshalling. This overload only builds the
     * content object; createDocument(Document) at the end of the class wraps it for use as the
     * root element.
     */
    public Document createDocument() {
	return new Document();
    }

    /**
     * Every no-argument method from here on follows one pattern: it calls the named type's
     * no-argument constructor and returns the fresh object. Nothing is cached or shared, so two
     * calls never hand back the same instance and each result can be filled on its own.
     */
    public AccountIdentification4Choice createAccountIdentification4Choice() {
	return new AccountIdentification4Choice();
    }

    public AccountInterest4 createAccountInterest4() {
	return new AccountInterest4();
    }

    /**
     * AccountReport25 objects go into the live list returned by
     * BankToCustomerAccountReportV08.getRpt(). The schema requires at least one Rpt, so a
     * schema-valid report needs at least one entry, for example
     * report.getRpt().add(factory.createAccountReport25()).
     */
    public AccountReport25 createAccountReport25() {
	return new AccountReport25();
    }

    public AccountSchemeName1Choice createAccountSchemeName1Choice() {
	return new AccountSchemeName1Choice();
    }

    public ActiveCurrencyAndAmount createActiveCurrencyAndAmount() {
	return new ActiveCurrencyAndAmount();
    }

    public ActiveOrHistoricCurrencyAnd13DecimalAmount createActiveOrHistoricCurrencyAnd13DecimalAmount() {
	return new ActiveOrHistoricCurrencyAnd13DecimalAmount();
    }

    public ActiveOrHistoricCurrencyAndAmount createActiveOrHistoricCurrencyAndAmount() {
	return new ActiveOrHistoricCurrencyAndAmount();
    }

    public ActiveOrHistoricCurrencyAndAmountRange2 createActiveOrHistoricCurrencyAndAmountRange2() {
	return new ActiveOrHistoricCurrencyAndAmountRange2();
    }

    public AddressType3Choice createAddressType3Choice() {
	return new AddressType3Choice();
    }

    public AmountAndCurrencyExchange3 createAmountAndCurrencyExchange3() {
	return new AmountAndCurrencyExchange3();
    }

    public AmountAndCurrencyExchangeDetails3 createAmountAndCurrencyExchangeDetails3() {
	return new AmountAndCurrencyExchangeDetails3();
    }

    public AmountAndCurrencyExchangeDetails4 createAmountAndCurrencyExchangeDetails4() {
	return new AmountAndCurrencyExchangeDetails4();
    }

    public AmountAndDirection35 createAmountAndDirection35() {
	return new AmountAndDirection35();
    }

    public AmountRangeBoundary1 createAmountRangeBoundary1() {
	return new AmountRangeBoundary1();
    }

    public BalanceSubType1Choice createBalanceSubType1Choice() {
	return new BalanceSubType1Choice();
    }

    public BalanceType10Choice createBalanceType10Choice() {
	return new BalanceType10Choice();
    }

    public BalanceType13 createBalanceType13() {
	return new BalanceType13();
    }

    /**
     * Returns a report whose grpHdr is null and whose rpt and splmtryData lists stay null until
     * first read. Their getters create empty ArrayLists on demand, so reading either list never
     * yields null. JAXB writes no element for an empty or null list. The optional SplmtryData may
     * therefore stay untouched, but the required Rpt needs at least one added entry, and GrpHdr
     * needs setGrpHdr.
     */
    public BankToCustomerAccountReportV08 createBankToCustomerAccountReportV08() {
	return new BankToCustomerAccountReportV08();
    }

    /**
     * BankTransactionCodeStructure4 is the type of the optional orgnlBkTxCd field in
     * PaymentReturnReason5, set through setOrgnlBkTxCd. Leaving it unset simply omits OrgnlBkTxCd
     * from the output.
     */
    public BankTransactionCodeStructure4 createBankTransactionCodeStructure4() {
	return new BankTransactionCodeStructure4();
    }

    public BankTransactionCodeStructure5 createBankTransactionCodeStructure5() {
	return new BankTransactionCodeStructure5();
    }

    public BankTransactionCodeStructure6 createBankTransactionCodeStructure6() {
	return new BankTransactionCodeStructure6();
    }

    public BatchInformation2 createBatchInformation2() {
	return new BatchInformation2();
    }

    public BranchAndFinancialInstitutionIdentification6 createBranchAndFinancialInstitutionIdentification6() {
	return new BranchAndFinancialInstitutionIdentification6();
    }

    public BranchData3 createBranchData3() {
	return new BranchData3();
    }

    public CardAggregated2 createCardAggregated2() {
	return new CardAggregated2();
    }

    public CardEntry4 createCardEntry4() {
	return new CardEntry4();
    }

    public CardIndividualTransaction2 createCardIndividualTransaction2() {
	return new CardIndividualTransaction2();
    }

    public CardSecurityInformation1 createCardSecurityInformation1() {
	return new CardSecurityInformation1();
    }

    public CardSequenceNumberRange1 createCardSequenceNumberRange1() {
	return new CardSequenceNumberRange1();
    }

    public CardTransaction17 createCardTransaction17() {
	return new CardTransaction17();
    }

    public CardTransaction3Choice createCardTransaction3Choice() {
	return new CardTransaction3Choice();
    }

    public CardholderAuthentication2 createCardholderAuthentication2() {
	return new CardholderAuthentication2();
    }

    public CashAccount38 createCashAccount38() {
	return new CashAccount38();
    }

    public CashAccount39 createCashAccount39() {
	return new CashAccount39();
    }

    public CashAccountType2Choice createCashAccountType2Choice() {
	return new CashAccountType2Choice();
    }

    public CashAvailability1 createCashAvailability1() {
	return new CashAvailability1();
    }

    public CashAvailabilityDate1Choice createCashAvailabilityDate1Choice() {
	return new CashAvailabilityDate1Choice();
    }

    public CashBalance8 createCashBalance8() {
	return new CashBalance8();
    }

    public CashDeposit1 createCashDeposit1() {
	return new CashDeposit1();
    }

    public ChargeType3Choice createChargeType3Choice() {
	return new ChargeType3Choice();
    }

    public Charges6 createCharges6() {
	return new Charges6();
    }

    public ChargesRecord3 createChargesRecord3() {
	return new ChargesRecord3();
    }

    public ClearingSystemIdentification2Choice createClearingSystemIdentification2Choice() {
	return new ClearingSystemIdentification2Choice();
    }

    public ClearingSystemMemberIdentification2 createClearingSystemMemberIdentification2() {
	return new ClearingSystemMemberIdentification2();
    }

    public Contact4 createContact4() {
	return new Contact4();
    }

    public CorporateAction9 createCorporateAction9() {
	return new CorporateAction9();
    }

    public CreditLine3 createCreditLine3() {
	return new CreditLine3();
    }

    public CreditLineType1Choice createCreditLineType1Choice() {
	return new CreditLineType1Choice();
    }

    public CreditorReferenceInformation2 createCreditorReferenceInformation2() {
	return new CreditorReferenceInformation2();
    }

    public CreditorReferenceType1Choice createCreditorReferenceType1Choice() {
	return new CreditorReferenceType1Choice();
    }

    public CreditorReferenceType2 createCreditorReferenceType2() {
	return new CreditorReferenceType2();
    }

    public CurrencyExchange5 createCurrencyExchange5() {
	return new CurrencyExchange5();
    }

    public DateAndDateTime2Choice createDateAndDateTime2Choice() {
	return new DateAndDateTime2Choice();
    }

    public DateAndPlaceOfBirth1 createDateAndPlaceOfBirth1() {
	return new DateAndPlaceOfBirth1();
    }

    public DateOrDateTimePeriod1Choice createDateOrDateTimePeriod1Choice() {
	return new DateOrDateTimePeriod1Choice();
    }

    public DatePeriod2 createDatePeriod2() {
	return new DatePeriod2();
    }

    public DateTimePeriod1 createDateTimePeriod1() {
	return new DateTimePeriod1();
    }

    public DiscountAmountAndType1 createDiscountAmountAndType1() {
	return new DiscountAmountAndType1();
    }

    public DiscountAmountType1Choice createDiscountAmountType1Choice() {
	return new DiscountAmountType1Choice();
    }

    public DisplayCapabilities1 createDisplayCapabilities1() {
	return new DisplayCapabilities1();
    }

    public DocumentAdjustment1 createDocumentAdjustment1() {
	return new DocumentAdjustment1();
    }

    public DocumentLineIdentification1 createDocumentLineIdentification1() {
	return new DocumentLineIdentification1();
    }

    public DocumentLineInformation1 createDocumentLineInformation1() {
	return new DocumentLineInformation1();
    }

    public DocumentLineType1 createDocumentLineType1() {
	return new DocumentLineType1();
    }

    public DocumentLineType1Choice createDocumentLineType1Choice() {
	return new DocumentLineType1Choice();
    }

    public EntryDetails9 createEntryDetails9() {
	return new EntryDetails9();
    }

    public EntryStatus1Choice createEntryStatus1Choice() {
	return new EntryStatus1Choice();
    }

    public EntryTransaction10 createEntryTransaction10() {
	return new EntryTransaction10();
    }

    public FinancialIdentificationSchemeName1Choice createFinancialIdentificationSchemeName1Choice() {
	return new FinancialIdentificationSchemeName1Choice();
    }

    public FinancialInstitutionIdentification18 createFinancialInstitutionIdentification18() {
	return new FinancialInstitutionIdentification18();
    }

    public FinancialInstrumentQuantity1Choice createFinancialInstrumentQuantity1Choice() {
	return new FinancialInstrumentQuantity1Choice();
    }

    public FromToAmountRange1 createFromToAmountRange1() {
	return new FromToAmountRange1();
    }

    public Garnishment3 createGarnishment3() {
	return new Garnishment3();
    }

    public GarnishmentType1 createGarnishmentType1() {
	return new GarnishmentType1();
    }

    public GarnishmentType1Choice createGarnishmentType1Choice() {
	return new GarnishmentType1Choice();
    }

    public GenericAccountIdentification1 createGenericAccountIdentification1() {
	return new GenericAccountIdentification1();
    }

    public GenericFinancialIdentification1 createGenericFinancialIdentification1() {
	return new GenericFinancialIdentification1();
    }

    public GenericIdentification1 createGenericIdentification1() {
	return new GenericIdentification1();
    }

    public GenericIdentification3 createGenericIdentification3() {
	return new GenericIdentification3();
    }

    public GenericIdentification30 createGenericIdentification30() {
	return new GenericIdentification30();
    }

    public GenericIdentification32 createGenericIdentification32() {
	return new GenericIdentification32();
    }

    public GenericOrganisationIdentification1 createGenericOrganisationIdentification1() {
	return new GenericOrganisationIdentification1();
    }

    public GenericPersonIdentification1 createGenericPersonIdentification1() {
	return new GenericPersonIdentification1();
    }

    /**
     * GroupHeader81 fills the required grpHdr of BankToCustomerAccountReportV08 through setGrpHdr.
     * Unlike the list properties it has a plain setter, so a second call replaces the whole header
     * object rather than merging into the first.
     */
    public GroupHeader81 createGroupHeader81() {
	return new GroupHeader81();
    }

    public IdentificationSource3Choice createIdentificationSource3Choice() {
	return new IdentificationSource3Choice();
    }

    public ImpliedCurrencyAmountRange1Choice createImpliedCurrencyAmountRange1Choice() {
	return new ImpliedCurrencyAmountRange1Choice();
    }

    public InterestRecord2 createInterestRecord2() {
	return new InterestRecord2();
    }

    public InterestType1Choice createInterestType1Choice() {
	return new InterestType1Choice();
    }

    public LocalInstrument2Choice createLocalInstrument2Choice() {
	return new LocalInstrument2Choice();
    }

    public MessageIdentification2 createMessageIdentification2() {
	return new MessageIdentification2();
    }

    public NameAndAddress16 createNameAndAddress16() {
	return new NameAndAddress16();
    }

    public NumberAndSumOfTransactions1 createNumberAndSumOfTransactions1() {
	return new NumberAndSumOfTransactions1();
    }

    public NumberAndSumOfTransactions4 createNumberAndSumOfTransactions4() {
	return new NumberAndSumOfTransactions4();
    }

    public OrganisationIdentification29 createOrganisationIdentification29() {
	return new OrganisationIdentification29();
    }

    public OrganisationIdentificationSchemeName1Choice createOrganisationIdentificationSchemeName1Choice() {
	return new OrganisationIdentificationSchemeName1Choice();
    }

    public OriginalAndCurrentQuantities1 createOriginalAndCurrentQuantities1() {
	return new OriginalAndCurrentQuantities1();
    }

    public OriginalBusinessQuery1 createOriginalBusinessQuery1() {
	return new OriginalBusinessQuery1();
    }

    public OtherContact1 createOtherContact1() {
	return new OtherContact1();
    }

    public OtherIdentification1 createOtherIdentification1() {
	return new OtherIdentification1();
    }

    public Pagination1 createPagination1() {
	return new Pagination1();
    }

    public Party38Choice createParty38Choice() {
	return new Party38Choice();
    }

    public Party40Choice createParty40Choice() {
	return new Party40Choice();
    }

    /**
     * PartyIdentification135 is the type of the optional orgtr field in PaymentReturnReason5, set
     * through setOrgtr. A null value leaves Orgtr out of the written XML.
     */
    public PartyIdentification135 createPartyIdentification135() {
	return new PartyIdentification135();
    }

    public PaymentCard4 createPaymentCard4() {
	return new PaymentCard4();
    }

    public PaymentContext3 createPaymentContext3() {
	return new PaymentContext3();
    }

    /**
     * Returns a PaymentReturnReason5 in which every element is optional: orgnlBkTxCd, orgtr and
     * rsn stay null until set. addtlInf is created lazily as an empty list by getAddtlInf. Each
     * string appended there becomes one AddtlInf element, written in list order, so adding "A"
     * then "B" yields two AddtlInf elements in that sequence.
     */
    public PaymentReturnReason5 createPaymentReturnReason5() {
	return new PaymentReturnReason5();
    }

    public PersonIdentification13 createPersonIdentification13() {
	return new PersonIdentification13();
    }

    public PersonIdentificationSchemeName1Choice createPersonIdentificationSchemeName1Choice() {
	return new PersonIdentificationSchemeName1Choice();
    }

    public PlainCardData1 createPlainCardData1() {
	return new PlainCardData1();
    }

    public PointOfInteraction1 createPointOfInteraction1() {
	return new PointOfInteraction1();
    }

    public PointOfInteractionCapabilities1 createPointOfInteractionCapabilities1() {
	return new PointOfInteractionCapabilities1();
    }

    public PointOfInteractionComponent1 createPointOfInteractionComponent1() {
	return new PointOfInteractionComponent1();
    }

    public PostalAddress24 createPostalAddress24() {
	return new PostalAddress24();
    }

    public Price7 createPrice7() {
	return new Price7();
    }

    public PriceRateOrAmount3Choice createPriceRateOrAmount3Choice() {
	return new PriceRateOrAmount3Choice();
    }

    public Product2 createProduct2() {
	return new Product2();
    }

    public ProprietaryAgent4 createProprietaryAgent4() {
	return new ProprietaryAgent4();
    }

    public ProprietaryBankTransactionCodeStructure1 createProprietaryBankTransactionCodeStructure1() {
	return new ProprietaryBankTransactionCodeStructure1();
    }

    public ProprietaryDate3 createProprietaryDate3() {
	return new ProprietaryDate3();
    }

    public ProprietaryParty5 createProprietaryParty5() {
	return new ProprietaryParty5();
    }

    public ProprietaryPrice2 createProprietaryPrice2() {
	return new ProprietaryPrice2();
    }

    public ProprietaryQuantity1 createProprietaryQuantity1() {
	return new ProprietaryQuantity1();
    }

    public ProprietaryReference1 createProprietaryReference1() {
	return new ProprietaryReference1();
    }

    public ProxyAccountIdentification1 createProxyAccountIdentification1() {
	return new ProxyAccountIdentification1();
    }

    public ProxyAccountType1Choice createProxyAccountType1Choice() {
	return new ProxyAccountType1Choice();
    }

    public Purpose2Choice createPurpose2Choice() {
	return new Purpose2Choice();
    }

    public Rate4 createRate4() {
	return new Rate4();
    }

    public RateType4Choice createRateType4Choice() {
	return new RateType4Choice();
    }

    public ReferredDocumentInformation7 createReferredDocumentInformation7() {
	return new ReferredDocumentInformation7();
    }

    public ReferredDocumentType3Choice createReferredDocumentType3Choice() {
	return new ReferredDocumentType3Choice();
    }

    public ReferredDocumentType4 createReferredDocumentType4() {
	return new ReferredDocumentType4();
    }

    public RemittanceAmount2 createRemittanceAmount2() {
	return new RemittanceAmount2();
    }

    public RemittanceAmount3 createRemittanceAmount3() {
	return new RemittanceAmount3();
    }

    public RemittanceInformation16 createRemittanceInformation16() {
	return new RemittanceInformation16();
    }

    public RemittanceLocation7 createRemittanceLocation7() {
	return new RemittanceLocation7();
    }

    public RemittanceLocationData1 createRemittanceLocationData1() {
	return new RemittanceLocationData1();
    }

    public ReportEntry10 createReportEntry10() {
	return new ReportEntry10();
    }

    public ReportingSource1Choice createReportingSource1Choice() {
	return new ReportingSource1Choice();
    }

    /**
     * ReturnReason5Choice is the type of the optional rsn field in PaymentReturnReason5, set
     * through setRsn. Like the other single-valued fields there, a later set replaces the earlier
     * object.
     */
    public ReturnReason5Choice createReturnReason5Choice() {
	return new ReturnReason5Choice();
    }

    public SecuritiesAccount19 createSecuritiesAccount19() {
	return new SecuritiesAccount19();
    }

    public SecurityIdentification19 createSecurityIdentification19() {
	return new SecurityIdentification19();
    }

    public SequenceRange1 createSequenceRange1() {
	return new SequenceRange1();
    }

    public SequenceRange1Choice createSequenceRange1Choice() {
	return new SequenceRange1Choice();
    }

    public StructuredRemittanceInformation16 createStructuredRemittanceInformation16() {
	return new StructuredRemittanceInformation16();
    }

    /**
     * SupplementaryData1 entries belong in the optional list from
     * BankToCustomerAccountReportV08.getSplmtryData(). Zero entries is allowed by the schema, and
     * entries are written in list order after all Rpt elements, following the propOrder of that
     * class.
     */
    public SupplementaryData1 createSupplementaryData1() {
	return new SupplementaryData1();
    }

    public SupplementaryDataEnvelope1 createSupplementaryDataEnvelope1() {
	return new SupplementaryDataEnvelope1();
    }

    public TaxAmount2 createTaxAmount2() {
	return new TaxAmount2();
    }

    public TaxAmountAndType1 createTaxAmountAndType1() {
	return new TaxAmountAndType1();
    }

    public TaxAmountType1Choice createTaxAmountType1Choice() {
	return new TaxAmountType1Choice();
    }

    public TaxAuthorisation1 createTaxAuthorisation1() {
	return new TaxAuthorisation1();
    }

    public TaxCharges2 createTaxCharges2() {
	return new TaxCharges2();
    }

    public TaxInformation7 createTaxInformation7() {
	return new TaxInformation7();
    }

    public TaxInformation8 createTaxInformation8() {
	return new TaxInformation8();
    }

    public TaxParty1 createTaxParty1() {
	return new TaxParty1();
    }

    public TaxParty2 createTaxParty2() {
	return new TaxParty2();
    }

    public TaxPeriod2 createTaxPeriod2() {
	return new TaxPeriod2();
    }

    public TaxRecord2 createTaxRecord2() {
	return new TaxRecord2();
    }

    public TaxRecordDetails2 createTaxRecordDetails2() {
	return new TaxRecordDetails2();
    }

    public TechnicalInputChannel1Choice createTechnicalInputChannel1Choice() {
	return new TechnicalInputChannel1Choice();
    }

    public TotalTransactions6 createTotalTransactions6() {
	return new TotalTransactions6();
    }

    public TotalsPerBankTransactionCode5 createTotalsPerBankTransactionCode5() {
	return new TotalsPerBankTransactionCode5();
    }

    public TrackData1 createTrackData1() {
	return new TrackData1();
    }

    public TransactionAgents5 createTransactionAgents5() {
	return new TransactionAgents5();
    }

    public TransactionDates3 createTransactionDates3() {
	return new TransactionDates3();
    }

    public TransactionIdentifier1 createTransactionIdentifier1() {
	return new TransactionIdentifier1();
    }

    public TransactionInterest4 createTransactionInterest4() {
	return new TransactionInterest4();
    }

    public TransactionParties6 createTransactionParties6() {
	return new TransactionParties6();
    }

    public TransactionPrice4Choice createTransactionPrice4Choice() {
	return new TransactionPrice4Choice();
    }

    public TransactionQuantities3Choice createTransactionQuantities3Choice() {
	return new TransactionQuantities3Choice();
    }

    public TransactionReferences6 createTransactionReferences6() {
	return new TransactionReferences6();
    }

    public YieldedOrValueType1Choice createYieldedOrValueType1Choice() {
	return new YieldedOrValueType1Choice();
    }

    @XmlElementDecl(namespace = "urn:iso:std:iso:20022:tech:xsd:camt.052.001.08", name = "Document")
    public JAXBElement<Document> createDocument(Document value) {
	// The third argument, scope, is null, which marks the element as global rather than local to
	// an enclosing type. Document.class as the declared type tells JAXB which binding to apply to
	// the value. A new wrapper is built on each call, all sharing the same static name.
	return new JAXBElement<Document>(_Document_QNAME, Document.class, null, value);
    }

}
