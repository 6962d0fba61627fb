/*
 * Defines int codes for the texts that can be produced for a Buchungperiode, on top of those
 * inherited from object_text. The values run without gaps from 23700 to 23710. The summe_ codes
 * from 23706 to 23710 follow the status, export and naming codes.
 */
package de.zenlatro.core.persistent.konstanten;

/** Konstanten für Texts für Objekte Buchungperiode. Werden zusätzlich zu object_text verwendet
 *
 * @see         object_text
 */

public class buchungperiode_text extends object_text {

				public final static int versiegelt = 23700;
				public final static int versiegelung_datum = 23701;
				public final static int export = 23702;
				public final static int export_datum = 23703;
				public final static int periode = 23704;
				public final static int bezeichnung = 23705;
				public final static int summe_buchungen = 23706;
				public final static int summe_erlöse = 23707;
				public final static int summe_aufwand = 23708;
				public final static int summe_vorsteuer = 23709;
				public final static int summe_umsatzsteuer = 23710;

}
