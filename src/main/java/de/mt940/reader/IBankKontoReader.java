package de.mt940.reader;

import de.mt940.StapelFormatHelper;

import java.util.List;

/**
 * Liest alle Bankkonten einer Kontoauszugs-Datei.
 */
public interface IBankKontoReader
{
	public List<IBankKonto> GetAlleBankKontoVonFile(String file) throws Exception;

	/**
	 * Entscheidet, woher der Buchungstext einer CAMT-Buchung kommt: true nimmt AddtlNtryInf,
	 * false den unstrukturierten Verwendungszweck (Ustrd) der Buchungsdetails. AddtlNtryInf wird
	 * genommen, wenn die Buchung einen solchen Text hat; format ist das Format der gelesenen Datei.
	 */
	public default boolean UseAddtlNtryInfOrUstrd(String addtlNtryInf, StapelFormatHelper.StapelFormat format)
	{
		// A null, empty or whitespace-only AddtlNtryInf falls back to Ustrd. The format is not
		// consulted here, so readers that need a per-format choice override this.
		return addtlNtryInf != null && !addtlNtryInf.trim().isEmpty();
	}
}
