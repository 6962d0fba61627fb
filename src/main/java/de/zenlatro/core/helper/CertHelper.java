/*
 * Loads an X.509 certificate from a file and returns the CN of its subject name. A subject without
 * a CN gives an IOException.
 */
package de.zenlatro.core.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CertHelper
{
  public static String ReadCertificateCN( File certfile ) throws Exception
  {
    X509Certificate cert = ReadCertificate( certfile );
    return GetCN( cert );
  }

  private static String GetCN( X509Certificate certificate ) throws Exception
  {
    // Reads the subject name, so the CN is the one of the certificate itself.
    String full_name = certificate.getSubjectX500Principal().getName();

    // Matches CN at the start or after a comma, the value being either a quoted string with
    // doubled quotes or the text up to the next comma; the first match wins, so "CN=host,O=Org"
    // gives host, and quotes stay in quoted values.
    Pattern pattern = Pattern.compile("(?:^|,\\s?)(?:CN=(?<val>\"(?:[^\"]|\"\")+\"|[^,]+))");
    Matcher matcher = pattern.matcher(full_name);
    if (matcher.find())
    {
      // Präsentiere das Ergebnis
      return matcher.group(1);
    }
    throw new IOException("CN not found in certificate");
  }

  private static X509Certificate ReadCertificate( File file ) throws Exception
  {
    CertificateFactory certFactory = CertificateFactory.getInstance( "X.509" );
    try ( FileInputStream is = new FileInputStream( file ) )
    {
      return (X509Certificate)certFactory.generateCertificate( is );
    }
  }

}
