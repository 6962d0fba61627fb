/*
 * Integer codes 10400 to 10407, one per name and with no gaps, declared as static final int
 * literals. Because the class extends object_get, that class's static fields are also reachable
 * through this name, and a field here with the same name hides the parent's.
 */
package de.zenlatro.core.persistent.konstanten;

public class addressbook_get extends object_get {

	public addressbook_get() {
	}

	public static final int owner_uid = 10400;
	public static final int name = 10401;
	public static final int personalised_contact_uid_list = 10402;
	public static final int generic_contact_uid_list = 10403;
	public static final int contact_uid_list = 10404;
	public static final int type = 10405;
	public static final int is_generic = 10406;
	public static final int addressbook_state = 10407;

}
