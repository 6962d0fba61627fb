/*
 * Keeps static lookup tables that link German country names, two-letter country codes and
 * currencies, and answers queries against them for a current country that is fixed to DE. Init
 * must run once before any lookup. It fills the name-to-code table, inverts it into code-to-name,
 * fills the currency entry per country code, then indexes those entries by currency ISO code.
 * Until then all four maps are empty, so name and code lookups return "" and GetAlleLänder returns
 * an empty list. Most currency and country queries fall back to the current country or its
 * currency when the key they are given is unknown.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.config.LocalConfig;
import de.zenlatro.core.signal.SignalCore;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * All members are static, so every caller shares one set of maps, filled by Init.
 */
public class LaenderInfo {
	/**
	 * Package-private short codes. DE holds the same value as the public DEUTSCHLAND and AT the
	 * same as ÖSTERREICH, so either name matches the same map keys.
	 */
	static final String AT="AT";
	static final String DE = "DE";
	static final String FR = "FR";
	static final String IT = "IT";
	static final String PL = "PL";
	static final String UK = "UK";

	/**
	 * German country name to two-letter code, for example "Polen" to "PL". Written only by Init.
	 */
	protected static final HashMap<String, String> m_land_kürzel_map = new HashMap<>();
	/**
	 * Inverse of m_land_kürzel_map, built from it at the end of its filling in Init. Its key set
	 * is what IsLand tests against.
	 */
	protected static final HashMap<String, String> m_kürzel_land_map = new HashMap<>();
	/**
	 * Country code to one packed currency entry of the form
	 * <iso>…</iso><name>…</name><kürzel>…</kürzel>. The lookups pull single fields out of it with
	 * StringHelper.GetTag by tag name.
	 */
	protected static final HashMap<String, String> m_land_währung_map = new HashMap<>();
	/**
	 * Currency ISO code to the same packed entry, derived in Init from m_land_währung_map so that
	 * a symbol can be found by currency code instead of by country.
	 */
	protected static final HashMap<String, String> m_iso_währung_map = new HashMap<>();
	
	/**
	 * Only ConnectLanguageChanged uses this in the code shown here; it passes each receiver and
	 * slot straight to it.
	 */
	static SignalCore m_language_changed = new SignalCore();
	
	/**
	 * Public codes for callers. ENGLAND holds "EN", which the language list uses and which is not
	 * a key of the country-code table filled by Init.
	 */
	public static final String DEUTSCHLAND="DE";
	public static final String POLEN="PL";
	public static final String NIEDERLANDE="NL";
	public static final String ÖSTERREICH="AT";
	public static final String FRANKREICH="FR";
	public static final String ENGLAND="EN";
	
	public static final String WÄHRUNG_EUR="EUR";
	
	/**
	 * Builds a new list on each call, so callers may change it freely. The order is DE, EN, NL,
	 * PL.
	 */
	public static List<String> GetSprachIsoList() {
		List<String> sprachlist = new LinkedList<>();
		sprachlist.add(DE);
		sprachlist.add(ENGLAND);
		sprachlist.add(NIEDERLANDE);
		sprachlist.add(POLEN);
		return sprachlist;
	}
	
	/**
	 * Reads LocalConfig.IsDebug on every call instead of caching it, so the result follows the
	 * current debug setting. In debug mode it returns DE, NL, PL; otherwise it returns only DE.
	 */
	public static List<String> GetRechtsraumIsoList() {
		List<String> sprachlist = new LinkedList<>();
		if (LocalConfig.IsDebug()) {
			sprachlist.add(DE);
			sprachlist.add(NIEDERLANDE);
			sprachlist.add(POLEN);
		}
		else {
			sprachlist.add(DE);
		}
		return sprachlist;
	}
	
	
	/**
	 * Each put overwrites the value under an equal key, so a second call writes the same values
	 * again. The ISO index below only adds missing keys, so its contents also stay the same.
	 */
	public static void Init() {
		// Keys are the display names returned by GetAlleLänder and GetLand; values are the codes
		// that the currency table and GetLandISO use.
		m_land_kürzel_map.put("Afghanistan", "AF");
		m_land_kürzel_map.put("Ägypten", "EG");
		m_land_kürzel_map.put("Albanien", "AL");
		m_land_kürzel_map.put("Algerien", "DZ");
		m_land_kürzel_map.put("Andorra", "AD");
		m_land_kürzel_map.put("Angola", "AO");
		m_land_kürzel_map.put("Anguilla", "AI");
		m_land_kürzel_map.put("Antarktis", "AQ");
		m_land_kürzel_map.put("Antigua und Barbuda", "AG");
		m_land_kürzel_map.put("Äquatorial Guinea", "GQ");
		m_land_kürzel_map.put("Argentinien", "AR");
		m_land_kürzel_map.put("Armenien", "AM");
		m_land_kürzel_map.put("Aruba", "AW");
		m_land_kürzel_map.put("Aserbaidschan", "AZ");
		m_land_kürzel_map.put("Äthiopien", "ET");
		m_land_kürzel_map.put("Australien", "AU");
		m_land_kürzel_map.put("Bahamas", "BS");
		m_land_kürzel_map.put("Bahrain", "BH");
		m_land_kürzel_map.put("Bangladesh", "BD");
		m_land_kürzel_map.put("Barbados", "BB");
		m_land_kürzel_map.put("Belgien", "BE");
		m_land_kürzel_map.put("Belize", "BZ");
		m_land_kürzel_map.put("Benin", "BJ");
		m_land_kürzel_map.put("Bermudas", "BM");
		m_land_kürzel_map.put("Bhutan", "BT");
		m_land_kürzel_map.put("Birma", "MM");
		m_land_kürzel_map.put("Bolivien", "BO");
		m_land_kürzel_map.put("Bosnien-Herzegowina", "BA");
		m_land_kürzel_map.put("Botswana", "BW");
		m_land_kürzel_map.put("Bouvet Inseln", "BV");
		m_land_kürzel_map.put("Brasilien", "BR");
		m_land_kürzel_map.put("Britisch-Indischer Ozean", "IO");
		m_land_kürzel_map.put("Brunei", "BN");
		m_land_kürzel_map.put("Bulgarien", "BG");
		m_land_kürzel_map.put("Burkina Faso", "BF");
		m_land_kürzel_map.put("Burundi", "BI");
		m_land_kürzel_map.put("Chile", "CL");
		m_land_kürzel_map.put("China", "CN");
		m_land_kürzel_map.put("Christmas Island", "CX");
		m_land_kürzel_map.put("Cook Inseln", "CK");
		m_land_kürzel_map.put("Costa Rica", "CR");
		m_land_kürzel_map.put("Dänemark", "DK");
		m_land_kürzel_map.put("Deutschland", "DE");
		m_land_kürzel_map.put("Djibuti", "DJ");
		m_land_kürzel_map.put("Dominika", "DM");
		m_land_kürzel_map.put("Dominikanische Republik", "DO");
		m_land_kürzel_map.put("Ecuador", "EC");
		m_land_kürzel_map.put("El Salvador", "SV");
		m_land_kürzel_map.put("Elfenbeinküste", "CI");
		m_land_kürzel_map.put("Eritrea", "ER");
		m_land_kürzel_map.put("Estland", "EE");
		m_land_kürzel_map.put("Falkland Inseln", "FK");
		m_land_kürzel_map.put("Färöer Inseln", "FO");
		m_land_kürzel_map.put("Fidschi", "FJ");
		m_land_kürzel_map.put("Finnland", "FI");
		m_land_kürzel_map.put("Frankreich", "FR");
		m_land_kürzel_map.put("französisch Guyana", "GF");
		m_land_kürzel_map.put("Französisch Polynesien", "PF");
		m_land_kürzel_map.put("Französisches Süd-Territorium", "TF");
		m_land_kürzel_map.put("Gabun", "GA");
		m_land_kürzel_map.put("Gambia", "GM");
		m_land_kürzel_map.put("Georgien", "GE");
		m_land_kürzel_map.put("Ghana", "GH");
		m_land_kürzel_map.put("Gibraltar", "GI");
		m_land_kürzel_map.put("Grenada", "GD");
		m_land_kürzel_map.put("Griechenland", "GR");
		m_land_kürzel_map.put("Grönland", "GL");
		m_land_kürzel_map.put("Großbritannien", "UK");
		m_land_kürzel_map.put("Guadeloupe", "GP");
		m_land_kürzel_map.put("Guam", "GU");
		m_land_kürzel_map.put("Guatemala", "GT");
		m_land_kürzel_map.put("Guinea", "GN");
		m_land_kürzel_map.put("Guinea Bissau", "GW");
		m_land_kürzel_map.put("Guyana", "GY");
		m_land_kürzel_map.put("Haiti", "HT");
		m_land_kürzel_map.put("Heard und McDonald Islands", "HM");
		m_land_kürzel_map.put("Honduras", "HN");
		m_land_kürzel_map.put("Hong Kong", "HK");
		m_land_kürzel_map.put("Indien", "IN");
		m_land_kürzel_map.put("Indonesien", "ID");
		m_land_kürzel_map.put("Irak", "IQ");
		m_land_kürzel_map.put("Iran", "IR");
		m_land_kürzel_map.put("Irland", "IE");
		m_land_kürzel_map.put("Island", "IS");
		m_land_kürzel_map.put("Israel", "IL");
		m_land_kürzel_map.put("Italien", "IT");
		m_land_kürzel_map.put("Jamaika", "JM");
		m_land_kürzel_map.put("Japan", "JP");
		m_land_kürzel_map.put("Jemen", "YE");
		m_land_kürzel_map.put("Jordanien", "JO");
		m_land_kürzel_map.put("Kaiman Inseln", "KY");
		m_land_kürzel_map.put("Kambodscha", "KH");
		m_land_kürzel_map.put("Kamerun", "CM");
		m_land_kürzel_map.put("Kanada", "CA");
		m_land_kürzel_map.put("Kap Verde", "CV");
		m_land_kürzel_map.put("Kasachstan", "KZ");
		m_land_kürzel_map.put("Kenia", "KE");
		m_land_kürzel_map.put("Kirgisistan", "KG");
		m_land_kürzel_map.put("Kiribati", "KI");
		m_land_kürzel_map.put("Kokosinseln", "CC");
		m_land_kürzel_map.put("Kolumbien", "CO");
		m_land_kürzel_map.put("Komoren", "KM");
		m_land_kürzel_map.put("Kongo", "CG");
		m_land_kürzel_map.put("Kosovo", "XK");
		m_land_kürzel_map.put("Kongo, Demokratische Republik", "CD");
		m_land_kürzel_map.put("Kroatien", "HR");
		m_land_kürzel_map.put("Kuba", "CU");
		m_land_kürzel_map.put("Kuwait", "KW");
		m_land_kürzel_map.put("Laos", "LA");
		m_land_kürzel_map.put("Lesotho", "LS");
		m_land_kürzel_map.put("Lettland", "LV");
		m_land_kürzel_map.put("Libanon", "LB");
		m_land_kürzel_map.put("Liberia", "LR");
		m_land_kürzel_map.put("Libyen", "LY");
		m_land_kürzel_map.put("Liechtenstein", "LI");
		m_land_kürzel_map.put("Litauen", "LT");
		m_land_kürzel_map.put("Luxemburg", "LU");
		m_land_kürzel_map.put("Macao", "MO");
		m_land_kürzel_map.put("Madagaskar", "MG");
		m_land_kürzel_map.put("Malawi", "MW");
		m_land_kürzel_map.put("Malaysia", "MY");
		m_land_kürzel_map.put("Malediven", "MV");
		m_land_kürzel_map.put("Mali", "ML");
		m_land_kürzel_map.put("Malta", "MT");
		m_land_kürzel_map.put("Marianen", "MP");
		m_land_kürzel_map.put("Marokko", "MA");
		m_land_kürzel_map.put("Marshall Inseln", "MH");
		m_land_kürzel_map.put("Martinique", "MQ");
		m_land_kürzel_map.put("Mauretanien", "MR");
		m_land_kürzel_map.put("Mauritius", "MU");
		m_land_kürzel_map.put("Mayotte", "YT");
		m_land_kürzel_map.put("Mazedonien", "MK");
		m_land_kürzel_map.put("Mexiko", "MX");
		m_land_kürzel_map.put("Mikronesien", "FM");
		m_land_kürzel_map.put("Mocambique", "MZ");
		m_land_kürzel_map.put("Moldawien", "MD");
		m_land_kürzel_map.put("Monaco", "MC");
		m_land_kürzel_map.put("Mongolei", "MN");
		m_land_kürzel_map.put("Montenegro", "ME");
		m_land_kürzel_map.put("Montserrat", "MS");
		m_land_kürzel_map.put("Namibia", "NA");
		m_land_kürzel_map.put("Nauru", "NR");
		m_land_kürzel_map.put("Nepal", "NP");
		m_land_kürzel_map.put("Neukaledonien", "NC");
		m_land_kürzel_map.put("Neuseeland", "NZ");
		m_land_kürzel_map.put("Nicaragua", "NI");
		m_land_kürzel_map.put("Niederlande", "NL");
		m_land_kürzel_map.put("Niederländische Antillen", "AN");
		m_land_kürzel_map.put("Niger", "NE");
		m_land_kürzel_map.put("Nigeria", "NG");
		m_land_kürzel_map.put("Niue", "NU");
		m_land_kürzel_map.put("Nord Korea", "KP");
		m_land_kürzel_map.put("Norfolk Inseln", "NF");
		m_land_kürzel_map.put("Norwegen", "NO");
		m_land_kürzel_map.put("Oman", "OM");
		m_land_kürzel_map.put("Österreich", "AT");
		m_land_kürzel_map.put("Pakistan", "PK");
		m_land_kürzel_map.put("Palästina", "PS");
		m_land_kürzel_map.put("Palau", "PW");
		m_land_kürzel_map.put("Panama", "PA");
		m_land_kürzel_map.put("Papua Neuguinea", "PG");
		m_land_kürzel_map.put("Paraguay", "PY");
		m_land_kürzel_map.put("Peru", "PE");
		m_land_kürzel_map.put("Philippinen", "PH");
		m_land_kürzel_map.put("Pitcairn", "PN");
		m_land_kürzel_map.put("Polen", "PL");
		m_land_kürzel_map.put("Portugal", "PT");
		m_land_kürzel_map.put("Puerto Rico", "PR");
		m_land_kürzel_map.put("Katar", "QA");
		m_land_kürzel_map.put("Reunion", "RE");
		m_land_kürzel_map.put("Ruanda", "RW");
		m_land_kürzel_map.put("Rumänien", "RO");
		m_land_kürzel_map.put("Russland", "RU");
		m_land_kürzel_map.put("Saint Lucia", "LC");
		m_land_kürzel_map.put("Zambia", "ZM");
		m_land_kürzel_map.put("Amerikanisch-Samoa", "AS");
		m_land_kürzel_map.put("Samoa", "WS");
		m_land_kürzel_map.put("San Marino", "SM");
		m_land_kürzel_map.put("Sao Tome", "ST");
		m_land_kürzel_map.put("Saudi Arabien", "SA");
		m_land_kürzel_map.put("Schweden", "SE");
		m_land_kürzel_map.put("Schweiz", "CH");
		m_land_kürzel_map.put("Senegal", "SN");
		m_land_kürzel_map.put("Serbien", "RS");
		m_land_kürzel_map.put("Seychellen", "SC");
		m_land_kürzel_map.put("Sierra Leone", "SL");
		m_land_kürzel_map.put("Singapur", "SG");
		m_land_kürzel_map.put("Slowakei -slowakische Republik-", "SK");
		m_land_kürzel_map.put("Slowenien", "SI");
		m_land_kürzel_map.put("Solomon Inseln", "SB");
		m_land_kürzel_map.put("Somalia", "SO");
		m_land_kürzel_map.put("South Georgia, South Sandwich Isl.", "GS");
		m_land_kürzel_map.put("Spanien", "ES");
		m_land_kürzel_map.put("Sri Lanka", "LK");
		m_land_kürzel_map.put("St. Helena", "SH");
		m_land_kürzel_map.put("St. Kitts Nevis Anguilla", "KN");
		m_land_kürzel_map.put("St. Pierre und Miquelon", "PM");
		m_land_kürzel_map.put("St. Vincent", "VC");
		m_land_kürzel_map.put("Süd Korea", "KR");
		m_land_kürzel_map.put("Südafrika", "ZA");
		m_land_kürzel_map.put("Sudan", "SD");
		m_land_kürzel_map.put("Suriname", "SR");
		m_land_kürzel_map.put("Svalbard und Jan Mayen Islands", "SJ");
		m_land_kürzel_map.put("Swasiland", "SZ");
		m_land_kürzel_map.put("Syrien", "SY");
		m_land_kürzel_map.put("Tadschikistan", "TJ");
		m_land_kürzel_map.put("Taiwan", "TW");
		m_land_kürzel_map.put("Tansania", "TZ");
		m_land_kürzel_map.put("Thailand", "TH");
		m_land_kürzel_map.put("Timor", "TP");
		m_land_kürzel_map.put("Togo", "TG");
		m_land_kürzel_map.put("Tokelau", "TK");
		m_land_kürzel_map.put("Tonga", "TO");
		m_land_kürzel_map.put("Trinidad Tobago", "TT");
		m_land_kürzel_map.put("Tschad", "TD");
		m_land_kürzel_map.put("Tschechien", "CZ");
		m_land_kürzel_map.put("Tunesien", "TN");
		m_land_kürzel_map.put("Türkei", "TR");
		m_land_kürzel_map.put("Turkmenistan", "TM");
		m_land_kürzel_map.put("Turks und Kaikos Inseln", "TC");
		m_land_kürzel_map.put("Tuvalu", "TV");
		m_land_kürzel_map.put("Uganda", "UG");
		m_land_kürzel_map.put("Ukraine", "UA");
		m_land_kürzel_map.put("Ungarn", "HU");
		m_land_kürzel_map.put("Uruguay", "UY");
		m_land_kürzel_map.put("Usbekistan", "UZ");
		m_land_kürzel_map.put("Vanuatu", "VU");
		m_land_kürzel_map.put("Vatikan", "VA");
		m_land_kürzel_map.put("Venezuela", "VE");
		m_land_kürzel_map.put("Vereinigte Arabische Emirate", "AE");
		m_land_kürzel_map.put("Vereinigte Staaten von Amerika", "US");
		m_land_kürzel_map.put("Vietnam", "VN");
		m_land_kürzel_map.put("Virgin Island (Brit.)", "VG");
		m_land_kürzel_map.put("Virgin Island (USA)", "VI");
		m_land_kürzel_map.put("Wallis et Futuna", "WF");
		m_land_kürzel_map.put("Weißrußland", "BY");
		m_land_kürzel_map.put("Westsahara", "EH");
		m_land_kürzel_map.put("Zentralafrikanische Republik", "CF");
		m_land_kürzel_map.put("Simbabwe", "ZW");
		m_land_kürzel_map.put("Zypern", "CY");

		// Inverts name to code into code to name. If two names ever share a code, the name visited
		// last wins, and HashMap iteration order is not defined. With the data above,
		// GetLand("NL") returns "Niederlande".
		Set<String> landliste = m_land_kürzel_map.keySet();
		Iterator<String> land_it = landliste.iterator();
		while (land_it.hasNext()) {
			String land = land_it.next();
			String kürzel = m_land_kürzel_map.get(land);
			m_kürzel_land_map.put(kürzel, land);
		}
		
		// Every euro country gets an identical entry string. This is why it does not matter which
		// of them the ISO index below meets first for EUR.
		m_land_währung_map.put("DE", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("AT", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("FR", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("IT", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("NL", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("BE", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("LU", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("ES", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("PT", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("FI", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("IE", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("GR", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("AD", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("MT", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("MC", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("SM", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("SI", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("VA", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		m_land_währung_map.put("CY", "<iso>EUR</iso><name>Euro</name><kürzel>€</kürzel>");
		

		// GB and UK carry the same GBP entry. The name table maps "Großbritannien" only to "UK",
		// so IsLand("GB") is false while GetWährungISO("GB") still returns "GBP".
		m_land_währung_map.put("CH", "<iso>CHF</iso><name>Schweizer Franken</name><kürzel>SFr.</kürzel>");
		m_land_währung_map.put("GB", "<iso>GBP</iso><name>Pfund Sterling</name><kürzel>£</kürzel>");
		m_land_währung_map.put("UK", "<iso>GBP</iso><name>Pfund Sterling</name><kürzel>£</kürzel>");
		m_land_währung_map.put("RS", "<iso>RSD</iso><name>Dinar</name><kürzel>Din.</kürzel>");
		m_land_währung_map.put("PL", "<iso>PLN</iso><name>Złoty</name><kürzel>zł</kürzel>");
		m_land_währung_map.put("CZ", "<iso>CZK</iso><name>Tschechische Krone</name><kürzel>Kč</kürzel>");
		m_land_währung_map.put("US", "<iso>USD</iso><name>US-Dollar</name><kürzel>$</kürzel>");
		m_land_währung_map.put("RU", "<iso>RUB</iso><name>Rubel</name><kürzel>R</kürzel>");
		m_land_währung_map.put("MX", "<iso>MXN</iso><name>Mexikanischer Peso</name><kürzel>Mex$</kürzel>");
		m_land_währung_map.put("JP", "<iso>JPY</iso><name>Yen</name><kürzel>¥</kürzel>");
		m_land_währung_map.put("CN", "<iso>CNY</iso><name>Yuan</name><kürzel>¥</kürzel>");
		m_land_währung_map.put("ID", "<iso>IDR</iso><name>Indonesische Rupiah</name><kürzel>Rp.</kürzel>");
		m_land_währung_map.put("IN", "<iso>INR</iso><name>Indische Rupie</name><kürzel>iR</kürzel>");
		m_land_währung_map.put("TH", "<iso>THB</iso><name>Baht</name><kürzel>Bt</kürzel>");
		m_land_währung_map.put("TR", "<iso>TRY</iso><name>Türkische Lira</name><kürzel>YTL</kürzel>");
		m_land_währung_map.put("IL", "<iso>ILS</iso><name>Schekel</name><kürzel>₪</kürzel>");
		m_land_währung_map.put("BG", "<iso>BGN</iso><name>Bulgarischer Lew</name><kürzel>лв</kürzel>");
		m_land_währung_map.put("RO", "<iso>RON</iso><name>Rumänischer Leu</name><kürzel>L</kürzel>");
		m_land_währung_map.put("NO", "<iso>NOK</iso><name>Norwegische Krone</name><kürzel>kr</kürzel>");
		m_land_währung_map.put("SE", "<iso>SEK</iso><name>Schwedische Krone</name><kürzel>Skr</kürzel>");
		m_land_währung_map.put("DK", "<iso>DKK</iso><name>Dänische Krone</name><kürzel>dkr</kürzel>");
		m_land_währung_map.put("IS", "<iso>ISK</iso><name>Isländische Krone</name><kürzel>ikr</kürzel>");
		m_land_währung_map.put("LV", "<iso>LVL</iso><name>Lats</name><kürzel>Ls</kürzel>");
		m_land_währung_map.put("EE", "<iso>EEK</iso><name>Estnische Krone</name><kürzel>kr</kürzel>");
		m_land_währung_map.put("LT", "<iso>LTL</iso><name>Litas</name><kürzel>Lt</kürzel>");
		m_land_währung_map.put("CA", "<iso>CAD</iso><name>Kanadischer Dollar</name><kürzel>C$</kürzel>");
		m_land_währung_map.put("AR", "<iso>ARS</iso><name>Argentinischer Peso</name><kürzel>arg$</kürzel>");
		m_land_währung_map.put("BR", "<iso>BRL</iso><name>Real</name><kürzel>R$</kürzel>");
		m_land_währung_map.put("CL", "<iso>CLP</iso><name>Chilenischer Peso</name><kürzel>chil$</kürzel>");
		
		// DM is stored under a key of the same shape as a country code, so GetWährungISO("DM")
		// returns "DM" rather than falling back to the current country.
		m_land_währung_map.put("DM", "<iso>DM</iso><name>Deutsche Mark</name><kürzel>DM</kürzel>");
		
		
		// first entry per currency ISO code wins
		landliste=m_land_währung_map.keySet();
		land_it = landliste.iterator();
		while (land_it.hasNext()) {
			String land = land_it.next();
			String eintrag = m_land_währung_map.get(land);
			// Among equal ISO codes the order does not matter here, because every group that
			// shares a code has identical strings: EUR, and GBP via GB and UK. Different
			// currencies with equal symbols, such as NOK and EEK with "kr", have different ISO
			// codes and keep separate keys.
			String iso = StringHelper.GetTag(eintrag, "iso");
			if (!m_iso_währung_map.containsKey(iso)) {
				m_iso_währung_map.put(iso, eintrag);
			}
		}
	}

	/**
	 * Copies the keys into a new list, so sorting or changing the result never touches the shared
	 * map. The list is rebuilt and sorted on every call.
	 */
	public static List<String> GetAlleLänder() {
		List<String> alleLänder = new LinkedList<>();
		Iterator<String> land_it = m_land_kürzel_map.keySet().iterator();
		while (land_it.hasNext()) {
			String land = land_it.next();
			alleLänder.add(land);
		}
		// Sorting with the locale collator puts "Ägypten" and "Äquatorial Guinea" among the A
		// names. A plain String.compareTo would put them after "Zypern", because 'Ä' has a higher
		// code point than every unaccented letter.
		Collections.sort(alleLänder, new CurrentComparator());
		return alleLänder;
	}
	
	/**
	 * Orders strings by the default-locale collator. Null handling comes from ICompareHelper: when
	 * isNull reports a null among the two texts, its compareNull gives the result.
	 */
	public static class CurrentComparator implements Comparator<String>, ICompareHelper {

		/**
		 * Created once when the class is initialized, so a later change of the JVM default locale
		 * does not change the sort order. The single instance is shared by all comparator objects.
		 */
		static Collator collator = Collator.getInstance(Locale.getDefault());

		@Override
		public int compare(String text_1, String text_2) {
			// This check must come first, because the collator is only ever given two texts that
			// isNull did not flag.
			if (isNull(text_1, text_2)) {
				return compareNull(text_1, text_2);
			}
			return collator.compare(text_1, text_2);
		}

	}

	/**
	 * Returns "" rather than null for an unknown name. The match is exact and case-sensitive, so
	 * "polen" gives "" while "Polen" gives "PL".
	 */
	public static String GetLandISO(String land) {
		if (m_land_kürzel_map.containsKey(land)) {
			return m_land_kürzel_map.get(land);
		}
		return "";
	}

	/**
	 * Returns "" for an unknown code. For example "UK" gives "Großbritannien", but "GB" and "EN"
	 * give "".
	 */
	public static String GetLand(String kürzel) {
		if (m_kürzel_land_map.containsKey(kürzel)) {
			return m_kürzel_land_map.get(kürzel);
		}
		return "";
	}

	/**
	 * Tests only the country-code table, not the currency table, so "DM" and "GB" return false
	 * even though both have currency entries.
	 */
	public static boolean IsLand(String kürzel) {
		return m_kürzel_land_map.containsKey(kürzel);
	}
	
	/**
	 * With the current code fixed to DE, this returns "Deutschland" after Init and "" before it.
	 */
	public static String GetCurrentLand() {
		return GetLand(GetCurrentLandISO());
	}

	/**
	 * Always returns the constant "DE"; no setting is read. Every "current" fallback in this class
	 * therefore resolves to Germany and the euro.
	 */
	public static String GetCurrentLandISO() {
		return DE;
	}
	
	/**
	 * The iso argument must not be null, because isEmpty is called on it directly. An empty string
	 * is replaced by "DE"; any other value, known or not, is returned unchanged.
	 */
	public static String CheckISO( String iso ) {
		if (iso.isEmpty()) {
			return GetCurrentLandISO();
		}
		return iso;
	}

	/**
	 * Gives "EUR" after Init, by way of the DE entry in the currency table.
	 */
	public static String GetCurrentWährungISO() {
		return GetWährungISO( GetCurrentLandISO() );
	}

	/**
	 * Chains current country, then its currency ISO, then its symbol: DE gives EUR, which gives
	 * "€".
	 */
	public static String GetCurrentWährungZeichen() {
		return GetWährungZeichen( GetCurrentWährungISO() );
	}
	
	/**
	 * Seven fixed strings, in fixed order, are returned only when the current country is
	 * DEUTSCHLAND. Since GetCurrentLandISO always returns "DE", that branch is taken on every
	 * call. Any other country would yield an empty list.
	 */
	public static List<String> GetPortoListe() {
		List<String> portoliste = new LinkedList<>();
		String land = GetCurrentLandISO();
		// DEUTSCHLAND and the returned DE have the same value, so equals matches here.
		if (land.equals(DEUTSCHLAND)) {
			portoliste.add("0,45 €");
			portoliste.add("0,62 €");
			portoliste.add("0,85 €");
			portoliste.add("1,45 €");
			portoliste.add("2,40 €");
			portoliste.add("3,90 €");
			portoliste.add("4,40 €");
		}
		return portoliste;
	}
	
	/**
	 * Computes exactly what GetCurrentWährungISO computes, so both always return the same value.
	 */
	public static String CurrentWährung() {
		return GetWährungISO( GetCurrentLandISO() );
	}

	/**
	 * Expects a currency ISO code such as "CHF", not a country code. "CHF" yields "SFr.".
	 */
	public static String GetWährungZeichen(String iso_währung) {
		// An empty or missing argument is replaced by the current currency, so an empty input ends
		// as "€".
		if (StringHelper.IsEmpty(iso_währung)) {
			iso_währung=LaenderInfo.GetWährungISO(LaenderInfo.GetCurrentLandISO());
		}
		// Only a key that is present is read here, which keeps GetTag from being given a null
		// entry for known codes.
		if (m_iso_währung_map.containsKey(iso_währung)) {
			String eintrag = m_iso_währung_map.get(iso_währung);
			return StringHelper.GetTag(eintrag, "kürzel");
		}
		// An unknown currency code falls back to the current currency's symbol. "ABC" therefore
		// returns "€" after Init, exactly as an empty argument does.
		String eintrag = m_iso_währung_map.get(GetCurrentWährungISO());
		return StringHelper.GetTag(eintrag, "kürzel");
	}

	/**
	 * Takes a country code and returns the ISO field of its entry. "PL" gives "PLN", and "XX" is
	 * swapped for "DE" and so gives "EUR".
	 */
	public static String GetWährungISO(String land_iso) {
		// The fallback means an unknown code is never reported as unknown. A caller cannot tell
		// "XX" from "DE" by this result.
		if (!m_land_währung_map.containsKey(land_iso)) {
			land_iso = GetCurrentLandISO();
		}
		// The key is checked again because the fallback country may itself be missing before Init
		// runs. In that case the method ends with "" instead of a null entry.
		if (m_land_währung_map.containsKey(land_iso)) {
			String eintrag = m_land_währung_map.get(land_iso);
			return StringHelper.GetTag(eintrag, "iso");
		}
		// This is reached only when even the DE entry is absent, which in the code shown happens
		// only before Init.
		return "";
	}

	/**
	 * Registration only; nothing in this class calls anything on m_language_changed besides
	 * Connect.
	 */
	public static void ConnectLanguageChanged(Object receiver, String slot) {
		m_language_changed.Connect(receiver, slot);
	}

}
