/*
 * Reads a bank statement file in the MT940 tag format into accounts, statements and bookings.
 * GetAlleBankKontoVonFile splits the file at lines holding only "-" and hands each block to
 * FillAlleBankKontoList. That method first joins wrapped lines into one string per ":tag:" field,
 * then dispatches on the tag: :20: picks or creates the account and statement, :25: and :28:/:28C:
 * name them, :60:, :62:, :64: and :65: fill the balances, :61: adds a booking and :86: fills in
 * the booking added last. Accounts pile up in m_alle_konto_list across calls, so a later file adds
 * to those of an earlier one. How a booking's debit/credit flag is read also depends on the global
 * StapelFormatHelper format.
 */
package de.mt940.reader;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.helper.FileHelper;
import de.zenlatro.core.helper.StringHelper;
import de.mt940.StapelFormatHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * An instance keeps the accounts read so far, plus a scratch string used while parsing amounts,
 * between calls.
 */
public class MT940Reader implements IBankKontoReader {
	
	private static final String KOMMENT_QN = "?";
	private static final String KEINE_KEY = "Keine";
	/**
	 * Separates the customer reference from the bank reference in a :61: field, as in NONREF//ABC.
	 */
	private static final String BETRAG_DELIMITER = "//";
	/**
	 * Put in place of every ?xx subfield marker of :86: before the text is split into pieces.
	 */
	private static final String UNIQUE_DELIMITER = ":::";
	private static final String DELIMITER_KEY = "+";
	private static final String DELIMITER_AUSZUG = "/";
	private static final String BANKKONTO_DELIMITER = "-";
	private static final String NONREF = "NONREF";
	/**
	 * The first N after the amount in a :61: field ends the amount and starts the transaction type
	 * code.
	 */
	private static final String N = "N";
	private static final String RC = "RC";
	private static final String RD = "RD";
	private static final String C = "C";
	private static final String D = "D";
	/**
	 * An extra R that may follow the C or D flag of a booking.
	 */
	private static final String R = "R";
	
	// Umsatzzeile
	private static final String ID_86 = ":86:";
	private static final String ID_20 = ":20:";
	private static final String ID_65 = ":65:"; //future value
	private static final String ID_64 = ":64:"; //current value
	// Headerdaten
	private static final String ID_62m = ":62m:";
	private static final String ID_62M = ":62M:";
	private static final String ID_62F = ":62F:";
	
	private static final String ID_61 = ":61:";
	
	private static final String ID_60m = ":60m:";
	private static final String ID_60M = ":60M:";
	private static final String ID_60F = ":60F:";
	private static final String ID_28C = ":28C:";
	private static final String ID_28 = ":28:";
	private static final String ID_25 = ":25:";
	private static final String Komment_32 = KOMMENT_QN + "32"; // Konto Inhaber Information
	private static final String Komment_31 = KOMMENT_QN + "31"; // Konto Inhaber IBAN
	private static final String Komment_30 = KOMMENT_QN + "30"; // Konto Inhaber BIC
	private static final String Komment_3 = KOMMENT_QN + "3"; //restliche Kommenttext Container
	private static final String Komment_22 = KOMMENT_QN + "22"; //comment structured
	private static final String Komment_21 = KOMMENT_QN + "21"; //IBAN Zahlungspartner
	private static final String Komment_20 = KOMMENT_QN + "20"; //Extra ID
	private static final String Komment_10 = KOMMENT_QN + "10"; //Primanota
	private static final String Komment_00 = KOMMENT_QN + "00"; //Geschaefts Vorfalls Code
	
	/**
	 * Keys inside the ?2x purpose text, each ending in +; SetStructuredKomment keeps only the text
	 * after SVWZ+.
	 */
	private static final String Komment_IBAN = "IBAN" + DELIMITER_KEY;
	private static final String Komment_BIC = "BIC" + DELIMITER_KEY;
	private static final String Komment_EREF = "EREF" + DELIMITER_KEY;
	private static final String Komment_KREF = "KREF" + DELIMITER_KEY;
	private static final String Komment_MREF = "MREF" + DELIMITER_KEY;
	private static final String Komment_CRED = "CRED" + DELIMITER_KEY;
	private static final String Komment_DEBT = "DEBT" + DELIMITER_KEY;
	private static final String Komment_COAM = "COAM" + DELIMITER_KEY;
	private static final String Komment_OAMT = "OAMT" + DELIMITER_KEY;
	private static final String Komment_SVWZ = "SVWZ" + DELIMITER_KEY;
	private static final String Komment_ABWA = "ABWA" + DELIMITER_KEY;
	private static final String Komment_ABWE = "ABWE" + DELIMITER_KEY;
	private static final String Komment_BREF = "BREF" + DELIMITER_KEY;
	private static final String Komment_RREF = "RREF" + DELIMITER_KEY;
	
	/**
	 * Name of the LocalConfig key that selects the character set of input files.
	 */
	public static final String MT940_ENCODING = "MT940_ENCODING";
	
	/**
	 * Scratch value of AddTrailingZeroes, the amount text up to the first N; it stays in the
	 * instance between calls.
	 */
	private String STAFileLineWithZeroes = "";
	/**
	 * A single zero, used both to pad amounts and as the statement number when none was read.
	 */
	private static final String TRAILZEROES = "0";
	
	private static final String KOMMA_DELIMITER = ",";
	
	// speichert alle gelesene Kontos von einer Bank
	private List<MT940BankKonto> m_alle_konto_list =
			new LinkedList<MT940BankKonto>();

	/**
	 * Collects lines until one that is only "-" after trimming, then parses that block; a block is
	 * parsed only once its closing "-" line is read. Returns a new list holding the same account
	 * objects as m_alle_konto_list, which keeps growing across calls. IO errors,
	 * DateTimeParseException and the UnsupportedOperationException for an unknown flag all
	 * propagate; accounts parsed before the failure stay in the list.
	 */
	@Override
	public List<IBankKonto> GetAlleBankKontoVonFile(
			String file) throws IOException, DateTimeParseException {

		// The reader is closed when this method ends.
		try (BufferedReader reader = new BufferedReader(
				FileHelper.GetInputStreamReader(file, GetMt940Encoding()))) {

		String currentLine = null;
		List<String> STAFileAsString = new ArrayList<String>();

		currentLine = reader.readLine();
		while (currentLine != null) {
			if (IsBankkontoDelimiter(currentLine)) {
				FillAlleBankKontoList(STAFileAsString, m_alle_konto_list);
				// reset (new list for each konto)
				STAFileAsString = new ArrayList<String>();
			} else {
				STAFileAsString.add(currentLine);
			}
			// read am End
			currentLine = reader.readLine();
		}
		return new LinkedList<IBankKonto>(m_alle_konto_list);
		}
	}

	/**
	 * Returns the live list, not a copy, so changes made through it affect later reads.
	 */
	public List<MT940BankKonto> GetAlleKontoListMt940() {
		return m_alle_konto_list;
	}

	/**
	 * Later reads append to the list passed here, so it must support add.
	 */
	public void SetAlleKonto(List<MT940BankKonto> alle_konto_list) {
		this.m_alle_konto_list = alle_konto_list;
	}
	
	/**
	 * Uses the configured character set if the key has a non-empty value, otherwise ISO-8859-1.
	 */
	private String GetMt940Encoding() {
		String encoding = LocalConfig.GetKey(MT940_ENCODING);
		if (!encoding.isEmpty()) {
			return encoding;
		}
		return "ISO-8859-1";
	}

	/**
	 * True only for a single "-" with optional whitespace around it; a line such as "-123" counts
	 * as data.
	 */
	private boolean IsBankkontoDelimiter(String currentLine) {
		return currentLine.trim().equals(BANKKONTO_DELIMITER);
	}

	/**
	 * Every line that does not start with ":" is appended, with no separator, to the field opened
	 * by the last ":" line; lines before the first ":" line are kept on their own. Example:
	 * [":86:166?00X", "?20SVWZ+Rent"] gives [":86:166?00X?20SVWZ+Rent"]. An empty block gives an
	 * empty list.
	 */
	private static List<String> RemoveLineBreak(List<String> STAFileAsString) {
		
		List<String> retVal = new ArrayList<String>();
		
		String currentString = null;
		boolean inMessage = false;
		for (String string : STAFileAsString) {
			
			if (inMessage) {	  
				if (string.startsWith(":")) {
					// new field starts: finish the previous one
					retVal.add(currentString);
					currentString = "";
				}
				currentString = currentString + string;
			} else {
				
				if (string.startsWith(":")) {
					// message start (new ":")
					inMessage = true;
					currentString = string;
				} else {
					// single line part (not a message) add
					retVal.add(string);
				}
			}
		}
		// The last open field is added after the loop, if there was a ":" line at all.
		if (currentString != null) {
			retVal.add(currentString);
		}
		
		return retVal;
	}

	/**
	 * Each field is applied to the account and statement picked at the last :20: field. So :20:
	 * must come before :25:, :28:/:28C: and the balances, and a :61: must come before its :86:;
	 * otherwise the account, statement or booking is still null. All three locals live for the
	 * whole block, so a later :20: keeps them unless a match in the lists replaces them. Fields
	 * with other tags are skipped.
	 */
	private void FillAlleBankKontoList(List<String> STAFileAsString,
			List<MT940BankKonto> alle_konto_list)
					throws DateTimeParseException, IOException {

		List<String> STAFileLinesWithoutLineBreak = 
				RemoveLineBreak(STAFileAsString);
		
		MT940KontoAuszug bank_auszug = null;
		MT940BankKonto bank_konto = null;
		MT940Buchungen bank_buchungen = null;

		for (String STAFileLine : STAFileLinesWithoutLineBreak) {
			// An existing account is reused when its Auftragsreferenznummer and the block's
			// account (:25:) match, as many banks send one fixed reference for every account. The
			// last match in the list wins.
			if (STAFileLine.startsWith(ID_20)) {
				if (alle_konto_list != null) {
					// The account name comes from the first :25: field of the whole block,
					// although the loop reaches that field only later.
					String kontobezeichnung = STAFileLinesWithoutLineBreak.stream().filter(line -> line.startsWith(ID_25))
							.map(line -> StringHelper.SubString(line, ID_25.length())).findFirst().orElse("");
					for (MT940BankKonto konto : alle_konto_list) {
						if (konto.GetAuftragsreferenzNummer().equals(
								StringHelper.SubString(STAFileLine,
										ID_20.length())) && konto.GetKontobezeichnung().equals(kontobezeichnung)) {
							bank_konto = konto;
						}
					}
				}
				if (bank_konto == null) {
					bank_konto = createBankKonto(STAFileLine);
					alle_konto_list.add(bank_konto);
				}
				// GetSubstring returns text only for :28:/:28C: lines, so on a :20: line it yields
				// "" and only a statement with an empty number is reused; the last match wins.
				if (bank_konto.GetAlleAuszugListMt940() != null) {
					String substring = GetSubstring(STAFileLine);
					for (MT940KontoAuszug auszug : bank_konto.GetAlleAuszugListMt940()) {
						if (auszug.GetAuszugsNummer().equals(substring)) {
							bank_auszug = auszug;
						}
					}
				}
				// For a :20: line CreateKontoAuszug matches none of its balance prefixes, so this
				// adds an empty statement.
				if (bank_auszug == null) {
					bank_auszug = CreateKontoAuszug(STAFileLine);
					if (bank_konto != null) {
						bank_konto.GetAlleAuszugListMt940().add(bank_auszug);
					}
				}
			} else if (STAFileLine.startsWith(ID_25)) {
				// Overwrites the name on the account chosen at :20:, also when that account was
				// reused.
				bank_konto.SetKontobezeichnung(StringHelper.SubString(STAFileLine, ID_25.length()));
			}
			// :28C: does not start with :28:, since the fourth character differs, so the two
			// branches never overlap. Only the part before "/" becomes the statement number, e.g.
			// 00005 of :28C:00005/001.
			if(STAFileLine.startsWith(ID_28) || STAFileLine.startsWith(ID_28C)) {
				if (STAFileLine.startsWith(ID_28)) {
					STAFileLine = StringHelper.SubString(STAFileLine,ID_28.length());
					bank_auszug.SetAuszugsNummer(GetPageNumber(STAFileLine));
				} else {
					STAFileLine = StringHelper.SubString(STAFileLine,ID_28C.length());
					bank_auszug.SetAuszugsNummer(GetPageNumber(STAFileLine));
				}
			} else {
				
				if (STAFileLine.startsWith(ID_60F) || STAFileLine.startsWith(ID_60M) || STAFileLine.startsWith(ID_60m)) {
					// Example: :60F:C150603EUR263,66 leaves C150603EUR263,66. The flag C, the date
					// 3 June 2015 and the currency EUR are cut off in turn, leaving 263,66. Date
					// and currency are optional; without a currency the amount follows directly.
					STAFileLine = StringHelper.SubString(STAFileLine,ID_60F.length());
					STAFileLine = parseAnfangssaldoSollHabenKennung(bank_auszug, STAFileLine);
					if (startsWithBuchungsDatum(STAFileLine)) {
						STAFileLine = parseAnfangssaldoBuchungsDatumJJMMTT(bank_auszug, STAFileLine);
					}
					if (hasCurrency(STAFileLine)) {
						bank_auszug.SetAnfangSaldoCurrency(StringHelper.SubString(STAFileLine, 0, 3));
						STAFileLine = StringHelper.SubString(STAFileLine,3);
					}
					// Amounts are stored in cents, so "263,66" becomes 26366 and "263," 26300.
					bank_auszug.SetAnfangSaldoAmount(new BigDecimal(STAFileLine.replace(KOMMA_DELIMITER, ".")).movePointRight(2).longValue());
				} else if (STAFileLine.startsWith(ID_62F) || STAFileLine.startsWith(ID_62M) || STAFileLine.startsWith(ID_62m)) {
					// Same layout as :60:, filling the closing balance.
					STAFileLine = StringHelper.SubString(STAFileLine,ID_62F.length());
					STAFileLine = parseSchlussSaldoSollHabenKennung(bank_auszug, STAFileLine);
					if (startsWithBuchungsDatum(STAFileLine)) {
						STAFileLine = parseSchlußsaldoBuchungsDatumJJMMTT(bank_auszug, STAFileLine);
					}
					if (hasCurrency(STAFileLine)) {
						bank_auszug.SetSchlussSaldoCurrency(StringHelper.SubString(STAFileLine,0,3));
						STAFileLine = StringHelper.SubString(STAFileLine,3);
					}
					// longValue drops digits beyond the cents, so 1,234 is stored as 123.
					bank_auszug.SetSchlussSaldoAmount(new BigDecimal(STAFileLine.replace(KOMMA_DELIMITER, ".")).movePointRight(2).longValue());
				} else if (STAFileLine.startsWith(ID_64)) {
					// :64: and :65: are built like :62:: tag, flag, date JJMMTT, currency, amount.
					STAFileLine = StringHelper.SubString(STAFileLine,ID_64.length());
					STAFileLine = parseAktuellerSaldoSollHabenKennung(bank_auszug, STAFileLine);
					if (startsWithBuchungsDatum(STAFileLine)) {
						STAFileLine = parseAktuellerValutensaldoBuchungsDatumJJMMTT(bank_auszug, STAFileLine);
					}
					if (hasCurrency(STAFileLine)) {
						bank_auszug.SetAktuellervalutenSaldoCurrency(StringHelper.SubString(STAFileLine, 0, 3));
						STAFileLine = StringHelper.SubString(STAFileLine,3);
					}
					bank_auszug.SetAktuellervalutenSaldoAmount(new BigDecimal(STAFileLine.replace(KOMMA_DELIMITER, ".")).movePointRight(2).longValue());
				} else if (STAFileLine.startsWith(ID_65)) {
					STAFileLine = StringHelper.SubString(STAFileLine,ID_65.length());
					STAFileLine = parseZukünftigervalutenSollHabenKennung(bank_auszug, STAFileLine);
					if (startsWithBuchungsDatum(STAFileLine)) {
						// The :65: date is parsed inline with the same yyMMdd pattern the helper
						// methods use, so its year lies between 2000 and 2099.
						bank_auszug.SetZukünftigervalutenSaldoBuchungsdatum(Date.from(LocalDate.parse(StringHelper.SubString(STAFileLine, 0, 6),
								DateTimeFormatter.ofPattern("yyMMdd")).atStartOfDay(ZoneId.systemDefault()).toInstant()));
						STAFileLine = StringHelper.SubString(STAFileLine,6);
					}
					if (hasCurrency(STAFileLine)) {
						bank_auszug.SetZukünftigervalutenSaldoCurrency(StringHelper.SubString(STAFileLine, 0, 3));
						STAFileLine = StringHelper.SubString(STAFileLine,3);
					}
					bank_auszug.SetZukünftigervalutenSaldoAmount(new BigDecimal(STAFileLine.replace(KOMMA_DELIMITER, ".")).movePointRight(2).longValue());
				}
			}
			// The new booking stays the target of :86: fields until the next :61: in the block.
			// Without a current statement it is built but not stored anywhere.
			if (STAFileLine.startsWith(ID_61)) {
				bank_buchungen = CreateBuchungen(STAFileLine);
				if (bank_auszug != null) {
					bank_auszug.GetAlleBuchungenListMt940().add(bank_buchungen);
				}
			}
			if (STAFileLine.startsWith(ID_86)) {
				SetBuchungComment(bank_buchungen, STAFileLine);
			}

			// Runs after every field, so a statement that has no number gets "0" at once; a number
			// set later by :28:/:28C: replaces it.
			if (bank_auszug != null && bank_auszug.GetAuszugsNummer().isEmpty()) {
				bank_auszug.SetAuszugsNummer(TRAILZEROES);
			}
		}
	}

	/**
	 * Stores the :86: subfields in the booking and builds its six-line print text. Each ?xx key is
	 * looked up on its own, so a missing subfield leaves its value empty. bank_buchungen must not
	 * be null, since SetPrintField is always called.
	 */
	private void SetBuchungComment(MT940Buchungen bank_buchungen,
			String STAFileLine) {
		// Feld 86: Feldinhalte sind durch ? gekennzeichnet
		// ?00 Geschaeftsvorfallcode, ?10 Primanota, ab ?20 Verwendungszweck,
		// ?30 BIC, ?31 IBAN, ?32 Kontoinhaber
		STAFileLine = StringHelper.SubString(STAFileLine, 4);
		String unstructuredKomment = "";
		String Konto_inhaber_IBAN = "";
		String Konto_inhaber_BIC = "";
		String konto_inhaber_information = "";
		String geschaeftsvorfallCode = "";
		String extraId = "";
		String IBAN = "";
		String komment = "";

		StringBuilder print_field = new StringBuilder();

		if (STAFileLine.contains(Komment_00)) {
			// Skips six characters, a three-character code plus ?00, then takes the text up to the
			// first ?10. For 166?00GUTSCHRIFT?10931 the value is GUTSCHRIFT; without ?10 it stays
			// empty.
			unstructuredKomment =
					StringHelper.SubString(STAFileLine, 6);
			geschaeftsvorfallCode = GetSubStringOhneOffset(unstructuredKomment, Komment_10);
		} 
		if (STAFileLine.contains(Komment_10)) {
			GetSubString(STAFileLine, Komment_10, Komment_10.length(), Komment_20);
		} 
		if (STAFileLine.contains(Komment_20)) {

			// All ?2x purpose lines are joined into the booking comment; see FillKommentList.
			List<String> unstructuredKommentList =
					FillKommentList(STAFileLine);
			komment =
					SetStructuredKomment(unstructuredKommentList);
			bank_buchungen.SetComment(komment);

		} 
		if (STAFileLine.contains(Komment_30)) {
			// The BIC runs from the last ?30 to the next ?31; it is empty when the field has no
			// ?31 at all.
			Konto_inhaber_BIC =
					GetSubString(STAFileLine, Komment_30, Komment_30.length(), Komment_31);
			bank_buchungen.SetKontoInhaberBIC(Konto_inhaber_BIC);
		} 
		if (STAFileLine.contains(Komment_31)) {
			// The IBAN runs from the last ?31 to the next ?32; it is empty when the field has no
			// ?32.
			Konto_inhaber_IBAN =
					GetSubString(STAFileLine, Komment_31, Komment_31.length(), Komment_32);
			bank_buchungen.SetKontoInhaberIBAN(Konto_inhaber_IBAN);
		} 
		if (STAFileLine.contains(Komment_32)) {
			// Takes everything after the last ?32 up to the end, so ?33 and later subfields are
			// included. Each ?xx marker in it becomes one space, e.g. ABC?33DEF gives ABC DEF.
			konto_inhaber_information =
					GetSubStringOhneStartKey(STAFileLine, Komment_32.length(), Komment_32);
			konto_inhaber_information =
					konto_inhaber_information.replaceAll("\\" + KOMMENT_QN + "(..)", " ");
			bank_buchungen.SetKontoInhaberInformation(konto_inhaber_information);
		}
		// Print text lines, in order: the ?00 text, holder IBAN, holder information, comment, then
		// the IBAN and extraId locals.
		print_field.append(geschaeftsvorfallCode + "\n"); 
		print_field.append(Konto_inhaber_IBAN + "\n"); 
		print_field.append(konto_inhaber_information + "\n"); 
		print_field.append(komment + "\n"); 
		print_field.append(IBAN + "\n"); 
		print_field.append(extraId + "\n"); 

		bank_buchungen.SetPrintField(print_field.toString());
	}

	/**
	 * Builds the comment from the pieces in order, with no separator. Only the text after SVWZ+
	 * and pieces without a key are kept, so [EREF+123, SVWZ+Rent , May] gives "Rent May". Pieces
	 * with any other key, known or not, add nothing.
	 */
	private String SetStructuredKomment(List<String> unstructuredKommentList) {
		StringBuffer structuredKomment = new StringBuffer(); 
		
		String key = KEINE_KEY;
		for (String komment : unstructuredKommentList) {
			key = GetKey(komment);
			if (key.equals(Komment_IBAN)) {
				StringHelper.SubString(komment, Komment_IBAN.length());
			}
			if (key.equals(Komment_BIC)) {
				StringHelper.SubString(komment, Komment_BIC.length());
			}
			if (key.equals(Komment_EREF)) {
				StringHelper.SubString(komment, Komment_EREF.length());
			}
			if (key.equals(Komment_KREF)) {
				StringHelper.SubString(komment, Komment_KREF.length());
			}
			if (key.equals(Komment_MREF)) {
				StringHelper.SubString(komment, Komment_MREF.length());
			}
			if (key.equals(Komment_CRED)) {
				StringHelper.SubString(komment, Komment_CRED.length());
			}
			if (key.equals(Komment_DEBT)) {
				StringHelper.SubString(komment, Komment_DEBT.length());
			}
			if (key.equals(Komment_COAM)) {
				StringHelper.SubString(komment, Komment_COAM.length());
			}
			if (key.equals(Komment_OAMT)) {
				StringHelper.SubString(komment, Komment_OAMT.length());
			}
			if (key.equals(Komment_SVWZ)) {
				structuredKomment.append(StringHelper.SubString(komment, Komment_SVWZ.length()));
			}
			if (key.equals(Komment_ABWA)) {
				StringHelper.SubString(komment, Komment_ABWA.length());
			}
			if (key.equals(Komment_ABWE)) {
				StringHelper.SubString(komment, Komment_ABWE.length());
			}
			if (key.equals(Komment_BREF)) {
				StringHelper.SubString(komment, Komment_BREF.length());
			}
			if (key.equals(Komment_RREF)) {
				StringHelper.SubString(komment, Komment_RREF.length());
			}
			if (key.equals(KEINE_KEY)) {
				structuredKomment.append(komment);
			}
		}
		return structuredKomment.toString();
	}

	/**
	 * Returns the text up to and including the first +, e.g. SVWZ+ for SVWZ+Rent. A + at position
	 * 0, or none at all, gives KEINE_KEY. Free text such as 1+1 yields the key 1+, which matches
	 * no known key.
	 */
	private static String GetKey(String komment) {
		int delimiter_offset = komment.indexOf(DELIMITER_KEY);
		if (delimiter_offset > 0) {
			// start at offset 0
			return StringHelper.SubString(komment, 0, delimiter_offset + DELIMITER_KEY.length());
		} else {
			// no key
			return KEINE_KEY;
		}
	}

	/**
	 * Cuts the purpose text from the last ?20 onward and splits it at each ?xx marker. If the
	 * field's last marker is a ?3x, the text ends at the first ?3 after ?20, dropping BIC, IBAN
	 * and holder; otherwise it runs to the end. Example: ...?20EREF+1?21SVWZ+Rent?30XYZ gives
	 * [EREF+1, SVWZ+Rent]. Any ? in the text counts as a marker and removes the two characters
	 * after it.
	 */
	private List<String> FillKommentList(String STAFileLine) {
		String KommentVon20To30 = "";
		String endkey = "";
		endkey = GetEndKey(STAFileLine);
		KommentVon20To30 =
				GetSubStringKomment(STAFileLine, Komment_20, Komment_20.length(), endkey);

		KommentVon20To30 = KommentVon20To30.replaceAll("\\" + KOMMENT_QN + "(..)", UNIQUE_DELIMITER);
		List<String> kommentList =
				new ArrayList<String>(Arrays.asList(
						KommentVon20To30.split(UNIQUE_DELIMITER)));
		return kommentList;
	}

	/**
	 * Returns the last ? and the two characters after it, e.g. ?32 for a field ending in ?32ABC.
	 */
	private String GetEndKey(String STAFileLine) {
		// key of the last subfield (e.g. Komment_22 or Komment_3x)
		
		String lastvalue = StringHelper.SubString(STAFileLine,STAFileLine.lastIndexOf(KOMMENT_QN));
		return StringHelper.SubString(lastvalue,0,3);
	}

	/**
	 * Returns the text from the last occurrence of the key plus start_offset to the end, or ""
	 * when the key is absent. An exception from StringHelper.SubString is logged and also leaves
	 * "".
	 */
	private String GetSubStringOhneStartKey(String STAFileLine, int start_offset, String endkey) {
		String subString = "";
		if (STAFileLine.lastIndexOf(endkey) < 0) {
			// Endindex ausserhalb des Bereichs
			subString = "";
		} else {
			try {
				subString = StringHelper.SubString(STAFileLine, STAFileLine.lastIndexOf(endkey) + start_offset);
			} catch (Exception e) {
				LogHelper.Log(String.format("Feld fur %s nicht gefunden", GetKommentValue(endkey)));
			}
		}
		return subString;
	}
	/**
	 * Returns the text before the first occurrence of endkey, or "" when the key is absent or the
	 * cut throws.
	 */
	private String GetSubStringOhneOffset(String STAFileLine, String endkey) {
		String subString = "";
		if (STAFileLine.indexOf(endkey) < 0) {
			// Endindex ausserhalb des Bereichs
			subString = "";
		} else {
			try {
				subString = StringHelper.SubString(STAFileLine, 0, STAFileLine.indexOf(endkey));
			} catch (Exception e) {
				LogHelper.Log(String.format("Feld fur %s nicht gefunden", GetKommentValue(endkey)));
			}
		}
		return subString;
	}

	/**
	 * The guard only checks that endkey occurs somewhere in the line. The text then starts
	 * start_offset after the last startkey; for a ?3x endkey it stops at the first ?3 after that
	 * point, else it runs to the end.
	 */
	private String GetSubStringKomment(String STAFileLine, String startkey, int start_offset, String endkey) {
		String substring = "";
		String Komment = "";
		if (STAFileLine.indexOf(endkey) < 0) {
			// Endindex ausserhalb des Bereichs
			substring = "";
		} else {
			try {
				Komment = StringHelper.SubString(STAFileLine, STAFileLine.lastIndexOf(startkey) + start_offset);
				if (endkey.startsWith(Komment_3)) {
					substring = StringHelper.SubString(Komment, 0, Komment.indexOf(Komment_3));
				} else {
					substring = StringHelper.SubString(Komment, 0, Komment.length());
				}
			} catch (Exception e) {
				LogHelper.Log(String.format("Feld fur %s nicht gefunden", GetKommentValue(endkey)));
			}
		}
		return substring;
	}
	/**
	 * Text between the last startkey, plus start_offset, and the first endkey after it. The guard
	 * only checks that endkey occurs somewhere in the line. If it occurs only before startkey, the
	 * cut is left to StringHelper.SubString, and any exception is logged and leaves "".
	 */
	private String GetSubString(String STAFileLine, String startkey, int start_offset, String endkey) {
		String substring = "";
		String Komment = "";
		if (STAFileLine.indexOf(endkey) < 0) {
			// Endindex ausserhalb des Bereichs
			substring = "";
		} else {
			try {
				Komment = StringHelper.SubString(STAFileLine, STAFileLine.lastIndexOf(startkey) + start_offset);
				substring = StringHelper.SubString(Komment, 0, Komment.indexOf(endkey));
			} catch (Exception e) {
				LogHelper.Log(String.format("Feld fur %s nicht gefunden", GetKommentValue(endkey)));
			}
		}
		return substring;
	}

	/**
	 * Readable label of a subfield key for the log messages; keys not listed, such as ?3, give an
	 * empty label.
	 */
	private String GetKommentValue(String endkey) {
		String value;
		switch (endkey) {
		case Komment_30:
			value = "Konto Inhaber BIC";
			break; 
		case Komment_31:
			value = "Konto Inhaber IBAN";
			break; 
		case Komment_32:
			value = "Konto Inhaber Information";
			break; 
		case Komment_20:
			value = "ExtraId";
			break; 
		case Komment_21:
			value = "IBAN";
			break; 
		case Komment_22:
			value = "comment";
			break; 
		case Komment_10:
			value = "Primanota";
			break; 
		case Komment_00:
			value = "GeschaeftsvorfallCode";
			break; 
		default:
			value = "";
		};
		return value;
	}

	/**
	 * Sets the reference from a :20: line or the account name from a :25: line; a line with
	 * another tag gives an account with neither set.
	 */
	private MT940BankKonto createBankKonto(String STAFileLine) {
		// :20: Auftragsreferenznummer
		// :25: Kontobezeichnung
		
		MT940BankKonto bank_konto = new MT940BankKonto();
		if (STAFileLine.startsWith(ID_20)) {
			bank_konto.SetAuftragsreferenzNummer(
					StringHelper.SubString(STAFileLine, ID_20.length()));
		}
		if (STAFileLine.startsWith(ID_25)) {
			bank_konto.SetKontobezeichnung(StringHelper.SubString(STAFileLine, ID_25.length()));
		}
		return bank_konto;
	}

	/**
	 * Text after :28: or :28C:, or "" for any other line.
	 */
	private String GetSubstring(String STAFileLine) {
		String substring = "";
		if (STAFileLine.startsWith(ID_28)) {
			substring = StringHelper.SubString(STAFileLine,ID_28.length());
		}
		if (STAFileLine.startsWith(ID_28C)) {
			substring = StringHelper.SubString(STAFileLine,ID_28C.length());
		}
		return substring;
	}

	/**
	 * Fills balances only when given a balance field. Here the amount is the digits with commas
	 * removed, parsed as int, so 263,66 gives 26366 but 263,5 gives 2635; values beyond the int
	 * range throw NumberFormatException.
	 */
	private MT940KontoAuszug CreateKontoAuszug(String STAFileLine) {

		MT940KontoAuszug bank_auszug = new MT940KontoAuszug();
		
		// :60M:C150603EUR263,66
		// start balance
		if (STAFileLine.startsWith(ID_60F) || STAFileLine.startsWith(ID_60M) || STAFileLine.startsWith(ID_60m)) {
			STAFileLine = StringHelper.SubString(STAFileLine,ID_60F.length());
			STAFileLine = parseAnfangssaldoSollHabenKennung(bank_auszug, STAFileLine);
			if (startsWithBuchungsDatum(STAFileLine)) {
				STAFileLine = parseAnfangssaldoBuchungsDatumJJMMTT(bank_auszug, STAFileLine);
			}
			if (hasCurrency(STAFileLine)) {
				bank_auszug.SetAnfangSaldoCurrency(StringHelper.SubString(STAFileLine,0,3));
				STAFileLine = StringHelper.SubString(STAFileLine,3);
			}
			bank_auszug.SetAnfangSaldoAmount(Integer.parseInt(STAFileLine.replaceAll(KOMMA_DELIMITER, "")));
		}
		
		// :62M:C150603EUR263,66
		// end balance
		if (STAFileLine.startsWith(ID_62F) || STAFileLine.startsWith(ID_62M) || STAFileLine.startsWith(ID_62m)){
			STAFileLine = StringHelper.SubString(STAFileLine,ID_62F.length());
			STAFileLine = parseSchlussSaldoSollHabenKennung(bank_auszug, STAFileLine);
			if (startsWithBuchungsDatum(STAFileLine)) {
				STAFileLine = parseSchlußsaldoBuchungsDatumJJMMTT(bank_auszug, STAFileLine);
			}
			if (hasCurrency(STAFileLine)) {
				bank_auszug.SetSchlussSaldoCurrency(StringHelper.SubString(STAFileLine,3));
				STAFileLine = StringHelper.SubString(STAFileLine,3);
			}
			bank_auszug.SetSchlussSaldoAmount(Integer.parseInt(STAFileLine.replaceAll(KOMMA_DELIMITER, "")));
		}
		
		// :64: aktueller waehrungssaldo
		if (STAFileLine.startsWith(ID_64)){
			STAFileLine = parseAktuellerValutensaldoSollHabenKennung(bank_auszug, STAFileLine);
			if (startsWithBuchungsDatum(STAFileLine)) {
				STAFileLine = parseAktuellerValutensaldoBuchungsDatumJJMMTT(bank_auszug, STAFileLine);
			}
			STAFileLine = parseAktuellerValutensaldoSollHabenKennung(bank_auszug, STAFileLine);
			bank_auszug.SetAktuellervalutenSaldoAmount(Integer.parseInt(STAFileLine.replaceAll(KOMMA_DELIMITER, "")));
		}

		// :65  zukunftige saldo
		if (STAFileLine.startsWith(ID_65)) {
			if (startsWithBuchungsDatum(STAFileLine)) {
				STAFileLine = StringHelper.SubString(STAFileLine,4);
			}
			STAFileLine = parseSchlussSaldoSollHabenKennung(bank_auszug, STAFileLine);
			bank_auszug.SetZukünftigervalutenSaldoAmount(Integer.parseInt(STAFileLine.replaceAll(KOMMA_DELIMITER, "")));
		}
		return bank_auszug;
	}

	/**
	 * Requires a "/" in the text; StringHelper turns the part before it into an int and back into
	 * a string.
	 */
	private String GetPageNumber(String STAFileLine) {
		// 28C: Nummer vor dem "/", fuehrende Nullen werden entfernt

		String page_number_text = StringHelper.SubString(STAFileLine, 0, STAFileLine.indexOf(DELIMITER_AUSZUG));
		int page_numger = StringHelper.IntExt(page_number_text);
		page_number_text = StringHelper.Int(page_numger);
		return page_number_text;
	}

	/**
	 * The booking is filled only from the :61: field; SetBuchungComment adds the :86: text later.
	 */
	private MT940Buchungen CreateBuchungen(String STAFileLine) {
		MT940Buchungen buchungen = new MT940Buchungen();
		SetBuchungFieldID61(STAFileLine, buchungen);
		return buchungen;
	}

	/**
	 * The example is taken apart from the front, in order: value date 121231 (31 Dec 2012), entry
	 * date 0131, flag C, amount 10,00 stored as 1000, N, type 577, reference NONREF. Each step
	 * cuts its part off, so the steps must follow the field layout.
	 */
	private void SetBuchungFieldID61(String STAFileLine, MT940Buchungen buchungen) {

		// :61:1212310131C10,00N577NONREF
		// Valuta JJMMTT, Buchungsdatum MMTT, Soll/Haben, Betrag, N + Buchungsschluessel, Referenz

		if (STAFileLine.startsWith(ID_61)) {
			STAFileLine = StringHelper.SubString(STAFileLine, ID_61.length());

			// Value date JJMMTT
			if (startsWithBuchungsDatum(STAFileLine)) {
				STAFileLine = parseValutaDatumJJMMTT(buchungen, STAFileLine);
			}

			// Entry date Umsatzzeile MMTT
			if (startsWithUmsatzBuchungsDatum(STAFileLine)) {
				STAFileLine = parseUmsatzzeileBuchungsDatum(buchungen, STAFileLine);
			}

			// Under MT940 an R is dropped only after C or D; under any other format it is dropped
			// after RC and RD as well.
			if (StapelFormatHelper.GetCurrentFormat() == StapelFormatHelper.StapelFormat.MT940) {
				// credit/debit STA Sollhabenkennzeichen: C, D, RC, RD
				STAFileLine = parseUmsatzzeileSollHabenKennung(buchungen, STAFileLine);
			} else {
				// MT949 hat ein extra R
				STAFileLine = parseUmsatzzeileSollHabenKennungWorkaroundExtraR(buchungen, STAFileLine);
			}

			// Amount Umsatzzeile '10,00'
			buchungen.SetBuchungAmount(Long.parseLong(AddTrailingZeroes(STAFileLine).replaceAll(KOMMA_DELIMITER, "")));
			// The rest now starts at the first N, right after the amount.
			STAFileLine = StringHelper.SubString(STAFileLine, STAFileLine.indexOf(N));

			// Buchungsschluessel '577'
			if (STAFileLine.startsWith(N)) {
				buchungen.setUmsatzzeile_buchungsschlüssel(true);
				STAFileLine = StringHelper.SubString(STAFileLine, N.length());
			}
			buchungen.SetTransactionType(StringHelper.SubString(STAFileLine,0,3));

			STAFileLine = StringHelper.SubString(STAFileLine, 3);

			// Kundenreferenz, ggf. + "//" Kontoreferenz
			if (STAFileLine.startsWith(NONREF)) {
				buchungen.setUmsatzzeile_referenz(true);
				buchungen.SetBuchungKundenReferenz(NONREF);
			}
			// With //, the text before it replaces the customer reference and the text after it
			// becomes the bank reference, so NONREF//ABC gives NONREF and ABC. Without //, only
			// NONREF is stored as customer reference.
			if (STAFileLine.contains(BETRAG_DELIMITER)) {
				buchungen.SetBuchungKundenReferenz(
						StringHelper.SubString(STAFileLine, 0, STAFileLine.indexOf(BETRAG_DELIMITER)));

				STAFileLine = StringHelper.SubString(STAFileLine, STAFileLine.indexOf(BETRAG_DELIMITER));

				// Konto-Referenz
				STAFileLine = StringHelper.SubString(STAFileLine, BETRAG_DELIMITER.length());
				buchungen.SetBuchungKontoReferenz(STAFileLine);
			}
		}
	}

	/**
	 * Takes text that starts with the amount and still contains the N after it, and returns the
	 * amount with two decimals: 10,N gives 10,00, 10,5N gives 10,50, 10,00N gives 10,00 and
	 * 10,123N gives 10,12. digits_after_comma counts the comma itself, so 2 means one decimal.
	 */
	private String AddTrailingZeroes(String STAFileLine) {
		STAFileLineWithZeroes = StringHelper.SubString(STAFileLine,
				0, Math.min(STAFileLine.length(), STAFileLine.indexOf(N)));
		// length of the part from "," up to the Buchungsschluessel
		int digits_after_comma = StringHelper.SubString(STAFileLine,
				STAFileLine.indexOf(KOMMA_DELIMITER), STAFileLine.indexOf(N)).length();
		if (STAFileLineWithZeroes.endsWith(KOMMA_DELIMITER)) {
			STAFileLine = STAFileLineWithZeroes.concat(TRAILZEROES + TRAILZEROES);
		}
		if (digits_after_comma == 2) {
			STAFileLine = STAFileLineWithZeroes.concat(TRAILZEROES);
		}
		if (digits_after_comma == 3) {
			STAFileLine = 
					StringHelper.SubString(STAFileLine,
							0, 
							Math.min(STAFileLine.length(), STAFileLine.indexOf(N)));
		}
		if (digits_after_comma > 3) {
			STAFileLine = 
					StringHelper.SubString(STAFileLine,
							0, 
							Math.min(
									STAFileLine.length(),
									STAFileLine.indexOf(KOMMA_DELIMITER) + 3));
			}
		return STAFileLine;
	}
	
	/**
	 * True when the text begins with six digits, the JJMMTT date.
	 */
	private boolean startsWithBuchungsDatum(String line) {
		return (line != null)
				&& line.matches("^\\d{6}.*");
	}
	
	/**
	 * Four leading digits, the MMTT entry date of :61:.
	 */
	private boolean startsWithUmsatzBuchungsDatum(String line) {
		return (line != null)
				&& line.matches("^\\d{4}.*");
	}
	
	/**
	 * A leading non-digit is taken as the start of a three-letter currency code; an amount that
	 * starts with a digit has none.
	 */
	private boolean hasCurrency(String line) {
		return (line != null)
				&& line.matches("^\\D.*"); // starts with non-digit
						
	}
	
	/**
	 * Reads the closing balance flag and returns the text after it. D and C are tested before RD
	 * and RC, which cannot clash since those begin with R. Any other start throws
	 * UnsupportedOperationException.
	 */
	private String parseSchlussSaldoSollHabenKennung(MT940KontoAuszug bank_auszug, String string) {
		String s = string;
		if (string.startsWith(D)) {
			bank_auszug.SetSchlussSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
			s = StringHelper.SubString(string, D.length());
		} else if (string.startsWith(C)) {
			bank_auszug.SetSchlussSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
			s = StringHelper.SubString(string, C.length());
		} else if (string.startsWith(RD)) {
			bank_auszug.SetSchlussSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_DEBIT);
			s = StringHelper.SubString(string, RD.length());
		} else if (string.startsWith(RC)) {
			bank_auszug.SetSchlussSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_CREDIT);
			s = StringHelper.SubString(string, RC.length());
		} else {
			throw new UnsupportedOperationException("soll-haben-kennung " + s + " not yet supported");
		}
		return s;
	}
	/**
	 * Same flag rules, stored as the flag of the :64: balance.
	 */
	private String parseAktuellerSaldoSollHabenKennung(MT940KontoAuszug bank_auszug, String string) {
		String s = string;
		if (string.startsWith(D)) {
			bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
			s = StringHelper.SubString(string, D.length());
		} else if (string.startsWith(C)) {
			bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
			s = StringHelper.SubString(string, C.length());
		} else if (string.startsWith(RD)) {
			bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_DEBIT);
			s = StringHelper.SubString(string, RD.length());
		} else if (string.startsWith(RC)) {
			bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_CREDIT);
			s = StringHelper.SubString(string, RC.length());
		} else {
			throw new UnsupportedOperationException("soll-haben-kennung " + s + " not yet supported");
		}
		return s;
	}
	/**
	 * Same flag rules, stored as the flag of the :65: balance.
	 */
	private String parseZukünftigervalutenSollHabenKennung(MT940KontoAuszug bank_auszug, String string) {
		String s = string;
		if (string.startsWith(D)) {
			bank_auszug.SetZukünftigervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
			s = StringHelper.SubString(string, D.length());
		} else if (string.startsWith(C)) {
			bank_auszug.SetZukünftigervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
			s = StringHelper.SubString(string, C.length());
		} else if (string.startsWith(RD)) {
			bank_auszug.SetZukünftigervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_DEBIT);
			s = StringHelper.SubString(string, RD.length());
		} else if (string.startsWith(RC)) {
			bank_auszug.SetZukünftigervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_CREDIT);
			s = StringHelper.SubString(string, RC.length());
		} else {
			throw new UnsupportedOperationException("soll-haben-kennung " + s + " not yet supported");
		}
		return s;
	}
	/**
	 * Same flag rules and the same :64: flag setter; CreateKontoAuszug calls this one.
	 */
	private String parseAktuellerValutensaldoSollHabenKennung(MT940KontoAuszug bank_auszug, String string) {
		String s = string;
		if (string.startsWith(D)) {
			bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
			s = StringHelper.SubString(string, D.length());
		} else if (string.startsWith(C)) {
			bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
			s = StringHelper.SubString(string, C.length());
		} else if (string.startsWith(RD)) {
			bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_DEBIT);
			s = StringHelper.SubString(string, RD.length());
		} else if (string.startsWith(RC)) {
			bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_CREDIT);
			s = StringHelper.SubString(string, RC.length());
		} else {
			throw new UnsupportedOperationException("soll-haben-kennung " + s + " not yet supported");
		}
		return s;
	}
	/**
	 * Same flag rules, stored as the flag of the :60: opening balance.
	 */
	private String parseAnfangssaldoSollHabenKennung(MT940KontoAuszug bank_auszug, String string) {
		String s = string;
		if (string.startsWith(D)) {
			bank_auszug.SetAnfangSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
			s = StringHelper.SubString(string, D.length());
		} else if (string.startsWith(C)) {
			bank_auszug.SetAnfangSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
			s = StringHelper.SubString(string, C.length());
		} else if (string.startsWith(RD)) {
			bank_auszug.SetAnfangSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_DEBIT);
			s = StringHelper.SubString(string, RD.length());
		} else if (string.startsWith(RC)) {
			bank_auszug.SetAnfangSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_CREDIT);
			s = StringHelper.SubString(string, RC.length());
		} else {
			throw new UnsupportedOperationException("soll-haben-kennung " + s + " not yet supported");
		}
		return s;
	}
	/**
	 * After D or C a following R is dropped too, so CR10,00 and C10,00 both leave 10,00 as CREDIT;
	 * RD and RC give the STORNO values.
	 */
	private String parseUmsatzzeileSollHabenKennung(MT940Buchungen buchungen, String string) {
		String s = string;
		if (string.startsWith(D)) {
			s = StringHelper.SubString(string, D.length());
			if (s.startsWith(R)) {
				s =  StringHelper.SubString(s, R.length());
			}
			buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
		} else if (string.startsWith(C)) {
			s =  StringHelper.SubString(string, C.length());
			if (s.startsWith(R)) {
				s =  StringHelper.SubString(s, R.length());
			}
			buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
		} else if (string.startsWith(RD)) {
			buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_DEBIT);
			s =  StringHelper.SubString(string, RD.length());
		} else if (string.startsWith(RC)) {
			buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_CREDIT);
			s =  StringHelper.SubString(string, RC.length());
		} else {
			throw new UnsupportedOperationException("soll-haben-kennung " + s + " not yet supported");
		}
		return s;
	}
	/**
	 * A following R is dropped after any of D, C, RD and RC, so RCR10,00 leaves 10,00 as
	 * STORNO_CREDIT.
	 */
	private String parseUmsatzzeileSollHabenKennungWorkaroundExtraR(MT940Buchungen buchungen,
			String string) {
		String s = string;
		if (string.startsWith(D)) {
			// WorkaroundExtraR gets the text after the C/D flag, so the flag is removed whether or
			// not an extra R follows.
			s = WorkaroundExtraR(StringHelper.SubString(string, D.length()));
			buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
		} else if (string.startsWith(C)) {
			s = WorkaroundExtraR(StringHelper.SubString(string, C.length()));
			buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
		} else if (string.startsWith(RD)) {
			buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_DEBIT);
			s = WorkaroundExtraR(StringHelper.SubString(string, RD.length()));
		} else if (string.startsWith(RC)) {
			buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.STORNO_CREDIT);
			s = WorkaroundExtraR(StringHelper.SubString(string, RC.length()));
		} else {
			throw new UnsupportedOperationException("soll-haben-kennung " + s + " not yet supported");
		}
		return s;
	}
	/**
	 * This returns the text after the flag without the R only if one follows the flag. Otherwise
	 * it returns the text unchanged.
	 */
	private String WorkaroundExtraR(String string) {
		String s = string;
		if (string.startsWith(R)) {
			s =  StringHelper.SubString(string, R.length());
		}
		return s;
	}
	/**
	 * Parses the first six characters as yyMMdd, so the year lies between 2000 and 2099, and
	 * stores midnight of that day in the system time zone as the value date. An impossible date
	 * such as 121331 throws DateTimeParseException.
	 */
	private String parseValutaDatumJJMMTT(MT940Buchungen buchungen, String string) throws DateTimeParseException {
		DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyMMdd");
		String date = StringHelper.SubString(string, 0, 6);
		LocalDate datum = LocalDate.from(dateTimeFormatter.parse(date));
		Date buchungDatum = Date.from(datum.atStartOfDay(ZoneId.systemDefault()).toInstant());
		buchungen.SetBuchungDatum(buchungDatum);
		return StringHelper.SubString(string, 6);
	}
	
	/**
	 * Same yyMMdd parse, stored as the opening balance date; returns the text after the date.
	 */
	private String parseAnfangssaldoBuchungsDatumJJMMTT(MT940KontoAuszug bank_auszug, String string) throws DateTimeParseException {
		DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyMMdd");
		String date = StringHelper.SubString(string, 0, 6);
		LocalDate datum = LocalDate.from(dateTimeFormatter.parse(date));
		Date buchungDatum = Date.from(datum.atStartOfDay(ZoneId.systemDefault()).toInstant());
		bank_auszug.SetAnfangSaldoDatum(buchungDatum);
		return StringHelper.SubString(string,6);
	}
	/**
	 * Same yyMMdd parse, stored as the closing balance date.
	 */
	private String parseSchlußsaldoBuchungsDatumJJMMTT(MT940KontoAuszug bank_auszug, String string) throws DateTimeParseException {
		DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyMMdd");
		String date = StringHelper.SubString(string, 0, 6);
		LocalDate datum = LocalDate.from(dateTimeFormatter.parse(date));
		Date buchungDatum = Date.from(datum.atStartOfDay(ZoneId.systemDefault()).toInstant());
		bank_auszug.SetSchlussSaldoDatum(buchungDatum);
		return StringHelper.SubString(string,6);
	}
	/**
	 * Same yyMMdd parse, stored as the :64: balance date.
	 */
	private String parseAktuellerValutensaldoBuchungsDatumJJMMTT(MT940KontoAuszug bank_auszug, String string) throws DateTimeParseException {
		DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyMMdd");
		String date = StringHelper.SubString(string, 0, 6);
		LocalDate datum = LocalDate.from(dateTimeFormatter.parse(date));
		Date buchungDatum = Date.from(datum.atStartOfDay(ZoneId.systemDefault()).toInstant());
		bank_auszug.SetAktuellervalutenSaldoBuchungsdatum(buchungDatum);
		return StringHelper.SubString(string,6);
	}

	/**
	 * @param string
	 * @return remaining string
	 */
	private String parseUmsatzzeileBuchungsDatum(MT940Buchungen buchungen,
			String string) throws DateTimeParseException {
		// Needs the booking's value date, which parseValutaDatumJJMMTT sets only when the field
		// starts with six digits.
		String date = StringHelper.SubString(string, 0, 4);
		// The entry date MMTT has no year: it takes the year of the value date, moved to the year
		// before or after when the two lie more than half a year apart (around the new year).
		LocalDate valuta = buchungen.GetBuchungDatum().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
		// Example: value date 31 Dec 2012 and MMTT 0131 give 31 Jan 2012. That is before 30 Jun
		// 2012, so a year is added, giving 31 Jan 2013. A 0229 in a non-leap year becomes 28 Feb
		// through MonthDay.atYear.
		LocalDate datum = MonthDay.from(DateTimeFormatter.ofPattern("MMdd").parse(date)).atYear(valuta.getYear());
		if (datum.isAfter(valuta.plusMonths(6))) {
			datum = datum.minusYears(1);
		} else if (datum.isBefore(valuta.minusMonths(6))) {
			datum = datum.plusYears(1);
		}
		buchungen.SetBuchungenEntryDatum(Date.from(datum.atStartOfDay(ZoneId.systemDefault()).toInstant()));
		return StringHelper.SubString(string,4);
	}
}
