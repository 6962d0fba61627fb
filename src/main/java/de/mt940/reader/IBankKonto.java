package de.mt940.reader;

import java.util.List;

/**
 * Ein Bankkonto, wie es ein Kontoauszugs-Reader (MT940, CAMT052, CAMT053, CSV) aus einer Datei
 * liest: Auftragsreferenz, Kontobezeichnung und die Kontoauszüge.
 */
public interface IBankKonto
{
	public String GetAuftragsreferenzNummer();

	public String GetKontobezeichnung();

	/**
	 * MT940BankKonto returns a fresh copy here, so adding to it changes nothing.
	 */
	public List<IBankKontoAuszug> GetAlleAuszug();
}
