/*
 * Defines ten int codes, 9000 to 9009 with no gaps, extending object_text. Each is a compile-time
 * constant, so Java copies its value into every class that uses it, and changing a number means
 * recompiling those classes.
 */
package de.zenlatro.core.persistent.konstanten;

public class anlageparam_text extends object_text {

	public static final int anlage_doc_name = 		9000;
	public static final int anlage_doc_aktenzeichen = 9001;

	public static final int anlage_doc_datum = 		9002;
	public static final int doc_name = 				9003;
	public static final int anlage_name = 			9004;
	public static final int anlage_stempel_name = 	9005;

	public static final int anlage_doc_typ = 		9006;

	public static final int anlage_doc_absender_oder_empfänger = 		9007;
	public static final int anlage_is_pdf = 		9008;
	public static final int anlage_is_aktuell = 	9009;

}
