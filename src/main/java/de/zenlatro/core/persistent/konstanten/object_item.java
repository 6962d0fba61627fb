/*
 * Holds int codes from 15700 to 15739, one per field with no gap, plus three static methods that
 * return fixed pixel sizes. Nothing in the class links the no, gross and klein codes to those
 * methods, so the pairing holds only by name.
 */
package de.zenlatro.core.persistent.konstanten;

public class object_item
{
	public static final int no					= 15700;
	public static final int allgemein			= 15701;
	public static final int gross				= 15702;
	public static final int klein				= 15703;
	public static final int BROWSER				= 15704;
	public static final int BROWSER_TERMINE		= 15705;
	public static final int BROWSER_VERFUEGUNG	= 15706;
	public static final int BROWSER_AKTENSCHRANK= 15707;
	public static final int BROWSER_TEXTBAUSTEIN= 15708;
	public static final int DIALOG				= 15709;
	public static final int AKTEPERSON_TERMINE	= 15710;
	public static final int AKTEPERSON_BETEILIGUNG	= 15711;
	public static final int AKTEPERSON_DOKUMENT	= 15712;
	public static final int AKTEPERSON_INSTANZ	= 15713;
	public static final int AKTEPERSON_FOKO	= 15714;
	public static final int AKTEPERSON_MANKO	= 15715;
	public static final int AKTEPERSON_VERFUEGUNG	= 15716;
	public static final int AKTEPERSON_UEBERSICHT	= 15717;
	public static final int SUCHEN_FENSTER	= 15718;
	public static final int PERSON_AKTEBETEILIGUNG	= 15719;
	public static final int PERSON_AKTEUEBERSICHT	= 15720;
	public static final int VERTRETER_FENSTER	= 15721;
	public static final int BETEILIGUNG_OHNE_LOCK	= 15722;
	public static final int PERSON_PRINZIPAL	= 15723;
	public static final int TITELLEISTE	= 15724;
	public static final int STATUS	= 15725;
	public static final int FOKO_HF_KF	= 15726;
	public static final int AKTIVE_INSTANZ	= 15727;
	public static final int KALENDER	= 15728;
	public static final int OPEN	= 15729;
	public static final int CLOSED	= 15730;
	public static final int anwalt	= 15731;
	public static final int kein_anwalt	= 15732;
	public static final int buchung_export	= 15733;
	public static final int buchung_versiegelt	= 15734;
	public static final int gross_96	= 15735;
	public static final int print_status	= 15736;
	public static final int default_workflow_item	= 15737;
	/*
	 * statische Security Flags in DetailFenstermodel
	 */
	public static final int MAIL_SECURITY_STATUS	= 15738;
	public static final int MAIL_SECURITY_PUBLICKEY	= 15739;
	
	/**
	 * Returns 0 on every call; it takes no arguments and reads no state.
	 */
	public static int GetNoPx()
	{
		return 0;
	}
	
	/**
	 * Returns 32, which is 8 more than GetKleinPx returns. Unlike the static final fields, these
	 * return values are not copied into calling classes at compile time, so changing one takes
	 * effect without recompiling the callers.
	 */
	public static int GetGrossPx()
	{
		return 32;
	}
	
	/**
	 * Returns the constant 24, the middle of the three sizes 0, 24 and 32.
	 */
	public static int GetKleinPx()
	{
		return 24;
	}
}
