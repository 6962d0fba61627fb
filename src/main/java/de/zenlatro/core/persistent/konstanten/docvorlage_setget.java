/*
 * Assigns the int codes 900 to 1053 to named settings. The class has no superclass, so every code
 * it offers is declared here. The codes come in sections: a base constant such as empfänger (908)
 * is followed by constants that extend its name with a suffix, numbered upward from the base
 * (empfänger_titeltext 909 through empfänger_anschrift 913). Suffix offsets differ from section to
 * section, so a code must be read from its own constant and never computed as a base plus a fixed
 * offset.
 */
package de.zenlatro.core.persistent.konstanten;

/**
 * All fields are static final ints set to literals, so Java treats them as compile-time constants
 * and copies the numbers into every class that reads them; after a value changes, each of those
 * classes must be recompiled or it keeps the old number.
 */
public class docvorlage_setget {


        /**
         * At 900, dokument_filetyp is the lowest code in this class; every other constant here is
         * greater, up to 1053.
         */
        public final static int dokument_filetyp = 900;
        public final static int dokument_subtyp = 901;
        public final static int dokument_suffix = 902;

        /**
         * layout_name is 903 here, while docvorlage_text gives a field of the same name the value
         * 17100, so codes from the two classes are not interchangeable.
         */
        public final static int layout_name = 903;
        public final static int dokument_doctyp = 904;

        public final static int fragment_liste = 905;
        public final static int ignore_standard_schrift = 906;


        public final static int convert_to_subtype = 907;

        /**
         * The empfänger section uses six codes, 908 to 913: the base first, then its five options
         * at base+1 to base+5.
         */
        public final static int empfänger = 908;
        public final static int empfänger_titeltext = 909;
        public final static int empfänger_darstellung = 910;
        public final static int empfänger_voreinstellung = 911;
        public final static int empfänger_voreinstellung_exklusiv = 912;
        public final static int empfänger_anschrift = 913;

        /**
         * dritteperson repeats the empfänger suffixes in the same order, so each option sits at
         * the same offset: dritteperson_anschrift is 914+5 = 919, just as empfänger_anschrift is
         * 908+5 = 913.
         */
        public final static int dritteperson = 914;
        public final static int dritteperson_titeltext = 915;
        public final static int dritteperson_darstellung = 916;
        public final static int dritteperson_voreinstellung = 917;
        public final static int dritteperson_voreinstellung_exklusiv = 918;
        public final static int dritteperson_anschrift = 919;

        public final static int beteiligung_eins = 920;
        public final static int beteiligung_eins_titeltext = 921;
        public final static int beteiligung_eins_voreinstellung = 922;
        public final static int beteiligung_eins_voreinstellung_exklusiv = 923;
        public final static int beteiligung_eins_männlich = 924;
        public final static int beteiligung_eins_weiblich = 925;
        public final static int beteiligung_eins_plural = 926;
        public final static int beteiligung_eins_min = 927;
        public final static int beteiligung_eins_max = 928;

        public final static int beteiligung_zwei = 929;
        public final static int beteiligung_zwei_titeltext = 930;
        public final static int beteiligung_zwei_voreinstellung = 931;
        public final static int beteiligung_zwei_voreinstellung_exklusiv = 932;
        /**
         * This option has no counterpart in the beteiligung_eins section, so the options after it
         * sit one place later than their twins: beteiligung_eins_männlich is 920+4 = 924, but
         * beteiligung_zwei_männlich is 929+5 = 934.
         */
        public final static int beteiligung_zwei_beteiligung_exklusiv = 933;
        public final static int beteiligung_zwei_männlich = 934;
        public final static int beteiligung_zwei_weiblich = 935;
        public final static int beteiligung_zwei_plural = 936;
        public final static int beteiligung_zwei_min = 937;
        public final static int beteiligung_zwei_max = 938;


        /**
         * The forderung section runs without gaps from 939 to 946; its other members take 1049 to
         * 1051 and 1053, so a test for 939 to 946 alone misses them.
         */
        public final static int forderung = 939;
        public final static int forderung_titeltext = 940;
        public final static int forderung_voreinstellung = 941;
        public final static int forderung_voreinstellung_exklusiv = 942;

        public final static int forderung_anzeige_betrag = 943;
        public final static int forderung_forderungsaufstellung = 944;
        public final static int forderung_aufstellung_dokname = 945;
        public final static int forderung_aufstellung_ueberschrift = 946;
        /**
         * This claim code lies outside the claim block, at the first number that was free.
         */
        public final static int forderung_mahndaten_zinsen = 1053;

        public final static int titel = 947;
        public final static int titel_titeltext = 948;
        public final static int titel_offene_ausgewählt= 949;
        public final static int titel_forderungsaufstellung = 950;
        public final static int titel_aufstellung_dokname = 951;
        public final static int titel_aufstellung_ueberschrift = 952;

        /**
         * foko_schuldner (953 to 955) and foko_gläubiger (956 to 958) use the same three suffixes
         * in the same order, so their matching codes differ by exactly 3.
         */
        public final static int foko_schuldner = 953;
        public final static int foko_schuldner_titeltext = 954;
        public final static int foko_schuldner_ausgewählt = 955;

        public final static int foko_gläubiger = 956;
        public final static int foko_gläubiger_titeltext = 957;
        public final static int foko_gläubiger_ausgewählt = 958;

        public final static int verfahren = 959;
        public final static int verfahren_titeltext = 960;
        public final static int verfahren_name = 961;
        public final static int verfahren_exklusiv = 962;



        public final static int gericht = 963;
        public final static int gericht_titeltext = 964;
        public final static int gericht_autoverfahren= 965;
        public final static int gericht_autoverfahren_sysid= 966;
        public final static int gericht_ist_nicht_empfänger= 967;


        /**
         * input_eins (968 to 970) and input_zwei (971 to 973) mirror each other in the same way,
         * with matching codes three apart.
         */
        public final static int input_eins = 968;
        public final static int input_eins_titeltext = 969;
        public final static int input_eins_pdata_list = 970;


        public final static int input_zwei = 971;
        public final static int input_zwei_titeltext = 972;
        public final static int input_zwei_pdata_list = 973;



        // Email
        public final static int email = 974;
        public final static int email_titeltext = 975;
        public final static int email_anhang = 976;
        public final static int email_subject = 977;


        // Rechnungen
        public final static int rechnung = 978;
        public final static int rechnung_titeltext = 979;
        public final static int rechnung_voreinstellung = 980;
        public final static int rechnung_streitwert_voreinstellung = 981;
        public final static int rechnung_gebührtabelle_id = 982;
        public final static int rechnung_gebührvorlage_name = 983;
        public final static int rechnung_foko_buchen = 984;
        public final static int rechnung_vollstreckungskosten_buchen = 985;
        /**
         * Although it carries the gk_ prefix, this code lies inside the rechnung run of 978 to
         * 991, as does gk_kosten_typ at 989; the other gk_ codes sit at 992 to 995.
         */
        public final static int gk_vollstreckungskosten_buchen = 986;
        public final static int rechnung_bezeichnung = 987;
        public final static int rechnung_kosten_typ = 988;
        public final static int gk_kosten_typ = 989;
        public final static int rechnung_nebenkosten_typ = 990;
        public final static int rechnung_streitwert_script = 991;


        // gebühren
        public final static int gk_buchen = 992;
        public final static int gk_satz = 993;
        public final static int gk_wert = 994;
        public final static int gk_bezeichnung = 995;



        public static final int namestatus = 996;
       public static final int namestatus_titeltext = 997;
        public static final int namestatus_bezeichnung = 998;
       public static final int namestatus_faxvorab = 999;


       public static final int  namestatus_fax_voreinstellung = 1000;
         public static final int namestatus_mail_voreinstellung = 1001;
        public static final int namestatus_doctype = 1002;
         public static final int namestatus_porto = 1003;
         public static final int namestatus_porto_betrag = 1004;
        public static final int namestatus_bearbeiter_voreinstellung = 1005;
       public static final int  namestatus_status = 1006;
        /**
         * notwendige_beteiligungen (1007) and notwendiges_verfahren (1008) carry no namestatus_
         * prefix, yet their numbers fall inside the namestatus run of 996 to 1010.
         */
        public static final int notwendige_beteiligungen = 1007;
       public static  final int notwendiges_verfahren = 1008;
       public final static int namestatus_massnahme_gruppe = 1009;
        public static final int namestatus_tooltip = 1010;

        public static final int zahlung = 1011;
        public static final int zahlung_zwingend = 1012;
        /**
         * Because zahlung_zwingend takes 1012, the titeltext option in this section is at base+2,
         * 1011+2 = 1013, not at base+1 as in most sections.
         */
        public static final int zahlung_titeltext = 1013;

        /**
         * The parteirolle section covers 1014 to 1020, counting the two parteirolloe_ options at
         * 1018 and 1019 and parteirolle_eine_partei at 1020.
         */
        public static final int parteirolle = 1014;
        public static final int parteirolle_titeltext = 1015;
        public static final int parteirolle_voreinstellung = 1016;
        public static final int parteirolle_voreinstellung_exklusiv = 1017;

        public static final int parteirolloe_auswahl_zwingend = 1018;
        public static final int parteirolloe_aktenzeichen_edit = 1019;


        public static final int parteirolle_eine_partei = 1020;
        public static final int zuweisung = 1021;

        public static final int html_info = 1022;

        public static final int fragment = 1023;
        public static final int fragment_neu= 1024;

         /**
          * No constant in this class holds 1025, 1026 or 1027; the numbering resumes here at 1028.
          */
         public static final int next_file_id = 1028;





        public static final int haufe_id= 1029;
        public static final int is_foko= 1030;


        /**
         * The is_*_notwendig flags take 1031 to 1037 and 1040, with is_layout and is_textvorlage
         * at 1038 and 1039 between them; is_schuko_notwendig stands apart at 1052.
         */
        public static final int is_eine_beteiligung_notwendig = 1031;
        public static final int is_zwei_beteiligungen_notwendig = 1032;

        public static final int is_titel_notwendig = 1033;
        public static final int is_foko_notwendig = 1034;
        public static final int is_forderung_notwendig = 1035;
        public static final int is_verfahren_notwendig = 1036;
        public static final int is_rechnung_notwendig = 1037;

        public static final int is_layout = 1038;
        public static final int is_textvorlage = 1039;
        public static final int is_zahlung_notwendig = 1040;

        // Im Normalfall werden die layout-Felder Platzhalter erst dann entfernt, wenn Text-Teile heruausgefunden wurden.
        // Wenn es kein Text gibt, wird das Layoutfeld dann nicht gelöscht.
        // Wenn diese Flag gesetzt wird, dann wird Layout-Feld auch ohne Wert gelöscht
        public static final int is_empty_layout = 1041;

        // wvid für wiedervorlage
        public static final int wiedervorlage = 1042;
        /**
         * The wiedervorlage section spans 1042 to 1048, with its base constant declared just
         * above.
         */
        public static final int wiedervorlage_wvid = 1043;
        public static final int wiedervorlage_automatisch = 1044;
        public static final int wiedervorlage_unterzeichner = 1045;
        public static final int wiedervorlage_hauptbearbeiter = 1046;
        public static final int wiedervorlage_notiz = 1047;
        public static final int wiedervorlage_angemeldeter_bearbeiter = 1048;

        /**
         * These three codes carry the forderung_ prefix but follow the wiedervorlage run, at 1049
         * to 1051; 1052 and 1053 then complete the class's numbering.
         */
        public static final int forderung_zinsen_ausrechnen = 1049;
        public static final int forderung_ausrechnen_voreinstellung = 1050;
        public static final int forderung_kontotyp_schuldenkonto = 1051;

        /**
         * A new code should start at 1054, as forderung_mahndaten_zinsen holds 1053.
         */
        public static final int is_schuko_notwendig= 1052;
}
