package de.zenlatro.core.persistent.konstanten;

/**
 * Base command codes 3200 to 3220, inherited by most me_* classes. Subclasses must use numbers
 * outside this range, or an inherited code would be shadowed.
 */
public class me_object
{
	public static final int db_loeschen			= 3200;
	public static final int speichern			= 3201;
	public static final int verwerfen			= 3202;
	public static final int aenderung_speichern	= 3203;
	public static final int aenderung_verwerfen	= 3204;
	public static final int release_lead_object	= 3205;
	
	/*
	 * neues objekt speichern, ohne aktuelles speichern, auch wenn modified, z.B. nach dialog objekt_bearbeiten
	 */
	public static final int next_speichern_zeitlos = 3206;

	public static final int rechnungen_aktualisieren = 3207;
	
	/**
	 * A separate code from db_loeschen (3200); handlers see them as two different commands.
	 */
	public static final int db_delete = 3208;
	
	/*
	 * nur command
	 */
	public static final int dummy = 3209;
	
	public static final int set_new_zenlatro_uid = 3210;
	
	public static final int debug_inhalt_reparieren = 3211;
	
	/**
	 * öffnet temporäre Datei, Objekt muß lead_processor haben, sucht optimierte PreviewDatei, 
	 * 	Ausgabe z.Zt. Bildschirm/Drucker, CommandOptions: {drucke}
	 */
	public static final int preview_file = 3212;
	
	public static final int clear_briefkopf_hintergrund_zip_cache = 3213;
	
	public static final int briefkopf_hintergrund_zip_file = 3214;
	
	public static final int delete_briefkopf_hintergrund_zip_file = 3215;
	
	public static final int logfiles_zip_file = 3216;
	/*
	 * Hashcode, wenn übereinstimmend überspringen
	 */
	public static final int check_upload_file = 3217;
	/**
	 * Originaldokument, muss lead_process file sein
	 * alternative ein anderes ImportObjekt
	 */
	public static final int volltext_file = 3218;
	
	/**
	 * erzeugt Datei in gzip-Format, 
	 * diese Datei "überschattet" das Originaldokument
	 * CommandOptions: {time_out, als_pdf}
	 */
	public static final int create_preview = 3219;
	
	/**
	 * The asynchronous variant of create_preview, one number higher.
	 */
	public static final int create_preview_async = 3220;
}
