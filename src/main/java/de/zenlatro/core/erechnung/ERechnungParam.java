/*
 * Collects the data of one electronic invoice: header fields, dates, a seller and a buyer Party,
 * line items and three totals. Callers fill it through chained setters and addItem. They then
 * either call CalculateAmount to derive net, tax and gross from the items, or set the totals
 * directly with setTaxAmount or the BigDecimal setters. Amounts are held as BigDecimal in currency
 * units, and the Long getters turn them back into cents. GetSteuerMap gives the same per-rate
 * grouping that CalculateAmount sums.
 */
package de.zenlatro.core.erechnung;

import de.zenlatro.core.helper.StringHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ERechnungParam 
{
	private static String ZUGFERD_INVOICE = "380";
	
	private String version = "2.2";
	private String invoiceNumber = "";
	/**
	 * Each date defaults to the moment this object was built until a setter replaces it.
	 */
	private Date issueDate = new Date();
	private Date deliveryDate = new Date();
	private Date deliveryDateEnd = new Date();
	private Date dueDate = new Date();
	private String dueDateDescription = "Zahlbar bis";
		
	private String documentType = ZUGFERD_INVOICE;
	private String documentName = "";
	private String uid = "uid_test";
	private String waehrung_iso = "EUR";
	private String payment_reference = "";
		
	public Party sender = new Party(); //Versender/Verkäufer
	public Party recipient = new Party(); //Empfänger
		
	/**
	 * Kept in insertion order, so in CalculateAmount and GetSteuerMap the rates appear in the
	 * order in which their first item was added.
	 */
	private List<InvoiceItem> items = new LinkedList<InvoiceItem>();
	private BigDecimal totalNetAmount = BigDecimal.ZERO; // Zielbetrag ohne UST
	private BigDecimal totalTaxAmount = BigDecimal.ZERO; //Berechneter Betrag
	private BigDecimal totalGrossAmount = BigDecimal.ZERO; //Ziel Betrag inkl UST

	private List<AllowanceCharge> allowancesCharges = new ArrayList<AllowanceCharge>();
	
	
	public ERechnungParam()
	{

	}
	
	public ERechnungParam setRechnung(String re_nummer,String re_uid)
	{
		this.invoiceNumber = re_nummer;
		this.uid = re_uid;
		return this;
	}
	/**
	 * The amount is in cents and becomes the unit price with quantity one; the totals stay
	 * unchanged until CalculateAmount runs. A null eurocent or percent throws NullPointerException
	 * when it is unboxed in the constructor.
	 */
	public ERechnungParam addItem(Long eurocent,String name, String description,Double percent)
	{
		this.items.add( new InvoiceItem( eurocent, name, description, percent ));
		return this;
	}
	/**
	 * Leaves deliveryDateEnd untouched, so the end of a service period must be set with
	 * setBisLeistung.
	 */
	public ERechnungParam setDates(Date rechnungDatum,Date leistungsDatum,Date zahlDatum)
	{
		this.issueDate = rechnungDatum;
		this.deliveryDate = leistungsDatum;
		this.dueDate = zahlDatum;
		return this;
	}
	public ERechnungParam setBisLeistung(Date bisLeistung)
	{
		this.deliveryDateEnd = bisLeistung;
		return this;
	}
	/**
	 * Net and tax are given in cents and replace the stored values, e.g. 10000 and 1900 become
	 * 100.00 and 19.00. Gross is added to rather than reset: on a fresh object it becomes 0 +
	 * 100.00 + 19.00 = 119.00, but any gross already stored from CalculateAmount or an earlier
	 * call stays in the sum.
	 */
	public ERechnungParam setTaxAmount(long netto, long ust)
	{
		this.totalNetAmount = new BigDecimal( netto ).divide(  new BigDecimal(100),2, RoundingMode.HALF_UP );
		this.totalTaxAmount = new BigDecimal( ust ).divide( new BigDecimal(100),2, RoundingMode.HALF_UP);
		this.totalGrossAmount = this.totalGrossAmount.add(  this.totalNetAmount );
		this.totalGrossAmount = this.totalGrossAmount.add(  this.totalTaxAmount );
		return this;
	}
	/**
	 * Gross minus net minus tax, i.e. the tax-free share of the gross. After CalculateAmount with
	 * 100.00 at 19 and 50.00 at 0, gross is 169.00, net 100.00 and tax 19.00, so this returns
	 * 50.00.
	 */
	public BigDecimal getUstFreeAmount()
	{
		return BigDecimal.ZERO.add( this.totalGrossAmount ).subtract( this.totalNetAmount ).subtract( this.totalTaxAmount );  
	}
	public String getWaehrungIso()
	{
		return this.waehrung_iso;
	}
	
	/**
	 * Address, tax number, bank and contact data for one side of the invoice; all fields start
	 * empty rather than null.
	 */
	public static class Party
	{
		private String name = "";
		private String street = "";
		private String postalCode = "";
		private String city = "";
		private String countryCode = "";
		private String tax_code = ""; //USt Nummer,Steuernummer
		
		private String bank_bic = "";
		private String bank_iban = "";
		private String bank_inhaber = "";
		private String bank_name = "";
		
		private String universalCommunication = ""; //Email oder weitere Kontaktdaten
		
		private String contact_mail = "";
		private String contact_name = "";
		private String contact_phone = "";
		
		/**
		 * Two parties are equal when their name, the four address fields, the tax number and the
		 * four bank fields match. The three contact fields and universalCommunication are not
		 * compared. Objects.equals lets two null fields count as equal.
		 */
		@Override
		public final boolean equals(Object o) 
		{
			if (this == o) return true;
			if (!(o instanceof Party)) return false;
			
			var party = (Party) o;

			return Objects.equals(this.name, party.name) &&
							Objects.equals(this.street, party.street) &&
							Objects.equals(this.postalCode, party.postalCode) &&
							Objects.equals(this.city, party.city) &&
							Objects.equals(this.countryCode, party.countryCode) &&
							Objects.equals(this.tax_code, party.tax_code) &&
							Objects.equals(this.bank_bic, party.bank_bic) &&
							Objects.equals(this.bank_iban, party.bank_iban) &&
							Objects.equals(this.bank_inhaber, party.bank_inhaber) &&
							Objects.equals(this.bank_name, party.bank_name);
		}
		
		/**
		 * Hashes exactly the ten fields that equals compares, in the same order, so equal parties
		 * get equal hashes; Objects.hashCode maps a null field to 0.
		 */
		@Override
		public int hashCode() 
		{
			int result = Objects.hashCode(this.name);
			result = 31 * result + Objects.hashCode(this.street);
			result = 31 * result + Objects.hashCode(this.postalCode);
			result = 31 * result + Objects.hashCode(this.city);
			result = 31 * result + Objects.hashCode(this.countryCode);
			result = 31 * result + Objects.hashCode(this.tax_code);
			result = 31 * result + Objects.hashCode(this.bank_bic);
			result = 31 * result + Objects.hashCode(this.bank_iban);
			result = 31 * result + Objects.hashCode(this.bank_inhaber);
			result = 31 * result + Objects.hashCode(this.bank_name);
			return result;
		}
		
		public String getBank_bic() 
		{
			return this.bank_bic;
		}
		
		/**
		 * Sets the name and the four address fields together; the tax number, bank and contact
		 * data are kept.
		 */
		public Party setParty(String _name,String _street,String _postalCode,String _city,String _country_code)
		{
			this.name = _name;
			this.street = _street;
			this.postalCode = _postalCode;
			this.city = _city;
			this.countryCode = _country_code;
			return this;
		}
		/**
		 * Only sets IBAN and BIC; the account holder and bank name have their own setters.
		 */
		public Party setBank(String _iban,String _bic)
		{
			this.bank_iban = _iban;
			this.bank_bic = _bic;
			return this;
		}
		public void setUniversalCommunication(String _communication) {  this.universalCommunication = _communication;}
		public String getUniversalCommunication() { return this.universalCommunication;}
		
		public void setContact(String name,String phone,String mail)
		{
			this.contact_name = name;
			this.contact_phone = phone;
			this.contact_mail = mail;
		}
		public void setContactName(String name)
		{
			this.contact_name = name;
		}
		
		public void setContactPhone(String phone)
		{
			this.contact_phone = phone;
		}
		
		public void setContactMail(String mail)
		{
			this.contact_mail = mail;
		}
		public String getContactName() { return this.contact_name;}
		public String getContactMail() { return this.contact_mail;}
		public String getContactPhone() { return this.contact_phone;}
		
		public void setBank_bic(String bank_bic) {
			this.bank_bic = bank_bic;
		}

		public String getBank_iban() {
			return bank_iban;
		}

		public void setBank_iban(String bank_iban) {
			this.bank_iban = bank_iban;
		}

		public String getBank_inhaber() {
			return bank_inhaber;
		}

		public Party setBank_inhaber(String bank_inhaber) {
			this.bank_inhaber = bank_inhaber;
			return this;
		}

		public String getBank_name() {
			return bank_name;
		}

		public void setBank_name(String bank_name) {
			this.bank_name = bank_name;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getCountryCode() {
			return countryCode;
		}

		public void setCountryCode(String countryCode) {
			this.countryCode = countryCode;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPostalCode() {
			return postalCode;
		}

		public void setPostalCode(String postalCode) {
			this.postalCode = postalCode;
		}

		public String getStreet() {
			return street;
		}

		public void setStreet(String street) {
			this.street = street;
		}

		public String getTax_code() {
			return tax_code;
		}

		public void setTax_code(String tax_code) {
			this.tax_code = tax_code;
		}
	}
	
	/**
	 * One invoice line: a unit price, a quantity, a tax rate in percent and a unit code, which has
	 * no setter here.
	 */
	public static class InvoiceItem
	{
		private static String STK = "C62";
		
		private String name = "RVG";
		private String description = "";
		private BigDecimal quantity  = BigDecimal.ZERO; // Einheiten Anzahl
		private BigDecimal unitPrice = BigDecimal.ZERO;
		
		private BigDecimal tax = BigDecimal.ZERO;
			
		private String unitCode = STK; // C62 = Stk, PER = Stunde
		
		/**
		 * Cents are divided by 100 to two decimals, e.g. 1999 becomes 19.99. The rate goes through
		 * Double.toString, so 19.0 becomes BigDecimal 19.0 with scale 1 rather than the exact
		 * binary value of the double.
		 */
		public InvoiceItem(Long eurocent,String name, String description,Double percent)
		{
			this.description = description;
			this.name = name;
			this.quantity = BigDecimal.ONE;
			this.unitPrice = BigDecimal.valueOf( eurocent ).divide( BigDecimal.valueOf( 100 ),2,RoundingMode.HALF_UP);
			this.tax = new BigDecimal( Double.toString( percent ) );
		}
		/**
		 * The amount is used unchanged as the unit price, with no division by 100, so the caller
		 * passes currency units such as 19.99.
		 */
		public InvoiceItem(BigDecimal eurocent,String name, String description,Double percent)
		{
			this.description = description;
			this.name = name;
			this.quantity = BigDecimal.ONE;
			this.unitPrice = eurocent;
			this.tax = new BigDecimal( Double.toString( percent ) );
		}
		/**
		 * Replaces the quantity of one set by the constructors; getSumPrice and the totals
		 * multiply by it.
		 */
		public InvoiceItem SetQuantity(BigDecimal quantity)
		{
			this.quantity = quantity;
			return this;
		}
		public InvoiceItem SetRVG()
		{
			this.name = "RVG";
			return this;
		}
		public InvoiceItem SetZeit()
		{
			this.name = "Zeit";
			return this;
		}
		
		public BigDecimal getUnitPrice()
		{
			return this.unitPrice;
		}
		/**
		 * The scale of the result is the sum of both scales and nothing is rounded, e.g. 19.99
		 * times 1 stays 19.99, but times 1.5 gives 29.985.
		 */
		public BigDecimal getSumPrice()
		{
			return this.unitPrice.multiply(  this.quantity );
		}
		public String getUnitCode()
		{
			return this.unitCode;
		}
		public BigDecimal getTax() {
			return tax;
		}


		public BigDecimal getQuantity() {
			return quantity;
		}


		public String getDescription() {
			return description;
		}


		public String getName() {
			return name;
		}
	}
	
	public static class AllowanceCharge // Andere Steuerliche Vermerke
	{
		private BigDecimal amount = BigDecimal.ZERO;
		private String reason = "";
	}
	// Zuschlagswert:	Betrag des Zuschlags oder Abzugs.
	//Zuschlagsgrund:	Grund für einen Zuschlag oder Abzug (zu erbringende Dienstleistung, 
	//													durchzuführende Maßnahme ...).

	public List<AllowanceCharge> getAllowancesCharges() {
		return allowancesCharges;
	}

	public void setAllowancesCharges(List<AllowanceCharge> allowancesCharges) {
		this.allowancesCharges = allowancesCharges;
	}

	public String getDocumentName()
	{
		return this.documentName;
	}
	public ERechnungParam setDocumentName(String documentName) {
		this.documentName = documentName;
		return this;
	}
	public ERechnungParam setWaehrungIso(String iso) {
		this.waehrung_iso=iso;
		return this;
	}


	public ERechnungParam setPaymentReference(String reference){
		this.payment_reference=reference;
		return this;
	}
	public String getPaymentReference(){
		return this.payment_reference;
	}
	

	
	public String getDocumentType() {
		return documentType;
	}

	public ERechnungParam setDocumentType(String documentType) {
		this.documentType = documentType;
		return this;
	}

	public String getInvoiceNumber() {
		return this.invoiceNumber;
	}

	public ERechnungParam setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
		return this;
	}

	public Date getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	/**
	 * Returns the list itself, not a copy, so changes made through it are seen by CalculateAmount
	 * and GetSteuerMap.
	 */
	public List<InvoiceItem> getItems() {
		return items;
	}

	/**
	 * The given list becomes the item list, and addItem then appends to it directly.
	 */
	public void setItems(List<InvoiceItem> items) {
		this.items = items;
	}

	

	public Party getRecipient() {
		return this.recipient;
	}

	public ERechnungParam setRecipient(Party recipient) {
		this.recipient = recipient;
		return this;
	}

	public Party getSender() {
		return sender;
	}

	public ERechnungParam setSender(Party sender) {
		this.sender = sender;
		return this;
	}

	public BigDecimal getTotalGrossAmount() {
		return this.totalGrossAmount;
	}
	/**
	 * Converts to cents, and longValue drops any fraction left after multiplying by 100, e.g.
	 * 119.00 gives 11900 but 29.985 gives 2998.
	 */
	public Long getTotalGrossAmountLong() {
		return this.totalGrossAmount.multiply( BigDecimal.valueOf(100) ).longValue();
	}

	public void setTotalGrossAmount(BigDecimal totalGrossAmount) {
		this.totalGrossAmount = totalGrossAmount;
	}

	public BigDecimal getTotalNetAmount() {
		return this.totalNetAmount;
	}
	/**
	 * Same cent conversion as for gross, truncating below one cent.
	 */
	public long getTotalNetAmountLong() {
		return this.totalNetAmount.multiply( BigDecimal.valueOf(100) ).longValue();
	}

	public void setTotalNetAmount(BigDecimal totalNetAmount) {
		this.totalNetAmount = totalNetAmount;
	}

	public BigDecimal getTotalTaxAmount() {
		return this.totalTaxAmount;
	}
	/**
	 * Same cent conversion, truncating below one cent.
	 */
	public long getTotalTaxAmountLong() {
		return this.totalTaxAmount.multiply( BigDecimal.valueOf(100) ).longValue();
	}


	public void setTotalTaxAmount(BigDecimal totalTaxAmount) {
		this.totalTaxAmount = totalTaxAmount;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public Date getDeliveryDate()
	{
		return this.deliveryDate;
	}
	public Date getDeliveryDateEnd()
	{
		return this.deliveryDateEnd;
	}
	public void setDeliveryDate(Date deliveryDate)
	{
		this.deliveryDate = deliveryDate;
	}
	public Date getDueDate()
	{
		return this.dueDate;
	}
	public void setDueDate(Date dueDate)
	{
		this.dueDate = dueDate;
	}
	public String getDueDateDescription()
	{
		return this.dueDateDescription;
	}
	public void setDueDateDescription(String dueDateDescription)
	{
		this.dueDateDescription = StringHelper.GetText(dueDateDescription);
	}
	public String getVersion()
	{
		return this.version;
	}

	/**
	 * Uses HALF_UP, so a tax share that ends exactly on half a cent rounds away from zero.
	 */
	public void CalculateAmount()
	{
		this.CalculateAmount( RoundingMode.HALF_UP );
	}

	/**
	 * Recomputes all three totals from the items, replacing whatever setTaxAmount or the setters
	 * stored before. Items are first summed per rate. Net then collects only the non-zero rates,
	 * and gross adds the tax-free sums, the taxable sums and the tax. For quantity 2 at 10.00 with
	 * 19 plus 5.00 at 0, net is 20.00, tax 3.80 and gross 28.80. With no items, all three become
	 * zero.
	 */
	public void CalculateAmount(RoundingMode rounding_mode)
	{
		LinkedHashMap<BigDecimal,BigDecimal> steuer_netto_map = new LinkedHashMap<BigDecimal,BigDecimal>();
		BigDecimal steuerpflichtig = BigDecimal.ZERO;
		BigDecimal ust = BigDecimal.ZERO;
		BigDecimal steuerfrei = BigDecimal.ZERO;

		for ( var I:items)
		{
			var amount = I.getQuantity().multiply( I.getUnitPrice() );
			AddSteuerMap( steuer_netto_map,I.getTax(),amount );
		}
		for ( var steuer:steuer_netto_map.keySet() )
		{
			var amount = steuer_netto_map.get( steuer );
			
			// A zero rate goes only into the gross total; compareTo ignores the scale, so 0.0 from a
			// Double percent counts as zero too.
			if ( steuer.compareTo( BigDecimal.ZERO ) == 0 ) steuerfrei = steuerfrei.add(amount);
				else //Unterscheidung wegen runden
				{
				
					steuerpflichtig = steuerpflichtig.add( amount );
					// Tax is rounded once per rate, not per item, e.g. 10.05 at 19 gives 1.9095 and
					// then 1.91.
					ust = ust.add( amount.multiply( steuer ).divide( BigDecimal.valueOf( 100 ),2,rounding_mode) );
				}
		}
		
		this.setTotalNetAmount( steuerpflichtig );
		this.setTotalTaxAmount( ust );
		this.setTotalGrossAmount( steuerfrei.add( steuerpflichtig ).add( ust ) );
	}
	
	/**
	 * Returns a new map from each rate to its summed net amount, zero rate included, in order of
	 * first appearance; it is the grouping that CalculateAmount rounds per rate.
	 */
	public Map<BigDecimal,BigDecimal> GetSteuerMap()
	{
		LinkedHashMap<BigDecimal,BigDecimal> steuer_netto_map = new LinkedHashMap<BigDecimal,BigDecimal>();
		for ( var I:items)
		{
			var amount = I.getQuantity().multiply( I.getUnitPrice() );
			AddSteuerMap( steuer_netto_map,I.getTax(),amount );
		}
		
		return steuer_netto_map;
	}
	/**
	 * The first amount for a rate starts from zero. Keys compare with BigDecimal.equals, which
	 * counts scale, so 19.0 and 19.00 form two groups. Items built from the same double rate
	 * always share one group.
	 */
	private static void AddSteuerMap(LinkedHashMap<BigDecimal, BigDecimal> map, BigDecimal tax, BigDecimal amount)
	{
		if ( map.containsKey( tax ) == false) map.put( tax,BigDecimal.ZERO );
		map.put( tax,map.get( tax ).add( amount ) );
	}
}
