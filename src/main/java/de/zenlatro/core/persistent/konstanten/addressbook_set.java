/*
 * Integer codes 9400 to 9404. Some names also appear in addressbook_get, but not at a fixed
 * offset: owner_uid there is 1000 higher, type is 1002 higher and addressbook_state 1003 higher.
 */
package de.zenlatro.core.persistent.konstanten;

public class addressbook_set extends object_set {

	public addressbook_set() {
	}

	public static final int owner_uid = 9400;
	public static final int name = 9401;
	public static final int personalised_contact_uid_list = 9402;
	public static final int type = 9403;
	public static final int addressbook_state = 9404;
}
