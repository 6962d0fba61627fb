/*
 * Reads a CAMT.052 version 8 XML file into the IBankKonto model. GetAlleBankKontoVonFile parses
 * the file with Camt052v8Parser and hands the Document to FillAlleBankKontoList, which finds or
 * creates one account per group-header message id and one statement per report sequence number.
 * CreateKontoAuszug folds every report of the document into a single statement, taking its
 * balances by type code and turning each entry into a booking through CreateBuchungen. The account
 * list is an instance field, so repeated calls on one reader build on the accounts read so far.
 * The CheckNP helpers turn missing values into a ZenlatroException carrying ERROR_MESSAGE.
 */
package de.zallenex.reader;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.zallenex.model.AccountReport25;
import de.zallenex.model.CashBalance8;
import de.zallenex.model.CreditDebitCode;
import de.zallenex.model.Document;
import de.zallenex.model.EntryDetails9;
import de.zallenex.model.EntryTransaction10;
import de.zallenex.model.RemittanceInformation16;
import de.zallenex.model.ReportEntry10;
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

public class Camt052v8Reader implements IBankKontoReader {

        public final static String ERROR_MESSAGE = "Es handelt sich nicht um eine gültige CAMT052 version 8 Datei";

        /**
         * Only ever added to, never cleared, so each later file is matched against the accounts
         * and statements of all files read before by this reader.
         */
        private final List<Camt052v8BankKonto> m_alle_konto_list = new LinkedList<>();

        Camt052v8Parser camt052Parser = new Camt052v8Parser();

        @Override
        public List<IBankKonto> GetAlleBankKontoVonFile(String file) throws Exception {
            // The stream is closed by try-with-resources even when parsing fails; parse errors
            // leave the method unchanged.
            try (FileInputStream fileInputStream = new FileInputStream(new File(file))) {
                Document camt052Document = camt052Parser.parse(fileInputStream);
                FillAlleBankKontoList(camt052Document, m_alle_konto_list);
            }
            // A new list is returned so that callers adding or removing items do not change the
            // field; the account objects themselves are shared.
            return new LinkedList<>(m_alle_konto_list);
        }

        /**
         * An account is matched by the message id of the group header, a statement by the
         * electronic sequence number of the last report; only missing ones are created and added.
         */
        private List<Camt052v8BankKonto> FillAlleBankKontoList(Document camt052Document, List<Camt052v8BankKonto>
                alle_konto_list) throws Exception {
            Camt052v8KontoAuszug bank_auszug = null;
            Camt052v8BankKonto bank_konto = null;
            // Without the account report root, nothing is added and the list comes back as it was.
            if (camt052Document.getBkToCstmrAcctRpt() == null)
                return alle_konto_list;

            if (alle_konto_list != null) {
                // The loop does not stop at a match, so with duplicate message ids the last
                // matching account is used.
                for (Camt052v8BankKonto konto : alle_konto_list) {
                    if (konto.GetAuftragsreferenzNummer().equals(ExHelper.Execute(
                            () -> camt052Document
                                    .getBkToCstmrAcctRpt().getGrpHdr().getMsgId(),
                            "")))
                        bank_konto = konto;
                }
            }
            // The new account is stored before its statement is built, so it stays in the list
            // even if CreateKontoAuszug then throws.
            if (bank_konto == null) {
                bank_konto = createBankKonto(camt052Document);
                alle_konto_list.add(bank_konto);
            }

            if (bank_konto.GetAlleAuszugListCamt052() != null) {
                for (Camt052v8KontoAuszug auszug : bank_konto.GetAlleAuszugListCamt052()) {
                    // The last report, whose number CreateKontoAuszug stores, is looked up again on
                    // each pass of the loop; the number of the last matching statement wins.
                    AccountReport25 account_statement = ListHelper.GetLastElement(camt052Document
                          .getBkToCstmrAcctRpt().getRpt());
                    if (account_statement != null)
                    if (auszug.GetAuszugsNummer().equals(CheckNP("" + account_statement.getElctrncSeqNb()))) {
                        bank_auszug = auszug;
                    }
                }
            }
            // A statement is only built when no existing one carries the same number. Example:
            // reading the same file twice on one reader matches message id and sequence number
            // both times, so the second call adds nothing.
            if (bank_auszug == null) {
                bank_auszug = CreateKontoAuszug(camt052Document);
                if (bank_konto != null) {
                    bank_konto.GetAlleAuszugListCamt052().add(bank_auszug);
                }
            }
            return alle_konto_list;
        }

        /**
         * The reference comes from the group header message id and the account name from the IBAN
         * of the first report; with no reports only the reference is set.
         */
        private Camt052v8BankKonto createBankKonto(Document camt052Document) {
            Camt052v8BankKonto bank_konto = new Camt052v8BankKonto();
            AccountReport25 account_statement = ListHelper.GetFirstElement(camt052Document
                .getBkToCstmrAcctRpt().getRpt());

            bank_konto.SetAuftragsreferenzNummer(StringHelper.GetText(ExHelper
                .Execute(() -> camt052Document.getBkToCstmrAcctRpt().getGrpHdr().getMsgId())));
            if (account_statement != null) {
                bank_konto.SetKontobezeichnung(StringHelper.GetText(ExHelper
                        .Execute(() -> account_statement.getAcct().getId().getIBAN())));
            }
            return bank_konto;
        }


        /**
         * Since "" + value is never null, calls such as CheckNP("" + number) never throw; a
         * missing number becomes the text "null".
         */
        private <T> T CheckNP(T object) throws Exception {
            return CheckNP(object, ERROR_MESSAGE);
        }

        private <T> T CheckNP(T object, String error_text) throws Exception {
            if (object == null)
                throw new ZenlatroException(error_text);
            return object;
        }

        /**
         * Any exception from the supplier, including a NullPointerException from a chained getter,
         * is replaced by a ZenlatroException with ERROR_MESSAGE; the original exception is not
         * attached.
         */
        private <T> T CheckNP(ThrowingSupplier<T> object) throws ZenlatroException {
            try {
                 return object.run();
            } catch (Exception e) {
                throw new ZenlatroException(ERROR_MESSAGE);
            }
        }

        private Camt052v8KontoAuszug CreateKontoAuszug(Document camt052Document) throws Exception {
             Camt052v8KontoAuszug bank_auszug = new Camt052v8KontoAuszug();
             Camt052v8Buchungen bank_buchungen = null;
             // The flag lives outside the report loop, so only the first PRCD balance of the whole
             // document sets the opening balance, while later CLBD, CLAV and FWAV balances
             // overwrite earlier ones. Example: reports 1 and 2 each with PRCD and CLBD give the
             // opening balance of report 1 and the closing balance of report 2.
             boolean first_anfang_saldo_occurrence = true;
             List<AccountReport25> accountStatement2List = ExHelper
                 .Execute(()-> camt052Document.getBkToCstmrAcctRpt().getRpt());
             for (AccountReport25 accountStatement2 : accountStatement2List) {
                // Each report overwrites the number, so the statement keeps that of the last
                // report, which is the one FillAlleBankKontoList compares against; a sequence
                // number 7 gives "7".
                bank_auszug.SetAuszugsNummer(CheckNP("" + accountStatement2.getElctrncSeqNb()));
                // A report without a balance list, or a balance without a credit/debit indicator,
                // aborts the whole statement with ERROR_MESSAGE.
                List<CashBalance8> cash_balance_list = CheckNP(accountStatement2.getBal());
                for (CashBalance8 cash_balance : cash_balance_list) {
                    CreditDebitCode credit_debit_indicator = CheckNP(cash_balance.getCdtDbtInd());
                    // A balance without a code (a proprietary one) is skipped by the default branch.
                    String m_code = ExHelper.Execute(()-> cash_balance.getTp().getCdOrPrtry().getCd());
                    switch (StringHelper.GetText(m_code)) {

                        case "PRCD":
                            if (first_anfang_saldo_occurrence) {
                                // Any indicator other than CRDT is stored as DEBIT; the same
                                // mapping is used for every balance type below.
                                if (credit_debit_indicator == CreditDebitCode.CRDT)
                                    bank_auszug.SetAnfangSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
                                else
                                    bank_auszug.SetAnfangSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);

                                bank_auszug.SetAnfangSaldoDatum(GetCashBalanceDatum(cash_balance));
                                bank_auszug.SetAnfangSaldoAmount(GetCashBalanceAmount(cash_balance));
                                bank_auszug.SetAnfangSaldoCurrency(GetCashBalanceCurrency(cash_balance));
                                first_anfang_saldo_occurrence = false;
                            }
                            break;
                        case "CLBD":
                            if (credit_debit_indicator == CreditDebitCode.CRDT)
                                bank_auszug.SetSchlussSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
                            else
                                bank_auszug.SetSchlussSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
                            bank_auszug.SetSchlussSaldoDatum(GetCashBalanceDatum(cash_balance));
                            bank_auszug.SetSchlussSaldoAmount(GetCashBalanceAmount(cash_balance));
                            bank_auszug.SetSchlussSaldoCurrency(GetCashBalanceCurrency(cash_balance));
                            break;
                        case "CLAV":
                            if (credit_debit_indicator == CreditDebitCode.CRDT)
                                bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
                            else
                                bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
                            bank_auszug.SetAktuellervalutenSaldoBuchungsdatum(GetCashBalanceDatum(cash_balance));
                            bank_auszug.SetAktuellervalutenSaldoAmount(GetCashBalanceAmount(cash_balance));
                            bank_auszug.SetAktuellervalutenSaldoCurrency(GetCashBalanceCurrency(cash_balance));
                            break;
                        case "FWAV":
                            if (credit_debit_indicator == CreditDebitCode.CRDT)
                                bank_auszug.SetZukünftigervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
                            else
                                bank_auszug.SetZukünftigervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
                            bank_auszug.SetZukünftigervalutenSaldoBuchungsdatum(GetCashBalanceDatum(cash_balance));
                            bank_auszug.SetZukünftiger_valutensaldo_betrag(GetCashBalanceAmount(cash_balance));
                            bank_auszug.SetZukünftigervalutenSaldoCurrency(GetCashBalanceCurrency(cash_balance));
                            break;
                        default:
                            break;
                    }
                }

                // Entries of all reports are appended to the one statement in document order; a
                // report without an entry list aborts with ERROR_MESSAGE.
                List<ReportEntry10> report_entry_list = CheckNP(accountStatement2.getNtry());
                for (ReportEntry10 reportEntry10 : report_entry_list) {
                    bank_buchungen = CreateBuchungen(reportEntry10, camt052Document);
                    if (bank_auszug != null) {
                        bank_auszug.GetAlleBuchungenListCamt052().add(bank_buchungen);
                    }
                }
            }
            return bank_auszug;
        }

        private String GetCashBalanceCurrency(CashBalance8 cash_balance) throws Exception {
            return StringHelper.GetText(ExHelper.Execute(() -> cash_balance.getAmt().getCcy()));
        }

        /**
         * In cents: 12.34 gives 1234, 12.3 gives 1230 and 12 gives 1200.
         */
        private long GetCashBalanceAmount(CashBalance8 cash_balance) throws Exception {
            // HALF_UP rounds the third decimal away from zero: 12.345 gives 1235 and -0.005 gives
            // -1.
            return (long) ExHelper.Execute(() -> cash_balance.getAmt().getValue().setScale(2, RoundingMode.HALF_UP).unscaledValue().longValue());
        }

        private Date GetCashBalanceDatum(CashBalance8 cash_balance) throws Exception {

            // CheckNP runs inside the supplier, so a missing date raises ZenlatroException there
            // rather than being handed on as null.
            return ExHelper.Execute(() -> CheckNP(cash_balance.getDt().getDt())
                                      .toGregorianCalendar().getTime());
        }


        /**
         * Builds one booking from one entry: dates, reference and amount from the entry itself,
         * then comment, direction, counterparty and transaction type from its entry details.
         */
        private Camt052v8Buchungen CreateBuchungen(ReportEntry10 reportEntry, Document camt052Document) throws Exception {
            Camt052v8Buchungen bank_buchungen = new Camt052v8Buchungen();

            bank_buchungen.SetBuchungDatum(ExHelper.Execute(() -> CheckNP(reportEntry
                    .getBookgDt().getDt()).toGregorianCalendar().getTime()));
            bank_buchungen.SetBuchungenEntryDatum(ExHelper.Execute(() -> CheckNP(reportEntry
                    .getValDt().getDt()).toGregorianCalendar().getTime()));
            // The account servicer reference is mandatory; a null result aborts with
            // ERROR_MESSAGE.
            bank_buchungen.SetBuchungKontoReferenz(CheckNP(StringHelper
                    .GetText(reportEntry.getAcctSvcrRef())));

            // When UseAddtlNtryInfOrUstrd accepts the entry's additional information for CAMT052,
            // that text is the comment and the per-detail selection below is skipped.
            boolean is_standard = UseAddtlNtryInfOrUstrd(reportEntry.getAddtlNtryInf(), StapelFormatHelper.StapelFormat.CAMT052);
            if (is_standard) {
                bank_buchungen.SetComment(CheckNP(
                    StringHelper.GetText(reportEntry.getAddtlNtryInf())));
            }
            // Same cent conversion as the balances, so 99.995 gives 10000.
            bank_buchungen.SetBuchungAmount((long) ExHelper
                    .Execute(() -> reportEntry.getAmt().getValue().setScale(2, RoundingMode.HALF_UP).unscaledValue()
                                              .longValue()));

            List<EntryDetails9> entryDetails1List = CheckNP(reportEntry.getNtryDtls());
            // All details write to the same booking, so comment, counterparty and transaction type
            // of the last detail win; a missing detail list aborts with ERROR_MESSAGE.
            for (EntryDetails9 entryDetails1 : entryDetails1List) {
                // Only the first transaction of each detail is used outside batches, and an empty
                // transaction list leaves it null; then, as without RltdPties, no party data is read.
                EntryTransaction10 entry_transaction = ListHelper.GetFirstElement(CheckNP(entryDetails1.getTxDtls()));
                // Unstructured remittance lines take precedence and are joined by line feeds, so
                // ["A", "B"] gives "A\nB"; without them the additional entry information is used,
                // or an empty string if that is absent.
                if (!is_standard) {
                    RemittanceInformation16 rmtInf = entry_transaction != null ? entry_transaction.getRmtInf() : null;
                    String addtlntry = reportEntry.getAddtlNtryInf();
                    if (rmtInf != null && rmtInf.getUstrd() != null) {
                        String comment = StringHelper.GetText(String.join("\n", rmtInf.getUstrd()));
                        bank_buchungen.SetComment(comment);
                    } else if (reportEntry.getAddtlNtryInf() == null) {
                        bank_buchungen.SetComment("");
                    } else  {
                        bank_buchungen.SetComment(StringHelper.GetText(addtlntry));
                    }
                }

                // Outside a batch the counterparty is the creditor for a debit and the debtor for
                // a credit; an indicator that is neither sets no direction and no party, and a
                // missing one aborts with ERROR_MESSAGE.
                if (entryDetails1.getBtch() == null) {
                    if (CreditDebitCode.DBIT == CheckNP(reportEntry.getCdtDbtInd())) {
                        bank_buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
                        bank_buchungen.SetKontoInhaberIBAN(StringHelper
                                .GetText(ExHelper.Execute(() -> entry_transaction
                                        .getRltdPties().getCdtrAcct().getId()
                                        .getIBAN())));
                        if (entry_transaction != null && entry_transaction.getRltdPties() != null && entry_transaction.getRltdPties().getCdtr() != null) {
                            bank_buchungen.SetKontoInhaberInformation(StringHelper
                                  .GetText(ExHelper.Execute(() -> entry_transaction
                                          .getRltdPties().getCdtr().getPty().getNm())));
                        }
                    }
                    if (CreditDebitCode.CRDT == CheckNP(reportEntry.getCdtDbtInd())) {
                        bank_buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
                         bank_buchungen.SetKontoInhaberIBAN(StringHelper
                                .GetText(ExHelper.Execute(() -> entry_transaction
                                        .getRltdPties().getDbtrAcct().getId()
                                        .getIBAN())));
                         if (entry_transaction != null && entry_transaction.getRltdPties() != null && entry_transaction.getRltdPties().getDbtr() != null) {
                             bank_buchungen.SetKontoInhaberInformation(StringHelper
                                   .GetText(ExHelper.Execute(() -> entry_transaction
                                           .getRltdPties().getDbtr().getPty().getNm())));
                         }
                    }
                } else if (CreditDebitCode.DBIT == CheckNP(reportEntry.getCdtDbtInd())) {

                    // Every transaction of the batch is visited but each overwrites the same
                    // fields, so the last transaction's creditor IBAN remains, while a transaction
                    // without a creditor keeps the previous name. A batch credit sets neither
                    // direction nor party data.
                    for (EntryTransaction10 entryTransaction2 : entryDetails1.getTxDtls()) {
                        bank_buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
                        if (entryTransaction2.getRltdPties() != null && entryTransaction2.getRltdPties().getCdtr() != null) {
                            bank_buchungen.SetKontoInhaberInformation(StringHelper
                                    .GetText(ExHelper.Execute(() -> entryTransaction2
                                            .getRltdPties().getCdtr().getPty().getNm())));
                        }
                        bank_buchungen.SetKontoInhaberIBAN(StringHelper
                                .GetText(ExHelper.Execute(() -> entryTransaction2
                                        .getRltdPties()
                                        .getCdtrAcct().getId().getIBAN())));
                    }
                }
                // The type comes from the proprietary bank transaction code of the first
                // transaction, also for batches.
                bank_buchungen.SetTransactionType(StringHelper
                        .GetText(ExHelper.Execute(() -> entry_transaction
                                .getBkTxCd().getPrtry().getCd())));
            }
            return bank_buchungen;
        }

}
