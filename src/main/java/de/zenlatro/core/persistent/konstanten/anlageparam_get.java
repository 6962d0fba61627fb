/*
 * Integer codes 22000 to 22020 with no gaps, extending object_get. Each name shared with
 * anlageparam_set is exactly 1500 higher here, for example doc_uid 22000 and 20500, or
 * prevent_stempel 22016 and 20516. anlage_suffix (22015) and the is_ codes from 22017 on have no
 * same-named set code.
 */
package de.zenlatro.core.persistent.konstanten;

public class anlageparam_get extends object_get {

	public anlageparam_get() {
	}

	public static final int doc_uid = 22000;
	public static final int anlage_doc_uid = 22001;
	public static final int stempel_color_string = 22002;
	public static final int stempel_left = 22003;
	public static final int stempel_bottom = 22004;
	
	public static final int stempel_right = 22005;
	public static final int stempel_top = 22006;
	public static final int anlage_text = 22007;
	public static final int anlage_stempeltext = 22008;
	public static final int stempel_pos = 22009;
	
	public static final int extra_param = 22010;
	public static final int anlage_pdf_date = 22011;
	public static final int stempel_fontname = 22012;
	public static final int stempel_fontsize = 22013;
	public static final int stempel_style = 22014;

	public static final int anlage_suffix = 22015;
	public static final int prevent_stempel = 22016;
	public static final int is_anlagen_pdf = 22017;
	public static final int is_original_neuer = 22018;
	public static final int is_original_dokument = 22019;
	public static final int is_qualified_signatur = 22020;
	
}
