/*
 * Holds the mode, texts, button labels, tooltips and display options of one message as mutable,
 * serializable state. Constructors fill the mode, title, message, buttons and tooltips, and any
 * field a constructor does not take keeps its empty-string or zero default. Further options are
 * set afterwards, mostly through setters that return this so they can be chained after
 * construction, and read back through getters or Is-checks. Apart from get_message, which passes
 * the stored text through StringHelper.GetText, getters return the fields unchanged.
 */
package de.zenlatro.core.message;

import de.zenlatro.core.helper.StringHelper;

import java.io.Serializable;

public class MessageInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Every constructor assigns its modus argument, so this default is always overwritten.
	 */
	protected Modus m_modus = Modus.Hinweis;
	protected String m_frame_titel = "";
	protected String m_titel = "";
	protected String m_message = "";
	protected String m_print_message = "";
	protected String m_tooltip_1 = "";
	protected String m_tooltip_2 = "";
	protected String m_tooltip_3 = "";
	protected String m_button_1 = "";
	protected String m_button_2 = "";
	protected String m_button_3 = "";
	protected int  	m_extrasize		   = 0;
	protected boolean m_no_default    = false;
	protected int m_timer     = 0;
	protected boolean m_bottom_line     = false;
	protected String  m_ext_link = "";
	protected int     m_link_action_id = 0;
	private final String m_caption = "";	
	private Object  m_link_receiver;
	private String  m_link_slot;
	private int m_abstand_eins 		= 0;
	private int m_abstand_zwei 		= 0;
	private Object m_parent = null;

	private Runnable m_sonst_run = null;
	private String m_sonst_button_text = "";
					
			
	/**
	 * Passing null for any text argument replaces the empty-string default with null, and the
	 * matching getter then returns null.
	 */
	public MessageInfo(String titel, String message, String button_1, String button_2, String button_3, Modus modus, String tooltip_1, String tooltip_2, String tooltip_3, String whatsthis)
	{
		m_modus = modus;
		m_titel = titel;
		m_message = message;
		m_tooltip_1 = tooltip_1;
		m_tooltip_2 = tooltip_2;
		m_tooltip_3 = tooltip_3;			
		m_button_1 = button_1;
		m_button_2 = button_2;
		m_button_3 = button_3;
	}
	
	public MessageInfo(String titel, String message, String button_1, String button_2, String button_3, Modus modus, String tooltip_1, String tooltip_2, String tooltip_3)
	{
		m_modus = modus;
		m_titel = titel;
		m_message = message;
		m_tooltip_1 = tooltip_1;
		m_tooltip_2 = tooltip_2;
		m_tooltip_3 = tooltip_3;			
		m_button_1 = button_1;
		m_button_2 = button_2;
		m_button_3 = button_3;
	}
	
	public MessageInfo(String titel, String message, String button_1, String button_2, String button_3, Modus modus)
	{
		m_modus = modus;
		m_titel = titel;
		m_message = message;
		m_button_1 = button_1;
		m_button_2 = button_2;
		m_button_3 = button_3;			
	}
	
	public MessageInfo(String titel, String message, String button_1, String button_2, Modus modus, String tooltip_1, String tooltip_2, String whatsthis)
	{
		m_modus = modus;
		m_titel = titel;
		m_message = message;
		m_tooltip_1 = tooltip_1;
		m_tooltip_2 = tooltip_2;
		m_button_1 = button_1;
		m_button_2 = button_2;
	}

	public MessageInfo(String titel, String message, String button_1, String button_2, Modus modus, String tooltip_1, String tooltip_2)
	{
		m_modus = modus;
		m_titel = titel;
		m_message = message;
		m_tooltip_1 = tooltip_1;
		m_tooltip_2 = tooltip_2;
		m_button_1 = button_1;
		m_button_2 = button_2;
	}
	
	public MessageInfo(String titel, String message, String button_1, String button_2, Modus modus)
	{
		m_modus = modus;
		m_titel = titel;
		m_message = message;
		m_button_1 = button_1;
		m_button_2 = button_2;
	}
	
	public MessageInfo(String titel, String message, String button_1, Modus modus, String tooltip_1, String whatsthis)
	{
		m_modus = modus;
		m_titel = titel;
		m_message = message;
		m_tooltip_1 = tooltip_1;
		m_button_1 = button_1;
	}
	
	public MessageInfo(String titel, String message, String button_1, Modus modus, String tooltip_1)
	{
		m_modus = modus;
		m_titel = titel;
		m_message = message;
		m_tooltip_1 = tooltip_1;
		m_button_1 = button_1;
	}
	
	/**
	 * Shortest form: button 2, button 3 and all tooltips stay empty, so get_button_2() returns "".
	 */
	public MessageInfo(String titel, String message, String button_1, Modus modus)
	{
		m_modus = modus;
		m_titel = titel;
		m_message = message;
		m_button_1 = button_1;
	}
	
	public String get_button_1() {
		return m_button_1;
	}

	public String get_button_2() {
		return m_button_2;
	}

	public String get_button_3() {
		return m_button_3;
	}

	public int get_abstand_eins() {
		return m_abstand_eins;
	}

	public int get_abstand_zwei() {
		return m_abstand_zwei;
	}

	public String get_message() {
		return StringHelper.GetText(m_message);
	}

	public Modus get_modus() {
		return m_modus;
	}

	public String get_titel() {
		return m_titel;
	}

	public String get_tooltip_1() {
		return m_tooltip_1;
	}

	public String get_tooltip_2() {
		return m_tooltip_2;
	}

	public String get_tooltip_3() {
		return m_tooltip_3;
	}
			

	public void set_message(String message) {
		m_message = message;
	}

	public void set_titel(String titel) {
		m_titel = titel;
	}

	public MessageInfo SetExtraSize(int extrasize) {
		m_extrasize = extrasize;
    	return this;
	}
	
	/**
	 * One-way flag: no method sets it back to false; the same holds for SetBottomLine.
	 */
	public MessageInfo SetNoDefault() {
		m_no_default = true;
    	return this;
	}

	/**
	 * Text and action are stored independently, so a null sonst_run still sets the text while
	 * IsSonstRun reports false.
	 */
	public MessageInfo ConnectSonst(String text, Runnable sonst_run)
	{
		m_sonst_run  = sonst_run;
		m_sonst_button_text = text;
		
		return this;
	}
	
	
	public boolean IsSonstRun()
	{
		return (m_sonst_run!=null);
	}
	
	
	public Runnable GetSonstRun()
	{
		return m_sonst_run;
	}
	
	
	public String GetSonstText()
	{
		return m_sonst_button_text;
	}
	
	
	/**
	 * Unlike the chainable setters, this method, SetAbstandEins, SetFrameTitel, set_message and
	 * set_titel return void and must be called as separate statements.
	 */
	public void SetAbstandZwei(int abstand)
	{
		m_abstand_zwei = abstand;
	}


	public void SetAbstandEins(int abstand)
	{
		m_abstand_eins = abstand;
	}


	public boolean IsNoDefault() {
		return m_no_default;
	}

	public int GetExtraSize() {
		return m_extrasize;
	}

	public MessageInfo SetTimer(int timer) {
		m_timer = timer;
    	return this;
	}
	
	
	public int GetTimer() {
		return m_timer;
	}
	
	public MessageInfo SetBottomLine() {
		m_bottom_line = true;
    	return this;
	}
	
	
	public boolean IsBottomLine() {
		return m_bottom_line;
	}
	
	/**
	 * Shares m_ext_link with SetLinkAction, and the last call wins. The action id is left as it
	 * is, so SetLinkAction("a", 5) followed by SetExtLink("b") leaves IsLinkAction true with the
	 * link text "b".
	 */
	public MessageInfo SetExtLink(String text) {
		m_ext_link = text;
    	return this;
	}
	
	
	public String get_link_text() {
		return m_ext_link;
	}
	
	public MessageInfo SetLinkAction(String text, int action_id) {
		m_ext_link = text;
		m_link_action_id = action_id;
    	return this;
	}
	
	/**
	 * Only a positive id counts, so SetLinkAction("x", 0) stores the text but this still returns
	 * false.
	 */
	public boolean IsLinkAction() {
		return m_link_action_id > 0;
	}
	
	public int GetLinkActionId() {
		return m_link_action_id;
	}
	
	public void SetFrameTitel(String titel) {
		m_frame_titel = titel;
	}
	
	
	public String GetFrameTitel() {
		return m_frame_titel;
	}
	
	public MessageInfo SetPrintMessage(String print_message) {
		m_print_message = print_message;
    	return this;
	}
	
	public String GetPrintMessage() {
		return m_print_message;
	}	
	
	public String get_caption() {
		return m_caption;
	}
	
	
	public MessageInfo ConnectLink(Object receiver, String slot, Class<String> klasse) {
		
		m_link_receiver 	= receiver;
		m_link_slot 		= slot;
    	return this;
	}

	
	/**
	 * Both parts are required: ConnectLink(receiver, null, ...) leaves this false.
	 */
	public boolean IsLinked() {
		
		return m_link_receiver!=null && m_link_slot!=null;
	}

	public Object GetLinkReceiver() {
		return m_link_receiver;
	}

	public String GetLinkSlot() {
		return m_link_slot;
	}
	

	public MessageInfo SetParent(Object parent) {
		m_parent = parent;
    	return this;
	}
	
	
	public Object GetParent() {
		return m_parent;
	}	
	
	/**
	 * SetParent(null) clears the parent, and this then returns false.
	 */
	public boolean IsParent() {
		return m_parent != null;
	}	

}
