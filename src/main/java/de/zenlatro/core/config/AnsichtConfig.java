/*
 * Holds the user's view settings as one shared instance that JAXB reads from and writes to an XML
 * file in the local config directory. The settings cover flags, zoom levels, split-pane divider
 * positions, window bounds and list defaults. GetAnsichtConfig loads the instance on first use,
 * and SaveAnsichtConfig writes it back, so changes made through the setters persist only after a
 * save. Window geometry is kept as strings in a map keyed by name: the Remember methods encode
 * bounds or a maximized marker, and the Read methods decode them, check that they still lie on a
 * screen, and apply them. Several getters clamp or replace stored values that fall outside their
 * range, because the file can hold any value.
 */
package de.zenlatro.core.config;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.helper.DesktopAdapter;
import de.zenlatro.core.helper.MyCalendar;
import de.zenlatro.core.helper.StringHelper;
import de.zenlatro.core.helper.WidgetHelperCore;
import de.zenlatro.core.network.helper.ZenlatroUID;

import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javafx.geometry.Dimension2D;
import javafx.geometry.Point2D;
import javafx.geometry.Rectangle2D;

import javax.swing.JSplitPane;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Makes the class the root element that JAXB maps to the config file; under JAXB's default access,
 * the public fields below are the values written and read back.
 */
@XmlRootElement(namespace = "http://www.w3.org/2001/XMLSchema")
public class AnsichtConfig
{
	/**
	 * The default depends on the platform: 1 when Config.IsMac() is true, otherwise 2. This field
	 * is package-private, so it is not one of the public fields JAXB binds by default.
	 */
	int m_qr_location_device = Config.IsMac() ? 1 : 2;
	public long GetQRLocationDevice()
	{
		return m_qr_location_device;
	}
	/**
	 * Returns the value it just stored, widened to long.
	 */
	public long SetQRLocationDevice(int device)
	{
		m_qr_location_device = device;
		return m_qr_location_device;
	}

	// xml-element
	public int m_beleg_location_x = Integer.MAX_VALUE;
	/**
	 * Integer.MAX_VALUE in either coordinate means no position has been saved; IsBelegLocation
	 * tests for it.
	 */
	public int m_beleg_location_y = Integer.MAX_VALUE;
	public Point GetBelegLocation()
	{
		return new Point( m_beleg_location_x, m_beleg_location_y );
	}
	/**
	 * True only when both coordinates differ from the Integer.MAX_VALUE marker. Without this
	 * check, GetBelegLocation returns a point at (2147483647, 2147483647).
	 */
	public boolean IsBelegLocation()
	{
		return m_beleg_location_x != Integer.MAX_VALUE && m_beleg_location_y != Integer.MAX_VALUE;
	}
	/**
	 * location must be non-null, since both of its coordinates are read directly.
	 */
	public void SetBelegLocation( Point location )
	{
		m_beleg_location_x = location.x;
		m_beleg_location_y = location.y;
	}

	// normalerweise: ansicht_config.xml
	public static String ANSICHT_CONFIG_XML = "ansicht_config.xml";
	// ändert den Dateinamen der Ansicht-Konfiguration
	public static void SetAnsichtConfigFile( String config_file_name )
	{
		// Affects only paths built later by GetConfigFileName. To change which file is loaded,
		// call it before the first GetAnsichtConfig; SaveAnsichtConfig uses whatever name is
		// current when it runs.
		ANSICHT_CONFIG_XML = config_file_name;		
	}

	public enum KalenderTermin { TerminArtBrowseOrt, TerminOrtArtBrowse, TerminBrowseArtOrt, TerminArtBeschreibung }; 
	public enum KalenderAnsicht { Monat, Woche, Tag }; 
	public enum UebersichtFrist { Alle, VorfristEins, VorfristZwei, Fristablauf };
	public enum UebersichtWV { Prio, Datum };

	/**
	 * Stays null until the first GetAnsichtConfig; LoadAnsichtConfig assigns it directly.
	 */
	private static AnsichtConfig sm_ansicht_config = null;

	public boolean m_animation = true;
	public boolean m_prefetch = true;
    public KalenderTermin m_kalender_termin = KalenderTermin.TerminOrtArtBrowse;
    public String m_kalender_check_ansicht_string = "";
	/**
	 * SetKalenderBearbeiterList replaces this reference instead of copying into it, so the
	 * caller's list becomes the stored one.
	 */
	public List<ZenlatroUID> m_kalender_bearbeiter_list = new LinkedList<ZenlatroUID>();
	public KalenderAnsicht m_kalender_ansicht = KalenderAnsicht.Monat;
	public boolean m_rahmenfenster_scroll = false;
	public UebersichtWV m_uebersicht_wv = UebersichtWV.Prio;
	public UebersichtFrist  m_uebersicht_frist = UebersichtFrist.VorfristEins;
	public int m_uebersicht_termin_tage = 14;
	/**
	 * Maps a window name, usually the window class's simple name, to a bounds string made by
	 * StringHelper.Rect, or to MAXIMIZED_STATE for a frame saved while maximized.
	 */
	public Map<String, String> m_fenster_pos = new HashMap<>();
	/**
	 * Keys have the form "key-OwnerSimpleName", built by SetWindowKey and GetWindowKey.
	 */
	public Map<String, String> m_fenster_key_map = new HashMap<>();
	public boolean m_zeiterfassung_focus_collapse = true;
	public boolean m_zeiterfassung_run_collapse = false;
	/**
	 * Its setter keeps it at zero or above, but a value read from the file is stored as it is.
	 */
	public int m_zeit_auto_collapse_time = 0;
	public boolean m_zeit_select_doppelklick = false;
	public boolean m_zeit_fenster_collapse = true;
	public List<String> m_hide_aufwand_list = new LinkedList<String>();
	/**
	 * Starts with the two entries added by the constructor; GetBeteiligungCopy searches this list
	 * by name.
	 */
	public List<BeteiligungCopyParam> m_beteiligung_uebernahme_auto_list = new LinkedList<BeteiligungCopyParam>();
	public String m_cell_color = "f0f4f9";
	public String m_body_color = "ffffff";
	public boolean m_doc_vorschau = true;
	/**
	 * All divider fields start at 0.0, and their getters return 0.7 for an exact 0 or 1, so a
	 * fresh config yields the 0.7 default.
	 */
	public double m_doc_vorschau_devider = 0.0;
	public int m_doc_vorschau_zoom = 100;
	public int m_doc_ansicht_flag = 0;
	public int m_doc_sortorder_value = 0;
	public double m_korrektur_devider = 0.0;
	public int m_korrektur_vorschau_zoom = 100;
	public double m_ausfertigung_devider = 0.0;
	public int m_ausfertigung_vorschau_zoom = 100;
	public double m_brief_devider = 0.0;
	public int m_brief_vorschau_zoom = 100;
	public double m_signature_devider = 0.0;
	public int m_signature_vorschau_zoom = 100;
	public boolean m_volltext_vorschau = true;
	public double m_volltext_vorschau_devider = 0.0;
	public int m_volltext_vorschau_zoom = 100;
	public boolean m_image_render_hint = true;
	/**
	 * Zoom per widget name; GetUserVorschauZoom uses 100 for names that are missing.
	 */
	public Map<String, Integer> m_user_vorschau_zoom_map = new HashMap<>();
	public boolean m_user_vorschau = true;
	public boolean m_referenz_ansprechpartner_nur_aktive = true;
	public boolean m_is_posteingang_mark_as_read = false;
	public int m_posteingang_vorschau_zoom = 100;
	public boolean m_is_docanlagen_visible = true;
	public boolean m_is_signatur_kartenleser = false;
	public double m_anlagenbearbeiten_zoom = 500.0;
	public double m_anlagenbearbeiten_splitpos = 0.5;
	public boolean m_doc_volltextsuche = false;
	public int m_posteingang_gelesen_flag = 0;
	public ZenlatroUID m_posteingang_user = ZenlatroUID.NullID();
	public boolean m_posteingang_sort = false;
	public double m_postworkflow_divider_pos = 0.7;
	/**
	 * Set to the current year when the object is constructed.
	 */
	public int m_beleg_jahr = MyCalendar.currentDate().GetYear();
	public int m_beleg_monat = 0;
	public int m_side_flag = 0;
	/**
	 * These three timeline strings stay null until they are set or loaded.
	 */
	public String m_timeline_docstatus;
	public String m_timeline_displaystatus;
	public String m_timeline_colorstatus;
	/**
	 * The getter turns a stored 0 into 1000; the setter turns any negative input into
	 * MAX_RESULT_ALLE (-1).
	 */
	public int m_akte_query_max_result = 1000;
	public int m_person_query_max_result = 1000;
	public float m_termin_location_zoom = 0.3f;
	public float m_standard_location_zoom = 0.5f;
	public boolean m_nur_ordner_anzeigen = false;

   /**
    * Stored in place of bounds to mark a frame that was maximized both ways.
    */
   private static final String MAXIMIZED_STATE = "MAXIMIZED"; 
   /**
    * A negative setter input is stored as this value.
    */
   private static final int MAX_RESULT_ALLE = -1; 

	/**
	 * Loads lazily: the first call reads the file or falls back to defaults, and later calls
	 * return the same object.
	 */
	public static AnsichtConfig GetAnsichtConfig()
	{
		if ( sm_ansicht_config == null )
		{
			sm_ansicht_config = LoadAnsichtConfig();
		}
		return sm_ansicht_config;
	}

	/**
	 * Joins LocalConfig's directory and the current file name with "/".
	 */
	public static String GetConfigFileName()
	{
		return LocalConfig.GetConfigDir() + "/" + ANSICHT_CONFIG_XML;
	}

	/**
	 * Reads the XML file if it exists. On a missing file or any load error, it falls back to a new
	 * instance with constructor defaults, so it never returns null.
	 */
	private static AnsichtConfig LoadAnsichtConfig()
	{
		String config_file = GetConfigFileName();

		if ( new File( config_file ).exists() )
		{
			try
			{
				JAXBContext context = JAXBContext.newInstance( AnsichtConfig.class );
				Unmarshaller um = context.createUnmarshaller();
				// The reader decodes the file as UTF-8, and try-with-resources closes the whole
				// stream chain even when unmarshalling throws.
				try ( InputStreamReader reader = new InputStreamReader(
					new BufferedInputStream(
					new FileInputStream( config_file ) ), StandardCharsets.UTF_8 ) )
				{
					sm_ansicht_config = (AnsichtConfig)um.unmarshal( reader );
				}
			}
			catch ( Exception e )
			{
				// Any failure, including malformed XML, is only logged; the field stays null, so
				// the code below supplies defaults.
				LogHelper.Log1( "AnsichtConfig: Ladefehler " + e.getLocalizedMessage() );
			}
		}

		// Reached with null when the file is missing or unmarshalling failed.
		if ( sm_ansicht_config == null )
		{
			sm_ansicht_config = new AnsichtConfig();
		}
		return sm_ansicht_config;
	}

	public static void SaveAnsichtConfig()
	{
		// Does nothing if the config was never loaded, because nothing has been changed in that
		// case.
		if ( sm_ansicht_config != null )
		{
			String config_file = GetConfigFileName();
		   try
		   {
				JAXBContext context = JAXBContext.newInstance( AnsichtConfig.class );
				Marshaller marshaler = context.createMarshaller();
				// Writes indented XML.
				marshaler.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE );
				// Marshalling to a File creates the file or overwrites it.
				marshaler.marshal(sm_ansicht_config, new File( config_file ));
		   }
		   catch ( Exception e )
		   {
			   // The error is printed and logged but not rethrown, so callers get no sign that the
			   // save failed.
			   e.printStackTrace();
				LogHelper.Log2( "AnsichtConfig.SaveAnsichtConfig: " + e.getLocalizedMessage() );
		   }
		}
	}

	/**
	 * JAXB also uses this public no-argument constructor to create the instance it fills from XML,
	 * so these defaults exist before any file values are applied.
	 */
	public AnsichtConfig()
	{
		// Defaultwerte
		{
			// Rechtsschutzversicherung
			BeteiligungCopyParam rsv_bet_copy = new BeteiligungCopyParam( "Rechtsschutzversicherung" );
			rsv_bet_copy.setAuto( false );
			rsv_bet_copy.setCopyEigenEins( true );
			rsv_bet_copy.setCopyEigenZwei( true );
			rsv_bet_copy.setCopyVersicherungnr( true );
			rsv_bet_copy.setCopyVertragnr( true );
			// The insurance entry copies both Eigen fields and the policy and contract numbers;
			// the lawyer entry below copies only the two Eigen fields. Neither entry is automatic.
			m_beteiligung_uebernahme_auto_list.add( rsv_bet_copy );

			// Rechtsanwalt
			BeteiligungCopyParam ra_bet_copy = new BeteiligungCopyParam( "Rechtsanwalt" );
			ra_bet_copy.setAuto( false );
			ra_bet_copy.setCopyEigenEins( true );
			ra_bet_copy.setCopyEigenZwei( true );
			m_beteiligung_uebernahme_auto_list.add( ra_bet_copy );
		}
		// The field initializer creates the list empty, so this entry is added on every
		// construction.
		if ( m_hide_aufwand_list.isEmpty() )
		{
			m_hide_aufwand_list.add( "keine" );
		}
	}

	public UebersichtFrist GetUebersichtFrist()
	{
		return m_uebersicht_frist;
	}

	public int GetUebersichtTerminTage()
	{
		return m_uebersicht_termin_tage;
	}

	public UebersichtWV GetUebersichtWV()
	{
		return m_uebersicht_wv;
	}

	public void set_uebersicht_frist( UebersichtFrist uebersicht_frist )
	{
		m_uebersicht_frist = uebersicht_frist;
	}

	public void set_uebersicht_termin_tage( int uebersicht_termin_tage )
	{
		m_uebersicht_termin_tage = uebersicht_termin_tage;
	}
	
	public void set_uebersicht_wv( UebersichtWV uebersicht_wv )
	{
		m_uebersicht_wv = uebersicht_wv;
	}


	public boolean IsAnimation()
	{
		return m_animation;
	}

	public void SetAnimation( boolean animation )
	{
		m_animation = animation;
	}
	
	public boolean IsPrefetch()
	{
		return m_prefetch;
	}

	public void SetPrefetch( boolean prefetch )
	{
		m_prefetch = prefetch;
	}

	public String GetKalenderAnsichtString()
	{
		return m_kalender_check_ansicht_string;
	}
	
	public List<ZenlatroUID> GetKalenderBearbeiterList()
	{
		return m_kalender_bearbeiter_list;
	}
	
	public KalenderTermin GetKalenderTerminDarstellung()
	{
		return m_kalender_termin;
	}

	public KalenderAnsicht GetKalenderAnsicht()
	{
		return m_kalender_ansicht;
	}

	public void SetKalenderAnsichtString( String string )
	{
		m_kalender_check_ansicht_string = string;
	}

	public void SetKalenderBearbeiterList( List<ZenlatroUID> list )
	{
		m_kalender_bearbeiter_list = list;
	}

	public void SetKalenderDividerPos( int pos )
	{
		// ohne Wirkung
	}

	public void SetKalenderTerminDarstellung( KalenderTermin termin_darstellung )
	{
		m_kalender_termin = termin_darstellung;
	}
	
	public void SetKalenderAnsicht( KalenderAnsicht ansicht )
	{
		m_kalender_ansicht = ansicht;
	}

	/**
	 * Keys the entry by the window's class simple name, so all windows of one class share a single
	 * entry.
	 */
	public void RememberFensterPos( Window fenster )
	{
		if ( fenster != null )
		{
			String name = fenster.getClass().getSimpleName();
			RememberFensterPos( fenster, name );
		}
	}

	/**
	 * Stores the window's bounds under name, or the maximized marker for a fully maximized frame.
	 * A null window or an empty name stores nothing.
	 */
	public void RememberFensterPos( Window fenster, String name )
	{
		if ( fenster != null && !StringHelper.IsEmpty( name ) )
		{
			Rectangle rect = fenster.getBounds();
			String rect_string = StringHelper.Rect( rect );

			if ( fenster instanceof Frame )
			{
				Frame frame = (Frame)fenster;
			 	// Both maximize bits must be set. For example, an extended state of
			 	// MAXIMIZED_HORIZ (2) gives 2 & 6 = 2, which is not 6, so the normal bounds are
			 	// stored.
			 	if ( ( frame.getExtendedState() & ( Frame.MAXIMIZED_VERT | Frame.MAXIMIZED_HORIZ ) )
			 			== ( Frame.MAXIMIZED_VERT | Frame.MAXIMIZED_HORIZ ) )
			 	{
			 		// The marker replaces the bounds, so the frame's size before it was maximized
			 		// is not kept.
			 		rect_string = MAXIMIZED_STATE;
			 	}
			}
			m_fenster_pos.put( name, rect_string );
		}
	}

	/**
	 * The JavaFX version always stores bounds and never the maximized marker; the int casts
	 * truncate, so an x of 100.7 is stored as 100.
	 */
	public void RememberFxFensterPos( IFXScreenRectangle fenster, String name )
	{
		if ( fenster != null && !StringHelper.IsEmpty( name ) )
		{
			Rectangle rect = new Rectangle( (int)fenster.GetLocation().getX(), (int)fenster.GetLocation().getY(),
				(int)fenster.GetSize().getWidth(), (int)fenster.GetSize().getHeight() );
			String rect_string = StringHelper.Rect( rect );
			m_fenster_pos.put( name, rect_string );
		}
	}

	/**
	 * Restores a JavaFX window's stored bounds if they can be parsed and still overlap a screen;
	 * otherwise it leaves the window unchanged.
	 */
	public void ReadFxFensterPos( IFXScreenRectangle fenster, String name )
	{
		if ( fenster != null && !StringHelper.IsEmpty( name ) && m_fenster_pos.containsKey( name ) )
		{
			String rect_string = m_fenster_pos.get( name );
			java.awt.Rectangle rect = StringHelper.Rect( rect_string );
			// A string that cannot be parsed, such as the maximized marker, leaves the window as
			// it is.
			if ( rect == null )
			{
				return;
			}

			Rectangle2D rect2D = new Rectangle2D( rect.x, rect.y, rect.width, rect.height );
			// The bounds must overlap a screen within 30-pixel borders on every side before they
			// are applied.
			if ( IsFxVisibleRect( rect2D ) )
			{
				// Each dimension grows to at least the window's minimum. For example, a stored
				// height of 200 with a minimum of 300 gives 300.
				double  height = Math.max( rect.height, fenster.GetMinimumSize().getHeight() );
				double  width = Math.max( rect.width, fenster.GetMinimumSize().getWidth() );
				Dimension2D dimension = new Dimension2D( width, height );
				Point2D point = new Point2D( rect2D.getMinX(), rect2D.getMinY() );
				fenster.SetLocation( point );
				fenster.SetSize(dimension );
			}
		}
	}	
	
	/**
	 * Clears the stored bounds for all AWT and JavaFX windows.
	 */
	public void ClearFensterPos()
	{
		m_fenster_pos.clear();
	}
	
	public void ReadFensterPos( Window fenster, String name )
	{
		if ( fenster != null && !StringHelper.IsEmpty( name ) && m_fenster_pos.containsKey( name ) )
		{
			String rect_string = m_fenster_pos.get( name );
			
			// The maximized marker is applied only to Frames. OR-ing the bits keeps the frame's
			// other extended-state bits.
			if ( MAXIMIZED_STATE.equals( rect_string ) && fenster instanceof Frame )
			{
				Frame frame = (Frame)fenster;
				frame.setExtendedState( frame.getExtendedState() | (Frame.MAXIMIZED_VERT | Frame.MAXIMIZED_HORIZ) );
			}
			else
			{
				Rectangle rect = StringHelper.Rect( rect_string );
				// Null here means the string could not be parsed or no longer lies on a visible
				// screen, and then nothing is applied.
				rect = GetVisibleRectOrNull( rect );
				
				if ( rect != null )
				{
					// The minimum height is read before the location and size change.
					int min_height = fenster.getMinimumSize().height;
					fenster.setLocation( rect.x, rect.y );
					
					// This dialog gets only its location restored; its current size is kept.
					if ( ! "ZeiterfassungAutoDialog".equals( name ) )
					{
						// Only the height is raised to the minimum; the stored width is used as it
						// is.
						rect.height = Math.max( min_height, rect.height );
						fenster.setSize( rect.width, rect.height );
					}
				}
			}
		}
	}
	
	/**
	 * Returns null both for a null input and for bounds that DesktopAdapter does not report as
	 * visible.
	 */
	private Rectangle GetVisibleRectOrNull( Rectangle rect )
	{
		if ( rect != null && DesktopAdapter.IsVisibleRect( rect ) )
		{
			return rect;
		}
		return null;
	}

	/**
	 * Uses the same 30-pixel border on all four sides for WidgetHelperCore's screen-intersection
	 * test.
	 */
	private boolean IsFxVisibleRect( Rectangle2D rect )
	{
		double top_border = 30;
		double left_border = 30;
		double right_border = 30;
		double bottom_border = 30;
		return WidgetHelperCore.IntersectsScreens( rect, top_border, left_border, right_border, bottom_border );
	}
	
	/**
	 * Looks up the entry by the window's class simple name, matching the one-argument
	 * RememberFensterPos.
	 */
	public void ReadFensterPos( Window fenster )
	{
		if ( fenster != null )
		{
			String name = fenster.getClass().getSimpleName();
			ReadFensterPos( fenster, name );
		}
	}	
	
	/**
	 * Builds the key from the owner's class. For example, key "spalten" with an owner of class Foo
	 * is stored as "spalten-Foo", so all Foo instances share it. A null owner stores nothing.
	 */
	public void SetWindowKey( Object owner, String key, String value )
	{
		if ( owner != null )
		{
			key = key + "-" + owner.getClass().getSimpleName();
			m_fenster_key_map.put( key, value );
		}
	}

	/**
	 * Returns "" for a null owner or a missing key, so a caller cannot tell that case apart from a
	 * stored empty string.
	 */
	public String GetWindowKey( Object owner, String key )
	{
		if ( owner != null )
		{
			key = key + "-" + owner.getClass().getSimpleName();
			if ( m_fenster_key_map.containsKey( key ) )
			{
				return m_fenster_key_map.get( key );
			}
		}
		return "";
	}

	/**
	 * fenster must be non-null, because its class is read without a check.
	 */
	public boolean IsVisibleFensterPos( Window fenster )
	{
		String name = fenster.getClass().getSimpleName();
		return IsVisibleFensterPos( name );
	}
	
	/**
	 * The maximized marker counts as visible without a screen check; bounds count only if they
	 * parse and DesktopAdapter reports them visible.
	 */
	public boolean IsVisibleFensterPos( String name )
	{
		if ( m_fenster_pos.containsKey( name ) )
		{
			String rect_string = m_fenster_pos.get( name );
			if ( MAXIMIZED_STATE.equals( rect_string ) )
			{
				return true;
			}
			
			Rectangle rect = StringHelper.Rect( rect_string );
			rect = GetVisibleRectOrNull( rect );
			return rect != null;
		}
		return false;
	}

	/**
	 * A linear search that returns the first entry whose name equals beteiligung, or null if none
	 * does. beteiligung must be non-null, since equals is called on it.
	 */
	public BeteiligungCopyParam GetBeteiligungCopy( String beteiligung )
	{
		Iterator<BeteiligungCopyParam> param_it = m_beteiligung_uebernahme_auto_list.iterator();
		while ( param_it.hasNext() )
		{
			BeteiligungCopyParam param = param_it.next();
			if ( beteiligung.equals( param.m_beteiligung ) )
			{
				return param; 
			}
		}
		return null;
	}

	public boolean IsZeiterfassungFocusCollapse()
	{
		return m_zeiterfassung_focus_collapse;
	}
	
	public boolean IsZeiterfassungRunCollapse()
	{
		return m_zeiterfassung_run_collapse;
	}

	public int GetZeiterfassungAutoCollapseTime()
	{
		return m_zeit_auto_collapse_time;
	}

	public void SetZeiterfassungAutoCollapse( boolean focus, boolean run )
	{
		m_zeiterfassung_focus_collapse = focus;
		m_zeiterfassung_run_collapse = run;
	}
	
	public void SetZeiterfassungAutoCollapseTime( int time )
	{
		// A negative time is stored as 0.
		m_zeit_auto_collapse_time = Math.max( 0, time );
	}
	
	public boolean IsZeiterfassungDoppeklick()
	{
		return m_zeit_select_doppelklick;
	}
	
	public void SetZeiterfassungDoppeklick( boolean doppeklick )
	{
		m_zeit_select_doppelklick = doppeklick;
	}
	
	public void SetZeiterfassungFensterCollapse( boolean fenster_collapse )
	{
		m_zeit_fenster_collapse = fenster_collapse;
	}
	public boolean IsZeiterfassungFensterCollapse()
	{
		return m_zeit_fenster_collapse;
	}

	public String GetCellColor()
	{
		return m_cell_color;
	}
	
	public void SetCellColor( String cell_color )
	{
		m_cell_color = cell_color;
	}

	public String GetBodyColor()
	{
		return m_body_color;
	}
	
	public void SetBodyColor( String body_color )
	{
		m_body_color = body_color;
	}
	
	public boolean IsRahmenfensterScroll()
	{
		return m_rahmenfenster_scroll;
	}

	public List<String> GetHideAufwandParamList()
	{
		return m_hide_aufwand_list;
	}

	public void SetDocVorschau( boolean vorschau ) 
   {
   	m_doc_vorschau = vorschau;
   }

	public boolean IsDocVorschau() 
   {
   	return m_doc_vorschau;
   }

	/**
	 * Clamps the stored ratio to [0, 1] and returns 0.7 when the result is exactly 0 or 1. For
	 * example, 1.4 clamps to 1 and so becomes 0.7, while 0.45 is returned unchanged.
	 */
	public double GetDocVorschauDevider() 
   {
		double divider_pos = Math.max( 0, Math.min( 1, m_doc_vorschau_devider ) );
		if ( divider_pos == 0.0 || divider_pos == 1.0 )
		{
			divider_pos = 0.7f;
		}
   	return divider_pos;
   }
	
	public void SetDocVorschauDevider( double div_pos ) 
   {
		m_doc_vorschau_devider = div_pos;		
   }

	public void SetDocVorschauDevider( JSplitPane pane ) 
   {
		// Stores the divider as a fraction of the usable width. For example, a location of 693 in
		// a pane 1000 wide with a 10-pixel divider gives 693 / 990 = 0.7.
		m_doc_vorschau_devider = ((double)pane.getDividerLocation() / (double)( pane.getWidth() - pane.getDividerSize() ) );
   }

	public void SetDocVorschauZoom( int zoom )
	{
		m_doc_vorschau_zoom = zoom;
	}
	
	public void SetKorrekturVorschauDevider( JSplitPane pane )
	{
		m_korrektur_devider = ((double)pane.getDividerLocation() / (double)( pane.getWidth() - pane.getDividerSize() ) );
	}

	public void SetKorrekturVorschauDevider( double div_pos )
	{
		m_korrektur_devider = div_pos;		
	}

	public void SetKorrekturVorschauZoom( int zoom )
	{
		m_korrektur_vorschau_zoom = zoom;
	}
	
	public int GetKorrekturVorschauZoom()
	{
		// Keeps the zoom between 25 and 200: a stored 300 reads as 200, and 10 reads as 25.
		return Math.max( 25, Math.min( 200, m_korrektur_vorschau_zoom ) );
	}
	
	public double GetKorrekturVorschauDevider()
	{
		double divider_pos = Math.max( 0, Math.min( 1, m_korrektur_devider ) );
		if ( divider_pos == 0.0 || divider_pos == 1.0 )
		{
			divider_pos = 0.7f;
		}
   	return divider_pos;
	}

	public void SetAusfertigungVorschauDevider( JSplitPane pane )
	{
		m_ausfertigung_devider = ((double)pane.getDividerLocation() / (double)( pane.getWidth() - pane.getDividerSize() ) );
	}

	public void SetAusfertigungVorschauDevider( double div_pos )
	{
		m_ausfertigung_devider = div_pos;		
	}

	public void SetAusfertigungVorschauZoom( int zoom )
	{
		m_ausfertigung_vorschau_zoom = zoom;
	}
	
	public int GetAusfertigungVorschauZoom()
	{
		return Math.max( 25, Math.min( 200, m_ausfertigung_vorschau_zoom ) );
	}
	
	public double GetAusfertigungVorschauDevider()
	{
		double divider_pos = Math.max( 0, Math.min( 1, m_ausfertigung_devider ) );
		if ( divider_pos == 0.0 || divider_pos == 1.0 )
		{
			divider_pos = 0.7f;
		}
   	return divider_pos;
	}

	public void SetSignatureVorschauDevider( JSplitPane pane )
	{
		m_signature_devider = ((double)pane.getDividerLocation() / (double)( pane.getWidth() - pane.getDividerSize() ) );
	}

	public void SetSignatureVorschauDevider( double div_pos )
	{
		m_signature_devider = div_pos;		
	}

	public void SetSignatureVorschauZoom( int zoom )
	{
		m_signature_vorschau_zoom = zoom;
	}
	
	public int GetSignatureVorschauZoom()
	{
		return Math.max( 25, Math.min( 200, m_signature_vorschau_zoom ) );
	}
	
	public double GetSignatureVorschauDevider()
	{
		double divider_pos = Math.max( 0, Math.min( 1, m_signature_devider ) );
		if ( divider_pos == 0.0 || divider_pos == 1.0 )
		{
			divider_pos = 0.7f;
		}
   	return divider_pos;
	}

	public void SetBriefVorschauDevider( JSplitPane pane )
	{
		m_brief_devider = ((double)pane.getDividerLocation() / (double)( pane.getWidth() - pane.getDividerSize() ) );
	}

	public void SetBriefVorschauDevider( double div_pos )
	{
		m_brief_devider = div_pos;		
	}

	public void SetBriefVorschauZoom( int zoom )
	{
		m_brief_vorschau_zoom = zoom;
	}
	
	public int GetBriefVorschauZoom()
	{
		return Math.max( 25, Math.min( 200, m_brief_vorschau_zoom ) );
	}
	
	public double GetBriefVorschauDevider()
	{
		double divider_pos = Math.max( 0, Math.min( 1, m_brief_devider ) );
		if ( divider_pos == 0.0 || divider_pos == 1.0 )
		{
			divider_pos = 0.7f;
		}
   	return divider_pos;
	}

	public void SetDocAnsichtFlag( int flag )
	{
		m_doc_ansicht_flag = flag;
	}
	
	public int GetDocVorschauZoom()
	{
		return Math.max( 25, Math.min( 200, m_doc_vorschau_zoom ) );
	}

	public int GetDocAnsichtFlag()
	{
		return m_doc_ansicht_flag;
	}
	
	public void SetVolltextVorschau( boolean vorschau ) 
   {
   	m_volltext_vorschau = vorschau;
   }

	public boolean IsVolltextVorschau() 
   {
   	return m_volltext_vorschau;
   }

	public double GetVolltextVorschauDevider() 
   {
		double divider_pos = Math.max( 0, Math.min( 1, m_volltext_vorschau_devider ) );
		if ( divider_pos == 0.0 || divider_pos == 1.0 )
		{
			divider_pos = 0.7f;
		}
   	return divider_pos;
   }
	
	public void SetVolltextVorschauDevider( double div_pos ) 
   {
		m_volltext_vorschau_devider = div_pos;		
   }

	public void SetVolltextVorschauDevider( JSplitPane pane ) 
   {
		m_volltext_vorschau_devider = ((double)pane.getDividerLocation() / (double)( pane.getWidth() - pane.getDividerSize() ) );
   }

	public void SetVolltextVorschauZoom( int zoom )
	{
		m_volltext_vorschau_zoom = zoom;
	}

	public int GetVolltextVorschauZoom()
	{
		return Math.max( 25, Math.min( 200, m_volltext_vorschau_zoom ) );
	}

	public void SetUserVorschau( boolean vorschau ) 
   {
   	m_user_vorschau = vorschau;
   }

	public boolean IsUserVorschau() 
   {
   	return m_user_vorschau;
   }

	public void SetUserVorschauZoom( String widget_name, int zoom )
	{
		m_user_vorschau_zoom_map.put( widget_name, zoom );
	}
	
	public int GetUserVorschauZoom( String widget_name )
	{
		// Widgets that have no entry use a zoom of 100.
		int zoom = m_user_vorschau_zoom_map.getOrDefault( widget_name, 100 );
		// The upper limit here is 250, not the 200 used by the other preview zooms.
		return Math.max( 25, Math.min( 250, zoom ) );
	}

	public boolean IsImageRenderingHint()
	{
		return m_image_render_hint;
	}
	
	public void SetImageRenderingHint( boolean render )
	{
		m_image_render_hint = render;
	}

	public boolean IsReferenzAnsprechpartnerNurAktive()
	{
		return m_referenz_ansprechpartner_nur_aktive;
	}
	
	public void SetReferenzAnsprechpartnerNurAktive( boolean nur_aktive )
	{
		m_referenz_ansprechpartner_nur_aktive = nur_aktive;
	}
	
	public boolean IsMarkPosteingangAsRead()
	{
		return m_is_posteingang_mark_as_read;
	}
	
	public void SetMarkPosteingangAsRead( boolean mark_as_read )
	{
		m_is_posteingang_mark_as_read = mark_as_read;
	}

	public boolean IsDocAnlagenVisible()
	{
		return m_is_docanlagen_visible;
	}
		
	public void SetDocAnlagenVisible( boolean visible )
	{
		m_is_docanlagen_visible = visible;
	}

	public boolean GetSignatureIsKartenleser()
	{
		return m_is_signatur_kartenleser;
	}
	
	public void SetSignatureKartenleser( boolean vorhanden )
	{
		m_is_signatur_kartenleser = vorhanden;
	}
	
	public void set_anlagenbearbeiten_zoom( double zoom )
	{
		m_anlagenbearbeiten_zoom = zoom;
	}

	public void set_anlagenbearbeiten_splitpos( double split_pos )
	{
		m_anlagenbearbeiten_splitpos = split_pos;
	}

	public double get_anlagenbearbeiten_zoom()
	{
		return m_anlagenbearbeiten_zoom;
	}

	public double get_anlagenbearbeiten_splitpos()
	{
		return m_anlagenbearbeiten_splitpos;
	}

	public boolean IsDocVolltextSuche()
	{
		return m_doc_volltextsuche;
	}
	
	public void SetDocVolltextSuche( boolean volltextsuche )
	{
		m_doc_volltextsuche = volltextsuche;
	}


	public void SetDocSortOrderValue( int sort_order_value )
	{
		m_doc_sortorder_value = sort_order_value;
	}
	
	public int GetDocSortOrderValue()
	{
		return m_doc_sortorder_value;
	}

	public void SetPosteingangFilter( ZenlatroUID user_uid, int gelesen_flag )
	{
		m_posteingang_user = user_uid;
		m_posteingang_gelesen_flag = gelesen_flag;
	}
	
	public int GetPosteingangGelesenFlag()
	{
		return m_posteingang_gelesen_flag;
	}
	
	public ZenlatroUID GetPosteingangUser()
	{
		return m_posteingang_user;
	}
	
	public int GetAkteQueryMaxResult()
	{
		// Fixes a stored 0, for example from an edited file, by writing 1000 back into the field;
		// -1 is returned as it is.
		if ( m_akte_query_max_result == 0 )
		{
			m_akte_query_max_result = 1000;
		}
		return m_akte_query_max_result;
	}
	
	public void SetNoAkteQueryMaxResult()
	{
		SetAkteQueryMaxResult( AnsichtConfig.MAX_RESULT_ALLE );
	}
	
	public void SetAkteQueryMaxResult( int max_result )
	{
		// Every negative input collapses to MAX_RESULT_ALLE. For example, -5 is stored as -1, and
		// 0 is stored but reads as 1000.
		if ( max_result < 0 )
		{
			m_akte_query_max_result = AnsichtConfig.MAX_RESULT_ALLE;
		}
		else
		{
			m_akte_query_max_result = max_result;
		}
	}
	
	public int GetPersonQueryMaxResult()
	{
		// Same repair as the Akte limit: a stored 0 becomes 1000.
		if ( m_person_query_max_result == 0 )
		{
			m_person_query_max_result = 1000;
		}
		return m_person_query_max_result;
	}

	public void SetPersonQueryMaxResult( int max_result )
	{
		if ( max_result < 0 )
		{
			m_person_query_max_result = AnsichtConfig.MAX_RESULT_ALLE;
		}
		else
		{
			m_person_query_max_result = max_result;
		}
	}

	public void SetNoPersonQueryMaxResult()
	{
		SetPersonQueryMaxResult( AnsichtConfig.MAX_RESULT_ALLE );
	}
	
	public void SetPosteingangSort( boolean view_up )
	{
		m_posteingang_sort = view_up;
	}
	
	public boolean GetPosteingangSort()
	{
		return m_posteingang_sort;
	}

	public double get_postworkflow_divider_pos()
	{
		return m_postworkflow_divider_pos;
	}

	public void set_postworkflow_diveder_pos( double pos )
	{
		m_postworkflow_divider_pos = pos;
	}

	public String GetTimeLineDocStatus()
	{
		return m_timeline_docstatus;
	}

	public String GetTimeLineDisplayStatus()
	{
		return m_timeline_displaystatus;
	}

	public void SetTimeLineDocStatus( String string )
	{
		m_timeline_docstatus = string;
	}

	public void SetTimelineDisplayStatus( String string )
	{
		m_timeline_displaystatus = string;
	}

	public void SetTimelineColorStatus( String status )
	{
		m_timeline_colorstatus = status;
	}

	public String GetTimeLineColorStatus()
	{
		return m_timeline_colorstatus;
	}

	public float GetTerminLocationZoom()
	{
		return m_termin_location_zoom;
	}

	public float GetStandardLocationZoom()
	{
		return m_standard_location_zoom;
	}

	/**
	 * The Float argument is unboxed, so passing null throws a NullPointerException; the same holds
	 * for SetStandardLocationZoom.
	 */
	public void SetTerminLocationZoom( Float zoom )
	{
		m_termin_location_zoom = zoom;
	}

	public void SetStandardLocationZoom( Float zoom )
	{
		m_standard_location_zoom = zoom;
	}

	public void SetNurOrdnerAnzeigen( boolean b )
	{
		m_nur_ordner_anzeigen = b;
	}

	public boolean IsNurOrdnerAnzeigen()
	{
		return m_nur_ordner_anzeigen;
	}

	public int GetPosteingangVorschauZoom()
	{
		return Math.max( 25, Math.min( 200, m_posteingang_vorschau_zoom ) );
	}

	public void SetPosteingangVorschauZoom( int zoom )
	{
		m_posteingang_vorschau_zoom = zoom;	   
   }

	/**
	 * jahr is unboxed into the int field, so it must be non-null.
	 */
	public void SetBelegParam( Integer jahr, int monat_flag, int side_flag )
	{
		m_beleg_jahr = jahr;
		m_beleg_monat = monat_flag;
		m_side_flag = side_flag;
	}

	public int GetBelegJahr()
	{
		return m_beleg_jahr;
	}

	public int GetBelegMonat()
	{
		return m_beleg_monat;
	}

	/**
	 * Returns the side flag stored by SetBelegParam.
	 */
	public int GetBelegSidebar()
	{
		return m_side_flag;
	}
}
