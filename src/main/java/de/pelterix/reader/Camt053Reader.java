/*
 * Reads a CAMT.053 file into the MT940-style account model: GetAlleBankKontoVonFile parses the
 * file with Camt053Parser, then FillAlleBankKontoList merges the resulting document into
 * m_alle_konto_list. An account is looked up by the group header message id or created by
 * createBankKonto. A statement is looked up by electronic sequence number or built by
 * CreateKontoAuszug, which maps balances and hands each entry to CreateBuchungen. The account list
 * lives as long as the reader, so several files read through one instance accumulate, and each
 * call returns all accounts seen so far. The CheckNP overloads turn missing required values into a
 * ZenlatroException.
 */
package de.pelterix.reader;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.pelterix.model.AccountStatement2;
import de.pelterix.model.BalanceType12Code;
import de.pelterix.model.CashBalance3;
import de.pelterix.model.CreditDebitCode;
import de.pelterix.model.Document;
import de.pelterix.model.EntryDetails1;
import de.pelterix.model.EntryTransaction2;
import de.pelterix.model.ReportEntry2;
import de.mt940.StapelFormatHelper;
import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoReader;
import de.mt940.reader.MT940BankKonto;

import java.io.File;
import java.io.FileInputStream;
import java.math.RoundingMode;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class Camt053Reader implements IBankKontoReader
{
	public static final String ERROR_MESSAGE = "Es handelt sich nicht um eine gültige CAMT053 Datei";
	private final List<Camt053BankKonto> m_alle_konto_list = new LinkedList<>(); // collects the accounts of all files read by this reader
	/**
	 * One parser instance is reused for every file this reader opens.
	 */
	Camt053Parser camt053Parser = new Camt053Parser();

	@Override
	public List<IBankKonto> GetAlleBankKontoVonFile(String file) throws Exception {
		Document camt053Document;
		// The stream is closed as soon as parsing ends, whether it succeeds or throws; a parse
		// failure leaves m_alle_konto_list untouched and propagates to the caller.
		try (FileInputStream fileInputStream = new FileInputStream(new File(file)))
		{
			camt053Document = camt053Parser.parse(fileInputStream);
		}
		FillAlleBankKontoList(camt053Document, m_alle_konto_list);
		// A fresh list is returned so callers cannot alter the reader's own list, but it holds
		// every account merged so far, not only the one from this file, and the account objects
		// are shared.
		return new LinkedList<>(m_alle_konto_list);
	}

	private List<Camt053BankKonto> FillAlleBankKontoList(Document camt053Document, List<Camt053BankKonto> alle_konto_list) throws Exception {

		Camt053BankKonto bank_konto = null;
		Camt053KontoAuszug bank_auszug = null;

		// A document without a BkToCstmrStmt section adds nothing and the list comes back
		// unchanged.
		if (camt053Document.getBkToCstmrStmt() != null)
		{
			if (alle_konto_list != null)
			{
				for (Camt053BankKonto konto : alle_konto_list)
				{
					// If several known accounts carry the same message id, the loop keeps the last
					// one; a second file with that id therefore merges into an existing account
					// instead of creating a new one.
					if (konto.GetAuftragsreferenzNummer().equals(ExHelper.Execute(() -> camt053Document.getBkToCstmrStmt().getGrpHdr().getMsgId(), "")))
					{
						bank_konto = konto;
					}
				}
			}
			if (bank_konto == null)
			{
				bank_konto = createBankKonto(camt053Document);
				alle_konto_list.add(bank_konto);
			}

			if (bank_konto.GetAlleAuszugListCamt053() != null)
			{
				for (Camt053KontoAuszug auszug : bank_konto.GetAlleAuszugListCamt053())
				{
					// Only the last statement of the document is compared, since its number is the one
					// stored by CreateKontoAuszug; it throws if the document has no statement list.
					AccountStatement2 account_statement = ListHelper.GetLastElement(CheckNP(camt053Document.getBkToCstmrStmt().getStmt()));
					if (account_statement != null)
					{
						// The sequence number is turned into text by concatenation, e.g. 7 becomes
						// "7", and a missing number becomes the text "null".
						if (auszug.GetAuszugsNummer().equals(CheckNP("" + account_statement.getElctrncSeqNb())))
						{
							bank_auszug = auszug;
						}
					}
				}
			}

			if (bank_auszug == null)//file not present in the system.We must create it firstly
			{
				// A statement is built only when no existing one matches, so reading the same file
				// twice through one reader does not add its bookings a second time.
				bank_auszug = CreateKontoAuszug(camt053Document);
				if (bank_konto != null)
				{
					bank_konto.GetAlleAuszugListCamt053().add(bank_auszug);
				}
			}
		}

		return alle_konto_list;
	}

	private Camt053BankKonto createBankKonto(Document camt053Document) throws Exception {
		Camt053BankKonto bank_konto = new Camt053BankKonto();
        // The account name is the IBAN of the first statement, while the message id comes from the
        // group header; a document whose statement list is null fails in CheckNP before either is
        // set.
        AccountStatement2 account_statement = ListHelper.GetFirstElement(CheckNP(camt053Document.getBkToCstmrStmt().getStmt()));
		bank_konto.SetAuftragsreferenzNummer(StringHelper.GetText(ExHelper.Execute(() -> camt053Document.getBkToCstmrStmt().getGrpHdr().getMsgId())));
		if (account_statement != null)
		{
			bank_konto.SetKontobezeichnung(StringHelper.GetText(ExHelper.Execute(() -> account_statement.getAcct().getId().getIBAN())));
		}
		return bank_konto;
	}

	private <T> T CheckNP(T object) throws Exception {
		return CheckNP(object, ERROR_MESSAGE);
	}

	/**
	 * Returns its argument unchanged so the check can wrap an expression inline.
	 */
	private <T> T CheckNP(T object, String error_text) throws Exception {
		if (object == null)
		{
			throw new ZenlatroException(error_text);
		}
		return object;
	}

	/**
	 * Any exception thrown by the supplier, including a NullPointerException from a chain of
	 * getters, is replaced by a ZenlatroException with ERROR_MESSAGE, and the original exception
	 * is not kept as its cause.
	 */
	private <T> T CheckNP(ThrowingSupplier<T> object) throws ZenlatroException {
		try
		{
			return object.run();
		}
		catch (Exception e)
		{
			throw new ZenlatroException(ERROR_MESSAGE);
		}
	}

	/**
	 * All statements of the document are folded into one Camt053KontoAuszug: its number is
	 * overwritten per statement, so the last sequence number remains, which is the one
	 * FillAlleBankKontoList compares. The entries of every statement are appended in document
	 * order. For statements A and B that both carry PRCD and CLBD, the opening balance comes from
	 * A and the closing balance from B.
	 */
	private Camt053KontoAuszug CreateKontoAuszug(Document camt053Document) throws Exception {
		Camt053KontoAuszug bank_auszug = new Camt053KontoAuszug();
		Camt053Buchungen bank_buchungen = null;

		boolean first_anfang_saldo_occurrence = true;

        List<AccountStatement2> accountStatement2List = ExHelper.Execute(() -> camt053Document.getBkToCstmrStmt().getStmt());
        for (AccountStatement2 accountStatement2 : accountStatement2List)
        {
            bank_auszug.SetAuszugsNummer(CheckNP("" + accountStatement2.getElctrncSeqNb()));
            // A statement without Bal or Ntry, or a balance without CdtDbtInd, aborts the whole
            // document with a ZenlatroException; the indicator is checked before the type, so even
            // a balance whose type is ignored must carry one.
            List<CashBalance3> cash_balance_list = CheckNP(accountStatement2.getBal());
            for (CashBalance3 cash_balance : cash_balance_list)
            {
                CreditDebitCode credit_debit_indicator = CheckNP(cash_balance.getCdtDbtInd());
                BalanceType12Code code = ExHelper.Execute(() -> cash_balance.getTp().getCdOrPrtry().getCd());
                // Only PRCD, CLBD, CLAV and FWAV are used; other balance types are ignored. A
                // later CLBD, CLAV or FWAV overwrites an earlier one, but PRCD keeps its first
                // value. A proprietary balance (no Cd, or a code the enum lacks) has no code and is
                // skipped.
                if (code == null)
                {
                    continue;
                }
                switch (code)
                {
                    case PRCD:
                    {
                        // Only the first PRCD balance is taken as opening balance

                        if (first_anfang_saldo_occurrence)
                        {
                            //C or D
                            if (credit_debit_indicator == CreditDebitCode.CRDT)
                            {
                                // CheckNP has already ruled out a null indicator, so every value
                                // other than CRDT is mapped to DEBIT.
                                bank_auszug.SetAnfangSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
                            }
                            else
                            {
                                bank_auszug.SetAnfangSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
                            }

                            bank_auszug.SetAnfangSaldoDatum(GetCashBalanceDatum(cash_balance));

                            bank_auszug.SetAnfangSaldoAmount(GetCashBalanceAmount(cash_balance));

                            bank_auszug.SetAnfangSaldoCurrency(GetCashBalanceCurrency(cash_balance));

                            first_anfang_saldo_occurrence = false;
                        }

                        break;
                    }
                    case CLBD:
                    {
                        //C or D
                        if (credit_debit_indicator == CreditDebitCode.CRDT)
                        {
                            bank_auszug.SetSchlussSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
                        }
                        else
                        {
                            bank_auszug.SetSchlussSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
                        }

                        bank_auszug.SetSchlussSaldoDatum(GetCashBalanceDatum(cash_balance));

                        bank_auszug.SetSchlussSaldoAmount(GetCashBalanceAmount(cash_balance));

                        bank_auszug.SetSchlussSaldoCurrency(GetCashBalanceCurrency(cash_balance));

                        break;
                    }
                    case CLAV:
                    {
                        //C or D
                        if (credit_debit_indicator == CreditDebitCode.CRDT)
                        {
                            bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT); // C
                        }
                        else
                        {
                            bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT); // D
                        }

                        bank_auszug.SetAktuellervalutenSaldoBuchungsdatum(GetCashBalanceDatum(cash_balance));

                        bank_auszug.SetAktuellervalutenSaldoAmount(GetCashBalanceAmount(cash_balance));

                        bank_auszug.SetAktuellervalutenSaldoCurrency(GetCashBalanceCurrency(cash_balance));
                        break;
                    }
                    case FWAV:
                    {
                        //C or D
                        if (credit_debit_indicator == CreditDebitCode.CRDT)
                        {
                            bank_auszug.SetZukünftigervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT); // C
                        }
                        else
                        {
                            bank_auszug.SetZukünftigervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT); // D
                        }

                        bank_auszug.SetZukünftigervalutenSaldoBuchungsdatum(GetCashBalanceDatum(cash_balance));

                        bank_auszug.SetZukünftiger_valutensaldo_betrag(GetCashBalanceAmount(cash_balance));

                        bank_auszug.SetZukünftigervalutenSaldoCurrency(GetCashBalanceCurrency(cash_balance));
                        break;
                    }
                }

            }

            // An empty entry list is accepted and adds no bookings; each entry becomes exactly one
            // booking, however many detail blocks or transactions it has.
            List<ReportEntry2> report_entry_list = CheckNP(accountStatement2.getNtry());
            for (ReportEntry2 reportEntry2 : report_entry_list)
            {
                bank_buchungen = CreateBuchungen(reportEntry2, camt053Document);

                if (bank_auszug != null)
                {
                    bank_auszug.GetAlleBuchungenListCamt053().add(bank_buchungen);
                }
            }
        }
		
		return bank_auszug;
	}

	private String GetCashBalanceCurrency(CashBalance3 cash_balance) throws Exception {
		return StringHelper.GetText(ExHelper.Execute(() -> cash_balance.getAmt().getCcy()));
	}

	// amount in cents, i.e. 12.3 gives 1230
	private long GetCashBalanceAmount(CashBalance3 cash_balance) throws Exception {
		// HALF_UP rounding to two places comes first, e.g. 12.345 gives 1235 and 12.344 gives
		// 1234; amounts whose cent value exceeds the long range wrap, since BigInteger.longValue
		// keeps only the low 64 bits.
		return (long)ExHelper.Execute(() -> cash_balance.getAmt().getValue().setScale(2, RoundingMode.HALF_UP).unscaledValue().longValue());
	}

	private Date GetCashBalanceDatum(CashBalance3 cash_balance) throws Exception {
	    return ExHelper.Execute(() -> CheckNP(cash_balance.getDt().getDt()).toGregorianCalendar().getTime());
	}

	/**
	 * Builds one booking from an entry: booking and value dates, the servicer reference, the
	 * amount in cents and a comment, plus, from the detail blocks, the debit/credit indicator, the
	 * counterparty name and IBAN, and the transaction type.
	 */
	private Camt053Buchungen CreateBuchungen(ReportEntry2 reportEntry, Document camt053Document) throws Exception
    {
        Camt053Buchungen bank_buchungen = new Camt053Buchungen();

        //Booking date of the entry
        bank_buchungen.SetBuchungDatum(ExHelper.Execute(() -> CheckNP(reportEntry.getBookgDt().getDt()).toGregorianCalendar().getTime()));

        //Value date of the entry
        bank_buchungen.SetBuchungenEntryDatum(ExHelper.Execute(() -> CheckNP(reportEntry.getValDt().getDt()).toGregorianCalendar().getTime()));

        //Transaction reference number
        bank_buchungen.SetBuchungKontoReferenz(StringHelper.GetText(CheckNP(reportEntry.getAcctSvcrRef())));

        //Comment is taken either from the AdditionalEntryInformation or from the
        //first unstructured remittance information of the entry details
        boolean is_standard = UseAddtlNtryInfOrUstrd(reportEntry.getAddtlNtryInf(),StapelFormatHelper.StapelFormat.CAMT053);
        if (is_standard)
        {
            bank_buchungen.SetComment( CheckNP(StringHelper.GetText(reportEntry.getAddtlNtryInf())));
        }

        // Same cent conversion as GetCashBalanceAmount, e.g. 250.5 gives 25050; the value is taken
        // as it stands, and the direction is carried separately by the indicator set in the loop
        // below.
        bank_buchungen.SetBuchungAmount(ExHelper.Execute(() -> reportEntry.getAmt().getValue().setScale(2, RoundingMode.HALF_UP).unscaledValue().longValue()));

        List<EntryDetails1> entryDetails1List = CheckNP(reportEntry.getNtryDtls());
        // Each detail block overwrites the comment, indicator, party and transaction type set by
        // the one before, so with several blocks the last block's values remain; an empty NtryDtls
        // list leaves the booking without indicator, party or transaction type.
        for (EntryDetails1 entryDetails1 : entryDetails1List)
        {
            // Only the first transaction of each detail block is read, except for the debit side
            // of a batch. A block without transactions gives null and adds no comment or party, and
            // a transaction without RltdPties adds no party.
            EntryTransaction2 entry_transaction = ListHelper.GetFirstElement(CheckNP(entryDetails1.getTxDtls()));
            if (!is_standard && entry_transaction != null && entry_transaction.getRmtInf() != null)
            {
                bank_buchungen.SetComment(CheckNP(StringHelper.GetText(ListHelper.GetFirstElement(entry_transaction.getRmtInf().getUstrd()))));
            }

            // Outside a batch the counterparty is the creditor for a debit entry and the debtor
            // for a credit entry.
            if (entryDetails1.getBtch() == null)
            {
                //Credit/Debit indicator
                //C-CRDT-CREDIT
                //D-DBIT-DEBIT
                if (CreditDebitCode.DBIT == CheckNP(reportEntry.getCdtDbtInd()))
                {
                    bank_buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
                    bank_buchungen.SetKontoInhaberIBAN(StringHelper.GetText(ExHelper.Execute(() -> entry_transaction.getRltdPties().getCdtrAcct().getId().getIBAN())));
                    if (entry_transaction != null && entry_transaction.getRltdPties() != null && entry_transaction.getRltdPties().getCdtr() != null)
                    {
                        bank_buchungen.SetKontoInhaberInformation(StringHelper.GetText(ExHelper.Execute(() -> entry_transaction.getRltdPties().getCdtr().getNm())));
                    }
                }

                // The two checks are separate ifs on the entry's own CdtDbtInd, so both test the
                // same value and at most one applies.
                if (CreditDebitCode.CRDT == CheckNP(reportEntry.getCdtDbtInd()))
                {
                    bank_buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
                    bank_buchungen.SetKontoInhaberIBAN(StringHelper.GetText(ExHelper.Execute(() -> entry_transaction.getRltdPties().getDbtrAcct().getId().getIBAN())));
                    if (entry_transaction != null && entry_transaction.getRltdPties() != null && entry_transaction.getRltdPties().getDbtr() != null)
                    {
                        bank_buchungen.SetKontoInhaberInformation(StringHelper.GetText(ExHelper.Execute(() -> entry_transaction.getRltdPties().getDbtr().getNm())));
                    }
                }
            }
            else
            {
                if (CreditDebitCode.DBIT == CheckNP(reportEntry.getCdtDbtInd()))
                {
                    // Every transaction of a debit batch is visited and each overwrites the name
                    // and IBAN, so the booking ends with the last transaction's creditor; a credit
                    // batch sets no indicator or party at all.
                    for (EntryTransaction2 entryTransaction2 : entryDetails1.getTxDtls())
                    {

                        bank_buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT); // D = debit

                        if (entryTransaction2.getRltdPties() != null && entryTransaction2.getRltdPties().getCdtr() != null)
                        {
                            bank_buchungen.SetKontoInhaberInformation(StringHelper.GetText(ExHelper.Execute(() -> entryTransaction2.getRltdPties().getCdtr().getNm())));
                        }

                        bank_buchungen.SetKontoInhaberIBAN(StringHelper.GetText(ExHelper.Execute(() -> entryTransaction2.getRltdPties().getCdtrAcct().getId().getIBAN())));
                    }
                }
            }
            // The transaction type is the proprietary bank transaction code of the block's first
            // transaction, read for batch and non-batch blocks alike.
            bank_buchungen.SetTransactionType(StringHelper.GetText(ExHelper.Execute(() -> entry_transaction.getBkTxCd().getPrtry().getCd())));
        }
        return bank_buchungen;
    }
}
