package de.mt940;

import de.zenlatro.core.config.LocalConfig;

/**
 * Das Format, in dem Kontoauszüge für den Buchungsstapel eingelesen werden.
 */
public class StapelFormatHelper
{
	/**
	 * MT949 ist die MT940-Variante, deren Umsatzzeile nach der Soll/Haben-Kennung ein extra "R"
	 * trägt.
	 */
	public enum StapelFormat
	{
		/**
		 * Constant names are matched against the configured string, so renaming one changes which
		 * configuration value selects it.
		 */
		MT940, MT949, CAMT052, CAMT053
	}

	public static final String STAPEL_FORMAT = "STAPEL_FORMAT";

	/**
	 * Das aktuelle Importformat aus der lokalen Konfiguration (Schlüssel STAPEL_FORMAT), ohne
	 * Eintrag MT940.
	 */
	public static StapelFormat GetCurrentFormat()
	{
		String format = LocalConfig.GetKey(STAPEL_FORMAT);
		for (StapelFormat stapel_format : StapelFormat.values())
		{
			// The match is exact and case-sensitive, so a missing key, a lower-case name or an
			// unknown value falls through to MT940.
			if (stapel_format.name().equals(format))
			{
				return stapel_format;
			}
		}
		return StapelFormat.MT940;
	}
}
