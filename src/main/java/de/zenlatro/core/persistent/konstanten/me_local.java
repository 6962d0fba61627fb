/*
 * Defines int codes starting at 12600, one named constant per action or query, laid out in loose
 * groups by name prefix. The class extends nothing here, so unlike the me_ classes built on
 * me_object it offers only its own codes. Each field is a static final int set from a constant
 * expression. The compiler therefore copies the value into every class that uses it and accepts it
 * as a switch case label, so changing a number means recompiling those users.
 */
package de.zenlatro.core.persistent.konstanten;

public class me_local
{
	/**
	 * From here through doc_export_egvp_file at 12689, the values rise by one per field with no
	 * gap or repeat. A field inserted inside this run keeps it unbroken only if every field after
	 * it is renumbered.
	 */
	public static final int change_datum				= 12600;
	public static final int aufgabe_ausführen			= 12601;
	public static final int aufgabe_erledigen			= 12602;
	public static final int datum_erledigen				= 12603;
	public static final int wv_erledigen				= 12604;

	/**
	 * Codes that share a prefix are not contiguous: the other jump codes sit at 12630 to 12633,
	 * 12643, 12644 and 12667, so a numeric range test cannot pick them all out.
	 */
	public static final int jump_to_kalender			= 12605;

	public static final int kollisionsperre_freigeben	= 12606;

	public static final int is_kollisionsperre_und_freigabeberechtigung	= 12607;

	public static final int vermerk_erledigen			= 12608;
	public static final int vermerk_lesen				= 12609;

	public static final int akteperson_anmelden			= 12610;
	public static final int akteperson_abmelden			= 12611;

	// !! Crystal Tabellen !!
	public static final int person_aktenreferenz_drucken= 12612;
	public static final int person_termine_drucken		= 12613;
	
	public static final int akte_verfuegungen_vermerke_drucken = 12614;
	public static final int akte_fristen_termine_drucken= 12615;
	public static final int akteperson_foko_drucken		= 12616;
	public static final int akte_manko_drucken			= 12617;
	public static final int akte_ablagezettel_drucken	= 12618;
	public static final int akte_stammblatt_drucken		= 12619;
	public static final int person_datenblatt_drucken	= 12620;
	public static final int person_abrechnung_drucken   = 12621;
	public static final int person_stammblatt_drucken   = 12622;

	public static final int show_kalender				= 12623;

	public static final int drucken						= 12624;
	public static final int loeschen					= 12625;
	/**
	 * A separate value from loeschen (12625), so a switch case for one does not match the other.
	 */
	public static final int loeschen_ohne_frage						= 12626;
	public static final int bearbeiten					= 12627;
	public static final int oeffnen						= 12628;
	
	// wiedervorlage
	public static final int wv_verfristen				= 12629;

	public static final int jump							= 12630;

	public static final int jump_to_akte				= 12631;

	public static final int jump_to_rechnung			= 12632;

	public static final int jump_to_fokobuchung			= 12633;

	public static final int to_top						= 12634;

	public static final int is_open						= 12635;

	public static final int buchung_versiegeln			= 12636;

	public static final int buchung_exportieren			= 12637;

	public static final int person_der_beteiligung_oeffnen	= 12638;
	
	public static final int akte_der_beteiligung_oeffnen	= 12639;
	
	public static final int is_office					= 12640;
	
	public static final int is_office_modified			= 12641;
	
	public static final int office_oeffnen				= 12642;
	
	public static final int buchung_jump_to_sollkonto 		= 12643;
	public static final int buchung_jump_to_habenkonto		= 12644;
	
	public static final int can_brief_ausgang			= 12645;
	public static final int can_fax_ausgang				= 12646;
	public static final int can_mail_ausgang			= 12647;
	public static final int can_egvp_ausgang			= 12648;
	
	public static final int schliessen					= 12649;
	public static final int schliessen_speichern		= 12650;
	public static final int schliessen_verwerfen		= 12651;
	
	public static final int protokoll_löschen			= 12652;
	
	public static final int export_object				= 12653;
	public static final int doc_versanddetail_drucken	= 12654;
	
	public static final int rechnung_stornieren			= 12655;
	public static final int rechnung_ausbuchen			= 12656;
	public static final int rechnung_ausgleichende_gutschrift_erstellen	= 12657;
	public static final int rechnung_forderung_anzeigen		= 12658;
	public static final int rechnung_dokument_erstellen		= 12659;
	public static final int rechnung_forderung_erstellen	= 12660;
	public static final int rechnung_forderung_loeschen		= 12661;
	public static final int rechnung_forderung_trennen		= 12662;
	public static final int rechnung_buchen					= 12663;
	
	public static final int akte_reaktivieren				= 12664;
	
	public static final int akte_ablegen					= 12665;
	public static final int akte_abmelden					= 12666;
	public static final int akte_jump_manko_abrechnungsblatt	= 12667;
	
	public static final int foko_zinsen_aktualisieren			= 12668;
	public static final int foko_drucke_forderungsaufstellung	= 12669;
	public static final int foko_drucke_zahlungsaufstellung		= 12670;
	public static final int foko_drucke_saldenliste				= 12671;
	public static final int foko_drucke_buchungsliste			= 12672;
	public static final int foko_drucke_zinsen					= 12673;
	public static final int nachfrage_schliessen				= 12674;
	
	public static final int person_foko_drucken			= 12675;
	
	public static final int person_manko_drucken		= 12676;
	
	public static final int doc_baue_dokument			= 12677;
	public static final int doc_status_bearbeiten		= 12678;
	public static final int doc_nachfrage_schliessen	= 12679;
	public static final int doc_baue_auto_verfahren		= 12680;
	public static final int doc_baue_auto_rechnung		= 12681;
	public static final int doc_copy_document			= 12682;
	public static final int doc_versandstatus_bearbeiten	= 12683;
	public static final int zeiteinheit_fortsetzen		= 12684;
	
	public static final int person_verfuegungen_vermerke_drucken = 12685;
	
	public static final int doc_eingangstatus_bearbeiten		= 12686;
	
	public static final int doc_export_egvp_xml_file		= 12687;
	public static final int doc_export_egvp_xsl_file		= 12688;
	/**
	 * Last value of the unbroken run, 12689; the next code declared is 12692, so 12690 and 12691
	 * are unassigned in this class.
	 */
	public static final int doc_export_egvp_file			= 12689;
	
	/**
	 * vollstrecken
	 */
	public static final int titel_vollstrecken				= 12692;
	
	/**
	 * Kosten neu eintragen
	 */
	public static final int titel_neue_kosten				= me_local.titel_vollstrecken + 1;
	
	/**
	 * Derived rather than written out: 12692 + 2 = 12694. All six title codes are offsets of
	 * titel_vollstrecken, so changing its value moves the whole block, and each sum is still a
	 * compile-time constant usable in case labels.
	 */
	public static final int titel_aufstellung_datum_drucken	= me_local.titel_vollstrecken + 2;
	
	/**
	 * 12692 + 3 = 12695.
	 */
	public static final int titel_aufstellung_forderung_drucken	= me_local.titel_vollstrecken + 3;
	
	/**
	 * 12692 + 4 = 12696.
	 */
	public static final int titel_saldo_drucken				= me_local.titel_vollstrecken + 4;
	
	/**
	 * 12692 + 5 = 12697.
	 */
	public static final int titel_zinsen_drucken			= me_local.titel_vollstrecken + 5;
	
	/**
	 * Highest code here: 12692 + 6 = 12698, so the title block fills 12692 to 12698 without a gap.
	 */
	public static final int titel_übersicht_drucken			= me_local.titel_vollstrecken + 6;
}
