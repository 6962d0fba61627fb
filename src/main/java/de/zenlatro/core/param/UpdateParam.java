/*
 * Bundles version data for an update check: version and build numbers, three dates, URLs and a
 * meta text. toString renders them for display, formatting the dates through GetDate.
 */
package de.zenlatro.core.param;

import de.zenlatro.config.local.Config;

import java.io.Serializable;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateParam implements Serializable 
{

	private static final long serialVersionUID = 1L; //$NON-NLS-1$ //$NON-NLS-2$
	public int  zenlatro_version   = 0;
	public int  zenlatro_bnummer   = 0;
	/**
	 * Each date defaults to the moment the object is created.
	 */
	public Date zenlatro_date      = new Date();
	public Date vorlagen_date     = new Date();
	public Date gerichte_date     = new Date();	
	
	public URL vorlagen_path_url  = null;
	public URL gerichte_path_url  = null;	
	
	public URL vorlagen_info_url  = null;	
	public URL gerichte_info_url  = null;	
	
	public String meta_info = ""; //$NON-NLS-1$
	
	@Override
	public String toString()
	{
		// Shows the version from Config, not zenlatro_version. For example, 2310 becomes "2.31".
		String version_text = String.format("%s", Config.GetVersion()/1000.0); //$NON-NLS-1$
		
		// Prints the version text followed by "b" and the build number, then the three dates in
		// GetDate's format and the meta text.
		return String.format("Zenlatro Version: %sb%s, Datum: %s, aktuelle Vorlagen: %s, Geriche: %s, MetaInfo: %s ",
				             version_text, 
				             zenlatro_bnummer, 
	                         GetDate(zenlatro_date),
	                         GetDate(vorlagen_date),
	                         GetDate(gerichte_date),
	                         meta_info);
	}   

	public String GetDate(Date date)
	{
		// Writes day, month and two-digit year separated by colons; a new formatter is created on
		// each call.
		SimpleDateFormat dateformat = new SimpleDateFormat("dd:MM:yy"); //$NON-NLS-1$
		return dateformat.format(date);
	}
}
