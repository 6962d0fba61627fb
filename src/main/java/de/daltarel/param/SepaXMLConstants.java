/*
 * Holds the fixed strings used to write or read ISO 20022 credit transfer initiation XML, as
 * public static final fields of a class that only groups them. Two kinds of value sit side by
 * side. One kind is short, case-sensitive element names such as those of the group header, payment
 * information and transaction blocks. The other is upper-case keys whose text is no element name
 * and mostly repeats the constant's own name. There are no methods. Every field is a compile-time
 * constant, so classes that use one keep the old text until they are recompiled.
 */
package de.daltarel.param;

/**
 * Declared final so it cannot be subclassed; it declares no constructor, so Java supplies a public
 * no-argument one, though every member is static and needs no instance.
 */
public final class SepaXMLConstants {

	/**
	 * The XML declaration; XML allows it only at the very start of a document, before any
	 * whitespace or the root element, and its UTF-8 label has to match the bytes actually written.
	 */
	public final static String PROLOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	/**
	 * Root element name; this and the other short tag values are case-sensitive XML names, so
	 * changing one letter produces an element the schema does not know.
	 */
	public final static String DOCUMENT = "Document";
	public final static String GROUP_HEADER = "GrpHdr";
	/**
	 * Message identification element, placed inside the group header named just above.
	 */
	public final static String MESSAGE_IDENTIFICATION = "MsgId";

	/**
	 * Element that sits directly beneath Document and wraps the whole credit transfer initiation,
	 * holding the group header followed by the payment information blocks.
	 */
	public final static String CUSTOMER_CREDIT_IDENTIFICATION = "CstmrCdtTrfInitn";

	/**
	 * Creation Date of mandate file.
	 */
	public final static String CREATION_DATE_TIME = "CreDtTm";

	/**
	 * Number of transactions in one file.
	 */
	public final static String NR_TRANSACTION = "NbOfTxs";

	/**
	 * The Control Sum is calculated over the summed up 
	 * transaction Amounts.
	 */
	public final static String CONTROL_SUM = "CtrlSum";

	/**
	 * Unlike its neighbours this value is upper case and equals its own name, so it is a key
	 * rather than a tag; no element in the message carries this text.
	 */
	public final static String GROUPING = "GROUPING";

	/**
	 * Generic party tags: Nm, PstlAdr and its children name no owner in their text, so the same
	 * constant serves whichever party element, such as Dbtr, Cdtr or InitgPty, encloses them.
	 */
	public final static String NAME = "Nm";
	
	public final static String ADDRESS = "PstlAdr";

	public final static String POSTAL_CODE = "PstCd";

	public final static String ADDRESS_LINE = "AdrLine";

	public final static String TOWN = "TwnNm";

	public final static String COUNTRY = "Ctry";
	
	/**
	 * Id is shared as well: under an account element it wraps IBAN, while under a party it wraps
	 * OrgId, whose Othr child holds the value and Issr its issuer.
	 */
	public final static String IDENTIFICATION = "Id";
	
	public final static String ORGANISATION_IDENTIFICATION = "OrgId";
	public final static String OTHER = "Othr";
	public final static String ISSUER = "Issr";
	public final static String INITIATING_PARTY = "InitgPty";
	/**
	 * In the message a PmtInf groups transactions that share one debtor, account, agent and
	 * execution date; PmtInfId, PmtMtd and BtchBookg come at its head.
	 */
	public final static String PAYMENT_INFORMATION = "PmtInf";
	public final static String PAYMENT_INFORMATION_IDENTIFICATION = "PmtInfId";
	public final static String PAYMENT_METHOD = "PmtMtd";
	public final static String BATCH_BOOKING = "BtchBookg";

	/**
	 * PmtTpInf holds InstrPrty, SvcLvl, LclInstrm and CtgyPurp, and Cd is the code child used
	 * inside service level, local instrument and category purpose.
	 */
	public final static String PAYMENT_TYPE_INFORMATION = "PmtTpInf";
	
	public final static String INSTRUCTION_PRIORITY = "InstrPrty";
	public final static String SERVICE_LEVEL = "SvcLvl";
	public final static String CODE = "Cd";
	public final static String LOCAL_INSTRUMENT = "LclInstrm";
	public final static String CATEGORY_PURPOSE = "CtgyPurp";
	public final static String REQUESTED_EXECUTION_DATE = "ReqdExctnDt";
	public final static String CHARGE_BEARER = "ChrgBr";
	/**
	 * IBAN and BIC are element names, and the only short tags here written in capitals, so they
	 * look like the upper-case keys further down but are not keys.
	 */
	public final static String IBAN = "IBAN";
	public final static String BIC = "BIC";

	public final static String CURRENCY =  "Ccy";




	/**
	 * Dbtr is the paying party, DbtrAcct its account and DbtrAgt its bank, whose FinInstnId wraps
	 * the BIC.
	 */
	public final static String DEBTOR = "Dbtr";
	public final static String DEBTOR_ACCOUNT = "DbtrAcct";
	public final static String DEBTOR_AGENT = "DbtrAgt";
	public final static String FINANCIAL_INSTITUTION_IDENTIFICATION = "FinInstnId";

	public final static String ULTIMATE_DEBTOR = "UltmtDbtr";
	public final static String ULTIMATE_CREDITOR = "UltmtCdtr";
	
	/**
	 * One CdtTrfTxInf element per transaction; its PmtId child carries InstrId and EndToEndId, the
	 * latter travelling along the payment chain to the creditor.
	 */
	public final static String CREDIT_TRANSFER_TRANSACTION_INFORMATION = "CdtTrfTxInf";
	public final static String PAYMENT_IDENTIFICATION = "PmtId";
	public final static String INSTRUCTION_IDENTIFICATION = "InstrId";
	public final static String END_TO_END_IDENTIFICATION = "EndToEndId";
	
	/**
	 * Upper-case key, not an element name, even though it sits among the transaction tags.
	 */
	public final static String DEBTOR_PAYMENT_TYPE_INFORMATION = "DEBTOR_PAYMENT_TYPE_INFORMATION"; 

	/**
	 * InstdAmt sits inside Amt, and the currency is given through Ccy on the instructed amount.
	 */
	public final static String AMOUNT = "Amt";
	public final static String INSTRUCTED_AMOUNT = "InstdAmt";
	public final static String CREDITOR_AGENT = "CdtrAgt";
	public final static String CREDITOR = "Cdtr";
	public final static String CREDITOR_ACCOUNT = "CdtrAcct";
	public final static String PURPOSE = "Purp";
	/**
	 * RmtInf with Ustrd carries free-text remittance; the STRUCTURED keys further down are named
	 * after parts of the structured alternative.
	 */
	public final static String REMITTANCE_INFORMATION = "RmtInf";
	public final static String UNSTRUCTURED = "Ustrd";
	
	/**
	 * INITIATING PARTY
	 */
	public final static String INITIATING_PARTY_POSTAL_ADDRESS = "INITIATING_PARTY_POSTAL_ADDRESS";
	/**
	 * Keys for initiating party data; each value repeats its constant name, apart from the one
	 * noted next.
	 */
	public final static String INITIATING_PARTY_ADDRESS_LINE = "INITIATING_PARTY_ADDRESS_LINE";
	public final static String INITIATING_PARTY_COUNTRY = "INITIATING_PARTY_COUNTRY";
	/**
	 * The constant name has a double underscore but the value only one, so a search for the text
	 * INITIATING_PARTY_IBEI finds this key under a different spelling.
	 */
	public final static String INITIATING_PARTY__IBEI = "INITIATING_PARTY_IBEI";
	public final static String INITIATING_PARTY_BEI = "INITIATING_PARTY_BEI";
	public final static String INITIATING_PARTY_EANGLN = "INITIATING_PARTY_EANGLN";
	public final static String INITIATING_PARTY_CHIPS_UNIVERSAL_IDENTIFICATION = "INITIATING_PARTY_CHIPS_UNIVERSAL_IDENTIFICATION";
	public final static String INITIATING_PARTY_DUNS = "INITIATING_PARTY_DUNS";
	public final static String INITIATING_PARTY_BANK_PARTY_IDENTIFICATION = "INITIATING_PARTY_BANK_PARTY_IDENTIFICATION";
	public final static String INITIATING_PARTY_TAX_IDENTIFICATION_NR = "INITIATING_PARTY_TAX_IDENTIFICATION_NR";
	public final static String INITIATING_PARTY_PROPRIETARY_IDENTIFICATION = "INITIATING_PARTY_PROPRIETARY_IDENTIFICATION";
	public final static String INITIATING_PARTY_PRIVATE_IDENTIFICATION = "INITIATING_PARTY_PRIVATE_IDENTIFICATION";
	public final static String INITIATING_PARTY_DRIVERS_LICENSE_NR = "INITIATING_PARTY_DRIVERS_LICENSE_NR";
	public final static String INITIATING_PARTY_CUSTOMER_NR = "INITIATING_PARTY_CUSTOMER_NR";
	public final static String INITIATING_PARTY_SOCIAL_SECURITY_NR = "INITIATING_PARTY_SOCIAL_SECURITY_NR";
	public final static String INITIATING_PARTY_ALIEN_REGISTRATION_NR = "INITIATING_PARTY_ALIEN_REGISTRATION_NR";
	public final static String INITIATING_PARTY_PASSPORT_NR = "INITIATING_PARTY_PASSPORT_NR";
	public final static String INITIATING_PARTY_IDENTITY_CARD_NR = "INITIATING_PARTY_IDENTITY_CARD_NR";
	public final static String INITIATING_PARTY_EMPLOYER_IDENTIFICATION_NR = "INITIATING_PARTY_EMPLOYER_IDENTIFICATION_NR";
	public final static String INITIATING_PARTY_DATE_AND_PLACE_OF_BIRTH = "INITIATING_PARTY_DATE_AND_PLACE_OF_BIRTH";
	public final static String INITIATING_PARTY_BIRTH_DATE = "INITIATING_PARTY_BIRTH_DATE";
	public final static String INITIATING_PARTY_PROVINCE_OF_BIRTH = "INITIATING_PARTY_PROVINCE_OF_BIRTH";
	public final static String INITIATING_PARTY_CITY_OF_BIRTH = "INITIATING_PARTY_CITY_OF_BIRTH";
	public final static String INITIATING_PARTY_COUNTRY_OF_BIRTH = "INITIATING_PARTY_COUNTRY_OF_BIRTH";
	public final static String INITIATING_PARTY_OTHER_IDENTIFICATION = "INITIATING_PARTY_OTHER_IDENTIFICATION";
	public final static String INITIATING_PARTY_IDENTIFICATION_TYPE = "INITIATING_PARTY_IDENTIFICATION_TYPE";
	
	/**
	 * DEBTOR
	 */
	public final static String DEBTOR__BIC = "DEBTOR_BIC";
	/**
	 * As with DEBTOR__BIC just above, whose value is DEBTOR_BIC, the name has two underscores
	 * while the value DEBTOR_IBEI has one.
	 */
	public final static String DEBTOR__IBEI =  "DEBTOR_IBEI";
	public final static String DEBTOR_BEI = "DEBTOR_BEI";
	public final static String DEBTOR_EANGLN = "DEBTOR_EANGLN";
	public final static String DEBTOR_CHIPS_UNIVERSAL_IDENTIFICATION = "DEBTOR_CHIPS_UNIVERSAL_IDENTIFICATION";
	public final static String DEBTOR_DUNS = "DEBTOR_DUNS";
	public final static String DEBTOR_BANK_PARTY_IDENTIFICATION = "DEBTOR_BANK_PARTY_IDENTIFICATION";
	public final static String DEBTOR_TAX_IDENTIFICATION_NR = "DEBTOR_TAX_IDENTIFICATION_NR";
	public final static String DEBTOR_PROPRIETARY_IDENTIFICATION = "DEBTOR_PROPRIETARY_IDENTIFICATION";
	public final static String DEBTOR_ISSUER = "DEBTOR_ISSUER";
	public final static String DEBTOR_PRIVATE_IDENTIFICATION = "DEBTOR_PRIVATE_IDENTIFICATION";
	public final static String DEBTOR_DRIVERS_LICENSE_NR = "DEBTOR_DRIVERS_LICENSE_NR";
	public final static String DEBTOR_CUSTOMER_NR = "DEBTOR_CUSTOMER_NR";
	public final static String DEBTOR_SOCIAL_SECURITY_NR = "DEBTOR_SOCIAL_SECURITY_NR";
	public final static String DEBTOR_ALIEN_REGISTRATION_NR = "DEBTOR_ALIEN_REGISTRATION_NR";
	public final static String DEBTOR_PASSPORT_NR = "DEBTOR_PASSPORT_NR";
	public final static String DEBTOR_IDENTITY_CARD_NR = "DEBTOR_IDENTITY_CARD_NR";
	public final static String DEBTOR_EMPLOYER_IDENTIFICATION_NR = "DEBTOR_EMPLOYER_IDENTIFICATION_NR";
	public final static String DEBTOR_DATE_AND_PLACE_OF_BIRTH = "DEBTOR_DATE_AND_PLACE_OF_BIRTH";
	public final static String DEBTOR_BIRTH_DATE = "DEBTOR_BIRTH_DATE";
	public final static String DEBTOR_PROVINCE_OF_BIRTH = "DEBTOR_PROVINCE_OF_BIRTH";
	public final static String DEBTOR_CITY_OF_BIRTH = "DEBTOR_CITY_OF_BIRTH";
	public final static String DEBTOR_COUNTRY_OF_BIRTH = "DEBTOR_COUNTRY_OF_BIRTH";
	public final static String DEBTOR_OTHER_IDENTIFICATION = "DEBTOR_OTHER_IDENTIFICATION";
	public final static String DEBTOR_IDENTIFICATION_TYPE = "DEBTOR_IDENTIFICATION_TYPE";
	public final static String DEBTOR_ACCOUNT_IDENTIFICATION = "DEBTOR_ACCOUNT_IDENTIFICATION";
	public final static String DEBTOR_SERVICE_LEVEL = "DEBTOR_SERVICE_LEVEL";
	public final static String DEBTOR_CODE = "DEBTOR_CODE";

	/**
	 * CREDITOR
	 */
	public final static String CREDITOR_IBEI = "CREDITOR_IBEI";
	/**
	 * These creditor keys are upper-case texts, unlike CREDITOR, CREDITOR_ACCOUNT and
	 * CREDITOR_AGENT above, which hold element names. They mirror the debtor set, adding
	 * CREDITOR_ACCOUNT_IBAN and lacking BIC, SERVICE_LEVEL and CODE counterparts.
	 */
	public final static String CREDITOR_BEI = "CREDITOR_BEI";
	public final static String CREDITOR_EANGLN = "CREDITOR_EANGLN";
	public final static String CREDITOR_CHIPS_UNIVERSAL_IDENTIFICATION = "CREDITOR_CHIPS_UNIVERSAL_IDENTIFICATION";
	public final static String CREDITOR_DUNS = "CREDITOR_DUNS";
	public final static String CREDITOR_BANK_PARTY_IDENTIFICATION = "CREDITOR_BANK_PARTY_IDENTIFICATION";
	public final static String CREDITOR_TAX_IDENTIFICATION_NR = "CREDITOR_TAX_IDENTIFICATION_NR";
	public final static String CREDITOR_PROPRIETARY_IDENTIFICATION = "CREDITOR_PROPRIETARY_IDENTIFICATION";
	public final static String CREDITOR_ISSUER = "CREDITOR_ISSUER";
	public final static String CREDITOR_PRIVATE_IDENTIFICATION = "CREDITOR_PRIVATE_IDENTIFICATION";
	public final static String CREDITOR_DRIVERS_LICENSE_NR = "CREDITOR_DRIVERS_LICENSE_NR";
	public final static String CREDITOR_CUSTOMER_NR = "CREDITOR_CUSTOMER_NR";
	public final static String CREDITOR_SOCIAL_SECURITY_NR = "CREDITOR_SOCIAL_SECURITY_NR";
	public final static String CREDITOR_ALIEN_REGISTRATION_NR = "CREDITOR_ALIEN_REGISTRATION_NR";
	public final static String CREDITOR_PASSPORT_NR = "CREDITOR_PASSPORT_NR";
	public final static String CREDITOR_IDENTITY_CARD_NR = "CREDITOR_IDENTITY_CARD_NR";
	public final static String CREDITOR_EMPLOYER_IDENTIFICATION_NR = "CREDITOR_EMPLOYER_IDENTIFICATION_NR";
	public final static String CREDITOR_DATE_AND_PLACE_OF_BIRTH = "CREDITOR_DATE_AND_PLACE_OF_BIRTH";
	public final static String CREDITOR_BIRTH_DATE = "CREDITOR_BIRTH_DATE";
	public final static String CREDITOR_PROVINCE_OF_BIRTH = "CREDITOR_PROVINCE_OF_BIRTH";
	public final static String CREDITOR_CITY_OF_BIRTH = "CREDITOR_CITY_OF_BIRTH";
	public final static String CREDITOR_COUNTRY_OF_BIRTH = "CREDITOR_COUNTRY_OF_BIRTH";
	public final static String CREDITOR_OTHER_IDENTIFICATION = "CREDITOR_OTHER_IDENTIFICATION";
	public final static String CREDITOR_IDENTIFICATION_TYPE = "CREDITOR_IDENTIFICATION_TYPE";
	public final static String CREDITOR_ACCOUNT_IDENTIFICATION = "CREDITOR_ACCOUNT_IDENTIFICATION";
	public final static String CREDITOR_ACCOUNT_IBAN = "CREDITOR_ACCOUNT_IBAN";
	

	/**
	 * Keys for structured remittance; the prefixes are not uniform, so copy each value rather than
	 * build it from a pattern.
	 */
	public final static String STRUCTURED = "STRUCTURED";
	public final static String STRUCTURED_REFERRED_DOCUMENT_IDENTIFICATION = "STRUCTURED_REFERRED_DOCUMENT_IDENTIFICATION";
	public final static String STRUCTURED_REFERRED_DOCUMENT_TYPE = "STRUCTURED_REFERRED_DOCUMENT_TYPE";
	public final static String STRUCTURED_CODE = "STRUCTURED_CODE";
	public final static String STRUCTURED_PROPRIETARY = "STRUCTURED_PROPRIETARY";
	public final static String STRUCTURED_ISSUER = "STRUCTURED_ISSUER";
	/**
	 * The four constants from here drop STRUCTURED_ from their names but keep it in their values,
	 * as in REFERRED_DOCUMENT_NUMBER standing for STRUCTURED_REFERRED_DOCUMENT_NUMBER.
	 */
	public final static String REFERRED_DOCUMENT_NUMBER = "STRUCTURED_REFERRED_DOCUMENT_NUMBER";
	public final static String REFERRED_DOCUMENT_RELATED_DATE = "STRUCTURED_REFERRED_DOCUMENT_RELATED_DATE";
	public final static String REFERRED_DOCUMENT_AMOUNT = "STRUCTURED_REFERRED_DOCUMENT_AMOUNT";
	public final static String DUE_PAYABLE_AMOUNT = "STRUCTURED_DUE_PAYABLE_AMOUNT";
	/**
	 * From here on the values carry no STRUCTURED_ prefix and again equal their names.
	 */
	public final static String DISCOUNT_APPLIED_AMOUNT = "DISCOUNT_APPLIED_AMOUNT";
	public final static String REMITTED_AMOUNT = "REMITTED_AMOUNT";
	public final static String CREDIT_NOTE_AMOUNT = "CREDIT_NOTE_AMOUNT";
	public final static String TAX_AMOUNT = "TAX_AMOUNT";
	/**
	 * The creditor reference keys are separate from the CREDITOR_ party keys above, despite the
	 * shared prefix.
	 */
	public final static String CREDITOR_REFERENCE_INFORMATION = "CREDITOR_REFERENCE_INFORMATION";
	public final static String CREDITOR_REFERENCE_TYPE = "CREDITOR_REFERENCE_TYPE";
	public final static String CREDITOR_REFERENCE = "CREDITOR_REFERENCE";
	public final static String INVOICER = "INVOICER";
	public final static String INVOICEE = "INVOICEE";
	public final static String ADDITIONAL_REMITTANCE_INFORMATION = "ADDITIONAL_REMITTANCE_INFORMATION";
}
