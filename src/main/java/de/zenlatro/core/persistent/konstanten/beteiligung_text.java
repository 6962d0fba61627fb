/*
 * Defines int codes for the texts that can be produced for a Beteiligung, on top of those
 * inherited from object_text. The values run from 6201 to 6251, far below the 21200 and 22100
 * ranges of beteiligung_get and beteiligung_set, and each value appears once here. The constants
 * beteiligung_get.beteiligung_text and beteiligung_set.beteiligung_text share this class's name,
 * but they are plain ints and do not refer to this class.
 */
package de.zenlatro.core.persistent.konstanten;

/** Texts für Beteiligung. Werden zusätzlich zu object_text verwendet
 *
 * @see         object_text
 */

public class beteiligung_text extends object_text {

	public final static int person = 6201;
	public final static int person_name = 6202;
	public final static int person_anschrift_komplett = 6203;
	public final static int person_anschrift_strasse = 6204;
	public final static int person_anschrift_plzort = 6205;
	public final static int art = 6206;
	/**
	 * No constant takes 6207, so aktewegen is 6208.
	 */
	public final static int aktewegen = 6208;
	public final static int akte_whats_this = 6209;
	public final static int ihrzeichen = 6210;
	public final static int insachen = 6211;
	public final static int schadennummer = 6212;
	public final static int versicherungnummer = 6213;
	public final static int vertragnummer = 6214;
	public final static int selbsttyp = 6215;
	public final static int selbstzeichen = 6216;
	public final static int name_inso = 6217;
	public final static int person_rechtsform = 6218;
	public final static int selbsttyp_zwei = 6219;
	public final static int selbstzeichen_zwei = 6220;
	public final static int beteiligungsart = 6221;
	public final static int person_vorname = 6222;
	public final static int person_komplett = 6223;
	public final static int person_namevorname = 6224;
	public final static int person_vornamename = 6225;
	/**
	 * The rtf_ codes form their own run from 6226 to 6233, apart from the plain person, anschrift
	 * and ansprechpartner codes, so each of those texts has two separate numbers.
	 */
	public final static int rtf_person = 6226;
	public final static int rtf_anschrift = 6227;
	public final static int rtf_telefon = 6228;
	public final static int rtf_telefax = 6229;
	public final static int rtf_bank = 6230;
	public final static int rtf_mail = 6231;
	public final static int rtf_betreff = 6232;
	public final static int rtf_ansprechpartner = 6233;
	public final static int ansprechpartner = 6234;

	public final static int filiale_strasse = 6235;
	public final static int filiale_plz_ort = 6236;
	public final static int telefon = 6237;
	public final static int telefax = 6238;
	public final static int anschrift = 6239;
	public final static int email_address = 6240;
	public final static int email_display_address = 6241;
	public final static int rtf_akte = 6242;
	public final static int aktestatus = 6243;
	public final static int beteiligungsart_name = 6244;
	/**
	 * Java allows ü in identifiers, but the source must be compiled with an encoding that reads it
	 * as the same letter, or references to this name stop matching.
	 */
	public final static int html_person_übersicht = 6245;
	public final static int html_akte_übersicht = 6246;
	public final static int html_beteiligung_name_tree = 6247;
	public final static int akte_aktenzeichen_insachen = 6248;
	public final static int akte_aktenzeichen = 6249;
	public final static int akte_insachen = 6250;
	/**
	 * akte_wegen (6251) and aktewegen (6208) are different codes, even though their names are
	 * nearly the same.
	 */
	public final static int akte_wegen = 6251;

}
