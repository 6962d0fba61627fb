package de.zenlatro.core.helper;

import de.zenlatro.config.local.Config;
import de.zenlatro.config.local.LogHelper;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Enumeration;

/**
 * Die Klasse speichert und holt die Zertifikats-Konfiguration aus der XML-Datei certconfig.xml
 */
public class CertificateConfigHelper
{
  /** technischer Schlüssel für das Truststore JKS
   * ein JKS wird meistens verwendet um öffentliche Schlüssel zu speichern
   * der PKCS12 wird meistens verwendet um private Schlüssel zu speichern
   */
  private static final String KEYSTORE_TYPE_JKS = "JKS";
  /** technischer Schlüssel für den KeyStore PKCS12*/
  private static final String KEYSTORE_TYPE_PKCS12 = "PKCS12";
    /** technischer Schlüssel für  JKS*/
  private static final String JKS_EXTENSION = "jks";
    /** technischer Schlüssel für PKCS12*/
  private static final String P12_EXTENSION = "p12";
  /** technischer Schlüssel für das Passwort des Zertifikats*/
  private static final String CERTIFICATE_PASSWD = "certpasswd";
  /** technischer Schlüssel für das Passwort des KeyStores*/
  private static final String KEYSTORE_PASSWD = "keystorepasswd";
  /**
   * Any file in the cert folder whose lowercase name contains this text counts as the CalDAV
   * certificate; the first match in listing order wins.
   */
  private static final String CALDAV_ZERTIFIKAT_NAME = "caldav_zertifikat";

  private static final String ZENLATRO_SERVER_SSL_CERT_PASSWORT = "zenlatro_server_ssl_cert_pw";
  private static final String ZENLATRO_SERVER_SSL_CERT_FILE = "zenlatro_server_cert.p12";
  private static final String ZENLATRO_CLIENT_SSL_CERT_PASSWORT = "zenlatro_client_ssl_cert_pw";
  public static final String ZENLATRO_CLIENT_SSL_CERT_FILE = "zenlatro_client_cert.p12";

  /**
   * liest von der CaldavConfig das Passwort für das Zertifikat ein
   * @return String
   */
  public static String GetCaldavCertificatePassword()
  {
    // The stored value is encoded with PED.EP and decoded here with PED.DP.
    String certPassword = Config.GetKeyText(GetCertConfigPath(), CERTIFICATE_PASSWD);
    return PED.DP(certPassword);
  }

  public static String GetCertConfigPath()
  {
    return Config.GetCertDir() + "/certconfig.xml";
  }
  
  public static File GetCertConfigFile()
  {
    return new File( GetCertConfigPath() );
  }

  /**
   * setzt das Passwort für das Zertifikat
   * @param certificatePassword
   */
  public static boolean SetCaldavCertificatePassword( String certificatePassword )
  {
    return Config.SetConfigProp( GetCertConfigPath(),CERTIFICATE_PASSWD, PED.EP( certificatePassword ) );
  }

  /**
   * liest von der CaldavConfig das Passwort für den KeyStore ein
   * @return String
   */
  public static String GetCaldavKeyStorePassword()
  {
    String kyStrPass = Config.GetKeyText(GetCertConfigPath(), KEYSTORE_PASSWD);
    return PED.DP(kyStrPass);
  }

  /**
   * setzt das Passwort des  KeyStores
   * @param keystorePass
   */
  public static boolean SetCaldavKeyStorePassword( String keystorePass )
  {
    return Config.SetConfigProp( GetCertConfigPath(), KEYSTORE_PASSWD, PED.EP( keystorePass ) );
  }

  /**
   * Prüft ob ein Zertifikat mit validem Namen gefunden wird.
   * @return boolean
   */
  public static boolean isCertificateWithValidNameFound()
  {
    File certDir = new File( Config.GetCertDir() );
    // listFiles returns null if the folder is missing or unreadable, which gives false.
    File[] certDirContents = certDir.listFiles();

    if (certDirContents != null) {
      for ( File certificate : certDirContents )
      {
        String certificateName = certificate.getName().toLowerCase();
        if (certificateName.contains( CALDAV_ZERTIFIKAT_NAME ))
        {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Prüft ob sich der KeyStoreType auf PKCS12 bezieht
   * @return isPKCS12
   */
  public static boolean IsKeyStorePKCS12()
  {
    return KEYSTORE_TYPE_PKCS12.equals( GetCaldavKeyStoreType() );
  }

  /**
   * Prüft ob sich der KeyStoreType auf JKS bezieht
   * @return isJKS
   */
  public static boolean IsKeyStoreJKS()
  {
    return KEYSTORE_TYPE_JKS.equals( GetCaldavKeyStoreType() );
  }

  /**
   * Ermittelt den KeyStoreType anhand des Zertifikatssuffix
   * @return String keystoretype
   */
  public static String GetCaldavKeyStoreType()
  {
    String certSuffix = getCertificateSuffix();
    return getKeyStoreTypeFromSuffix(certSuffix);
  }

  /**
   * sucht den kompletten Pfad zum Zertifikat<br>
   * das Zertifikat muss bereits im Zertifikatsverzeichnis abgelegt sein
   * @return String Zertifikat
   */
  public static String GetCertificatePath()
  {
    File certDir = new File( Config.GetCertDir() );
    File[] certDirContents = certDir.listFiles();
  
    if (certDirContents != null) {
      for ( File certificate : certDirContents )
      {
        String certificateName = certificate.getName().toLowerCase(); 
        if (certificateName.contains( CALDAV_ZERTIFIKAT_NAME ))
        {
          return certificate.getAbsolutePath();
        }
      }
    }
    // An empty string means no matching certificate was found.
    return "";
  }

  /**
   * Liest den Suffix ( .p12 oder .jks ) ein
   * @return String suffix
   */
  private static String getCertificateSuffix()
  {
    File certDir = new File( Config.GetCertDir() );
    File[] certDirContents = certDir.listFiles();
  
    if (certDirContents != null) {
      for ( File certificate : certDirContents )
      {
        String certificateName = certificate.getName().toLowerCase(); 
        if (certificateName.contains( CALDAV_ZERTIFIKAT_NAME ))
        {
          return FileHelper.GetSuffix( certificate );
        }
      }
    }
    return "";
  }

  /**
   * Liest den KeyStoreType ein
   * @param suffix
   * @return String keystoretype
   */
  public static String getKeyStoreTypeFromSuffix( String suffix )
  {
    // Only p12 and jks, in any case, are known; every other suffix gives an empty type.
    if ( !"".equals( suffix ) )
    {
      switch ( suffix.toLowerCase() ) 
      {
        case P12_EXTENSION:
          return KEYSTORE_TYPE_PKCS12;
        case JKS_EXTENSION:
          return KEYSTORE_TYPE_JKS;
      }
    } 
    return "";
  }

  /**
   * Prüft ob das Zertifikat vom unterstützten Format ist
   * @return
   */
  public static boolean isZenlatroCaldavSupportedCertFormat()
  {
    String certSuffix = getCertificateSuffix();
    return (certSuffix.equalsIgnoreCase(JKS_EXTENSION) 
    || certSuffix.equalsIgnoreCase( P12_EXTENSION ));
  }

  /**
   * Prüft ob das Zertifikat den von ZENLATRO definierten Namen heißt
   * @return True, wenn Namenskonvention erfüllt, False ansonsten
   */
  public static boolean isZenlatroSpecifiedCaldavCertificateName()
  {
    File certDir = new File( Config.GetCertDir() );
    File[] certDirContents = certDir.listFiles();

    if (certDirContents != null) {
      for ( File certificate : certDirContents )
      {
      String certificateName = certificate.getName().toLowerCase();
      if (certificateName.contains( CALDAV_ZERTIFIKAT_NAME ))
      {
        return true;
      }
      }
    }
    return false;
  }

  /**
   * Prüft ob überhaupt ein Zertifikat vorhanden ist.
   * @return True, wenn Zertifikat vorhanden, False ansonsten
   */
  public static boolean isAnyCertificatePresent()
  {
    File certDir = new File( Config.GetCertDir() );
    File[] certDirContents = certDir.listFiles();

    // Any entry counts, including folders and files with other names.
    return certDirContents != null && certDirContents.length > 0;
  }

  /**
   * Prüft ob das Server Zertifikat vorhanden ist
   * @return True, wenn Server Cert vorhanden, False ansonsten
   */
  public static  boolean IsZenlatroServerSSLCertificate()
  {
    return GetZenlatroServerSSLCertificate().exists();
  }

  public static  File GetZenlatroServerSSLCertificate()
  {
    return new File(Config.GetCertDir() + "/" +ZENLATRO_SERVER_SSL_CERT_FILE);
  }

  public static String GetZenlatroServerSSLPasswort()
  {
    String kyStrPass = Config.GetKeyText(GetCertConfigPath(),  ZENLATRO_SERVER_SSL_CERT_PASSWORT);
    return PED.DP(kyStrPass);
  }

  public static void SetZenlatroServerSSLPasswort( String passwort )
  {
    Config.SetConfigProp( GetCertConfigPath(), ZENLATRO_SERVER_SSL_CERT_PASSWORT, PED.EP( passwort ) );
  }


  /**
   * Prüft ob das Client Zertifikat vorhanden ist
   * @return True, wenn Client Cert vorhanden, False ansonsten
   */
  public static boolean IsZenlatroClientSSLCertificate()
  {
    return GetZenlatroClientSSLCertificate().exists();
  }

  public static File GetZenlatroClientSSLCertificate()
  {
    return new File(Config.GetCertDir() + "/" +GetZenlatroClientSSLCertFileName());
  }

  public static String GetZenlatroClientSSLCertFileName()
  {
    return ZENLATRO_CLIENT_SSL_CERT_FILE;
  }

  public static String GetZenlatroClientSSLPasswort()
  {
    return "CLIENT_SSL_PASSWORD_PLACEHOLDER";
  }

  /**
   * Erzeugt ein Passwort
   * @param length Länge des Passwortes
   * @return das erzeugte Passwort
   */
  public static String GeneratePasswort(int length)
  {
    // Each character is drawn independently from this set with SecureRandom.
    String allowedChars = "0123456789abcdefghijklmnopqrstuvw_ABCDEFGHIJKLMNOP!§$%&?*+#";
    SecureRandom random = new SecureRandom();
    StringBuilder pass = new StringBuilder( length );
    for (int i = 0; i < length; i++) 
    {
        pass.append( allowedChars.charAt(random.nextInt(allowedChars.length())) );
    }
    return pass.toString();
  }

  /**
   * Es muss versucht werden, den Keystore mit dem Passwort zu laden. 
   * Wenn das Passwort falsch ist, wird eine IOException geworfen.
   * Wenn das Passwort korrekt ist, wird der Keystore geladen.
   * Dies zeigt, dass das Passwort korrekt ist. 
   * @return TRUE wenn das Keystore-Passwort gültig ist
   */
  public static boolean IsKeystorePasswordValid(String keystorePath, String keystorePassword) {
    try (FileInputStream fis = new FileInputStream(keystorePath)) {
        KeyStore keystore = KeyStore.getInstance("PKCS12");
        // A wrong password makes load throw; the error is logged and false is returned.
        keystore.load(fis, keystorePassword.toCharArray());
        return true;
    } catch (Exception e) {
      LogHelper.Error1("Überprüfung Keystore Passwort",e);
    }
    return false;
}

/**
 * Es muss der private Schlüssel aus dem Keystore geladen werden. Die Operation getKey() erfordert das private-Key-Passwort. 
 * Wenn das Passwort korrekt ist, wird der private Schlüssel zurückgegeben. 
 * Wenn das Passwort falsch ist, wird bei der Operation getKey() eine Exception geworfen.
 * @param keystorePath Pfad zum KeyStore
 * @param keystorePassword Passwort des KeyStores
 * @param keyPassword Passwort des Keys
 * @return TRUE, wenn das Private-Key-Passwort korrekt ist.
 */
public static boolean IsPrivateKeyPasswordCorrect(String keystorePath, String keystorePassword, String keyPassword) 
{
  try (FileInputStream fis = new FileInputStream(keystorePath)) {
      KeyStore keystore = KeyStore.getInstance("PKCS12");
      keystore.load(fis, keystorePassword.toCharArray());
      Enumeration<String> aliases = keystore.aliases();
      // Only the first alias is checked; an empty store makes nextElement throw and gives false.
      PrivateKey privateKey = (PrivateKey) keystore.getKey(aliases.nextElement(), keyPassword.toCharArray());
      return privateKey != null;
    } 
  catch (Exception e) 
  {
    LogHelper.Error1("Überprüfung Private Key Passwort",e);
  }
  return false;
}
}
