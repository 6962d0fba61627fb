/*
 * Maps 129 names to distinct int codes between 1100 and 1230, declared in ascending order,
 * alongside whatever static members browse_get supplies. The first eighteen names, rechtsform to
 * person_person_change, sit exactly 900 below the same names in person_set (rechtsform is 1100
 * here and 2000 there). After that the two classes order their names differently, so no single
 * offset turns a code here into the matching setter code. Every value is a compile-time constant
 * that javac copies into each caller, so a renumbering takes effect only once the callers are
 * recompiled.
 */
package de.zenlatro.core.persistent.konstanten;

/**
 * A static field declared here hides any same-named static field of browse_get when it is accessed
 * through person_get.
 */
public class person_get extends browse_get {

    public static final int rechtsform = 1100 + 0;
    public static final int name_titel = 1101 + 0;
    public static final int vorname = 1102 + 0;
    public static final int name1 = 1103 + 0;
    public static final int name2 = 1104 + 0;
    public static final int name3 = 1105 + 0;
    public static final int anredeadressfeld = 1106 + 0;
    public static final int anredebrief = 1107 + 0;
    public static final int grussbrief = 1108 + 0;
    public static final int notiz = 1109 + 0;
    /**
     * Numbering skips 1110 here, and person_set skips 2010 at the same spot, so hauptanschrift is
     * 1111 here and 2011 there.
     */
    public static final int hauptanschrift = 1111 + 0;
    public static final int haupttelefax = 1112 + 0;
    public static final int haupttelefon = 1113 + 0;
    public static final int anschrift_plus = 1114 + 0;
    public static final int anschrift_minus = 1115 + 0;
    public static final int tefax_plus = 1116 + 0;
    public static final int tefax_minus = 1117 + 0;
    public static final int person_person_change = 1118 + 0;
    /**
     * The pairing with person_set breaks here: 1119 is vertreter_bezeichnung, while 2019 is
     * vertreter_plus and person_set.vertreter_bezeichnung is 2091.
     */
    public static final int vertreter_bezeichnung = 1119 + 0;
    public static final int vorschlag_amtsgericht = 1120 + 0;
    public static final int vorschlag_mahngericht = 1121 + 0;
    public static final int vorschlag_vollstreckungsgericht = 1122 + 0;
    public static final int vorschlag_familiengericht = 1123 + 0;
    public static final int vorschlag_landgericht = 1124 + 0;
    public static final int vorschlag_olg = 1125 + 0;
    /**
     * geburtsdatum is 1126 here but 2043 in person_set, which shows that a setter code cannot be
     * computed from this one.
     */
    public static final int geburtsdatum = 1126 + 0;
    public static final int referenzen_indirekt_zuordnung_liste_alle_ap = 1127 + 0;
    public static final int anrede_vorlage = 1128 + 0;
    public static final int weiblich = 1129 + 0;
    public static final int rubrum_schriftsatz = 1130 + 0;
    public static final int rubrum_schriftsatz_vorschlag = 1131 + 0;
    public static final int rubrum_mb = 1132 + 0;
    /**
     * The seven key_ codes, 1133 to 1139, keep the same order as person_set's 2062 to 2068. Within
     * this block only, the setter code is this value plus 929; for example, key_landgericht is
     * 1137 here and 2066 there.
     */
    public static final int key_amtsgericht = 1133 + 0;
    public static final int key_mahngericht = 1134 + 0;
    public static final int key_vollstreckungsgericht = 1135 + 0;
    public static final int key_familiengericht = 1136 + 0;
    public static final int key_landgericht = 1137 + 0;
    public static final int key_oberlandgericht = 1138 + 0;
    public static final int key_registergericht = 1139 + 0;
    public static final int vorschlag_mb = 1140 + 0;
    public static final int vorschlag_schriftsatz = 1141 + 0;
    @Deprecated
    public static final int vorschlag_anrede_adresse = 1142 + 0;
    @Deprecated
    public static final int vorschlag_anrede_brief = 1143 + 0;
    @Deprecated
    public static final int vorschlag_gruss_brief = 1144 + 0;
    @Deprecated
    public static final int vorschlag_anrede_vorlage = 1145 + 0;
    public static final int hrbnummer = 1146 + 0;
    public static final int insolvenz_aktenzeichen = 1147 + 0;
    public static final int vorsteuerabzug = 1148 + 0;
    public static final int vorschlag_weiblich = 1149 + 0;
    /**
     * person_set spells its similar entries with an underscore, as haupt_email (2056) and
     * haupt_bank (2057), so the names do not match character for character.
     */
    public static final int hauptmail = 1150 + 0;
    public static final int hauptbank = 1151 + 0;
    /**
     * anschriften_liste to bankverbindung_liste, 1152 to 1156, follow the same order as
     * person_set's 2069 to 2073, an offset of 917 that holds in this block only.
     */
    public static final int anschriften_liste = 1152 + 0;
    public static final int telefon_liste = 1153 + 0;
    public static final int telefax_liste = 1154 + 0;
    public static final int mail_liste = 1155 + 0;
    public static final int bankverbindung_liste = 1156 + 0;
    public static final int vertreter_liste = 1157 + 0;
    public static final int vertreter_vertreter_liste = 1158 + 0;
    public static final int vertreter_rück_list = 1159 + 0;
    public static final int vertreter_rück_rück_list = 1160 + 0;
    public static final int ansprechpartner_param_liste = 1161 + 0;
    public static final int ansprechpartner_rück_liste = 1162 + 0;
    public static final int ansprechpartner_liste = 1163 + 0;
    public static final int persongruppe_rück_set = 1164 + 0;
    public static final int zustell_anschriften_liste = 1165 + 0;
    public static final int mb_data_list = 1166 + 0;
    public static final int telefon_stringlist = 1167 + 0;
    public static final int hauptanschrift_strasse = 1168 + 0;
    public static final int hauptanschrift_plz = 1169 + 0;
    public static final int hauptanschrift_ort = 1170 + 0;
    public static final int hauptanschrift_land_iso = 1171 + 0;
    public static final int hauptanschrift_strasse_ort = 1172 + 0;
    public static final int ansprechpartner_funktion = 1173 + 0;
    public static final int vorname_name = 1174 + 0;
    public static final int gebuchte_rechnungen_list = 1175 + 0;
    public static final int rechtsform_id = 1176 + 0;
    public static final int rechtsform_vertreter = 1177 + 0;
    public static final int firma = 1178 + 0;
    public static final int drucktext_datenblatt = 1179 + 0;
    public static final int drucktext_manko = 1180 + 0;
    public static final int printresult_manko = 1181 + 0;
    public static final int drucktext_foko = 1182 + 0;
    public static final int printresult_foko = 1183 + 0;
    public static final int drucktext_termine = 1184 + 0;
    public static final int drucktext_aufgaben_vermerke = 1185 + 0;
    public static final int address_item = 1186 + 0;
    /**
     * is_weiblich (1187), weiblich (1129) and vorschlag_weiblich (1149) are three separate codes
     * and compare unequal.
     */
    public static final int is_weiblich = 1187 + 0;
    /**
     * is_natuerlich (1188) and is_natürlich (1210) are different identifiers with different
     * values. Java accepts the ü, so both compile side by side, and a caller gets the code of
     * whichever spelling it writes.
     */
    public static final int is_natuerlich = 1188 + 0;
    public static final int ASKEZI = 1189 + 0;
    public static final int ident_string = 1190 + 0;
    public static final int safe_id_list = 1191 + 0;
    /**
     * Numbering jumps from safe_id at 1192 to 1194; no value in this class is 1193.
     */
    public static final int safe_id = 1192 + 0;
    public static final int aumav_rechtsform = 1194 + 0;
    public static final int aumav_vertreter_bezeichnung = 1195 + 0;
    public static final int is_akten = 1196 + 0;
    public static final int name_komma_vorname = 1197 + 0;
    public static final int icon_farbe = 1198 + 0;
    public static final int stundensatz = 1199 + 0;
    public static final int steuernummer = 1200 + 0;
    public static final int rechnungen_list = 1201 + 0;
    public static final int kollision_param = 1202 + 0;
    public static final int kommunikationsdaten_list = 1203 + 0;
    public static final int akten_list = 1204 + 0;
    public static final int is_kollision_pruefen_aktiv = 1205 + 0;
    public static final int drucktext_aktenreferenz = 1206 + 0;
    public static final int vcard = 1207 + 0;
    public static final int anzahl_aktenrefenzen =  1208 + 0;
    public static final int anzahl_personenrefenzen = 1209 + 0;
    public static final int is_natürlich = 1210 + 0;
    public static final int is_kollision = 1211 + 0;
    public static final int is_direkte_kollision_in_allen_db = 1212 + 0;
    public static final int is_kollision_mit_gruppe = 1213 + 0;
    public static final int is_kollision_mit_vertretenen = 1214 + 0;
    public static final int ist_auslandsanschrift = 1215 + 0;
    public static final int ist_insolvent = 1216 + 0;
    public static final int hat_vertreter = 1217 + 0;
    public static final int hat_prinzipal = 1218 + 0;
    public static final int hat_anschrift = 1219 + 0;
    public static final int is_telefon_vorhanden = 1220 + 0;
    /**
     * vertreterbezeichnung (1221) is separate from vertreter_bezeichnung (1119),
     * aumav_vertreter_bezeichnung (1195) and rechtsform_vertreter_bezeichnung (1222). The first
     * two names differ only by the underscore.
     */
    public static final int vertreterbezeichnung = 1221 + 0;
    public static final int rechtsform_vertreter_bezeichnung = 1222 + 0;
    public static final int anderkonto = 1223 + 0;
    public static final int is_anderkonto = 1224 + 0;
    public static final int anrede_vertraulich_text = 1225 + 0;
    public static final int peppol_id = 1226 + 0;
    public static final int is_peppol_id = 1227 + 0;
    public static final int ansprechpartner_rück_param_liste = 1228 + 0;
    public static final int geburts_ort = 1229 + 0;
    public static final int geburts_plz = 1230 + 0;


}
