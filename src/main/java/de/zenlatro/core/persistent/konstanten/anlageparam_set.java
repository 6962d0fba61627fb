/*
 * Integer codes 20500 to 20518 with no gaps, declared as static final int literals and extending
 * object_get.
 */
package de.zenlatro.core.persistent.konstanten;

public class anlageparam_set extends object_get {

	public anlageparam_set() {
	}

	public static final int doc_uid = 20500;
	public static final int anlage_doc_uid = 20501;
	public static final int stempel_color_string = 20502;
	public static final int stempel_left = 20503;
	public static final int stempel_bottom = 20504;
	
	public static final int stempel_right = 20505;
	public static final int stempel_top = 20506;
	public static final int anlage_text = 20507;
	public static final int anlage_stempeltext = 20508;
	public static final int stempel_pos = 20509;
	
	public static final int extra_param = 20510;
	public static final int anlage_pdf_date = 20511;
	public static final int stempel_fontname = 20512;
	public static final int stempel_fontsize = 20513;
	public static final int stempel_style = 20514;
	
	/**
	 * 20515 holds anlagenstempel_param here, while 22015 in anlageparam_get is anlage_suffix, so
	 * adding 1500 to a code here does not always land on the same name there.
	 */
	public static final int anlagenstempel_param = 20515;
	public static final int prevent_stempel = 20516;
	/**
	 * anlage_doc_file_name and copy_signature (20517, 20518) have no same-named code in
	 * anlageparam_get.
	 */
	public static final int anlage_doc_file_name = 20517;
	public static final int copy_signature = 20518;
	
}
