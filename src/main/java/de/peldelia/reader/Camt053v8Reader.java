package de.peldelia.reader;

import de.zenlatro.core.helper.ZenlatroException;
import de.zenlatro.core.helper.ExHelper;
import de.zenlatro.core.helper.ListHelper;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.lambda.ThrowingSupplier;
import de.peldelia.model.AccountIdentification4Choice;
import de.peldelia.model.AccountStatement9;
import de.peldelia.model.BankToCustomerStatementV08;
import de.peldelia.model.BankTransactionCodeStructure4;
import de.peldelia.model.CashAccount38;
import de.peldelia.model.CashAccount39;
import de.peldelia.model.CashBalance8;
import de.peldelia.model.CreditDebitCode;
import de.peldelia.model.Document;
import de.peldelia.model.EntryDetails9;
import de.peldelia.model.EntryTransaction10;
import de.peldelia.model.GroupHeader81;
import de.peldelia.model.Party40Choice;
import de.peldelia.model.PartyIdentification135;
import de.peldelia.model.ProprietaryBankTransactionCodeStructure1;
import de.peldelia.model.RemittanceInformation16;
import de.peldelia.model.ReportEntry10;
import de.peldelia.model.TransactionParties6;
import de.mt940.StapelFormatHelper;
import de.mt940.reader.IBankKonto;
import de.mt940.reader.IBankKontoReader;
import de.mt940.reader.MT940BankKonto;

import java.io.File;
import java.io.FileInputStream;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class Camt053v8Reader implements IBankKontoReader
{
    public static final String ERROR_MESSAGE = "Es handelt sich nicht um eine gültige CAMT053 v8 Datei";

    private final List<Camt053v8BankKonto> m_alle_konto_list = new LinkedList<>();
    Camt053v8Parser camt053v8Parser = new Camt053v8Parser();

    /**
     * Return alle Bank-Konto informations aus der CAMT053 einlesen
     *
     * @param file Camt053 Datei
     * @return alle gefundene Konten aus der CAMT053 Datei
     * @throws Exception im Fall ein Problem mit der Datei
     */
    @Override
    public List<IBankKonto> GetAlleBankKontoVonFile(String file) throws Exception
    {
        Document camt053v8Document;
        // The stream is closed before the document is used, so everything later works on the fully
        // parsed Document only.
        try (FileInputStream fileInputStream = new FileInputStream(new File(file)))
        {
            camt053v8Document = camt053v8Parser.parse(fileInputStream);
        }

        // m_alle_konto_list lives as long as the reader, so reading several files with the same
        // reader merges them. A file whose MsgId matches an account that is already known adds its
        // statement to that account instead of creating a second one.
        FillAlleBankKontoList(camt053v8Document, m_alle_konto_list);

        // Returns a copy, so callers can change the returned list without touching the list kept
        // by the reader.
        return new LinkedList<>(m_alle_konto_list);
    }

    /**
     * Mit Informations aus der CAMT053 Document datei alle found Bank Konten fillen
     *
     * @param camt053v8Document  Camt053 Document
     * @param alle_konto_list    alle found Bank Konten
     * @return die gefüllte alle found Bank Konten
     * @throws Exception im Fall ein Problem mit der Datei
     */
    private List<Camt053v8BankKonto> FillAlleBankKontoList(Document camt053v8Document,
                                                           List<Camt053v8BankKonto> alle_konto_list) throws Exception
    {
        // Both stay null until a matching or newly created account and statement is found. The
        // statement is attached only if no statement with the same number exists yet.
        Camt053v8BankKonto bank_konto = null;
        Camt053v8KontoAuszug bank_auszug = null;

        if (camt053v8Document.getBkToCstmrStmt() != null)
        {
            if (alle_konto_list != null)
            {
                // Accounts are matched by the group header MsgId, which createBankKonto stores as
                // the Auftragsreferenznummer. If several accounts match, the last one wins.
                for (Camt053v8BankKonto konto : alle_konto_list)
                {
                    if (konto.GetAuftragsreferenzNummer().equals(ExHelper.Execute(() ->
                    {
                        return CheckNP(camt053v8Document.getBkToCstmrStmt().getGrpHdr().getMsgId());
                    }, "")))
                    {
                        bank_konto = konto;
                    }
                }
            }

            // No account with this MsgId exists yet, so a new one is created and kept for later
            // files.
            if (bank_konto == null)
            {
                bank_konto = createBankKonto(camt053v8Document);
                alle_konto_list.add(bank_konto);
            }

            if (bank_konto.GetAlleAuszugListCamt053() != null)
            {
                // Only the last statement of the document is compared against the existing
                // statements, using its electronic sequence number, since its number is the one
                // stored by CreateKontoAuszug.
                for (Camt053v8KontoAuszug auszug : bank_konto.GetAlleAuszugListCamt053())
                {
                    AccountStatement9 account_statement = ListHelper
                            .GetLastElement(CheckNP(camt053v8Document.getBkToCstmrStmt().getStmt()));

                    if (account_statement != null)
                    {
                        if (auszug.GetAuszugsNummer()
                                .equals(CheckNP("" + account_statement.getElctrncSeqNb())))
                        {
                            bank_auszug = auszug;
                        }
                    }
                }
            }

            // A statement with the same sequence number is never parsed twice. Reading the same
            // file again leaves the existing statement unchanged.
            if (bank_auszug == null)
            {
                bank_auszug = CreateKontoAuszug(camt053v8Document);

                if (bank_konto != null)
                {
                    bank_konto.GetAlleAuszugListCamt053().add(bank_auszug);
                }
            }
        }

        return alle_konto_list;
    }

    /**
     * Ein Neue Konto-Bank erzeugen und Informations einfügen
     *
     * @param camt053v8Document Camt053 Document
     * @return Neue Konto-Bank
     * @throws Exception im Fall ein Problem mit der Datei
     */
    private Camt053v8BankKonto createBankKonto(Document camt053v8Document) throws Exception
    {
        Camt053v8BankKonto bank_konto = new Camt053v8BankKonto();
        
        // CheckNP throws when the Stmt list is null, so a document without statements fails here
        // with ERROR_MESSAGE.
        AccountStatement9 account_statement = ListHelper
            .GetFirstElement(CheckNP(camt053v8Document.getBkToCstmrStmt().getStmt()));

        // The MsgId is read null-tolerantly. A missing header reaches StringHelper.GetText as null
        // instead of aborting.
        String msgId = Optional.ofNullable(camt053v8Document)
            .map(Document::getBkToCstmrStmt)
            .map(BankToCustomerStatementV08::getGrpHdr)
            .map(GroupHeader81::getMsgId)
            .orElse(null);
        
        bank_konto.SetAuftragsreferenzNummer(StringHelper.GetText(msgId));

        if (account_statement != null)
        {
            // The account label is the IBAN of the first statement. Accounts identified only by
            // another id type get whatever GetText makes of null.
            String iban = Optional.ofNullable(account_statement)
                .map(AccountStatement9::getAcct)
                .map(CashAccount39::getId)
                .map(AccountIdentification4Choice::getIBAN)
                .orElse(null);
                          
            bank_konto.SetKontobezeichnung(StringHelper.GetText(iban));
        }

        return bank_konto;
    }

    /**
     * Es kann eine NullPointerException geben. Anstatt die if Zeile für jede Prüfung zu schreiben
     * = CheckNullPointer. camt053 Datei ist sehr kompliziert und verschachtelt um gegebenen Object
     * Return zu prüfen.
     *
     * @param object objet to check return
     * @param <T>    Return Object generisch
     * @return Object
     * @throws Exception im Fall ein Problem mit der Datei
     */
    private <T> T CheckNP(T object) throws Exception
    {
        return CheckNP(object, ERROR_MESSAGE);
    }

    /**
     * Es kann eine NullPointerException geben. Anstatt die if Zeile für jede Prüfung zu schreiben
     * = CheckNullPointer. camt053 Datei ist sehr kompliziert und verschachtelt um gegebenen Object
     * Return zu prüfen.
     *
     * @param object objet to check return
     * @param error_text Fehler Message
     * @param <T>    Return Object generisch
     * @return Object
     * @throws ZenlatroException im Fall ein Problem mit der Datei
     */
    private <T> T CheckNP(T object, String error_text) throws Exception
    {
        if (object == null)
        {
            throw new ZenlatroException(error_text);
        }

        return object;
    }

    /**
     * Es kann eine NullPointerException geben. Anstatt die if Zeile für jede Prüfung zu schreiben
     * = CheckNullPointer. camt053 Datei ist sehr kompliziert und verschachtelt um gegebenen Object
     * Return zu prüfen.
     *
     * @param object objet to check return
     * @param <T>    Return Object generisch
     * @return Object
     * @throws ZenlatroException im Fall ein Problem mit der Datei
     */
    private <T> T CheckNP(ThrowingSupplier<T> object) throws ZenlatroException
    {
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
     * Ein Neue Konto-Auszug erzeugen und Informations einfügen
     *
     * @param camt053v8Document Camt053 Document
     * @return Neue Konto-Auszug
     * @throws Exception im Fall ein Problem mit der Datei
     */
    private Camt053v8KontoAuszug CreateKontoAuszug(Document camt053v8Document) throws Exception
    {
        Camt053v8KontoAuszug bank_auszug = new Camt053v8KontoAuszug();
        Camt053v8Buchungen bank_buchungen = null;
        // Only the first PRCD balance becomes the opening balance. Later PRCD entries, for example
        // from further statements in the same document, are ignored.
        boolean first_anfang_saldo_occurrence = true;

        List<AccountStatement9> accountStatement2List = ExHelper.Execute(() -> camt053v8Document.getBkToCstmrStmt().getStmt());
        // All statements of the document go into one Auszug. The sequence number and the closing
        // and available balances are overwritten, so the last statement's values win, while the
        // bookings of all statements are collected.
        for (AccountStatement9 accountStatement2 : accountStatement2List)
        {
            bank_auszug.SetAuszugsNummer(CheckNP("" + accountStatement2.getElctrncSeqNb()));

            // Bal and Ntry are mandatory here. A statement without balances or without entries
            // makes the whole file fail.
            List<CashBalance8> cash_balance_list = CheckNP(accountStatement2.getBal());
            for (CashBalance8 cash_balance : cash_balance_list)
            {
                // Anything other than CRDT is mapped to DEBIT in every balance branch below.
                CreditDebitCode credit_debit_indicator = CheckNP(cash_balance.getCdtDbtInd());

                String code = ExHelper.Execute(() -> cash_balance.getTp().getCdOrPrtry().getCd());
                // Balance types without a case (for example interim balances) and proprietary
                // balances without a Cd are skipped silently by the default branch.
                switch (StringHelper.GetText(code))
                {
                    case "PRCD":
                        if (first_anfang_saldo_occurrence)
                        {
                            if (credit_debit_indicator == CreditDebitCode.CRDT)
                            {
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

                    // CLBD, CLAV and FWAV carry no first-occurrence flag, so each later occurrence
                    // overwrites the earlier one.
                    case "CLBD":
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
                    case "CLAV":
                        if (credit_debit_indicator == CreditDebitCode.CRDT)
                        {
                            bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
                        }
                        else
                        {
                            bank_auszug.SetAktuellervalutenSaldoKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
                        }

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

            List<ReportEntry10> report_entry_list = CheckNP(accountStatement2.getNtry());
            for (ReportEntry10 reportEntry2 : report_entry_list)
            {
                bank_buchungen = CreateBuchungen(reportEntry2, camt053v8Document);

                if (bank_auszug != null)
                {
                    bank_auszug.GetAlleBuchungenListCamt053().add(bank_buchungen);
                }
            }
        }

        return bank_auszug;
    }

    /**
     * Währung von cash Balance
     *
     * @param cash_balance CashBalance
     * @return Waehrung
     * @throws Exception im Fall ein Problem mit der Datei
     */
    private String GetCashBalanceCurrency(CashBalance8 cash_balance) throws Exception
    {
        return StringHelper.GetText(ExHelper.Execute(() -> cash_balance.getAmt().getCcy()));
    }

    /**
     * Betrag von cash Balance
     *
     * @param cash_balance CashBalance
     * @return Betrag
     * @throws Exception im Fall ein Problem mit der Datei
     */
    private long GetCashBalanceAmount(CashBalance8 cash_balance) throws Exception
    {
        // The amount is stored in cents: 123.45 gives 12345, 123.4 gives 12340 and 123 gives 12300.
        return ExHelper
                .Execute(() -> CheckNP(cash_balance.getAmt().getValue()).setScale(2, RoundingMode.HALF_UP).unscaledValue().longValue());
    }

    /**
     * Datum von cash Balance
     *
     * @param cash_balance CashBalance
     * @return Data
     * @throws Exception im Fall ein Problem mit der Datei
     */
    private Date GetCashBalanceDatum(CashBalance8 cash_balance) throws Exception
    {
        // Only the date variant Dt is read. A balance given with DtTm ends up in the ExHelper path
        // like any other failure.
        return ExHelper
                .Execute(() -> CheckNP(cash_balance.getDt().getDt().toGregorianCalendar().getTime()));
    }

    /**
     * Ein Neue Buchune erzeugen und Informations aus der Camt053 Datei einfügen
     *
     * @param reportEntry Report Entry
     * @param camt053Document Camt053 Document
     * @return Neue Buchung
     * @throws Exception im Fall ein Problem mit der Datei
     */
    private Camt053v8Buchungen CreateBuchungen(ReportEntry10 reportEntry, Document camt053Document)
            throws Exception
    {
        Camt053v8Buchungen bank_buchungen = new Camt053v8Buchungen();

        // The booking date is mandatory through CheckNP and is converted through ZonedDateTime, so
        // the time zone of the XML value is respected.
        bank_buchungen.SetBuchungDatum(ExHelper
                .Execute(() -> Date.from(Instant.from(CheckNP(reportEntry.getBookgDt().getDt())
                        .toGregorianCalendar().toZonedDateTime()))));

        // The value date is optional. Dt is preferred over DtTm, and a value date with neither
        // gives null.
        Date valueDate = Optional.ofNullable(reportEntry)
                .map(ReportEntry10::getValDt)
                .map(valDt -> {
                    if (valDt.getDt() != null) {
                        return valDt.getDt().toGregorianCalendar().getTime();
                    } else if (valDt.getDtTm() != null) {
                        return Date.from(valDt.getDtTm().toGregorianCalendar().toZonedDateTime().toInstant());
                    }
                    return null;
                })
                .orElse(null);

        bank_buchungen.SetBuchungenEntryDatum(valueDate);

        bank_buchungen.SetBuchungKontoReferenz(StringHelper.GetText(reportEntry.getAcctSvcrRef()));

        // Decides where the booking text comes from. If true, AddtlNtryInf is used; otherwise the
        // first unstructured remittance line of each entry detail.
        boolean is_standard = UseAddtlNtryInfOrUstrd(reportEntry.getAddtlNtryInf(),
                StapelFormatHelper.StapelFormat.CAMT053);

        if (is_standard)
        {
            bank_buchungen.SetComment(CheckNP(StringHelper.GetText(reportEntry.getAddtlNtryInf())));
        }

        // In cents as for balances: 50 and 50.00 both give 5000. The sign comes only from
        // CdtDbtInd and is never taken from the amount.
        bank_buchungen.SetBuchungAmount(ExHelper
                .Execute(() -> reportEntry.getAmt().getValue().setScale(2, RoundingMode.HALF_UP).unscaledValue().longValue()));

        // Each entry detail writes to the same booking, so with several NtryDtls the values of the
        // last one remain.
        List<EntryDetails9> entryDetails1List = CheckNP(reportEntry.getNtryDtls());
        for (EntryDetails9 entryDetails1 : entryDetails1List)
        {
            // Only the first transaction of a detail supplies the counterparty data for a
            // non-batch entry.
            EntryTransaction10 entry_transaction = ListHelper
                    .GetFirstElement(CheckNP(entryDetails1.getTxDtls()));

            if (!is_standard)
            {
                Optional.ofNullable(entry_transaction)
                    .map(EntryTransaction10::getRmtInf)
                    .map(RemittanceInformation16::getUstrd)
                    .filter(list -> !list.isEmpty())
                    .map(list -> StringHelper.GetText(ListHelper.GetFirstElement(list)))
                    .ifPresent(bank_buchungen::SetComment);
            }

            // A non-batch debit takes the creditor as counterparty, and a credit takes the debtor.
            // An indicator that is neither leaves direction and counterparty unset.
            if (entryDetails1.getBtch() == null)
            {
                if (CreditDebitCode.DBIT == CheckNP(reportEntry.getCdtDbtInd()))
                {
                    bank_buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
                    
                    String cdtrIban = Optional.ofNullable(entry_transaction)
                        .map(EntryTransaction10::getRltdPties)
                        .map(TransactionParties6::getCdtrAcct)
                        .map(CashAccount38::getId)
                        .map(AccountIdentification4Choice::getIBAN)
                        .orElse(null);
                    bank_buchungen.SetKontoInhaberIBAN(StringHelper.GetText(cdtrIban));
                    
                    String creditorName = Optional.ofNullable(entry_transaction)
                        .map(EntryTransaction10::getRltdPties)
                        .map(TransactionParties6::getCdtr)
                        .map(Party40Choice::getPty)
                        .map(PartyIdentification135::getNm)
                        .orElse(null);
                    bank_buchungen.SetKontoInhaberInformation(StringHelper.GetText(creditorName));
                }

                if (CreditDebitCode.CRDT == CheckNP(reportEntry.getCdtDbtInd()))
                {
                    bank_buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.CREDIT);
                    
                    String debtorIban = Optional.ofNullable(entry_transaction)
                        .map(EntryTransaction10::getRltdPties)
                        .map(TransactionParties6::getDbtrAcct)
                        .map(CashAccount38::getId)
                        .map(AccountIdentification4Choice::getIBAN)
                        .orElse(null);
                    bank_buchungen.SetKontoInhaberIBAN(StringHelper.GetText(debtorIban));
                    
                    String debtorName = Optional.ofNullable(entry_transaction)
                        .map(EntryTransaction10::getRltdPties)
                        .map(TransactionParties6::getDbtr)
                        .map(Party40Choice::getPty)
                        .map(PartyIdentification135::getNm)
                        .orElse(null);
                    bank_buchungen.SetKontoInhaberInformation(StringHelper.GetText(debtorName));
                }
            }
            else
            {
                // For batches only debits are handled. A batch credit gets no direction and no
                // counterparty from this block.
                List<EntryTransaction10> entry_transaction_list;
                if (CreditDebitCode.DBIT == CheckNP(reportEntry.getCdtDbtInd()))
                {
                    entry_transaction_list = entryDetails1.getTxDtls();

                    // Each pass overwrites the previous one, so the last transaction's creditor is
                    // kept.
                    for (EntryTransaction10 entryTransaction2 : entry_transaction_list)
                    {
                        bank_buchungen.SetBuchungenKreditOderDebit(MT940BankKonto.SollHabenKennung.DEBIT);
                        if (entryTransaction2.getRltdPties() != null && entryTransaction2.getRltdPties().getCdtr() != null)
                        {
                            String crdtrName = Optional.ofNullable(entryTransaction2)
                                .map(EntryTransaction10::getRltdPties)
                                .map(TransactionParties6::getCdtr)
                                .map(Party40Choice::getPty)
                                .map(PartyIdentification135::getNm)
                                .orElse(null);
                            bank_buchungen.SetKontoInhaberInformation(StringHelper.GetText(crdtrName));
                        }

                        String cdtrIban = Optional.ofNullable(entryTransaction2)
                            .map(EntryTransaction10::getRltdPties)
                            .map(TransactionParties6::getCdtrAcct)
                            .map(CashAccount38::getId)
                            .map(AccountIdentification4Choice::getIBAN)
                            .orElse(null);
                        bank_buchungen.SetKontoInhaberIBAN(StringHelper.GetText(cdtrIban));
                    }
                }
            }
            
            // The transaction type is the proprietary bank transaction code of the first
            // transaction. It is evaluated for every detail, so the last detail wins.
            String transactionType = Optional.ofNullable(entry_transaction)
                .map(EntryTransaction10::getBkTxCd)
                .map(BankTransactionCodeStructure4::getPrtry)
                .map(ProprietaryBankTransactionCodeStructure1::getCd)
                .orElse(null);
            bank_buchungen.SetTransactionType(StringHelper.GetText(transactionType));
        }

        return bank_buchungen;
    }

}
