package de.zenlatro.core.persistent.konstanten;

/**
 * Invoice commands 18500 to 18522, added on top of me_object.
 */
public class me_rechnung extends me_object
{
	/**
	 * status and typ share this number range with the commands, so each value must be unique
	 * across both.
	 */
	public static final int status = 18500;
	
	public static final int set_status_gebucht				= 18501;
	public static final int set_status_bearbeitung			= 18502;
	
	public static final int stornieren						= 18503;
	
	public static final int dokument_schliessen				= 18504;
	public static final int dokument_nachfrage_schliessen	= 18505;
	
	public static final int set_status_postausgang			= 18506;
	
	public static final int set_status_dokument				= 18507;
	
	public static final int typ								= 18508;
	
	public static final int aenderung_an_person				= 18509;
	public static final int aenderung_an_akte				= 18510;
	
	/**
	 * Saldo auf Datum => Rechnung.setAktuellerOP
	 * 
	 */
	public static final int berechne_op						= 18511;
	
	/**
	 * Forderung bauen nach Rechnung/commandOptions: {str_datum, str_waehrung}
	 */
	public static final int baue_forderung					= 18512;
	
	/**
	 * trennt Buchung und Forderung
	 */
	public static final int forderung_trennen				= 18513;
	/**
	 * trennt Forderung und Dokument
	 */
	public static final int dokument_trennen				= 18514;
	/**
	 * führt forderung_trennen und dann löschen aus
	 */
	public static final int dokument_löschen				= 18515;
	
	/**
	 * Has no doc comment; its effect cannot be read from this class.
	 */
	public static final int forderung_nachführen			= 18516;
	
	public static final int debug_repair_akte_zuordnung		= 18517;
	
	public static final int verteile_honorar_nach_quote		= 18518;
	
	public static final int verteile_honorar_automatisch	= 18519;
	
	/**
	 * bucht DebitÖP auf Akteneintrag commandOptions: {betrag} => advoObject fokobuchung
	 */
	public static final int buche_debit						= 18520;
	
	/**
	 * ausbuchen ohne ausgleichende Gutschrift
	 * 
	 */
	public static final int ausbuchen						= 18521;
	/**
	 * entfernt Preview und normale eRechnung wieder
	 */
	public static final int remove_erechnung				= 18522;
}
