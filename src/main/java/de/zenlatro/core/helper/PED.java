/*
 * Encrypts and decrypts text with jasypt's BasicTextEncryptor, keyed by the fixed password
 * constant, so EP and DP undo each other.
 */
package de.zenlatro.core.helper;

import org.jasypt.util.text.BasicTextEncryptor;

public class PED 
{ 
    private final static String BITTE_WARTEN_TEXT = "<ENCRYPTION_PASSWORD>";

    public static String DP(final String krypt) 
    {
        // A fresh encryptor is set up for each call; any failure, such as text that EP did not
        // produce, returns an empty string, which callers cannot tell apart from an empty
        // plaintext.
        try
        {
            BasicTextEncryptor textEncryptor = new BasicTextEncryptor();
            textEncryptor.setPassword(BITTE_WARTEN_TEXT);
    
            return textEncryptor.decrypt(krypt);
        }
        catch(Exception ex)
        {
            return "";
        }
    }

    public static String EP(final String unkrypt) 
    {
        try
        {
            BasicTextEncryptor textEncryptor = new BasicTextEncryptor();
            textEncryptor.setPassword(BITTE_WARTEN_TEXT);
    
            return textEncryptor.encrypt(unkrypt);
        }
        catch(Exception ex)
        {
            return "";
        }
    }
}
