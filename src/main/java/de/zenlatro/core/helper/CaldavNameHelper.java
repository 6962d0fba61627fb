package de.zenlatro.core.helper;

import de.zenlatro.core.network.helper.ZenlatroUID;

public class CaldavNameHelper
{
  // Pfad zu den ICS Dateien
  private static final String CALENDAR_PATH = "/calendar/";
  private static final String ICS_File_Extension = ".ics";
  private static final String ADDRESSBOOK_PATH = "/addressbooks/";
  private static final String VCF_File_Extension = ".vcf";

  /**
   * Ruft den vollständige Pfad für Kalender-Elemente ab.<br>
   * <br>
   * Diese Methode gibt den Standardpfad für Kalenderdateien im CalDAV Protokoll zurück:
   * {de.zenlatro.core.helper.CaldavNameHelper#CALENDAR_PATH}.
   * Dieser Pfad wird verwendet, um auf Kalenderdaten auf dem Server zuzugreifen.
   * @return Der vollständige Pfad für Kalender-Elemente
   * (z.B. /calendar/)
   */
  public static String GetCaldavCalendarPath() 
  { 
    return CALENDAR_PATH; 
  }

  public static String GetCarddavAddressBookPath()
  {
    return ADDRESSBOOK_PATH;
  }
  
  
  /**
   * Generiert den vollständigen Href-Pfad für ein Kalenderelement im CalDAV-Protokoll.<br>
   * <br>
   * Diese Methode erstellt einen relativen URI oder Pfad für einen Kalendereintrag im Format
   * <code>"{UID}.ics"</code>, wobei {@code calendarItemdvoluxUID.GetPlaintextFromUID()} verwendet wird,
   * um den eindeutigen Plaintext der UID zu extrahieren.
   * @param calendarItemdvoluxUID Eine Instanz von {@link de.zenlatro.core.network.helper.ZenlatroUID}, 
   * die die eindeutige UID des Kalenderelements enthält.
   * @return Der Href-Pfad als String, formatiert als <code>"{UID}.ics"</code>, 
   * wobei {@code {UID}} durch den extrahierten Plaintext der UID ersetzt wird.
   */
  public static String GetCaldavCalendarItemHref( ZenlatroUID calendarItemdvoluxUID )
  { 
    // Gives only the file name, without CALENDAR_PATH, unlike GetCarddavContactPath.
    return String.format("%s.ics", calendarItemdvoluxUID.GetPlaintextFromUID());
  }

  public static String GetCarddavContactPath( ZenlatroUID uid )
  {
    // Full path: for a UID whose plaintext is abc the result is /addressbooks/abc.vcf.
    return String.format("%s%s.vcf" ,ADDRESSBOOK_PATH, uid.GetPlaintextFromUID());
  }
  

  /**
   * Liefert die Erweiterung ".ics"
   * @return
   */
  public static String getIcsFileExtension() 
  { 
    return ICS_File_Extension; 
  }

  public static String getVcfFileExtension()
  {
    return VCF_File_Extension;
  }

}
