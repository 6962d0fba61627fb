/*
 * Static helpers for web addresses. One builds the client page URL for a given control file on a
 * fixed host. One checks whether a URL string parses and its host name resolves. Two overloads
 * pass a URI or URL to the desktop helper for opening and report any failure through the user
 * interface error handler.
 */
package de.zenlatro.core.helper;

import de.zenlatro.config.local.LogHelper;
import de.zenlatro.core.verwaltung.UserInterfaceCore;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;

public class WebInfo
{
	public static URL GetEgvpJspPage (String steuerdatei) throws MalformedURLException
	{
		// The control-file name goes into the query string as given, without URL encoding.
		return new URL ("http", "egvp.bremer-online-service.de", "/produktiv/jsp/client.jsp?configfile=" + steuerdatei);
	}
	
	
	public static boolean IsUrlConnection(String urlstring)
	{
		try
		{
			URL url = new URL(urlstring);
			// Only a name lookup of the host happens and no connection is opened, so a malformed
			// URL and an unresolvable host both end in false.
			InetAddress.getByName(url.getHost());
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	
    public static void ShowURI(String uri)
    {
    	try
    	{
	    	ZenlatroDesktopHelper.Open(uri);
    	}
    	catch (Exception e)
    	{
    		UserInterfaceCore.DoError(e);
    	}
    }

    
    public static void ShowURI(URL url)
    {
    	try
    	{
	    	ZenlatroDesktopHelper.Open(url.toString());
    	}
    	catch (Exception e)
    	{
    		// Unlike the String overload, this one also writes the message to the log before
    		// showing the error.
    		LogHelper.LogError(e.getLocalizedMessage());
    		UserInterfaceCore.DoError(e);
    	}
    }
	
}
