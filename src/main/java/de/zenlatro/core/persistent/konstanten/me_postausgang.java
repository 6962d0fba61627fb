/*
 * Adds codes 4001 to 4003 to the codes inherited from object_get.
 */
package de.zenlatro.core.persistent.konstanten;

public class me_postausgang extends object_get
{
	public static final int is_mail_service_online		= 4001;
	public static final int is_fax_service_online		= 4002;
	public static final int is_brief_service_online		= 4003;
}
