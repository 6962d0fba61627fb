/*
 * Gives 94 names distinct int codes from 2000 to 2097 in ascending order, in addition to the
 * static members of browse_set. Each value is a compile-time constant that gets copied into
 * callers when they compile, so a changed number needs those callers rebuilt.
 */
package de.zenlatro.core.persistent.konstanten;

public class person_set extends browse_set {

    public static final int rechtsform = 2000 + 0;
    public static final int name_titel = 2001 + 0;
    public static final int vorname = 2002 + 0;
    public static final int name1 = 2003 + 0;
    public static final int name2 = 2004 + 0;
    public static final int name3 = 2005 + 0;
    public static final int anredeadressfeld = 2006 + 0;
    public static final int anredebrief = 2007 + 0;
    public static final int grussbrief = 2008 + 0;
    public static final int notiz = 2009 + 0;
    /**
     * 2010 is skipped, as person_get skips 1110, so these first eighteen codes stay exactly 900
     * above their person_get counterparts.
     */
    public static final int hauptanschrift = 2011 + 0;
    public static final int haupttelefax = 2012 + 0;
    public static final int haupttelefon = 2013 + 0;
    public static final int anschrift_plus = 2014 + 0;
    public static final int anschrift_minus = 2015 + 0;
    public static final int tefax_plus = 2016 + 0;
    public static final int tefax_minus = 2017 + 0;
    public static final int person_person_change = 2018 + 0;
    public static final int vertreter_plus = 2019 + 0;
    public static final int vertreter_minus = 2020 + 0;
    /**
     * Numbering jumps from vertreter_minus at 2020 to 2023; 2021 and 2022 are not used in this
     * class.
     */
    public static final int watch_vertreter = 2023 + 0;
    public static final int unsetwatch_vertreter = 2024 + 0;
    public static final int watch_prinzipal = 2025 + 0;
    public static final int unsetwatch_prinzipal = 2026 + 0;
    public static final int zeichne_vertreter = 2027 + 0;
    public static final int zeichne_prinzipal = 2028 + 0;
    public static final int aktenbeteiligung_zeichnen = 2029 + 0;
    public static final int akten_zeichnen = 2030 + 0;
    public static final int test_vertreter_zirkelreferenz = 2031 + 0;
    public static final int test_prinzipal_zirkelreferenz = 2032 + 0;
    public static final int vorschlag_stuttgartermb = 2033 + 0;
    public static final int anschrift_geaendert = 2034 + 0;
    public static final int copy_beteiligung_global = 2035 + 0;
    public static final int vertreter_ist_direkt = 2036 + 0;
    public static final int alle_vertreter = 2037 + 0;
    public static final int alle_prinzipale = 2038 + 0;
    @Deprecated
    public static final int geschlecht = 2039 + 0;
    public static final int anschrift_ist_hauptanschrift = 2040 + 0;
    public static final int docbeteiligung_plus = 2041 + 0;
    public static final int docbeteiligung_minus = 2042 + 0;
    public static final int geburtsdatum = 2043 + 0;
    public static final int insolvenzverwalter_plus = 2044 + 0;
    public static final int jump_to_anschrift = 2045 + 0;
    public static final int jump_to_telefon = 2046 + 0;
    public static final int jump_to_telefax = 2047 + 0;
    public static final int oeffne_anschrift = 2048 + 0;
    public static final int oeffne_telefon = 2049 + 0;
    public static final int oeffne_telefax =  2050 + 0;
    public static final int vorsteuerabzug = 2051 + 0;
    public static final int hrbnummer =  2052 + 0;
    public static final int test_insoverwalter_zirkelreferenz = 2053 + 0;
    public static final int email_plus = 2054 + 0;
    public static final int email_minus = 2055 + 0;
    public static final int haupt_email = 2056 + 0;
    public static final int haupt_bank = 2057 + 0;
    public static final int rubrum_schriftsatz = 2058 + 0;
    /**
     * This name is camel case, while person_get spells its similar entry rubrum_mb (1132); this
     * class has no field named rubrum_mb.
     */
    public static final int rubrumMB = 2059 + 0;
    public static final int insolvenz_aktenzeichen = 2060 + 0;
    public static final int weiblich = 2061 + 0;
    /**
     * key_amtsgericht to key_registergericht run from 2062 to 2068 in the same order as
     * person_get's 1133 to 1139, each 929 higher; for example, key_familiengericht is 2065 here
     * and 1136 there.
     */
    public static final int key_amtsgericht = 2062 + 0;
    public static final int key_mahngericht = 2063 + 0;
    public static final int key_vollstreckungsgericht = 2064 + 0;
    public static final int key_familiengericht = 2065 + 0;
    public static final int key_landgericht = 2066 + 0;
    public static final int key_oberlandgericht = 2067 + 0;
    public static final int key_registergericht = 2068 + 0;
    /**
     * The five list codes, 2069 to 2073, match person_get's 1152 to 1156 name for name, each 917
     * higher.
     */
    public static final int anschriften_liste = 2069 + 0;
    public static final int telefon_liste = 2070 + 0;
    public static final int telefax_liste = 2071 + 0;
    public static final int mail_liste = 2072 + 0;
    public static final int bankverbindung_liste = 2073 + 0;
    public static final int anrede_vorlage = 2074 + 0;
    public static final int ansprechpartner_plus = 2075 + 0;
    public static final int ansprechpartner_minus = 2076 + 0;
    public static final int ansprechpartner_change = 2077 + 0;
    public static final int mb_data_list = 2078 + 0;
    public static final int address_item = 2079 + 0;
    public static final int ASKEZI = 2080 + 0;
    public static final int ident_string = 2081 + 0;
    public static final int safe_id_list = 2082 + 0;
    public static final int remember_safe_id = 2083 + 0;
    public static final int remove_safe_id = 2084 + 0;
    /**
     * 2085 is skipped between remove_safe_id at 2084 and stundensatz at 2086; person_get holds
     * stundensatz at 1199.
     */
    public static final int stundensatz = 2086 + 0;
    public static final int steuernummer =2087 + 0;
    /**
     * The ü in this name must survive the source encoding javac is told to use, or the identifier
     * changes.
     */
    public static final int kontaktdaten_übernehmen = 2088 + 0;
    public static final int kollision_pruefen = 2089 + 0;
    public static final int vcard =2090 + 0;
    public static final int vertreter_bezeichnung = 2091 + 0;
    public static final int anderkonto = 2092 + 0;
    public static final int anrede_vertraulich_text = 2093 + 0;
    public static final int peppol_id = 2094 + 0;
    public static final int icon_farbe = 2095 + 0;
    public static final int geburts_ort = 2096 + 0;
    /**
     * geburts_plz at 2097 is the top value. person_get holds the same name at 1230, so this pair,
     * like geburts_ort, differs by 867 and not by 900.
     */
    public static final int geburts_plz = 2097 + 0;
































}
