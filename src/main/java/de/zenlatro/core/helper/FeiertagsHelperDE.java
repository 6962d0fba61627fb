/*
 * Answers German public-holiday questions for a MyCalendar date: whether it is a holiday, the
 * holiday's name, a region's holiday dates, and the next working day. Each public query first
 * rebuilds the shared static map for the date's year with GetAlleFeiertagen. It then asks each
 * Feiertag for its date in that year, either a fixed calendar day or an offset from Easter Sunday
 * found by calculateOsterSonntag. A holiday counts as federal when it lists all sixteen regions.
 * Several checks call back through the singleton from getInstance, which exists only while the
 * current country ISO code is "DE".
 */
package de.zenlatro.core.helper;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.Month;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FeiertagsHelperDE implements IFeiertagHelper {
	
	/**
	 * Set lazily. It stays null outside "DE", so each getInstance call repeats the country check
	 * until it succeeds.
	 */
	private static IFeiertagHelper instance;
	/**
	 * Creates the instance only when the current country is "DE". Otherwise instance stays null,
	 * and CheckNP throws ZenlatroException wrapped in a RuntimeException.
	 */
	public static IFeiertagHelper getInstance() {
		if(instance == null && LaenderInfo.GetCurrentLandISO().equals("DE"))
			instance = new FeiertagsHelperDE();
		try {
			return CheckNP(instance); 
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}	    	
	    }
	
	/**
	 * Message passed to ZenlatroException by the one-argument CheckNP.
	 */
	public static final String ERROR_MESSAGE = "FeiertagsHelper could not be initialised";	
	/**
	 * Shared by every method and refilled in place by GetAlleFeiertagen for the year of the date
	 * being queried. Its keys are the int holiday constants below.
	 */
	protected static HashMap<Integer, Feiertag> m_alle_feiertagen_map = new HashMap<Integer, Feiertag>();
	
    /**
     * The count matters: a Feiertag is marked Bundes exactly when its region array has length 16.
     * IsLandesFeiertag matches regions by name(), so callers must pass the exact constant
     * spelling, including umlauts.
     */
    public enum Region
    {
        BadenWürttemberg,
        Bayern,
        Berlin,
        Brandenburg,
        Bremen,
        Hamburg,
        Hessen,
        MecklenburgVorpommern,
        Niedersachsen,
        NordrheinWestfalen,
        RheinlandPfalz,
        Saarland,
        Sachsen,
        SachsenAnhalt,
        SchleswigHolstein,
        Thüringen
    }
    
    /**
     * Fixed holidays use a stored date built for one year. DynamicOster holidays store a day
     * offset from Easter Sunday.
     */
    public enum FeiertagBerechnung {
        Fixed,
        DynamicOster
    }
    

    /**
     * Derived from the region count in the Feiertag constructors, not passed in.
     */
    public enum WelcheFeiertag
    {
        Bundes,
        Landes
    }         
           
    /**
     * Map keys and the inputs to GetFeiertagName. UNBESTIMMT has no map entry.
     */
    public static final int UNBESTIMMT = 0,    
    	Neujahr = 1,
        Karfreitag = 2,
        Ostersonntag = 3,
        Ostermontag =4,
        TagDerArbeit = 5,
        Himmelfahrt = 6,
        Pfingstsonntag = 7,
        Pfingsten = 8,
        TagDerDeutschenEinheit = 9,
        ErsterWeihnachtstag = 10,
        ZweiterWeihnachtstag = 11,
        HeiligenDreiKoenige = 12,
        Frauentag = 13,
        Reformationstag = 14,
        Fronleichnam = 15,
        MariaHimmelfahrt = 16,
        Allerheiligen = 17,
        BußuBettag = 18;
    
    
    
    /**
     * Both UNBESTIMMT and any unknown value yield an empty string.
     */
    static String GetFeiertagName(int feiertagname)
    {
        switch (feiertagname)
        {
            case UNBESTIMMT: { return ""; }
            case Neujahr: { return "Neujahr"; }
            case Karfreitag: { return "Karfreitag"; }
            case Ostersonntag: { return "Ostersonntag"; }
            case Ostermontag: { return "Ostermontag"; }
            case TagDerArbeit: { return "Tag der Arbeit"; }
            case Himmelfahrt: { return "Himmelfahrt"; }
            case Pfingstsonntag: { return "Pfingstsonntag"; }
            // The Pfingsten key stands for the Monday, matching its Easter offset of 50 in
            // GetAlleFeiertagen.
            case Pfingsten: { return "Pfingstmontag"; }
            case TagDerDeutschenEinheit: { return "Tag der Deutschen Einheit"; }
            case ErsterWeihnachtstag: { return "Erster Weihnachtstag"; }
            case ZweiterWeihnachtstag: { return "Zweiter Weihnachtstag"; }
            case HeiligenDreiKoenige: { return "Heilige Drei Könige"; }
            case Frauentag: { return "Frauentag"; }
            case Reformationstag: { return "Reformationstag"; }
            case Fronleichnam: { return "Fronleichnam"; }
            case MariaHimmelfahrt: { return "Maria Himmelfahrt"; }
            case Allerheiligen: { return "Allerheiligen"; }
            case BußuBettag: { return "Buß- u. Bettag"; }
            default: return "";
        }
    }
    
    /**
     * Returns the matching holiday's name only when the date is also a federal holiday. A date
     * that is only a regional holiday gives "".
     */
    @Override
    public String FristVerschiebeGrund(MyCalendar fristablauf) {
    	
        m_alle_feiertagen_map = GetAlleFeiertagen(fristablauf);
        
        for ( Feiertag feiertag : m_alle_feiertagen_map.values()) {
        	
            // The nested IsBundesFeiertag refills the same map with the same keys. HashMap treats
            // that as a non-structural change, so this loop keeps running over the same entries.
            if (feiertag.getDate(fristablauf).equalsDay(fristablauf) && getInstance().IsBundesFeiertag(fristablauf))
            {
                return feiertag.getHolidayName();
            }
        }
        
        return "";
    }
    
    /**
     * Delegates with the default error message.
     */
    private static <T> T CheckNP(T object) throws Exception {
		
		return CheckNP(object, FeiertagsHelperDE.ERROR_MESSAGE);
		
	}
	
	/**
	 * Returns the object unchanged when non-null; otherwise throws instead of returning null.
	 */
	private static <T> T CheckNP(T object, String error_text) throws Exception {
		
		if ( object == null)
			throw new ZenlatroException(error_text);
		
		return object;
		
	}
        
    /**
     * Like FristVerschiebeGrund, this is true only for federal holidays. Regional-only dates and
     * weekends give false.
     */
    @Override
    public boolean IsFeiertag(MyCalendar fristablauf)
    {
        m_alle_feiertagen_map = GetAlleFeiertagen(fristablauf);
        
        for ( Feiertag feiertag : m_alle_feiertagen_map.values()) {
        	
            if (feiertag.getDate(fristablauf).equalsDay(fristablauf) && getInstance().IsBundesFeiertag(fristablauf))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Writes every key for the year of fristablauf into the static map and returns that same map
     * object. Fixed dates are tied to that year here, so getDate for fixed holidays is only
     * correct for dates in the same year.
     */
    private static HashMap<Integer, Feiertag> GetAlleFeiertagen(MyCalendar fristablauf)
    {
        int year = fristablauf.GetYear();  
        MyCalendar m_neujahr = new MyCalendar(LocalDate.of(year, Month.JANUARY, 1));
        MyCalendar m_tagderarbeit= new MyCalendar(LocalDate.of(year, Month.MAY, 1));       
        MyCalendar m_tagderdeutscheneinheit = new MyCalendar(LocalDate.of(year, Month.OCTOBER, 3));
        MyCalendar m_ersterweihnachtstag = new MyCalendar(LocalDate.of(year, Month.DECEMBER, 25));
        MyCalendar m_zweiterweihnachtstag = new MyCalendar(LocalDate.of(year, Month.DECEMBER, 26));
        
        
        // Passing all sixteen regions is what makes a holiday federal in the Feiertag constructor.
        Region[] all = new Region[]
            {
            	Region.BadenWürttemberg,
            	Region.Bayern,
            	Region.Berlin,
            	Region.Brandenburg,
            	Region.Bremen,
            	Region.Hamburg,
            	Region.Hessen,
            	Region.MecklenburgVorpommern,
            	Region.Niedersachsen,
            	Region.NordrheinWestfalen,
            	Region.RheinlandPfalz,
            	Region.Saarland,
            	Region.Sachsen,
            	Region.SachsenAnhalt,
            	Region.SchleswigHolstein,
            	Region.Thüringen
            };                       
        
        
        
        
        m_alle_feiertagen_map.put(Neujahr, new Feiertag(GetFeiertagName(Neujahr), m_neujahr, all));
        // Offsets are days after Easter Sunday. In 2024 Easter is 31 March, so Karfreitag is 29
        // March, Himmelfahrt (39) is 9 May, Pfingstsonntag (49) is 19 May, Pfingstmontag (50) is
        // 20 May and Fronleichnam (60) is 30 May.
        m_alle_feiertagen_map.put(Karfreitag,new Feiertag(GetFeiertagName(Karfreitag), -2,  all));
        m_alle_feiertagen_map.put(Ostersonntag,new Feiertag(GetFeiertagName(Ostersonntag), 0,  all));      
        m_alle_feiertagen_map.put(Ostermontag,new Feiertag(GetFeiertagName(Ostermontag), 1, all));
        m_alle_feiertagen_map.put(TagDerArbeit,new Feiertag(GetFeiertagName(TagDerArbeit), m_tagderarbeit, all));     
        m_alle_feiertagen_map.put(Himmelfahrt,new Feiertag(GetFeiertagName(Himmelfahrt), 38 + 1,  all));      
        m_alle_feiertagen_map.put(Pfingstsonntag,new Feiertag(GetFeiertagName(Pfingstsonntag), 48 + 1, all));
        m_alle_feiertagen_map.put(Pfingsten,new Feiertag(GetFeiertagName(Pfingsten), 48 + 2,  all)); 
        m_alle_feiertagen_map.put(TagDerDeutschenEinheit,new Feiertag(GetFeiertagName(TagDerDeutschenEinheit), m_tagderdeutscheneinheit, all));
        m_alle_feiertagen_map.put(ErsterWeihnachtstag,new Feiertag(GetFeiertagName(ErsterWeihnachtstag), m_ersterweihnachtstag, all));       
        m_alle_feiertagen_map.put(ZweiterWeihnachtstag,new Feiertag(GetFeiertagName(ZweiterWeihnachtstag), m_zweiterweihnachtstag, all));
        // The entries from here on list fewer than sixteen regions, so they become Landes
        // holidays. They appear in GetRegionFeiertagsliste and IsLandesFeiertag, but not in
        // IsFeiertag.
        m_alle_feiertagen_map.put(HeiligenDreiKoenige,new Feiertag(GetFeiertagName(HeiligenDreiKoenige), new MyCalendar(LocalDate.of(year, Month.JANUARY, 6)),
        		new Region[]{
        				Region.BadenWürttemberg,
        				Region.Bayern,
        				Region.SachsenAnhalt}));
        m_alle_feiertagen_map.put(Frauentag,new Feiertag(GetFeiertagName(Frauentag), new MyCalendar(LocalDate.of(year, Month.MARCH, 8)),
        		new Region[]{Region.Berlin}));
        m_alle_feiertagen_map.put(Reformationstag,new Feiertag(GetFeiertagName(Reformationstag), new MyCalendar(LocalDate.of(year, Month.OCTOBER, 31)),
        		new Region[]{
        				Region.Brandenburg,
        				Region.Bremen,
        				Region.Hamburg,
        				Region.MecklenburgVorpommern,
        				Region.Niedersachsen,
        				Region.Sachsen,
        				Region.SachsenAnhalt,
        				Region.SchleswigHolstein,
        				Region.Thüringen}));        
        m_alle_feiertagen_map.put(Fronleichnam,new Feiertag(GetFeiertagName(Fronleichnam), 48 + 12,
        		new Region[]{
        				Region.BadenWürttemberg,
        				Region.Bayern,
        				Region.Hessen,
        				Region.NordrheinWestfalen,
        				Region.RheinlandPfalz, Region.Saarland}));
        m_alle_feiertagen_map.put(MariaHimmelfahrt,new Feiertag(GetFeiertagName(MariaHimmelfahrt), new MyCalendar(LocalDate.of(year, Month.AUGUST, 15)),
        		new Region[]{Region.Saarland}));
        m_alle_feiertagen_map.put(Allerheiligen,new Feiertag(GetFeiertagName(Allerheiligen), new MyCalendar(LocalDate.of(year, Month.NOVEMBER, 1)),
        		new Region[]{
        				Region.BadenWürttemberg,
        				Region.Bayern,
        				Region.NordrheinWestfalen,
        				Region.RheinlandPfalz,
        				Region.Saarland}));
        // The Wednesday before 23 November, so between 16 and 22 November.
        m_alle_feiertagen_map.put(BußuBettag,new Feiertag(GetFeiertagName(BußuBettag), new MyCalendar(LocalDate.of(year, Month.NOVEMBER, 23).with(TemporalAdjusters.previous(DayOfWeek.WEDNESDAY))),
        		new Region[] {Region.Sachsen}));
        
        return m_alle_feiertagen_map;
    }
    
    /**
     * Gauss-style Easter computation. For 2024: a = 10, b = 0, c = 1, H1 = 20, H2 = 5, N = 19, M =
     * 24, d = 4, e = 5, f = 0, so tage = 31, which is 31 March.
     */
    private static LocalDate calculateOsterSonntag(int year) {
    	int a = year % 19;
        int b = year % 4;
        int c = year % 7;

        int H1 = year / 100;
        int H2 = year / 400;

        int N = 4 + H1 - H2;
        int M = 15 + H1 - H2 - (( 8 * H1 + 13) / 25 );

        int d = (19 * a + M) % 30;
        int e = (2 * b + 4 * c + 6 * d + N) % 7;

        // f is 1 only when d and e are large enough that the date must move back one week,
        // otherwise it is 0. For example 2049 has a = 16, d = 28 and e = 6, giving 456 / 451 = 1.
        int f = (a + 11 * d + 22 * e) / 451;

        int tage = 22 + d + e - 7 * f;

        // tage counts 1 March as day 1, so 31 gives 31 March and 32 gives 1 April. That is why one
        // day is subtracted before adding.
        return LocalDate.of(year, 3, 1).plus(tage - 1, ChronoUnit.DAYS);
    }

    /**
     * One holiday entry: a name, a region list, and either a fixed date or an Easter offset. The
     * constructor overload used decides which kind it is.
     */
    public static class Feiertag
    {
    
        private String m_holidayName;
        
        private final FeiertagBerechnung m_feiertagBerechnung;
        
        private final WelcheFeiertag m_welcheFeiertag;
        
        private final int addDays;

        /**
         * Set only by the fixed-date constructor and left null for Easter-based holidays.
         */
        MyCalendar m_fixedDate;
        
        /**
         * Holds the result of the most recent getDate call and is overwritten each time.
         */
        private MyCalendar m_date;
        
        Region[] m_region; 
        
        public String getHolidayName() {
        	
        	return m_holidayName;
        	
        }
        
        public Region[] getRegionen() {
        	
        	return m_region;
        }
        
        Feiertag(String holidayName, MyCalendar fixedDate, Region[] regionen){
        	
        	addDays = 0;
        	
            m_feiertagBerechnung = FeiertagBerechnung.Fixed;            
            
            m_fixedDate = fixedDate;
            
            m_holidayName = holidayName;
            
            m_region = regionen;
            
            // Exactly 16 regions means Bundes; any other length means Landes.
            m_welcheFeiertag = regionen.length == 16 ? WelcheFeiertag.Bundes : WelcheFeiertag.Landes;
        }
        
        Feiertag(String holidayName, int addDays, Region[]regionen)
        {
            this.addDays=addDays;
            m_feiertagBerechnung=FeiertagBerechnung.DynamicOster;
            m_holidayName=holidayName;
            m_region=regionen;
            m_welcheFeiertag=regionen.length==16 ? WelcheFeiertag.Bundes : WelcheFeiertag.Landes ;
        }
        
        /**
         * Easter-based holidays are recomputed for the argument's year. Fixed holidays ignore the
         * argument and return the date built when the map was filled.
         */
        public MyCalendar getDate(MyCalendar fristablauf) {
        	
        	int year = fristablauf.GetYear();
        	
        	MyCalendar easterSunday = new MyCalendar(FeiertagsHelperDE.calculateOsterSonntag(year));        	
        	
            m_date = this.m_feiertagBerechnung != FeiertagBerechnung.Fixed ? easterSunday.AddDays(this.addDays) : this.m_fixedDate;
            
            return m_date;
        }
        
    }
    
    /**
     * Federal holidays list every region, so they are included for any bundesland alongside its
     * regional ones. Results follow the HashMap's iteration order, not date order.
     */
    @Override
    public List<Date> GetRegionFeiertagsliste( MyCalendar fristablauf , Region bundesland)
    {
    	
        m_alle_feiertagen_map = GetAlleFeiertagen(fristablauf);
        
        List<Date> m_regionfeiertag_liste = new ArrayList<Date>();
        
        for (  Feiertag feiertag : m_alle_feiertagen_map.values()) {
        	
            for ( Region region : feiertag.getRegionen()) {
            	
                if (region.equals(bundesland))
                {
                    m_regionfeiertag_liste.add(feiertag.getDate(fristablauf).GetDate());
                }
                
            }
        }
        
        return m_regionfeiertag_liste;
    }
    
    /**
     * Returns a copy of date when it is already a working day. Otherwise it steps forward one day
     * at a time. Example: Wednesday 25 December 2024 is a holiday, 26 December is too, so the
     * result is Friday 27 December. The counter only acts as a non-zero flag to continue.
     */
    @Override
    public MyCalendar GetNextWerktag(MyCalendar date)
    {
        int consecutiveHolidays = 0;
        MyCalendar nextWerktag = date.Copy();

        do
        {
            consecutiveHolidays = isHoliday(nextWerktag) ?   consecutiveHolidays + 1 : 0;
            

            if (consecutiveHolidays != 0)
            {
                nextWerktag = nextWerktag.AddDays(1);
            }

        } while (consecutiveHolidays != 0);

        return nextWerktag;
    }

    /**
     * Day-of-week values 6 and 7 from MyCalendar count as non-working, as do federal holidays via
     * IsFeiertag. Regional holidays do not.
     */
    private static boolean isHoliday(MyCalendar termin)
    {
        int wochentag = termin.GetDayOfWeek();	
        
        int samsSonntag = 6;
        int sonntag = 7;
        
        return wochentag == samsSonntag  || wochentag ==sonntag  || getInstance().IsFeiertag(termin);
    }
    
    
    
    /**
     * True when any holiday listing all sixteen regions falls on the same day as fristablauf.
     */
    @Override
    public boolean IsBundesFeiertag (MyCalendar fristablauf)
    {
        m_alle_feiertagen_map = GetAlleFeiertagen(fristablauf);
        
        for ( Feiertag feiertag : m_alle_feiertagen_map.values()) {
        	
            if (feiertag.getDate(fristablauf).equalsDay(fristablauf) && feiertag.m_welcheFeiertag==WelcheFeiertag.Bundes) return true;
        }
        return false;
    }
    
    /**
     * Federal holidays never match here, even though their region list contains bundesland. Only
     * Landes entries are checked, by exact enum name.
     */
    @Override
    public boolean IsLandesFeiertag(MyCalendar fristablauf, String bundesland)
    {
        m_alle_feiertagen_map = GetAlleFeiertagen(fristablauf);

        
        for ( Feiertag feiertag : m_alle_feiertagen_map.values()) {
        	
            if (feiertag.getDate(fristablauf).equalsDay(fristablauf) && feiertag.m_welcheFeiertag==WelcheFeiertag.Landes)
            {
                for ( Region state : feiertag.getRegionen()) {
                	
                    if (state.name().equals(bundesland)) return true;
                }
            }
        }
        return false;
    }

	/**
	 * Wraps the date in MyCalendar and returns its IsValid result.
	 */
	public static boolean IsValidDate(LocalDate date){
		return new MyCalendar(date).IsValid();
	}


}
