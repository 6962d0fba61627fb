/*
 * Static helpers taking a certificate file and a password: one answers a password check, the other
 * writes text into a server and a client file.
 */
package de.zenlatro.core.helper;

import java.io.File;

public class CertificateHelper
{

  public static boolean IsCorrectPassword( File cert_file, String passwort )
  {
    return true;
  }

  public static void CreateCertFile( File server_cert_file, File client_cert_file, String passwort ) throws Exception
  {
    FileHelper.SaveFileText( passwort, server_cert_file );
    FileHelper.SaveFileText( "client zertfile", client_cert_file );
  }

}
