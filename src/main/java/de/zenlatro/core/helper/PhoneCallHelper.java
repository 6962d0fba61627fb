/*
 * Removes parentheses and spaces from a phone number, URL-encodes the rest and hands a tel: URI to
 * the desktop, so the system's registered handler places the call. main only calls it with a
 * sample number.
 */
package de.zenlatro.core.helper;

import java.awt.Desktop;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PhoneCallHelper
{
    public static void main(String srgs[])
    {
        try
        {
            Call("+43 123 4567890");
        }
        catch(Exception e)
        {
            throw new RuntimeException(e);
        }
    }

    public static void Call(String phonenumber) throws Exception
    {
        phonenumber = phonenumber.replace("(", "");
        phonenumber = phonenumber.replace(")", "");
        phonenumber = phonenumber.replace(" ", "");
        // The encoding turns '+' into "%2B". For example, "+43 123 4567890" becomes
        // "%2B431234567890".
        phonenumber = URLEncoder.encode(phonenumber, StandardCharsets.UTF_8.toString());
        Desktop.getDesktop().browse(URI.create("tel:" + phonenumber));
    }
}
